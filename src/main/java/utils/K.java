/*
 * Central store of string keys and a few fixed values, plus static readers that fetch user and app
 * settings through SharedPreferenceUtil. The same key constants serve as preference keys and, in
 * getAdvertiseA, as JSON field names, so renaming one changes both what is read from storage and
 * how parsed data is looked up. Most readers check contains first and fall back to an empty
 * string, so callers get "" rather than null for a missing key; getFontStyle and
 * isNavigateToCatalogue differ. All members are static and the class keeps no state beyond these
 * fields.
 */
package utils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Pattern;

import model.AdvertiseModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.SharedPreferenceUtil;

public class K {

    public static String RAJARAM_RAMAKANT_JEWELLERS = "SAMPLE GOLD HOUSE";
    /**
     * LIVE_RATE and PROMO_AD are distinct int constants and are final, unlike most of the String
     * keys below.
     */
    public final static int LIVE_RATE = 1;
    public final static int PROMO_AD = 2;

    public static final String IsLogin = "IsLogin";
    public static final String IsGold = "IsGold";
    //User Details
    public static final String MobileNo = "MobileNo";
    /**
     * Many keys are static but not final, so any code can reassign them at runtime, and every
     * reader in this class would then look up the new key instead.
     */
    public static String Name = "Name";
    public static String Description = "Description";
    public static String ContactNo = "ContactNo";
    public static String OtherContactNo = "OtherContactNo";
    public static String City = "City";
    public static String Website = "Website";
    public static String Fax = "Fax";
    public static String Address = "Address";
    public static final String Margin = "Margin";
    public static String Email = "Email";
    public static String FaceBook = "FaceBook";
    public static String InstaGram = "InstaGram";
    public static String Twitter = "Twitter";
    public static String YouTube = "YouTube";
    public static String WhatsApp = "WhatsApp";
    public static final String GSTVATNo = "GSTVATNo";
    public static final String PANNo = "PANNo";
    public static final String AccountStatus = "AccountStatus";
    public static String Message = "Message";
    public static String Status = "Status";

    public static String CompanyName = "CompanyName";
    public static String HOME = "HOME";
    public static String COMPANYPROFILE = "COMPANYPROFILE";
    public static String FontStyle = "FontStyle";
    public static String Normal = "Normal";
    public static String BOLD = "BOLD";


    //CompanyProfile
    public static String ProductId = "ProductId";
    public static String ProductName = "ProductName";
    public static String SrNo = "SrNo";

    //Target Value
    public static String Target = "Target";

    //GoldRate
    public static String LiveRate = "LiveRate";
    public static String Ask = "Ask";
    public static final String High = "High";
    public static final String Low = "Low";
    public static final String Change = "Change";
    public static final String Date = "Date";

    public static String LiveRateC = "LiveRateC";
    public static String CityC = "CityC";
    public static String FirstTargetC = "FirstTargetC";

    public static String CityName = "GOPIGANJ BHADOHI";

    public static String HUIDNo = "HUIDNo";
    public static String StockId = "StockId";
    public static String WtGross = "WtGross";
    public static String WtLess = "WtLess";
    public static String WtNet = "WtNet";
    public static String Wastage = "Wastage";
    public static String ScripName = "ScripName";
    public static String Rate = "Rate";
    public static String ImageUrl = "ImageUrl";
    public static String DiamondK = "DiamondK";
    public static String MakingCharge = "MakingCharge";
    public static String DateTime = "DateTime";


    public static String ProductForCPA = "ProductForCPA";
    public static String Company = "Company";
    public static String Company1 = "Company1";
    public static String BusinessType = "BusinessType";
    public static String BusinessTypeA = "BusinessTypeA";


    public static String AdvertiseA = "AdvertiseA";

    public static String CompanyProfileA = "CompanyProfileA";
    public static String A = "A";

    public static String CityA = "CityA";

    public static String B = "B";

    public static String ProductNameA = "ProductNameA";
    public static final String REEDEM = "REEDEM";

    public static String CatalogueA = "CatalogueA";
    public static final String CatalogList = "CatalogList";
    public static final String isNavigateToCatalogue = "isNavigateToCatalogue";

    public static String aboutus = "aboutus";
    public static final String CURRENT_PAGE = "CURRENT_PAGE";

    public static String PartyBankDetailsA = "PartyBankDetailsA";
    public static String GraphA = "GraphA";

    public static String DeveloperLink = "https://play.google.com/store/apps/developer?id=Example+Studio";
    /**
     * success holds the same text as down, so a value of "1" equals both constants.
     */
    public static String success = "1";


    public static final String Notification = "Notification";
    public static final String PartyNotificationDetailsA = "PartyNotificationDetailsA";
    public static String PartyName = "PartyName";

    /**
     * Lower-case keys such as name and password are separate from capitalised ones such as Name,
     * since preference keys are case sensitive; getPassword reads the lower-case password key
     * while getName reads Name.
     */
    public static String fcmid = "fcmid";
    public static String name = "name";
    public static String password = "password";
    public static String address = "address";
    public static String mobileno = "mobileno";
    public static String email = "email";
    public static String contactno = "contactno";
    public static String flag = "flag";
    public static String status = "status";
    public static String usercompanyname = "usercompanyname";
    public static String productname = "productname";
    public static String productid = "productid";
    public static String businesstype = "businesstype";
    public static String city = "city";
    public static String feedback = "feedback";
    public static String enquiryfor = "enquiryfor";
    public static final String type = "type";
    public static final String user_id = "user_id";
    public static String companyname = "companyname";
    public static String nameinbank  = "nameinbank";
    public static String ifsccode = "ifsccode";
    public static String accountno = "accountno";
    public static String bankname  = "bankname";
    public static String branchname   = "branchname";
    public static final String scripname = "scripname";
    public static final String FROM = "FROM";
    public static String note = "note";
    /**
     * down, up and nochange are the text codes "1", "2" and "0", so values must be compared
     * against them as strings, not as numbers.
     */
    public static String down = "1";
    public static String up = "2";
    public static String nochange  = "0";


