/*
 * Runs the keyboard app's launcher screen. On first use it shows a three-step setup wizard on the
 * splash layout: enable the keyboard, make it the default input method, then finish. The step is
 * kept in SettingsStore, so a restart resumes the wizard. After the wizard is done, onCreate
 * rechecks the system's enabled and default input methods and drops back to step 1 or 2 when
 * needed; otherwise it shows the main layout with ads and entries for themes, custom backgrounds
 * and a two-page tutorial. onClick handles every view and dialog, and theme screens open through
 * an interstitial ad whose close callback reads the choice stored in themeTarget.
 */
package designe.rkeyboa.rdtheme.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.provider.Settings.Secure;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.AdView;

import designe.rkeyboa.rdtheme.R;
import designe.rkeyboa.rdtheme.storage.SettingsStore;
import designe.rkeyboa.rdtheme.util.NetworkChecker;
import designe.rkeyboa.rdtheme.util.PrefsStore;
import designe.rkeyboa.rdtheme.baseclass.BaseActivity;

import java.io.File;
import java.util.List;

/**
 * Implements OnClickListener so this one instance can be registered on every clickable view, in
 * the activity and in its dialogs; onClick tells them apart by view id.
 */
public class KeyboardActivity extends BaseActivity implements OnClickListener{

	//Splash
	
	TextView settingUpText;
	TextView tableTextView;
	ImageView touchImage;
	
	LinearLayout continueLayout;
	LinearLayout infoLayout;
	
	LinearLayout setThemesLayout;
	LinearLayout setThemesBackgroundLayout;
	LinearLayout tutorialLayout;
	
	Dialog infoDialog;

	Dialog continueDialog;

	Dialog rateDialog;
	
	
	Animation fadeInAnimation;
	Animation pulseAnimation;	
	Animation clickAnimation;
	
	Button stepOneButton;
	Button stepTwoButton;
	Button stepThreeButton;

	Button arrowOneButton;
	Button arrowTwoButton;
	Button arrowThreeButton;
	
	Button actionButton;
	Button nextStepButton;
	Button prevStepButton;
	Button closeTutButton;
	Button closeTut2Button;

	Dialog tutorialDialog;
	Dialog tutorial2Dialog;
	
	ImageView handTutorialImage1;
	ImageView handTutorialImage2;
	
	TextView languageInputText;
	TextView switchTutText;

	
	TextView rateButtonText;
	TextView rateLaterText;
	TextView rateNoThanksText;

	public static int retryCount;
	public static int currentStep = 1;
	public static int lastStep;
	public static int lastIndex;
	public static int lastCount;
	
	/**
	 * True only on the launch that finds the counter at zero. It stops the counter from being
	 * raised a second time in the dialog branches below.
	 */
	public static boolean firstRun;
	public static boolean rateDismissed;
	/**
	 * Static, so these two flags outlive this activity instance but not the process; onCreate and
	 * onClick set them again from the system before they are read.
	 */
	public static boolean keyboardEnabled;  
	public static boolean setupPending;

	SettingsStore settings;

	boolean tutorialShown = false;
	
	/**
	 * Reads the system's current default input method id from secure settings and checks whether
	 * it belongs to this app's package.
	 */
	public static boolean isDefaultInputMethod(Context c){
		return isInputMethodFromPackage(Secure.getString(c.getContentResolver(), Secure.DEFAULT_INPUT_METHOD), c.getPackageName());
	}
	
    /**
     * The id is a flattened component name made of package and class. An empty or null id gives
     * false without parsing; otherwise the package part must equal packageName exactly.
     */
    public static boolean isInputMethodFromPackage(String inputMethodId, String packageName) {
		return !TextUtils.isEmpty(inputMethodId) && ComponentName.unflattenFromString(inputMethodId).getPackageName().equals(packageName);

	}

