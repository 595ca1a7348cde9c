/*
 * Shows and hides a non-cancelable dialog built from the activity_loading layout, and shows short
 * toasts, all for the Context it is given. It also holds the static string that
 * AesCrypto.getKeyString returns.
 */
package designe.rkeyboa.rdtheme.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Toast;

import designe.rkeyboa.rdtheme.R;

public class LoadingDialogHelper {

    public Context context;

    private Dialog loadingDialog;

    /**
     * Read through AesCrypto.getKeyString, and so also through NetworkChecker.getKeyString.
     */
    public static String encodedValue = "cXV3eWV1dHI3ODM1Njc4NDM1OG1uYmNtbnZ5dGdmaGs5NzE4NjM3";

    public LoadingDialogHelper(Context context) {
        this.context = context;
    }

    /**
     * Not cancelable, so it stays up until dismiss is called. Call show before dismiss, or
     * loadingDialog is still null.
     */
    public void show() {
        // Each call builds a new Dialog and replaces the stored reference, so dismiss acts only on
        // the most recent one.
        loadingDialog = new Dialog(context, R.style.TransparentBackground);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.activity_loading);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void dismiss() {
        loadingDialog.dismiss();
    }
}
