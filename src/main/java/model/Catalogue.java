/*
 * Holds one catalogue item as a flat set of text fields, so the item can be passed around and
 * serialized as a unit. Every value, including weights, rate and charges, is kept as a String
 * exactly as given; nothing is parsed, checked or derived, so callers must convert numbers
 * themselves. Objects are filled by one of the two constructors and can be changed field by field
 * through the setters.
 */
package model;

import java.io.Serializable;

/**
 * Implements Serializable so instances can be written with standard Java serialization; every
 * field is a String, which is itself serializable.
 */
public class Catalogue implements Serializable {

    /**
     * Fields keep capitalised names and stay null until a constructor or setter assigns them.
     */
    private String ImageUrl;
    private String SrNo;
    private String DateTime;
    private String ProductId;
    private String ProductName;
    private String StockId;
    private String HUIDNo;
    private String Description;
    /**
     * The three weight fields are independent text values: nothing here computes WtNet from
     * WtGross and WtLess, so keeping them consistent is up to whoever fills the object.
     */
    private String WtGross;
    private String WtLess;
    private String WtNet;
    private String Wastage;
    private String MakingCharge;
    private String ScripName;
    private String Rate;
    private String DiamondK;
    private String A;
    private String B;

    // Constructor - with image and serial number only
    public Catalogue(String imageUrl, String srNo) {
        ImageUrl = imageUrl;
        SrNo = srNo;
    }

    // Constructor - with all fields
    public Catalogue(String imageUrl, String srNo, String dateTime, String productId, String productName, String stockId, String HUIDNo, String description, String wtGross, String wtLess, String wtNet, String wastage, String makingCharge, String scripName, String rate, String diamondK, String extra1, String extra2) {
        ImageUrl = imageUrl;
        SrNo = srNo;
        DateTime = dateTime;
        ProductId = productId;
        ProductName = productName;
        StockId = stockId;
        // this. is needed because the parameter has the same name as the field; without it the
        // parameter would be assigned to itself.
        this.HUIDNo = HUIDNo;
        Description = description;
        WtGross = wtGross;
        WtLess = wtLess;
        WtNet = wtNet;
        Wastage = wastage;
        MakingCharge = makingCharge;
        ScripName = scripName;
        Rate = rate;
        DiamondK = diamondK;
        A = extra1;
        B = extra2;
    }

    // Getter Methods
    public String getA() {
        return A;
    }

    public String getB() {
        return B;
    }

    public String getDateTime() {
        return DateTime;
    }

    public String getDescription() {
        return Description;
    }

    public String getDiamondK() {
        return DiamondK;
    }

    public String getHUIDNo() {
        return HUIDNo;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getMakingCharge() {
        return MakingCharge;
    }

    public String getProductId() {
        return ProductId;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getRate() {
        return Rate;
    }

    public String getScripName() {
        return ScripName;
    }

    public String getSrNo() {
        return SrNo;
    }

    public String getStockId() {
        return StockId;
    }

    public String getWastage() {
        return Wastage;
    }

    public String getWtGross() {
        return WtGross;
    }

    public String getWtLess() {
        return WtLess;
    }

    public String getWtNet() {
        return WtNet;
    }

    // Setter Methods
    public void setA(String extra1) {
        A = extra1;
    }

    public void setB(String extra2) {
        B = extra2;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDiamondK(String diamondK) {
        DiamondK = diamondK;
    }

    /**
     * Same shadowing as in the constructor: the parameter name equals the field name, so this.
     * selects the field.
     */
    public void setHUIDNo(String HUIDNo) {
        this.HUIDNo = HUIDNo;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setMakingCharge(String makingCharge) {
        MakingCharge = makingCharge;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setRate(String rate) {
        Rate = rate;
    }

    public void setScripName(String scripName) {
        ScripName = scripName;
    }

    public void setSrNo(String srNo) {
        SrNo = srNo;
    }

    public void setStockId(String stockId) {
        StockId = stockId;
    }

    public void setWastage(String wastage) {
        Wastage = wastage;
    }

    public void setWtGross(String wtGross) {
        WtGross = wtGross;
    }

    public void setWtLess(String wtLess) {
        WtLess = wtLess;
    }

    public void setWtNet(String wtNet) {
        WtNet = wtNet;
    }

}
