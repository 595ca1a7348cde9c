package designe.rkeyboa.rdtheme.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import designe.rkeyboa.rdtheme.R;
import designe.rkeyboa.rdtheme.baseclass.BaseActivity;

/**
 * Shows the centred aspectX:aspectY part of the picture at image-path. The crop button holds that
 * part in BitmapHolder and returns RESULT_OK; Back returns RESULT_CANCELED.
 */
public class CropActivity extends BaseActivity implements View.OnClickListener {
    private Bitmap croppedBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        getSupportActionBar().hide();

        Bitmap picture = BitmapFactory.decodeFile(getIntent().getStringExtra("image-path"));
        // A file that can't be read, for example without storage access, is returned as Back is.
        if (picture == null) {
            finish();
            return;
        }
        int aspectX = getIntent().getIntExtra("aspectX", 1);
        int aspectY = getIntent().getIntExtra("aspectY", 1);
        // The largest aspectX:aspectY box that fits, e.g. 225x300 of a 400x300 picture at 3:4.
        int width = Math.min(picture.getWidth(), picture.getHeight() * aspectX / aspectY);
        int height = width * aspectY / aspectX;
        croppedBitmap = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2,
                (picture.getHeight() - height) / 2, width, height);

        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(croppedBitmap);
        findViewById(R.id.crop_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        bitmapHolder.setBitmap(croppedBitmap);
        setResult(RESULT_OK);
        finish();
    }
}
