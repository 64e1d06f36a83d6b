/*
 * Drives CatalogActivity against the replacement server, which is started once for the class. The
 * tests cover its grid and a tap, the stored flag that opens the full screen, and three failure
 * paths. They change static values in K and Urls and restore each one in a finally block, so a
 * failing assertion cannot leak the change into a later test.
 */
package com.calmerix;

import static com.calmerix.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import storage.SharedPreferenceUtil;
import utils.K;
import utils.Urls;
import utils.Utility;

@RunWith(RobolectricTestRunner.class)
public class CatalogActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void gridShowsTheServersItemsAndATapOpensThatItemFullScreen() throws Exception {
        CatalogActivity catalog = Robolectric.buildActivity(CatalogActivity.class).setup().get();
        GridView grid = catalog.findViewById(R.id.gvCataloge);
        // Waiting for the third item's image as well as the count makes sure the grid has finished
        // binding before its rows are read.
        waitFor("the items and their images", () -> grid.getChildCount() == 3
                && ((ImageView) grid.getChildAt(2).findViewById(R.id.ivCataloge)).getDrawable() != null);
        // Grid positions count from zero and serial numbers from one, so the second child shows 2.
        assertEquals("Sr.No.: 2", ((TextView) grid.getChildAt(1).findViewById(R.id.txtSerialNo)).getText().toString());

        // With all three items on screen, child 1 is position 1. The started intent must carry
        // that as CURRENT_PAGE, together with the whole list.
        grid.getChildAt(1).findViewById(R.id.ivCataloge).performClick();
        Intent intent = shadowOf(catalog).getNextStartedActivity();
        assertEquals(CatalogFullScreenActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("CURRENT_PAGE", -1));
        assertEquals(3, ((ArrayList<?>) intent.getSerializableExtra("CatalogList")).size());
    }

    @Test
    public void storedFlagOpensTheFullScreenAtPageZeroOnceAndIsCleared() throws Exception {
        // Stored before the activity is built, so the flag is present when it starts.
        SharedPreferenceUtil.putValue(K.isNavigateToCatalogue, true);
        CatalogActivity catalog = Robolectric.buildActivity(CatalogActivity.class).setup().get();
        waitFor("the full screen", () -> shadowOf(catalog).peekNextStartedActivity() != null);
        Intent intent = shadowOf(catalog).getNextStartedActivity();
        assertEquals(CatalogFullScreenActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("CURRENT_PAGE", -1));
        // The flag must be cleared, so the full screen opens only once.
        assertFalse(K.isNavigateToCatalogue());
    }

    @Test
    public void failedStatusTimeOutAndNoNetworkEachShowTheirMessage() throws Exception {
        String house = K.RAJARAM_RAMAKANT_JEWELLERS;
        // The test expects an unknown company name to bring the server's failure message as a
        // toast and to close the screen.
        K.RAJARAM_RAMAKANT_JEWELLERS = "NO SUCH HOUSE";
        try {
            CatalogActivity failed = Robolectric.buildActivity(CatalogActivity.class).setup().get();
            waitFor("the server's message", () -> "No company named NO SUCH HOUSE".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(failed.isFinishing());
        } finally {
            K.RAJARAM_RAMAKANT_JEWELLERS = house;
        }

        String catalogue = Urls.ProductCatalogue;
        // The test expects an unknown method name to show the time-out toast, which the screens
        // show when HttpPostRequest hands over "NO", and the screen to stay open.
        Urls.ProductCatalogue = Urls.WebService + "NoSuchMethod";
        try {
            CatalogActivity timedOut = Robolectric.buildActivity(CatalogActivity.class).setup().get();
            waitFor("the time-out", () -> Utility.TIMEOUT.equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(timedOut.isFinishing());
        } finally {
            Urls.ProductCatalogue = catalogue;
        }

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, isOnline returns false, so the toast appears at once with no
        // wait and no adapter is set. This case comes last because the device stays offline for
        // the rest of the method.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CatalogActivity offline = Robolectric.buildActivity(CatalogActivity.class).setup().get();
        assertEquals(Utility.INOTA, ShadowToast.getTextOfLatestToast());
        assertNull(((GridView) offline.findViewById(R.id.gvCataloge)).getAdapter());
    }
}
