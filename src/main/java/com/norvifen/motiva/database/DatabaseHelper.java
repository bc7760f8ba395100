/*
 * SQLite open helper for the file "Frases.db" at schema version 3. It creates the phrase and
 * article tables and hands out cached ORMLite DAOs for them. DataManager holds one instance and
 * goes through these getters for every query.
 */
package com.norvifen.motiva.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
	
	private Dao phraseDao;
	private Dao articleDao;

	public DatabaseHelper(Context context) {
		super(context, "Frases.db", null, 3);
	}
	
	/**
	 * Looks the DAO up once and caches it; if the lookup throws, null is returned and the next
	 * call tries again.
	 */
	public Dao getPhraseDao(){
		if(phraseDao==null){
			try {
				phraseDao = getDao(Phrase.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return phraseDao;
	}
	
	public Dao getArticleDao(){
		if(articleDao==null){
			try {
				articleDao = getDao(Article.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return articleDao;
	}
	
	@Override
	public void close() {
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase database,
			ConnectionSource source) {
        try {
        	
            TableUtils.createTable(connectionSource, Phrase.class);
            TableUtils.createTable(connectionSource, Article.class);
            
        } catch (Exception e) {
            Log.e(DatabaseHelper.class.getName(), "No se pudo crear la base de datos", e);
            throw new RuntimeException(e);
        }
	}

	/**
	 * Any version change drops both tables and recreates them empty, so stored phrases, articles
	 * and their read flags are lost; raising the version passed in the constructor triggers this.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
            TableUtils.dropTable(connectionSource, Phrase.class, true);
            TableUtils.dropTable(connectionSource, Article.class, true);
            
            TableUtils.createTable(connectionSource, Phrase.class);
            TableUtils.createTable(connectionSource, Article.class);
            
        } catch (android.database.SQLException e) {
            throw new RuntimeException(e);
        }
        catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
