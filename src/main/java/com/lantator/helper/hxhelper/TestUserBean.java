package com.lantator.helper.hxhelper;

/**
 * A chat contact's name and picture, sent on RxBus 10005 before a chat opens.
 */
public class TestUserBean {

    private String uuid;
    private String header;
    private String nickname;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
