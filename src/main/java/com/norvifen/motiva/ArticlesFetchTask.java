/*
 * Runs the article sync off the main thread, then decides on the splash screen whether to open the
 * main activity or show the retry button. doInBackground passes to fetchArticles, which stores the
 * sync's return code in a field, and onPostExecute passes to onArticlesFetched, which reads that
 * code and the splash activity's fetchFailed flag.
 */
package com.norvifen.motiva;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.norvifen.motiva.helpers.ContentSync;
import com.norvifen.motiva.helpers.Logger;

class ArticlesFetchTask extends AsyncTask<Void, Void, Void>
{
  final SplashActivity splashActivity;
  /**
   * Written on the worker thread and read once it finishes; only 1 counts as success, so the
   * default 0 reads as failure.
   */
  int fetchResult = 0;

  ArticlesFetchTask(SplashActivity activity) {
    this.splashActivity = activity;

  }

  protected Void fetchArticles(Void... params) {
    fetchResult = ContentSync.syncArticles(splashActivity);
    return null;
  }

  protected void onArticlesFetched(Void result) {
    super.onPostExecute(result);

    if (fetchResult == 1) {
      // Se encontraron artículos
      Logger.log("Se encontraron nuevos artículos");

      // Si antes falló la obtención de frases entonces la aplicación debe mostrar el botón de reintentar
      if (splashActivity.fetchFailed) {
        splashActivity.statusText.setVisibility(View.GONE);
        splashActivity.retryButton.setVisibility(View.VISIBLE);
      } else {
        // Iniciar la actividad principal
        Intent intent = new Intent(splashActivity, MainActivity.class);
        splashActivity.startActivity(intent);
        splashActivity.finish();
      }
    } else {
      // No se encontraron artículos
      Logger.log("No se pudieron obtener nuevos artículos o ya no hay nuevos: " + fetchResult);
      splashActivity.statusText.setVisibility(View.GONE);
      splashActivity.retryButton.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected Void doInBackground(Void... voids) {
    return fetchArticles(voids);
  }

  @Override
  protected void onPostExecute(Void voids) {
    onArticlesFetched(voids);
  }
}
