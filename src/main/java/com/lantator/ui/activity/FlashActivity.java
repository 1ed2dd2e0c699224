/*
 * Splash screen that decides where the app starts. It waits for a network connection, shows the
 * service agreement on first run, asks for location permission and tries to restore the saved
 * login. The flow begins in onResume: a connectivity receiver is registered there, and its success
 * callback runs showServiceAgreement once, guarded by mStarted. From there requestPermissions
 * leads to getPersonInfo, which either fetches account info and logs into the chat server via
 * toLoginEMC, or clears the session. Each path ends in initCountDown, which opens the main screen
 * if jumptopage is "gotoMain" and the login screen otherwise.
 */
package com.lantator.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lantator.R;
import com.lantator.api.Constant;
import com.lantator.application.GlobalApplication;
import com.lantator.base.activity.BaseCompatActivity;
import com.lantator.helper.RetrofitCreateHelper;
import com.lantator.helper.RxHelper;
import com.lantator.helper.hxhelper.MyHelper;
import com.lantator.model.bean.PersonalInfoBean;
import com.lantator.model.bean.PersonalInfoLoginBean;
import com.lantator.receiver.NetworkChangedReceiver;
import com.lantator.utils.MemoryData;
import com.lantator.utils.SpUtils;
import com.lantator.utils.StringUtils;
import com.lantator.utils.ToastUtils;
import com.lantator.widgets.CommomDialog;
import com.lantator.widgets.ServiceDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

/**
 * 启动页
 */

