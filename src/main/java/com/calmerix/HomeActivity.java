/*
 * Loads the home screen's data from four endpoints, each request tagged with a callback id, and
 * renders every reply in onResponse on the UI thread. onCreate starts the live-rate and party-rate
 * requests together on separate threads, so their replies can arrive in either order, and each
 * branch fills only its own view. Every request goes through post, which shows the shared progress
 * dialog. Every reply first dismisses that dialog and checks the server's Status before reading
 * the array for its id.
 */
package com.calmerix;

import adapter.BankDetailAdapter;
import adapter.CityPartyWiseRateAdapter;
import adapter.HighLowChangeAdapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import http.HttpCallback;
import http.HttpPostRequest;

import java.util.ArrayList;
import java.util.HashMap;

import model.BankDetailModel;
import model.COMPANY;
import model.HighLowChange;
import model.PRODUCT;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.CTextView;
import utils.K;
import utils.LineChartView;
import utils.Urls;
import utils.Utility;

/**
 * The launcher. Shows the live rates (callback id 1) and the party-wise rates of K.CityName, gold
 * unless the "IsGold" extra is false (id 2). A tap on a live row shows that symbol's chart (id 3);
 * the menu opens the catalogue and Contact Us, and lists the bank accounts (id 4).
 */
public class HomeActivity extends AppCompatActivity implements HttpCallback {
    private Activity mActivity = this;
    private ProgressDialog mPd;
    private ListView lvLiveRate;
    private ExpandableListView elvPartyRate;
    /**
     * Set by onGraphClick before the id 3 request, because the graph reply carries no name; the
     * chart dialog uses it as its title.
     */
    private String chartScripName;

    private void findViewById() {
        lvLiveRate = findViewById(R.id.lvLiveRate);
        elvPartyRate = findViewById(R.id.elvPartyRate);
    }

    /**
     * Common path for every request: an online check, the progress dialog, then a new thread
     * running HttpPostRequest. When offline, only the no-internet toast is shown and no callback
     * follows.
     */
    private void post(String url, HashMap<String, String> map, int fromWhere) {
        if (Utility.isOnline(mActivity)) {
            Utility.dialogShow(mActivity, mPd);
            new Thread(new HttpPostRequest(url, map, fromWhere, this, mActivity)).start();
        } else {
            Utility.showTost(mActivity, Utility.INOTA);
        }
    }

    private void getPartyRate() {
        HashMap<String, String> map = new HashMap<>();
        map.put(K.city, K.CityName);
        // Defaults to true, so a start without the extra, such as from the launcher, loads gold
        // rates.
        boolean isGold = getIntent().getBooleanExtra(K.IsGold, true);
        post(isGold ? Urls.partygoldrate : Urls.partysilverrate, map, 2);
    }

    private void getBankDetails() {
        HashMap<String, String> map = new HashMap<>();
        map.put(K.companyname, K.RAJARAM_RAMAKANT_JEWELLERS);
        post(Urls.partybankdetails, map, 4);
    }

    /**
     * Entry for the chart request (id 3), sending the tapped symbol as the scripname field.
     */
    public void onGraphClick(String scripName) {
        chartScripName = scripName;
        HashMap<String, String> map = new HashMap<>();
        map.put(K.scripname, scripName);
        post(Urls.GraphApi, map, 3);
    }

