/*
 * Checks the contact-us screen under Robolectric against the local WebService server. open builds
 * the screen from a given intent or a default one, then waits until its profile reply has been
 * applied. text and bold read a TextView's shown text and style. The tests cover the profile and
 * its link icons, an unknown company, and the two menu items.
 */
package com.calmerix;

import static com.calmerix.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import utils.K;

@RunWith(RobolectricTestRunner.class)
public class CompanyContactUsActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.startServer();
    }

    private static CompanyContactUsActivity open(Intent intent) throws InterruptedException {
        CompanyContactUsActivity contactUs = Robolectric.buildActivity(CompanyContactUsActivity.class, intent).setup().get();
        // The hidden Twitter icon is taken as the sign that the profile reply has reached the
        // views; every test reads the views only after it.
        waitFor("the profile", () -> contactUs.findViewById(R.id.ivTwitter).getVisibility() == View.GONE);
        return contactUs;
    }

    private static String text(CompanyContactUsActivity contactUs, int id) {
        return ((TextView) contactUs.findViewById(id)).getText().toString();
    }

    private static boolean bold(CompanyContactUsActivity contactUs, int id) {
        Typeface typeface = ((TextView) contactUs.findViewById(id)).getTypeface();
        // A null typeface counts as not bold, and testing the BOLD bit lets BOLD_ITALIC count as
        // bold too.
        return typeface != null && (typeface.getStyle() & Typeface.BOLD) != 0;
    }

    @Test
    public void showsTheProfileWithAnIconPerLinkAndATapOpensTheLink() throws Exception {
        CompanyContactUsActivity contactUs = open(null);
        assertEquals("SAMPLE GOLD HOUSE", text(contactUs, R.id.txtCompanyName));
        assertEquals("+91 98765 43210", text(contactUs, R.id.txtContactNumber));
        assertEquals("12 Main Bazaar, Gopiganj, Bhadohi", text(contactUs, R.id.txtAddress));
        assertEquals(View.VISIBLE, contactUs.findViewById(R.id.ivWhatsApp).getVisibility());
        assertEquals(View.VISIBLE, contactUs.findViewById(R.id.ivInstagram).getVisibility());
        // Icons follow the links the profile holds, and an icon without a link is GONE.
        assertEquals(View.GONE, contactUs.findViewById(R.id.ivYoutube).getVisibility());

        contactUs.findViewById(R.id.ivFacebook).performClick();
        // The tap only records an ACTION_VIEW intent for the link; nothing is launched.
        Intent opened = shadowOf(contactUs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://facebook.com/samplegoldhouse", opened.getDataString());
    }

    @Test
    public void aFailedStatusShowsTheMessageAndStays() throws Exception {
        String house = K.RAJARAM_RAMAKANT_JEWELLERS;
        // The server doesn't know this name, so it replies with Status 0 and a message naming it;
        // the finally block puts the real name back so later tests post it again.
        K.RAJARAM_RAMAKANT_JEWELLERS = "NO SUCH HOUSE";
        try {
            CompanyContactUsActivity contactUs = Robolectric.buildActivity(CompanyContactUsActivity.class).setup().get();
            waitFor("the message", () -> "No company named NO SUCH HOUSE".equals(ShadowToast.getTextOfLatestToast()));
            // A failed reply leaves the screen open.
            assertFalse(contactUs.isFinishing());
        } finally {
            K.RAJARAM_RAMAKANT_JEWELLERS = house;
        }
    }

    @Test
    public void menuEnquiryOpensTheFormAndClosesContactUs() throws Exception {
        CompanyContactUsActivity contactUs = open(null);
        shadowOf(contactUs).clickMenuItem(R.id.action_enquiry);
        assertEquals(EnquiryActivity.class.getName(), shadowOf(contactUs).getNextStartedActivity().getComponent().getClassName());
        assertTrue(contactUs.isFinishing());
    }

    @Test
    public void menuTextStyleSwitchesTheTextsToBoldAndBack() throws Exception {
        CompanyContactUsActivity contactUs = open(null);
        assertFalse(bold(contactUs, R.id.txtCompanyName));

        shadowOf(contactUs).clickMenuItem(R.id.action_textstyle);
        assertTrue(contactUs.isFinishing());
        // The text-style item finishes the screen and starts it again. The recorded intent is fed
        // to a new instance, which must load its profile again before the style is read.
        CompanyContactUsActivity restarted = open(shadowOf(contactUs).getNextStartedActivity());
        assertTrue(bold(restarted, R.id.txtCompanyName));
        assertTrue(bold(restarted, R.id.tvTitle));

        shadowOf(restarted).clickMenuItem(R.id.action_textstyle);
        CompanyContactUsActivity again = open(shadowOf(restarted).getNextStartedActivity());
        assertFalse(bold(again, R.id.txtAddress));
    }
}
