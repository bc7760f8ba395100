package com.norvifen.motiva;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ArticleClickListener implements View.OnClickListener
{
  final MainActivity activity;

  ArticleClickListener(MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.currentArticle.getUrl()));
    activity.startActivity(browserIntent);
  }
}
