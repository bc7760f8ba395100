/*
 * Persisted ORMLite row for an article: an integer id used as primary key, a title, a url text and
 * a read flag that starts false. Instances are serializable, so they can be passed around whole.
 */
package com.norvifen.motiva.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Article implements Serializable{

	@DatabaseField(columnName = "id", id = true, canBeNull = false, uniqueCombo = true)
	private int articleId;

    @DatabaseField(columnName = "title", canBeNull = false)
    private String title;
    
    @DatabaseField(columnName = "url", canBeNull = false)
    private String url;
    
	/**
	 * The column name "read" is what DataManager filters on to find unread articles.
	 */
	@DatabaseField(columnName = "read", canBeNull = false)
	private boolean read = false;

	public Article() {
		// ORMLite needs a no-arg constructor
    }

	public Article(int id, String title, String url) {
		this.articleId = id;
		this.title = title;
		this.url = url;
		this.read = false;
	}

	public int getArticleId() {
		return articleId;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

}
