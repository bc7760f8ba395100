/*
 * Registers an inexact daily wake-up alarm that broadcasts to AlarmReceiver, anchored at 9:00 of
 * the current day.
 */
package com.norvifen.motiva.helpers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class AlarmScheduler {
	
	public static void scheduleDailyAlarm(Context context){
		Calendar c = Calendar.getInstance();
		// Only the hour and minute are set. Seconds and milliseconds keep their current values,
		// and the date stays today even if 9:00 has already passed.
		c.set(Calendar.HOUR_OF_DAY, 9);
		c.set(Calendar.MINUTE, 0);
		
		Logger.log("Alarma programada a las: "+c.getTime());
		
		Intent intent = new Intent(context, AlarmReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Service.ALARM_SERVICE);
		alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis() , AlarmManager.INTERVAL_DAY, pendingIntent);
	}

}
