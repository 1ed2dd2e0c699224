package com.lantator.contract.login;

import com.lantator.base.BasePresenter;
import com.lantator.base.IBaseActivity;
import com.lantator.base.IBaseModel;
import com.lantator.model.bean.ForgetBean;
import com.lantator.model.bean.Messagebean;

import io.reactivex.Observable;

/**
 * Contract for password recovery. The presenter's toFindPassword takes confirmPassword, but
 * the model's request takes only one password, so the confirmation never reaches the model through
 * this interface.
 */
public interface ForgetContract {

    /**
     * view 的回调
     */
    interface IForgetView extends IBaseActivity {
        //点击完成 返回注册页面
        void finishPage(String phoneNumber, String password);

        //获取验证码正常返回，修改文字，进入倒计时
        void setMessageText(String msg);

        /*
        网络请求错误回调
         */
        void showNetworkError(String msg);
    }

    /**
     * model层 interface
     */
    interface IForgetModel extends IBaseModel {
        //获取 验证码
        Observable<Messagebean> getMesCode(String mobilePhone);

        //完成 修改密码
        Observable<ForgetBean> toFindPassword(String phone, String messageCode, String password);
    }

    /**
     * MVP P层 接口
     */
    abstract class ForgetPresenter extends BasePresenter<IForgetModel, IForgetView> {
        //获取验证码
        public abstract void getMessageCode(String mobilePhone);

        //完成按钮 点击 ，进行修改密码请求
        public abstract void toFindPassword(String mobilePhone, String messageCode, String password, String confirmPassword);
    }

}
