/*
 * Drives the catalogue grid and its full-screen pager under Robolectric against the local
 * WebService server. openAt waits until the grid holds three items, clicks one item's image, and
 * builds the full screen from the intent that click records. shownPage picks the pager child that
 * is on screen, and every test then acts on that page. pinch hand-builds two-finger MotionEvents,
 * and scale reads the zoom back from the image matrix.
 */
package com.calmerix;

import static com.calmerix.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.TouchImageView;

@RunWith(RobolectricTestRunner.class)
public class CatalogFullScreenActivityTest {

    /**
     * After its first run, WebService.start reuses the address stored in the webservice.url
     * property, so every test class shares one server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.startServer();
    }

    /** Taps the item in the catalogue grid and opens the full screen that the tap starts. */
    private static CatalogFullScreenActivity openAt(int item) throws InterruptedException {
        // The items come from the server's reply, which reaches the grid only while waitFor lets
        // the main looper run.
        CatalogActivity catalog = Robolectric.buildActivity(CatalogActivity.class).setup().get();
        GridView grid = catalog.findViewById(R.id.gvCataloge);
        waitFor("the items", () -> grid.getChildCount() == 3);
        grid.getChildAt(item).findViewById(R.id.ivCataloge).performClick();
        // Robolectric records the started activity instead of launching it, so the intent is taken
        // here and fed to a new activity.
        Intent intent = shadowOf(catalog).getNextStartedActivity();
        return Robolectric.buildActivity(CatalogFullScreenActivity.class, intent).setup().get();
    }

    /** The view of the page that the pager shows. */
    private static View shownPage(CatalogFullScreenActivity fullScreen) {
        ViewPager pager = fullScreen.findViewById(R.id.pager);
        // The pager keeps neighbouring pages as children too, so the shown page is the one whose
        // left edge sits at the pager's scroll; with pages w wide and item 2 current, both values
        // are 2w.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    private static MotionEvent touch(long downTime, int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 200;
        }
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Two fingers put down fromSpan px apart around x = 160, then moved in steps to toSpan. */
    private static void pinch(View view, float fromSpan, float toSpan) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 160 - fromSpan / 2));
        // ACTION_POINTER_DOWN (5) combined with pointer index 1 shifted by 8 gives 261, which
        // means the second finger goes down.
        view.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 160 - fromSpan / 2, 160 + fromSpan / 2));
        for (int step = 1; step <= 10; step++) {
            // Moves the span linearly over ten steps; from 200 to 2000, step 1 gives a span of
            // 380, with the fingers at -30 and 350.
            float half = (fromSpan + (toSpan - fromSpan) * step / 10) / 2;
            view.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, 160 - half, 160 + half));
        }
        view.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 160, 160));
        view.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, 160));
    }

    private static float scale(TouchImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void opensAtTheTappedItemAndCloseFinishes() throws Exception {
        CatalogFullScreenActivity fullScreen = openAt(2);
        assertEquals(2, ((ViewPager) fullScreen.findViewById(R.id.pager)).getCurrentItem());
        shownPage(fullScreen).findViewById(R.id.ibClose).performClick();
        assertTrue(fullScreen.isFinishing());
    }

    @Test
    public void whatsAppSendsTheItemsDetailsToTheHousesStoredLink() throws Exception {
        CompanyContactUsActivity contactUs = Robolectric.buildActivity(CompanyContactUsActivity.class).setup().get();
        // The test relies on this visit to store the house's WhatsApp number, which the share link
        // then uses.
        waitFor("the profile", () -> contactUs.findViewById(R.id.ivTwitter).getVisibility() == View.GONE);

        CatalogFullScreenActivity fullScreen = openAt(0);
        shownPage(fullScreen).findViewById(R.id.ivWhatsApp).performClick();
        Intent share = shadowOf(fullScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, share.getAction());
        assertEquals("https://wa.me/919876543210", share.getDataString().substring(0, share.getDataString().indexOf('?')));
        // getQueryParameter decodes the link, so the '&' in the description must have been
        // encoded, or the text would end at it.
        assertEquals("ProductName: Ring\nStockId: R-101\nHUIDNo: HU7X21\nDescription: Plain gold band & box\nWtGross: 4.20"
                + "\nWtLess: 0.00\nWtNet: 4.20\nWastage: 8%\nMakingCharge: 450\nScripName: GOLD 22K\nRate: 5780",
                share.getData().getQueryParameter("text"));
    }

    @Test
    public void detailsPopUpShowsTheItemsDetailsOrNA() throws Exception {
        shownPage(openAt(1)).findViewById(R.id.ivMore).performClick();
        // The pop-up lies outside the activity's views, so it is taken from Robolectric's record
        // of the latest pop-up window.
        TextView details = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.txtDetails);
        assertTrue(details.getText().toString().startsWith("ProductName: Chain\nStockId: C-204\n"));

        shownPage(openAt(2)).findViewById(R.id.ivMore).performClick();
        details = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.txtDetails);
        assertEquals("N/A", details.getText().toString());
    }

    @Test
    public void pinchZoomsBetweenTheFittedImageAndFourTimesIt() throws Exception {
        TouchImageView image = shownPage(openAt(0)).findViewById(R.id.ivZoomImage);
        // The image arrives from the server after the page is built, so the fitted scale is read
        // only once a drawable is set.
        waitFor("the image", () -> image.getDrawable() != null);
        float fitted = scale(image);
        // A tenfold spread goes past the limit, so the scale stops at four times the fitted one;
        // the tenfold squeeze back stops at the fitted scale.
        pinch(image, 200, 2000);
        assertEquals(4 * fitted, scale(image), 0.001f);
        pinch(image, 2000, 200);
        assertEquals(fitted, scale(image), 0.001f);
    }
}
