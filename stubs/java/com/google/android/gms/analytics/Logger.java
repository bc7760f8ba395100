// Stand-in for Google Play services' analytics Logger (not rebuilt).
package com.google.android.gms.analytics;

import android.util.Log;

public class Logger
{
  public static class LogLevel
  {
    public static final int VERBOSE = 0;
  }

  public void setLogLevel(int level)
  {
    Log.i(GoogleAnalytics.TAG, "logLevel " + level);
  }
}