public class FlashActivity extends BaseCompatActivity {
    private static final String TAG = "RxPermission";
    LinearLayout llSkip;
    TextView tvCountDown;
    ImageView bgImage;
    /**
     * Countdown length in seconds; with 2 the label shows 2 then 1, and the jump comes about two
     * seconds after initCountDown.
     */
    private int mTime = 2;
    /**
     * Set by back and skip so that the countdown's completion does not start a second screen.
     */
    private boolean mIsCancle;
    private CommomDialog commomDialog;
    private NetworkChangedReceiver netWorkStateReceiver;
    private ServiceDialog serviceDialog;
    /**
     * Destination for the countdown or skip: only "gotoMain" leads to MainActivity, and any other
     * value, including the empty reset, leads to LoginActivity.
     */
    private String jumptopage = "";
    /**
     * Set when the startup flow begins, so a later connectivity broadcast does not run it again.
     */
    private boolean mStarted;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flash;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The start image is loaded with the disk cache turned off, so it is not kept on disk
        // between launches.
        Glide.with(this).load("https://app.datingapp.example/static/start.jpg").apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(bgImage);
        // Skip stays disabled until initCountDown, so it cannot be used before a destination is
        // known.
        llSkip.setEnabled(false);
        initDialog();
    }

    private void initDialog() {
        // Shown whenever the receiver reports no network. Confirm finishes this screen and the
        // other button opens the system Wi-Fi settings; both dismiss the dialog, and touches
        // outside do not close it.
        commomDialog = new CommomDialog(this, R.style.dialog, "当前网络不可用，请设置后重试！", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    finish();
                } else {
                    /**
                     *   打开wifi设置
                     */
                    startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                }
                dialog.dismiss();

            }
        }).setNegativeButton("去设置").setPositiveButton("退出").setTextColors("#dd4b39").setCanceledOnTouchOutsides(false).setTitle("提示");
    }

    @Override
    protected void onResume() {
        /**
         * 注册网络监听广播
         */
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetworkChangedReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // The startup flow starts from this receiver, registered once so that a resume does
            // not run it again. showServiceAgreement is only reached through the first onNetSuccess.
            registerReceiver(netWorkStateReceiver, filter);
        }
        super.onResume();
        // The listener is set again on each resume, replacing the previous one. Since onNetSuccess
        // may arrive more than once, mStarted lets only the first call start the flow, while later
        // calls only close the no-network dialog.
        netWorkStateReceiver.setOnReceiverListener(new NetworkChangedReceiver.OnReceiverListener() {
            @Override
            public void onNetSuccess() {
                if (commomDialog.isShowing()) {
                    commomDialog.dismiss();
                }
                if (!mStarted) {
                    mStarted = true;
                    showServiceAgreement();
                }
            }

            @Override
            public void onNetFail() {
                // Only shows the dialog; the flow waits for a later onNetSuccess.
                commomDialog.show();
            }
        });
    }

    private void showServiceAgreement() {
        final String isShowServiceAgreement = "isShowServiceAgreement";
        // The flag is stored as the string "true" once the permission result arrives; any other
        // value, including the empty default, means first run and shows the agreement.
        String isShow = SpUtils.getString(GlobalApplication.getContext(), isShowServiceAgreement, "");
        if (isShow.equals("true")) {
            requestPermissions(isShow);
        } else {
            serviceDialog = new ServiceDialog(this, R.style.dialog, "", new ServiceDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean agree) {
                    // Agreeing passes on the non-"true" value, so requestPermissions asks for
                    // location; declining closes the screen without continuing.
                    if (agree) {
                        serviceDialog.dismiss();
                        requestPermissions(isShow);
                    } else {
                        serviceDialog.dismiss();
                        finish();
                    }

                }
            }).setNegativeButton("暂不使用").setPositiveButton("同意").setCanceledOnTouchOutsides(false).setTitle("服务协议和隐私政策");
            serviceDialog.show();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(netWorkStateReceiver);
    }

    private void requestPermissions(String isShow) {
        final String isShowServiceAgreement = "isShowServiceAgreement";
        // Once the flag is set, the permission request is skipped and the saved login is tried
        // directly.
        if (isShow.equals("true")) {
            getPersonInfo();
        } else {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions
                    .request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            // The flag is saved whether or not location was granted; a denial only
                            // shows a toast, and startup continues either way.
                            SpUtils.putString(GlobalApplication.getContext(), isShowServiceAgreement, "true");
                            if (!aBoolean) {
                                ToastUtils.showToast("App未能获取全部需要的相关权限，部分功能可能不能正常使用.");
                            }
                            getPersonInfo();
                        }
                    });
        }

    }

    private void getPersonInfo() {
        llSkip.setEnabled(false);
        jumptopage = "";
        // Both the saved uuid and the password are needed; if either is empty, the session is
        // cleared and the countdown leads to the login screen.
        final String spInfoLogin = SpUtils.getString(GlobalApplication.getContext(), "personalUuid", "");
        final String psd = SpUtils.getString(GlobalApplication.getContext(), "personalPassword", "");
        if (spInfoLogin == null || spInfoLogin.equals("") || psd == null || psd.equals("")) {
            clearSession();
            initCountDown();
        } else {
            String url = "https://app.datingapp.example";
            Constant loginService = RetrofitCreateHelper.createApi(Constant.class, url);
            loginService.getPersonalInfoLogin(spInfoLogin).compose(RxHelper.rxSchedulerHelper()).subscribe(new Consumer<PersonalInfoLoginBean>() {
                @Override
                public void accept(final PersonalInfoLoginBean personalInfoLoginBean) throws Exception {
                    // Only status "success" with a non-empty code restores the login; any other
                    // answer clears the session.
                    if (personalInfoLoginBean.getStatus() != null && personalInfoLoginBean.getStatus().equals("success")) {
                        if (personalInfoLoginBean.getCode() != null && !personalInfoLoginBean.getCode().toString().equals("")) {
                            Gson gson = new Gson();
                            // The code object is turned back into JSON and parsed as CodeBean so
                            // it can be stored in MemoryData; the chat login then uses that uuid
                            // with the saved password.
                            PersonalInfoBean.CodeBean codeBean = gson.fromJson(gson.toJson(personalInfoLoginBean.getCode()), PersonalInfoBean.CodeBean.class);
                            MemoryData.getInstance().getPersonalInfoBean().setCode(codeBean);
                            toLoginEMC(codeBean.getUuid(), psd);
                        } else {
                            clearSession();
                            initCountDown();
                        }
                    } else {
                        clearSession();
                        initCountDown();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A failed request only starts the countdown: the saved credentials are kept
                    // and jumptopage is still empty, so the login screen follows.
                    initCountDown();
                }
            });
        }
    }

    /**
     * 登录聊天服务器，成功后倒计时进入主页
     */
    private void toLoginEMC(final String userName, String psd) {
        EMClient.getInstance().login(userName, psd, new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                MyHelper.getInstance().setCurrentUserName(userName);
                // Set before the countdown starts so that its completion, or a skip, opens the
                // main screen.
                jumptopage = "gotoMain";
                // Both callbacks start the countdown through runOnUiThread because it changes
                // views (llSkip, tvCountDown).
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initCountDown();
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                // A failed chat login clears the saved credentials, so the next launch takes the
                // no-login path straight away.
                clearSession();
                Log.d("main", "登录聊天服务器失败！");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initCountDown();
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    private void clearSession() {
        /**  清除cookie */
        SharedPreferences preferences = GlobalApplication.getContext().getSharedPreferences("config", GlobalApplication.getContext().MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        HashSet<String> mCookies = null;
        editor.putStringSet("cookie", mCookies);
        editor.commit();
        SpUtils.putString(GlobalApplication.getContext(), "personalUuid", "");
        SpUtils.putString(GlobalApplication.getContext(), "personalPassword", "");
        MemoryData.getInstance().getPersonalInfoBean().setCode(null);
        MyHelper.getInstance().setCurrentUserName("");
    }


    private void initCountDown() {
        llSkip.setEnabled(true);
        // Emits ticks 0 and 1 one second apart (take(mTime)), which the map turns into 2 and 1 for
        // the label, then completes and navigates unless mIsCancle is set.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(mTime)
                .map(new io.reactivex.functions.Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return mTime - aLong;
                    }
                })
                .compose(RxHelper.<Long>rxSchedulerHelper())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        String time = String.valueOf(aLong);
                        // Null-checked because the view fields can be cleared by unbind while
                        // ticks are still pending.
                        if (tvCountDown != null) {
                            tvCountDown.setText(StringUtils.isEmpty(time) ? "" : time);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        if (!mIsCancle) {
                            if (jumptopage.equals("gotoMain")) {
                                startActivity(MainActivity.class);
                                finish();
                            } else {
                                startActivity(LoginActivity.class);
                                finish();
                            }

                        }
                    }
                });
    }

    @Override
    public void onBackPressedSupport() {
        // Back marks the flow cancelled so the pending countdown does not open another screen
        // after this one finishes.
        mIsCancle = true;
        setIsTransAnim(false);
        finish();
    }

    public void onClick(View view) {
        // Skip goes where the countdown would and sets mIsCancle so that the countdown does not
        // open that screen a second time.
        if (view.getId() == R.id.ll_skip) {
            mIsCancle = true;
            if (jumptopage.equals("gotoMain")) {
                startActivity(MainActivity.class);
                finish();
            } else {
                startActivity(LoginActivity.class);
                finish();
            }
        }
    }
}
