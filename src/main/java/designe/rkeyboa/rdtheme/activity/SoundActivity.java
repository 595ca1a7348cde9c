/*
 * Lets the user pick one of ten numbered sounds, keeps the choice in a shared settings store and
 * marks it with a check image. onCreate inflates the layout, wires the back button and the ten
 * tiles to the single onClick handler, and adds a banner ad when a network is present and a banner
 * ID is stored. onStart then builds the tap animation, looks up the ten check images and marks the
 * stored sound. A tap on tile N saves N and then does one of two things. If the static flag
 * CustomThemesActivity.isSoundOn is set, it plays raw clip soundN; otherwise it opens a dialog
 * whose buttons come back to the same onClick. In both cases it moves the check mark to image N
 * and asks for the soft keyboard on the preview field. onClick depends on alphaAnimation and the
 * check images from onStart, which the activity lifecycle always runs before the screen can take
 * taps.
 */
package designe.rkeyboa.rdtheme.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
 * Implements OnClickListener itself, so every tappable view, including the two buttons inside the
 * dialog, is routed to one onClick that switches on the view ID.
 */
public class SoundActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Back control; a tap fades it and then follows the same path as the system back key.
     */
    Button backButton;
    /**
     * Set to the activity in onCreate for the network checker, the prefs store and the AdView,
     * then replaced by the application context in onStart.
     */
    private Context context;
    /**
     * Holds the dialog from the most recent tap made while sound is off; the set and close
     * handlers dismiss or cancel whichever dialog this field holds at that moment.
     */
    Dialog soundDialog;
    InputMethodManager inputMethodManager;
    /**
     * Tappable tiles: tile N (fragment_soundN) stores N, plays raw soundN and marks soundImageN,
     * for N from 1 to 10.
     */
    FrameLayout soundFrame1, soundFrame2, soundFrame3, soundFrame4, soundFrame5, soundFrame6, soundFrame7, soundFrame8,
            soundFrame9, soundFrame10;
    /**
     * Holds the player created last; each clip player releases itself when playback completes,
     * after which this field still refers to that released instance.
     */
    MediaPlayer mediaPlayer;
    /**
     * Tap feedback built in onStart. It fades a view from full to 40 percent opacity over 300 ms,
     * and because fill-after is not set the view returns to full opacity when it ends.
     */
    Animation alphaAnimation;
    /**
     * Settings singleton holding the chosen sound number; written on each tile tap and read in
     * onStart to place the check mark.
     */
    SettingsStore soundPreferences;
    /**
     * Preview field handed to the input method manager after each selection.
     */
    EditText previewEditText;
    /**
     * Check-mark images, assigned in onStart rather than in bindViews; after any tile tap exactly
     * one shows accept1 and the other nine show accept.
     */
    ImageView soundImage1, soundImage2, soundImage3, soundImage4, soundImage5, soundImage6,
            soundImage7, soundImage8, soundImage9, soundImage10;
    /**
     * Buttons inside the sound_info dialog, looked up again each time a new dialog is shown, so
     * they always belong to the dialog in soundDialog.
     */
    TextView setSoundText, closeSoundText;

    /**
     * Used only in onCreate, to decide whether a banner ad is added.
     */
    private NetworkChecker networkChecker;
    /**
     * Source of the banner ad unit ID; an empty ID means no banner is added.
     */
    private PrefsStore adUnitSettings;

    /**
     * Called from onCreate after setContentView, since findViewById only finds views once the
     * layout is inflated. It makes this activity the click listener of the back button and of all
     * ten tiles, which is what routes those taps into onClick.
     */
    private void bindViews() {
        previewEditText = (EditText) findViewById(R.id.preview_test_sound);
        // Starts as an unprepared player; the first tile tap made while sound is on replaces it
        // with one built by MediaPlayer.create.
        mediaPlayer = new MediaPlayer();
        backButton = (Button) findViewById(R.id.b_back_sound);
        backButton.setOnClickListener(this);
        soundFrame1 = (FrameLayout) findViewById(R.id.fragment_sound1);
        soundFrame2 = (FrameLayout) findViewById(R.id.fragment_sound2);
        soundFrame3 = (FrameLayout) findViewById(R.id.fragment_sound3);
        soundFrame4 = (FrameLayout) findViewById(R.id.fragment_sound4);
        soundFrame5 = (FrameLayout) findViewById(R.id.fragment_sound5);
        soundFrame6 = (FrameLayout) findViewById(R.id.fragment_sound6);
        soundFrame7 = (FrameLayout) findViewById(R.id.fragment_sound7);
        soundFrame8 = (FrameLayout) findViewById(R.id.fragment_sound8);
        soundFrame9 = (FrameLayout) findViewById(R.id.fragment_sound9);
        soundFrame10 = (FrameLayout) findViewById(R.id.fragment_sound10);

        soundFrame1.setOnClickListener(this);
        soundFrame2.setOnClickListener(this);
        soundFrame3.setOnClickListener(this);
        soundFrame4.setOnClickListener(this);
        soundFrame5.setOnClickListener(this);
        soundFrame6.setOnClickListener(this);
        soundFrame7.setOnClickListener(this);
        soundFrame8.setOnClickListener(this);
        soundFrame9.setOnClickListener(this);
        soundFrame10.setOnClickListener(this);
    }


    /**
     * Only delegates to the base class; the back button's case in onClick also ends here, so both
     * back paths behave the same.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Handles taps for the back button, the ten tiles and the two dialog buttons. Every case first
     * starts the shared fade animation on the tapped view, so alphaAnimation must already exist,
     * which onStart ensures.
     */
    @Override
    public void onClick(View v) {
        // An ID not matched by any case falls through the switch and nothing happens.
        switch (v.getId()) {


            // The fade starts on the button while the back press goes ahead, so the screen may
            // close before the animation is seen.
            case R.id.b_back_sound:
                v.startAnimation(alphaAnimation);
                onBackPressed();
                break;


            // Tile 1 shows the pattern all ten tile cases share. It stores 1, plays raw sound1 or
            // opens the info dialog, shows accept1 on image 1 and accept on images 2 to 10, and
            // then requests the keyboard.
            case R.id.fragment_sound1:
                v.startAnimation(alphaAnimation);
                // Saved before the branch, so the choice is kept whether the clip plays or the
                // dialog opens instead.
                soundPreferences.setSound(1);
                // Static flag owned by CustomThemesActivity; its value at tap time decides between
                // playing the clip and showing the prompt.
                if (CustomThemesActivity.isSoundOn) {
                    // MediaPlayer.create returns a player already prepared from the raw resource,
                    // so start can follow at once; it is built on the application context rather
                    // than on this activity.
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound1);
                    mediaPlayer.start();
                    // The listener frees this player's native resources when playback ends; its
                    // parameter is the finished player, which after a quicker second tap is no
                    // longer the one held in the field.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer m) {
                            m.release();
                        }
                    });
                } else {
                    // Sound is off: a new dialog is built on this activity instead of playing
                    // anything, and its set button leads on to CustomThemesActivity.
                    soundDialog = new Dialog(this);
                    // requestWindowFeature has to be called before setContentView, or the dialog
                    // window throws.
                    soundDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the activity
                    // window behind it, so the tiles stay tappable while it is open.
                    soundDialog.getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                    // The content must be set before findViewById on the dialog below can locate
                    // the two buttons.
                    soundDialog.setContentView(R.layout.sound_info);
                    soundDialog.show();
                    // Both dialog buttons send their clicks back to this onClick, where the
                    // set_sound and close_sound cases act on soundDialog.
                    setSoundText = (TextView) soundDialog.findViewById(R.id.set_sound);
                    closeSoundText = (TextView) soundDialog.findViewById(R.id.close_sound);
                    setSoundText.setOnClickListener(this);
                    closeSoundText.setOnClickListener(this);
                }
                // Check marks are redrawn here as well as in onStart because onStart does not run
                // on a tap; both places use the same rule of accept1 on one image and accept on
                // the rest.
                soundImage1.setImageResource(R.drawable.accept1);
                soundImage2.setImageResource(R.drawable.accept);
                soundImage3.setImageResource(R.drawable.accept);
                soundImage4.setImageResource(R.drawable.accept);
                soundImage5.setImageResource(R.drawable.accept);
                soundImage6.setImageResource(R.drawable.accept);
                soundImage7.setImageResource(R.drawable.accept);
                soundImage8.setImageResource(R.drawable.accept);
                soundImage9.setImageResource(R.drawable.accept);
                soundImage10.setImageResource(R.drawable.accept);

                // The input method manager is fetched again on every tap. SHOW_IMPLICIT marks the
                // request as one the user did not ask for directly, so the system may decline to
                // show the keyboard.
                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(previewEditText, InputMethodManager.SHOW_IMPLICIT);
                break;


            // Same steps as tile 1, with number 2 and clip sound2.
            case R.id.fragment_sound2:
                v.startAnimation(alphaAnimation);
                soundPreferences.setSound(2);
                if (CustomThemesActivity.isSoundOn) {
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound2);
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer m) {
                            m.release();
                        }
                    });
                } else {
                    soundDialog = new Dialog(this);
                    soundDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    soundDialog.getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                    soundDialog.setContentView(R.layout.sound_info);
                    soundDialog.show();
                    setSoundText = (TextView) soundDialog.findViewById(R.id.set_sound);
                    closeSoundText = (TextView) soundDialog.findViewById(R.id.close_sound);
                    setSoundText.setOnClickListener(this);
                    closeSoundText.setOnClickListener(this);
                }

                // Image 1 is reset as well, so a mark left by an earlier tap on tile 1 is cleared.
                soundImage1.setImageResource(R.drawable.accept);
                soundImage2.setImageResource(R.drawable.accept1);
                soundImage3.setImageResource(R.drawable.accept);
                soundImage4.setImageResource(R.drawable.accept);
                soundImage5.setImageResource(R.drawable.accept);
                soundImage6.setImageResource(R.drawable.accept);
                soundImage7.setImageResource(R.drawable.accept);
                soundImage8.setImageResource(R.drawable.accept);
                soundImage9.setImageResource(R.drawable.accept);
                soundImage10.setImageResource(R.drawable.accept);

                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(previewEditText, InputMethodManager.SHOW_IMPLICIT);

                break;


            // Tile 3 follows the tile 1 steps with number 3 and clip sound3.
            case R.id.fragment_sound3:
                v.startAnimation(alphaAnimation);
                soundPreferences.setSound(3);
                if (CustomThemesActivity.isSoundOn) {
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound3);
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer m) {
                            m.release();
                        }
                    });
                } else {
                    soundDialog = new Dialog(this);
                    soundDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    soundDialog.getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                    soundDialog.setContentView(R.layout.sound_info);
                    soundDialog.show();
                    setSoundText = (TextView) soundDialog.findViewById(R.id.set_sound);
                    closeSoundText = (TextView) soundDialog.findViewById(R.id.close_sound);
                    setSoundText.setOnClickListener(this);
                    closeSoundText.setOnClickListener(this);
                }
                // Only image 3 gets accept1; all nine others are set back to accept whatever they
                // showed before.
                soundImage1.setImageResource(R.drawable.accept);
                soundImage2.setImageResource(R.drawable.accept);
                soundImage3.setImageResource(R.drawable.accept1);
                soundImage4.setImageResource(R.drawable.accept);
                soundImage5.setImageResource(R.drawable.accept);
                soundImage6.setImageResource(R.drawable.accept);
                soundImage7.setImageResource(R.drawable.accept);
                soundImage8.setImageResource(R.drawable.accept);
                soundImage9.setImageResource(R.drawable.accept);
                soundImage10.setImageResource(R.drawable.accept);

                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(previewEditText, InputMethodManager.SHOW_IMPLICIT);
                break;


            // Tile 4 stores 4 and plays sound4, or prompts when sound is off.
            case R.id.fragment_sound4:
                v.startAnimation(alphaAnimation);
                soundPreferences.setSound(4);
                if (CustomThemesActivity.isSoundOn) {
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound4);
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer m) {
                            m.release();
                        }
                    });
                } else {
                    // A new dialog is built on each such tap rather than reusing the earlier one,
                    // and the field then points to the newest.
                    soundDialog = new Dialog(this);
                    soundDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    soundDialog.getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                    soundDialog.setContentView(R.layout.sound_info);
                    soundDialog.show();
                    setSoundText = (TextView) soundDialog.findViewById(R.id.set_sound);
                    closeSoundText = (TextView) soundDialog.findViewById(R.id.close_sound);
                    setSoundText.setOnClickListener(this);
                    closeSoundText.setOnClickListener(this);
                }

                soundImage1.setImageResource(R.drawable.accept);
                soundImage2.setImageResource(R.drawable.accept);
                soundImage3.setImageResource(R.drawable.accept);
                soundImage4.setImageResource(R.drawable.accept1);
                soundImage5.setImageResource(R.drawable.accept);
                soundImage6.setImageResource(R.drawable.accept);
                soundImage7.setImageResource(R.drawable.accept);
                soundImage8.setImageResource(R.drawable.accept);
                soundImage9.setImageResource(R.drawable.accept);
                soundImage10.setImageResource(R.drawable.accept);

                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(previewEditText, InputMethodManager.SHOW_IMPLICIT);
                break;


            // Tile 5 follows the same steps with number 5 and clip sound5.
            case R.id.fragment_sound5:
                v.startAnimation(alphaAnimation);
                // The number passed to setSound must match the case label in onStart's switch for
                // the same image, or the mark shown after a restart would differ from the one
                // shown after the tap.
                soundPreferences.setSound(5);
                if (CustomThemesActivity.isSoundOn) {
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound5);
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer m) {
                            m.release();
                        }
                    });
                } else {
                    soundDialog = new Dialog(this);
                    soundDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    soundDialog.getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                    soundDialog.setContentView(R.layout.sound_info);
                    soundDialog.show();
                    setSoundText = (TextView) soundDialog.findViewById(R.id.set_sound);
                    closeSoundText = (TextView) soundDialog.findViewById(R.id.close_sound);
                    setSoundText.setOnClickListener(this);
                    closeSoundText.setOnClickListener(this);
                }
                soundImage1.setImageResource(R.drawable.accept);
                soundImage2.setImageResource(R.drawable.accept);
                soundImage3.setImageResource(R.drawable.accept);
                soundImage4.setImageResource(R.drawable.accept);
                soundImage5.setImageResource(R.drawable.accept1);
                soundImage6.setImageResource(R.drawable.accept);
                soundImage7.setImageResource(R.drawable.accept);
                soundImage8.setImageResource(R.drawable.accept);
                soundImage9.setImageResource(R.drawable.accept);
                soundImage10.setImageResource(R.drawable.accept);

                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(previewEditText, InputMethodManager.SHOW_IMPLICIT);
                break;


            // Tile 6 stores 6 and plays sound6.
            case R.id.fragment_sound6:
                v.startAnimation(alphaAnimation);
                soundPreferences.setSound(6);
                if (CustomThemesActivity.isSoundOn) {
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound6);
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer m) {
                            m.release();
                        }
                    });
                } else {
                    soundDialog = new Dialog(this);
                    soundDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    soundDialog.getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                    soundDialog.setContentView(R.layout.sound_info);
                    soundDialog.show();
                    setSoundText = (TextView) soundDialog.findViewById(R.id.set_sound);
                    closeSoundText = (TextView) soundDialog.findViewById(R.id.close_sound);
                    setSoundText.setOnClickListener(this);
                    closeSoundText.setOnClickListener(this);
                }

                soundImage1.setImageResource(R.drawable.accept);
                soundImage2.setImageResource(R.drawable.accept);
                soundImage3.setImageResource(R.drawable.accept);
                soundImage4.setImageResource(R.drawable.accept);
                soundImage5.setImageResource(R.drawable.accept);
                // Image 6 carries the check mark here.
                soundImage6.setImageResource(R.drawable.accept1);
                soundImage7.setImageResource(R.drawable.accept);
                soundImage8.setImageResource(R.drawable.accept);
                soundImage9.setImageResource(R.drawable.accept);
                soundImage10.setImageResource(R.drawable.accept);

                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(previewEditText, InputMethodManager.SHOW_IMPLICIT);
                break;


            // Tile 7 stores 7 and plays sound7, or prompts when sound is off.
            case R.id.fragment_sound7:
                v.startAnimation(alphaAnimation);
                soundPreferences.setSound(7);
                if (CustomThemesActivity.isSoundOn) {
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound7);
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer m) {
                            m.release();
                        }
                    });
                } else {
                    soundDialog = new Dialog(this);
                    soundDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    soundDialog.getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                    soundDialog.setContentView(R.layout.sound_info);
                    soundDialog.show();
                    setSoundText = (TextView) soundDialog.findViewById(R.id.set_sound);
                    closeSoundText = (TextView) soundDialog.findViewById(R.id.close_sound);
                    setSoundText.setOnClickListener(this);
                    closeSoundText.setOnClickListener(this);
                }

                soundImage1.setImageResource(R.drawable.accept);
                soundImage2.setImageResource(R.drawable.accept);
                soundImage3.setImageResource(R.drawable.accept);
                soundImage4.setImageResource(R.drawable.accept);
                soundImage5.setImageResource(R.drawable.accept);
                soundImage6.setImageResource(R.drawable.accept);
                soundImage7.setImageResource(R.drawable.accept1);
                soundImage8.setImageResource(R.drawable.accept);
                soundImage9.setImageResource(R.drawable.accept);
                soundImage10.setImageResource(R.drawable.accept);

                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(previewEditText, InputMethodManager.SHOW_IMPLICIT);
                break;


            // Tile 8 follows the tile 1 steps with number 8 and clip sound8.
            case R.id.fragment_sound8:
                v.startAnimation(alphaAnimation);
                soundPreferences.setSound(8);
                if (CustomThemesActivity.isSoundOn) {
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound8);
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer m) {
                            m.release();
                        }
                    });
                } else {
                    soundDialog = new Dialog(this);
                    soundDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    soundDialog.getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                    soundDialog.setContentView(R.layout.sound_info);
                    soundDialog.show();
                    setSoundText = (TextView) soundDialog.findViewById(R.id.set_sound);
                    closeSoundText = (TextView) soundDialog.findViewById(R.id.close_sound);
                    setSoundText.setOnClickListener(this);
                    closeSoundText.setOnClickListener(this);
                }

                soundImage1.setImageResource(R.drawable.accept);
                soundImage2.setImageResource(R.drawable.accept);
                soundImage3.setImageResource(R.drawable.accept);
                soundImage4.setImageResource(R.drawable.accept);
                soundImage5.setImageResource(R.drawable.accept);
                soundImage6.setImageResource(R.drawable.accept);
                soundImage7.setImageResource(R.drawable.accept);
                soundImage8.setImageResource(R.drawable.accept1);
                soundImage9.setImageResource(R.drawable.accept);
                soundImage10.setImageResource(R.drawable.accept);

                // The keyboard request follows the check-mark update in every tile case, whichever
                // branch ran.
                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(previewEditText, InputMethodManager.SHOW_IMPLICIT);
                break;


            // Tile 9 stores 9 and plays sound9.
            case R.id.fragment_sound9:
                v.startAnimation(alphaAnimation);
                soundPreferences.setSound(9);
                if (CustomThemesActivity.isSoundOn) {
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound9);
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer m) {
                            m.release();
                        }
                    });
                } else {
                    soundDialog = new Dialog(this);
                    soundDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    soundDialog.getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                    soundDialog.setContentView(R.layout.sound_info);
                    soundDialog.show();
                    setSoundText = (TextView) soundDialog.findViewById(R.id.set_sound);
                    closeSoundText = (TextView) soundDialog.findViewById(R.id.close_sound);
                    setSoundText.setOnClickListener(this);
                    closeSoundText.setOnClickListener(this);
                }
                soundImage1.setImageResource(R.drawable.accept);
                soundImage2.setImageResource(R.drawable.accept);
                soundImage3.setImageResource(R.drawable.accept);
                soundImage4.setImageResource(R.drawable.accept);
                soundImage5.setImageResource(R.drawable.accept);
                soundImage6.setImageResource(R.drawable.accept);
                soundImage7.setImageResource(R.drawable.accept);
                soundImage8.setImageResource(R.drawable.accept);
                soundImage9.setImageResource(R.drawable.accept1);
                soundImage10.setImageResource(R.drawable.accept);

                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(previewEditText, InputMethodManager.SHOW_IMPLICIT);
                break;


            // Tile 10 stores 10, the highest value onStart's switch handles by its own case.
            case R.id.fragment_sound10:
                v.startAnimation(alphaAnimation);
                soundPreferences.setSound(10);
                if (CustomThemesActivity.isSoundOn) {
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound10);
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer m) {
                            m.release();
                        }
                    });
                } else {
                    soundDialog = new Dialog(this);
                    soundDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    soundDialog.getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                    soundDialog.setContentView(R.layout.sound_info);
                    soundDialog.show();
                    setSoundText = (TextView) soundDialog.findViewById(R.id.set_sound);
                    closeSoundText = (TextView) soundDialog.findViewById(R.id.close_sound);
                    setSoundText.setOnClickListener(this);
                    closeSoundText.setOnClickListener(this);
                }

                soundImage1.setImageResource(R.drawable.accept);
                soundImage2.setImageResource(R.drawable.accept);
                soundImage3.setImageResource(R.drawable.accept);
                soundImage4.setImageResource(R.drawable.accept);
                soundImage5.setImageResource(R.drawable.accept);
                soundImage6.setImageResource(R.drawable.accept);
                soundImage7.setImageResource(R.drawable.accept);
                soundImage8.setImageResource(R.drawable.accept);
                soundImage9.setImageResource(R.drawable.accept);
                // Image 10 is the only one set to accept1 in this case.
                soundImage10.setImageResource(R.drawable.accept1);

                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(previewEditText, InputMethodManager.SHOW_IMPLICIT);
                break;


            // finish() only schedules this screen to close, so the startActivity after it still
            // runs. With this screen finished, going back from CustomThemesActivity does not
            // return here. The dialog is dismissed first, so its window does not outlive the screen.
            case R.id.set_sound:
                v.startAnimation(alphaAnimation);
                soundDialog.dismiss();
                finish();
                startActivity(new Intent(getApplicationContext(), CustomThemesActivity.class));
                break;

            // The dialog closes and the screen stays open; the sound already saved by the tile tap
            // is left as it is, and with no cancel listener set on the dialog the result matches
            // dismiss.
            case R.id.close_sound:
                v.startAnimation(alphaAnimation);
                soundDialog.cancel();
                break;

        }

    }


    /**
     * Runs once per activity instance, before onStart. It inflates the layout, creates the helpers
     * and the store, binds the views and, when the conditions hold, adds the banner.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before bindViews and the top_sound lookup, because both call
        // findViewById.
        setContentView(R.layout.activity_sound);

        // Hides the action bar so only the layout's own controls show.
        getSupportActionBar().hide();
        // The activity context serves the helpers and the AdView built below; onStart later
        // overwrites this field with the application context.
        context = this;
        networkChecker = new NetworkChecker(context);
        adUnitSettings = new PrefsStore(context);

        // The store must be in place here because onStart reads the chosen sound right after
        // onCreate returns.
        soundPreferences = SettingsStore.getInstance(this);
        // Container that receives the banner ad when one is added.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.top_sound);
        bindViews();
        // A banner is added only when a network is reported and the stored ad unit ID is not
        // empty; otherwise nothing is added and the rest of the screen works the same.
        if (networkChecker.isNetworkAvailable() && !(adUnitSettings.getBannerAdId().equalsIgnoreCase(""))) {
            AdView adView = new AdView(context);
            // Size and unit ID are both set before loadAd, because AdView needs them before the
            // first load.
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(adUnitSettings.getBannerAdId());
            // A default request with no extra parameters.
            AdRequest ar = new AdRequest.Builder().build();
            adView.loadAd(ar);
            // addView appends the banner after any children top_sound already has.
            linearLayout.addView(adView);
        }
    }


    /**
     * Runs after onCreate and again each time the screen comes back into view. The check marks are
     * therefore read from the store every time, so a value saved while this screen was hidden is
     * shown.
     */
    @Override
    public void onStart() {
        super.onStart();
        // From here on the context field holds the application context rather than the activity.
        context = getApplicationContext();

        // A new animation object replaces the earlier one on each start; views already animating
        // keep the object they were given.
        alphaAnimation = new AlphaAnimation(1.0f, 0.4f);
        alphaAnimation.setDuration(300);

        // These lookups sit here rather than in bindViews, yet onClick uses them; that works
        // because onStart always runs before taps reach the activity.
        soundImage1 = (ImageView) findViewById(R.id.image_sound_1);
        soundImage2 = (ImageView) findViewById(R.id.image_sound_2);
        soundImage3 = (ImageView) findViewById(R.id.image_sound_3);
        soundImage4 = (ImageView) findViewById(R.id.image_sound_4);
        soundImage5 = (ImageView) findViewById(R.id.image_sound_5);
        soundImage6 = (ImageView) findViewById(R.id.image_sound_6);
        soundImage7 = (ImageView) findViewById(R.id.image_sound_7);
        soundImage8 = (ImageView) findViewById(R.id.image_sound_8);
        soundImage9 = (ImageView) findViewById(R.id.image_sound_9);
        soundImage10 = (ImageView) findViewById(R.id.image_sound_10);

        // Shows the stored choice. For example, a stored 7 selects case 7, which gives image 7
        // accept1 and the other nine accept.
        switch (soundPreferences.getSound()) {

            case 1:
                soundImage1.setImageResource(R.drawable.accept1);
                soundImage2.setImageResource(R.drawable.accept);
                soundImage3.setImageResource(R.drawable.accept);
                soundImage4.setImageResource(R.drawable.accept);
                soundImage5.setImageResource(R.drawable.accept);
                soundImage6.setImageResource(R.drawable.accept);
                soundImage7.setImageResource(R.drawable.accept);
                soundImage8.setImageResource(R.drawable.accept);
                soundImage9.setImageResource(R.drawable.accept);
                soundImage10.setImageResource(R.drawable.accept);
                break;

            // Stored 2 marks image 2 only.
            case 2:
                soundImage1.setImageResource(R.drawable.accept);
                soundImage2.setImageResource(R.drawable.accept1);
                soundImage3.setImageResource(R.drawable.accept);
                soundImage4.setImageResource(R.drawable.accept);
                soundImage5.setImageResource(R.drawable.accept);
                soundImage6.setImageResource(R.drawable.accept);
                soundImage7.setImageResource(R.drawable.accept);
                soundImage8.setImageResource(R.drawable.accept);
                soundImage9.setImageResource(R.drawable.accept);
                soundImage10.setImageResource(R.drawable.accept);
                break;

            case 3:
                soundImage1.setImageResource(R.drawable.accept);
                soundImage2.setImageResource(R.drawable.accept);
                soundImage3.setImageResource(R.drawable.accept1);
                soundImage4.setImageResource(R.drawable.accept);
                soundImage5.setImageResource(R.drawable.accept);
                soundImage6.setImageResource(R.drawable.accept);
                soundImage7.setImageResource(R.drawable.accept);
                soundImage8.setImageResource(R.drawable.accept);
                soundImage9.setImageResource(R.drawable.accept);
                soundImage10.setImageResource(R.drawable.accept);
                break;

            case 4:
                soundImage1.setImageResource(R.drawable.accept);
                soundImage2.setImageResource(R.drawable.accept);
                soundImage3.setImageResource(R.drawable.accept);
                soundImage4.setImageResource(R.drawable.accept1);
                soundImage5.setImageResource(R.drawable.accept);
                soundImage6.setImageResource(R.drawable.accept);
                soundImage7.setImageResource(R.drawable.accept);
                soundImage8.setImageResource(R.drawable.accept);
                soundImage9.setImageResource(R.drawable.accept);
                soundImage10.setImageResource(R.drawable.accept);
                break;

            // Stored 5 marks image 5 only.
            case 5:
                soundImage1.setImageResource(R.drawable.accept);
                soundImage2.setImageResource(R.drawable.accept);
                soundImage3.setImageResource(R.drawable.accept);
                soundImage4.setImageResource(R.drawable.accept);
                soundImage5.setImageResource(R.drawable.accept1);
                soundImage6.setImageResource(R.drawable.accept);
                soundImage7.setImageResource(R.drawable.accept);
                soundImage8.setImageResource(R.drawable.accept);
                soundImage9.setImageResource(R.drawable.accept);
                soundImage10.setImageResource(R.drawable.accept);
                break;

            case 6:
                soundImage1.setImageResource(R.drawable.accept);
                soundImage2.setImageResource(R.drawable.accept);
                soundImage3.setImageResource(R.drawable.accept);
                soundImage4.setImageResource(R.drawable.accept);
                soundImage5.setImageResource(R.drawable.accept);
                soundImage6.setImageResource(R.drawable.accept1);
                soundImage7.setImageResource(R.drawable.accept);
                soundImage8.setImageResource(R.drawable.accept);
                soundImage9.setImageResource(R.drawable.accept);
                soundImage10.setImageResource(R.drawable.accept);
                break;

            case 7:
                soundImage1.setImageResource(R.drawable.accept);
                soundImage2.setImageResource(R.drawable.accept);
                soundImage3.setImageResource(R.drawable.accept);
                soundImage4.setImageResource(R.drawable.accept);
                soundImage5.setImageResource(R.drawable.accept);
                soundImage6.setImageResource(R.drawable.accept);
                soundImage7.setImageResource(R.drawable.accept1);
                soundImage8.setImageResource(R.drawable.accept);
                soundImage9.setImageResource(R.drawable.accept);
                soundImage10.setImageResource(R.drawable.accept);
                break;

            // Stored 8 marks image 8 only.
            case 8:
                soundImage1.setImageResource(R.drawable.accept);
                soundImage2.setImageResource(R.drawable.accept);
                soundImage3.setImageResource(R.drawable.accept);
                soundImage4.setImageResource(R.drawable.accept);
                soundImage5.setImageResource(R.drawable.accept);
                soundImage6.setImageResource(R.drawable.accept);
                soundImage7.setImageResource(R.drawable.accept);
                soundImage8.setImageResource(R.drawable.accept1);
                soundImage9.setImageResource(R.drawable.accept);
                soundImage10.setImageResource(R.drawable.accept);
                break;

            case 9:
                soundImage1.setImageResource(R.drawable.accept);
                soundImage2.setImageResource(R.drawable.accept);
                soundImage3.setImageResource(R.drawable.accept);
                soundImage4.setImageResource(R.drawable.accept);
                soundImage5.setImageResource(R.drawable.accept);
                soundImage6.setImageResource(R.drawable.accept);
                soundImage7.setImageResource(R.drawable.accept);
                soundImage8.setImageResource(R.drawable.accept);
                soundImage9.setImageResource(R.drawable.accept1);
                soundImage10.setImageResource(R.drawable.accept);
                break;

            // Stored 10 marks the last image only.
            case 10:
                soundImage1.setImageResource(R.drawable.accept);
                soundImage2.setImageResource(R.drawable.accept);
                soundImage3.setImageResource(R.drawable.accept);
                soundImage4.setImageResource(R.drawable.accept);
                soundImage5.setImageResource(R.drawable.accept);
                soundImage6.setImageResource(R.drawable.accept);
                soundImage7.setImageResource(R.drawable.accept);
                soundImage8.setImageResource(R.drawable.accept);
                soundImage9.setImageResource(R.drawable.accept);
                soundImage10.setImageResource(R.drawable.accept1);
                break;

            // Any value outside 1 to 10, such as 0 or 11, marks image 1, the same display as case
            // 1, and nothing is written back to the store.
            default:
                soundImage1.setImageResource(R.drawable.accept1);
                soundImage2.setImageResource(R.drawable.accept);
                soundImage3.setImageResource(R.drawable.accept);
                soundImage4.setImageResource(R.drawable.accept);
                soundImage5.setImageResource(R.drawable.accept);
                soundImage6.setImageResource(R.drawable.accept);
                soundImage7.setImageResource(R.drawable.accept);
                soundImage8.setImageResource(R.drawable.accept);
                soundImage9.setImageResource(R.drawable.accept);
                soundImage10.setImageResource(R.drawable.accept);
                break;
        }
    }
}
