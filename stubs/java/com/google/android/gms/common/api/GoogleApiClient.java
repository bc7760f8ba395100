// Stand-in for Google Play services' GoogleApiClient (a sign-in service, not rebuilt): it acts as
// on a device whose Google Play services connect; connect() reports onConnected to the callbacks
// registered on its Builder, and disconnect() ends the connection.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient
{
  public interface ConnectionCallbacks
  {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
  }

  public interface OnConnectionFailedListener
  {
    void onConnectionFailed(ConnectionResult result);
  }

  private final List<ConnectionCallbacks> callbacks;
  private boolean connected = false;

  GoogleApiClient(List<ConnectionCallbacks> callbacks)
  {
    this.callbacks = callbacks;
  }

  public boolean isConnecting()
  {
    return false;
  }

  public boolean isConnected()
  {
    return connected;
  }

  public void connect()
  {
    connected = true;
    for(ConnectionCallbacks callback : callbacks) callback.onConnected(null);
  }

  public void disconnect()
  {
    connected = false;
  }

  public static class Builder
  {
    private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();

    public Builder(Context context)
    {
    }

    public Builder addApi(String api)
    {
      return this;
    }

    public Builder addScope(String scope)
    {
      return this;
    }

    public Builder addConnectionCallbacks(ConnectionCallbacks callback)
    {
      callbacks.add(callback);
      return this;
    }

    public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener)
    {
      return this;
    }

    public GoogleApiClient build()
    {
      return new GoogleApiClient(callbacks);
    }
  }
}
