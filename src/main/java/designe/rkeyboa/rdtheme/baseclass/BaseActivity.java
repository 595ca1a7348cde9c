/*
 * Base class for the app's activities. In onCreate it turns off the window title before any
 * subclass sets content, then fills the shared helper fields. Its touch dispatch hides the soft
 * keyboard when a touch inside an EditText's window ends outside that field.
 */
package designe.rkeyboa.rdtheme.baseclass;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import designe.rkeyboa.rdtheme.storage.SettingsStore;

public class BaseActivity extends AppCompatActivity {

    protected BitmapHolder bitmapHolder;
    protected SettingsStore settingsStore;
    protected Context appContext;
    protected Resources resources;

    // Hides the soft keyboard when a touch ends outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(ev);

        // Read again after dispatch, because the touch may have moved focus, or cleared it, which
        // leaves no view to check.
        if (v instanceof EditText && getCurrentFocus() != null) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Turns raw screen coordinates into the view's parent coordinates. For example, with
            // the view's left edge at 20 in its parent and at 120 on screen, a touch at raw x 100
            // gives x = 100 + 20 - 120 = 0, which is below left 20, so it counts as outside.
            float x = ev.getRawX() + w.getLeft() - scrcoords[0];
            float y = ev.getRawY() + w.getTop() - scrcoords[1];

            // Only the lifting of the finger counts, so a drag that ends back inside the field
            // keeps the keyboard open.
            if (ev.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight()
                    || y < w.getTop() || y > w.getBottom())) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }
        return ret;
    }

    /**
     * Called from onCreate, so these fields stay null until super.onCreate has run in a subclass.
     */
    public void initHelpers() {
        appContext = getApplicationContext();
        bitmapHolder = BitmapHolder.getInstance();
        resources = getResources();
        settingsStore = SettingsStore.getInstance(getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It must be requested before any subclass calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initHelpers();
    }


}
