/*
 * A content-sized popup from popup_personal_wx showing a person's WeChat card, which the close
 * button dismisses. The avatar key is turned into an image address, and Glide loads that image as
 * a circle with a default head as placeholder. A null or empty key skips loading, so the layout's
 * own picture stays.
 */
package com.lantator.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lantator.R;

/**
 * A WeChat card: the person's picture (avatar key, may be "") and name, and the WeChat id text.
 * Build it with an Activity.
 */
public class PersonalWxWindow extends PopupWindow {

    public PersonalWxWindow(Context context, String avatar, String nickname, String wechat) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_personal_wx, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // ColorDrawable(0) is fully transparent; giving the popup this background lets outside
        // taps dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        View view = getContentView();
        if (avatar != null && !avatar.equals("")) {
            // Glide.with(context) ties the load to the context's lifecycle, so with an Activity
            // the load stops when that Activity is destroyed.
            Glide.with(context).load("http://cdn.app.example/" + avatar + "-avatar_100")
                    .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.default_headers))
                    .into((ImageView) view.findViewById(R.id.wx_head));
        }
        ((TextView) view.findViewById(R.id.wx_name)).setText(nickname);
        ((TextView) view.findViewById(R.id.wx_number)).setText(wechat);
        view.findViewById(R.id.wx_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
