/*
 * Declares the view, model and presenter types for a list screen hosted in a fragment.
 * MeetPresenter is bound to IMeetModel and IMeetView through BasePresenter's type parameters, and
 * the model returns each request as an RxJava Observable.
 */
package com.lantator.contract.meet;

import com.lantator.base.BasePresenter;
import com.lantator.base.IBaseFragment;
import com.lantator.base.IBaseModel;
import com.lantator.model.bean.GpsBean;
import com.lantator.model.bean.MeetBean;

import io.reactivex.Observable;

public interface MeetContract {

    interface IMeetView extends IBaseFragment {
        void showNetworkError(String error);

        void showList(MeetBean meetBean);

        void changeIsLoadMore(Boolean isLoadMore);

        void finishRefresh();
    }

    interface IMeetModel extends IBaseModel {
        /**
         * The page travels as a String here, while IlikeWhoContract passes its page as an int.
         */
        Observable<MeetBean> getMeetListInfo(String page);

        Observable<MeetBean> getMeetListForScreen(String page, String type);

        Observable<GpsBean> submitLocation(String lat, String lng);
    }

    abstract class MeetPresenter extends BasePresenter<IMeetModel, IMeetView> {

        public abstract void toGetMeetList(String screenType, String page);

        public abstract void toSubmitLocation(String lat, String lng);

    }
}
