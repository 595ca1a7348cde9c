/*
 * Reads and writes string settings (ad IDs, a themes key, a privacy link, and the config text) in
 * a private preferences file named after the app package. Each getter returns "" when its key is
 * missing, and each setter commits at once.
 */
package designe.rkeyboa.rdtheme.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    private Context context;
    private SharedPreferences prefs;

    private String privacyLink = "privacy_link";
    private String bannerAdId = "banner_adsId";
    private String interstitialAdId = "inter_adsId";

    private String themesKey = "key_themes";
    private String config = "config";

    public PrefsStore(Context context) {
        this.context = context;
        // Named after the package, so it is separate from the "Keyboard" file that
        // WordsForNumberActivity uses.
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public String getBannerAdId() {
        // Returns "" when the ID was never set; WordsForNumberActivity reads that value as "show
        // no banner".
        return prefs.getString(bannerAdId, "");
    }

    public void setBannerAdId(String value) {
        // commit writes synchronously and blocks until the value is on disk.
        prefs.edit().putString(bannerAdId, value).commit();
    }

    public String getInterstitialAdId() {
        return prefs.getString(interstitialAdId, "");
    }

    public void setInterstitialAdId(String value) {
        prefs.edit().putString(interstitialAdId, value).commit();
    }


    public String getThemesKey() {
        return prefs.getString(themesKey, "");
    }

    public void setThemesKey(String value) {
        prefs.edit().putString(themesKey, value).commit();
    }

    public String getPrivacyLink() {
        return prefs.getString(privacyLink, "");
    }

    public void setPrivacyLink(String value) {
        prefs.edit().putString(privacyLink, value).commit();
    }

    /**
     * The encrypted config text that SplashActivity saves on every start.
     */
    public void setConfig(String value) {
        // Stored with a synchronous commit, just like the other setters.
        prefs.edit().putString(config, value).commit();
    }

}
