/*
 * Drives the custom theme settings screen: it wires click handlers on setting rows, opens other
 * settings screens, and lets the user pick a gallery picture that is sampled down and sent to the
 * crop screen. Three static flags hold the vibration, sound and preview choices, and both
 * initViews and each toggle click draw the check marks from them, so a recreated screen shows the
 * last choices. onCreate must set the layout before initViews looks up views, and then adds a
 * banner ad only when a network is available and a banner ID is stored. A picked picture comes
 * back through onActivityResult under request code 101.
 */
package designe.rkeyboa.rdtheme.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import designe.rkeyboa.rdtheme.R;
import designe.rkeyboa.rdtheme.util.NetworkChecker;
import designe.rkeyboa.rdtheme.util.PrefsStore;
import designe.rkeyboa.rdtheme.baseclass.BaseActivity;

import java.io.File;

public class CustomThemesActivity extends BaseActivity implements View.OnClickListener {

	Button backButton;
	LinearLayout wordsForNumberLayout, moreOptionsLayout, galleryLayout;
	ImageView vibrationCheck, soundCheck, previewCheck;
	RelativeLayout vibrationFrame, soundFrame, previewFrame;
	EditText previewTestEdit;
	private NetworkChecker networkChecker;
	private PrefsStore adUnitStore;
	View customKeyboardView;
	private Context context;

	/**
	 * Static, so these flags are shared by every instance and outlive this screen being closed and
	 * reopened, but only for the life of the process; nothing here saves them. Vibration and sound
	 * start off and preview starts on.
	 */
	public static boolean isVibrationOn = false;
	public static boolean isSoundOn = false;
	public static boolean isPreviewOn = true;

