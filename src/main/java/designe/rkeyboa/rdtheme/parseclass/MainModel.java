package designe.rkeyboa.rdtheme.parseclass;

import com.b.a.e;

public class MainModel {
    @e(a = "banner_ad")
    private String banner_ads;
    @e(a = "interstitial_ad")
    private String inter_ads;
    @e(a = "privacy_link")
    private String policy_link;
    @e(a = "Success")
    private String success;
    /**
     * No field is set or initialised here, so every getter returns null until something outside
     * this class assigns it.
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
