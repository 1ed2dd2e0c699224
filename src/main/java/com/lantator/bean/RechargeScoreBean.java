/*
 * Mutable holder of three string values, each with a plain getter and setter; nothing is converted
 * or checked, so values come back exactly as set, null included.
 */
package com.lantator.bean;

public class RechargeScoreBean {

    private String allmoth;
    private String allprice;
    private String itempirce;

    public void setAllmoth(String allmoth) {
        this.allmoth = allmoth;
    }

    public void setAllprice(String allprice) {
        this.allprice = allprice;
    }

    public void setItempirce(String itempirce) {
        this.itempirce = itempirce;
    }

    public String getAllmoth() {
        return allmoth;
    }

    public String getAllprice() {
        return allprice;
    }

    public String getItempirce() {
        return itempirce;
    }
}
