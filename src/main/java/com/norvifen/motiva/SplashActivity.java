package com.norvifen.motiva;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvifen.motiva.database.DataManager;
import com.norvifen.motiva.helpers.Logger;

import java.util.Timer;

/**
 *  Activity que se muestra cuando se está cargando la aplicación
 */
public class SplashActivity extends AppCompatActivity
{
  TextView statusText;
  Button retryButton;
  boolean fetchFailed = false;

  boolean shouldWait = true;

  /**
   * A phrase fetch runs first and chains into an article fetch. The timer only runs when both
   * kinds of unread content already exist.
   */
  final void startLoading()
  {
    // The failure flag is reset so that a retry does not inherit an earlier failure.
    fetchFailed = false;

    DataManager.initialize(this);
    DataManager dataRepository = DataManager.getInstance();

    retryButton.setVisibility(View.GONE);
    statusText.setVisibility(View.VISIBLE);

    //Crear el task
    SplashTimerTask timerTask = new SplashTimerTask(this);

    // Revisar si todavía hay frases en la base de datos. Si no hay se hace una consulta a WS
    if(dataRepository.getUnreadPhrase() == null)
    {
      shouldWait = false;

      PhrasesFetchTask fetchTask = new PhrasesFetchTask(this);
      fetchTask.execute();
    }
    else
    {
      shouldWait = true;
      Logger.log("Todavía hay frases para mostrar. No se consulta al WS");

      if(dataRepository.getUnreadArticle() == null)
      {
        shouldWait = false;

        ArticlesFetchTask fetchTask = new ArticlesFetchTask(this);
        fetchTask.execute();
      }
      else
      {
        shouldWait = true;
        Logger.log("Todavía hay artículos para mostrar. No se consulta al WS");
      }
    }

    // When a fetch task was started, that task opens MainActivity itself, so no timer is scheduled
    // here.
    if(shouldWait)
    {
      Timer t = new Timer();
      // The one-second delay keeps the splash visible before MainActivity opens.
      t.schedule(timerTask, 1000);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_splash);

    statusText = (TextView)findViewById(R.id.txtIniciando);
    retryButton = (Button)findViewById(R.id.btnReintentar);
    retryButton.setOnClickListener(new RetryClickListener(this));

    startLoading();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_splash, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Handle action bar item clicks here.
    int id = item.getItemId();

    //noinspection SimplifiableIfStatement
    if (id == R.id.action_settings) {
      return true;
    }

    return super.onOptionsItemSelected(item);
  }
}
