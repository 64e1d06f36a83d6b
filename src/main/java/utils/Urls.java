/*
 * Builds the web service endpoint addresses by appending a method name to one base address. The
 * base comes from the system property webservice.url when set, otherwise from a built-in default,
 * and every endpoint string is computed once when the class is initialised.
 */
package utils;

public abstract class Urls {

    /**
     * The property must be set before this class is first loaded; setting it later, or reassigning
     * WebService afterwards, leaves every derived field below unchanged because they were
     * concatenated at initialisation. The base should end with a slash, since each name is
     * appended directly.
     */
    public static String WebService = System.getProperty("webservice.url", "http://admin.rates.example/Livedata.asmx/");
    public static String BusinessType = WebService + "BusinessType";
    public static String Registration = WebService + "Registration";
    public static String GoldCity =  WebService + "GoldCity";
    public static String SilverCity =  WebService + "SilverCity";
    public static String ProductName =  WebService + "ProductName";
    public static String Advertise =  WebService + "Advertise";
    public static String FirstTargetForHomePage =  WebService + "FirstTargetForHomePage";
    public static String LiveRateForHomePage =  WebService + "LiveRateForHomePage";
    public static String GoldRate =  WebService + "GoldRate";
    public static String partygoldrate =  WebService + "partygoldrate";
    public static String SilverRate =  WebService + "SilverRate";
    public static String partysilverrate =  WebService + "partysilverrate";
    public static String CompanyProfile =  WebService + "CompanyProfile";
    public static String ProductListForCompanyProfile =  WebService + "ProductListForCompanyProfile";
    /**
     * The field name and the appended method name differ here, so searching the code for one will
     * not find the other.
     */
    public static String ProductCatalogue =  WebService + "ProductCatalogueV2";
    public static String ProductWiseParty =  WebService + "ProductWiseParty";
    public static String partyenquiry =  WebService + "partyenquiry";
    public static String FeedBack =  WebService + "FeedBack";
    public static String CompanyNameMaster =  WebService + "CompanyNameMaster";
    public static String partynewsline =  WebService + "partynewsline";
    public static String RedeemFor =  WebService + "RedeemFor";
    public static String RedeemRequest =  WebService + "RedeemRequest";
    public static String SentSMSList =  WebService + "SentSMSList";
    public static String SendSMS =  WebService + "SendSMS";
    public static String SentSMSCount =  WebService + "SentSMSCount";
    public static String Offer =  WebService + "Offer";
    public static String International =  WebService + "International";
    public static String partyaboutus =  WebService + "partyaboutus";
    public static String partybankdetails =  WebService + "partybankdetails";
    public static String partyadvertise =  WebService + "partyadvertise";
    public static String bachchelalauserregistration1 =  WebService + "sampleuserregistration1";
    public static String partyuserlogin =  WebService + "partyuserlogin";
    public static String partyuserforgotpassword =  WebService + "partyuserforgotpassword";
    public static String GraphApi = WebService + "bullionfirstgraph";

    public static String partynotification =  WebService + "partynotification";


    /**
     * BASE_URL is fixed and does not follow the webservice.url property, so an overridden base
     * address does not change it.
     */
    public static final String BASE_URL = "http://admin.rates.example/";
}