	/**
	 * Opens the crop screen for a file path, asking for a 3:4 aspect, under request code 3.
	 */
	private void startCrop(String imageUri) {
		Intent intent = new Intent(getApplicationContext(), CropActivity.class);
		intent.putExtra("image-path", imageUri);
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 4);
		startActivityForResult(intent, 3);
	}

	/**
	 * Must run after setContentView, since each findViewById here needs the inflated layout. Every
	 * clickable row routes to onClick, and the check marks are then set from the static flags.
	 */
	private void initViews() {
		galleryLayout = (LinearLayout) findViewById(R.id.l_lay_customethemes_gallerybackground);
		wordsForNumberLayout = (LinearLayout) findViewById(R.id.l_lay_words_for_number);
		moreOptionsLayout = (LinearLayout) findViewById(R.id.l_lay_more_options);
		backButton = (Button) findViewById(R.id.backCT);

		vibrationCheck = (ImageView) findViewById(R.id.check_vibration);
		soundCheck = (ImageView) findViewById(R.id.check_sound);
		previewCheck = (ImageView) findViewById(R.id.check_preview);

		vibrationFrame = (RelativeLayout) findViewById(R.id.frame_vibration);
		soundFrame = (RelativeLayout) findViewById(R.id.frame_sound);
		previewFrame = (RelativeLayout) findViewById(R.id.frame_preview);

		previewTestEdit = (EditText) findViewById(R.id.preview_test);


		galleryLayout.setOnClickListener(this);
		wordsForNumberLayout.setOnClickListener(this);
		moreOptionsLayout.setOnClickListener(this);

		vibrationFrame.setOnClickListener(this);
		soundFrame.setOnClickListener(this);
		previewFrame.setOnClickListener(this);
		backButton.setOnClickListener(this);

		if (isVibrationOn) {
			vibrationCheck.setVisibility(View.VISIBLE);
		} else {
			vibrationCheck.setVisibility(View.GONE);
		}

		if (isSoundOn) {
			soundCheck.setVisibility(View.VISIBLE);
		} else {
			soundCheck.setVisibility(View.GONE);
		}

		// Preview on shows the test field; preview off hides it but keeps its space, as the toggles
		// do.
		if (isPreviewOn) {
			previewCheck.setVisibility(View.VISIBLE);
			previewTestEdit.setVisibility(View.VISIBLE);
		} else {
			previewCheck.setVisibility(View.GONE);
			previewTestEdit.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Opens a chooser for any image under request code 101, the code onActivityResult handles.
	 * When external storage is not mounted, or no app can handle the pick, nothing happens and the
	 * user sees no message.
	 */
	private void openGallery() {
		try {
			String status = Environment.getExternalStorageState();
			if (status.equals(Environment.MEDIA_MOUNTED)) {
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_PICK);
				startActivityForResult(Intent.createChooser(intent, "Select Picture:"), 101);
			}
		} catch (ActivityNotFoundException e) {
		}
	}

	public Bitmap loadScaledBitmap(String fileName) {

		File imageFile = new File(fileName);
		BitmapFactory.Options options = new BitmapFactory.Options();

		// The first pass reads only the image size without allocating pixels; a file that can't be
		// decoded leaves both sizes at -1, which returns null.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imageFile.getPath(), options);

		if (options.outWidth == -1 || options.outHeight == -1)
			return null;

		BitmapFactory.Options scaledOptions = new BitmapFactory.Options();
		// The sample size is the longer side divided by 64 in integer math. A 3000x4000 picture
		// gives 4000/64 = 62, which the decoder rounds down to the power of two 32, about 94x125
		// pixels; a picture under 64 px gives 0, treated as 1, so it decodes at full size.
		scaledOptions.inSampleSize = (options.outHeight > options.outWidth ? options.outHeight
				: options.outWidth) / 64;

		return BitmapFactory.decodeFile(imageFile.getPath(), scaledOptions);
	}

	public String getPathFromUri(Uri uri) {
		String[] projection = { Media.DATA };

		// Maps a content Uri to a file path through the MediaStore DATA column, reading only the
		// first row. A provider with no such path (cloud, documents) gives null.
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		if (cursor == null || cursor.getColumnIndex(Media.DATA) == -1)
			return null;
		// The -1 check above means this lookup finds the column and won't throw.
		int column_index = cursor.getColumnIndexOrThrow(Media.DATA);
		if (!cursor.moveToFirst())
			return null;
		return cursor.getString(column_index);
	}

	/**
	 * The back button goes through onBackPressed, so it acts like the system back key.
	 */
	public void goBack() {
		onBackPressed();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled; a cancelled or failed pick leaves everything unchanged.
		if (resultCode == RESULT_OK)
			switch (requestCode) {
				case 101 : {
					Bitmap bitmapImage = null;
					String currentImage = getPathFromUri(data.getData());
					// A picture with no file path can't be decoded or cropped, so the pick is
					// dropped.
					if (currentImage == null)
						break;
					bitmapImage = loadScaledBitmap(currentImage);
					// The crop screen gets the file path, and the sampled bitmap is stored
					// right after, before any crop result comes back. The bitmap is null if the
					// file could not be decoded.
					startCrop(currentImage);
					bitmapHolder.setBitmap(bitmapImage);
					break;
				}
			}
	}

	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.l_lay_customethemes_gallerybackground : {
				openGallery();
				break;
			}
			case R.id.l_lay_more_options : {
				// Opening this subpage finishes the current screen, so going back from there does
				// not return here.
				Intent intent = new Intent(getApplicationContext(), MoreOptionsActivity.class);
				startActivity(intent);
				finish();
				break;
			}
			case R.id.backCT : {
				goBack();
				break;
			}
			case R.id.l_lay_words_for_number : {
				// Same as the more options row: the new screen replaces this one in the back
				// stack.
				Intent intent = new Intent(getApplicationContext(), WordsForNumberActivity.class);
				startActivity(intent);
				finish();
				break;
			}

			case R.id.frame_vibration : {
				// Each toggle case flips only its own flag, then redraws all three indicators the
				// same way initViews does.
				isVibrationOn = !isVibrationOn;
				if (isVibrationOn) {
					vibrationCheck.setVisibility(View.VISIBLE);
				} else {
					vibrationCheck.setVisibility(View.GONE);
				}
				if (isSoundOn) {
					soundCheck.setVisibility(View.VISIBLE);
				} else {
					soundCheck.setVisibility(View.GONE);
				}
				if (isPreviewOn) {
					previewCheck.setVisibility(View.VISIBLE);
					previewTestEdit.setVisibility(View.VISIBLE);
				} else {
					previewCheck.setVisibility(View.GONE);
					previewTestEdit.setVisibility(View.INVISIBLE);
				}
				break;
			}

			case R.id.frame_sound : {
				// Only the sound flag changes here; vibration and preview are redrawn unchanged.
				isSoundOn = !isSoundOn;
				if (isVibrationOn) {
					vibrationCheck.setVisibility(View.VISIBLE);
				} else {
					vibrationCheck.setVisibility(View.GONE);
				}
				if (isSoundOn) {
					soundCheck.setVisibility(View.VISIBLE);
				} else {
					soundCheck.setVisibility(View.GONE);
				}
				if (isPreviewOn) {
					previewCheck.setVisibility(View.VISIBLE);
					previewTestEdit.setVisibility(View.VISIBLE);
				} else {
					previewCheck.setVisibility(View.GONE);
					previewTestEdit.setVisibility(View.INVISIBLE);
				}
				break;
			}
			case R.id.frame_preview : {
				// Turning preview off hides the test field but keeps its space, so the layout does
				// not shift.
				isPreviewOn = !isPreviewOn;
				if (isVibrationOn) {
					vibrationCheck.setVisibility(View.VISIBLE);
				} else {
					vibrationCheck.setVisibility(View.GONE);
				}
				if (isSoundOn) {
					soundCheck.setVisibility(View.VISIBLE);
				} else {
					soundCheck.setVisibility(View.GONE);
				}
				if (isPreviewOn) {
					previewCheck.setVisibility(View.VISIBLE);
					previewTestEdit.setVisibility(View.VISIBLE);
				} else {
					previewCheck.setVisibility(View.GONE);
					previewTestEdit.setVisibility(View.INVISIBLE);
				}
				break;
			}
			default :
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custome_themes);
		getSupportActionBar().hide();
		// The activity serves as the context for the network check, the stored ad settings and the
		// ad view.
		context = this;
		networkChecker = new NetworkChecker(context);
		adUnitStore = new PrefsStore(context);
		LinearLayout topLayout = (LinearLayout) findViewById(R.id.top_custm);
		customKeyboardView = findViewById(R.id.custom_keyboard);
		// Runs after setContentView and the other lookups so every view it finds already exists.
		initViews();

		if (networkChecker.isNetworkAvailable()) {
			// The banner is built only when a stored ad unit ID is non-empty. Without a network,
			// or without an ID, no ad view is added and the top layout keeps its original
			// contents.
			if (!adUnitStore.getBannerAdId().equalsIgnoreCase("")) {
				AdView adView = new AdView(context);
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(adUnitStore.getBannerAdId());
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
				topLayout.addView(adView);
			}
		}
	}

}
