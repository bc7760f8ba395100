/*
 * Retry button listener that reruns the splash loading, which clears fetchFailed and hides the
 * button again.
 */
package com.norvifen.motiva;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
  final SplashActivity activity;


  RetryClickListener(SplashActivity activity) {
    this.activity = activity;
  }


  @Override
  public void onClick(View v) {
    activity.startLoading();
  }
}
