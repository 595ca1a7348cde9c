package designe.rkeyboa.rdtheme.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * The keyboard's settings: wizard state, launch counter, theme, colour, font, sound and style,
 * kept in the "Keyboard" preferences file beside the words for numbers.
 */
public class SettingsStore {
    private static SettingsStore instance;
    private SharedPreferences prefs;

    private SettingsStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("Keyboard", Context.MODE_PRIVATE);
    }

    /**
     * One instance per process, created on first call.
     */
    public static SettingsStore getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsStore(context);
        }
        return instance;
    }

    /**
     * The device's locale, for example "en_US".
     */
    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    private int get(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    private void put(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    /**
     * 1-based theme id; 0 until a theme is chosen.
     */
    public int getSelectedTheme() {
        return get("themes_id", 0);
    }

    public void setThemesId(int value) {
        put("themes_id", value);
    }

    /**
     * 0 until the set-up wizard is finished, then 1.
     */
    public int getFirst() {
        return get("first", 0);
    }

    public void setFirst(int value) {
        put("first", value);
    }

    /**
     * The wizard step to resume at; a first launch shows step 1.
     */
    public int getStep() {
        return get("step", 1);
    }

    public void setStep(int value) {
        put("step", value);
    }

    public int getCounters() {
        return get("counters", 0);
    }

    /**
     * Adds amount, which may be negative, to the launch counter.
     */
    public void incrementCounters(int amount) {
        put("counters", getCounters() + amount);
    }

    /**
     * 1 once the user has answered the rate prompt with no thanks.
     */
    public int getRateDismissed() {
        return get("rate_dismissed", 0);
    }

    public void setRateDismissed(int value) {
        put("rate_dismissed", value);
    }

    public int getInfo() {
        return get("info", 0);
    }

    public void setInfo(int value) {
        put("info", value);
    }

    /**
     * 0 until a key colour is chosen.
     */
    public int getColor() {
        return get("color", 0);
    }

    public void setColor(int value) {
        put("color", value);
    }

    public int getFont() {
        return get("font", 1);
    }

    public void setFont(int value) {
        put("font", value);
    }

    public int getSound() {
        return get("sound", 1);
    }

    public void setSound(int value) {
        put("sound", value);
    }

    public int getStyle() {
        return get("style", 1);
    }

    public void setStyle(int value) {
        put("style", value);
    }
}
