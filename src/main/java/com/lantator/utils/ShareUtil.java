package com.lantator.utils;

import com.lantator.application.GlobalApplication;

/**
 * Sharing through WeChat.
 */
public class ShareUtil {

    private static final ShareUtil INSTANCE = new ShareUtil();

    public static ShareUtil getInstance() {
        return INSTANCE;
    }

    public boolean isWeiXinAppInstall() {
        return GlobalApplication.getWxApi().isWXAppInstalled();
    }
}
