/*
 * Timer job that opens the main activity and finishes the splash once the delay set in
 * startLoading passes; it runs on the Timer's own thread, not the UI thread.
 */
package com.norvifen.motiva;

import android.content.Intent;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask
{
  final SplashActivity activity;


  SplashTimerTask(SplashActivity activity) {
    this.activity = activity;
  }


  @Override
  public void run() {
    Intent intent = new Intent(activity, MainActivity.class);
    activity.startActivity(intent);
    activity.finish();
  }
}
