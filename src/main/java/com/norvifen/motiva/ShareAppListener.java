/*
 * Share-dialog button that sends a plain-text invitation with the store link through the system
 * chooser, then closes the dialog.
 */
package com.norvifen.motiva;

import android.content.DialogInterface;
import android.content.Intent;

class ShareAppListener implements DialogInterface.OnClickListener
{
  final MainActivity activity;

  ShareAppListener(MainActivity activity)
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

    // %1$s takes the first format argument, so the link follows the invitation text.
    String text = String.format("¡Prueba la aplicación Android de Vida Sana! %1$s", "https://play.google.com/store/apps/details?id=com.norvifen.motiva");
    sendIntent.putExtra(Intent.EXTRA_TEXT, text);
    activity.startActivity(Intent.createChooser(sendIntent, "Compartir usando:"));

    dialog.cancel();
  }
}
