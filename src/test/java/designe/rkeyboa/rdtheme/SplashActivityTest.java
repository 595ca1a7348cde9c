/*
 * Checks each way the splash screen can end. With storage granted and a network, it stores the
 * server's ad ids and privacy link, then opens the start screen three seconds later. It also
 * stores the locale encrypted as config, and asks for storage again while the system still allows
 * asking. It shows a toast and stays when offline, when the server has no row for this package, or
 * when no server answers.
 */
package designe.rkeyboa.rdtheme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import designe.rkeyboa.rdtheme.util.AesCrypto;
import designe.rkeyboa.rdtheme.util.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SplashActivityTest extends AppTestBase {
    @Test
    public void onlineStoresServerSettingsAndOpensStartThreeSecondsLater() throws Exception {
        startServer();
        grantStorage();
        // Storage is granted before setup, so no prompt is shown and the fetch starts at once
        // behind its loading dialog.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        PrefsStore prefs = new PrefsStore(app);
        idleUntil(() -> !prefs.getBannerAdId().isEmpty());
        assertEquals("banner-rdtheme-1", prefs.getBannerAdId());
        assertEquals("interstitial-rdtheme-1", prefs.getInterstitialAdId());
        assertEquals("https://example.com/rdtheme/privacy", prefs.getPrivacyLink());
        // The settings are stored but nothing is started yet; the start screen waits for the
        // delay.
        assertNull(nextStarted());

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(StartActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void savedConfigIsTheLocaleEncryptedUnderTheAppKey() throws Exception {
        // No server runs and no storage is granted, yet the config value is expected to be written
        // during setup.
        Robolectric.buildActivity(SplashActivity.class).setup();
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
        String key = AesCrypto.getKeyString();
        // The key text serves as both arguments to decrypt; the result must be the default locale
        // text, e.g. en_US.
        assertEquals(Locale.getDefault().toString(), AesCrypto.decrypt(key, key, prefs.getString("config", "")));
    }

    @Test
    public void asksForStorageWhileTheUserCanBeAskedThenFetches() throws Exception {
        startServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no grant, setup asks for both storage permissions and shows no loading dialog.
        ShadowActivity.PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(STORAGE, first.requestedPermissions);
        assertNull(ShadowDialog.getLatestDialog());

        // write denied once: the system would still ask
        shadowOf(app).grantPermissions(STORAGE[0]);
        // The system would still show a rationale for write, so the denial counts as askable and a
        // new request is made.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[1], true);
        answerStoragePrompt(splash, new int[]{0, -1});
        ShadowActivity.PermissionsRequest second = shadowOf(splash).getLastRequestedPermission();
        assertNotSame(first, second);
        assertArrayEquals(STORAGE, second.requestedPermissions);
        assertNull(ShadowDialog.getLatestDialog());

        // denied with "don't ask again": no more asking, the fetch starts
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[1], false);
        answerStoragePrompt(splash, new int[]{0, -1});
        // The same request object stays last, so no further prompt was made.
        assertSame(second, shadowOf(splash).getLastRequestedPermission());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The fetch ends within the test, so no late answer reaches the next one.
        idleUntil(() -> !new PrefsStore(app).getBannerAdId().isEmpty());
    }

    @Test
    public void offlineShowsNoNetwork() {
        grantStorage();
        goOffline();
        // With storage granted and no active network, the toast appears during setup itself and no
        // loading dialog is ever created.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals("No Network Found...", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void unknownPackageShowsSomethingWrongAndStays() throws Exception {
        Path data = Files.createTempDirectory("settings");
        // The only row served belongs to another package, so the server has nothing for this app.
        Files.write(data.resolve("apps.tsv"), "com.example.notes\tNotes\tmarket://n\tb\ti\thttps://p\n".getBytes());
        startServer(data);
        grantStorage();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Something Wrong...", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(nextStarted());
        // The splash stays open and no banner id is stored, so the getter gives its empty default.
        assertFalse(splash.isFinishing());
        assertEquals("", new PrefsStore(app).getBannerAdId());
    }

    @Test
    public void serverDownShowsSomethingWrong() throws Exception {
        grantStorage();
        // No server was started, so the request to server_url fails; the loading dialog is
        // dismissed and the toast shows.
        Robolectric.buildActivity(SplashActivity.class).setup();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Something Wrong...", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(nextStarted());
    }
}
