/*
 * Runs the phrase sync off the main thread, then chains into the article sync when no unread
 * article is stored, or else ends the splash step itself. A failed phrase sync sets the splash
 * activity's fetchFailed flag, which this class or a following ArticlesFetchTask reads to show the
 * retry button instead of opening the main activity.
 */
package com.norvifen.motiva;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.norvifen.motiva.database.DataManager;
import com.norvifen.motiva.helpers.ContentSync;
import com.norvifen.motiva.helpers.Logger;

class PhrasesFetchTask extends AsyncTask<Void, Void, Void>
{
  final SplashActivity splashActivity;
  int fetchResult = 0;


  PhrasesFetchTask(SplashActivity activity) {
    this.splashActivity = activity;
  }

  protected Void fetchPhrases(Void... params) {
    fetchResult = ContentSync.syncPhrases(splashActivity);
    return null;
  }

  protected void onPhrasesFetched(Void result) {
    super.onPostExecute(result);

    if (fetchResult == 1) {
      Logger.log("Se encontraron nuevas frases");
    } else {
      Logger.log("No se pudieron obtener nuevas frases o ya no hay nuevas: " + fetchResult);
      // Only a flag is set here, so a needed article fetch still runs before the retry button
      // appears.
      splashActivity.fetchFailed = true;
    }

    // Verificar si existen artículos en la base de datos. Si no hay entonces realizar la consulta
    DataManager.initialize(splashActivity);
    DataManager dataRepository = DataManager.getInstance();

    // When unread articles remain, the outcome depends on the phrase result alone: for example,
    // return code 0 with articles stored shows retry directly.
    if(dataRepository.getUnreadArticle() == null) {
      ArticlesFetchTask fetchTask = new ArticlesFetchTask(splashActivity);
      fetchTask.execute();
    }
    else
    {
      if (splashActivity.fetchFailed) {
        splashActivity.statusText.setVisibility(View.GONE);
        splashActivity.retryButton.setVisibility(View.VISIBLE);
      } else {
        // Iniciar la actividad principal
        Intent intent = new Intent(splashActivity, MainActivity.class);
        splashActivity.startActivity(intent);
        splashActivity.finish();
      }
    }
  }

  @Override
  protected Void doInBackground(Void... voids) {
    return fetchPhrases(voids);
  }

  @Override
  protected void onPostExecute(Void voids) {
    onPhrasesFetched(voids);
  }
}
