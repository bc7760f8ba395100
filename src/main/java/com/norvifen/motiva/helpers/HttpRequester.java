/*
 * Thin wrapper over the Apache HTTP client that sends one GET or POST per call and returns the
 * response body as a string. A new client is created for every fetch. Parameters go into a
 * form-encoded body for POST or into the query string for GET, and errors are printed rather than
 * thrown.
 */
package com.norvifen.motiva.helpers;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * lastResponse belongs to the instance, so a failed fetch returns this instance's earlier body, or
 * null if none.
 */
public class HttpRequester {
	
	String lastResponse = null;
	public final static int GET = 1;
	public final static int POST = 2;
	
	/**
	 * Sends no parameters, which with POST means a request with no body entity.
	 */
	public String fetch(String url, int method){
		return fetch(url, method, null);
	}
	
	public String fetch(String url, int method, List<NameValuePair> params){
		
		try {

		    DefaultHttpClient httpClient = new DefaultHttpClient();
		    HttpResponse response = null;
		    
		    if(method==POST){
			    HttpPost httpPost = new HttpPost(url);
				if(params!=null){
					httpPost.setEntity(new UrlEncodedFormEntity(params));
				}
				try {
					response = httpClient.execute(httpPost);
				} catch (UnknownHostException e) {
					e.printStackTrace();
					// On POST only, an unknown host yields this literal text instead of a body,
					// and callers that parse JSON will reject it.
					return "Host desconocido";
				}
		    }
		    else if(method==GET){
				if(params!=null){
					// Parameters are UTF-8 encoded and joined to url with "?".
					url += "?"+URLEncodedUtils.format(params, "utf-8");
				}
			    HttpGet httpGet = new HttpGet(url);
				response = httpClient.execute(httpGet);
		    }
			
			lastResponse = EntityUtils.toString(response.getEntity());
			httpClient.getConnectionManager().shutdown();

		} catch (UnsupportedEncodingException e) {
		    e.printStackTrace();
		} catch (ClientProtocolException e) {
		    e.printStackTrace();
		} catch (IOException e) {
		    e.printStackTrace();
		}
		
		return lastResponse;
	}

}
