/*
 * Broadcast receiver fired by the daily alarm from AlarmScheduler. It posts a notification that
 * opens MainActivity, but only when the stored last read date differs from today's day key. The
 * key must be built the same way wherever it is saved through Preferences, or the check never
 * matches.
 */
package com.norvifen.motiva.helpers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.norvifen.motiva.MainActivity;
import com.norvifen.motiva.R;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {
	
	public void showNotification(Context context) {
		try {
		    Intent notificationIntent = new Intent(context, MainActivity.class);
		    
		    // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0.
		    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		    
		    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Service.NOTIFICATION_SERVICE);
		    // Cancelling everything first and reusing notification id 0 keeps at most one of these
		    // notifications on screen.
		    notificationManager.cancelAll();
		    
		    NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		    Notification n  = builder.setWhen(0)
		            .setContentIntent(pendingIntent)
		            .setContentTitle("Nueva frase del día")
		            .setContentText("Pincha aquí para verla")
		            .setSmallIcon(R.drawable.ic_launcher)
		            .setAutoCancel(true).setTicker("¡Mira la nueva frase del día!").build();
		    
		    notificationManager.notify(0, n);
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.log("Evento programado iniciado");
		Calendar calendar = Calendar.getInstance();     
		// Calendar.MONTH is zero-based, so the 5th of March gives "5/2"; no year is included.
		String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))+"/"+String.valueOf(calendar.get(Calendar.MONTH));
		Preferences prefs = new Preferences(context);
		String fechaUltimaLectura = prefs.getLastReadDate();
		if(!day.equals(fechaUltimaLectura)){
			Logger.log("Muestro notificación");
			showNotification(context);
		}
	}
}
