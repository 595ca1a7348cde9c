/*
 * Shows a list of ten numbered themes, and when one is picked, saves its index in SettingsStore
 * and opens CustomThemesActivity. onCreate builds the list, wires the back button and adds banners
 * at the top and bottom when the network is up and a banner unit ID is stored. A pick arrives
 * either through clickEventImage, which reads the number from the tapped view's tag, or through
 * onItemClick, which uses the adapter position.
 */
package designe.rkeyboa.rdtheme.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import designe.rkeyboa.rdtheme.R;
import designe.rkeyboa.rdtheme.adapter.ThemeAdapter;
import designe.rkeyboa.rdtheme.storage.SettingsStore;
import designe.rkeyboa.rdtheme.util.NetworkChecker;
import designe.rkeyboa.rdtheme.util.PrefsStore;

import java.util.ArrayList;

public class ThemesListActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Static, so the last position given to onItemClick stays visible to other code for the life
     * of the process.
     */
    public static int selectedTheme = 1;
    Button backButton;
    RecyclerView themeRecycler;
    int themeIndex;
    SettingsStore themePrefs;
    String themeNumber;
    String selectedTag;
    private Context context;
    private NetworkChecker connectionDetector;
    private PrefsStore adConfig;

    private void setupThemeList() {
        themeRecycler = (RecyclerView) findViewById(R.id.rvMessages);
        themeRecycler.setLayoutManager(new LinearLayoutManager(this));

        ThemeAdapter themeAdapter = new ThemeAdapter(this);
        // Ten labels, from "Theme No :- 1" to "Theme No :- 10", are handed to the adapter before
        // it is attached to the list.
        ArrayList<String> themeNames = new ArrayList<>(10);
        for (int i = 1; i <= 10; i++) {
            themeNames.add("Theme No :- " + Integer.toString(i));
        }
        themeAdapter.addThemeNames(themeNames);
        themeAdapter.notifyDataSetChanged();

        themeRecycler.setAdapter(themeAdapter);
    }

    /**
     * Takes the eighth character of the view's tag (index 7) as one digit and adds 1 before saving
     * it. A tag whose eighth character is 3 stores 4. A tag shorter than eight characters throws
     * StringIndexOutOfBoundsException, and a non-digit there throws NumberFormatException. Only
     * one character is read, so a two-digit number at that place contributes just its first digit.
     */
    public void clickEventImage(View view) {
        selectedTag = (String) view.getTag();
        themeNumber = selectedTag.substring(7, 8);
        themeIndex = Integer.parseInt(themeNumber);
        themeIndex = themeIndex + 1;
        themePrefs.setThemesId(themeIndex);

        Intent intent = new Intent(getApplicationContext(), CustomThemesActivity.class);
        startActivity(intent);
        Toast.makeText(getApplicationContext(), "SET THEME FINISH!", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes_list);
        getSupportActionBar().hide();

        context = this;
        connectionDetector = new NetworkChecker(context);
        adConfig = new PrefsStore(context);
        themePrefs = SettingsStore.getInstance(ThemesListActivity.this);

        setupThemeList();

        LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.bottom_thm_lst);
        LinearLayout topLayout = (LinearLayout) findViewById(R.id.top_thm_lst);
        backButton = (Button) findViewById(R.id.back_Button);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });

        // Each banner needs its own AdView, because a view can have only one parent. Both are
        // skipped when offline or when the banner unit ID is empty.
        if (connectionDetector.isNetworkAvailable()) {

            if (!adConfig.getBannerAdId().equalsIgnoreCase("")) {

                AdView adView = new AdView(context);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(adConfig.getBannerAdId());

                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

                adView.loadAd(adRequestBuilder.build());

                bottomLayout.addView(adView);

            }

            if (!adConfig.getBannerAdId().equalsIgnoreCase("")) {

                AdView adView = new AdView(context);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(adConfig.getBannerAdId());

                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

                adView.loadAd(adRequestBuilder.build());

                topLayout.addView(adView);

            }

        }

    }

    @Override
    public void onClick(View v) {

        // The switch has no cases, so any click routed here does nothing. The back button has its
        // own listener.
        switch (v.getId()) {

        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position is stored as given, counted from 0. This screen then finishes after
        // starting CustomThemesActivity, so pressing back from there does not return here.
        selectedTheme = position;
        themePrefs.setThemesId(position);

        Intent intent = new Intent(getApplicationContext(), CustomThemesActivity.class);
        startActivity(intent);
        finish();
        Toast.makeText(getApplicationContext(), "SET THEME FINISH!", Toast.LENGTH_LONG).show();

    }
}
