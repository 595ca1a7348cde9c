/*
 * Lets the user choose one of ten typefaces for keyboard text and marks the current choice on
 * screen. onCreate inflates the layout, binds the ten clickable rows through initViews and, when a
 * network is reachable and a banner unit ID is stored, adds a banner ad at the top. Each time the
 * screen starts, onStart loads the ten OpenSans faces from assets, draws each row's sample in its
 * own face, and sets the row marks from the value that fontPrefs returns. A row click saves that
 * row's number (1 to 10) through fontPrefs.setFont, moves the mark to that row and asks for the
 * soft keyboard over the preview field. The row number is the only link between a row, its face
 * and the stored value.
 */
package designe.rkeyboa.rdtheme.activity;

import android.content.Context;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import designe.rkeyboa.rdtheme.R;
import designe.rkeyboa.rdtheme.storage.SettingsStore;
import designe.rkeyboa.rdtheme.util.NetworkChecker;
import designe.rkeyboa.rdtheme.util.PrefsStore;
import designe.rkeyboa.rdtheme.baseclass.BaseActivity;

/**
 * Every view field is set in initViews, and fadeAnimation and the typefaces are set in onStart, so
 * none of them can be used before those methods run.
 */
public class FontActivity extends BaseActivity implements View.OnClickListener {
    EditText previewEditText;
    Button backButton;
    /**
     * The ten clickable rows; frame n holds the sample text and mark for font n.
     */
    FrameLayout fontFrame1, fontFrame2, fontFrame3, fontFrame4, fontFrame5, fontFrame6, fontFrame7, fontFrame8, fontFrame9, fontFrame10;
    /**
     * Sample labels; each one is drawn in the face it stands for, so the row shows what the font
     * looks like.
     */
    TextView fontText1, fontText2, fontText3, fontText4, fontText5, fontText6, fontText7, fontText8, fontText9, fontText10;
    /**
     * Per-row marks; the selected row shows R.drawable.accept1 and every other row shows
     * R.drawable.accept.
     */
    ImageView fontImage1, fontImage2, fontImage3, fontImage4, fontImage5, fontImage6, fontImage7, fontImage8, fontImage9, fontImage10;
    /**
     * Fetched again on each row click rather than once in onCreate.
     */
    InputMethodManager inputMethodManager;
    /**
     * Loaded from assets in onStart and used only to style the sample labels.
     */
    Typeface boldTypeface, boldItalicTypeface, extraBoldTypeface, extraBoldItalicTypeface, italicTypeface, lightTypeface, lightItalicTypeface, regularTypeface, semiboldTypeface, semiboldItalicTypeface;
    /**
     * Holds the chosen font number: onClick writes it and onStart reads it back to place the mark.
     */
    SettingsStore fontPrefs;
    /**
     * Created in onStart and started on the clicked row in onClick; clicks only arrive once the
     * screen is visible, so it is set by then.
     */
    Animation fadeAnimation;
    private NetworkChecker networkChecker;
    private PrefsStore adUnitStore;
    /**
     * Holds the activity in onCreate, where it builds the network checker, the store and the
     * AdView, and is replaced by the application context in onStart.
     */
    private Context context;

