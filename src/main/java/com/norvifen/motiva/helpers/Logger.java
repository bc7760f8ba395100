package com.norvifen.motiva.helpers;

/**
 * Calls cost only message string building; nothing is written.
 */
public class Logger {

	// Logging is disabled
	public static void log(String string) {
	}
	
}
