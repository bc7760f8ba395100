/*
 * Persisted ORMLite row for a phrase, keyed by integer id, with a title and a read flag. The sync
 * code inserts new phrases unread, and DataManager picks unread ones by the "read" column.
 */
package com.norvifen.motiva.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Phrase implements Serializable{

	@DatabaseField(columnName = "id", id = true, canBeNull = false, uniqueCombo = true)
	private int phraseId;

    @DatabaseField(columnName = "title", canBeNull = false)
    private String title;
    
	@DatabaseField(columnName = "read", canBeNull = false)
	private boolean read = false;

	public Phrase() {
		// ORMLite needs a no-arg constructor
    }

	public Phrase(int id, String title) {
		this.phraseId = id;
		this.title = title;
		this.read = false;
	}

	public int getPhraseId() {
		return phraseId;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public String getTitle() {
		return title;
	}
	
}
