/*
 * Runs login as a chain. toLogin validates input and posts the credentials, and a successful
 * reply's code is parsed as a PersonalIdBean whose uuid and password fetch the profile. The
 * profile is stored in MemoryData and SharedPreferences, and finally the Hyphenate chat client
 * logs in with that uuid. The wait dialog opened in toLogin stays up across the chain and is
 * hidden at its final success or at any failure. A chat login failure undoes the saved session
 * data, and the remaining methods only forward navigation to the view.
 */
package com.lantator.presenter.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lantator.application.GlobalApplication;
import com.lantator.contract.login.LoginContract;
import com.lantator.helper.hxhelper.MyHelper;
import com.lantator.model.bean.LoginBean;
import com.lantator.model.bean.PersonalIdBean;
import com.lantator.model.bean.PersonalInfoBean;
import com.lantator.model.login.LoginModel;
import com.lantator.utils.MemoryData;
import com.lantator.utils.SpUtils;

import io.reactivex.functions.Consumer;

public class LoginPresenter extends LoginContract.LoginPresenter {
    public static LoginPresenter newInstance()
    {
        return new LoginPresenter();
    }


    @Override
    public void toLogin(String phoneNumber, String password) {
        if(mIView == null || mIModel == null)
            return;

        // Unlike the reset screen, numbers longer than 11 characters pass; only shorter ones are
        // rejected.
        if(phoneNumber == null || phoneNumber.equals("") || phoneNumber.length() < 11)
        {
            mIView.showNetworkError("请输入您正确的手机号");
            return;
        }


        if(password == null || password.equals(""))
        {
            mIView.showNetworkError("请输入密码");
            return;
        }
        mIView.showWaitDialog("登录中,请稍等...");
        mRxManager.register(mIModel.toLogin(phoneNumber,password)
        .subscribe(new Consumer<LoginBean>() {
            @Override
            public void accept(LoginBean loginbean) throws Exception {
                if(mIView == null) {
                    return;
                }

                if(loginbean.getStatus()!=null && loginbean.getStatus().equals("success")){

                    // The login reply's code is turned into a string and parsed as JSON. The uuid
                    // and password used from here on come from that parsed object, not from the
                    // typed password.
                    PersonalIdBean bean = new Gson().fromJson(""+loginbean.getCode(),PersonalIdBean.class);

                    getPersonalInfo(bean.getUuid(), bean.getPassword());
                }else{
                    mIView.showNetworkError(loginbean.getMsg());
                    mIView.hideWaitDialog();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if(mIView == null)
                    return;
                mIView.hideWaitDialog();
                mIView.showNetworkError("网络错误...");
            }
        }));
    }

    private void getPersonalInfo(String uuid, String password) {

        mRxManager.register(mIModel.getPersonalInfos(uuid)
        .subscribe(new Consumer<PersonalInfoBean>() {
            @Override
            public void accept(PersonalInfoBean personalInfoBean) throws Exception {
                if(mIView == null) {
                    return;
                }
                if(personalInfoBean.getStatus()!= null && personalInfoBean.getStatus().equals("success")){
                    // The profile is kept in memory before any check on its uuid, so it is updated
                    // even when nothing is saved to preferences.
                    MemoryData.getInstance().getPersonalInfoBean().setCode(personalInfoBean.getCode());

                    if(personalInfoBean.getCode().getUuid()!=null && !personalInfoBean.getCode().getUuid().equals("")){
                        SpUtils.putString(GlobalApplication.getContext(), "personalUuid", personalInfoBean.getCode().getUuid());
                        SpUtils.putString(GlobalApplication.getContext(), "personalPassword", password);
                        SpUtils.putString(GlobalApplication.getContext(),"username",""+personalInfoBean.getCode().getNickname());
                        // The saved head image address is the CDN prefix, then the avatar value,
                        // then the "-avatar_100" suffix; for avatar "a1" it ends in
                        // "a1-avatar_100".
                        SpUtils.putString(GlobalApplication.getContext(),"headImageUrl","http://cdn.service.example/"
                                + personalInfoBean.getCode().getAvatar() + "-avatar_100");
                    }

                    // The chat login runs even if the uuid was empty and the preferences were
                    // skipped.
                    toLoginEMC(personalInfoBean.getCode().getUuid(),password);

                }else{
                    mIView.showNetworkError(personalInfoBean.getMsg());
                    mIView.hideWaitDialog();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if(mIView == null)
                    return;
                mIView.hideWaitDialog();
                mIView.showNetworkError("网络错误...");
            }
        }));
    }


    private void toLoginEMC(String uuid, String password) {

        EMClient.getInstance().login(uuid, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Groups and conversations are loaded before the current user is set to uuid and
                // the main screen opens.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                MyHelper.getInstance().setCurrentUserName(uuid);//让MyHelper里面的当前用户的id为自己改变过的

                if(mIView != null) {
                    mIView.hideWaitDialog();
                    mIView.gotoMainActivity();
                }
            }

            @Override
            public void onError(int i, final String s) {
                // Error code 200 is handled by logging out of the chat client with true passed;
                // the cleanup below runs for every error code.
                if (i == 200) {//已经登录
                    EMClient.getInstance().logout(true);
                }



                Context context = GlobalApplication.getContext();
                SharedPreferences sp = context.getSharedPreferences("config",GlobalApplication.getContext().MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                // Putting a null set removes the "cookie" entry from the "config" preferences, and
                // commit writes it synchronously.
                edit.putStringSet("cookie", null);
                edit.commit();


                // The saved uuid, password, name and head image are blanked and the in-memory
                // profile is cleared, so no half-logged-in session is left behind.
                SpUtils.putString(GlobalApplication.getContext(), "personalUuid", "");
                SpUtils.putString(GlobalApplication.getContext(), "personalPassword", "");
                SpUtils.putString(GlobalApplication.getContext(),"username","");
                SpUtils.putString(GlobalApplication.getContext(),"headImageUrl","");
                MyHelper.getInstance().setCurrentUserName("");

                MemoryData.getInstance().getPersonalInfoBean().setCode(null);

                if(mIView != null) {
                    mIView.hideWaitDialog();
                    mIView.showNetworkError("环信错误：" + s);
                }

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    @Override
    public void toChangePassword() {

        mIView.gotoForgetctivity();
    }

    @Override
    public void toRegister() {
        mIView.gotoRegisterActivity();

    }

    @Override
    public void wxLogin() {
        // The wait dialog opens with empty text before going to the Wx activity; nothing here
        // hides it again.
        mIView.showWaitDialog("");
        mIView.gotoWxActivity();
    }

    @Override
    public void onStart() {

    }

    @Override
    protected LoginContract.ILoginModel getModel() {
        return LoginModel.newInstance();
    }
}
