/*
 * Checks that WordsForNumberActivity saves one word from each of its nine fields, then reports
 * success and opens CustomThemesActivity. After newProcess, a rebuilt screen fills every field
 * again with the saved word, so the words must come from storage.
 */
package designe.rkeyboa.rdtheme.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import designe.rkeyboa.rdtheme.AppTestBase;
import designe.rkeyboa.rdtheme.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WordsForNumberActivityTest extends AppTestBase {
    /**
     * FIELDS[i] is the field for digit i + 1, so index 0, num1, gets word1.
     */
    private static final int[] FIELDS = {R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5,
            R.id.num6, R.id.num7, R.id.num8, R.id.num9};

    @Test
    public void savesTheNineWordsAndFillsTheFieldsFromThemOnReturn() {
        WordsForNumberActivity words = Robolectric.buildActivity(WordsForNumberActivity.class).setup().get();
        for (int i = 0; i < 9; i++) {
            ((EditText) words.findViewById(FIELDS[i])).setText("word" + (i + 1));
        }
        words.findViewById(R.id.saveDictionary).performClick();
        assertEquals("SAVE!", ShadowToast.getTextOfLatestToast());
        assertEquals(CustomThemesActivity.class.getName(), nextStarted().getComponent().getClassName());

        newProcess();
        WordsForNumberActivity again = Robolectric.buildActivity(WordsForNumberActivity.class).setup().get();
        for (int i = 0; i < 9; i++) {
            assertEquals("word" + (i + 1), ((EditText) again.findViewById(FIELDS[i])).getText().toString());
        }
    }
}
