/*
 * Checks values read back through K after SharedPreferenceUtil stores them, plus K's number-format
 * check and its millisecond formatting.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import model.AdvertiseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import storage.SharedPreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class KTest {

    @Test
    public void storedValuesAreReadBackAndAbsentOnesGiveTheirDefault() {
        // These defaults expect the storage to hold none of these keys when the test starts.
        assertEquals("", K.getName());
        assertNull(K.getFontStyle());
        assertFalse(K.isNavigateToCatalogue());
        SharedPreferenceUtil.putValue(K.Name, "Asha");
        SharedPreferenceUtil.putValue(K.FontStyle, K.BOLD);
        SharedPreferenceUtil.putValue(K.isNavigateToCatalogue, true);
        assertEquals("Asha", K.getName());
        assertEquals(K.BOLD, K.getFontStyle());
        assertTrue(K.isNavigateToCatalogue());
    }

    @Test
    public void advertisementsAreReadFromTheStoredListAndABrokenListGivesNone() {
        SharedPreferenceUtil.putValue(K.AdvertiseA, "[{\"ImageUrl\":\"a.png\"},{\"ImageUrl\":\"b.png\"}]");
        ArrayList<AdvertiseModel> ads = K.getAdvertiseA();
        assertEquals(2, ads.size());
        assertEquals("b.png", ads.get(1).getImageUrl());
        SharedPreferenceUtil.putValue(K.AdvertiseA, "[{\"Image\":\"a.png\"}]");
        // An element without ImageUrl is expected to make the whole list come back empty, not to
        // give an item without a url.
        assertTrue(K.getAdvertiseA().isEmpty());
    }

    @Test
    public void positiveValueNeedsADecimalPartAndAllowsASign() {
        assertTrue(K.isPositiveValue("62150.50"));
        assertTrue(K.isPositiveValue("+0.5"));
        // A leading minus passes too, so the check is on the number's form; a missing decimal part
        // or a trailing character fails it.
        assertTrue(K.isPositiveValue("-12.25"));
        assertFalse(K.isPositiveValue("62150"));
        assertFalse(K.isPositiveValue("12.5x"));
    }

    @Test
    public void dateFromMilliSecondsUsesTheGivenFormat() {
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        // The formatter is pinned to UTC so the expected text does not depend on the machine's
        // time zone.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals("15-12-2026 10:30", K.getDateFromMILI(1797330600000L, formatter));
    }
}
