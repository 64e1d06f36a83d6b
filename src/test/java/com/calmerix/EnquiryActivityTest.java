/*
 * Checks the enquiry form against the local WebService server. fill builds the form, types the
 * three fields and taps send. One test expects the server's thank-you toast and a finished screen;
 * the other expects a local refusal with nothing posted.
 */
package com.calmerix;

import static com.calmerix.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EnquiryActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.startServer();
    }

    private static EnquiryActivity fill(String name, String mobileNo, String enquiry) {
        EnquiryActivity form = Robolectric.buildActivity(EnquiryActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.edtName)).setText(name);
        ((EditText) form.findViewById(R.id.edtMobileNo)).setText(mobileNo);
        ((EditText) form.findViewById(R.id.edtEnquiry)).setText(enquiry);
        form.findViewById(R.id.btnSend).performClick();
        return form;
    }

    @Test
    public void aFilledFormReachesTheServerShowsItsMessageAndCloses() throws Exception {
        EnquiryActivity form = fill("Asha Devi", "9876500000", "22K bangles & rates?");
        waitFor("the server's message", () -> ShadowToast.getTextOfLatestToast() != null);
        // The server builds this text from the posted name and mobile number, so the space in the
        // name must survive the form encoding.
        assertEquals("Thank you Asha Devi, SAMPLE GOLD HOUSE will call you on 9876500000 about your enquiry.",
                ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void anEmptyNameIsRefusedAndNothingIsSent() throws Exception {
        // A name of only spaces is refused, and the toast shows at once, before any server call.
        EnquiryActivity form = fill("  ", "9876500000", "Rates");
        assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast());
        // Gives a reply time to arrive if one had been sent; a single toast still means none was.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(form.isFinishing());
    }
}
