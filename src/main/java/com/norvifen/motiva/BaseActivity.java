/*
 * Base activity that logs the activity's class name at six lifecycle callbacks, each time after
 * passing the call on to the framework.
 */
package com.norvifen.motiva;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.norvifen.motiva.helpers.Logger;

public class BaseActivity extends AppCompatActivity
{
  //<editor-fold desc="Ciclo de vida del Activity">
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Subclasses such as MainActivity inherit these overrides, so their transitions are logged
    // under their own class name without writing any logging themselves.
    Logger.log(getLocalClassName() + ": onCreate");
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    Logger.log(getLocalClassName() + ": onDestroy");
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    Logger.log(getLocalClassName() + ": onPause");
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    Logger.log(getLocalClassName() + ": onResume");
  }

  @Override
  protected void onStart()
  {
    super.onStart();
    Logger.log(getLocalClassName() + ": onStart");
  }


  @Override
  protected void onStop()
  {
    super.onStop();
    Logger.log(getLocalClassName() + ": onStop");
  }
  //</editor-fold>
}
