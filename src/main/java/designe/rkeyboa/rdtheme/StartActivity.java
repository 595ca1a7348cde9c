/*
 * Home screen reached from the splash: it adds banner ads when a network is present and wires one
 * image and four rows to actions. The ad unit id and the privacy link come from the PrefsStore
 * values that SplashActivity saved from the server reply. The image opens KeyboardActivity. The
 * four rows share the app, open its store page, open MoreAppsActivity, or open the privacy link.
 */
package designe.rkeyboa.rdtheme;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import designe.rkeyboa.rdtheme.activity.KeyboardActivity;
import designe.rkeyboa.rdtheme.activity.MoreAppsActivity;
import designe.rkeyboa.rdtheme.util.NetworkChecker;
import designe.rkeyboa.rdtheme.util.PrefsStore;

public class StartActivity extends AppCompatActivity{

    private Context context;
    private NetworkChecker connectivity;
    private PrefsStore preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        getSupportActionBar().hide();
        context = this;
        connectivity = new NetworkChecker(context);
        preferences = new PrefsStore(context);

        ImageView imageView = (ImageView) findViewById(R.id.img_start);
        LinearLayout bannerBottom = (LinearLayout) findViewById(R.id.bottom_start);
        LinearLayout bannerTop = (LinearLayout) findViewById(R.id.top_start);

        RelativeLayout shareRel = (RelativeLayout) findViewById(R.id.shareRelative);
        RelativeLayout rateRel = (RelativeLayout) findViewById(R.id.rateRelative);
        RelativeLayout moreRel = (RelativeLayout) findViewById(R.id.moreRelative);
        RelativeLayout policyRel = (RelativeLayout) findViewById(R.id.policyRelative);

        // Ads are requested only if a network is available when the screen is created; otherwise
        // both layout slots stay empty. An empty stored banner id skips both banners.
        if (connectivity.isNetworkAvailable()) {
            if(!preferences.getBannerAdId().equalsIgnoreCase("")){
                // Each AdView is built in code with BANNER size and the stored unit id, then
                // loaded before it is added to its container.
                AdView adViewBottom = new AdView(context);
                adViewBottom.setAdSize(AdSize.BANNER);
                adViewBottom.setAdUnitId(preferences.getBannerAdId());
                adViewBottom.loadAd(new AdRequest.Builder().build());
                bannerBottom.addView(adViewBottom);
            }
            // The top banner repeats the same check with the same id, so either both banners
            // appear or neither does.
            if(!preferences.getBannerAdId().equalsIgnoreCase("")){
                AdView adViewTop = new AdView(context);
                adViewTop.setAdSize(AdSize.BANNER);
                adViewTop.setAdUnitId(preferences.getBannerAdId());
                adViewTop.loadAd(new AdRequest.Builder().build());
                bannerTop.addView(adViewTop);
            }
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current screen is not finished, so Back from KeyboardActivity returns here.
                Intent i = new Intent(StartActivity.this, KeyboardActivity.class);
                startActivity(i);
            }
        });

        shareRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plain-text share message is the app name, a fixed blurb and a store link
                // built from this package name. createChooser makes the system show its picker
                // each time.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, StartActivity.this.context.getResources().getString(R.string.app_name) + "\nThis App will make your device look amazing! Customize Your keyboard for Keyboard & Launcher lovers. Decorate your keyboard with Keyboard Wallpaper Theme. Personalize Your Android Keyboard Theme with various themes....You can share this app using below link \nCreated By :\nhttp://play.google.com/store/apps/details?id=" + StartActivity.this.getPackageName() + "\n");
                startActivity(Intent.createChooser(intent, "Share app using"));
            }
        });

        rateRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    // The market: scheme opens a store app when one handles it. When none does,
                    // ActivityNotFoundException falls back to the web store URL.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + StartActivity.this.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + StartActivity.this.getPackageName())));
                }
            }
        });

        moreRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(StartActivity.this, MoreAppsActivity.class);
                startActivity(i);
            }
        });

        policyRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The link is used as SplashActivity stored it from the reply, parsed as
                    // given.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(preferences.getPrivacyLink())));
                } catch (ActivityNotFoundException e) {
                    // Where no app opens the link, the system's chooser says so.
                    startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(preferences.getPrivacyLink())), null));
                }
            }
        });

    }
}
