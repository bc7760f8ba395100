package com.norvifen.motiva;

import android.view.View;

class ShareClickListener implements View.OnClickListener
{
  final MainActivity activity;

  ShareClickListener(MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    activity.showShareDialog();
  }
}
