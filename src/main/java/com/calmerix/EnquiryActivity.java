/*
 * Collects a name, a mobile number and an enquiry, checks that each is non-blank and that the
 * device is online, then posts them as form fields on a background thread. The reply comes back
 * through onResponse on the UI thread. onResponse dismisses the progress dialog, shows the
 * server's message and closes the screen only on success. initToolBar must run before any send,
 * because it creates the dialog that sendEnquiry shows.
 */
package com.calmerix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import http.HttpCallback;
import http.HttpPostRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import utils.CTextView;
import utils.K;
import utils.Urls;
import utils.Utility;

/**
 * A form that sends an enquiry to the house, using callback id 1. It closes once the server
 * accepts it.
 */
public class EnquiryActivity extends AppCompatActivity implements HttpCallback, View.OnClickListener {
    private Activity mActivity = this;
    private ProgressDialog mPd;
    private EditText edtName, edtMobileNo, edtEnquiry;

    /**
     * Private no-argument overload that wires the three fields and the send button; each line
     * inside still calls the framework's findViewById(int).
     */
    private void findViewById() {
        edtName = findViewById(R.id.edtName);
        edtMobileNo = findViewById(R.id.edtMobileNo);
        edtEnquiry = findViewById(R.id.edtEnquiry);
        findViewById(R.id.btnSend).setOnClickListener(this);
    }

    /**
     * Fields are trimmed and checked in order, so only the first blank one is reported and a field
     * of only spaces counts as blank. Example: a name of "  " with the rest filled shows the name
     * message, and nothing is sent.
     */
    private void sendEnquiry() {
        String name = edtName.getText().toString().trim();
        String mobileNo = edtMobileNo.getText().toString().trim();
        String enquiry = edtEnquiry.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Utility.showTost(mActivity, "Please enter your name");
        } else if (TextUtils.isEmpty(mobileNo)) {
            Utility.showTost(mActivity, "Please enter your mobile number");
        } else if (TextUtils.isEmpty(enquiry)) {
            Utility.showTost(mActivity, "Please enter your enquiry");
        } else if (Utility.isOnline(mActivity)) {
            Utility.dialogShow(mActivity, mPd);
            HashMap<String, String> map = new HashMap<>();
            map.put(K.companyname, K.RAJARAM_RAMAKANT_JEWELLERS);
            map.put(K.name, name);
            map.put(K.mobileno, mobileNo);
            map.put(K.enquiryfor, enquiry);
            HttpPostRequest mHttpPostRequest = new HttpPostRequest(Urls.partyenquiry, map,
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
        tvTitle.setText("Enquiry");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSend) {
            sendEnquiry();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry);
        initToolBar();
        findViewById();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.blank, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in initToolBar, acts as the back key and closes the
        // form.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResponse(String response, int fromWhere) throws JSONException {
        // Dismissed first so that the dialog closes whatever the outcome, including a reply that
        // then fails to parse.
        Utility.dialogDismiss(mActivity, mPd);
        // HttpPostRequest hands over "NO" for a non-200 reply or for any exception, so every such
        // failure reads as a time-out.
        if (response.equalsIgnoreCase("NO")) {
            Utility.showTost(mActivity, Utility.TIMEOUT);
        } else if (fromWhere == 1) {
            Utility.log("Response " + response);
            JSONObject json = new JSONObject(response);
            // The server's message is shown on failure too, and the form stays filled so the user
            // can send again.
            Utility.showTost(mActivity, json.getString(K.Message));
            // Exact, case-sensitive match against K.success; any other status keeps the screen
            // open.
            if (json.getString(K.Status).equals(K.success)) {
                finish();
            }
        }
    }
}
