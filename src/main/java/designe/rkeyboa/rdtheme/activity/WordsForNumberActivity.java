/*
 * Lets the user edit nine words stored in the "Keyboard" preferences file under the keys Niz1 to
 * Niz9, and shows a banner ad when it can. onCreate opens prefs before loadViews, which binds the
 * buttons and fills each field from prefs. A save tap runs saveWords, which copies the fields into
 * the static word fields and prefs, then refreshWords, a toast, and a jump to
 * CustomThemesActivity. The back button defers to the system back behaviour.
 */
package designe.rkeyboa.rdtheme.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import designe.rkeyboa.rdtheme.R;
import designe.rkeyboa.rdtheme.baseclass.BaseActivity;
import designe.rkeyboa.rdtheme.util.NetworkChecker;
import designe.rkeyboa.rdtheme.util.PrefsStore;

public class WordsForNumberActivity extends BaseActivity implements View.OnClickListener {
    Button saveButton;
    Button backButton;
    EditText edit1,edit2,edit3,edit4,edit5,edit6,edit7,edit8,edit9;
    /**
     * Static, so the values outlive this activity within the process; they are null until
     * saveWords first runs, and loadViews and refreshWords use them as the fallback when a key is
     * missing.
     */
    public static String word1;
    public static String word2;
    public static String word3;
    public static String word4;
    public static String word5;
    public static String word6;
    public static String word7;
    public static String word8;
    public static String word9;
    /**
     * Assigned in onCreate before loadViews runs, which reads it straight away.
     */
    SharedPreferences prefs;
    private  Context context;
    private PrefsStore prefsStore;
    private NetworkChecker networkChecker;

    private void loadViews() {
        saveButton=(Button)findViewById(R.id.saveDictionary);
        saveButton.setOnClickListener(this);
        backButton=(Button)findViewById(R.id.b_back_set_words);
        backButton.setOnClickListener(this);
        edit1=(EditText)findViewById(R.id.num1);
        edit2=(EditText)findViewById(R.id.num2);
        edit3=(EditText)findViewById(R.id.num3);
        edit4=(EditText)findViewById(R.id.num4);
        edit5=(EditText)findViewById(R.id.num5);
        edit6=(EditText)findViewById(R.id.num6);
        edit7=(EditText)findViewById(R.id.num7);
        edit8=(EditText)findViewById(R.id.num8);
        edit9=(EditText)findViewById(R.id.num9);
        // Until a word has been saved, its key is absent and getString falls back to the matching
        // static word field.
        edit1.setText((prefs.getString("Niz1",word1)));
        edit2.setText((prefs.getString("Niz2",word2)));
        edit3.setText((prefs.getString("Niz3",word3)));
        edit4.setText((prefs.getString("Niz4",word4)));
        edit5.setText((prefs.getString("Niz5",word5)));
        edit6.setText((prefs.getString("Niz6",word6)));
        edit7.setText((prefs.getString("Niz7",word7)));
        edit8.setText((prefs.getString("Niz8",word8)));
        edit9.setText((prefs.getString("Niz9",word9)));
    }

    private void saveWords() {
        // Looks each field up again by id; these are the same views that loadViews stored in edit1
        // to edit9.
        word1=((EditText)findViewById(R.id.num1)).getText().toString();
        word2=((EditText)findViewById(R.id.num2)).getText().toString();
        word3=((EditText)findViewById(R.id.num3)).getText().toString();
        word4=((EditText)findViewById(R.id.num4)).getText().toString();
        word5=((EditText)findViewById(R.id.num5)).getText().toString();
        word6=((EditText)findViewById(R.id.num6)).getText().toString();
        word7=((EditText)findViewById(R.id.num7)).getText().toString();
        word8=((EditText)findViewById(R.id.num8)).getText().toString();
        word9=((EditText)findViewById(R.id.num9)).getText().toString();
        // Each key uses its own editor and commit, so saving makes nine separate synchronous
        // writes to the file.
        prefs.edit().putString("Niz1",word1).commit();
        prefs.edit().putString("Niz2",word2).commit();
        prefs.edit().putString("Niz3",word3).commit();
        prefs.edit().putString("Niz4",word4).commit();
        prefs.edit().putString("Niz5",word5).commit();
        prefs.edit().putString("Niz6",word6).commit();
        prefs.edit().putString("Niz7",word7).commit();
        prefs.edit().putString("Niz8",word8).commit();
        prefs.edit().putString("Niz9",word9).commit();
    }
    /**
     * Run right after saveWords, every key now exists, so each field shows the text just stored.
     */
    private void refreshWords(){
        edit1.setText((prefs.getString("Niz1",word1)));
        edit2.setText((prefs.getString("Niz2",word2)));
        edit3.setText((prefs.getString("Niz3",word3)));
        edit4.setText((prefs.getString("Niz4",word4)));
        edit5.setText((prefs.getString("Niz5",word5)));
        edit6.setText((prefs.getString("Niz6",word6)));
        edit7.setText((prefs.getString("Niz7",word7)));
        edit8.setText((prefs.getString("Niz8",word8)));
        edit9.setText((prefs.getString("Niz9",word9)));
    }
   /**
    * The b_back_set_words button calls this, so it behaves exactly like the system back key.
    */
   @Override
    public void onBackPressed() {
        super.onBackPressed();

}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.saveDictionary:
                saveWords();
                refreshWords();
                Toast.makeText(getApplicationContext(), "SAVE!", Toast.LENGTH_LONG).show();
                // This activity is not finished first, so it stays on the back stack under
                // CustomThemesActivity.
                final Intent intent = new Intent(getApplicationContext(), CustomThemesActivity.class);
                startActivity(intent);
                break;
            case R.id.b_back_set_words:
                onBackPressed();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_words_for_number);
        getSupportActionBar().hide();
        context=this;
        networkChecker = new NetworkChecker(context);
        prefsStore = new PrefsStore(context);
        // A different file from the one PrefsStore uses, which is named after the package.
        prefs = getSharedPreferences("Keyboard", MODE_PRIVATE);
        // The container that receives the banner ad view, if one is added.
        LinearLayout main_layout=(LinearLayout)findViewById(R.id.top_words);
        loadViews();
        // The ad is added only with a connected Wi-Fi or mobile network and a non-empty stored ad
        // ID; otherwise the layout is left unchanged.
        if (networkChecker.isNetworkAvailable()) {
            if (!(prefsStore.getBannerAdId()).equalsIgnoreCase("")) {

                final AdView adView = new AdView(context);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(prefsStore.getBannerAdId());
                final AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                main_layout.addView(adView);
            }

        }
    }

}