	//adMob fields
	private Context context;
	private NetworkChecker networkChecker;
	private PrefsStore adConfig;
	private InterstitialAd interstitialAd;
	private String adUnitId;
	/**
	 * Chooses the screen that openThemeList starts: 0 for the theme list, 1 for custom themes; the
	 * initial -1 makes it do nothing. It must be set before the ad is shown, because the ad's
	 * close callback reads it later.
	 */
	private int themeTarget = -1;
	/**
	 * Set by the ad listener when the last load fails, so showInterstitialAd builds a fresh ad
	 * instead of waiting on the failed one.
	 */
	private boolean adFailed = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
				
		context = this;
		
		networkChecker = new NetworkChecker(context);
		adConfig = new PrefsStore(context);
		
		fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha);
		pulseAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha1);
		// Press feedback played on tapped views: the view fades to 40% opacity over 300 ms.
		clickAnimation = new AlphaAnimation(1F, 0.4F);
		clickAnimation.setDuration(300);
		
		settings = SettingsStore.getInstance(this);
		

		AudioManager audio = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		// Seeds the sound and vibration flags shared with CustomThemesActivity from the ringer
		// mode. Vibrate mode touches only the vibration flag, so the sound flag keeps whatever
		// value it had.
		switch (audio.getRingerMode()) {
		case AudioManager.RINGER_MODE_SILENT:
			CustomThemesActivity.isSoundOn = false;
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			CustomThemesActivity.isVibrationOn = true;
			break;
		case AudioManager.RINGER_MODE_NORMAL:
			CustomThemesActivity.isSoundOn = true;
			break;
		}
		
		// A getFirst of 0 means the wizard is not finished. The splash shows and resumes at the
		// stored step, then the method returns before any counter or dialog logic. Only steps 1 to
		// 3 redraw the indicator.
		if(settings.getFirst() == 0) {
			setContentView(R.layout.splash_layout);	
			setupSplashViews();
			
			if(settings.getStep() == 1)
				showStepOne();
			
			if(settings.getStep() == 2)
				showStepTwo();
			
			if(settings.getStep() == 3)
				showStepThree();

			return;
		}
		
		// A launch counter in settings decides which dialog greets the user. Traced with each
		// incrementCounters(1) adding one: a stored 0 becomes 1 and the continue dialog shows;
		// next launch 1 becomes 2 and no dialog shows; then 2 becomes 3 and it shows; at 3 the
		// rate dialog takes over.
		if(settings.getCounters() == 0) {
			settings.incrementCounters(1);
			firstRun = true;
		}
		else
			firstRun = false;
				
			// The modulo reads the stored value before this launch's increment, so stored counts
			// of 3, 6, 9 and so on are the rate launches. Once the prompt is declined, those
			// launches fall through to the continue dialog below.
			if(settings.getCounters() % 3 == 0){
				// The rate dialog replaces the continue dialog on this launch. No thanks is kept in
				// the static rateDismissed and in settings, so it outlives the process.
				if(!rateDismissed && settings.getRateDismissed() == 0){
					// Raising the count moves the next launch off the multiple of three; rate
					// later passes -1 back, so the prompt returns on the next launch.
					settings.incrementCounters(1);
					
					rateDialog= new Dialog(this);
					rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					// FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the activity
					// behind it.
					rateDialog. getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
					rateDialog.setContentView(R.layout.rate_layout);
					rateDialog.show();
						
					rateButtonText = (TextView) rateDialog.findViewById(R.id.rate_button);
					rateLaterText = (TextView) rateDialog.findViewById(R.id.rate_later);
					rateNoThanksText = (TextView) rateDialog.findViewById(R.id.rate_no_thanks);
					
					rateButtonText.setOnClickListener(this);
					rateLaterText.setOnClickListener(this);
					rateNoThanksText.setOnClickListener(this);
				}
				else {
					// On the first run the count was already raised from 0 to 1 above, so it is
					// not raised twice.
					if(!firstRun)
						settings.incrementCounters(1);
					
					// A count of 2 after the increment is the one launch on this path that shows
					// no continue dialog.
					if(settings.getCounters() != 2){
						continueDialog = new Dialog(this);
						continueDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						continueDialog. getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
						continueDialog.setContentView(R.layout.continue_layout);
						continueDialog.show();
						
						continueLayout = (LinearLayout) continueDialog.findViewById(R.id.l_continue);
						continueLayout.setOnClickListener(this);
					}
				}
			}
			else {
				if(!firstRun)
					settings.incrementCounters(1);
				
				// Same rule as in the rate branch's fallback: no continue dialog while the count
				// reads 2.
				if(settings.getCounters() != 2){
					continueDialog = new Dialog(this);
					continueDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					continueDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
					continueDialog.setContentView(R.layout.continue_layout);
					continueDialog.show();
					
					continueLayout = (LinearLayout) continueDialog.findViewById(R.id.l_continue);
					continueLayout.setOnClickListener(this);
				}
			}
		
		
		// After the wizard has finished, a disabled keyboard sends the user back to step 1. An
		// enabled keyboard that is not the default sends them to step 2. keyboardEnabled is static,
		// so a new process starts it false; it is read here from the system's enabled input
		// methods, as the tutorial and wizard clicks do.
		if(settings.getFirst() == 1) {
			setupPending = false;
			keyboardEnabled = false;
			// Scans the enabled input methods for any entry from this package; one match is enough
			// to set the flag.
			for (InputMethodInfo imi : ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).getEnabledInputMethodList())
				if (imi.getPackageName().equals(getPackageName()))
					keyboardEnabled = true;

			if(!keyboardEnabled) {
				settings.setStep(1);
				setupPending = true;
				setContentView(R.layout.splash_layout);	
				setupSplashViews();
			}
			
			if(keyboardEnabled && !isDefaultInputMethod(this)) {
				settings.setStep(2);
				setupPending = true;
				setContentView(R.layout.splash_layout);	
				setupSplashViews();
			}
			
			// The showStep methods touch the splash views, so they run only when a branch above
			// has put the splash layout up and bound them.
			if(setupPending && settings.getStep() == 1)
				showStepOne();
			
			if(setupPending && settings.getStep() == 2)
				showStepTwo();
			
			if(setupPending && settings.getStep() == 3)
				showStepThree();
		}

		// setupPending stays false when getFirst is 1 and the keyboard is both enabled and
		// default, so the main layout shows. The unfinished-wizard path has already returned
		// above.
		if(!setupPending) {
			setupPending = false;
			setContentView(R.layout.activity_keyboard);	
			setupMainLayout();
		}
	}
		
	/**
	 * Binds the wizard's splash views and shows the info dialog until a tap on it stores info as
	 * 1. It must run after the splash layout is set, since findViewById reads the current content
	 * view, and before any showStep method.
	 */
	private void setupSplashViews() {
		
		if(settings.getInfo() != 1) {
			infoDialog = new Dialog(this);
			infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			infoDialog. getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
			infoDialog.setContentView(R.layout.activity_info);
			infoDialog.show();
		
			infoLayout = (LinearLayout) infoDialog.findViewById(R.id.l_info);
			infoLayout.setOnClickListener(this);
		}
				
		touchImage = (ImageView) findViewById(R.id.image_touch);
		
		stepOneButton = (Button) findViewById(R.id.korak_1);
		stepTwoButton = (Button) findViewById(R.id.korak_2);
		stepThreeButton = (Button) findViewById(R.id.korak_3);
		
		arrowOneButton = (Button) findViewById(R.id.strelica_1);
		arrowTwoButton = (Button) findViewById(R.id.strelica_2);
		arrowThreeButton = (Button) findViewById(R.id.strelica_3);
		
		actionButton = (Button) findViewById(R.id.dugme);
		actionButton.setOnClickListener(this);
		
		settingUpText = (TextView) findViewById(R.id.setting_up);
		tableTextView = (TextView) findViewById(R.id.tabla_text);
	}
	
	/**
	 * Each showStep method first saves its step, so a restart resumes there. It then marks its own
	 * indicator active, shows only its arrow and sets the action button label and texts. All of
	 * them assume setupSplashViews has bound these views.
	 */
	private void showStepOne() {
		settings.setStep(1);
		
		stepOneButton.setBackgroundResource(R.drawable.active1);
		stepTwoButton.setBackgroundResource(R.drawable.deactive2);
		stepThreeButton.setBackgroundResource(R.drawable.deactive3);
		
		arrowOneButton.setVisibility(View.VISIBLE);
		arrowTwoButton.setVisibility(View.INVISIBLE);
		arrowThreeButton.setVisibility(View.INVISIBLE);
		
		actionButton.setText(R.string.enable);
		
		settingUpText.setText(R.string.setting_up);
		tableTextView.setText(R.string.select_keyboard_language);
		
		touchImage.setVisibility(View.VISIBLE);
		touchImage.startAnimation(pulseAnimation);
	}
	
	private void showStepTwo() {
		settings.setStep(2);
		
		stepOneButton.setBackgroundResource(R.drawable.deactive1);
		stepTwoButton.setBackgroundResource(R.drawable.active2);
		stepThreeButton.setBackgroundResource(R.drawable.deactive3);
		
		arrowOneButton.setVisibility(View.INVISIBLE);
		arrowTwoButton.setVisibility(View.VISIBLE);
		arrowThreeButton.setVisibility(View.INVISIBLE);
		
		actionButton.setText(R.string.switch_button);
		
		settingUpText.setText(R.string.all_set);
		tableTextView.setText(R.string.select_keyboard_default_input_method);
		
		touchImage.setVisibility(View.VISIBLE);
		touchImage.startAnimation(pulseAnimation);
	}

	
	/**
	 * Reaching step three clears setupPending for the rest of the process.
	 */
	private void showStepThree() {
		if(setupPending)
			setupPending = false;
		
		settings.setStep(3);
		
		stepOneButton.setBackgroundResource(R.drawable.deactive1);
		stepTwoButton.setBackgroundResource(R.drawable.deactive2);
		stepThreeButton.setBackgroundResource(R.drawable.active3);
		
		arrowOneButton.setVisibility(View.INVISIBLE);
		arrowTwoButton.setVisibility(View.INVISIBLE);
		arrowThreeButton.setVisibility(View.VISIBLE);
		
		actionButton.setText(R.string.finish);
		
		settingUpText.setText(R.string.all_set);
		tableTextView.setText(R.string.you_can_set);
		
		touchImage.setVisibility(View.VISIBLE);
		touchImage.startAnimation(pulseAnimation);
	}
	
	/**
	 * Binds the main screen's three entries. Only when the network is up at this moment, it adds
	 * one banner to the top and one to the bottom container, both using the same configured banner
	 * id. The interstitial is created and preloaded here so it may be ready by the time a theme
	 * entry is tapped. An empty id skips it, and exceptions are printed instead of crashing.
	 */
	private void setupMainLayout(){
		LinearLayout bottomBannerLayout = (LinearLayout) findViewById(R.id.bottom_kyboard);
		LinearLayout topBannerLayout = (LinearLayout) findViewById(R.id.top_kyboard);
		setThemesLayout = (LinearLayout) findViewById(R.id.l_lay_keyboard_setThemes);
		setThemesBackgroundLayout = (LinearLayout) findViewById(R.id.l_lay_keyboard_setThemesBackground);
		tutorialLayout = (LinearLayout) findViewById(R.id.l_lay_Tutorial);
		setThemesLayout.setOnClickListener(this);
		setThemesBackgroundLayout.setOnClickListener(this);
		tutorialLayout.setOnClickListener(this);

		if(networkChecker.isNetworkAvailable()){
			if(!adConfig.getBannerAdId().equalsIgnoreCase("")){
				AdView bottomBanner = new AdView(context);
				bottomBanner.setAdSize(AdSize.BANNER);
				bottomBanner.setAdUnitId(adConfig.getBannerAdId());
				AdRequest bottomAdRequest = new AdRequest.Builder().build();
				bottomBanner.loadAd(bottomAdRequest);

				bottomBannerLayout.addView(bottomBanner);
			}

			if (!adConfig.getBannerAdId().equalsIgnoreCase("")) {
				AdView topBanner = new AdView(context);
				topBanner.setAdSize(AdSize.BANNER);
				topBanner.setAdUnitId(adConfig.getBannerAdId());
				AdRequest topAdRequest = new AdRequest.Builder().build();
				topBanner.loadAd(topAdRequest);

				topBannerLayout.addView(topBanner);
			}
		}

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

	/**
	 * Builds an interstitial for the configured unit. Its listener records load success or failure
	 * in adFailed. On close, it replaces the used ad with a newly loaded one before opening the
	 * screen that themeTarget names.
	 */
	private InterstitialAd createInterstitialAd() {
		InterstitialAd newAd = new InterstitialAd(context);
		newAd.setAdUnitId(adConfig.getInterstitialAdId());
		newAd.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				adFailed = false;
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				adFailed = true;
			}

			@Override
			public void onAdClosed() {
				recreateInterstitialAd();
				openThemeList();
			}

		});

		return newAd;
	}

	/**
	 * Requests an ad only when none is loading or loaded, so repeated calls don't stack requests.
	 */
	private void loadInterstitialAd() {
		if (!adUnitId.equalsIgnoreCase("")) {
			try {
				if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
					AdRequest interstitialRequest = new AdRequest.Builder().build();
					interstitialAd.loadAd(interstitialRequest);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * A loaded ad is shown, and the theme screen opens from its close callback. Otherwise the
	 * screen opens at once; if the last load failed, a new ad is built and loaded for the next
	 * tap. With an empty id nothing happens.
	 */
	private void showInterstitialAd() {
		if (!adUnitId.equalsIgnoreCase("")) {
			try {
				if (interstitialAd != null && interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
					if (adFailed)
						recreateInterstitialAd();

					openThemeList();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Swaps in a new ad object and starts loading it; the old object is dropped.
	 */
	private void recreateInterstitialAd() {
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
		// Shared by the enabled-input-method scans below. A click runs a single case, so each scan
		// starts from false.
		boolean enabled = false;
		switch (v.getId()) {

		// Moves from tutorial page one to a newly built page two. The first dialog is cancelled
		// but kept, so prev_step can show it again.
		case R.id.next_step:
			tutorialDialog.cancel();
			tutorial2Dialog = new Dialog(this);
			tutorial2Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			tutorial2Dialog.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
			tutorial2Dialog.setContentView(R.layout.active_tutorial_2);
			tutorial2Dialog.show();

			handTutorialImage2 = (ImageView) tutorial2Dialog
					.findViewById(R.id.hand_enable_tut2);
			prevStepButton = (Button) tutorial2Dialog
					.findViewById(R.id.prev_step);
			closeTut2Button = (Button) tutorial2Dialog
					.findViewById(R.id.close_tut_2);
			switchTutText = (TextView) tutorial2Dialog
					.findViewById(R.id.switch_tut);

			prevStepButton.setOnClickListener(this);
			closeTut2Button.setOnClickListener(this);
			switchTutText.setOnClickListener(this);
			// When this keyboard is enabled but not yet the default, the switch text fades in as
			// well; otherwise only the hand pulses.
			if (isDefaultInputMethod(this) || !keyboardEnabled) {
				switchTutText.setVisibility(View.VISIBLE);
				handTutorialImage2.setVisibility(View.VISIBLE);
				switchTutText.clearAnimation();
				handTutorialImage2.startAnimation(pulseAnimation);
			} else {
				switchTutText.setVisibility(View.VISIBLE);
				switchTutText.startAnimation(fadeInAnimation);
				handTutorialImage2.setVisibility(View.VISIBLE);
				handTutorialImage2.startAnimation(pulseAnimation);
			}
			break;
		// Shows the kept first page again and restarts its fade and pulse.
		case R.id.prev_step:
			tutorial2Dialog.cancel();
			tutorialDialog.show();
			languageInputText.startAnimation(fadeInAnimation);
			handTutorialImage1.startAnimation(pulseAnimation);
			break;
		case R.id.close_tut:

			tutorialDialog.cancel();
			break;
		case R.id.close_tut_2:
			tutorial2Dialog.cancel();
			break;
		case R.id.l_continue:
			v.startAnimation(clickAnimation);
			continueDialog.cancel();
			break;
		// Builds tutorial page one and refreshes keyboardEnabled from the enabled input methods,
		// so the page reflects the current system state.
		case R.id.l_lay_Tutorial: {
			v.startAnimation(clickAnimation);
			tutorialDialog = new Dialog(this);
			tutorialDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			tutorialDialog.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
			tutorialDialog.setContentView(R.layout.activity_tutorial);
			tutorialDialog.show();

			handTutorialImage1 = (ImageView) tutorialDialog
					.findViewById(R.id.hand_enable_tut1);
			nextStepButton = (Button) tutorialDialog
					.findViewById(R.id.next_step);
			closeTutButton = (Button) tutorialDialog.findViewById(R.id.close_tut);
			languageInputText = (TextView) tutorialDialog
					.findViewById(R.id.language_input_tut);

			languageInputText.startAnimation(fadeInAnimation);
			handTutorialImage1.startAnimation(pulseAnimation);

			nextStepButton.setOnClickListener(this);
			closeTutButton.setOnClickListener(this);
			languageInputText.setOnClickListener(this);

			String pkg = getPackageName();

			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			List<InputMethodInfo> mInputMethodProperties = imm
					.getEnabledInputMethodList();

			for (InputMethodInfo imi : mInputMethodProperties) {
				if (imi.getPackageName().equals(pkg)) {
					enabled = true;
				}
			}

			if (enabled)
				keyboardEnabled = true;
			else
				keyboardEnabled = false;
			tutorialShown = true;

			// A keyboard that is not yet enabled gets the fading language text to draw the eye; an
			// enabled one shows that text without animation.
			if (!keyboardEnabled) {
				languageInputText.setVisibility(View.VISIBLE);
				languageInputText.startAnimation(fadeInAnimation);
				handTutorialImage1.setVisibility(View.VISIBLE);
				handTutorialImage1.startAnimation(pulseAnimation);
			} else {
				languageInputText.setVisibility(View.VISIBLE);
				handTutorialImage1.setVisibility(View.VISIBLE);
				languageInputText.clearAnimation();
			}
			break;
		}
		// Opens this app's store listing with a view intent built from the package name; the rate
		// dialog stays open.
		case R.id.rate_button:
			v.startAnimation(clickAnimation);
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
			break;
		case R.id.rate_later:
			v.startAnimation(clickAnimation);
			// Passing -1 undoes the raise made when the dialog opened. The next launch then reads
			// a multiple of three again and asks again.
			settings.incrementCounters(- 1);
			rateDialog.cancel();
			break;
		case R.id.rate_no_thanks:
			v.startAnimation(clickAnimation);
			// Stored too, so the prompt stays away after a restart.
			rateDismissed = true;  //ne prikazuj vise
			settings.setRateDismissed(1);
			rateDialog.cancel();
			break;
		// If this keyboard is not the default, the system picker is shown. The theme screen still
		// opens through the ad path without waiting for a choice.
		case R.id.l_lay_keyboard_setThemes:
			v.startAnimation(clickAnimation);

			if(!isDefaultInputMethod(this)) {
				InputMethodManager imm2 = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
			    imm2.showInputMethodPicker();
			}

			themeTarget = 0;
			openThemesWithAd();
			break;
		// Same as above with target 1, which openThemeList maps to the custom themes screen.
		case R.id.l_lay_keyboard_setThemesBackground:
			v.startAnimation(clickAnimation);

			if(!isDefaultInputMethod(this)) {
				InputMethodManager imm2 = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
			    imm2.showInputMethodPicker();
			}

			themeTarget = 1;
			openThemesWithAd();
			break;
		// Marks the info dialog as seen, so setupSplashViews won't show it again, and restarts the
		// wizard at step 1.
		case R.id.l_info:
			v.startAnimation(clickAnimation);
			settings.setInfo(1);
			settings.setStep(1);
			infoDialog.cancel();
			touchImage.startAnimation(pulseAnimation);
			break;
		case R.id.dugme:
			v.startAnimation(clickAnimation);
			
			// Step 1 saves MoreOptionsActivity.keyColor as the color. It then moves to step two
			// when this keyboard is already enabled, or else opens the system input method
			// settings with request code 0, which onActivityResult ignores.
			if(settings.getStep() == 1){
				settings.setColor(MoreOptionsActivity.keyColor);
				String pkg = getPackageName();
	
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				List<InputMethodInfo> mInputMethodProperties = imm.getEnabledInputMethodList();

				for (InputMethodInfo imi : mInputMethodProperties) {
					if (imi.getPackageName().equals(pkg))
						{
							enabled = true;
						}
				}

				if (enabled) {
					keyboardEnabled = true;
					showStepTwo();
				}
				else
					keyboardEnabled = false;
				if(!keyboardEnabled) {
					startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS),0);
				}else {
					showStepTwo();
				}
			}
			else if(settings.getStep() == 2){
			
				// Step 2 moves on to step three only once this keyboard is the default; otherwise
				// it stays on step two and opens the input method picker.
				if(isDefaultInputMethod(this)) {
					onResume();
					showStepThree();
				}
				else {
					showStepTwo();
					InputMethodManager imm2 = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
				    imm2.showInputMethodPicker();
				    onResume();
				}
			}
			else if(settings.getStep() == 3) {
				// Finishing stores first as 1 and step as 4, then relaunches this activity.
				// onCreate then takes the post-wizard path and shows the main layout when the
				// keyboard is still enabled and default.
				settings.setFirst(1);
				settings.setStep(4);
				finish();
				startActivity(new Intent(getApplicationContext(),KeyboardActivity.class));
			}
			break;
		// Opens the system input method settings whether or not the keyboard is enabled; the scan
		// only updates keyboardEnabled.
		case R.id.language_input_tut: {
			String pkg = getPackageName();

			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			List<InputMethodInfo> mInputMethodProperties = imm
					.getEnabledInputMethodList();

			for (InputMethodInfo imi : mInputMethodProperties) {
				if (imi.getPackageName().equals(pkg)) {
					enabled = true;
				}
			}

			if (enabled)
				keyboardEnabled = true;
			else
				keyboardEnabled = false;

			if (!keyboardEnabled) {
				startActivityForResult(new Intent(
						Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
				languageInputText.setVisibility(View.VISIBLE);
			} else {
				startActivityForResult(new Intent(
						Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
				keyboardEnabled = true;
				languageInputText.setVisibility(View.VISIBLE);
			}
			break;
		}
		// Shows the input method picker in both branches; an already-default keyboard also keeps
		// the page's text and hand visible.
		case R.id.switch_tut:
			if (!isDefaultInputMethod(this)) {
				InputMethodManager imm2 = (InputMethodManager) getApplicationContext()
						.getSystemService(INPUT_METHOD_SERVICE);
				imm2.showInputMethodPicker();
			} else {
				InputMethodManager imm2 = (InputMethodManager) getApplicationContext()
						.getSystemService(INPUT_METHOD_SERVICE);
				imm2.showInputMethodPicker();
				switchTutText.setVisibility(View.VISIBLE);
				handTutorialImage2.setVisibility(View.VISIBLE);
			}
			break;
		}
	}
	
	/**
	 * Needs the network: offline it only shows a toast. With no interstitial id the screen opens
	 * directly; otherwise it goes through the ad. adUnitId is set in setupMainLayout, which binds
	 * the entries that call this.
	 */
	private void openThemesWithAd(){
		if (networkChecker.isNetworkAvailable()) {
			if (adUnitId.equalsIgnoreCase("")) {//ad nije podesena
				openThemeList();
			}
			else{
				showInterstitialAd();
			}
		}
		else
			Toast.makeText(getApplicationContext(), "network is not available", Toast.LENGTH_LONG).show();
	}

	/**
	 * Reads only the bounds first, then decodes with a sample size equal to the longer side
	 * divided by 64. For example, 1280 by 960 gives 1280/64 = 20. Sides under 64 give 0, which
	 * BitmapFactory treats as 1. When the bounds can't be read, it returns null.
	 */
	public Bitmap decodeSampledBitmap(String path) {

	    File imgFile = new  File(path);
	    BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    BitmapFactory.decodeFile(imgFile.getPath(), options);
	    
	    if(options.outWidth != -1 && options.outHeight != -1){
		    options.inSampleSize = (options.outHeight > options.outWidth)? options.outHeight/64 :
		        options.outWidth/64;	
		    options.inJustDecodeBounds = false;
	    	return BitmapFactory.decodeFile(imgFile.getPath(), options);
	    }
	
	    return null;
	}

	/**
	 * Queries the content provider for the file path column of the given uri and returns it from
	 * the first row. managedQuery ties the cursor to this activity's lifecycle.
	 */
	public String getPathFromUri(Uri content)
	{
		@SuppressWarnings("deprecation")
		Cursor cursor = managedQuery(content, 
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/**
	 * Called either directly or from the ad's close callback, so the choice must already be in
	 * themeTarget when it runs.
	 */
	public void openThemeList() {
		Intent themeListIntent;
		if (themeTarget == 0) {
			themeListIntent = new Intent(getApplicationContext(), ThemesListActivity.class);
		} else if (themeTarget == 1) {
			themeListIntent = new Intent(getApplicationContext(), CustomThemesActivity.class);
		} else
			return;

		startActivity(themeListIntent);
	}
	
	/**
	 * Only successful results with request code 1 are handled. The picked image's path is
	 * resolved, the crop screen starts with it, and the reduced copy, which may be null, goes to
	 * bitmapHolder.setBitmap. Codes 0 and 3, used elsewhere in this activity, fall through.
	 */
	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent imageReturnedIntent) {

		if (resultCode == RESULT_OK) {

			String path;
			Bitmap image;

			switch (requestCode) {
		    case 1:
		    	    Uri selectedImage = imageReturnedIntent.getData();
		            path = getPathFromUri(selectedImage);
		    	    image = decodeSampledBitmap(path);
		            openCropActivity(path);
		    	    bitmapHolder.setBitmap(image);
		        break;
			}

		}
	}
	
	/**
	 * Hands the path and a 3 by 4 aspect ratio to CropActivity under request code 3.
	 */
	private void openCropActivity(String path){
		Intent cropIntent = new Intent(getApplicationContext(), CropActivity.class);
	    cropIntent.putExtra("image-path", path);
	    cropIntent.putExtra("aspectX", 3);
	    cropIntent.putExtra("aspectY", 4); 
	    startActivityForResult(cropIntent, 3);
	}


} /*end of activity*/
