/*
 * Checks the home screen's rate lists, chart dialog and menu under Robolectric against the local
 * WebService server. startHome builds HomeActivity, optionally with an intent, and waits until
 * both lists have drawn their rows. text reads a row's TextView, and findChart searches a view
 * tree depth first for the chart. The tests compare the shown values with what the server computes
 * from its data file.
 */
package com.calmerix;

import static com.calmerix.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utils.K;
import utils.LineChartView;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.startServer();
    }

    private static HomeActivity startHome() throws InterruptedException {
        return startHome(null);
    }

    private static HomeActivity startHome(Intent intent) throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        ListView lvLiveRate = home.findViewById(R.id.lvLiveRate);
        ExpandableListView elvPartyRate = home.findViewById(R.id.elvPartyRate);
        // The party list's children mix company headers with product rows: rows 0 and 3 are
        // headers, and rows 1 and 2 are products.
        waitFor("the rates", () -> lvLiveRate.getChildCount() == 2 && elvPartyRate.getChildCount() == 4);
        return home;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static LineChartView findChart(View view) {
        if (view instanceof LineChartView) {
            return (LineChartView) view;
        }
        // The instanceof test ends the loop at once for a leaf view, and the first chart found in
        // child order is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            LineChartView chart = findChart(((ViewGroup) view).getChildAt(i));
            if (chart != null) {
                return chart;
            }
        }
        return null;
    }

    @Test
    public void startShowsLiveRatesAndTheCitysGoldPartyRates() throws Exception {
        HomeActivity home = startHome();
        View gold = ((ListView) home.findViewById(R.id.lvLiveRate)).getChildAt(0);
        assertEquals("GOLD 1ST", text(gold, R.id.txtProductName));
        assertEquals("62100", text(gold, R.id.txtBPrice));
        // The server gives Change as the latest rate minus the one before, and High and Low over
        // all of a symbol's records; the row adds the H and L prefixes.
        assertEquals("80", text(gold, R.id.txtChange));
        assertEquals("H 62150", text(gold, R.id.txtHPrice));
        assertEquals("L 61900", text(gold, R.id.txtLPrice));

        ExpandableListView parties = home.findViewById(R.id.elvPartyRate);
        assertEquals("SHREE BALAJI BULLION", text(parties.getChildAt(0), R.id.txtCompanyName));
        // Each product row shows the product's latest recorded rate.
        assertEquals("GOLD 999", text(parties.getChildAt(1), R.id.txtProductName));
        assertEquals("62110", text(parties.getChildAt(1), R.id.txtProductPrice));
        assertEquals("GOLD 995", text(parties.getChildAt(2), R.id.txtProductName));
        assertEquals("MAA VINDHYA JEWELLERS", text(parties.getChildAt(3), R.id.txtCompanyName));
    }

    @Test
    public void isGoldFalseShowsTheSilverPartyRates() throws Exception {
        // Setting the IsGold extra to false makes the screen show silver party rates instead of
        // gold.
        HomeActivity home = startHome(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("IsGold", false));
        View product = ((ExpandableListView) home.findViewById(R.id.elvPartyRate)).getChildAt(1);
        assertEquals("SILVER 999", text(product, R.id.txtProductName));
        assertEquals("74400", text(product, R.id.txtProductPrice));
    }

    @Test
    public void tapOnALiveRowShowsTheChartOfItsSymbol() throws Exception {
        HomeActivity home = startHome();
        ((ListView) home.findViewById(R.id.lvLiveRate)).getChildAt(1).findViewById(R.id.llItem).performClick();
        // The dialog appears only after the symbol's history comes back from the server, hence the
        // wait for an AlertDialog.
        waitFor("the chart", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The points are the symbol's recorded rates in data-file order, and a repeated rate is
        // kept as its own point.
        assertArrayEquals(new float[]{74800, 74500, 74350, 74350}, findChart(dialog.getWindow().getDecorView()).getPoints(), 0f);
    }

    @Test
    public void menuOpensCatalogueAndContactUsAndListsTheBankAccounts() throws Exception {
        HomeActivity home = startHome();
        shadowOf(home).clickMenuItem(R.id.action_catalogue);
        // getNextStartedActivity consumes the recorded intent, so the next check sees the second
        // start.
        assertEquals(CatalogActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.action_contact_us);
        assertEquals(CompanyContactUsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        shadowOf(home).clickMenuItem(R.id.action_bank_details);
        waitFor("the bank accounts", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView accounts = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, accounts.getAdapter().getCount());
        // Row 1 is built straight from the adapter rather than read from the list's children.
        View account = accounts.getAdapter().getView(1, null, accounts);
        assertEquals("Account Number: 0456000100022233", text(account, R.id.txtAccountNumber));
        // The server copies the company name into each bank record, and the row adds the label.
        assertEquals("Company Name: SAMPLE GOLD HOUSE", text(account, R.id.txtCompanyName));
    }

    @Test
    public void anUnknownCompanysBankDetailsShowTheServersMessage() throws Exception {
        HomeActivity home = startHome();
        // The screen loads with the real name, and only the bank-details request goes out with the
        // unknown one; the finally block restores the real name.
        String house = K.RAJARAM_RAMAKANT_JEWELLERS;
        K.RAJARAM_RAMAKANT_JEWELLERS = "NO SUCH HOUSE";
        try {
            shadowOf(home).clickMenuItem(R.id.action_bank_details);
            waitFor("the message", () -> "No company named NO SUCH HOUSE".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            K.RAJARAM_RAMAKANT_JEWELLERS = house;
        }
    }
}
