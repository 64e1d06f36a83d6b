/*
 * One bank account, as a row for BankDetailAdapter: seven strings set once in the constructor and
 * read through getters, with no setters. HomeActivity fills each field from optString, so a field
 * the server omits is an empty string rather than null.
 */
package model;

public class BankDetailModel {

    private String companyname;
    private String bankname;
    private String nameinbank;
    private String branchname;
    private String accountno;
    private String ifsccode;
    private String note;

    public BankDetailModel(String companyname, String bankname, String nameinbank, String branchname, String accountno, String ifsccode, String note) {
        this.companyname = companyname;
        this.bankname = bankname;
        this.nameinbank = nameinbank;
        this.branchname = branchname;
        this.accountno = accountno;
        this.ifsccode = ifsccode;
        this.note = note;
    }

    public String getAccountno() {
        return accountno;
    }

    public String getBankname() {
        return bankname;
    }

    public String getBranchname() {
        return branchname;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getIfsccode() {
        return ifsccode;
    }

    public String getNameinbank() {
        return nameinbank;
    }

    public String getNote() {
        return note;
    }
}
