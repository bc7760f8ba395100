package com.norvifen.motiva;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.ConnectionResult;
import com.norvifen.motiva.database.Article;
import com.norvifen.motiva.database.DataManager;
import com.norvifen.motiva.database.Phrase;
import com.norvifen.motiva.helpers.AlarmReceiver;
import com.norvifen.motiva.helpers.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
  final Application app = RuntimeEnvironment.getApplication();

  /** Three phrases and three articles stored through DataManager. */
  @Before
  public void setUp() throws Exception
  {
    TestSupport.reset();
    DataManager.initialize(app);
    for(int id = 1; id <= 3; id++)
    {
      DataManager.getInstance().savePhrase(new Phrase(id, "Frase " + id));
      DataManager.getInstance().saveArticle(new Article(id, "Artículo " + id, "https://healthyeats.example/" + id));
    }
  }

  static MainActivity open()
  {
    return Robolectric.setupActivity(MainActivity.class);
  }

  static Intent started(Activity activity)
  {
    return shadowOf(activity).getNextStartedActivity();
  }

  /** The intent that a chooser started from activity wraps. */
  static Intent shared(Activity activity)
  {
    Intent chooser = started(activity);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    return send;
  }

  /** Clicks a button of the latest dialog; its listener runs from the main looper. */
  static void clickDialog(int which)
  {
    ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
    idleMainLooper();
  }

  @Test
  public void sameDayKeepsTheItemsAndNewDayShowsTheNextUntilTheSplashFetchesMore()
  {
    // First open is a new day: the first items are marked read and the second ones shown
    MainActivity main = open();
    assertEquals("Frase 2", main.phraseView.getText().toString());
    assertEquals("Artículo 2", main.articleView.getText().toString());
    assertSame(((Motiva) app).getTracker(TrackerId.APP_TRACKER), ((Motiva) app).getTracker(TrackerId.APP_TRACKER));

    assertEquals("Frase 2", open().phraseView.getText().toString());

    Preferences prefs = new Preferences(app);
    prefs.setLastReadDate("otro día");
    main = open();
    assertEquals("Frase 3", main.phraseView.getText().toString());
    assertEquals("Artículo 3", main.articleView.getText().toString());

    // Used up: a new day marks the last ones read, a later day and the same day find nothing
    String today = prefs.getLastReadDate();
    for(String lastRead : new String[] {"otro día", "otro día más", today})
    {
      new Preferences(app).setLastReadDate(lastRead);
      main = open();
      assertEquals(SplashActivity.class.getName(), started(main).getComponent().getClassName());
      assertTrue(main.isFinishing());
    }
  }

  @Test
  public void articleAreaOpensTheArticle()
  {
    MainActivity main = open();
    main.articlesLayout.performClick();

    Intent view = started(main);
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals(Uri.parse("https://healthyeats.example/2"), view.getData());
  }

  @Test
  public void shareTextAndMenuOfferAppPhraseAndArticle()
  {
    MainActivity main = open();
    main.shareText.performClick();
    clickDialog(DialogInterface.BUTTON_NEUTRAL);
    assertTrue(shared(main).getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.norvifen.motiva"));

    shadowOf(main).clickMenuItem(R.id.compartir);
    clickDialog(DialogInterface.BUTTON_POSITIVE);
    assertEquals("Frase 2 http://www.healthyeats.example", shared(main).getStringExtra(Intent.EXTRA_TEXT));

    main.shareText.performClick();
    clickDialog(DialogInterface.BUTTON_NEGATIVE);
    assertEquals("Échale un vistazo a este artículo: https://healthyeats.example/2",
        shared(main).getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void contactMenuOpensTheContactPage()
  {
    MainActivity main = open();
    assertTrue(shadowOf(main).clickMenuItem(R.id.contactar));

    Intent view = started(main);
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals("http://healthyeats.example/alimentacion-nutricion/contactar/", view.getDataString());
  }

  @Test
  public void backAsksAndOnlyYesFinishes()
  {
    MainActivity main = open();
    main.onBackPressed();
    clickDialog(DialogInterface.BUTTON_NEGATIVE);
    assertFalse(main.isFinishing());

    main.onBackPressed();
    clickDialog(DialogInterface.BUTTON_POSITIVE);
    assertTrue(main.isFinishing());
  }

  @Test
  public void resumeSetsTheDailyAlarmThatNotifiesOnlyWhenNothingWasReadToday()
  {
    open();
    ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
    ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
    assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
    Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
    assertEquals(AlarmReceiver.class.getName(), broadcast.getComponent().getClassName());

    NotificationManager notifications = app.getSystemService(NotificationManager.class);
    new AlarmReceiver().onReceive(app, broadcast);
    assertEquals(0, shadowOf(notifications).size());

    new Preferences(app).setLastReadDate("ayer");
    new AlarmReceiver().onReceive(app, broadcast);
    PendingIntent opens = shadowOf(notifications).getNotification(0).contentIntent;
    assertEquals(MainActivity.class.getName(), shadowOf(opens).getSavedIntent().getComponent().getClassName());
  }

  @Test
  public void driveClientConnectsWhileStartedAndRecoversFromFailures()
  {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity main = controller.get();
    assertTrue(main.apiClient.isConnected());
    controller.pause().stop();
    assertFalse(main.apiClient.isConnected());

    // With a resolution: it is started, and its result reconnects
    PendingIntent resolution = PendingIntent.getActivity(main, 0, new Intent(), 0);
    main.onConnectionFailed(new ConnectionResult(4, resolution));
    assertEquals(MainActivity.REQUEST_CODE_RESOLUTION, shadowOf(main).getLastIntentSenderRequest().requestCode);
    main.onActivityResult(MainActivity.REQUEST_CODE_RESOLUTION, Activity.RESULT_OK, null);
    assertTrue(main.apiClient.isConnected());
    main.apiClient.disconnect();

    // Without one: the error dialog shows, and onStart waits for its dismissal
    main.onConnectionFailed(new ConnectionResult(9, null));
    idleMainLooper();
    ErrorDialogFragment dialog = (ErrorDialogFragment) main.getFragmentManager().findFragmentByTag("errordialog");
    assertNotNull(dialog);
    controller.start();
    assertFalse(main.apiClient.isConnected());
    controller.stop();
    dialog.dismiss();
    idleMainLooper();
    controller.start();
    assertTrue(main.apiClient.isConnected());
  }
}
