package com.lantator.model.meet;

import com.lantator.api.Constant;
import com.lantator.base.BaseModel;
import com.lantator.contract.meet.MeetContract;
import com.lantator.helper.RetrofitCreateHelper;
import com.lantator.helper.RxHelper;
import com.lantator.model.bean.GpsBean;
import com.lantator.model.bean.MeetBean;

import io.reactivex.Observable;

/**
 * Model for the meet list and location upload. Every call targets the api host.
 */
public class Meetmodel extends BaseModel implements MeetContract.IMeetModel {

    public static Meetmodel newInstance() {
        return new Meetmodel();
    }

    /**
     * page is passed straight through. A null or empty value is not checked here.
     */
    @Override
    public Observable<MeetBean> getMeetListInfo(String page) {
        return RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example")
                .getMeetListDatas(page)
                .compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * Returns the same MeetBean type as getMeetListInfo, so both list variants are parsed into one
     * bean type.
     */
    @Override
    public Observable<MeetBean> getMeetListForScreen(String url, String type) {
        return RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example")
                .getMeetListDatasForScreen(url)
                .compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * lat and lng are passed on as given. Any formatting of them has to happen in the caller.
     */
    @Override
    public Observable<GpsBean> submitLocation(String lat, String lng) {
        return RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example")
                .submitLocation(lat,lng)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
