/*
 * Lets the user set the keyboard's key colour and reach the screens for style, font and sound,
 * with a live preview of one character and a swatch of the chosen colour. onCreate loads the saved
 * colour from SettingsStore, builds the views, adds a top banner and prepares an interstitial ad.
 * onResume rereads the saved style and font, so the preview follows changes made on the other
 * screens. Tapping font, style or sound records the wanted screen in selectedOption.
 * openOptionScreen then either opens it at once or first shows a loaded interstitial and opens the
 * screen when the ad closes.
 */
package designe.rkeyboa.rdtheme.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import designe.rkeyboa.rdtheme.R;
import designe.rkeyboa.rdtheme.baseclass.BaseActivity;
import designe.rkeyboa.rdtheme.storage.SettingsStore;
import designe.rkeyboa.rdtheme.util.NetworkChecker;
import designe.rkeyboa.rdtheme.util.PrefsStore;

import yuku.ambilwarna.AmbilWarnaDialog;

public class MoreOptionsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These are static, so their values outlive any single instance and are shared across the
     * process. styleIndex is refreshed from the stored settings in each onResume.
     */
    public static int soundIndex = 1, fontIndex = 1, styleIndex = 1;
    public static int defaultTextColor = Color.parseColor("#FFFFFFFF");
    /**
     * The last colour picked in this process, white until the picker's OK sets it. It is also the
     * fallback shown whenever the stored colour reads as 0.
     */
    public static int keyColor = Color.parseColor("#FFFFFFFF");
    SettingsStore themePrefs;
    Button backButton;
    Typeface typeface;
    int textColor;
    FrameLayout colorLayout, fontLayout, styleLayout, soundLayout;
    ImageView colorImage, styleImage;
    EditText previewEditText;
    InputMethodManager inputMethodManager;
    /**
     * Still 0 when setupViews runs from onCreate, so that first pass always uses the default bold
     * face. onResume, which follows onCreate, loads the stored font and reapplies it.
     */
    int fontStyle;
    TextView characterPreview;
    Animation clickAnimation;
    private Context context;
    private NetworkChecker connectionDetector;
    private PrefsStore adConfig;
    private InterstitialAd interstitialAd;
    private String adUnitId;
    /**
     * Which screen a tap asked for: 0 for style, 1 for font, 2 for sound, -1 for none.
     * openSelectedScreen starts nothing for any other value. The ad close callback reads it later,
     * so it must be set before openOptionScreen runs.
     */
    private int selectedOption = -1;
    /**
     * The interstitial listener sets this when a load fails and clears it when one succeeds.
     * showAdThenOpen uses it to decide whether to request a new ad.
     */
    private boolean adFailed = false;

    private void setupViews() {
        previewEditText = (EditText) findViewById(R.id.preview_more_options);
        // Asks for the soft keyboard on the preview field. SHOW_IMPLICIT marks the request as not
        // made explicitly by the user.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(previewEditText,
                InputMethodManager.SHOW_IMPLICIT);

        // Tap feedback for the option tiles: a fade to 40 percent opacity over 300 ms.
        clickAnimation = new AlphaAnimation(1.0f, 0.4f);
        clickAnimation.setDuration(300);

        // From here on, context is the application context. The banner and interstitial that
        // onCreate builds after this call are therefore created with it rather than with the
        // activity.
        context = getApplicationContext();
        characterPreview = (TextView) findViewById(R.id.character_a);

        // Values 1 to 10 pick one Open Sans face from the assets. 0 or any other value falls back
        // to bold, the same as 1.
        switch (fontStyle) {
            case 1:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf");
                break;
            case 2:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-BoldItalic.ttf");
                break;
            case 3:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-ExtraBold.ttf");
                break;
            case 4:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-ExtraBoldItalic.ttf");
                break;
            case 5:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Italic.ttf");
                break;
            case 6:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf");
                break;
            case 7:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-LightItalic.ttf");
                break;
            case 8:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
                break;
            case 9:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf");
                break;
            case 10:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-SemiboldItalic.ttf");
                break;
            default:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf");
        }
        characterPreview.setTypeface(typeface);
        characterPreview.setTextColor(textColor);

        styleImage = (ImageView) findViewById(R.id.style1_image);

        // Uses the static styleIndex as it stands: 1 in a new process, or the value the last
        // onResume read. Values 1 to 13 map to key drawables, and any other value gets the
        // drawable used for 1.
        switch (styleIndex) {
            case 1:
                styleImage.setBackgroundResource(R.drawable.themehover7_key);
                break;
            case 2:
                styleImage.setBackgroundResource(R.drawable.themehover6_key);
                break;
            case 3:
                styleImage.setBackgroundResource(R.drawable.themehover8_key);
                break;
            case 4:
                styleImage.setBackgroundResource(R.drawable.themehover9_key);
                break;
            case 5:
                styleImage.setBackgroundResource(R.drawable.themehover10_key);
                break;
            case 6:
                styleImage.setBackgroundResource(R.drawable.themehover11_key);
                break;
            case 7:
                styleImage.setBackgroundResource(R.drawable.themehover12_key);
                break;
            case 8:
                styleImage.setBackgroundResource(R.drawable.themehover13_key);
                break;
            case 9:
                styleImage.setBackgroundResource(R.drawable.themehover16_key);
                break;
            case 10:
                styleImage.setBackgroundResource(R.drawable.themehover17_key);
                break;
            case 11:
                styleImage.setBackgroundResource(R.drawable.themehover18_key);
                break;
            case 12:
                styleImage.setBackgroundResource(R.drawable.themehover19_key);
                break;
            case 13:
                styleImage.setBackgroundResource(R.drawable.themehover21_key);
                break;
            default:
                styleImage.setBackgroundResource(R.drawable.themehover7_key);

        }

        colorImage = (ImageView) findViewById(R.id.color_image);

        // A stored colour of 0 counts as none chosen, so the swatch shows keyColor instead.
        if (themePrefs.getColor() == 0) {
            colorImage.setBackgroundColor(keyColor);
        } else {
            colorImage.setBackgroundColor(themePrefs.getColor());
        }

        colorLayout = (FrameLayout) findViewById(R.id.key_color);
        colorLayout.setOnClickListener(this);
        fontLayout = (FrameLayout) findViewById(R.id.key_font);
        fontLayout.setOnClickListener(this);
        styleLayout = (FrameLayout) findViewById(R.id.key_style);
        styleLayout.setOnClickListener(this);
        soundLayout = (FrameLayout) findViewById(R.id.key_sound_frame);
        soundLayout.setOnClickListener(this);

        backButton = (Button) findViewById(R.id.b_back);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Acts only when the network is available; without it a toast appears and no screen opens.
     * With an interstitial unit ID it takes the ad path, otherwise it goes straight to the chosen
     * screen.
     */
    private void openOptionScreen() {
        if (connectionDetector.isNetworkAvailable()) {
            if (!adUnitId.equalsIgnoreCase("")) {
                showAdThenOpen();
            } else {
                openSelectedScreen();
            }
        } else {
            Toast.makeText(getApplicationContext(), "network is not available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Maps selectedOption to its target activity. Any value other than 0, 1 or 2 returns without
     * starting anything.
     */
    private void openSelectedScreen() {
        Intent intent;
        if (selectedOption == 0) {
            intent = new Intent(getApplicationContext(), StyleActivity.class);
        } else if (selectedOption == 1) {
            intent = new Intent(getApplicationContext(), FontActivity.class);

        }
        else if(selectedOption==2){
            intent = new Intent(getApplicationContext(), SoundActivity.class);

        }
        else {
            return;
        }
        startActivity(intent);
    }

    /**
     * Builds a fresh interstitial for the stored unit ID. Closing a shown ad queues the next ad
     * and opens the screen picked before the ad was shown, so on the ad path navigation happens
     * here rather than in showAdThenOpen. Load results toggle adFailed.
     */
    private InterstitialAd createInterstitialAd() {
        InterstitialAd interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(adConfig.getInterstitialAdId());
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestInterstitialAd();
                openSelectedScreen();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adFailed = true;
            }

            @Override
            public void onAdLoaded() {
                adFailed = false;
            }
        });
        return interstitial;
    }

    private void loadInterstitialAd() {
        if (!adUnitId.equalsIgnoreCase("")) {
            try {
                // Skips the request while one is still loading or an ad is already waiting, so
                // repeated calls do not stack up loads.
                if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();

                    interstitialAd.loadAd(adRequest);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A loaded ad is shown, and the screen then opens from onAdClosed. Otherwise the screen opens
     * at once, and a new ad is requested first only if the last load failed. A load still in
     * progress is left alone.
     */
    private void showAdThenOpen() {
        if (!adUnitId.equalsIgnoreCase("")) {
            try {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    if (adFailed) {
                        requestInterstitialAd();
                    }
                    openSelectedScreen();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces interstitialAd with a new instance, with its own listener, each time, and starts
     * loading it.
     */
    private void requestInterstitialAd() {
        if (!adUnitId.equalsIgnoreCase("")) {
            try {
                interstitialAd = createInterstitialAd();
                loadInterstitialAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_back:
                v.startAnimation(clickAnimation);
                onBackPressed();
                break;

            case R.id.key_color:
                v.startAnimation(clickAnimation);
                // The picker opens at keyColor, the last colour picked in this process, not at the
                // stored colour.
                AmbilWarnaDialog colorPickerDialog = new AmbilWarnaDialog(this,
                        keyColor, true,
                        new AmbilWarnaDialog.OnAmbilWarnaListener() {
                            @Override
                            public void onCancel(AmbilWarnaDialog dialog) {

                            }

                            @Override
                            public void onOk(AmbilWarnaDialog dialog, int color) {
                                // keyColor, textColor and the stored setting all take the picked
                                // colour, so the preview and the next onResume agree. Picking 0,
                                // fully transparent black, stores 0, which reads back as none
                                // chosen. The swatch then shows keyColor, which is that same 0.
                                keyColor = color;
                                textColor = keyColor;

                                themePrefs.setColor(keyColor);
                                if (themePrefs.getColor() == 0) {
                                    colorImage.setBackgroundColor(keyColor);
                                } else {
                                    colorImage.setBackgroundColor(themePrefs.getColor());
                                }
                                characterPreview.setTextColor(keyColor);
                                // The keyboard is asked for again on the preview field after OK is
                                // pressed.
                                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputMethodManager.showSoftInput(previewEditText,
                                        InputMethodManager.SHOW_IMPLICIT);
                            }
                        });
                colorPickerDialog.show();

                break;

            case R.id.key_font:
                v.startAnimation(clickAnimation);
                // Each of the three tiles sets selectedOption before openOptionScreen, which may
                // delay the launch until an ad closes.
                selectedOption = 1;
                openOptionScreen();
                break;

            case R.id.key_style:
                v.startAnimation(clickAnimation);
                selectedOption = 0;
                openOptionScreen();
                break;

            case R.id.key_sound_frame:
                v.startAnimation(clickAnimation);
                selectedOption = 2;
                openOptionScreen();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_options);
        getSupportActionBar().hide();

        context = this;
        connectionDetector = new NetworkChecker(context);
        adConfig = new PrefsStore(context);
        themePrefs = SettingsStore.getInstance(MoreOptionsActivity.this);
        // As for the colour swatch, a stored 0 means none was chosen, so keyColor is used.
        textColor = themePrefs.getColor() == 0 ? keyColor : themePrefs.getColor();

        // Used only as the parent of the banner below.
        LinearLayout topLayout = (LinearLayout) findViewById(R.id.top_more_opt);

        setupViews();

        // The banner is added only with a network and a non-empty banner unit ID.
        if (connectionDetector.isNetworkAvailable()) {
            if (!adConfig.getBannerAdId().equalsIgnoreCase("")) {


                AdView adView = new AdView(context);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(adConfig.getBannerAdId());

                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

                adView.loadAd(adRequestBuilder.build());

                topLayout.addView(adView);
            }
        }

        // openOptionScreen and the ad helpers compare adUnitId with the empty string, so it has to
        // be assigned here. An empty ID disables the interstitial path, and taps then open screens
        // directly.
        adUnitId = adConfig.getInterstitialAdId();
        if (!adUnitId.equalsIgnoreCase("")) {
            try {
                interstitialAd = createInterstitialAd();
                loadInterstitialAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
     super.onResume();
        // Runs after onCreate and again on each return, for example from StyleActivity. The stored
        // style replaces the static value and the swatch is redrawn.
        styleIndex = themePrefs.getStyle();
        switch (styleIndex) {
            case 1:
                styleImage.setBackgroundResource(R.drawable.themehover7_key);
                break;
            case 2:
                styleImage.setBackgroundResource(R.drawable.themehover6_key);
                break;
            case 3:
                styleImage.setBackgroundResource(R.drawable.themehover8_key);
                break;
            case 4:
                styleImage.setBackgroundResource(R.drawable.themehover9_key);
                break;
            case 5:
                styleImage.setBackgroundResource(R.drawable.themehover10_key);
                break;
            case 6:
                styleImage.setBackgroundResource(R.drawable.themehover11_key);
                break;
            case 7:
                styleImage.setBackgroundResource(R.drawable.themehover12_key);
                break;
            case 8:
                styleImage.setBackgroundResource(R.drawable.themehover13_key);
                break;
            case 9:
                styleImage.setBackgroundResource(R.drawable.themehover16_key);
                break;
            case 10:
                styleImage.setBackgroundResource(R.drawable.themehover17_key);
                break;
            case 11:
                styleImage.setBackgroundResource(R.drawable.themehover18_key);
                break;
            case 12:
                styleImage.setBackgroundResource(R.drawable.themehover19_key);
                break;
            case 13:
                styleImage.setBackgroundResource(R.drawable.themehover21_key);
                break;
            default:
                styleImage.setBackgroundResource(R.drawable.themehover7_key);

        }

        colorImage = (ImageView) findViewById(R.id.color_image);

        // Same rule as in setupViews: a stored 0 shows keyColor.
        if (themePrefs.getColor() == 0) {
            colorImage.setBackgroundColor(keyColor);
        } else {
            colorImage.setBackgroundColor(themePrefs.getColor());
        }

        // Reads the stored font each time, replacing the 0 that setupViews used.
        fontStyle = themePrefs.getFont();

        switch (fontStyle) {
            case 1:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf");
                break;
            case 2:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-BoldItalic.ttf");
                break;
            case 3:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-ExtraBold.ttf");
                break;
            case 4:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-ExtraBoldItalic.ttf");
                break;
            case 5:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Italic.ttf");
                break;
            case 6:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf");
                break;
            case 7:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-LightItalic.ttf");
                break;
            case 8:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
                break;
            case 9:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf");
                break;
            case 10:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-SemiboldItalic.ttf");
                break;
            default:
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf");
        }

        characterPreview.setTypeface(typeface);
        // textColor is read in onCreate and follows the colour picker.
        characterPreview.setTextColor(textColor);
    }
}
