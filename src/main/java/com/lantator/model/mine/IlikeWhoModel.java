/*
 * Loads one page of a like list in either direction, choosing the endpoint from a type string.
 */
package com.lantator.model.mine;

import com.lantator.api.Constant;
import com.lantator.base.BaseModel;
import com.lantator.contract.mine.IlikeWhoContract;
import com.lantator.helper.RetrofitCreateHelper;
import com.lantator.helper.RxHelper;
import com.lantator.model.bean.IlikeWhoBean;

import io.reactivex.Observable;

public class IlikeWhoModel extends BaseModel implements IlikeWhoContract.ILikeWhoModel {

    public static IlikeWhoModel newInstance(){
        return new IlikeWhoModel();
    }

    @Override
    public Observable<IlikeWhoBean> getIlikeWhoList(String type, int page) {
        // "ilike" selects getIlikeWhoDatas and "belike" selects getWhoLikeIDatas. In both cases
        // page is turned into text, so page 3 is sent as "3". A null type throws
        // NullPointerException at equals.
        if (type.equals("ilike")) {
            return RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example")
                    .getIlikeWhoDatas(page + "")
                    .compose(RxHelper.rxSchedulerHelper());
        } else if (type.equals("belike")) {
            return RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example")
                    .getWhoLikeIDatas(page + "")
                    .compose(RxHelper.rxSchedulerHelper());
        }
        // Reached for any type other than the two literals, so callers get null instead of an
        // Observable and must check for it.
        return null;
    }
}
