/*
 * One product row within a COMPANY: its symbol name, rate and flag, kept as unparsed strings.
 */
package model;

public class PRODUCT {

    private String ScriptName;
    private String Rate;
    private String Flag;

    public PRODUCT(String scriptName, String rate, String flag) {
        ScriptName = scriptName;
        Rate = rate;
        Flag = flag;
    }

    public String getFlag() {
        return Flag;
    }

    public String getRate() {
        return Rate;
    }

    public String getScriptName() {
        return ScriptName;
    }
}
