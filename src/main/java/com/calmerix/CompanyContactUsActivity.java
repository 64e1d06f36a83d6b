/*
 * Shows a company's contact profile and social links. onCreate sets up the toolbar and progress
 * dialog, binds the views, then requests the profile on a new thread using a fixed company
 * constant. onResponse fills the text fields from the first array element and stores the social
 * URLs in the str fields. Those fields drive both socialIconVisibility and onClick, so an icon is
 * shown and opens a link only when its URL is non-empty. The menu either opens the enquiry screen
 * or toggles a stored font style and restarts this screen.
 */
package com.calmerix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import http.HttpCallback;
import http.HttpPostRequest;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.SharedPreferenceUtil;

import utils.CTextView;
import utils.K;
import utils.Urls;
import utils.Utility;

public class CompanyContactUsActivity extends AppCompatActivity implements HttpCallback, View.OnClickListener {
    private Activity mActivity = this;
    private ProgressDialog mPd;
    private CTextView txtCompanyName, txtPartyName, txtContactNumber, txtOtherContactNumber, txtFAX, txtEmail, txtWebsite, txtAddress;
    private AppCompatImageView ivWhatsApp, ivFacebook, ivTwitter, ivInstagram, ivYoutube;
    /**
     * They start empty, so the icons open nothing until a profile response fills them.
     */
    private String strWhatsApp = "", strFaceBook = "", strTwitter = "", strInstaGram = "", strYoutube = "";
    private AdView mAdView;

    private void findViewById() {

        txtCompanyName = findViewById(R.id.txtCompanyName);
        // Shows the stored company name at once; onResponse later replaces it with the server's
        // value.
        txtCompanyName.setText(SharedPreferenceUtil.getString(K.CompanyName, null));
        txtPartyName = findViewById(R.id.txtPartyName);
        txtContactNumber = findViewById(R.id.txtContactNumber);
        txtOtherContactNumber = findViewById(R.id.txtOtherContactNumber);
        txtFAX = findViewById(R.id.txtFAX);
        txtEmail = findViewById(R.id.txtEmail);
        txtWebsite = findViewById(R.id.txtWebsite);
        txtAddress = findViewById(R.id.txtAddress);
        //Google Ads
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        ivWhatsApp = findViewById(R.id.ivWhatsApp);
        // One listener serves all five icons; onClick tells them apart by view id.
        ivWhatsApp.setOnClickListener(this);
        ivFacebook = findViewById(R.id.ivFacebook);
        ivFacebook.setOnClickListener(this);
        ivTwitter = findViewById(R.id.ivTwitter);
        ivTwitter.setOnClickListener(this);
        ivInstagram = findViewById(R.id.ivInstagram);
        ivInstagram.setOnClickListener(this);
        ivYoutube = findViewById(R.id.ivYoutube);
        ivYoutube.setOnClickListener(this);
    }

    private void getCompanyProfile(String companyName) {
        if (Utility.isOnline(mActivity)) {
            // mPd is created in initToolBar, which onCreate calls before this method.
            Utility.dialogShow(mActivity, mPd);
            HashMap<String, String> map = new HashMap<>();
            // A null name becomes the text "null" through the + "" concatenation.
            map.put(K.companyname, companyName + "");
            // Request code 1 is the value onResponse checks in fromWhere.
            HttpPostRequest mHttpPostRequest = new HttpPostRequest(Urls.CompanyProfile, map,
                    1, this, mActivity);
            new Thread(mHttpPostRequest).start();
        } else {
            Utility.showTost(mActivity, Utility.INOTA);
        }
    }

