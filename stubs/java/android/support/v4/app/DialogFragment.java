// Stand-in for the Android support library's DialogFragment (not served here): the framework
// DialogFragment, shown through the framework's FragmentManager.
package android.support.v4.app;

public class DialogFragment extends android.app.DialogFragment
{
}
