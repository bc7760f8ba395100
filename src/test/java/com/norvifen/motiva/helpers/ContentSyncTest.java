package com.norvifen.motiva.helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.norvifen.motiva.TestSupport;
import com.norvifen.motiva.database.DataManager;
import com.norvifen.motiva.database.DatabaseHelper;
import com.norvifen.motiva.database.Phrase;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ContentSyncTest
{
  final Context context = RuntimeEnvironment.getApplication();
  DataManager data;
  HttpServer server;

  /** Eleven phrases, two pages of ten; no articles. */
  @Before
  public void setUp() throws Exception
  {
    TestSupport.reset();
    List<String> posts = new ArrayList<String>();
    for(int id = 1; id <= 11; id++) posts.add("frases\t" + id + "\tFrase " + id + "\t<p>Frase</p>");
    server = TestSupport.serve(posts.toArray(new String[0]));
    DataManager.initialize(context);
    data = DataManager.getInstance();
  }

  @After
  public void tearDown()
  {
    server.stop(0);
  }

  void storeRead(int lastId)
  {
    for(int id = 1; id <= lastId; id++)
    {
      Phrase phrase = new Phrase(id, "Frase " + id);
      phrase.setRead(true);
      data.savePhrase(phrase);
    }
  }

  @Test
  public void readFirstPageKeepsItsFlagsAndWalksToTheNextPage()
  {
    storeRead(10);

    assertEquals(1, ContentSync.syncPhrases(context));

    assertEquals(11, data.getPhrases().size());
    assertEquals(11, data.getUnreadPhrase().getPhraseId());
  }

  @Test
  public void allReadOnTheLastPageSetsAllUnreadAgain()
  {
    storeRead(11);

    assertEquals(1, ContentSync.syncPhrases(context));

    int unread = 0;
    for(Phrase phrase; (phrase = data.getUnreadPhrase()) != null; unread++)
    {
      phrase.setRead(true);
      data.savePhrase(phrase);
    }
    assertEquals(11, unread);
  }

  @Test
  public void emptyPageAndUnknownCategoryAreFailures()
  {
    assertEquals(5, ContentSync.syncPhrases(context, 3));
    assertEquals(4, ContentSync.syncArticles(context));
  }

  @Test
  public void failedFetchAfterAGoodOneIsNoResponse() throws Exception
  {
    assertEquals(1, ContentSync.syncPhrases(context));
    TestSupport.serveNothing();

    assertEquals(2, ContentSync.syncArticles(context));
    assertEquals(0, data.getArticles().size());
  }

  @Test
  public void failedLoadOnTheLastPageIsNoSuccess() throws Exception
  {
    server.stop(0);
    server = TestSupport.serve("frases\t1\tFrase 1\tFrase", "articulos_con_link\t1\tArtículo 1\thttps://healthyeats.example/1");
    SQLiteDatabase database = new DatabaseHelper(context).getWritableDatabase();
    database.execSQL("DROP TABLE phrase");
    database.execSQL("DROP TABLE article");

    assertEquals(2, ContentSync.syncPhrases(context));
    assertEquals(2, ContentSync.syncArticles(context));
  }
}
