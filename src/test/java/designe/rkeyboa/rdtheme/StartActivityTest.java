/*
 * Checks the start screen. Banners appear only when a banner id is stored and the device is
 * online. Each entry opens its target: the keyboard screen, a share chooser, the store page, more
 * apps and the privacy link. On a device where no app answers those links, rate falls back to the
 * web store page and the policy link goes through a chooser.
 */
package designe.rkeyboa.rdtheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import designe.rkeyboa.rdtheme.activity.KeyboardActivity;
import designe.rkeyboa.rdtheme.activity.MoreAppsActivity;
import designe.rkeyboa.rdtheme.util.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class StartActivityTest extends AppTestBase {

    /**
     * Sums the children of the top and bottom banner containers, so one banner in each gives 2.
     */
    private int banners(StartActivity start) {
        return ((LinearLayout) start.findViewById(R.id.top_start)).getChildCount()
                + ((LinearLayout) start.findViewById(R.id.bottom_start)).getChildCount();
    }

    /**
     * The fixed screen size gives the layout real measurements, so the policy row's height and
     * bottom can be checked.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void bannersShowOnlineOnceABannerIdIsStored() {
        assertEquals(0, banners(Robolectric.buildActivity(StartActivity.class).setup().get()));
        new PrefsStore(app).setBannerAdId("banner-rdtheme-1");
        StartActivity withBanners = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(2, banners(withBanners));
        View screen = withBanners.findViewById(android.R.id.content);
        View policy = withBanners.findViewById(R.id.policyRelative);
        // With both banners shown, the policy row must keep a height and end inside the content
        // view.
        assertTrue(policy.getHeight() > 0 && policy.getBottom() <= screen.getHeight());
        // Offline, the same stored id adds no banners.
        goOffline();
        assertEquals(0, banners(Robolectric.buildActivity(StartActivity.class).setup().get()));
    }

    @Test
    public void entriesOpenKeyboardShareRateMoreAppsAndPolicy() {
        new PrefsStore(app).setPrivacyLink("https://example.com/rdtheme/privacy");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The share text and the store page both carry the app's own package.
        String storeLink = "play.google.com/store/apps/details?id=designe.rkeyboa.rdtheme";

        start.findViewById(R.id.img_start).performClick();
        assertEquals(KeyboardActivity.class.getName(), nextStarted().getComponent().getClassName());

        start.findViewById(R.id.shareRelative).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text sits in the intent wrapped by the chooser.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(app.getString(R.string.app_name)));
        assertTrue(text.contains(storeLink));

        start.findViewById(R.id.rateRelative).performClick();
        assertEquals("market://details?id=designe.rkeyboa.rdtheme", nextStarted().getDataString());

        start.findViewById(R.id.moreRelative).performClick();
        assertEquals(MoreAppsActivity.class.getName(), nextStarted().getComponent().getClassName());

        start.findViewById(R.id.policyRelative).performClick();
        assertEquals("https://example.com/rdtheme/privacy", nextStarted().getDataString());
    }

    @Test
    public void rateOpensTheWebStoreAndPolicyTheChooserWhereNoAppAnswersTheirLinks() {
        // Only http view links and the chooser resolve, and activity checking is on, so the market
        // link finds no handler.
        noStoreApp();
        new PrefsStore(app).setPrivacyLink("https://example.com/rdtheme/privacy");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.rateRelative).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=designe.rkeyboa.rdtheme", nextStarted().getDataString());

        start.findViewById(R.id.policyRelative).performClick();
        // The browser filter takes http only, so nothing answers this https link directly and a
        // chooser wrapping it is expected.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://example.com/rdtheme/privacy",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }
}
