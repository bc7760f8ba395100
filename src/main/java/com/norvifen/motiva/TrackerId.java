package com.norvifen.motiva;

/**
 *  Identificadores de tracking de app
 */
public enum TrackerId { APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER }
