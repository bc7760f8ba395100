// Stand-in for Google Play services' analytics (not rebuilt): trackers and activity starts and
// stops are written to the Android log.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GoogleAnalytics
{
  static final String TAG = "GoogleAnalytics";
  private static GoogleAnalytics instance;
  private final Logger logger = new Logger();

  public static synchronized GoogleAnalytics getInstance(Context context)
  {
    if(instance == null) instance = new GoogleAnalytics();
    return instance;
  }

  public Tracker newTracker(String trackingId)
  {
    return new Tracker(trackingId);
  }

  public Tracker newTracker(int configResId)
  {
    return new Tracker("xml " + configResId);
  }

  public void setDryRun(boolean dryRun)
  {
    Log.i(TAG, "dryRun " + dryRun);
  }

  public Logger getLogger()
  {
    return logger;
  }

  public void reportActivityStart(Activity activity)
  {
    Log.i(TAG, "start " + activity.getLocalClassName());
  }

  public void reportActivityStop(Activity activity)
  {
    Log.i(TAG, "stop " + activity.getLocalClassName());
  }
}