    /**
     * Binds every widget by ID, so it has to run after setContentView; calling it earlier would
     * leave every field null. Only the back button and the ten frames get this activity as their
     * click listener, so taps on a label or mark are handled only if they reach the enclosing
     * frame.
     */
    private void initViews() {
        previewEditText = (EditText) findViewById(R.id.preview_test_font);
        backButton = (Button) findViewById(R.id.b_back_font);
        fontFrame1 = (FrameLayout) findViewById(R.id.fragment_font1);
        fontFrame2 = (FrameLayout) findViewById(R.id.fragment_font2);
        fontFrame3 = (FrameLayout) findViewById(R.id.fragment_font3);
        fontFrame4 = (FrameLayout) findViewById(R.id.fragment_font4);
        fontFrame5 = (FrameLayout) findViewById(R.id.fragment_font5);
        fontFrame6 = (FrameLayout) findViewById(R.id.fragment_font6);
        fontFrame7 = (FrameLayout) findViewById(R.id.fragment_font7);
        fontFrame8 = (FrameLayout) findViewById(R.id.fragment_font8);
        fontFrame9 = (FrameLayout) findViewById(R.id.fragment_font9);
        fontFrame10 = (FrameLayout) findViewById(R.id.fragment_font10);

        fontImage1 = (ImageView) findViewById(R.id.image_font_1);
        fontImage2 = (ImageView) findViewById(R.id.image_font_2);
        fontImage3 = (ImageView) findViewById(R.id.image_font_3);
        fontImage4 = (ImageView) findViewById(R.id.image_font_4);
        fontImage5 = (ImageView) findViewById(R.id.image_font_5);
        fontImage6 = (ImageView) findViewById(R.id.image_font_6);
        fontImage7 = (ImageView) findViewById(R.id.image_font_7);
        fontImage8 = (ImageView) findViewById(R.id.image_font_8);
        fontImage9 = (ImageView) findViewById(R.id.image_font_9);
        fontImage10 = (ImageView) findViewById(R.id.image_font_10);


        fontText1 = (TextView) findViewById(R.id.font_1);
        fontText2 = (TextView) findViewById(R.id.font_2);
        fontText3 = (TextView) findViewById(R.id.font_3);
        fontText4 = (TextView) findViewById(R.id.font_4);
        fontText5 = (TextView) findViewById(R.id.font_5);
        fontText6 = (TextView) findViewById(R.id.font_6);
        fontText7 = (TextView) findViewById(R.id.font_7);
        fontText8 = (TextView) findViewById(R.id.font_8);
        fontText9 = (TextView) findViewById(R.id.font_9);
        fontText10 = (TextView) findViewById(R.id.font_10);


        backButton.setOnClickListener(this);
        fontFrame1.setOnClickListener(this);
        fontFrame2.setOnClickListener(this);
        fontFrame3.setOnClickListener(this);
        fontFrame4.setOnClickListener(this);
        fontFrame5.setOnClickListener(this);
        fontFrame6.setOnClickListener(this);
        fontFrame7.setOnClickListener(this);
        fontFrame8.setOnClickListener(this);
        fontFrame9.setOnClickListener(this);
        fontFrame10.setOnClickListener(this);

    }

