// Stand-in for Google Play services' AdView (an ad service, not rebuilt): a plain grey box that
// logs the requests it gets.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View
{
  public AdView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setBackgroundColor(Color.LTGRAY);
  }

  public void loadAd(AdRequest request)
  {
    Log.i("Ads", "loadAd " + getId());
  }
}
