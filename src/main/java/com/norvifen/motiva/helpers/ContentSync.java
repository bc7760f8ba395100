/*
 * Downloads phrases and articles from the content server's category-posts endpoint, ten per page,
 * stores those whose ids are not yet saved, and reports the outcome as an int status. Each sync
 * walks the pages through recursion. After storing a page, it asks DataManager for an unread row,
 * and only when none exists does it fetch the next page or, on the last page, mark every stored
 * row unread again. Status 1 means an unread row exists or the reset ran; 2 means no response or a
 * failed reset listing; 3 means unparsable JSON; 4 means a status other than "ok"; 5 means a page
 * with count zero or less.
 */
package com.norvifen.motiva.helpers;

import android.content.Context;

import com.norvifen.motiva.database.Article;
import com.norvifen.motiva.database.DataManager;
import com.norvifen.motiva.database.Phrase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentSync {
	
	public static int syncPhrases(Context ctx){
		int page = 1;
		return syncPhrases(ctx, page);
	}
	
	public static int syncPhrases(Context ctx, int page){
		// initialize ignores repeat calls, so calling it on every page, including recursive calls,
		// keeps the same DataManager.
		DataManager.initialize(ctx);
		DataManager db_manager = DataManager.getInstance();
		int return_status = 2;
		// The base address comes from the motiva.server system property when it is set; page
		// numbers start at 1.
		String url = System.getProperty("motiva.server", "https://content.example")+"/appfrases/api/get_category_posts/?slug=frases&page="+page+"&count=10";
		HttpRequester req = new HttpRequester();
		// fetch may return the "Host desconocido" text, so non-null does not guarantee JSON; bad
		// text ends in status 3.
		String jsonStr = req.fetch(url, HttpRequester.POST);
		Logger.log("Pagina: "+page);
		Logger.log("jsonStr: "+jsonStr);
		if(jsonStr!=null){
			try {
				JSONObject json = new JSONObject(jsonStr);
				String status = json.getString("status");
				// pages is read before status is checked, so a reply missing it ends as status 3
				// even if status is not "ok".
				int pages = json.getInt("pages");
				if(status.equals("ok")){
					int count = json.getInt("count");
					if(count>0){
						Logger.log("Count: "+count);
						JSONArray items = json.getJSONArray("posts");
						ArrayList<Phrase> phrases = new ArrayList<Phrase>();
						for(int i=0; i<items.length(); i++){
							JSONObject o = items.getJSONObject(i);
							String titulo = o.getString("title");
							// Only backslashes are removed from titles; other escapes are kept as
							// sent.
							titulo = titulo.replace("\\", "");
							Phrase phrase = new Phrase(o.getInt("id"), titulo);
							phrases.add(phrase);
						}
						insertNewPhrases(db_manager, phrases);
						// A page that adds any new id makes this non-null, because new phrases are
						// saved unread, and so ends with status 1 unless saving failed.
						Phrase frase_no_leida = db_manager.getUnreadPhrase();
						if(frase_no_leida==null){
							// Example: with pages 3 and nothing unread after page 1, this recurses
							// to page 2 and then page 3, and the deepest call's status is
							// returned.
							if(pages>page) {
								return_status = syncPhrases(ctx, page+1);
							}
							else {
								// Last page with nothing unread: reset every phrase to unread so
								// the cycle restarts. If getPhrases fails, the status stays 2.
								ArrayList<Phrase> frases = db_manager.getPhrases();
								if(frases!=null){
									for(Phrase frase:frases){
										frase.setRead(false);
										db_manager.savePhrase(frase);
									}
									return_status = 1;
								}
							}
						}
						else {
							return_status = 1;
						}
					}
					else return_status = 5;
				}
				else return_status = 4;
			} catch (JSONException e) {
				e.printStackTrace();
				Logger.log("EXCEPCION WEBSERVICE");
				return_status = 3;
			}
		}
		else {
			Logger.log("No se pudo obtener información del webservice");
			return_status = 2;
		}
		return return_status;
	}
	
	/**
	 * Compares each downloaded id against every stored id and saves only the unmatched ones, so
	 * rows already stored keep their read flag; if the stored list cannot be read, nothing is
	 * saved.
	 */
	private static void insertNewPhrases(DataManager db_manager, List<Phrase> phrases){
		List<Phrase> saved_phrases = db_manager.getPhrases();
		if(saved_phrases==null) return;
		
		for(Phrase frase:phrases){
			boolean isNew = true;
			for(Phrase saved_frase:saved_phrases){
				if(frase.getPhraseId()==saved_frase.getPhraseId()) isNew = false;
			}
			if(isNew) db_manager.savePhrase(frase);
		}
	}
	
	public static int syncArticles(Context ctx){
		int page = 1;
		return syncArticles(ctx, page);
	}
	
	public static int syncArticles(Context ctx, int page){
		DataManager.initialize(ctx);
		DataManager db_manager = DataManager.getInstance();
		int return_status = 2;
		String url = System.getProperty("motiva.server", "https://content.example")+"/appfrases/api/get_category_posts/?slug=articulos_con_link&page="+page+"&count=10";
		HttpRequester req = new HttpRequester();
		String jsonStr = req.fetch(url, HttpRequester.POST);
		Logger.log("Pagina: "+page);
		Logger.log("jsonStr: "+jsonStr);
		if(jsonStr!=null){
			try {
				JSONObject json = new JSONObject(jsonStr);
				String status = json.getString("status");
				int pages = json.getInt("pages");
				if(status.equals("ok")){
					int count = json.getInt("count");
					if(count>0){
						Logger.log("Count: "+count);
						JSONArray items = json.getJSONArray("posts");
						ArrayList<Article> articles = new ArrayList<Article>();
						for(int i=0; i<items.length(); i++){
							JSONObject o = items.getJSONObject(i);
							String titulo = o.getString("title");
							titulo = titulo.replace("\\", "");
							// The post content, stripped of backslashes and paragraph tags, is
							// what gets stored in the article's url column; for example
							// "<p>abc</p>" becomes "abc".
							String contenido = o.getString("content");
							contenido = contenido.replace("\\", "");
							contenido = contenido.replace("<p>", "");
							contenido = contenido.replace("</p>", "");
							Article article = new Article(o.getInt("id"), titulo, contenido);
							articles.add(article);
						}
						insertNewArticles(db_manager, articles);
						Article articulo_no_leido = db_manager.getUnreadArticle();
						if(articulo_no_leido==null){
							if(pages>page) {
								return_status = syncArticles(ctx, page+1);
							}
							else {
								ArrayList<Article> articulos = db_manager.getArticles();
								if(articulos!=null){
									for(Article articulo:articulos){
										articulo.setRead(false);
										db_manager.saveArticle(articulo);
									}
									return_status = 1;
								}
							}
						}
						else {
							return_status = 1;
						}
					}
					else return_status = 5;
				}
				else return_status = 4;
			} catch (JSONException e) {
				e.printStackTrace();
				Logger.log("EXCEPCION WEBSERVICE");
				return_status = 3;
			}
		}
		else {
			Logger.log("No se pudo obtener información del webservice");
			return_status = 2;
		}
		return return_status;
	}
	
	private static void insertNewArticles(DataManager db_manager, List<Article> articles){
		List<Article> saved_articles = db_manager.getArticles();
		if(saved_articles==null) return;
		
		for(Article articulo:articles){
			boolean isNew = true;
			for(Article saved_articulo:saved_articles){
				if(articulo.getArticleId()==saved_articulo.getArticleId()) isNew = false;
			}
			if(isNew) db_manager.saveArticle(articulo);
		}
	}

}
