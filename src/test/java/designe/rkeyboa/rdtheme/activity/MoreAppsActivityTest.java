/*
 * Tests for MoreAppsActivity, which asks the settings server for other apps and shows their logos
 * in a grid. The success path needs startServer and polls with idleUntil, because the list and its
 * logos arrive asynchronously. The other two tests cover a server that does not answer and having
 * no network.
 */
package designe.rkeyboa.rdtheme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.GridView;
import android.widget.ImageView;

import designe.rkeyboa.rdtheme.AppTestBase;
import designe.rkeyboa.rdtheme.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MoreAppsActivityTest extends AppTestBase {

    @Test
    public void showsTheOtherAppsLogosAndATapOpensThatAppsLinkOrItsWebStorePage() throws Exception {
        startServer();
        MoreAppsActivity more = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        GridView grid = (GridView) more.findViewById(R.id.gridView);
        idleUntil(() -> grid.getAdapter() != null);
        // The server leaves out the row of the package that posted, so these three entries are the
        // other apps in its apps.tsv.
        assertEquals(3, grid.getAdapter().getCount());

        // The grid has no window in the test, so it is measured and laid out by hand to create its
        // three children. The wait then lasts until the third logo has loaded.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        idleUntil(() -> grid.getChildCount() == 3
                && ((ImageView) grid.getChildAt(2).findViewById(R.id.image)).getDrawable() != null);

        // Position 1 is the second app. With a store app present, its link opens as a market URI.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("market://details?id=com.example.weather", nextStarted().getDataString());

        // After noStoreApp, the same tap falls back to that package's web store page.
        noStoreApp();
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("http://play.google.com/store/apps/details?id=com.example.weather", nextStarted().getDataString());
    }

    @Test
    public void serverDownClosesTheLoadingDialogAndShowsSomethingWrong() throws Exception {
        // No server is started, so the request fails, the loading dialog is dismissed, and an
        // error is toasted.
        Robolectric.buildActivity(MoreAppsActivity.class).setup();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Something Wrong...", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void offlineSaysTheNetworkIsNotAvailable() {
        goOffline();
        MoreAppsActivity more = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        // Offline, the grid never gets an adapter. This toast's capitals differ from the other
        // screens' network message.
        assertEquals("Network is not Available", ShadowToast.getTextOfLatestToast());
        assertNull(((GridView) more.findViewById(R.id.gridView)).getAdapter());
    }
}
