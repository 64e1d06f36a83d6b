/*
 * One party and its product rates, the group and children of the party-rate list. It keeps the
 * list it is given rather than a copy, so later changes to that list show through getProductList.
 */
package model;

import java.util.ArrayList;

public class COMPANY {

    private String CompanyName;
    private ArrayList<PRODUCT> ProductList;

    public COMPANY(String companyName, ArrayList<PRODUCT> productList) {
        CompanyName = companyName;
        ProductList = productList;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public ArrayList<PRODUCT> getProductList() {
        return ProductList;
    }
}
