/*
 * Robolectric tests for KeyboardActivity, which walks through three wizard steps (Enable, Switch,
 * Finish) and then shows the theme menu, plus the dialogs it raises on launch. The wizard step and
 * a launch counter live in SettingsStore, so what one launch() writes is what the next one reads.
 * setUpDone writes the values of a finished wizard so that a test can start at the menu. Which
 * dialog a launch shows depends on how many launches came before it.
 */
package designe.rkeyboa.rdtheme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;

import designe.rkeyboa.rdtheme.AppTestBase;
import designe.rkeyboa.rdtheme.R;
import designe.rkeyboa.rdtheme.storage.SettingsStore;
import designe.rkeyboa.rdtheme.util.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class KeyboardActivityTest extends AppTestBase {

    private KeyboardActivity launch() {
        return Robolectric.buildActivity(KeyboardActivity.class).setup().get();
    }

    private SettingsStore settings() {
        return SettingsStore.getInstance(app);
    }

    /**
     * dugme is the wizard's only action button, and its text names the current step.
     */
    private static String action(KeyboardActivity keyboard) {
        return ((Button) keyboard.findViewById(R.id.dugme)).getText().toString();
    }

    private static void tap(KeyboardActivity keyboard, int id) {
        keyboard.findViewById(id).performClick();
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    /**
     * Returns the drawable resource a step view's background was made from: active1/2/3 mark the
     * current step, and deactive1 marks step 1 once it is passed.
     */
    private static int background(KeyboardActivity keyboard, int id) {
        return shadowOf(keyboard.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** As the finished wizard leaves it, with the keyboard enabled and default. */
    private void setUpDone() {
        // These values are written straight into SettingsStore, so a test calling this starts past
        // the wizard without tapping through it.
        settings().setFirst(1);
        settings().setStep(4);
        settings().setInfo(1);
        keyboardInSystem(true, true);
    }

    @Test
    public void wizardEnablesSwitchesAndFinishesResumingAtTheStoredStep() {
        KeyboardActivity wizard = launch();
        // On a first launch the info dialog shows over the wizard, and tapping l_info closes it.
        assertTrue(wizard.infoDialog.isShowing());
        tap(wizard.infoDialog, R.id.l_info);
        assertFalse(wizard.infoDialog.isShowing());
        assertEquals("Enable", action(wizard));
        assertEquals(R.drawable.active1, background(wizard, R.id.korak_1));

        // Tapping Enable opens the system input method settings. The second tap, after
        // keyboardInSystem(true, false), is the one that moves the wizard to Switch.
        tap(wizard, R.id.dugme);
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, nextStarted().getAction());
        keyboardInSystem(true, false);
        tap(wizard, R.id.dugme);
        assertEquals("Switch", action(wizard));
        assertEquals(R.drawable.deactive1, background(wizard, R.id.korak_1));
        assertEquals(R.drawable.active2, background(wizard, R.id.korak_2));

        // A new launch resumes at Switch from the stored step. Because l_info was tapped earlier,
        // it builds no info dialog.
        KeyboardActivity again = launch();
        assertNull(again.infoDialog);
        assertEquals("Switch", action(again));
        // With keyboardInSystem still (true, false), tapping Switch leaves the stored step at 2.
        tap(again, R.id.dugme);
        assertEquals(2, settings().getStep());
        keyboardInSystem(true, true);
        tap(again, R.id.dugme);
        assertEquals("Finish", action(again));
        assertEquals(R.drawable.active3, background(again, R.id.korak_3));

        // Finish closes the wizard and starts a fresh KeyboardActivity, which now shows the theme
        // menu.
        tap(again, R.id.dugme);
        assertTrue(again.isFinishing());
        assertEquals(KeyboardActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNotNull(launch().findViewById(R.id.l_lay_keyboard_setThemes));
    }

    @Test
    public void infoDialogShowsUntilTapped() {
        assertTrue(launch().infoDialog.isShowing());
        // A launch without the tap keeps the dialog for the next launch. Only tapping l_info stops
        // it.
        KeyboardActivity second = launch();
        tap(second.infoDialog, R.id.l_info);
        assertNull(launch().infoDialog);
    }

    @Test
    public void aDisabledOrNonDefaultKeyboardSendsTheMainScreenBackIntoTheWizardUntilItIsDefault() {
        setUpDone();
        assertNotNull(launch().findViewById(R.id.l_lay_keyboard_setThemes));
        // With step 4 still stored, changing only keyboardInSystem sends the next launch back to
        // the matching step and stores it. (false, false) gives Enable and 1, and (true, false)
        // gives Switch and 2.
        keyboardInSystem(false, false);
        assertEquals("Enable", action(launch()));
        assertEquals(1, settings().getStep());

        keyboardInSystem(true, false);
        assertEquals("Switch", action(launch()));
        assertEquals(2, settings().getStep());

        keyboardInSystem(true, true);
        assertNotNull(launch().findViewById(R.id.l_lay_keyboard_setThemes));
    }

    @Test
    public void launchesShowTheContinueDialogAndEveryThirdTheRateDialog() {
        setUpDone();
        // Counting launches after setUpDone: the 1st shows the continue dialog, the 2nd shows
        // neither, the 3rd shows continue again, and the 4th shows the rate dialog instead of
        // continue, leaving getCounters at 4.
        KeyboardActivity first = launch();
        assertTrue(first.continueDialog.isShowing());
        assertNull(first.rateDialog);
        tap(first.continueDialog, R.id.l_continue);
        assertFalse(first.continueDialog.isShowing());

        assertNull(launch().continueDialog);
        assertTrue(launch().continueDialog.isShowing());
        KeyboardActivity fourth = launch();
        assertNull(fourth.continueDialog);
        assertTrue(fourth.rateDialog.isShowing());
        assertEquals(4, settings().getCounters());

        // The rate button opens this app's own store page as a web link.
        tap(fourth.rateDialog, R.id.rate_button);
        assertEquals("http://play.google.com/store/apps/details?id=designe.rkeyboa.rdtheme", nextStarted().getDataString());
    }

    @Test
    public void rateLaterBringsThePromptBackAndNoThanksStopsIt() {
        setUpDone();
        // Starting the counter at 3 makes the next launch the 4th, which is the one that prompts.
        settings().incrementCounters(3);
        KeyboardActivity prompted = launch();
        // rate_later leaves the counter reading 3 after this launch, so the very next launch
        // prompts again.
        tap(prompted.rateDialog, R.id.rate_later);
        assertFalse(prompted.rateDialog.isShowing());
        assertEquals(3, settings().getCounters());

        prompted = launch();
        tap(prompted.rateDialog, R.id.rate_no_thanks);
        assertFalse(prompted.rateDialog.isShowing());
        // That prompting launch brought the counter to 4. After no_thanks and a new process, three
        // more launches reach 7 with no rate dialog, so the refusal outlives the restart.
        newProcess();
        launch();
        launch();
        KeyboardActivity sixth = launch();
        assertNull(sixth.rateDialog);
        assertTrue(sixth.continueDialog.isShowing());
        assertEquals(7, settings().getCounters());
    }

    @Test
    public void tutorialDialogsGoNextPreviousCloseAndTheirHintsOpenInputSettings() {
        setUpDone();
        KeyboardActivity keyboard = launch();
        tap(keyboard, R.id.l_lay_Tutorial);
        assertTrue(keyboard.tutorialDialog.isShowing());
        // Each tutorial hint opens the system input method settings.
        tap(keyboard.tutorialDialog, R.id.language_input_tut);
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, nextStarted().getAction());

        // next_step hides page one and shows page two, prev_step does the reverse, and each page
        // has its own close button.
        tap(keyboard.tutorialDialog, R.id.next_step);
        assertFalse(keyboard.tutorialDialog.isShowing());
        assertTrue(keyboard.tutorial2Dialog.isShowing());
        assertEquals(app.getString(R.string.select_keyboard_default_input_method),
                ((TextView) keyboard.tutorial2Dialog.findViewById(R.id.switch_tut)).getText().toString());
        tap(keyboard.tutorial2Dialog, R.id.switch_tut);
        tap(keyboard.tutorial2Dialog, R.id.prev_step);
        assertFalse(keyboard.tutorial2Dialog.isShowing());
        assertTrue(keyboard.tutorialDialog.isShowing());

        tap(keyboard.tutorialDialog, R.id.close_tut);
        assertFalse(keyboard.tutorialDialog.isShowing());
        tap(keyboard, R.id.l_lay_Tutorial);
        tap(keyboard.tutorialDialog, R.id.next_step);
        tap(keyboard.tutorial2Dialog, R.id.close_tut_2);
        assertFalse(keyboard.tutorial2Dialog.isShowing());
    }

    @Test
    public void themeEntriesOpenTheirScreensAfterTheInterstitial() {
        setUpDone();
        // With an interstitial id stored, the tap goes through InterstitialAd. In stubs/ads its
        // show() calls onAdClosed at once, so the theme screen starts right after the tap.
        new PrefsStore(app).setInterstitialAdId("interstitial-rdtheme-1");
        KeyboardActivity keyboard = launch();
        tap(keyboard, R.id.l_lay_keyboard_setThemes);
        assertEquals(ThemesListActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(keyboard, R.id.l_lay_keyboard_setThemesBackground);
        assertEquals(CustomThemesActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void themeEntriesOfflineSayTheNetworkIsNotAvailable() {
        setUpDone();
        KeyboardActivity keyboard = launch();
        // Going offline after launch lets the screen build normally, so only the tap's own network
        // check fails. This toast is all lower case.
        goOffline();
        tap(keyboard, R.id.l_lay_keyboard_setThemes);
        assertEquals("network is not available", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }
}
