/*
 * Receives WeChat SDK results through handleIntent. A successful auth response starts a chain in
 * which each step begins in the previous step's success handler. The server's wxLogin turns the
 * code into a uuid and password. getPersonalInfo then fetches the profile, which is kept in
 * MemoryData and in shared preferences. Finally the Hyphenate chat client logs in with the same
 * uuid and password. Every failure ends in fail(), which shows a toast and closes the activity;
 * success closes it after the RxBus event.
 */
package com.lantator.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lantator.api.Constant;
import com.lantator.application.GlobalApplication;
import com.lantator.helper.RetrofitCreateHelper;
import com.lantator.helper.RxHelper;
import com.lantator.helper.hxhelper.MyHelper;
import com.lantator.model.bean.LoginBean;
import com.lantator.model.bean.PersonalIdBean;
import com.lantator.model.bean.PersonalInfoBean;
import com.lantator.rxbus.RxBus;
import com.lantator.utils.MemoryData;
import com.lantator.utils.SpUtils;
import com.lantator.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.reactivex.functions.Consumer;

/**
 * WeChat's callback of the login request: signs the member in with the server by the
 * authorisation code, stores the session as the phone login does, logs in to chat, and sends
 * 10003, on which LoginActivity opens the main screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private final Constant api = RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example");
    /**
     * The error handler shared by both server requests.
     */
    private final Consumer<Throwable> onError = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            fail("网络错误...");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK reads the WeChat result from the launching intent and calls onReq or onResp on
        // this activity.
        GlobalApplication.getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Cancelled or denied logins, and responses of any other kind, close the activity with no
        // message.
        if (!(baseResp instanceof SendAuth.Resp) || baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        api.wxLogin(((SendAuth.Resp) baseResp).code).compose(RxHelper.<LoginBean>rxSchedulerHelper()).subscribe(new Consumer<LoginBean>() {
            @Override
            public void accept(LoginBean loginBean) throws Exception {
                if ("success".equals(loginBean.getStatus())) {
                    // The response's code field holds the login ids as JSON. It is turned back
                    // into text and parsed into PersonalIdBean to get the uuid and password.
                    PersonalIdBean bean = new Gson().fromJson("" + loginBean.getCode(), PersonalIdBean.class);
                    getPersonalInfo(bean.getUuid(), bean.getPassword());
                } else {
                    fail(loginBean.getMsg());
                }
            }
        }, onError);
    }

    private void getPersonalInfo(final String uuid, final String password) {
        api.getPersonalInfo(uuid).compose(RxHelper.<PersonalInfoBean>rxSchedulerHelper()).subscribe(new Consumer<PersonalInfoBean>() {
            @Override
            public void accept(PersonalInfoBean personalInfoBean) throws Exception {
                if (!"success".equals(personalInfoBean.getStatus())) {
                    fail(personalInfoBean.getMsg());
                    return;
                }
                // The in-memory profile and the stored keys are written before the chat login, so
                // they are in place by the time 10003 is sent.
                MemoryData.getInstance().getPersonalInfoBean().setCode(personalInfoBean.getCode());
                SpUtils.putString(GlobalApplication.getContext(), "personalUuid", uuid);
                SpUtils.putString(GlobalApplication.getContext(), "personalPassword", password);
                SpUtils.putString(GlobalApplication.getContext(), "username", "" + personalInfoBean.getCode().getNickname());
                // The stored avatar address is the CDN base followed by the avatar key with a size
                // suffix.
                SpUtils.putString(GlobalApplication.getContext(), "headImageUrl", "http://cdn.service.example/"
                        + personalInfoBean.getCode().getAvatar() + "-avatar_100");
                EMClient.getInstance().login(uuid, password, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        // Groups and conversations are loaded into the chat client before the
                        // event that opens the main screen is sent.
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        MyHelper.getInstance().setCurrentUserName(uuid);
                        RxBus.get().send(10003);
                        finish();
                    }

                    @Override
                    public void onError(int i, String s) {
                        // A chat login failure also closes the activity, while the profile and
                        // keys stored above remain.
                        fail("环信错误：" + s);
                    }

                    @Override
                    public void onProgress(int i, String s) {
                    }
                });
            }
        }, onError);
    }

    private void fail(String msg) {
        ToastUtils.showToast(msg);
        // Every failure path ends here, so the activity never stays on screen after an error.
        finish();
    }
}
