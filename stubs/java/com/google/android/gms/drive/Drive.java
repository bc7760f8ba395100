// Stand-in for Google Play services' Drive API names (a sign-in service, not rebuilt).
package com.google.android.gms.drive;

public class Drive
{
  public static final String API = "Drive.API";
  public static final String SCOPE_FILE = "https://www.googleapis.com/auth/drive.file";
}
