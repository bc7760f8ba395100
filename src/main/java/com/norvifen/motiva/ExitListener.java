/*
 * Dialog button listener that finishes the main activity when pressed, whichever button it is
 * attached to.
 */
package com.norvifen.motiva;

import android.content.DialogInterface;

class ExitListener implements DialogInterface.OnClickListener
{
  final MainActivity activity;

  ExitListener(MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    activity.finish();
  }
}
