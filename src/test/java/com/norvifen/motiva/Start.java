package com.norvifen.motiva;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as the phone would (README's start; not one of the tests): the manifest's
 * launcher, then the activity that it opens. Prints what the screen shows and draws it to
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start
{
  @Test
  public void start() throws Exception
  {
    ShadowLog.stream = System.out;
    SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
    Intent next = SplashActivityTest.awaitNext(splash);
    if(next == null)
    {
      System.out.println("Splash: \"" + splash.retryButton.getText() + "\" shown, \""
          + splash.statusText.getText() + "\" hidden");
      draw(splash);
      return;
    }
    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    System.out.println("Frase: " + main.phraseView.getText());
    System.out.println("Artículo: " + main.articleView.getText() + " (" + main.currentArticle.getUrl() + ")");
    draw(main);
  }

  static void draw(Activity activity) throws Exception
  {
    View screen = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    try(OutputStream out = new FileOutputStream("target/screen.png"))
    {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screen: target/screen.png");
  }
}
