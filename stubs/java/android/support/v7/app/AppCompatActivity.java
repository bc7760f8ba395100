// Stand-in for the Android support library's AppCompatActivity (not served here): the framework
// Activity, with the support calls that the app makes handed to the framework's own.
package android.support.v7.app;

import android.app.Activity;
import android.app.FragmentManager;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity
{
  public FragmentManager getSupportFragmentManager()
  {
    return getFragmentManager();
  }

  public void setSupportActionBar(Toolbar toolbar)
  {
    setActionBar(toolbar);
  }
}