    /**
     * Only hands off to the default behaviour, which finishes the activity; the back button in the
     * layout reaches here through onClick.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Handles the back button and the ten font rows. A row click fades the row, stores its number,
     * sets the marks so that exactly one row is selected, then falls through to the keyboard
     * request after the switch. The back button and any other view return early, so they never
     * bring up the keyboard.
     */
    @Override
    public void onClick(View v) {
        // The case order is not meaningful: a switch jumps straight to the matching ID, so placing
        // row 10 before row 2 changes nothing.
        switch (v.getId()) {
            case R.id.b_back_font:
                onBackPressed();
                return;

            // Example: tapping the first row stores 1, gives fontImage1 the accept1 mark and
            // resets images 2 to 10 to accept. Each case writes all ten images, so no earlier mark
            // is left behind.
            case R.id.fragment_font1:
                // The alpha animation does not keep its end state, so the row dims to 40 percent
                // over 300 ms and then shows at full opacity again.
                v.startAnimation(fadeAnimation);
                fontPrefs.setFont(1);
                fontImage1.setImageResource(R.drawable.accept1);
                fontImage2.setImageResource(R.drawable.accept);
                fontImage3.setImageResource(R.drawable.accept);
                fontImage4.setImageResource(R.drawable.accept);
                fontImage5.setImageResource(R.drawable.accept);
                fontImage6.setImageResource(R.drawable.accept);
                fontImage7.setImageResource(R.drawable.accept);
                fontImage8.setImageResource(R.drawable.accept);
                fontImage9.setImageResource(R.drawable.accept);
                fontImage10.setImageResource(R.drawable.accept);
                break;


            // Row 10 stores 10, the highest value onStart maps to a row of its own.
            case R.id.fragment_font10:
                v.startAnimation(fadeAnimation);
                fontPrefs.setFont(10);
                fontImage1.setImageResource(R.drawable.accept);
                fontImage2.setImageResource(R.drawable.accept);
                fontImage3.setImageResource(R.drawable.accept);
                fontImage4.setImageResource(R.drawable.accept);
                fontImage5.setImageResource(R.drawable.accept);
                fontImage6.setImageResource(R.drawable.accept);
                fontImage7.setImageResource(R.drawable.accept);
                fontImage8.setImageResource(R.drawable.accept);
                fontImage9.setImageResource(R.drawable.accept);
                fontImage10.setImageResource(R.drawable.accept1);
                break;


            case R.id.fragment_font2:
                v.startAnimation(fadeAnimation);
                fontPrefs.setFont(2);
                fontImage1.setImageResource(R.drawable.accept);
                fontImage2.setImageResource(R.drawable.accept1);
                fontImage3.setImageResource(R.drawable.accept);
                fontImage4.setImageResource(R.drawable.accept);
                fontImage5.setImageResource(R.drawable.accept);
                fontImage6.setImageResource(R.drawable.accept);
                fontImage7.setImageResource(R.drawable.accept);
                fontImage8.setImageResource(R.drawable.accept);
                fontImage9.setImageResource(R.drawable.accept);
                fontImage10.setImageResource(R.drawable.accept);
                break;

            case R.id.fragment_font3:
                v.startAnimation(fadeAnimation);
                fontPrefs.setFont(3);
                fontImage1.setImageResource(R.drawable.accept);
                fontImage2.setImageResource(R.drawable.accept);
                fontImage3.setImageResource(R.drawable.accept1);
                fontImage4.setImageResource(R.drawable.accept);
                fontImage5.setImageResource(R.drawable.accept);
                fontImage6.setImageResource(R.drawable.accept);
                fontImage7.setImageResource(R.drawable.accept);
                fontImage8.setImageResource(R.drawable.accept);
                fontImage9.setImageResource(R.drawable.accept);
                fontImage10.setImageResource(R.drawable.accept);
                break;

            case R.id.fragment_font4:
                v.startAnimation(fadeAnimation);
                fontPrefs.setFont(4);
                fontImage1.setImageResource(R.drawable.accept);
                fontImage2.setImageResource(R.drawable.accept);
                fontImage3.setImageResource(R.drawable.accept);
                fontImage4.setImageResource(R.drawable.accept1);
                fontImage5.setImageResource(R.drawable.accept);
                fontImage6.setImageResource(R.drawable.accept);
                fontImage7.setImageResource(R.drawable.accept);
                fontImage8.setImageResource(R.drawable.accept);
                fontImage9.setImageResource(R.drawable.accept);
                fontImage10.setImageResource(R.drawable.accept);
                break;

            case R.id.fragment_font5:
                v.startAnimation(fadeAnimation);
                fontPrefs.setFont(5);
                fontImage1.setImageResource(R.drawable.accept);
                fontImage2.setImageResource(R.drawable.accept);
                fontImage3.setImageResource(R.drawable.accept);
                fontImage4.setImageResource(R.drawable.accept);
                fontImage5.setImageResource(R.drawable.accept1);
                fontImage6.setImageResource(R.drawable.accept);
                fontImage7.setImageResource(R.drawable.accept);
                fontImage8.setImageResource(R.drawable.accept);
                fontImage9.setImageResource(R.drawable.accept);
                fontImage10.setImageResource(R.drawable.accept);
                break;

            case R.id.fragment_font6:
                v.startAnimation(fadeAnimation);
                fontPrefs.setFont(6);
                fontImage1.setImageResource(R.drawable.accept);
                fontImage2.setImageResource(R.drawable.accept);
                fontImage3.setImageResource(R.drawable.accept);
                fontImage4.setImageResource(R.drawable.accept);
                fontImage5.setImageResource(R.drawable.accept);
                fontImage6.setImageResource(R.drawable.accept1);
                fontImage7.setImageResource(R.drawable.accept);
                fontImage8.setImageResource(R.drawable.accept);
                fontImage9.setImageResource(R.drawable.accept);
                fontImage10.setImageResource(R.drawable.accept);
                break;

            case R.id.fragment_font7:
                v.startAnimation(fadeAnimation);
                fontPrefs.setFont(7);
                fontImage1.setImageResource(R.drawable.accept);
                fontImage2.setImageResource(R.drawable.accept);
                fontImage3.setImageResource(R.drawable.accept);
                fontImage4.setImageResource(R.drawable.accept);
                fontImage5.setImageResource(R.drawable.accept);
                fontImage6.setImageResource(R.drawable.accept);
                fontImage7.setImageResource(R.drawable.accept1);
                fontImage8.setImageResource(R.drawable.accept);
                fontImage9.setImageResource(R.drawable.accept);
                fontImage10.setImageResource(R.drawable.accept);
                break;

            case R.id.fragment_font8:
                v.startAnimation(fadeAnimation);
                fontPrefs.setFont(8);
                fontImage1.setImageResource(R.drawable.accept);
                fontImage2.setImageResource(R.drawable.accept);
                fontImage3.setImageResource(R.drawable.accept);
                fontImage4.setImageResource(R.drawable.accept);
                fontImage5.setImageResource(R.drawable.accept);
                fontImage6.setImageResource(R.drawable.accept);
                fontImage7.setImageResource(R.drawable.accept);
                fontImage8.setImageResource(R.drawable.accept1);
                fontImage9.setImageResource(R.drawable.accept);
                fontImage10.setImageResource(R.drawable.accept);
                break;

            case R.id.fragment_font9:
                v.startAnimation(fadeAnimation);
                fontPrefs.setFont(9);
                fontImage1.setImageResource(R.drawable.accept);
                fontImage2.setImageResource(R.drawable.accept);
                fontImage3.setImageResource(R.drawable.accept);
                fontImage4.setImageResource(R.drawable.accept);
                fontImage5.setImageResource(R.drawable.accept);
                fontImage6.setImageResource(R.drawable.accept);
                fontImage7.setImageResource(R.drawable.accept);
                fontImage8.setImageResource(R.drawable.accept);
                fontImage9.setImageResource(R.drawable.accept1);
                fontImage10.setImageResource(R.drawable.accept);
                break;

            // Clicks from views other than the back button and the ten rows leave the stored font
            // and marks as they are.
            default:
                return;
        }
        // Brings up the soft keyboard over the preview field after a font change so the user can
        // type there. SHOW_IMPLICIT only asks for the keyboard; the system may decline to show it.
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(previewEditText, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * Setup runs here once per activity instance, while the typefaces and marks are rebuilt in
     * onStart on every start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font);
        // The screen hides the support action bar and uses its own back button instead.
        getSupportActionBar().hide();


        context = FontActivity.this;


        networkChecker = new NetworkChecker(context);
        adUnitStore = new PrefsStore(context);
        // The same SettingsStore instance serves both the write in onClick and the read in
        // onStart.
        fontPrefs = SettingsStore.getInstance(this);

        // Container that receives the banner, if one is added.
        LinearLayout top = (LinearLayout) findViewById(R.id.top_font);

        // Must come after setContentView, because it looks up views in the inflated layout.
        initViews();

        // The banner is built only when both checks pass; otherwise the top container is left
        // without an ad and no request is made.
        if (networkChecker.isNetworkAvailable() && !adUnitStore.getBannerAdId().equalsIgnoreCase("")) {
            AdView adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            // The unit ID is read from the store again rather than reused from the check above.
            adView.setAdUnitId(adUnitStore.getBannerAdId());

            // A default request with no extra targeting options; loadAd starts the load, and the
            // view is then added to the container.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            top.addView(adView);

        }
    }

