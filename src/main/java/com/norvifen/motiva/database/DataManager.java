/*
 * Process-wide single access point to the local database. initialize builds one DatabaseHelper
 * from the first context it is given and ignores later calls, and getInstance returns null until
 * then. Save methods upsert phrases and articles by id through the helper's DAOs. Read methods
 * either list all rows or pick the first row whose read column is false. Failures are printed and
 * turned into false or null rather than thrown.
 */
package com.norvifen.motiva.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao.CreateOrUpdateStatus;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DataManager {
	
	private static DataManager instance;
	private DatabaseHelper helper;
	
	private DataManager(Context ctx){
		helper = new DatabaseHelper(ctx);
	}
	
	public static DataManager getInstance(){
		return DataManager.instance;
	}
	
	public static void initialize(Context ctx){
		if(instance==null) instance = new DataManager(ctx);
	}
	
	private DatabaseHelper getHelper(){
		return helper;
	}
	
	/**
	 * Returns true only when a row with the same id already existed and was updated; a fresh
	 * insert or an exception both give false.
	 */
	public boolean saveArticle(Article article){
		boolean actualizado = false;
		try {
			CreateOrUpdateStatus status = getHelper().getArticleDao().createOrUpdate(article);
			if(status.isUpdated()) actualizado = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return actualizado;
	}
	
	public boolean savePhrase(Phrase phrase){
		boolean actualizado = false;
		try {
			CreateOrUpdateStatus status = getHelper().getPhraseDao().createOrUpdate(phrase);
			if(status.isUpdated()) actualizado = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return actualizado;
	}
	
	@SuppressWarnings("unchecked")
	public ArrayList getPhrases(){
		ArrayList frases = null;
		try {
			frases = (ArrayList) getHelper().getPhraseDao().queryForAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return frases;
	}

	/**
	 * Returns null when no phrase is unread or the query throws, otherwise the first unread row in
	 * query order.
	 */
	public Phrase getUnreadPhrase() {
		Phrase frase = null;
		QueryBuilder<Phrase, String> q = getHelper().getPhraseDao().queryBuilder();
		List<Phrase> frases;
		try {
			q.where().eq("read", false);
			frases = q.query();
		} catch (SQLException e) {
			e.printStackTrace();
			return frase;
		}
		if(frases.size()>0) frase = frases.get(0);
		return frase;
	}
	
	@SuppressWarnings("unchecked")
	public ArrayList getArticles(){
		ArrayList articulos = null;
		try {
			articulos = (ArrayList) getHelper().getArticleDao().queryForAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return articulos;
	}
	
	/**
	 * An SQL error leaves the list empty, so the result is null, the same as when no article is
	 * unread.
	 */
	public Article getUnreadArticle() {
		QueryBuilder<Article, String> q = getHelper().getArticleDao().queryBuilder();
		List<Article> articulos = new ArrayList<Article>();
		try {
			q.where().eq("read", false);
			articulos = q.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		Article articulo = null;
		if(articulos.size()>0) articulo = articulos.get(0);

		return articulo;
	}
	
}
