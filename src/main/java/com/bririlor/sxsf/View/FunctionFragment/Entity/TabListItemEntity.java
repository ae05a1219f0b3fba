/*
 * Plain data holder for one tab list entry: thirteen String fields, each with a getter and setter
 * that store and return the value unchanged, with no validation, defaults or derived state.
 */
package com.bririlor.sxsf.View.FunctionFragment.Entity;

/**
 * desc  选项卡列表条目实体类
 */
public class TabListItemEntity
{

    /**
     * Every field starts as null and stays null until its setter runs, so any getter can return
     * null and callers must allow for it.
     */
    private String NBBM;
    private String BMNM;
    private String BMBM;
    private String BMMC;
    private String BMMS;
    private String JLNM;
    private String WJBT;
    private String DXNM;
    private String WDBJ;
    private String BZXX;
    private String DJSJ;
    private String YHZH;

    /**
     * ZLMC's accessors come before its field declaration; Java field order has no effect here, so
     * these work like the other pairs.
     */
    public String getZLMC()
    {
        return ZLMC;
    }

    public void setZLMC(String ZLMC)
    {
        this.ZLMC = ZLMC;
    }

    /**
     * Declared after its accessors but otherwise handled like the twelve fields above.
     */
    private String ZLMC;

    public String getNBBM()
    {
        return NBBM;
    }

    public void setNBBM(String NBBM)
    {
        this.NBBM = NBBM;
    }

    public String getBMNM()
    {
        return BMNM;
    }

    public void setBMNM(String BMNM)
    {
        this.BMNM = BMNM;
    }

    public String getBMBM()
    {
        return BMBM;
    }

    public void setBMBM(String BMBM)
    {
        this.BMBM = BMBM;
    }

    public String getBMMC()
    {
        return BMMC;
    }

    public void setBMMC(String BMMC)
    {
        this.BMMC = BMMC;
    }

    public String getBMMS()
    {
        return BMMS;
    }

    public void setBMMS(String BMMS)
    {
        this.BMMS = BMMS;
    }

    public String getJLNM()
    {
        return JLNM;
    }

    public void setJLNM(String JLNM)
    {
        this.JLNM = JLNM;
    }

    public String getWJBT()
    {
        return WJBT;
    }

    public void setWJBT(String WJBT)
    {
        this.WJBT = WJBT;
    }

    public String getDXNM()
    {
        return DXNM;
    }

    public void setDXNM(String DXNM)
    {
        this.DXNM = DXNM;
    }

    public String getWDBJ()
    {
        return WDBJ;
    }

    public void setWDBJ(String WDBJ)
    {
        this.WDBJ = WDBJ;
    }

    public String getBZXX()
    {
        return BZXX;
    }

    public void setBZXX(String BZXX)
    {
        this.BZXX = BZXX;
    }

    public String getDJSJ()
    {
        return DJSJ;
    }

    public void setDJSJ(String DJSJ)
    {
        this.DJSJ = DJSJ;
    }

    public String getYHZH()
    {
        return YHZH;
    }

    public void setYHZH(String YHZH)
    {
        this.YHZH = YHZH;
    }
}
