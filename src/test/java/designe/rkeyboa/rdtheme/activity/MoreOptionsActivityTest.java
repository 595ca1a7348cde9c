/*
 * Tests for MoreOptionsActivity, which previews the key colour, style and font and links to the
 * font, style and sound screens. The colour test keeps the stored colour and the static keyColor
 * apart, to show which one the picker's OK saves and which one the preview shows. The preview test
 * sets choices through StyleActivity and FontActivity, then checks that a new options screen
 * reflects them. Entries that open other screens pass through the interstitial or a network check
 * first.
 */
package designe.rkeyboa.rdtheme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import designe.rkeyboa.rdtheme.AppTestBase;
import designe.rkeyboa.rdtheme.R;
import designe.rkeyboa.rdtheme.storage.SettingsStore;
import designe.rkeyboa.rdtheme.util.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MoreOptionsActivityTest extends AppTestBase {

    private MoreOptionsActivity launch() {
        return Robolectric.buildActivity(MoreOptionsActivity.class).setup().get();
    }

    @Test
    public void theColourPickerStoresTheKeyColourAndShowsIt() {
        // none stored yet: the character preview shows keyColor, as the swatch does
        assertEquals(0xFFFFFFFF, characterColour(launch()));

        // The stored colour and keyColor differ on purpose. After OK the store holds keyColor's
        // 0xFF336699, not the 0xFFCC0000 stored before.
        SettingsStore.getInstance(app).setColor(0xFFCC0000);
        MoreOptionsActivity.keyColor = 0xFF336699;
        ActivityController<MoreOptionsActivity> controller = Robolectric.buildActivity(MoreOptionsActivity.class).setup();
        MoreOptionsActivity options = controller.get();
        options.findViewById(R.id.key_color).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work posted by the dialog click before the checks read
        // the store.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFF336699, SettingsStore.getInstance(app).getColor());
        // color_image's background becomes a ColorDrawable of the picked colour.
        assertEquals(0xFF336699, ((ColorDrawable) options.findViewById(R.id.color_image).getBackground()).getColor());

        // back from another screen, the preview keeps the picked colour
        controller.pause().resume();
        assertEquals(0xFF336699, characterColour(options));
    }

    private static int characterColour(MoreOptionsActivity options) {
        return ((TextView) options.findViewById(R.id.character_a)).getCurrentTextColor();
    }

    @Test
    public void fontStyleAndSoundEntriesOpenTheirScreensAfterTheInterstitial() {
        new PrefsStore(app).setInterstitialAdId("interstitial-rdtheme-1");
        MoreOptionsActivity options = launch();
        options.findViewById(R.id.key_font).performClick();
        assertEquals(FontActivity.class.getName(), nextStarted().getComponent().getClassName());
        options.findViewById(R.id.key_style).performClick();
        assertEquals(StyleActivity.class.getName(), nextStarted().getComponent().getClassName());
        options.findViewById(R.id.key_sound_frame).performClick();
        assertEquals(SoundActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void entriesOfflineSayTheNetworkIsNotAvailable() {
        MoreOptionsActivity options = launch();
        // Going offline after launch lets the screen build normally, so only the tap's network
        // check fails.
        goOffline();
        options.findViewById(R.id.key_font).performClick();
        assertEquals("network is not available", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void theStyleAndFontPreviewsFollowTheStyleAndFontScreens() {
        // The preview shows style row 5 as R.drawable.themehover10_key and font row 8 as the asset
        // OpenSans-Regular.ttf. Any change to these screens must keep those pairings.
        Robolectric.buildActivity(StyleActivity.class).setup().get().findViewById(R.id.fragment_style5).performClick();
        Robolectric.buildActivity(FontActivity.class).setup().get().findViewById(R.id.fragment_font8).performClick();
        MoreOptionsActivity options = launch();
        assertEquals(R.drawable.themehover10_key,
                shadowOf(options.findViewById(R.id.style1_image).getBackground()).getCreatedFromResId());
        // Robolectric's typeface shadow records the asset path it was made from, and endsWith
        // keeps the check free of the path prefix.
        assertTrue(shadowOf(((TextView) options.findViewById(R.id.character_a)).getTypeface())
                .getFontDescription().getFamilyName().endsWith("fonts/OpenSans-Regular.ttf"));
    }
}
