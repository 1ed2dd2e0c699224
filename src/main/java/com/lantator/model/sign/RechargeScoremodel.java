/*
 * Supplies the score-recharge screen's data calls. Each method asks RetrofitCreateHelper for a
 * Constant API bound to the same base address, calls one endpoint, and returns the Observable
 * after composing RxHelper's scheduler transformer, so nothing runs until a caller subscribes. The
 * class holds no state.
 */
package com.lantator.model.sign;

import com.lantator.api.Constant;
import com.lantator.base.BaseModel;
import com.lantator.contract.sign.RechareScoreContract;
import com.lantator.helper.RetrofitCreateHelper;
import com.lantator.helper.RxHelper;
import com.lantator.model.bean.AliPayOrderInfoBean;
import com.lantator.model.bean.IsSignInBean;
import com.lantator.model.bean.ScorePriceBean;

import io.reactivex.Observable;

public class RechargeScoremodel extends BaseModel implements RechareScoreContract.IRechareScoreModel{
    public static RechargeScoremodel newInstance()
    {
        return new RechargeScoremodel();
    }

    @Override
    public Observable<IsSignInBean> toRefreshScore() {
        // Refreshing the score reuses the sign-in status endpoint, so the result arrives as an
        // IsSignInBean rather than a score-specific bean.
        return RetrofitCreateHelper
                .createApi(Constant.class, "https://app.service.example")
                .getIsSignInDatas()
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<ScorePriceBean> getScorePrice() {
        return RetrofitCreateHelper
                .createApi(Constant.class, "https://app.service.example")
                .getScorePrice()
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<AliPayOrderInfoBean> getAliPayInfoFirst(String uuid, String sup_jifen) {
        // Both arguments are passed unchanged to getScoreRechargeAliPay, and no checks are made on
        // them here.
        return RetrofitCreateHelper
                .createApi(Constant.class, "https://app.service.example")
                .getScoreRechargeAliPay(uuid, sup_jifen)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
