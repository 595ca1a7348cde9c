/*
 * Robolectric tests for the font, style and sound screens. Each test builds a screen, taps one
 * row, and then checks three things: the number SettingsStore holds, which tick image shows, and
 * that a freshly built screen ticks the same row. The sound tests also cover the clip given to the
 * MediaPlayer and, with sound off, the info dialog and its two buttons. ticked finds each row's
 * tick by resource name, so these tests depend on the layouts keeping those id names.
 */
package designe.rkeyboa.rdtheme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import designe.rkeyboa.rdtheme.AppTestBase;
import designe.rkeyboa.rdtheme.R;
import designe.rkeyboa.rdtheme.storage.SettingsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The font, style and sound screens: a tap stores the row's number and moves the tick to it. */
public class FontStyleSoundActivityTest extends AppTestBase {

    /** The row whose tick shows, 1-based, of the ticks named prefix1 to prefixN. */
    private static int ticked(Activity screen, String prefix, int rows) {
        // Stays 0 when no row shows the tick image, so a result of 0 means nothing is ticked.
        int ticked = 0;
        for (int i = 1; i <= rows; i++) {
            int id = screen.getResources().getIdentifier(prefix + i, "id", screen.getPackageName());
            // getIdentifier builds the id from its name, so "image_font_" + 8 gives image_font_8.
            // A row counts as ticked when its drawable was made from R.drawable.accept1.
            if (shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.accept1) {
                // Fails the test if a second row also shows the tick, so at most one row may ever
                // be ticked.
                assertEquals(0, ticked);
                ticked = i;
            }
        }
        return ticked;
    }

    @Test
    public void fontRowsStoreTheirNumberAndTheTickFollowsTheStoredFont() {
        FontActivity fonts = Robolectric.buildActivity(FontActivity.class).setup().get();
        // With nothing stored yet, the first row is the ticked one.
        assertEquals(1, ticked(fonts, "image_font_", 10));
        fonts.findViewById(R.id.fragment_font8).performClick();
        assertEquals(8, SettingsStore.getInstance(app).getFont());
        assertEquals(8, ticked(fonts, "image_font_", 10));
        // A screen built after the tap reads the stored 8 back, so the tick follows storage, not
        // the tapped screen's own views.
        assertEquals(8, ticked(Robolectric.buildActivity(FontActivity.class).setup().get(), "image_font_", 10));
    }

    @Test
    public void styleRowsStoreTheirNumberAndTheTickFollowsTheStoredStyle() {
        StyleActivity styles = Robolectric.buildActivity(StyleActivity.class).setup().get();
        // Style ticks are named check_style1 to check_style13, with no underscore, unlike the font
        // and sound ticks.
        assertEquals(1, ticked(styles, "check_style", 13));
        // Row 13 is the last row, so this also covers the top of the range.
        styles.findViewById(R.id.fragment_style13).performClick();
        assertEquals(13, SettingsStore.getInstance(app).getStyle());
        assertEquals(13, ticked(styles, "check_style", 13));
        assertEquals(13, ticked(Robolectric.buildActivity(StyleActivity.class).setup().get(), "check_style", 13));
    }

    @Test
    public void soundRowsStoreTheirNumberAndPlayTheirClipWithSoundOn() {
        // Every data source reports a 150 ms duration and a preparation delay of 0, so the
        // shadowed MediaPlayer can load R.raw.sound3 and reach STARTED without waiting.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
        // isSoundOn is a static flag. With it true, the tap plays the row's clip and builds no
        // soundDialog.
        CustomThemesActivity.isSoundOn = true;
        SoundActivity sounds = Robolectric.buildActivity(SoundActivity.class).setup().get();
        sounds.findViewById(R.id.fragment_sound3).performClick();
        assertEquals(3, SettingsStore.getInstance(app).getSound());
        assertEquals(3, ticked(sounds, "image_sound_", 10));
        assertEquals(R.raw.sound3, shadowOf(sounds.mediaPlayer).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(sounds.mediaPlayer).getState());
        assertNull(sounds.soundDialog);
        assertEquals(3, ticked(Robolectric.buildActivity(SoundActivity.class).setup().get(), "image_sound_", 10));
    }

    @Test
    public void withSoundOffTheSoundInfoDialogClosesOrLeadsToCustomThemes() {
        SoundActivity sounds = Robolectric.buildActivity(SoundActivity.class).setup().get();
        // The flag is not set here. The tap still stores 2, but it opens soundDialog instead of
        // playing.
        sounds.findViewById(R.id.fragment_sound2).performClick();
        assertEquals(2, SettingsStore.getInstance(app).getSound());
        assertTrue(sounds.soundDialog.isShowing());
        sounds.soundDialog.findViewById(R.id.close_sound).performClick();
        assertFalse(sounds.soundDialog.isShowing());

        // A second tap reopens the dialog. Its set_sound button finishes this screen and starts
        // CustomThemesActivity.
        sounds.findViewById(R.id.fragment_sound2).performClick();
        sounds.soundDialog.findViewById(R.id.set_sound).performClick();
        assertTrue(sounds.isFinishing());
        assertEquals(CustomThemesActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