    private void initToolBar() {
        mPd = Utility.initProgress(mActivity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CTextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(K.RAJARAM_RAMAKANT_JEWELLERS);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initToolBar();
        findViewById();
        // The live-rate endpoint takes no fields, so the empty map posts an empty body.
        post(Urls.LiveRateForHomePage, new HashMap<String, String>(), 1);
        getPartyRate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_catalogue:
                startActivity(new Intent(mActivity, CatalogActivity.class));
                break;
            case R.id.action_contact_us:
                startActivity(new Intent(mActivity, CompanyContactUsActivity.class));
                break;
            case R.id.action_bank_details:
                getBankDetails();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResponse(String response, int fromWhere) throws JSONException {
        Utility.dialogDismiss(mActivity, mPd);
        // Stops here on "NO", which HttpPostRequest gives for a non-200 reply or for any
        // exception.
        if (response.equalsIgnoreCase("NO")) {
            Utility.showTost(mActivity, Utility.TIMEOUT);
            return;
        }
        Utility.log("Response " + response);
        // A body that is not JSON, or one missing Status or the expected array, throws
        // JSONException. HttpPostRequest.run only prints it, so the views keep what they showed
        // before.
        JSONObject json = new JSONObject(response);
        // A non-success status shows the server's message whatever the id, and no view is changed.
        if (!json.getString(K.Status).equals(K.success)) {
            Utility.showTost(mActivity, json.getString(K.Message));
        } else if (fromWhere == 1) {
            JSONArray rows = json.getJSONArray(K.LiveRate);
            ArrayList<HighLowChange> listLiveRate = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                // optString gives "" for a missing field, so a row with gaps still appears, with
                // blank cells.
                listLiveRate.add(new HighLowChange(row.optString(K.ScripName), row.optString(K.Ask),
                        row.optString(K.Change), row.optString(K.High), row.optString(K.Low),
                        row.optString(K.flag)));
            }
            lvLiveRate.setAdapter(new HighLowChangeAdapter(mActivity, listLiveRate, true));
        } else if (fromWhere == 2) {
            // Each company must hold a ProductForCPA array, whose products become that company's
            // children. Example: two companies with three and one products give two groups, of 3
            // rows and 1 row.
            JSONArray companies = json.getJSONArray(K.Company);
            ArrayList<COMPANY> partyList = new ArrayList<>();
            for (int i = 0; i < companies.length(); i++) {
                JSONObject company = companies.getJSONObject(i);
                JSONArray products = company.getJSONArray(K.ProductForCPA);
                ArrayList<PRODUCT> productList = new ArrayList<>();
                for (int j = 0; j < products.length(); j++) {
                    JSONObject product = products.getJSONObject(j);
                    productList.add(new PRODUCT(product.optString(K.ScripName),
                            product.optString(K.Rate), product.optString(K.flag)));
                }
                partyList.add(new COMPANY(company.optString(K.CompanyName), productList));
            }
            elvPartyRate.setAdapter(new CityPartyWiseRateAdapter(mActivity, partyList));
            // The group rows take their own taps, so the parties are shown expanded.
            for (int i = 0; i < partyList.size(); i++) {
                elvPartyRate.expandGroup(i);
            }
        } else if (fromWhere == 3) {
            JSONArray graph = json.getJSONArray(K.GraphA);
            // One float per graph entry, in reply order; getDouble throws if a Rate is missing or
            // not numeric, which drops the whole chart. Example: Rates 10 and 12.5 give {10f,
            // 12.5f}.
            float[] points = new float[graph.length()];
            for (int i = 0; i < points.length; i++) {
                points[i] = (float) graph.getJSONObject(i).getDouble(K.Rate);
            }
            new AlertDialog.Builder(mActivity).setTitle(chartScripName)
                    .setView(new LineChartView(mActivity, points))
                    .setPositiveButton("OK", null).show();
        } else if (fromWhere == 4) {
            // Each entry's fields go into one BankDetailModel in its constructor's order, and a
            // missing field becomes "".
            JSONArray banks = json.getJSONArray(K.PartyBankDetailsA);
            ArrayList<BankDetailModel> bankDetailModels = new ArrayList<>();
            for (int i = 0; i < banks.length(); i++) {
                JSONObject bank = banks.getJSONObject(i);
                bankDetailModels.add(new BankDetailModel(bank.optString(K.companyname),
                        bank.optString(K.bankname), bank.optString(K.nameinbank),
                        bank.optString(K.branchname), bank.optString(K.accountno),
                        bank.optString(K.ifsccode), bank.optString(K.note)));
            }
            // The dialog lists one adapter row per account, and no item listener is set.
            new AlertDialog.Builder(mActivity).setTitle("Bank Details")
                    .setAdapter(new BankDetailAdapter(mActivity, bankDetailModels), null)
                    .setPositiveButton("OK", null).show();
        }
    }
}
