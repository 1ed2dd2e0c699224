/*
 * Settings screen with three actions. Change password opens that screen and closes this one, and
 * the privacy row opens a page in an external viewer. Sign-out asks for confirmation first. On
 * confirmation it wipes the stored cookie, the saved credentials and the in-memory profile, then
 * logs out of the chat client. It then sends event 10012 and opens the login screen whether the
 * chat logout succeeds or fails. The activity is registered on RxBus from initView until
 * onDestroy.
 */
package com.lantator.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lantator.R;
import com.lantator.application.GlobalApplication;
import com.lantator.base.activity.BaseCompatActivity;
import com.lantator.rxbus.RxBus;
import com.lantator.utils.AppUtils;
import com.lantator.utils.MemoryData;
import com.lantator.utils.SpUtils;
import com.lantator.widgets.CommomDialog;

public class SetUpActivity extends BaseCompatActivity {


    ImageView backImage;
    TextView titleContent;
    ImageView rightImage;
    TextView rightText;
    LinearLayout screenBtn;
    LinearLayout screenTitlebarLl;
    LinearLayout changePassword;
    LinearLayout btnLoginOut;
    LinearLayout privacyLl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_up;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RxBus.get().register(this);
        AppUtils.setMargins(screenTitlebarLl, 0, AppUtils.getStatusBarHeight(), 0, 0);
        titleContent.setText("设置");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.change_password://修改密码
                Intent intent = new Intent();
                intent.setClass(SetUpActivity.this, ChangePasswordActivity.class);
                startActivity(intent);
                // Finishing here means back from the password screen does not return to settings.
                finish();
                break;
            case R.id.btn_login_out:
                new CommomDialog(this, R.style.dialog, "确认退出当前账号吗？",
                        new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    //清除当前存储的cookie
                                    SharedPreferences preferences = GlobalApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putStringSet("cookie", null);
                                    editor.commit();
                                    // These keys are set to empty strings rather than removed, so
                                    // later reads see "" instead of a missing value.
                                    SpUtils.putString(GlobalApplication.getContext(), "personalUuid", "");
                                    SpUtils.putString(GlobalApplication.getContext(), "personalPassword", "");
                                    SpUtils.putString(GlobalApplication.getContext(), "username", "");
                                    SpUtils.putString(GlobalApplication.getContext(), "headImageUrl", "");
                                    // Clears the in-memory profile, so code reading getCode() gets
                                    // null after sign-out.
                                    MemoryData.getInstance().getPersonalInfoBean().setCode(null);

                                    // Local data is cleared before this call, so the user is
                                    // signed out locally even if the chat logout fails.
                                    EMClient.getInstance().logout(true, new EMCallBack() {

                                        @Override
                                        public void onSuccess() {
                                            RxBus.get().send(10012);
                                            //回到登录页面
                                            Intent intent = new Intent();
                                            intent.setClass(SetUpActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }

                                        @Override
                                        public void onProgress(int progress, String status) {

                                        }

                                        @Override
                                        public void onError(int code, String message) {
                                            // Same steps as onSuccess, so sign-out always ends on
                                            // the login screen with event 10012 sent.
                                            RxBus.get().send(10012);
                                            //回到登录页面
                                            Intent intent = new Intent();
                                            intent.setClass(SetUpActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                                }
                                // The dialog closes for both buttons; cancel only dismisses it.
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消").setPositiveButton("确认")
                        .setTitle("退出").show();
                break;
            case R.id.privacy:
                Uri uri = Uri.parse("http://www.sample-app.example/privacy/");
                // ACTION_VIEW with a web URI hands the page to whatever installed app handles
                // links.
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in initView so the bus no longer refers to this activity.
        RxBus.get().unRegister(this);
    }
}
