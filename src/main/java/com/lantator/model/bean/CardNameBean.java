package com.lantator.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The certified name, read from CardCerBean.code. Callers call name.equals(""), so the server
 * should always send it.
 */
public class CardNameBean {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
