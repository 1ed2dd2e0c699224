/*
 * Drives sign-up. getMesCode requests a message code for a phone number, and toRegister submits
 * the account details together with that code. Both build a Constant client through
 * RetrofitCreateHelper and compose RxHelper.rxSchedulerHelper().
 */
package com.lantator.model.login;

import com.lantator.api.Constant;
import com.lantator.base.BaseModel;
import com.lantator.contract.login.RegisterContract;
import com.lantator.helper.RetrofitCreateHelper;
import com.lantator.helper.RxHelper;
import com.lantator.model.bean.Messagebean;
import com.lantator.model.bean.RegisterBean;

import io.reactivex.Observable;

public class RegisterModel extends BaseModel implements RegisterContract.IRegisterModel {

    public static RegisterModel newInstance() {
        return new RegisterModel();
    }

    /**
     * Unlike ForgetMedel.getMesCode, this calls getMessageCodeForRegister and always adds the
     * fixed second argument "dawugui1.0".
     */
    @Override
    public Observable<Messagebean> getMesCode(String phoneNum) {
        return RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example")
                .getMessageCodeForRegister(phoneNum, "dawugui1.0")
                .compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * The five strings go through unchecked, in the order phone, messageCode, password, username,
     * sex.
     */
    @Override
    public Observable<RegisterBean> toRegister(String phone, String messageCode, String password, String username, String sex) {
        return RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example")
                .toRegister(phone, messageCode, password, username, sex)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
