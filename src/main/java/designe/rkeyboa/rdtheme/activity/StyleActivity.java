/*
 * Lets the user choose one of thirteen keyboard styles, stores the choice in SettingsStore, and
 * keeps a row of check icons matched to the stored value. onCreate sets the layout, the Context,
 * the store and the views, then adds a banner ad when the network check passes and a banner id is
 * set. onStart builds the fade animation and marks the saved style, and onClick handles every tap
 * after that. Frame N, check icon N and label N share the number that onClick passes to setStyle
 * and that onStart reads back from getStyle. Each style tap also requests the soft keyboard again
 * on a preview field.
 */
package designe.rkeyboa.rdtheme.activity;

import android.content.Context;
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
 * Registers itself in bindViews as the click listener for the back button and all thirteen style
 * frames, so one onClick switch receives the taps on those fourteen views.
 */
public class StyleActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Fade from full opacity to 40% over 300 ms, built in onStart. onClick plays it on the tapped
     * view, so it has to exist before any tap arrives; onStart runs before the activity is shown.
     */
    Animation fadeAnimation;
    /**
     * Settings store from SettingsStore.getInstance. onClick writes the chosen number through
     * setStyle, and onStart reads it back through getStyle to decide which icon to mark.
     */
    SettingsStore themeManager;

    Button backButton;
    /**
     * Set to this activity in onCreate before bindViews runs, because bindViews uses it for
     * getResources when it builds the label texts.
     */
    private Context context;
    /**
     * Fetched in bindViews, then fetched again in each style case of onClick just before
     * showSoftInput is called.
     */
    InputMethodManager inputMethodManager;
    /**
     * Tappable containers. Each frameStyleN leads to the onClick case that stores style N.
     */
    FrameLayout frameStyle1, frameStyle2, frameStyle3, frameStyle4, frameStyle5, frameStyle6, frameStyle7, frameStyle8, frameStyle9, frameStyle10, frameStyle11, frameStyle12, frameStyle13;
    /**
     * Check icons that show accept1 for the selected style and accept for the rest. Every place
     * that changes them sets all thirteen, so at most one shows accept1 at a time.
     */
    ImageView checkStyle1, checkStyle2, checkStyle3, checkStyle4, checkStyle5, checkStyle6, checkStyle7, checkStyle8, checkStyle9, checkStyle10, checkStyle11, checkStyle12, checkStyle13;
    /**
     * Preview field. The soft keyboard is requested for it when the views are bound and again
     * after each style tap.
     */
    EditText previewEditText;
    /**
     * Labels filled in bindViews with the keyboard_style string followed by a space and their own
     * number.
     */
    TextView labelStyle1, labelStyle2, labelStyle3, labelStyle4, labelStyle5, labelStyle6, labelStyle7, labelStyle8, labelStyle9, labelStyle10, labelStyle11, labelStyle12, labelStyle13;
    ImageView style1Image;

    /**
     * Looks up every view in the layout set in onCreate, so it must run after setContentView and
     * after context is assigned. It fills the labels, asks for the soft keyboard on the preview
     * field, and registers this activity as the click listener. onStart and onClick use the views
     * found here, so those lookups must be done before either of them runs.
     */
    private void bindViews(){

            labelStyle1 = (TextView)findViewById(R.id.style_1);
            labelStyle2 = (TextView)findViewById(R.id.style_2);
            labelStyle3 = (TextView)findViewById(R.id.style_3);
            labelStyle4 = (TextView)findViewById(R.id.style_4);
            labelStyle5 = (TextView)findViewById(R.id.style_5);
            labelStyle6 = (TextView)findViewById(R.id.style_6);
            labelStyle7 = (TextView)findViewById(R.id.style_7);
            labelStyle8 = (TextView)findViewById(R.id.style_8);
            labelStyle9 = (TextView)findViewById(R.id.style_9);
            labelStyle10 = (TextView)findViewById(R.id.style_10);
            labelStyle11 = (TextView)findViewById(R.id.style_11);
            labelStyle12 = (TextView)findViewById(R.id.style_12);
            labelStyle13 = (TextView)findViewById(R.id.style_13);

            // Each label is the localized keyboard_style string plus a space and its index. For
            // example, label 3 becomes that string followed by " 3".
            labelStyle1.setText(context.getResources().getString(R.string.keyboard_style)+" 1");
            labelStyle2.setText(context.getResources().getString(R.string.keyboard_style)+" 2");
            labelStyle3.setText(context.getResources().getString(R.string.keyboard_style)+" 3");
            labelStyle4.setText(context.getResources().getString(R.string.keyboard_style)+" 4");
            labelStyle5.setText(context.getResources().getString(R.string.keyboard_style)+" 5");
            labelStyle6.setText(context.getResources().getString(R.string.keyboard_style)+" 6");
            labelStyle7.setText(context.getResources().getString(R.string.keyboard_style)+" 7");
            labelStyle8.setText(context.getResources().getString(R.string.keyboard_style)+" 8");
            labelStyle9.setText(context.getResources().getString(R.string.keyboard_style)+" 9");
            labelStyle10.setText(context.getResources().getString(R.string.keyboard_style)+" 10");
            labelStyle11.setText(context.getResources().getString(R.string.keyboard_style)+" 11");
            labelStyle12.setText(context.getResources().getString(R.string.keyboard_style)+" 12");
            labelStyle13.setText(context.getResources().getString(R.string.keyboard_style)+" 13");

            previewEditText = (EditText)findViewById(R.id.preview_test_style);
            // SHOW_IMPLICIT makes this an implicit request, which the input method may ignore, for
            // example when the preview field does not have focus yet.
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(previewEditText, InputMethodManager.SHOW_IMPLICIT);
            style1Image = (ImageView)findViewById(R.id.style1_image);
            backButton = (Button)findViewById(R.id.b_back_style);

            // Frame ids fragment_style1 to fragment_style13 are the click targets. The same ids
            // are the case labels in onClick, so a renamed id has to be renamed in both places.
            frameStyle1 = (FrameLayout)findViewById(R.id.fragment_style1);
            frameStyle2 = (FrameLayout)findViewById(R.id.fragment_style2);
            frameStyle3 = (FrameLayout)findViewById(R.id.fragment_style3);
            frameStyle4 = (FrameLayout)findViewById(R.id.fragment_style4);
            frameStyle5 = (FrameLayout)findViewById(R.id.fragment_style5);
            frameStyle6 = (FrameLayout)findViewById(R.id.fragment_style6);
            frameStyle7 = (FrameLayout)findViewById(R.id.fragment_style7);
            frameStyle8 = (FrameLayout)findViewById(R.id.fragment_style8);
            frameStyle9 = (FrameLayout)findViewById(R.id.fragment_style9);
            frameStyle10 = (FrameLayout)findViewById(R.id.fragment_style10);
            frameStyle11 = (FrameLayout)findViewById(R.id.fragment_style11);
            frameStyle12 = (FrameLayout)findViewById(R.id.fragment_style12);
            frameStyle13 = (FrameLayout)findViewById(R.id.fragment_style13);

            // Check icon ids check_style1 to check_style13. Their images are set only in onStart
            // and onClick.
            checkStyle1 = (ImageView)findViewById(R.id.check_style1);
            checkStyle2 = (ImageView)findViewById(R.id.check_style2);
            checkStyle3 = (ImageView)findViewById(R.id.check_style3);
            checkStyle4 = (ImageView)findViewById(R.id.check_style4);
            checkStyle5 = (ImageView)findViewById(R.id.check_style5);
            checkStyle6 = (ImageView)findViewById(R.id.check_style6);
            checkStyle7 = (ImageView)findViewById(R.id.check_style7);
            checkStyle8 = (ImageView)findViewById(R.id.check_style8);
            checkStyle9 = (ImageView)findViewById(R.id.check_style9);
            checkStyle10 = (ImageView)findViewById(R.id.check_style10);
            checkStyle11 = (ImageView)findViewById(R.id.check_style11);
            checkStyle12 = (ImageView)findViewById(R.id.check_style12);
            checkStyle13 = (ImageView)findViewById(R.id.check_style13);

            // The back button and all thirteen frames share this one listener, so every tap on
            // them goes to the single switch in onClick.
            backButton.setOnClickListener(this);
            frameStyle1.setOnClickListener(this);
            frameStyle2.setOnClickListener(this);
            frameStyle3.setOnClickListener(this);
            frameStyle4.setOnClickListener(this);
            frameStyle5.setOnClickListener(this);
            frameStyle6.setOnClickListener(this);
            frameStyle7.setOnClickListener(this);
            frameStyle8.setOnClickListener(this);
            frameStyle9.setOnClickListener(this);
            frameStyle10.setOnClickListener(this);
            frameStyle11.setOnClickListener(this);
            frameStyle12.setOnClickListener(this);
            frameStyle13.setOnClickListener(this);

    }


    /**
     * Uses the default back behaviour. The back-button case in onClick also calls this, so a
     * change here affects both the hardware back key and the on-screen button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //Saves the chosen keyboard style, marks its check icon and shows the keyboard for preview
    @Override
    public void onClick(View view) {

        // Chooses the action from the tapped view's id. The back button and each of the thirteen
        // frames have their own case.
        switch (view.getId()){

            // On-screen back button: starts the fade on the button, then runs the same back
            // handling as the hardware key. The fade may not visibly finish before the activity
            // closes.
            case R.id.b_back_style:
                view.startAnimation(fadeAnimation);
                onBackPressed();

                break;

            // Each style case follows the same steps: fade the tapped frame, store N through
            // setStyle, set check N to accept1 and the other twelve to accept, clear composing
            // text in the preview, then request the soft keyboard again. Adding a style needs a
            // new case here, matching frame and check views in bindViews, and a matching case in
            // onStart.
            case R.id.fragment_style1:

                view.startAnimation(fadeAnimation);
                // The number stored here is what onStart later reads back from getStyle, so the
                // marked icon stays the same after the screen is left and shown again.
                themeManager.setStyle(1);

                // All thirteen icons are set, not just the old and new ones, so the previous
                // selection is cleared without any record of which style it was.
                checkStyle1.setImageResource(R.drawable.accept1);
                checkStyle2.setImageResource(R.drawable.accept);
                checkStyle3.setImageResource(R.drawable.accept);
                checkStyle4.setImageResource(R.drawable.accept);
                checkStyle5.setImageResource(R.drawable.accept);
                checkStyle6.setImageResource(R.drawable.accept);
                checkStyle7.setImageResource(R.drawable.accept);
                checkStyle8.setImageResource(R.drawable.accept);
                checkStyle9.setImageResource(R.drawable.accept);
                checkStyle10.setImageResource(R.drawable.accept);
                checkStyle11.setImageResource(R.drawable.accept);
                checkStyle12.setImageResource(R.drawable.accept);
                checkStyle13.setImageResource(R.drawable.accept);

                // Removes any in-progress composing span from the preview text. Text that was
                // already committed stays in place.
                previewEditText.clearComposingText();
                // The manager is looked up again here instead of reusing the field, then
                // showSoftInput asks for the keyboard on the preview field with the same implicit
                // flag as in bindViews.
                inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(previewEditText, InputMethodManager.SHOW_IMPLICIT);

                break;

            case R.id.fragment_style2:

                view.startAnimation(fadeAnimation);
                themeManager.setStyle(2);


                checkStyle1.setImageResource(R.drawable.accept);
                checkStyle2.setImageResource(R.drawable.accept1);
                checkStyle3.setImageResource(R.drawable.accept);
                checkStyle4.setImageResource(R.drawable.accept);
                checkStyle5.setImageResource(R.drawable.accept);
                checkStyle6.setImageResource(R.drawable.accept);
                checkStyle7.setImageResource(R.drawable.accept);
                checkStyle8.setImageResource(R.drawable.accept);
                checkStyle9.setImageResource(R.drawable.accept);
                checkStyle10.setImageResource(R.drawable.accept);
                checkStyle11.setImageResource(R.drawable.accept);
                checkStyle12.setImageResource(R.drawable.accept);
                checkStyle13.setImageResource(R.drawable.accept);

                previewEditText.clearComposingText();
                inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(previewEditText, InputMethodManager.SHOW_IMPLICIT);

                break;

            case R.id.fragment_style3:


                view.startAnimation(fadeAnimation);
                themeManager.setStyle(3);

                checkStyle1.setImageResource(R.drawable.accept);
                checkStyle2.setImageResource(R.drawable.accept);
                checkStyle3.setImageResource(R.drawable.accept1);
                checkStyle4.setImageResource(R.drawable.accept);
                checkStyle5.setImageResource(R.drawable.accept);
                checkStyle6.setImageResource(R.drawable.accept);
                checkStyle7.setImageResource(R.drawable.accept);
                checkStyle8.setImageResource(R.drawable.accept);
                checkStyle9.setImageResource(R.drawable.accept);
                checkStyle10.setImageResource(R.drawable.accept);
                checkStyle11.setImageResource(R.drawable.accept);
                checkStyle12.setImageResource(R.drawable.accept);
                checkStyle13.setImageResource(R.drawable.accept);

                previewEditText.clearComposingText();
                inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(previewEditText, InputMethodManager.SHOW_IMPLICIT);

                break;

            case R.id.fragment_style4:

                view.startAnimation(fadeAnimation);
                themeManager.setStyle(4);

                checkStyle1.setImageResource(R.drawable.accept);
                checkStyle2.setImageResource(R.drawable.accept);
                checkStyle3.setImageResource(R.drawable.accept);
                checkStyle4.setImageResource(R.drawable.accept1);
                checkStyle5.setImageResource(R.drawable.accept);
                checkStyle6.setImageResource(R.drawable.accept);
                checkStyle7.setImageResource(R.drawable.accept);
                checkStyle8.setImageResource(R.drawable.accept);
                checkStyle9.setImageResource(R.drawable.accept);
                checkStyle10.setImageResource(R.drawable.accept);
                checkStyle11.setImageResource(R.drawable.accept);
                checkStyle12.setImageResource(R.drawable.accept);
                checkStyle13.setImageResource(R.drawable.accept);
                
                previewEditText.clearComposingText();
                inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(previewEditText, InputMethodManager.SHOW_IMPLICIT);

                break;

            case R.id.fragment_style5:

                view.startAnimation(fadeAnimation);
                themeManager.setStyle(5);

                checkStyle1.setImageResource(R.drawable.accept);
                checkStyle2.setImageResource(R.drawable.accept);
                checkStyle3.setImageResource(R.drawable.accept);
                checkStyle4.setImageResource(R.drawable.accept);
                checkStyle5.setImageResource(R.drawable.accept1);
                checkStyle6.setImageResource(R.drawable.accept);
                checkStyle7.setImageResource(R.drawable.accept);
                checkStyle8.setImageResource(R.drawable.accept);
                checkStyle9.setImageResource(R.drawable.accept);
                checkStyle10.setImageResource(R.drawable.accept);
                checkStyle11.setImageResource(R.drawable.accept);
                checkStyle12.setImageResource(R.drawable.accept);
                checkStyle13.setImageResource(R.drawable.accept);
                
                previewEditText.clearComposingText();
                inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(previewEditText, InputMethodManager.SHOW_IMPLICIT);

                break;

            case R.id.fragment_style6:

                view.startAnimation(fadeAnimation);
                themeManager.setStyle(6);

                checkStyle1.setImageResource(R.drawable.accept);
                checkStyle2.setImageResource(R.drawable.accept);
                checkStyle3.setImageResource(R.drawable.accept);
                checkStyle4.setImageResource(R.drawable.accept);
                checkStyle5.setImageResource(R.drawable.accept);
                checkStyle6.setImageResource(R.drawable.accept1);
                checkStyle7.setImageResource(R.drawable.accept);
                checkStyle8.setImageResource(R.drawable.accept);
                checkStyle9.setImageResource(R.drawable.accept);
                checkStyle10.setImageResource(R.drawable.accept);
                checkStyle11.setImageResource(R.drawable.accept);
                checkStyle12.setImageResource(R.drawable.accept);
                checkStyle13.setImageResource(R.drawable.accept);
                
                previewEditText.clearComposingText();
                inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(previewEditText, InputMethodManager.SHOW_IMPLICIT);

                break;

            case R.id.fragment_style7:

                view.startAnimation(fadeAnimation);
                themeManager.setStyle(7);

                checkStyle1.setImageResource(R.drawable.accept);
                checkStyle2.setImageResource(R.drawable.accept);
                checkStyle3.setImageResource(R.drawable.accept);
                checkStyle4.setImageResource(R.drawable.accept);
                checkStyle5.setImageResource(R.drawable.accept);
                checkStyle6.setImageResource(R.drawable.accept);
                checkStyle7.setImageResource(R.drawable.accept1);
                checkStyle8.setImageResource(R.drawable.accept);
                checkStyle9.setImageResource(R.drawable.accept);
                checkStyle10.setImageResource(R.drawable.accept);
                checkStyle11.setImageResource(R.drawable.accept);
                checkStyle12.setImageResource(R.drawable.accept);
                checkStyle13.setImageResource(R.drawable.accept);
                
                previewEditText.clearComposingText();
                inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(previewEditText, InputMethodManager.SHOW_IMPLICIT);

                break;

            case R.id.fragment_style8:

                view.startAnimation(fadeAnimation);
                themeManager.setStyle(8);

                checkStyle1.setImageResource(R.drawable.accept);
                checkStyle2.setImageResource(R.drawable.accept);
                checkStyle3.setImageResource(R.drawable.accept);
                checkStyle4.setImageResource(R.drawable.accept);
                checkStyle5.setImageResource(R.drawable.accept);
                checkStyle6.setImageResource(R.drawable.accept);
                checkStyle7.setImageResource(R.drawable.accept);
                checkStyle8.setImageResource(R.drawable.accept1);
                checkStyle9.setImageResource(R.drawable.accept);
                checkStyle10.setImageResource(R.drawable.accept);
                checkStyle11.setImageResource(R.drawable.accept);
                checkStyle12.setImageResource(R.drawable.accept);
                checkStyle13.setImageResource(R.drawable.accept);
                
                previewEditText.clearComposingText();
                inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(previewEditText, InputMethodManager.SHOW_IMPLICIT);

                break;

            case R.id.fragment_style9:

                view.startAnimation(fadeAnimation);
                themeManager.setStyle(9);

                checkStyle1.setImageResource(R.drawable.accept);
                checkStyle2.setImageResource(R.drawable.accept);
                checkStyle3.setImageResource(R.drawable.accept);
                checkStyle4.setImageResource(R.drawable.accept);
                checkStyle5.setImageResource(R.drawable.accept);
                checkStyle6.setImageResource(R.drawable.accept);
                checkStyle7.setImageResource(R.drawable.accept);
                checkStyle8.setImageResource(R.drawable.accept);
                checkStyle9.setImageResource(R.drawable.accept1);
                checkStyle10.setImageResource(R.drawable.accept);
                checkStyle11.setImageResource(R.drawable.accept);
                checkStyle12.setImageResource(R.drawable.accept);
                checkStyle13.setImageResource(R.drawable.accept);
                
                previewEditText.clearComposingText();
                inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(previewEditText, InputMethodManager.SHOW_IMPLICIT);

                break;

            case R.id.fragment_style10:

                view.startAnimation(fadeAnimation);
                themeManager.setStyle(10);

                checkStyle1.setImageResource(R.drawable.accept);
                checkStyle2.setImageResource(R.drawable.accept);
                checkStyle3.setImageResource(R.drawable.accept);
                checkStyle4.setImageResource(R.drawable.accept);
                checkStyle5.setImageResource(R.drawable.accept);
                checkStyle6.setImageResource(R.drawable.accept);
                checkStyle7.setImageResource(R.drawable.accept);
                checkStyle8.setImageResource(R.drawable.accept);
                checkStyle9.setImageResource(R.drawable.accept);
                checkStyle10.setImageResource(R.drawable.accept1);
                checkStyle11.setImageResource(R.drawable.accept);
                checkStyle12.setImageResource(R.drawable.accept);
                checkStyle13.setImageResource(R.drawable.accept);

                previewEditText.clearComposingText();
                inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(previewEditText, InputMethodManager.SHOW_IMPLICIT);

                break;

            case R.id.fragment_style11:

                view.startAnimation(fadeAnimation);
                themeManager.setStyle(11);

                checkStyle1.setImageResource(R.drawable.accept);
                checkStyle2.setImageResource(R.drawable.accept);
                checkStyle3.setImageResource(R.drawable.accept);
                checkStyle4.setImageResource(R.drawable.accept);
                checkStyle5.setImageResource(R.drawable.accept);
                checkStyle6.setImageResource(R.drawable.accept);
                checkStyle7.setImageResource(R.drawable.accept);
                checkStyle8.setImageResource(R.drawable.accept);
                checkStyle9.setImageResource(R.drawable.accept);
                checkStyle10.setImageResource(R.drawable.accept);
                checkStyle11.setImageResource(R.drawable.accept1);
                checkStyle12.setImageResource(R.drawable.accept);
                checkStyle13.setImageResource(R.drawable.accept);

                previewEditText.clearComposingText();
                inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(previewEditText, InputMethodManager.SHOW_IMPLICIT);

                break;

            case R.id.fragment_style12:

                view.startAnimation(fadeAnimation);
                themeManager.setStyle(12);

                checkStyle1.setImageResource(R.drawable.accept);
                checkStyle2.setImageResource(R.drawable.accept);
                checkStyle3.setImageResource(R.drawable.accept);
                checkStyle4.setImageResource(R.drawable.accept);
                checkStyle5.setImageResource(R.drawable.accept);
                checkStyle6.setImageResource(R.drawable.accept);
                checkStyle7.setImageResource(R.drawable.accept);
                checkStyle8.setImageResource(R.drawable.accept);
                checkStyle9.setImageResource(R.drawable.accept);
                checkStyle10.setImageResource(R.drawable.accept);
                checkStyle11.setImageResource(R.drawable.accept);
                checkStyle12.setImageResource(R.drawable.accept1);
                checkStyle13.setImageResource(R.drawable.accept);

                previewEditText.clearComposingText();
                inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(previewEditText, InputMethodManager.SHOW_IMPLICIT);

                break;

            case R.id.fragment_style13:

                view.startAnimation(fadeAnimation);
                themeManager.setStyle(13);

                checkStyle1.setImageResource(R.drawable.accept);
                checkStyle2.setImageResource(R.drawable.accept);
                checkStyle3.setImageResource(R.drawable.accept);
                checkStyle4.setImageResource(R.drawable.accept);
                checkStyle5.setImageResource(R.drawable.accept);
                checkStyle6.setImageResource(R.drawable.accept);
                checkStyle7.setImageResource(R.drawable.accept);
                checkStyle8.setImageResource(R.drawable.accept);
                checkStyle9.setImageResource(R.drawable.accept);
                checkStyle10.setImageResource(R.drawable.accept);
                checkStyle11.setImageResource(R.drawable.accept);
                checkStyle12.setImageResource(R.drawable.accept);
                checkStyle13.setImageResource(R.drawable.accept1);

                previewEditText.clearComposingText();
                inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(previewEditText, InputMethodManager.SHOW_IMPLICIT);

                break;

            // Any id without a case is ignored, and nothing is stored or redrawn.
            default:
                break;

        }

    }

    /**
     * Both are created in onCreate. networkChecker is used only for the network check, and adConfig
     * only to read the banner id.
     */
    private NetworkChecker networkChecker;
    private PrefsStore adConfig;

    /**
     * Order matters here. setContentView must come before bindViews and the lookup of top_style,
     * and context must be set before bindViews and before the NetworkChecker, PrefsStore and
     * AdView that take it as an argument.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_style);
        // Hides the action bar, so the layout's own back button is the on-screen way to leave this
        // screen.
        getSupportActionBar().hide();
        context = this;
        networkChecker  = new NetworkChecker(context);
        adConfig = new PrefsStore(context);
        // Must be assigned here, because onStart reads getStyle from it right after onCreate
        // returns.
        themeManager = SettingsStore.getInstance(StyleActivity.this);

        // Container the banner is appended to. It is looked up even when no banner ends up being
        // added.
        LinearLayout linearLayout = (LinearLayout)findViewById(R.id.top_style);

        // Runs after context and themeManager are set, so the label texts and the later onStart
        // marking have what they need.
        bindViews();

        // The banner is added only when both checks pass: the network check reports a connection
        // and the stored banner id is not empty. Otherwise the screen shows no banner and nothing
        // else changes.
        if(networkChecker.isNetworkAvailable() && !adConfig.getBannerAdId().equalsIgnoreCase("")){
            // The AdView is created in code with the standard banner size and the stored unit id.
            // Its load is started, and it is then appended as the last child of top_style.
            AdView adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(adConfig.getBannerAdId());
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            linearLayout.addView(adView);
        }
    }

    /**
     * Runs each time the activity becomes visible, including on return from another screen, so the
     * icons match the stored style again even if it changed while this screen was hidden.
     */
    @Override
    public void onStart() {
        super.onStart();

        // Alpha goes from 1 (opaque) to 0.4 over 300 ms. No fill-after is set, so the tapped view
        // goes back to full opacity when the animation ends.
        fadeAnimation = new AlphaAnimation(1, 0.4f);
        fadeAnimation.setDuration(300);

        // Every icon is reset to accept first, so after the switch below at most one icon shows
        // accept1.
        checkStyle1.setImageResource(R.drawable.accept);
        checkStyle2.setImageResource(R.drawable.accept);
        checkStyle3.setImageResource(R.drawable.accept);
        checkStyle4.setImageResource(R.drawable.accept);
        checkStyle5.setImageResource(R.drawable.accept);
        checkStyle6.setImageResource(R.drawable.accept);
        checkStyle7.setImageResource(R.drawable.accept);
        checkStyle8.setImageResource(R.drawable.accept);
        checkStyle9.setImageResource(R.drawable.accept);
        checkStyle10.setImageResource(R.drawable.accept);
        checkStyle11.setImageResource(R.drawable.accept);
        checkStyle12.setImageResource(R.drawable.accept);
        checkStyle13.setImageResource(R.drawable.accept);
        switch (themeManager.getStyle()){

            case 1:
                checkStyle1.setImageResource(R.drawable.accept1);
                break;
            case 2:
                checkStyle2.setImageResource(R.drawable.accept1);

                break;
            case 3:
                checkStyle3.setImageResource(R.drawable.accept1);

                break;
            case 4:
                checkStyle4.setImageResource(R.drawable.accept1);

                break;
            case 5:
                checkStyle5.setImageResource(R.drawable.accept1);

                break;
            case 6:
                checkStyle6.setImageResource(R.drawable.accept1);

                break;

            case 7:
                checkStyle7.setImageResource(R.drawable.accept1);

                break;

            case 8:
                checkStyle8.setImageResource(R.drawable.accept1);

                break;

            case 9:
                checkStyle9.setImageResource(R.drawable.accept1);

                break;
            case 10:
                checkStyle10.setImageResource(R.drawable.accept1);

                break;
            case 11:
                checkStyle11.setImageResource(R.drawable.accept1);

                break;
            case 12:
                checkStyle12.setImageResource(R.drawable.accept1);

                break;
            case 13:
                checkStyle13.setImageResource(R.drawable.accept1);

                break;
            // The stored value is outside 1 to 13, so no icon is marked.
            default:
                break;

        }
    }
}
