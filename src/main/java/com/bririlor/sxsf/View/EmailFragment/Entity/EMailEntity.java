/*
 * Holds one mail record as seven String fields, each with a getter and a setter. The setters store
 * values unchanged and nothing is checked, so any field stays null until it is set.
 */
package com.bririlor.sxsf.View.EmailFragment.Entity;

public class EMailEntity {

    /**
     * Each accessor name repeats its field name exactly, so MYROW gives getMYROW and setMYROW.
     */
    private String MYROW;
    private String NBBM;
    private String YJNM;
    private String YJBT;
    private String FSXM;
    private String YDZT;
    private String FSSJ;

    public String getMYROW() {
        return MYROW;
    }

    public void setMYROW(String MYROW) {
        this.MYROW = MYROW;
    }

    public String getNBBM() {
        return NBBM;
    }

    public void setNBBM(String NBBM) {
        this.NBBM = NBBM;
    }

    public String getYJNM() {
        return YJNM;
    }

    public void setYJNM(String YJNM) {
        this.YJNM = YJNM;
    }

    public String getYJBT() {
        return YJBT;
    }

    public void setYJBT(String YJBT) {
        this.YJBT = YJBT;
    }

    public String getFSXM() {
        return FSXM;
    }

    public void setFSXM(String FSXM) {
        this.FSXM = FSXM;
    }

    public String getYDZT() {
        return YDZT;
    }

    public void setYDZT(String YDZT) {
        this.YDZT = YDZT;
    }

    public String getFSSJ() {
        return FSSJ;
    }

    public void setFSSJ(String FSSJ) {
        this.FSSJ = FSSJ;
    }
}
