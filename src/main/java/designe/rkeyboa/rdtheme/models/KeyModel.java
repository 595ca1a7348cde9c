/*
 * Holds one listed app's name, package, store link and logo URL as plain string fields, each
 * filled by its own setter; nothing checks them, so a field stays null until its setter runs.
 */
package designe.rkeyboa.rdtheme.models;

/**
 * One app of the more-apps list: its name, package, store link and logo URL.
 */
public class KeyModel {
    private String appName;
    private String packName;
    private String appLink;
    private String appLogo;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }
}
