/*
 * Tests for ThemesListActivity's RecyclerView of ten themes. Only the stored theme shows a visible
 * check, and tapping a row's icon stores that theme and opens CustomThemesActivity. row looks rows
 * up by adapter position through findViewHolderForAdapterPosition, which returns null for rows not
 * laid out, so these tests only touch rows bound on screen.
 */
package designe.rkeyboa.rdtheme.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import designe.rkeyboa.rdtheme.AppTestBase;
import designe.rkeyboa.rdtheme.R;
import designe.rkeyboa.rdtheme.storage.SettingsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ThemesListActivityTest extends AppTestBase {

    private static View row(ThemesListActivity themes, int position) {
        return ((RecyclerView) themes.findViewById(R.id.rvMessages)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static int tick(ThemesListActivity themes, int position) {
        // Gives the row's check visibility: VISIBLE for the stored theme and INVISIBLE for the
        // others.
        return row(themes, position).findViewById(R.id.check).getVisibility();
    }

    @Test
    public void listsTenThemesWithTheStoredOneTicked() {
        ThemesListActivity themes = Robolectric.buildActivity(ThemesListActivity.class).setup().get();
        assertEquals(10, ((RecyclerView) themes.findViewById(R.id.rvMessages)).getAdapter().getItemCount());
        // Titles count from 1, so position 0 reads Theme No :- 1.
        assertEquals("Theme No :- 1", ((TextView) row(themes, 0).findViewById(R.id.tvText)).getText().toString());
        assertEquals(View.VISIBLE, tick(themes, 0));
        assertEquals(View.INVISIBLE, tick(themes, 1));
    }

    @Test
    public void tappingAThemeIconStoresItsNumberAndOpensCustomThemes() {
        ThemesListActivity themes = Robolectric.buildActivity(ThemesListActivity.class).setup().get();
        row(themes, 2).findViewById(R.id.themes_icon_test).performClick();
        // Positions are 0-based while stored theme numbers are 1-based, so position 2 stores 3.
        assertEquals(3, SettingsStore.getInstance(app).getSelectedTheme());
        assertEquals(CustomThemesActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("SET THEME FINISH!", ShadowToast.getTextOfLatestToast());

        // A rebuilt list moves the check to position 2 (stored theme 3) and clears it from
        // position 0.
        ThemesListActivity again = Robolectric.buildActivity(ThemesListActivity.class).setup().get();
        assertEquals(View.INVISIBLE, tick(again, 0));
        assertEquals(View.VISIBLE, tick(again, 2));
    }
}
