package com.lantator.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The three points tiers: {status, code:{score1, price1, score2, price2, score3, price3}}.
 */
public class ScorePriceBean {

    @SerializedName("code")
    private CodeBean code;

    public CodeBean getCode() {
        return code;
    }

    /**
     * Prices are double so that priceN / scoreN is a floating value for String.format("%.2f").
     */
    public static class CodeBean {

        @SerializedName("score1")
        private int score1;
        @SerializedName("price1")
        private double price1;
        @SerializedName("score2")
        private int score2;
        @SerializedName("price2")
        private double price2;
        @SerializedName("score3")
        private int score3;
        @SerializedName("price3")
        private double price3;

        public int getScore1() {
            return score1;
        }

        public double getPrice1() {
            return price1;
        }

        public int getScore2() {
            return score2;
        }

        public double getPrice2() {
            return price2;
        }

        public int getScore3() {
            return score3;
        }

        public double getPrice3() {
            return price3;
        }
    }
}
