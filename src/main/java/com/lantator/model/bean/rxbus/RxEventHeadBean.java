package com.lantator.model.bean.rxbus;

import android.net.Uri;

/**
 * RxBus payload for event 10001: the uri of the cropped avatar picked in HeadSettingActivity.
 */
public class RxEventHeadBean {

    private Uri uri;

    public RxEventHeadBean(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