    // To get Full Date and Time from Mili Seconds.
    public static String getDateFromMILI(long time, DateFormat formatter) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        return formatter.format(cal.getTime());
    }

    // To get Name.
    public static String getName() {
        // Returns "" only when the key is absent; when it is present the stored text is returned
        // as is. The same contains-then-read pattern repeats in the getters below.
        if (SharedPreferenceUtil.contains(Name)) {
            return SharedPreferenceUtil.getString(Name, null);
        }
        return "";
    }

    // To get Password.
    public static String getPassword() {
        if (SharedPreferenceUtil.contains(password)) {
            return SharedPreferenceUtil.getString(password, null);
        }
        return "";
    }

    // To get Mobile No.
    public static String getMobileNo() {
        if (SharedPreferenceUtil.contains(MobileNo)) {
            return SharedPreferenceUtil.getString(MobileNo, null);
        }
        return "";
    }

    // To get ContactNo.
    public static String getContactNumber() {
        if (SharedPreferenceUtil.contains(ContactNo)) {
            return SharedPreferenceUtil.getString(ContactNo, null);
        }
        return "";
    }


    // To get GSTVATNo.
    public static String getGSTVATNo() {
        if (SharedPreferenceUtil.contains(GSTVATNo)) {
            return SharedPreferenceUtil.getString(GSTVATNo, null);
        }
        return "";
    }

    // To get PANNo.
    public static String getPANNo() {
        if (SharedPreferenceUtil.contains(PANNo)) {
            return SharedPreferenceUtil.getString(PANNo, null);
        }
        return "";
    }

    // To get AccountStatus.
    public static String getAccountStatus() {
        if (SharedPreferenceUtil.contains(AccountStatus)) {
            return SharedPreferenceUtil.getString(AccountStatus, null);
        }
        return "";
    }

    // To get FontStyle.
    public static String getFontStyle() {
        // Unlike the other getters, returns null instead of "" when the key is missing or holds no
        // value, so callers must null-check the result. The preference is read twice, once to test
        // and once to return.
        if (SharedPreferenceUtil.contains(FontStyle) && SharedPreferenceUtil.getString(FontStyle, null) != null) {
            return SharedPreferenceUtil.getString(FontStyle, null);
        }
        return null;
    }

    // To get Margin.
    public static String getMargin() {
        if (SharedPreferenceUtil.contains(Margin)) {
            return SharedPreferenceUtil.getString(Margin, null);
        }
        return "";
    }

    // To get CompanyName.
    public static String getCompanyName() {
        if (SharedPreferenceUtil.contains(CompanyName)) {
            return SharedPreferenceUtil.getString(CompanyName, null);
        }
        return "";
    }

    // To get Address.
    public static String getAddress() {
        if (SharedPreferenceUtil.contains(Address)) {
            return SharedPreferenceUtil.getString(Address, null);
        }
        return "";
    }

    // To get Social Sites Link.
    public static String getWhatsAppLink() {
        if (SharedPreferenceUtil.contains(WhatsApp)) {
            return SharedPreferenceUtil.getString(WhatsApp, null);
        }
        return "";
    }

    // To get the stored advertisement image list.
    public static ArrayList<AdvertiseModel> getAdvertiseA() {
        ArrayList<AdvertiseModel> advertiseModels = new ArrayList<>();
        // An absent or null entry yields an empty list, never null.
        if (SharedPreferenceUtil.contains(K.AdvertiseA) && SharedPreferenceUtil.getString(K.AdvertiseA, null) != null) {
            JSONArray jsonArray = null;
            // The loop sits inside the try, so a JSONException stops parsing at the bad element
            // and keeps earlier ones: for three objects where the second lacks ImageUrl, the list
            // holds just the first. Malformed text fails in the JSONArray constructor and gives an
            // empty list.
            try {
                jsonArray = new JSONArray(SharedPreferenceUtil.getString(K.AdvertiseA, null));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Each array element must be an object with an ImageUrl field; only that field
                    // is copied into the model.
                    advertiseModels.add(new AdvertiseModel(jsonObject.getString(K.ImageUrl)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return advertiseModels;
    }

    public static boolean isNavigateToCatalogue() {
        // A missing flag counts as false.
        if (SharedPreferenceUtil.contains(K.isNavigateToCatalogue)) {
            return SharedPreferenceUtil.getBoolean(K.isNavigateToCatalogue, false);
        }
        return false;
    }

    public static String getFcmid() {
        if (SharedPreferenceUtil.contains(fcmid)) {
            return SharedPreferenceUtil.getString(fcmid, null);
        }
        return "";
    }

    // Checks whether the string is an optionally signed number with a decimal part.
    public static boolean isPositiveValue(String number) {
        try {
            // The pattern is compiled anew on every call.
            Pattern PATTERN = Pattern.compile( "(\\+|-)?" + "([0-9]+(\\.[0-9]+))"  );
            // A null argument makes matcher throw NullPointerException, which the catch turns into
            // false.
            return PATTERN.matcher(number).matches();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
