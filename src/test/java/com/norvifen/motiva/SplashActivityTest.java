package com.norvifen.motiva;

import android.content.Intent;
import android.view.View;

import com.norvifen.motiva.database.Article;
import com.norvifen.motiva.database.DataManager;
import com.norvifen.motiva.database.Phrase;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest
{
  HttpServer server;

  @Before
  public void setUp() throws Exception
  {
    TestSupport.reset();
    server = TestSupport.serve(Paths.get("stubs/server/posts.tsv"));
  }

  @After
  public void tearDown()
  {
    server.stop(0);
  }

  static Intent awaitNext(SplashActivity splash) throws InterruptedException
  {
    TestSupport.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null
        || splash.retryButton.getVisibility() == View.VISIBLE);
    return shadowOf(splash).getNextStartedActivity();
  }

  @Test
  public void emptyDatabaseFetchesPhrasesAndArticlesThenOpensMain() throws Exception
  {
    SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

    Intent next = awaitNext(splash);

    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    DataManager data = DataManager.getInstance();
    assertEquals(4, data.getPhrases().size());
    assertEquals(3, data.getArticles().size());
    assertEquals("https://healthyeats.example/articulos/beber-agua/", data.getUnreadArticle().getUrl());
  }

  @Test
  public void failedFetchShowsRetryAndRetryLoadsAgain() throws Exception
  {
    String up = System.getProperty("motiva.server");
    TestSupport.serveNothing();
    SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

    assertEquals(null, awaitNext(splash));
    assertEquals(View.GONE, splash.statusText.getVisibility());
    assertEquals(View.VISIBLE, splash.retryButton.getVisibility());

    System.setProperty("motiva.server", up);
    splash.retryButton.performClick();
    assertEquals(View.VISIBLE, splash.statusText.getVisibility());

    assertEquals(MainActivity.class.getName(), awaitNext(splash).getComponent().getClassName());
  }

  @Test
  public void storedContentOpensMainAfterTheTimerWithoutFetching() throws Exception
  {
    TestSupport.serveNothing();
    DataManager.initialize(RuntimeEnvironment.getApplication());
    DataManager.getInstance().savePhrase(new Phrase(1, "Uno"));
    DataManager.getInstance().saveArticle(new Article(1, "Uno", "https://healthyeats.example/1"));
    long start = System.currentTimeMillis();

    SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
    Intent next = awaitNext(splash);

    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(System.currentTimeMillis() - start >= 1000);
    assertEquals(1, DataManager.getInstance().getPhrases().size());
  }
}
