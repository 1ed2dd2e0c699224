package com.lantator.contract.login;

import com.lantator.base.BasePresenter;
import com.lantator.base.IBaseActivity;
import com.lantator.base.IBaseModel;
import com.lantator.model.bean.Messagebean;
import com.lantator.model.bean.RegisterBean;

import io.reactivex.Observable;

/**
 * Contract for registration. The presenter and model toRegister take the same five strings in the
 * same order, including username and sex. Any forwarding between them must keep
 * that order, since all five share one type.
 */
public interface RegisterContract {

    /**
     * view 的回调
     */
    interface IRegisterView extends IBaseActivity {
        //注册成功 点击完成 返回登陆页面
        void toResultBackPage(String phoneNumber, String password);

       //获取验证码正常返回，修改文字，进入倒计时
        void setMessageText(String msg);

        //网络请求错误回调
        void showNetworkError(String msg);

        //点击 返回登陆 按钮 回调
        void finishPage();
    }

    /**
     * model层 interface
     */
    interface IRegisterModel extends IBaseModel {
        //获取 验证码
        Observable<Messagebean> getMesCode(String mobilePhone);

        //完成注册 请求
        Observable<RegisterBean> toRegister(String phone, String messageCode, String password, String username, String sex);
    }

    /**
     * MVP P层 接口
     */
    abstract class RegisterPresenter extends BasePresenter<IRegisterModel, IRegisterView> {
        //获取验证码
        public abstract void getMessageCode(String mobilePhone);

        //完成注册 调用
        public abstract void toRegister(String phone, String messageCode, String password, String username, String sex);
    }

}
