/*
 * Backs password recovery in two steps. getMesCode requests a message code for a phone number, and
 * toFindPassword sends the phone, that code and the new password. Both build a Constant client
 * through RetrofitCreateHelper and compose RxHelper.rxSchedulerHelper(), so callers only
 * subscribe.
 */
package com.lantator.model.login;

import com.lantator.api.Constant;
import com.lantator.base.BaseModel;
import com.lantator.contract.login.ForgetContract;
import com.lantator.helper.RetrofitCreateHelper;
import com.lantator.helper.RxHelper;
import com.lantator.model.bean.ForgetBean;
import com.lantator.model.bean.Messagebean;

import io.reactivex.Observable;

public class ForgetMedel extends BaseModel implements ForgetContract.IForgetModel {

    public static ForgetMedel newInstance() {
        return new ForgetMedel();
    }

    @Override
    public Observable<Messagebean> getMesCode(String phone) {
        return RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example")
                .getMessageCode(phone)
                .compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * Arguments reach the endpoint in the order phone, messageCode, password, so swapped values at
     * the call site are not caught here.
     */
    @Override
    public Observable<ForgetBean> toFindPassword(String phone, String messageCode, String password) {
        return RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example")
                .toFindPassword(phone,messageCode,password)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
