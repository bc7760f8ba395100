/*
 * Share-dialog button that sends the current article's URL as plain text through the system
 * chooser, then closes the dialog.
 */
package com.norvifen.motiva;

import android.content.DialogInterface;
import android.content.Intent;

class ShareArticleListener implements DialogInterface.OnClickListener
{
  final MainActivity activity;

  ShareArticleListener(MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.setType("text/plain");

    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Vida Sana motiva");

    // currentArticle is set in MainActivity.onResume, which finishes the activity instead of
    // showing it when no unread article exists.
    String text = String.format("Échale un vistazo a este artículo: %1$s", activity.currentArticle.getUrl());

    sendIntent.putExtra(Intent.EXTRA_TEXT, text);
    activity.startActivity(Intent.createChooser(sendIntent, "Compartir usando:"));

    dialog.cancel();
    dialog.cancel();
  }
}
