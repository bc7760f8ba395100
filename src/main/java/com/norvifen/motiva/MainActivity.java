package com.norvifen.motiva;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvifen.motiva.database.Article;
import com.norvifen.motiva.database.DataManager;
import com.norvifen.motiva.database.Phrase;
import com.norvifen.motiva.helpers.AlarmScheduler;
import com.norvifen.motiva.helpers.Logger;
import com.norvifen.motiva.helpers.Preferences;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;

import java.util.Calendar;

import me.grantland.widget.AutofitHelper;

public class MainActivity extends BaseActivity implements
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
  DataManager repository = null;
  // Cliente de la API de Google Drive
  GoogleApiClient apiClient;

  Preferences prefs;

  Phrase currentPhrase = null;
  Article currentArticle = null;
  String defaultDate = "";

  // Request code para resolver errores al conectarse a la API de Google
  static final int REQUEST_CODE_RESOLUTION = 1001;
  private boolean resolvingError = false;

  TextView phraseView;
  TextView articleView;

  TextView shareText;

  LinearLayout articlesLayout;

  /* Creates a dialog for an error message */
  private void showErrorDialog(int errorCode)
  {
    // Create a fragment for the error dialog
    ErrorDialogFragment dialogFragment = new ErrorDialogFragment();

    // Pass the error that should be displayed
    Bundle args = new Bundle();
    args.putInt("dialog_error", errorCode);
    dialogFragment.setArguments(args);

    // Muestra el diálogo
    dialogFragment.show(getSupportFragmentManager(), "errordialog");
  }

  public void showShareDialog()
  {
    new AlertDialog.Builder(this)
        .setMessage("¿Qué deseas compartir?")
        .setNeutralButton("App",
            new ShareAppListener(this))
        .setPositiveButton("Frase",
            new SharePhraseListener(this))
        .setNegativeButton("Artículo",
            new ShareArticleListener(this))
        .show();
  }

  /* Called from ErrorDialogFragment when the dialog is dismissed. */
  public void clearResolvingError() {
    resolvingError = false;
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only results of the Play services resolution started in onConnectionFailed are handled;
    // other request codes are ignored.
    if(requestCode == REQUEST_CODE_RESOLUTION)
    {
      resolvingError = false;
      if(resultCode == RESULT_OK)
      {
        // The error was resolved, so try to reconnect
        if(!apiClient.isConnecting() && !apiClient.isConnected())
        {
          apiClient.connect();
        }
      }
    }
  }

  @Override
  public void onBackPressed() {

    // Mostramos un diálogo preguntando por confirmación de salida
    AlertDialog.Builder alert = new AlertDialog.Builder(this);
    alert.setIcon(android.R.drawable.ic_dialog_alert)
        .setMessage("¿Deseas cerrar la aplicación?")
        .setPositiveButton("SI", new ExitListener(this))
        .setNegativeButton("NO", null)
        .show();
  }

  // Called when a connection to API has been established
  @Override
  public void onConnected(Bundle connectionHint)
  {

  }

  // Called when an error occurs while trying to connect to the API
  @Override
  public void onConnectionFailed(ConnectionResult result)
  {
    // If the process of resolving an error has already begun, return
    if(resolvingError) {
      return;
    }

    if(result.hasResolution())
    {
      // If the error has a resolution, start a Google Play services activity to
      // resolve it
      try
      {
        // The flag is set before starting the resolution so that further onConnectionFailed calls
        // return early. onActivityResult clears it again.
        resolvingError = true;
        result.startResolutionForResult(this,  REQUEST_CODE_RESOLUTION);
      }
      catch(IntentSender.SendIntentException e)
      {
        // An exception occurred, try to connect again
        apiClient.connect();
      }
    } else {
      // Show dialog using GooglePlayServicesUtil.getErrorDialog()
      showErrorDialog(result.getErrorCode());
      // With no resolution available, the flag stays set while the error dialog is shown.
      // ErrorDialogFragment clears it on dismiss, and onStart skips connecting until then.
      resolvingError = true;
    }
  }

  /* Called when the API has been temporarily disconnected */
  @Override
  public void onConnectionSuspended(int cause) { }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    Tracker t = ((Motiva)getApplication()).getTracker(TrackerId.APP_TRACKER);
    t.setScreenName("/homeScreen");
    t.send(new HitBuilders.AppViewBuilder().build());

    AdView mAdView = (AdView) findViewById(R.id.adView1);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);

    mAdView = (AdView) findViewById(R.id.adView2);
    adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);

    // Evaluación para no volver a loguearse cuando cambia el estado del
    // dispositivo; por ejemplo, al rotarlo
    resolvingError = savedInstanceState != null
        && savedInstanceState.getBoolean("resolving_error", false);

    // Construcción de la API de Google Drive
    apiClient = new GoogleApiClient.Builder(this)
        .addApi(Drive.API)
        .addScope(Drive.SCOPE_FILE)
        .addConnectionCallbacks(this)
        .addOnConnectionFailedListener(this)
        .build();

    // Inicializamos el repositorio de datos
    DataManager.initialize(this);
    repository = DataManager.getInstance();

    prefs = new Preferences(this);

    // An empty stored date is taken as the first launch. It is replaced with defaultDate, which
    // never equals a real "d/m" key, so the first onResume takes the new-day branch.
    if(prefs.getLastReadDate().equals(""))
    {
      Logger.log("Primera vez que se abre la app");
      prefs.setLastReadDate(defaultDate);
    }

    Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);
    setSupportActionBar(toolbar);

    phraseView = (TextView) findViewById(R.id.frase);
    AutofitHelper.create(phraseView);

    articleView = (TextView) findViewById(R.id.articulo);
    AutofitHelper.create(articleView);

    shareText = (TextView) findViewById(R.id.txtCompartir);
    shareText.setOnClickListener(new ShareClickListener(this));
    articlesLayout = (LinearLayout) findViewById(R.id.layoutArticulos);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_main, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Handle action bar item clicks here.
    int id = item.getItemId();

    if(id == R.id.contactar)
    {
      Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://healthyeats.example/alimentacion-nutricion/contactar/"));
      startActivity(browserIntent);
      return true;
    }

    // There is no return here, so the item also falls through to the superclass handler.
    if(id == R.id.compartir)
    {
      showShareDialog();
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onResume()
  {
    super.onResume();

    // The daily alarm is scheduled again on every resume.
    AlarmScheduler.scheduleDailyAlarm(this);

    Calendar calendar = Calendar.getInstance();
    // The key is day of month plus Calendar.MONTH, which is zero-based, so March 5 gives "5/2"; it
    // is only compared for equality, never parsed.
    String currentDate = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)) + "/" + String.valueOf(calendar.get(Calendar.MONTH));

    // Same day: show the first unread phrase and article without changing anything, so reopening
    // the app keeps the same content.
    if(currentDate.equals(prefs.getLastReadDate()))
    {
      Logger.log("Fechas iguales");
      currentPhrase = repository.getUnreadPhrase();
      currentArticle = repository.getUnreadArticle();
    }
    else
    {
      Logger.log("Fechas distintas");
      // New day: the date is stored first, then the item shown before is marked read and the next
      // unread one becomes current.
      prefs.setLastReadDate(currentDate);

      currentPhrase = repository.getUnreadPhrase();
      if(currentPhrase != null)
      {
        currentPhrase.setRead(true);
        repository.savePhrase(currentPhrase);
      }
      currentPhrase = repository.getUnreadPhrase();

      currentArticle = repository.getUnreadArticle();
      if(currentArticle != null)
      {
        currentArticle.setRead(true);
        repository.saveArticle(currentArticle);
      }
      currentArticle = repository.getUnreadArticle();
    }

    // Nothing unread is left: the splash fetches more and opens this activity again
    if(currentPhrase == null || currentArticle == null)
    {
      startActivity(new Intent(this, SplashActivity.class));
      finish();
      return;
    }

    phraseView.setText(currentPhrase.getTitle());
    articleView.setText(currentArticle.getTitle());

    // The listener is reattached on every resume, after currentArticle has been refreshed.
    articlesLayout.setOnClickListener(new ArticleClickListener(this));

  }

  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // The flag is saved so that onCreate can restore it after a configuration change.
    outState.putBoolean("resolving_error", resolvingError);
  }

  @Override
  protected void onStart()
  {
    super.onStart();

    if(!resolvingError) {
      apiClient.connect();
    }

    GoogleAnalytics.getInstance(this).reportActivityStart(this);
  }

  @Override
  protected void onStop()
  {
    GoogleAnalytics.getInstance(this).reportActivityStop(this);
    // This pairs with the connect in onStart, so the client is only connected while the activity
    // is visible.
    apiClient.disconnect();
    super.onStop();
  }
}
