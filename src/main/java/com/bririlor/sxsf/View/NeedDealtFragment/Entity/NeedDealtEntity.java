/*
 * Holds one record as sixteen String fields, each with a plain getter and setter pair and no other
 * logic. A new instance has every field null until its setter is called, and no value is checked,
 * parsed or converted here.
 */
package com.bririlor.sxsf.View.NeedDealtFragment.Entity;

/**
 * @description 待办实体类
 */

public class NeedDealtEntity {
    private String MYROW;
    private String NBBM;
    private String BMMC;
    private String BMMS;
    private String DXNM;
    private String JLNM;
    private String HJNM;
    private String HJMC;
    private String WJBT;
    private String WDBJ;
    private String ZTBJ;
    private String YHMC;
    private String BJSJ;
    private String WCSJ;
    private String HJQX;
    private String DJSJ;

    /**
     * Each getter returns the stored reference unchanged, so a field that was never set reads back
     * as null and callers must check for that before using it.
     */
    public String getMYROW() {
        return MYROW;
    }

    /**
     * Each setter accepts any value, null or empty included, and replaces the previous one. The
     * parameter has the same name as the field, so the this. prefix is what makes the assignment
     * reach the field.
     */
    public void setMYROW(String MYROW) {
        this.MYROW = MYROW;
    }

    public String getNBBM() {
        return NBBM;
    }

    public void setNBBM(String NBBM) {
        this.NBBM = NBBM;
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

    public String getDXNM() {
        return DXNM;
    }

    public void setDXNM(String DXNM) {
        this.DXNM = DXNM;
    }

    public String getJLNM() {
        return JLNM;
    }

    public void setJLNM(String JLNM) {
        this.JLNM = JLNM;
    }

    public String getHJNM() {
        return HJNM;
    }

    public void setHJNM(String HJNM) {
        this.HJNM = HJNM;
    }

    public String getHJMC() {
        return HJMC;
    }

    public void setHJMC(String HJMC) {
        this.HJMC = HJMC;
    }

    public String getWJBT() {
        return WJBT;
    }

    public void setWJBT(String WJBT) {
        this.WJBT = WJBT;
    }

    public String getWDBJ() {
        return WDBJ;
    }

    public void setWDBJ(String WDBJ) {
        this.WDBJ = WDBJ;
    }

    public String getZTBJ() {
        return ZTBJ;
    }

    public void setZTBJ(String ZTBJ) {
        this.ZTBJ = ZTBJ;
    }

    public String getYHMC() {
        return YHMC;
    }

    public void setYHMC(String YHMC) {
        this.YHMC = YHMC;
    }

    public String getBJSJ() {
        return BJSJ;
    }

    public void setBJSJ(String BJSJ) {
        this.BJSJ = BJSJ;
    }

    public String getWCSJ() {
        return WCSJ;
    }

    public void setWCSJ(String WCSJ) {
        this.WCSJ = WCSJ;
    }

    public String getHJQX() {
        return HJQX;
    }

    public void setHJQX(String HJQX) {
        this.HJQX = HJQX;
    }

    public String getDJSJ() {
        return DJSJ;
    }

    public void setDJSJ(String DJSJ) {
        this.DJSJ = DJSJ;
    }
}
