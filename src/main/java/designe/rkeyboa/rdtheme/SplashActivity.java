/*
 * Splash screen that stores an encrypted config string, then asks for read and write storage
 * permissions, then fetches settings for this package from the server. A reply whose success field
 * is "true" saves the privacy link and the two ad ids in PrefsStore, where StartActivity reads
 * them. After a fixed delay it opens StartActivity and finishes. Any other outcome leaves the user
 * on this screen with a toast. Calls run in this order: onCreate, checkPermissions or
 * onRequestPermissionsResult, startIfOnline, fetchSettings.
 */
package designe.rkeyboa.rdtheme;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.squareup.moshi.Moshi;

import designe.rkeyboa.rdtheme.network.KeyAccess;
import designe.rkeyboa.rdtheme.network.RequestSender;
import designe.rkeyboa.rdtheme.network.ResponseListener;
import designe.rkeyboa.rdtheme.network.StringHelper;
import designe.rkeyboa.rdtheme.parseclass.MainModel;
import designe.rkeyboa.rdtheme.storage.SettingsStore;
import designe.rkeyboa.rdtheme.util.AesCrypto;
import designe.rkeyboa.rdtheme.util.AppConfig;
import designe.rkeyboa.rdtheme.util.LoadingDialogHelper;
import designe.rkeyboa.rdtheme.util.NetworkChecker;
import designe.rkeyboa.rdtheme.util.PrefsStore;

import java.util.HashMap;

public class SplashActivity extends AppCompatActivity{

    /**
     * The first three are the inputs to saveConfig and are filled in onCreate before it runs;
     * packageName is sent as the request parameter.
     */
    private String sessionKey,apiSecret,locale,packageName;
    private Context context;
    private PrefsStore preferences;
    private LoadingDialogHelper dialogHelper;
    private NetworkChecker connectivity;
    private RequestSender apiClient;
    /**
     * Milliseconds between a parsed reply and navigation, so 3000 gives a three-second pause after
     * the reply arrives, not after launch.
     */
    private static int splashDelay = 3000;

    /**
     * Sends the package name to the ad script and handles the reply in the listener. The loading
     * dialog is already showing, from startIfOnline. It is dismissed on a parse failure, on an
     * error callback, or in the delayed runnable. A null or empty body skips all handling, so the
     * dialog stays up.
     */
    private void fetchSettings() {
        HashMap<String, String> params = new HashMap<>();
        params.put(AppConfig.packageParam,packageName);
        apiClient.sendRequest(AppConfig.adScriptName, params, new ResponseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    if(response != null && !response.equalsIgnoreCase("")){
                        // A Moshi adapter for MainModel is built on each call and parses the whole
                        // body. Malformed JSON throws and is handled by the catch below.
                        final MainModel model = new Moshi.Builder().build().adapter(MainModel.class).fromJson(response);
                        // If success is null, or the body is not the expected JSON, the outer
                        // catch clears the dialog and says so, with nothing stored and no navigation.
                        if(model.getSuccess().equalsIgnoreCase("true")){
                            // StartActivity reads these three values. They are written only when
                            // success is "true", so a failed reply leaves any earlier stored
                            // values in place.
                            preferences.setPrivacyLink(model.getPolicy_link());
                            preferences.setInterstitialAdId(model.getInter_ads());
                            preferences.setBannerAdId(model.getBanner_ads());
                        }else{
                            // A reply with any other success value still schedules the delayed
                            // runnable below, which then only dismisses the dialog.
                            dialogHelper.showToast("Something Wrong...");
                        }

                        // The Handler created here posts to the looper of the thread running this
                        // callback, and the runnable runs once after splashDelay.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Any exception in the delayed step is swallowed, so a failure
                                // here shows no message.
                                try {
                                    dialogHelper.dismiss();
                                    // Success is checked again, so only a "true" reply opens
                                    // StartActivity. finish removes the splash, so Back does not
                                    // return to it.
                                    if(model.getSuccess().equalsIgnoreCase("true")){
                                        Intent i = new Intent(getBaseContext(),StartActivity.class);
                                        startActivity(i);
                                        finish();
                                    }
                                }catch (Exception ignored){}
                            }
                        },splashDelay);
                    }
                }catch (Exception e){
                    dialogHelper.dismiss();
                    dialogHelper.showToast("Something Wrong...");
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley errors end the same way as a parse failure: the dialog closes and a toast
                // shows, with no retry.
                dialogHelper.dismiss();
                dialogHelper.showToast("Something Wrong...");
            }
        });
    }



    /**
     * Below API 23 permissions are granted at install, so the fetch starts at once. From API 23,
     * both read and write must be granted before the fetch starts.
     */
    public void checkPermissions() {
        int rpermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        int wpermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                startIfOnline();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (rpermission == PackageManager.PERMISSION_GRANTED && wpermission == PackageManager.PERMISSION_GRANTED) {
            try {
                startIfOnline();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Request code 1001 must match the case in onRequestPermissionsResult, which decides
            // what happens next. Nothing is fetched until that callback runs.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
        }
    }

    /**
     * Shows the loading dialog and starts the fetch only when a network is available. Otherwise it
     * shows a long toast and returns without retrying, so the splash stays on screen.
     */
    public void startIfOnline() {
        if (connectivity.isNetworkAvailable()) {
            dialogHelper.show();
            fetchSettings();
            return;
        }
        Toast.makeText(this,"No Network Found...", Toast.LENGTH_LONG).show();
    }

    /**
     * Encrypts the three values gathered in onCreate and stores the result through
     * PrefsStore.setConfig. Any exception is swallowed, so on failure no config is written and
     * startup continues.
     */
    public void saveConfig() {
        try {
            String configString = AesCrypto.encrypt(sessionKey,apiSecret,locale);
            preferences.setConfig(configString);
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = this;
        preferences = new PrefsStore(context);
        connectivity = new NetworkChecker(context);
        dialogHelper = new LoadingDialogHelper(context);
        apiClient = new RequestSender(context);
        packageName = context.getPackageName();

        // These three inputs must be set before saveConfig reads them a few lines below.
        sessionKey = StringHelper.convert(KeyAccess.getKey());
        apiSecret = StringHelper.convert(NetworkChecker.getKeyString());
        locale = SettingsStore.getLocale();

        // saveConfig runs before checkPermissions, so the config is stored even when the fetch
        // never starts.
        saveConfig();
        checkPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1001 is handled; any other code does nothing.
        switch (requestCode) {
            case 1001:
                int rpermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                int wpermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // While either permission is still missing and the user can still be asked, the
                // request is repeated. Once the system no longer asks ("don't ask again", or a
                // platform that never grants it), the fetch starts without them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (rpermission != PackageManager.PERMISSION_GRANTED || wpermission != PackageManager.PERMISSION_GRANTED)
                        && (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                    return;
                }
                // Reached when both permissions are granted, or when neither rationale flag is
                // set. The state is read again from the system rather than taken from
                // grantResults.
                startIfOnline();
                return;
        }
    }
}
