/*
 * One live-rate row: the symbol name, ask, change, high, low and flag, all kept unparsed as the
 * strings the server sent.
 */
package model;

public class HighLowChange {

    private String Name;
    private String Ask;
    private String Change;
    private String High;
    private String Low;
    private String Flag;

    public HighLowChange(String name, String ask, String change, String high, String low, String flag) {
        Name = name;
        Ask = ask;
        Change = change;
        High = high;
        Low = low;
        Flag = flag;
    }

    public String getAsk() {
        return Ask;
    }

    public String getChange() {
        return Change;
    }

    public String getFlag() {
        return Flag;
    }

    public String getHigh() {
        return High;
    }

    public String getLow() {
        return Low;
    }

    public String getName() {
        return Name;
    }
}
