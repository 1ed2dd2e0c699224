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
     * Token is passed straight through. A null or empty value is not checked here.
     */
    @Override
    public Observable<MeetBean> getMeetListInfo(String Token) {
        return RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example")
                .getMeetListDatas(Token)
                .compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * Returns the same MeetBean type as getMeetListInfo, so both list variants are parsed into one
     * bean type.
     */
    @Override
    public Observable<MeetBean> getMeetListForScreen(String isMan, String Token) {
        return RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example")
                .getMeetListDatasForScreen(isMan)
                .compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * token and location are passed on as given. Any formatting of location has to happen in the
     * caller.
     */
    @Override
    public Observable<GpsBean> submitLocation(String token, String location) {
        return RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example")
                .submitLocation(token,location)
                .compose(RxHelper.rxSchedulerHelper());
    }
}
