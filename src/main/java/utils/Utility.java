/*
 * Static helpers shared by the activities: logging under one tag, a connectivity check, a progress
 * dialog that is shown or dismissed only when that is needed, toasts, and opening a URL in another
 * app.
 */
package utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

public class Utility {

    public static final String INOTA = "No internet connection available";
    public static final String TIMEOUT = "Connection timed out, please try again";
    private static final String TAG = "Calmerix";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static boolean isOnline(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static ProgressDialog initProgress(Activity activity) {
        ProgressDialog pd = new ProgressDialog(activity);
        pd.setMessage("Please wait...");
        // Not cancellable, so the back key cannot close it while a request is running.
        pd.setCancelable(false);
        return pd;
    }

    public static void dialogShow(Activity activity, ProgressDialog pd) {
        // Shows the dialog only if it is not already showing, and never on a finishing activity.
        if (pd != null && !pd.isShowing() && !activity.isFinishing()) {
            pd.show();
        }
    }

    public static void dialogDismiss(Activity activity, ProgressDialog pd) {
        if (pd != null && pd.isShowing() && !activity.isFinishing()) {
            pd.dismiss();
        }
    }

    public static void showTost(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static void openUrl(Activity activity, String url) {
        // Throws ActivityNotFoundException if no installed app handles the URL.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
