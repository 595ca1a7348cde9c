/*
 * Holds ad and policy settings read from JSON, with Moshi filling each field from the key named in
 * its @Json annotation.
 */
package designe.rkeyboa.rdtheme.parseclass;

import com.squareup.moshi.Json;

public class MainModel {
    @Json(name = "banner_ad")
    private String banner_ads;
    @Json(name = "interstitial_ad")
    private String inter_ads;
    @Json(name = "privacy_link")
    private String policy_link;
    @Json(name = "Success")
    private String success;
    /**
     * Leaves every field null, so any key missing from the JSON makes its getter return null.
     */
    public   MainModel(){

    }

    public String getBanner_ads() {
        return banner_ads;
    }

    public String getInter_ads() {
        return inter_ads;
    }

    public String getPolicy_link() {
        return policy_link;
    }

    public String getSuccess() {
        return success;
    }
}
