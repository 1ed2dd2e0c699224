package com.lantator.contract.login;

import com.lantator.base.BasePresenter;
import com.lantator.base.IBaseActivity;
import com.lantator.base.IBaseModel;
import com.lantator.model.bean.LoginBean;
import com.lantator.model.bean.PersonalInfoBean;

import io.reactivex.Observable;

/**
 * Contract for the login screen. Only toLogin carries data; the other presenter calls take no
 * arguments and lead to view navigation callbacks. getPersonalInfos is keyed by a uuid rather
 * than by account and password.
 */
public interface LoginContract {

    /**
     * view 的回调
     */
    interface ILoginView extends IBaseActivity {
        //登陆成功 的回调 跳转 主页
        void gotoMainActivity();

        //点击注册按钮 跳转注册页面
        void gotoRegisterActivity();

        // 点击忘记密码 跳转 找回密码 页面
        void gotoForgetctivity();

        // 点击微信登陆，跳转微信授权登陆页面
        void gotoWxActivity();

        /**
         * The only failure callback on this view; success goes through gotoMainActivity.
         */
        void showNetworkError(String msg);

    }

    /**
     * model层 interface
     */
    interface ILoginModel extends IBaseModel {
        //登陆 请求
        Observable<LoginBean> toLogin(String phone, String password);

        //获取用户信息 请求
        Observable<PersonalInfoBean> getPersonalInfos(String uuid);
    }

    /**
     * MVP P层 接口
     */
    abstract class LoginPresenter extends BasePresenter<ILoginModel, ILoginView> {
        //登陆 视图 调用
        public abstract void toLogin(String phoneNumber, String password);

        //注册 视图 调用
        public abstract void toRegister();

        //忘记密码 视图 调用
        public abstract void toChangePassword();

        //微信登陆 视图 调用
        public abstract void wxLogin();

    }


}
