/*
 * Holds one Bitmap for the whole process through a single instance that getInstance creates lazily
 * on its first call.
 */
package designe.rkeyboa.rdtheme.baseclass;

import android.graphics.Bitmap;

public class BitmapHolder {
    private static BitmapHolder instance;
    private Bitmap bitmap;

    public static BitmapHolder getInstance() {
        if (instance == null) {
            instance = new BitmapHolder();
        }
        return instance;
    }

    private BitmapHolder() {
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
