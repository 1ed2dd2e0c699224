package com.lantator.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.lantator.application.GlobalApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * Sharing through WeChat.
 */
public class ShareUtil {

    private static final ShareUtil INSTANCE = new ShareUtil();
    /** Side of the shared link's picture, small enough for WeChat's thumbnail limit. */
    private static final int THUMB_SIZE = 100;

    public static ShareUtil getInstance() {
        return INSTANCE;
    }

    public boolean isWeiXinAppInstall() {
        return GlobalApplication.getWxApi().isWXAppInstalled();
    }

    /**
     * Shares a web page to WeChat: scene 0 to a friend, 1 to the moments. The picture at thumbUrl
     * (may be "") is fetched first, so this works on a background thread.
     */
    public void shareToWxs(final String url, final String title, final String description, final String thumbUrl, final int scene) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = description;
                if (!TextUtils.isEmpty(thumbUrl)) {
                    try {
                        Bitmap thumb = Glide.with(GlobalApplication.getContext()).asBitmap().load(thumbUrl).submit(THUMB_SIZE, THUMB_SIZE).get();
                        msg.setThumbImage(thumb);
                    } catch (Exception e) {
                        // Shared without a picture.
                    }
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "webpage" + System.currentTimeMillis();
                req.message = msg;
                req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                GlobalApplication.getWxApi().sendReq(req);
            }
        }).start();
    }
}
