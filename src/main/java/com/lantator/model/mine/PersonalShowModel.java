/*
 * Backs a profile view: it loads a profile by id or by uuid, toggles a like, requests an order and
 * queries a score. toChargeForOther uses a separate payment base address, while the other four
 * calls share the base address used across these models. Every method composes
 * RxHelper.rxSchedulerHelper() onto the endpoint's Observable.
 */
package com.lantator.model.mine;

import com.lantator.api.Constant;
import com.lantator.base.BaseModel;
import com.lantator.contract.mine.PersonalShowContract;
import com.lantator.helper.RetrofitCreateHelper;
import com.lantator.helper.RxHelper;
import com.lantator.model.bean.LikeOrDislikeBean;
import com.lantator.model.bean.PersonalInfoBean;
import com.lantator.model.bean.QueryScoreBean;
import com.lantator.model.bean.WxPayBackBean;

import io.reactivex.Observable;

public class PersonalShowModel extends BaseModel implements PersonalShowContract.IPersonalShowModel {

    public static PersonalShowModel newInstance() {
        return new PersonalShowModel();
    }

    /**
     * Looks up by id through getPersonalInfoForId, while getSomeoneInfoForUuid uses
     * getPersonalInfo, the endpoint LoginModel.getPersonalInfos also calls.
     */
    @Override
    public Observable<PersonalInfoBean> getSomeoneInfo(String id) {
        return RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example")
                .getPersonalInfoForId(id)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<PersonalInfoBean> getSomeoneInfoForUuid(String uuid) {
        return RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example")
                .getPersonalInfo(uuid)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<LikeOrDislikeBean> likeOrCancle(String sid) {
        return RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example")
                .LikeOrCancle(sid)
                .compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * Sends token and id to getOrderForService, the endpoint
     * RechargeMemberModel.getServiceInfoFirst fills with serviceInfo and type.
     */
    @Override
    public Observable<WxPayBackBean> toChargeForOther(String token, String id) {
        return RetrofitCreateHelper.createApi(Constant.class, "https://pay.app.example")
                .getOrderForService(token, id)
                .compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * Passes the fixed argument "wechat", while MineFragmentModel.toQuerScore passes "like" to the
     * same endpoint.
     */
    @Override
    public Observable<QueryScoreBean> toQuerScore() {
        return RetrofitCreateHelper.createApi(Constant.class,"https://api.app.example")
                .toQueryScore("wechat")
                .compose(RxHelper.rxSchedulerHelper());
    }
}
