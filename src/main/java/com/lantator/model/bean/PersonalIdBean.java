package com.lantator.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The login reply's code object: the account uuid and the password to use from then on (for the
 * profile call and the chat login).
 */
public class PersonalIdBean {

    @SerializedName("uuid")
    private String uuid;
    @SerializedName("password")
    private String password;

    public String getUuid() {
        return uuid;
    }

    public String getPassword() {
        return password;
    }
}
