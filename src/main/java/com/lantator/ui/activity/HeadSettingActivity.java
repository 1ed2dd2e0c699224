/*
 * initView sets the title and hands the intent's image Uri to the ClipViewLayout; onClick switches
 * on the clicked view's id for everything else. On confirm it clips the bitmap and writes it as a
 * PNG into the app cache directory under a timestamped name. Only after the stream is closed does
 * it send the file Uri as an RxEventHeadBean, so a subscriber of code 10001 reads a complete file.
 */
package com.lantator.ui.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantator.R;
import com.lantator.base.activity.BaseCompatActivity;
import com.lantator.model.bean.rxbus.RxEventHeadBean;
import com.lantator.rxbus.RxBus;
import com.lantator.utils.AppUtils;
import com.lantator.utils.ToastUtils;
import com.lantator.widgets.headclip.ClipViewLayout;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 设置头像: crops the picked image (the intent data) to a square; 确定 writes it to a file and sends
 * its Uri on RxBus 10001, back and 取消 only close.
 */
public class HeadSettingActivity extends BaseCompatActivity {

    ClipViewLayout cvlRect;
    ImageView backImage;
    TextView titleContent;
    ImageView rightImage;
    TextView rightText;
    LinearLayout screenBtn;
    LinearLayout screenTitlebarLl;
    TextView tvCancel;
    TextView tvOk;
    RelativeLayout rlBottom;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_head_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pushes the title bar below the status bar with a top margin equal to the status bar's
        // height.
        AppUtils.setMargins(screenTitlebarLl, 0, AppUtils.getStatusBarHeight(), 0, 0);
        titleContent.setText("设置头像");
        cvlRect.setImageSrc(getIntent().getData());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                Bitmap bitmap = cvlRect.clip();
                // A failed clip closes the screen without sending any event, so subscribers see
                // nothing.
                if (bitmap == null) {
                    ToastUtils.showToast("图片读取失败,请重新选择");
                    finish();
                    return;
                }
                // The name uses the current millisecond time, so each confirm writes its own file
                // and never overwrites one a subscriber may still be reading.
                File file = new File(getCacheDir(), "head_" + System.currentTimeMillis() + ".png");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    // PNG is lossless, so the quality value 100 is ignored.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                } catch (Exception e) {
                    ToastUtils.showToast("图片保存失败");
                    // On a write failure the screen stays open and no event is sent, so the user
                    // can confirm again or cancel.
                    return;
                }
                // Sent before finish(). Because onClick runs on the main thread, MAIN subscribers
                // run inline here, before the screen closes.
                RxBus.get().send(10001, new RxEventHeadBean(Uri.fromFile(file)));
                finish();
                break;
            case R.id.back_image:
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
