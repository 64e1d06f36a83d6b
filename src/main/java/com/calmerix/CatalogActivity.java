/*
 * Shows a grid of catalogue items loaded from a server. onCreate binds the grid and banner ad,
 * sets up the toolbar and progress dialog, then getCataloge posts a request on a new thread. The
 * HttpPostRequest reports back through onResponse with request code 1. onResponse rebuilds
 * listCatalogue from the JSON array, may open the full-screen viewer once, and then binds a new
 * adapter to the grid. The ad view is paused, resumed and destroyed along with the activity
 * lifecycle.
 */
package com.calmerix;

import adapter.CatalogeAdapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import http.HttpCallback;
import http.HttpPostRequest;

import java.util.ArrayList;
import java.util.HashMap;

import model.Catalogue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.SharedPreferenceUtil;

import utils.CTextView;
import utils.K;
import utils.Urls;
import utils.Utility;

public class CatalogActivity extends AppCompatActivity implements HttpCallback {
    /**
     * The activity itself, kept as a field so it can be passed as the Context to helpers, adapters
     * and intents.
     */
    private Activity mActivity = this;
    private ProgressDialog mPd;
    /**
     * Filled only by onResponse and handed by reference to both the grid adapter and the
     * full-screen intent.
     */
    private ArrayList<Catalogue> listCatalogue = new ArrayList<>();
    private CatalogeAdapter catalogeAdapter;
    private GridView gvCataloge;
    private AdView mAdView;

    private void fillCatalogue() {

        // Each call builds a new adapter around the same list object instead of notifying the old
        // adapter.
        catalogeAdapter = new CatalogeAdapter(mActivity, listCatalogue);
        gvCataloge.setAdapter(catalogeAdapter);
    }

    private void findViewById() {

        // These lookups need setContentView to have run first; before that, findViewById returns
        // null.
        gvCataloge = findViewById(R.id.gvCataloge);

        //Google Ads
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void getCataloge() {
        // When offline, the code shows only a toast and sends no request, so onResponse never runs
        // and the grid gets no adapter.
        if (Utility.isOnline(mActivity)) {
            // mPd must already exist here; initToolBar creates it, and onCreate calls initToolBar
            // before this method.
            Utility.dialogShow(mActivity, mPd);
            HashMap<String, String> map = new HashMap<>();
            map.put(K.companyname, K.RAJARAM_RAMAKANT_JEWELLERS);
            // If getString yields null, the + "" turns it into the text "null" instead of failing.
            map.put(K.productid, SharedPreferenceUtil.getString(K.productid, null) + "");
            // Request code 1 is the value onResponse checks in fromWhere before it parses the
            // reply.
            HttpPostRequest mHttpPostRequest = new HttpPostRequest(Urls.ProductCatalogue, map,
                    1, this, mActivity);
            // The request runs on its own thread so the network call does not block the UI thread.
            new Thread(mHttpPostRequest).start();
        } else {
            Utility.showTost(mActivity, Utility.INOTA);
        }
    }

    private void initToolBar() {
        // The progress dialog is created here, so this method must run before getCataloge.
        mPd = Utility.initProgress(mActivity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title comes from the custom tvTitle view below instead of the action bar title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CTextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("Catalogue");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalogue);
        findViewById();
        initToolBar();
        getCataloge();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.blank, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow acts the same as the back button.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    public void onResponse(String response, int fromWhere) throws JSONException {
        Utility.dialogDismiss(mActivity, mPd);
        // A reply of "NO", in any letter case, is shown as a timeout, and the list is left as it
        // was.
        if (response.equalsIgnoreCase("NO")) {
            Utility.showTost(mActivity, Utility.TIMEOUT);
        } else {
            // A body that is not valid JSON throws JSONException, which passes up to the caller.
            JSONObject json = new JSONObject(response);
            if (fromWhere == 1) {
                // The list is cleared before parsing so that a repeated response replaces the
                // items instead of adding duplicates.
                listCatalogue.clear();
                Utility.log("Response " + response);
                String status = json.getString(K.Status);
                if (status.equals(K.success)) {
                    // A success reply without the catalogue array leaves the list empty, and an
                    // empty grid is still bound below.
                    if (json.has(K.CatalogueA)) {
                        JSONArray jsonArrayRate = json.getJSONArray(K.CatalogueA);
                        for (int i = 0; i < jsonArrayRate.length(); i++) {
                            JSONObject jsonObject = jsonArrayRate.getJSONObject(i);
                            // optString returns "" for a missing key, so absent fields become
                            // empty strings rather than errors.
                            Catalogue item = new Catalogue(jsonObject.optString(K.ImageUrl),
                                    jsonObject.optString(K.SrNo),
                                    jsonObject.optString(K.DateTime),
                                    jsonObject.optString(K.ProductId),
                                    jsonObject.optString(K.ProductName),
                                    jsonObject.optString(K.StockId),
                                    jsonObject.optString(K.HUIDNo),
                                    jsonObject.optString(K.Description),
                                    jsonObject.optString(K.WtGross),
                                    jsonObject.optString(K.WtLess),
                                    jsonObject.optString(K.WtNet),
                                    jsonObject.optString(K.Wastage),
                                    jsonObject.optString(K.MakingCharge),
                                    jsonObject.optString(K.ScripName),
                                    jsonObject.optString(K.Rate),
                                    jsonObject.optString(K.DiamondK),
                                    jsonObject.optString(K.A),
                                    jsonObject.optString(K.B)
                            );
                            listCatalogue.add(item);
                        }
                    }
                    if (listCatalogue.size() > 0) {
                        if (K.isNavigateToCatalogue()) {
                            // The flag is cleared before the launch, so the viewer opens
                            // automatically only once, until something sets the flag again.
                            SharedPreferenceUtil.putValue(K.isNavigateToCatalogue, false);
                            Intent mIntent = new Intent(mActivity, CatalogFullScreenActivity.class);
                            // ArrayList is Serializable, so this uses the Serializable overload,
                            // and every Catalogue must serialize too; the viewer starts at page 0.
                            mIntent.putExtra(K.CatalogList, listCatalogue);
                            mIntent.putExtra(K.CURRENT_PAGE, 0);
                            startActivity(mIntent);
                        }
                    }
                    // Runs even when the viewer was just launched, so the grid is ready when the
                    // user comes back.
                    fillCatalogue();
                } else {
                    String message = json.getString(K.Message);
                    Utility.showTost(mActivity, message);
                    // Any non-success status shows the server message and closes this screen.
                    finish();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }
}
