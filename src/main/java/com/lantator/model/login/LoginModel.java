/*
 * Logs a user in and loads a profile. toLogin sends phone and password to getLogin, and
 * getPersonalInfos fetches a PersonalInfoBean by uuid. Both calls go through RetrofitCreateHelper
 * and RxHelper.rxSchedulerHelper().
 */
package com.lantator.model.login;

import com.lantator.api.Constant;
import com.lantator.base.BaseModel;
import com.lantator.contract.login.LoginContract;
import com.lantator.helper.RetrofitCreateHelper;
import com.lantator.helper.RxHelper;
import com.lantator.model.bean.LoginBean;
import com.lantator.model.bean.PersonalInfoBean;

import io.reactivex.Observable;

public class LoginModel extends BaseModel implements LoginContract.ILoginModel {

    public static LoginModel newInstance(){
        return new LoginModel();
    }


    @Override
    public Observable<LoginBean> toLogin(String phone,String password) {
        return RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example")
                .getLogin(phone,password)
                .compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * Uses the getPersonalInfo endpoint, the same one PersonalShowModel.getSomeoneInfoForUuid
     * calls, and passes uuid without any null or empty check.
     */
    @Override
    public Observable<PersonalInfoBean> getPersonalInfos(String uuid) {
        return RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example")
                .getPersonalInfo(uuid)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
