package com.lantator.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Today's sign-in state and the point balance: {status, msg, code:{isSigned, score}}.
 */
public class IsSignInBean {

    @SerializedName("status")
    private String status;
    @SerializedName("code")
    private CodeBean code;

    public String getStatus() {
        return status;
    }

    public CodeBean getCode() {
        return code;
    }

    public static class CodeBean {

        /**
         * 1 when already signed in today (compared with == 1).
         */
        @SerializedName("isSigned")
        private int isSigned;
        @SerializedName("score")
        private int score;

        public int getIsSigned() {
            return isSigned;
        }

        public int getScore() {
            return score;
        }
    }
}
