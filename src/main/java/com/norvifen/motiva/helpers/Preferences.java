/*
 * Reads the app's default shared preferences once at construction and caches the phrase page
 * number and the last read date; only the date can be written back.
 */
package com.norvifen.motiva.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferences {
	
	private final Context context;
	private int page = 1; //Página donde se encuentran las frases no mostradas
	private int default_page = 1; //Página donde están las primeras frases
	private String lastReadDate = ""; //última fecha de lectura
	
	public Preferences(Context c){
		this.context = c;
		SharedPreferences settings = null;
		try { 
			settings = PreferenceManager.getDefaultSharedPreferences(this.context);
		} catch (Exception e) { 
			e.printStackTrace();
		}
		// If the preferences cannot be obtained, page stays 1 and lastReadDate stays empty, which
		// never equals AlarmReceiver's day key.
		if(settings != null){
			this.page = settings.getInt("paginaFrases", 1);
			this.lastReadDate = settings.getString("fechaUltimaLeida", "");
		}
	}
	
	public String getLastReadDate(){
		return this.lastReadDate;
	}
	
	public void setLastReadDate(String date){
		this.lastReadDate = date;
		SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString("fechaUltimaLeida", this.lastReadDate);
		// apply saves in the background, but the cached field is already updated, so this instance
		// sees the new date at once.
		edit.apply();
	}

}
