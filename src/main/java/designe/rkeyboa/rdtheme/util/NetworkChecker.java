/*
 * Reports whether the active network is Wi-Fi or mobile and is connected or connecting. It keeps
 * the last answer in a field between calls.
 */
package designe.rkeyboa.rdtheme.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {

    public static String getKeyString(){
        return AesCrypto.getKeyString();
    }
    private Context context;
    /**
     * Holds the result of the last call; isNetworkAvailable returns it.
     */
    private boolean connected = false;

    public NetworkChecker(Context ctx) {
        this.context = ctx;
    }

    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // Cleared on every call, so a stale true cannot leak into a result once the network
            // info has been read.
            connected = false;

            // Only Wi-Fi and mobile types count; an active network of any other type leaves the
            // result false.
            if (ni != null) {
                if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                    if (ni.isConnectedOrConnecting()) {
                        connected = true;
                    }
                }

                if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                    if (ni.isConnectedOrConnecting()) {
                        connected = true;
                    }
                }

            } else {
                connected = false;
            }
        } catch (Exception ignored) {
        }

        // If getSystemService or getActiveNetworkInfo throws, the reset is skipped and the
        // previous call's result comes back, which is false on the first call.
        return connected;
    }
}
