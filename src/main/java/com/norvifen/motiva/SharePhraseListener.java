/*
 * Share-dialog button that sends the current phrase's title followed by the site address as plain
 * text through the system chooser.
 */
package com.norvifen.motiva;

import android.content.DialogInterface;
import android.content.Intent;

class SharePhraseListener implements DialogInterface.OnClickListener
{
  final MainActivity activity;

  SharePhraseListener(MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.setType("text/plain");
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Frase del día");
    // The title and address are joined with a single space, giving one line of text.
    sendIntent.putExtra(Intent.EXTRA_TEXT, activity.currentPhrase.getTitle() + " http://www.healthyeats.example");

    activity.startActivity(Intent.createChooser(sendIntent, "Compartir usando:"));

    dialog.cancel();
    dialog.cancel();
  }
}
