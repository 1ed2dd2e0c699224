/*
 * Gives the fate screen two network calls: fetching a batch of cards and sending a like for one
 * card. Each method gets a Constant client for the shared base address from RetrofitCreateHelper,
 * calls one endpoint, and composes RxHelper.rxSchedulerHelper() before returning the Observable.
 */
package com.lantator.model.fate;

import com.lantator.api.Constant;
import com.lantator.base.BaseModel;
import com.lantator.contract.fate.FateContract;
import com.lantator.helper.RetrofitCreateHelper;
import com.lantator.helper.RxHelper;
import com.lantator.model.bean.CardsBean;
import com.lantator.model.bean.LikeOrDislikeBean;

import io.reactivex.Observable;

public class FateModel extends BaseModel implements FateContract.IFateModel {

    public static FateModel newInstance() {
        return new FateModel();
    }

    @Override
    public Observable<CardsBean> getCardsList(String limit) {
        return RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example")
                .getCardsList(limit)
                .compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * The sid goes unchanged to the LikeOrCancle endpoint, the same one
     * PersonalShowModel.likeOrCancle calls.
     */
    @Override
    public Observable<LikeOrDislikeBean> addLikeNewOne(String sid) {
        return RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example")
                .LikeOrCancle(sid)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
