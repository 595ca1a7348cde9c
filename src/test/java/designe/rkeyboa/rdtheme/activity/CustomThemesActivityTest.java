/*
 * Checks the custom themes screen. Its three toggles flip their ticks and static flags, and its
 * entries open the words-for-numbers and more-options screens or leave. A gallery picture goes
 * through the pick, a file path lookup, a downscaled copy in BitmapHolder and CropActivity's
 * centred 3:4 crop. A small content provider under the media authority serves as the gallery and
 * returns whatever file path its static field holds, so the test sets that field before each
 * result it delivers.
 */
package designe.rkeyboa.rdtheme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import designe.rkeyboa.rdtheme.AppTestBase;
import designe.rkeyboa.rdtheme.R;
import designe.rkeyboa.rdtheme.baseclass.BitmapHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

public class CustomThemesActivityTest extends AppTestBase {

    /** The device's gallery: one picture, whose file path the media store gives. */
    public static class Gallery extends ContentProvider {
        /**
         * Read on every query and returned as the DATA value, so null means the picture has no
         * file path.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // One DATA column and one row, whatever URI, projection or selection is asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Writes change nothing and report no row.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Reads the holder singleton's private bitmap field by reflection.
     */
    private static Bitmap held() {
        return ReflectionHelpers.getField(BitmapHolder.getInstance(), "bitmap");
    }

    @Test
    public void togglesFlipTheirTicks() {
        CustomThemesActivity custom = Robolectric.buildActivity(CustomThemesActivity.class).setup().get();
        int[][] toggles = {{R.id.frame_vibration, R.id.check_vibration}, {R.id.frame_sound, R.id.check_sound},
                {R.id.frame_preview, R.id.check_preview}};
        for (int[] toggle : toggles) {
            // Whatever a tick starts as, one click on its frame must flip it between visible and
            // gone.
            int before = custom.findViewById(toggle[1]).getVisibility();
            custom.findViewById(toggle[0]).performClick();
            assertEquals(before == View.VISIBLE ? View.GONE : View.VISIBLE, custom.findViewById(toggle[1]).getVisibility());
        }
        // The base class starts vibration and sound off and preview on, so one click each gives
        // on, on, off.
        assertTrue(CustomThemesActivity.isVibrationOn && CustomThemesActivity.isSoundOn && !CustomThemesActivity.isPreviewOn);
        // A new activity shows the sound tick from the static flag, so the choice carries over.
        assertEquals(View.VISIBLE, Robolectric.buildActivity(CustomThemesActivity.class).setup().get()
                .findViewById(R.id.check_sound).getVisibility());
    }

    @Test
    public void entriesOpenWordsForNumbersAndMoreOptionsAndBackLeaves() {
        CustomThemesActivity custom = Robolectric.buildActivity(CustomThemesActivity.class).setup().get();
        custom.findViewById(R.id.l_lay_words_for_number).performClick();
        assertEquals(WordsForNumberActivity.class.getName(), nextStarted().getComponent().getClassName());

        custom = Robolectric.buildActivity(CustomThemesActivity.class).setup().get();
        custom.findViewById(R.id.l_lay_more_options).performClick();
        assertEquals(MoreOptionsActivity.class.getName(), nextStarted().getComponent().getClassName());

        custom = Robolectric.buildActivity(CustomThemesActivity.class).setup().get();
        custom.findViewById(R.id.backCT).performClick();
        // Back finishes the screen.
        assertTrue(custom.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGalleryPictureIsCroppedToItsMiddleThreeByFour() throws Exception {
        // a 400x300 picture: red and blue bands left and right of the 225 px wide middle
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        // Each band is 87 px wide because CropActivity starts the 225 px crop at (400 - 225) / 2 =
        // 87 in integer division. Columns 87 to 311 are therefore all green, with red ending at 86
        // and blue starting at 313.
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 87; x++) {
                picture.setPixel(x, y, Color.RED);
                picture.setPixel(399 - x, y, Color.BLUE);
            }
        }
        File file = new File(app.getFilesDir(), "picture.png");
        // PNG is lossless, so the colours read back exactly.
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Gallery answers content URIs of the media authority, such as the picked one below.
        Robolectric.setupContentProvider(Gallery.class, "media");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        CustomThemesActivity custom = Robolectric.buildActivity(CustomThemesActivity.class).setup().get();
        custom.findViewById(R.id.l_lay_customethemes_gallerybackground).performClick();
        // The gallery entry starts, for a result, a chooser wrapping a pick for any image type.
        Intent chooser = shadowOf(custom).getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        Intent picked = new Intent().setData(Uri.parse("content://media/external/images/media/1"));

        // a picture that the media store gives no file path for, as from the cloud, is dropped
        Gallery.path = null;
        shadowOf(custom).receiveResult(chooser, Activity.RESULT_OK, picked);
        // Nothing is started for a picture without a path.
        assertNull(shadowOf(custom).getNextStartedActivityForResult());

        Gallery.path = file.getPath();
        shadowOf(custom).receiveResult(chooser, Activity.RESULT_OK, picked);
        // With a path, CropActivity is started for a result with the file's path as image-path.
        Intent crop = shadowOf(custom).getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(file.getPath(), crop.getStringExtra("image-path"));
        // held at the sample size worked out from the longest side, 400 / 64 = 6
        assertEquals(400 / 6, held().getWidth());

        // Built from the very intent the screen started, so it decodes the same file at full size.
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        cropper.findViewById(R.id.crop_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        assertTrue(cropper.isFinishing());
        // The crop has replaced the downscaled picture in the holder.
        Bitmap cropped = held();
        assertEquals(225, cropped.getWidth());
        assertEquals(300, cropped.getHeight());
        // Green corners prove no red or blue column got in: the crop spans x = 87 to 311 and all
        // 300 rows.
        assertEquals(Color.GREEN, cropped.getPixel(0, 0));
        assertEquals(Color.GREEN, cropped.getPixel(224, 299));
    }
}
