/*
 * Provides the sign-in screen's network calls. Each one is a cold Observable built from a Constant
 * API on the shared base address and composed with RxHelper's scheduler transformer, and the class
 * keeps no state between calls.
 */
package com.lantator.model.sign;

import com.lantator.api.Constant;
import com.lantator.base.BaseModel;
import com.lantator.contract.sign.SignInContract;
import com.lantator.helper.RetrofitCreateHelper;
import com.lantator.helper.RxHelper;
import com.lantator.model.bean.IsSignInBean;
import com.lantator.model.bean.SignInBean;

import io.reactivex.Observable;

public class SignInmodel extends BaseModel implements SignInContract.ISignInModel {
    public static SignInmodel newInstance()
    {
        return new SignInmodel();
    }

    @Override
    public Observable<SignInBean> getSignStatus() {
        return RetrofitCreateHelper
                .createApi(Constant.class, "https://app.service.example")
                .getSignInDatas()
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<IsSignInBean> getIsSignStatus() {
        // getIsSignStatus and toRefreshScore hit the same getIsSignInDatas endpoint and yield the
        // same kind of IsSignInBean; they differ only in which contract method the presenter
        // calls.
        return RetrofitCreateHelper
                .createApi(Constant.class, "https://app.service.example")
                .getIsSignInDatas()
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<IsSignInBean> toRefreshScore() {
        return RetrofitCreateHelper
                .createApi(Constant.class, "https://app.service.example")
                .getIsSignInDatas()
                .compose(RxHelper.rxSchedulerHelper());
    }
}
