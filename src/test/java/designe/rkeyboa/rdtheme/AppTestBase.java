package designe.rkeyboa.rdtheme;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.sun.net.httpserver.HttpServer;

import designe.rkeyboa.rdtheme.activity.CustomThemesActivity;
import designe.rkeyboa.rdtheme.activity.KeyboardActivity;
import designe.rkeyboa.rdtheme.activity.MoreOptionsActivity;
import designe.rkeyboa.rdtheme.activity.WordsForNumberActivity;
import designe.rkeyboa.rdtheme.storage.SettingsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import settingsserver.SettingsServer;

/**
 * Each test is a fresh start of the app: its singletons and static fields are set back as a new
 * process has them. Host states that only a device gives are set here as the device would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    protected Application app;
    private HttpServer server;

    @Before
    public void newProcess() {
        app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(SettingsStore.class, "instance", null);
        KeyboardActivity.keyboardEnabled = false;
        KeyboardActivity.rateDismissed = false;
        KeyboardActivity.setupPending = false;
        CustomThemesActivity.isVibrationOn = false;
        CustomThemesActivity.isSoundOn = false;
        CustomThemesActivity.isPreviewOn = true;
        MoreOptionsActivity.keyColor = 0xFFFFFFFF;
        MoreOptionsActivity.styleIndex = 1;
        for (int i = 1; i <= 9; i++) {
            ReflectionHelpers.setStaticField(WordsForNumberActivity.class, "word" + i, null);
        }
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The settings-server stand-in on the port of the app's server_url, with data of folder. */
    protected void startServer(Path folder) throws Exception {
        server = SettingsServer.start(Uri.parse(app.getString(R.string.server_url)).getPort(), folder);
    }

    protected void startServer() throws Exception {
        startServer(Paths.get("stubs/settings-server"));
    }

    /** Lets the main looper run what other threads (Volley, Glide) post, until done holds. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected void goOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    protected void grantStorage() {
        shadowOf(app).grantPermissions(STORAGE);
    }

    /** The user answers the storage prompt; the system ends the request, then reports it. */
    protected static void answerStoragePrompt(SplashActivity splash, int[] grantResults) {
        ReflectionHelpers.setField(splash, "mHasCurrentPermissionsRequest", false);
        splash.onRequestPermissionsResult(1001, STORAGE, grantResults);
    }

    /** A device with no store app: a browser for http links, and the system's chooser. */
    protected void noStoreApp() {
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        handledBy(new ComponentName("com.example.browser", "com.example.browser.Browser"), web);
        handledBy(new ComponentName("android", "com.android.internal.app.ChooserActivity"),
                new IntentFilter(Intent.ACTION_CHOOSER));
        shadowOf(app).checkActivities(true);
    }

    private void handledBy(ComponentName activity, IntentFilter filter) {
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    /** The user has enabled this app's keyboard in the system settings, and maybe made it default. */
    protected void keyboardInSystem(boolean enabled, boolean isDefault) {
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setEnabledInputMethodInfoList(enabled ? Collections.singletonList(
                new InputMethodInfo(app.getPackageName(), "Keyboard", "Keyboard", null))
                : Collections.<InputMethodInfo>emptyList());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                isDefault ? app.getPackageName() + "/.Keyboard" : "com.example.other/.Ime");
    }
}