    private void initToolBar() {
        mPd = Utility.initProgress(mActivity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CTextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("Contact Us");
    }

    private void socialIconVisibility() {
        // TextUtils.isEmpty is true for both null and "", and either one hides the icon.
        ivWhatsApp.setVisibility(TextUtils.isEmpty(strWhatsApp) ? View.GONE : View.VISIBLE);
        ivFacebook.setVisibility(TextUtils.isEmpty(strFaceBook) ? View.GONE : View.VISIBLE);
        ivTwitter.setVisibility(TextUtils.isEmpty(strTwitter) ? View.GONE : View.VISIBLE);
        ivInstagram.setVisibility(TextUtils.isEmpty(strInstaGram) ? View.GONE : View.VISIBLE);
        ivYoutube.setVisibility(TextUtils.isEmpty(strYoutube) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivWhatsApp:
                // Each case repeats the emptiness check, so a tap that comes before the response,
                // while the URL is still "", does nothing.
                if (!TextUtils.isEmpty(strWhatsApp)) {
                    Utility.openUrl(mActivity, strWhatsApp);
                }
                break;
            case R.id.ivFacebook:
                if (!TextUtils.isEmpty(strFaceBook)) {
                    Utility.openUrl(mActivity, strFaceBook);
                }
                break;
            case R.id.ivTwitter:
                if (!TextUtils.isEmpty(strTwitter)) {
                    Utility.openUrl(mActivity, strTwitter);
                }
                break;
            case R.id.ivInstagram:
                if (!TextUtils.isEmpty(strInstaGram)) {
                    Utility.openUrl(mActivity, strInstaGram);
                }
                break;
            case R.id.ivYoutube:
                if (!TextUtils.isEmpty(strYoutube)) {
                    Utility.openUrl(mActivity, strYoutube);
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_detail);
        // initToolBar runs first so the progress dialog exists before getCompanyProfile shows it.
        initToolBar();
        findViewById();
        getCompanyProfile(K.RAJARAM_RAMAKANT_JEWELLERS);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_contact_us, menu);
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
            case R.id.action_enquiry:
                Intent mIntent = new Intent(mActivity, EnquiryActivity.class);
                startActivity(mIntent);
                // Finishing removes this screen from the back stack, so back from the enquiry
                // screen does not return here.
                finish();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_textstyle:
                // Switches the stored style between BOLD and Normal. Any value other than BOLD, in
                // any case, or none stored yet, switches to BOLD.
                if (K.BOLD.equalsIgnoreCase(K.getFontStyle())) {
                    SharedPreferenceUtil.putValue(K.FontStyle, K.Normal);
                } else {
                    SharedPreferenceUtil.putValue(K.FontStyle, K.BOLD);
                }
                // Relaunching the same intent and finishing this instance rebuilds the screen so
                // it is drawn again after the style change.
                Intent intent = getIntent();
                startActivity(intent);
                finish();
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
        // A reply of "NO", in any letter case, is shown as a timeout, and the fields keep their
        // current values.
        if (response.equalsIgnoreCase("NO")) {
            Utility.showTost(mActivity, Utility.TIMEOUT);
        } else {
            // A body that is not valid JSON throws JSONException, which passes up to the caller.
            JSONObject json = new JSONObject(response);
            if (fromWhere == 1) {
                Utility.log("Response " + response);
                String status = json.getString(K.Status);
                if (status.equals(K.success)) {
                    // If the array key is missing, nothing is updated, and socialIconVisibility is
                    // not called either.
                    if (json.has(K.CompanyProfileA)) {
                        JSONArray jsonArrayRate = json.getJSONArray(K.CompanyProfileA);
                        // Only the first element is read; an empty array leaves every text and
                        // link unchanged.
                        if (jsonArrayRate.length() > 0) {
                            JSONObject jsonObject = jsonArrayRate.getJSONObject(0);
                            // optString gives "" for a missing key, so an absent field clears its
                            // view instead of throwing.
                            txtCompanyName.setText(jsonObject.optString(K.CompanyName));
                            txtPartyName.setText(jsonObject.optString(K.PartyName));
                            txtContactNumber.setText(jsonObject.optString(K.ContactNo));
                            txtEmail.setText(jsonObject.optString(K.Email));
                            txtFAX.setText(jsonObject.optString(K.Fax));
                            txtWebsite.setText(jsonObject.optString(K.Website));
                            txtAddress.setText(jsonObject.optString(K.Address));
                            txtOtherContactNumber.setText(jsonObject.optString(K.OtherContactNo));

                            strFaceBook = jsonObject.optString(K.FaceBook);
                            strTwitter = jsonObject.optString(K.Twitter);
                            strWhatsApp = jsonObject.optString(K.WhatsApp);
                            // Only the WhatsApp link is also saved to preferences; the other links
                            // live only in these fields.
                            SharedPreferenceUtil.putValue(K.WhatsApp, strWhatsApp);
                            strInstaGram = jsonObject.optString(K.InstaGram);
                            strYoutube = jsonObject.optString(K.YouTube);
                        }
                        // Runs even for an empty array, which hides every icon whose URL is still
                        // empty.
                        socialIconVisibility();
                    }
                } else {
                    // Unlike the catalogue screen, this one stays open after a failure status and
                    // only shows the server message.
                    String message = json.getString(K.Message);
                    Utility.showTost(mActivity, message);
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
