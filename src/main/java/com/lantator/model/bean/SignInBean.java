/*
 * Gson maps the sign-in reply into status, msg and a nested CodeBean. score is a primitive int, so
 * a missing or null score reads as 0, which looks the same as a real zero balance.
 */
package com.lantator.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to the daily sign-in: {status, msg, code:{score}}, score being the new balance.
 */
public class SignInBean {

    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;
    /**
     * Null when the reply has no code object, so check it before calling getScore().
     */
    @SerializedName("code")
    private CodeBean code;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public CodeBean getCode() {
        return code;
    }

    public static class CodeBean {

        @SerializedName("score")
        private int score;

        public int getScore() {
            return score;
        }
    }
}
