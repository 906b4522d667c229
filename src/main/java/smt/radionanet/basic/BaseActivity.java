/*
 * Gives every screen three helpers. The connection check treats a missing active network as
 * offline. The loading dialog is created once on first use, cannot be cancelled, and is then
 * reused.
 */
package smt.radionanet.basic;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Base of every screen: the connection check, toasts and the loading dialog.
 */
public class BaseActivity extends Activity {
    private ProgressDialog loader;

    public boolean isInternetConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoader() {
        if (loader == null) {
            loader = new ProgressDialog(this);
            loader.setCancelable(false);
        }
        // A finishing activity's window may already be going away, so the dialog is not shown
        // then.
        if (!isFinishing()) {
            loader.show();
        }
    }

    public void hideLoader() {
        // Does nothing when no loader was ever made or it is already hidden, so calls need not be
        // paired exactly.
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
    }
}
