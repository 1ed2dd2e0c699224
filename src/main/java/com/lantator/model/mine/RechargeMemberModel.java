/*
 * Fetches prices and requests order data in First and Twice variants for two routes. The
 * WxPayBackBean calls go to a separate payment base address. The AliPayOrderInfoBean calls and
 * getPrice use the base address shared with the other models. Every result is composed through
 * RxHelper.rxSchedulerHelper().
 */
package com.lantator.model.mine;

import com.lantator.api.Constant;
import com.lantator.base.BaseModel;
import com.lantator.contract.mine.RechargeMemberContract;
import com.lantator.helper.RetrofitCreateHelper;
import com.lantator.helper.RxHelper;
import com.lantator.model.bean.AliPayOrderInfoBean;
import com.lantator.model.bean.PriceBean;
import com.lantator.model.bean.WxPayBackBean;

import io.reactivex.Observable;

public class RechargeMemberModel extends BaseModel implements RechargeMemberContract.IPersonalInfoModel {

    public static RechargeMemberModel newInstance(){
        return new RechargeMemberModel();
    }

    /**
     * Argument order differs between the routes: these methods pass serviceInfo then type, while
     * getAliPayInfoFirst and getAliPayInfoTwice pass type then serviceId.
     */
    @Override
    public Observable<WxPayBackBean> getServiceInfoFirst(String serviceInfo, String type) {
        return RetrofitCreateHelper.createApi(Constant.class, "https://pay.app.example")
                .getOrderForService(serviceInfo,type)
                .compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * Matches getServiceInfoFirst except that it calls getOrderForServiceTwice. The caller chooses
     * which variant to use.
     */
    @Override
    public Observable<WxPayBackBean> getServiceInfoTwice(String serviceInfo, String type) {
        return RetrofitCreateHelper.createApi(Constant.class, "https://pay.app.example")
                .getOrderForServiceTwice(serviceInfo,type)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<AliPayOrderInfoBean> getAliPayInfoFirst(String type, String serviceId) {
        return RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example")
                .getAliPayInfoFirst(type,serviceId)
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<AliPayOrderInfoBean> getAliPayInfoTwice(String type, String serviceId) {
        return RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example")
                .getAliPayInfoTwice(type,serviceId)
                .compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * getPrice takes no arguments and uses the shared base address.
     */
    @Override
    public Observable<PriceBean> getPrice() {
        return RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example")
                .getPrice()
                .compose(RxHelper.rxSchedulerHelper());

    }
}
