/*
 * Pairs two String fields, uhsType and uhsDate, with plain accessors; neither is parsed, and the
 * class is not Serializable.
 */
package cn.evrito.formhabits.bean;

public class SignDate {
    private String uhsType;
    private String uhsDate;

    public String getUhsType() {
        return uhsType;
    }

    public void setUhsType(String uhsType) {
        this.uhsType = uhsType;
    }

    public String getUhsDate() {
        return uhsDate;
    }

    public void setUhsDate(String uhsDate) {
        this.uhsDate = uhsDate;
    }
}
