/*
 * Holds one search result row that fastjson fills through these setters when SearchFragment parses
 * the reply's root array. Values are stored exactly as received. SearchFragment Base64-decodes
 * WJBT, BMMS and BMMC when it uses them, passes JLNM on unchanged and runs DJSJ through
 * DateToString.
 */
package com.bririlor.sxsf.View.Search.Model;

public class SearchEntity {

    private String MYROW;
    private String JLNM;
    private String WJBT;
    private String BMMC;
    private String BMMS;
    private String WDBJ;
    private String DJSJ;

    public String getMYROW() {
        return MYROW;
    }

    public void setMYROW(String MYROW) {
        this.MYROW = MYROW;
    }

    public String getJLNM() {
        return JLNM;
    }

    public void setJLNM(String JLNM) {
        this.JLNM = JLNM;
    }

    public String getWJBT() {
        return WJBT;
    }

    public void setWJBT(String WJBT) {
        this.WJBT = WJBT;
    }

    public String getBMMC() {
        return BMMC;
    }

    public void setBMMC(String BMMC) {
        this.BMMC = BMMC;
    }

    public String getBMMS() {
        return BMMS;
    }

    public void setBMMS(String BMMS) {
        this.BMMS = BMMS;
    }

    public String getWDBJ() {
        return WDBJ;
    }

    public void setWDBJ(String WDBJ) {
        this.WDBJ = WDBJ;
    }

    public String getDJSJ() {
        return DJSJ;
    }

    public void setDJSJ(String DJSJ) {
        this.DJSJ = DJSJ;
    }
}
