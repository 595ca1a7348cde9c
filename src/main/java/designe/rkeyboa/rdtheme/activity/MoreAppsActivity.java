/*
 * Shows a grid of other apps fetched from a remote script, with banner ads above and below it.
 * onCreate wires the views and adds the banners when the network is up and a banner unit ID is
 * stored. It then shows a loading dialog and calls loadMoreApps. The response listener parses the
 * JSON into MoreModel, copies each entry into keyModels and calls showAdapter, which binds that
 * same list to the grid. A tap on a cell reads the matching KeyModel by position and opens its
 * link.
 */
package designe.rkeyboa.rdtheme.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.squareup.moshi.Moshi;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import designe.rkeyboa.rdtheme.R;
import designe.rkeyboa.rdtheme.adapter.KeyAdapter;
import designe.rkeyboa.rdtheme.models.KeyModel;
import designe.rkeyboa.rdtheme.network.RequestSender;
import designe.rkeyboa.rdtheme.network.ResponseListener;
import designe.rkeyboa.rdtheme.parseclass.MoreModel;
import designe.rkeyboa.rdtheme.util.AppConfig;
import designe.rkeyboa.rdtheme.util.LoadingDialogHelper;
import designe.rkeyboa.rdtheme.util.NetworkChecker;
import designe.rkeyboa.rdtheme.util.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;

public class MoreAppsActivity extends AppCompatActivity {

    private NetworkChecker connectionDetector;
    private Context context;
    /**
     * Backs the grid. showAdapter hands this list to KeyAdapter, and the click listener indexes it
     * by grid position, so both see the same entries in the same order. loadMoreApps only ever
     * appends to it.
     */
    ArrayList<KeyModel> keyModels = new ArrayList<>();
    private GridView gridView;
    private String packageName;
    private String selectedUrl;
    private LoadingDialogHelper loadingDialog;
    private RequestSender apiClient;
    private LinearLayout bottomLayout;
    private LinearLayout topLayout;
    private PrefsStore adConfig;

    /**
     * Posts this app's package name under AppConfig.packageParam to the sponsor script through
     * apiClient. The error path and any non-null response dismiss the loading dialog that onCreate
     * shows before calling here. A null response string is ignored entirely.
     */
    public void loadMoreApps() {

        HashMap<String, String> params = new HashMap<>();
        params.put(AppConfig.packageParam, packageName);

        apiClient.sendRequest(AppConfig.sponsorScriptName, params, new ResponseListener() {
            @Override
            public void onResponse(String stringResponse) {
                if (stringResponse != null) {
                    try {
                        loadingDialog.dismiss();
                        // An empty body stops here once the dialog is gone, and the grid stays
                        // unchanged.
                        if (!stringResponse.equalsIgnoreCase("")) {
                            Moshi.Builder builder = new Moshi.Builder();
                            MoreModel advertisementModel = builder.build().adapter(MoreModel.class).fromJson(stringResponse);
                            // Exceptions here, such as a missing success field, end in the catch
                            // below, which says so, and the grid keeps whatever it already had. A
                            // success value other than "true" (case ignored) adds nothing.
                            if (advertisementModel.getSuccess().equalsIgnoreCase("true")) {
                                // Each data entry becomes one KeyModel holding its name, package,
                                // link and logo. For example, a reply with three entries adds
                                // three cells after any already in keyModels.
                                for (int i = 0; i < advertisementModel.getmData().size(); i++) {
                                    KeyModel keyModel = new KeyModel();
                                    keyModel.setAppName(advertisementModel.getmData().get(i).getName());
                                    keyModel.setPackName(advertisementModel.getmData().get(i).getPackage_name());
                                    keyModel.setAppLink(advertisementModel.getmData().get(i).getLink());
                                    keyModel.setAppLogo(advertisementModel.getmData().get(i).getLogo());
                                    keyModels.add(keyModel);
                                }
                            }

                            if (advertisementModel.getSuccess().equalsIgnoreCase("true")) {
                                showAdapter();
                            }
                        }
                    } catch (Exception e) {
                        loadingDialog.showToast("Something Wrong...");
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // A failure reported by the request layer ends the same way as a parse failure:
                // the dialog closes, a toast is shown and the grid is untouched.
                loadingDialog.dismiss();
                loadingDialog.showToast("Something Wrong...");
            }
        });

    }

    /**
     * Builds a fresh KeyAdapter around keyModels on every call and replaces the grid's adapter, so
     * the grid redraws the whole list rather than only the new items.
     */
    public void showAdapter() {
        KeyAdapter keyAdapter = new KeyAdapter(context,
                R.layout.custom_more_app_list,
                keyModels);
        gridView.setAdapter(keyAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        getSupportActionBar().hide();

        context = this;
        connectionDetector = new NetworkChecker(context);
        apiClient = new RequestSender(context);
        loadingDialog = new LoadingDialogHelper(context);
        adConfig = new PrefsStore(context);

        gridView = (GridView) findViewById(R.id.gridView);

        bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
        topLayout = (LinearLayout) findViewById(R.id.top_Layout);

        // Read once here and sent with every request from loadMoreApps.
        packageName = context.getPackageName();

        // Banners are built only while the network is available and a banner unit ID is stored. An
        // empty ID skips both banners.
        if (connectionDetector.isNetworkAvailable()) {
            if (!adConfig.getBannerAdId().equalsIgnoreCase("")) {

                AdView adView = new AdView(context);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(adConfig.getBannerAdId());

                // Create an ad request.
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

                // Start loading the ad.
                adView.loadAd(adRequestBuilder.build());

                // Add the AdView to the view hierarchy. The view will have no size
                // until the ad is loaded.
                bottomLayout.addView(adView);

            }

            // A second AdView with the same unit ID is needed because one view can sit in only one
            // parent. This one fills the top layout.
            if (!adConfig.getBannerAdId().equalsIgnoreCase("")) {

                AdView adView = new AdView(context);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(adConfig.getBannerAdId());

                // Create an ad request.
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

                // Start loading the ad.
                adView.loadAd(adRequestBuilder.build());

                // Add the AdView to the view hierarchy. The view will have no size
                // until the ad is loaded.
                topLayout.addView(adView);

            }

        }
        if (connectionDetector.isNetworkAvailable()) {

            // In a new activity the list starts empty, so the dialog is shown and a fetch begins.
            // A list that already has entries is just bound again.
            if (keyModels.size() == 0) {
                loadingDialog.show();
                loadMoreApps();
            } else {
                showAdapter();
            }

        } else {
            // Without a network, neither the fetch nor the banners run, and the grid stays empty.
            Toast.makeText(getApplicationContext(), "Network is not Available", Toast.LENGTH_SHORT).show();
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // position matches the index in keyModels because the adapter was built on that
                // list.
                selectedUrl = keyModels.get(position).getAppLink();

                try {
                    Intent rateApp = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(selectedUrl));
                    startActivity(rateApp);
                } catch (ActivityNotFoundException e) {
                    // If no activity handles the link, the web store URL for the app's package is
                    // used.
                    Intent rateApp = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + keyModels.get(position).getPackName()));
                    startActivity(rateApp);
                }
            }
        });
    }

}