    /**
     * Runs on the first start and again each time the activity comes back into view, so the
     * samples and the mark always follow the value currently stored in fontPrefs.
     */
    @Override
    public void onStart() {
        super.onStart();

        // From here on the context field holds the application context, which is only used to
        // reach the asset manager.
        context = getApplicationContext();

        // Goes from fully opaque to 40 percent opacity; a new instance is built on each start and
        // shared by all rows.
        fadeAnimation = new AlphaAnimation(1.0f, 0.4f);
        fadeAnimation.setDuration(300);

        // The array order defines the rows. Row n's sample uses fontFiles[n-1]; for example,
        // row 8 shows OpenSans-Regular.ttf, the value stored as 8.
        String fontFiles[] = {"OpenSans-Bold.ttf", "OpenSans-BoldItalic.ttf", "OpenSans-ExtraBold.ttf", "OpenSans-ExtraBoldItalic.ttf", "OpenSans-Italic.ttf", "OpenSans-Light.ttf", "OpenSans-LightItalic.ttf", "OpenSans-Regular.ttf", "OpenSans-Semibold.ttf", "OpenSans-SemiboldItalic.ttf"};


        // Each path is the fonts folder plus a name from fontFiles, for example
        // "fonts/OpenSans-Bold.ttf" for index 0.
        boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFiles[0]);
        boldItalicTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFiles[1]);
        extraBoldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFiles[2]);
        extraBoldItalicTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFiles[3]);
        italicTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFiles[4]);
        lightTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFiles[5]);
        lightItalicTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFiles[6]);
        regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFiles[7]);
        semiboldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFiles[8]);
        semiboldItalicTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFiles[9]);


        // fontText1 to fontText10 take the typefaces in the same order as fontFiles, keeping
        // row n in step with stored value n.
        fontText1.setTypeface(boldTypeface);
        fontText2.setTypeface(boldItalicTypeface);
        fontText3.setTypeface(extraBoldTypeface);
        fontText4.setTypeface(extraBoldItalicTypeface);
        fontText5.setTypeface(italicTypeface);
        fontText6.setTypeface(lightTypeface);
        fontText7.setTypeface(lightItalicTypeface);
        fontText8.setTypeface(regularTypeface);
        fontText9.setTypeface(semiboldTypeface);
        fontText10.setTypeface(semiboldItalicTypeface);

        // Clear every mark first so the switch below can set exactly one row without knowing which
        // one was marked before.
        fontImage1.setImageResource(R.drawable.accept);
        fontImage2.setImageResource(R.drawable.accept);
        fontImage3.setImageResource(R.drawable.accept);
        fontImage4.setImageResource(R.drawable.accept);
        fontImage5.setImageResource(R.drawable.accept);
        fontImage6.setImageResource(R.drawable.accept);
        fontImage7.setImageResource(R.drawable.accept);
        fontImage8.setImageResource(R.drawable.accept);
        fontImage9.setImageResource(R.drawable.accept);
        fontImage10.setImageResource(R.drawable.accept);

        // Unknown stored values fall back to marking the first font
        switch (fontPrefs.getFont()) {
            // Case 1 and default share one body. Example: a stored 4 marks only fontImage4, while
            // a stored 0 or 11 marks fontImage1.
            case 1:
            default:
                fontImage1.setImageResource(R.drawable.accept1);
                break;
            case 2:
                fontImage2.setImageResource(R.drawable.accept1);
                break;
            case 3:
                fontImage3.setImageResource(R.drawable.accept1);
                break;
            case 4:
                fontImage4.setImageResource(R.drawable.accept1);
                break;
            case 5:
                fontImage5.setImageResource(R.drawable.accept1);
                break;
            case 6:
                fontImage6.setImageResource(R.drawable.accept1);
                break;
            case 7:
                fontImage7.setImageResource(R.drawable.accept1);
                break;
            case 8:
                fontImage8.setImageResource(R.drawable.accept1);
                break;
            case 9:
                fontImage9.setImageResource(R.drawable.accept1);
                break;
            case 10:
                fontImage10.setImageResource(R.drawable.accept1);
                break;


        }

    }

}
