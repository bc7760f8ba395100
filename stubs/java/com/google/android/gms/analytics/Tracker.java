// Stand-in for Google Play services' analytics Tracker (not rebuilt): hits go to the Android log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker
{
  private final String trackingId;
  private String screenName;

  Tracker(String trackingId)
  {
    this.trackingId = trackingId;
  }

  public void setScreenName(String screenName)
  {
    this.screenName = screenName;
  }

  public void enableAdvertisingIdCollection(boolean enabled)
  {
    Log.i(GoogleAnalytics.TAG, trackingId + " advertisingId " + enabled);
  }

  public void send(Map<String, String> hit)
  {
    Log.i(GoogleAnalytics.TAG, trackingId + " " + screenName + " " + hit);
  }
}
