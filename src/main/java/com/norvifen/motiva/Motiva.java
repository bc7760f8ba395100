/*
 * Application object that creates at most one analytics tracker per TrackerId on first request and
 * caches it for later calls.
 */
package com.norvifen.motiva;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class Motiva extends Application
{
  HashMap<TrackerId, Tracker> trackers = new HashMap<TrackerId, Tracker>();

  /**
   * Synchronized so two callers can't both miss the cache and build two trackers for one id.
   */
  synchronized Tracker getTracker(TrackerId trackerId)
  {
    if(!trackers.containsKey(trackerId))
    {
      GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
      Tracker t = null;

      if(trackerId == TrackerId.APP_TRACKER)
      {
        t = analytics.newTracker("UA-XXXXXXXX-X");
      } else if(trackerId == TrackerId.GLOBAL_TRACKER)
      {
        t = analytics.newTracker(R.xml.global_tracker);
      } else
      {
        t = analytics.newTracker(R.xml.global_tracker);
      }

      trackers.put(trackerId, t);

      // These settings run only when a tracker is first built.
      t.enableAdvertisingIdCollection(true);
      analytics.setDryRun(false);
      analytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
    }
    return trackers.get(trackerId);
  }
}
