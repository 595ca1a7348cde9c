/*
 * Drives one full launch in Robolectric and prints the visible texts of each screen it reaches:
 * the splash, the storage prompt answered as allowed, the server fetch, the start screen, and
 * whatever its picture opens. Each screen is built from the intent the one before it started, so a
 * step only works if the previous one queued an activity. A failed fetch ends the run on the
 * splash screen.
 */
package designe.rkeyboa.rdtheme;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import designe.rkeyboa.rdtheme.util.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app as its launcher does, in Robolectric, against the settings-server stand-in on this
 * machine, and prints each screen it reaches. Run: mvn -q test -Dtest=LaunchApp
 */
public class LaunchApp extends AppTestBase {

    @Test
    public void launch() throws Exception {
        startServer();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launcher);

        System.out.println("-- the storage prompt (" + nextStarted().getAction() + "): the user allows both");
        grantStorage();
        answerStoragePrompt((SplashActivity) splash, new int[]{0, 0});
        System.out.println("-- loading dialog showing: " + ShadowDialog.getLatestDialog().isShowing());
        PrefsStore prefs = new PrefsStore(app);
        // A failed fetch shows as a toast, so either outcome ends the wait; idleUntil gives up and
        // fails after 1500 rounds of 20 ms, about 30 seconds.
        idleUntil(() -> !prefs.getBannerAdId().isEmpty() || ShadowToast.getTextOfLatestToast() != null);
        System.out.println("-- stored from the server: banner " + prefs.getBannerAdId() + ", interstitial "
                + prefs.getInterstitialAdId() + ", privacy link " + prefs.getPrivacyLink());
        // The splash opens the next screen only after three seconds of main-looper time, so the
        // clock is moved on before any started activity is looked for.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast() + "; the app stays on the splash screen");
            return;
        }

        Activity start = open(nextStarted());
        System.out.println("-- the user taps the picture");
        start.findViewById(R.id.img_start).performClick();
        open(nextStarted());
        Dialog info = ShadowDialog.getLatestDialog();
        // getLatestDialog is null when no dialog was ever made.
        if (info != null && info.isShowing()) {
            print("dialog", info.getWindow().getDecorView());
        }
    }

    /**
     * The intent must name a component; setup runs create, start and resume, so the printed tree
     * is the one first shown.
     */
    private Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        print(type.getName(), activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(String screen, View root) {
        System.out.println("== " + screen);
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.print(texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden view is skipped with its whole subtree, so only what a user sees is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty field prints its hint in brackets, e.g. [Name] for a field hinted Name.
            if (text.length() == 0 && view instanceof EditText) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) {
                texts.append("   ").append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
