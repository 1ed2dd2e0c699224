/*
 * Saves profile edits by forwarding one string to the updatePersonalInfo endpoint of a Constant
 * client from RetrofitCreateHelper, with RxHelper.rxSchedulerHelper() composed on the result.
 */
package com.lantator.model.mine;

import com.lantator.api.Constant;
import com.lantator.base.BaseModel;
import com.lantator.contract.mine.PersonalInfoContract;
import com.lantator.helper.RetrofitCreateHelper;
import com.lantator.helper.RxHelper;
import com.lantator.model.bean.ChangeInfoBean;

import io.reactivex.Observable;

public class PersonalInfoModel extends BaseModel implements PersonalInfoContract.IPersonalInfoModel {

    public static PersonalInfoModel newInstance(){
        return new PersonalInfoModel();
    }

    /**
     * personInfo is sent as given, so the caller must build its contents.
     * MineFragmentModel.updateheadUrl calls the same endpoint.
     */
    @Override
    public Observable<ChangeInfoBean> updatePersoalInfo(String personInfo) {
        return RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example")
                .updatePersonalInfo(personInfo)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
