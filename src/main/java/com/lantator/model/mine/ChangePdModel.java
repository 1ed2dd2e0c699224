/*
 * Changes the password by sending the old and new values to the tochanggePassword endpoint of a
 * Constant client from RetrofitCreateHelper, with RxHelper.rxSchedulerHelper() composed on the
 * result.
 */
package com.lantator.model.mine;

import com.lantator.api.Constant;
import com.lantator.base.BaseModel;
import com.lantator.contract.mine.ChangePdContract;
import com.lantator.helper.RetrofitCreateHelper;
import com.lantator.helper.RxHelper;
import com.lantator.model.bean.ChangePdBean;

import io.reactivex.Observable;

public class ChangePdModel extends BaseModel implements ChangePdContract.IChangePdModel {

    public static ChangePdModel newInstance(){
        return new ChangePdModel();
    }


    /**
     * No comparison or check of oldPass and newPass happens here.
     */
    @Override
    public Observable<ChangePdBean> changePassword(String oldPass, String newPass) {
        return RetrofitCreateHelper.createApi(Constant.class,"https://api.app.example")
                .tochanggePassword(oldPass,newPass)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
