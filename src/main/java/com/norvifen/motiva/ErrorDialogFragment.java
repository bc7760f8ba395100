package com.norvifen.motiva;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.google.android.gms.common.GooglePlayServicesUtil;

/* Represents the error dialog created when Google Play services throws
    a ConnectionResult error in onConnectionFailed() */
public class ErrorDialogFragment extends DialogFragment {

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Get the error code and generate the Google Play services error dialog.
    return GooglePlayServicesUtil.getErrorDialog(getArguments().getInt("dialog_error"),
                                                 getActivity(),
                                                 MainActivity.REQUEST_CODE_RESOLUTION);
  }

  @Override
  public void onDismiss(DialogInterface dialog)
  {
    ((MainActivity) getActivity()).clearResolvingError();
  }
}
