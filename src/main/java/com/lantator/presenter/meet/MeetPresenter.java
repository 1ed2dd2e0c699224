/*
 * Loads pages of the meet list and reports the device location through the meet model.
 * toGetMeetList chooses between a plain paged request and a filtered request, depending on whether
 * a filter string was given. It brackets each request with changeIsLoadMore(true) and
 * changeIsLoadMore(false), so the view can tell when a page load is in flight. toSubmitLocation
 * sends the coordinates and only logs the reply. Every subscription is registered with mRxManager,
 * and mIView is checked again inside every callback.
 */
package com.lantator.presenter.meet;

import android.util.Log;

import com.lantator.contract.meet.MeetContract;
import com.lantator.model.bean.GpsBean;
import com.lantator.model.bean.MeetBean;
import com.lantator.model.meet.Meetmodel;

import io.reactivex.functions.Consumer;

public class MeetPresenter extends MeetContract.MeetPresenter {
    public static MeetPresenter newInstance() {
        return new MeetPresenter();
    }

    @Override
    protected MeetContract.IMeetModel getModel() {
        return Meetmodel.newInstance();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void toGetMeetList(String urlTerimnal, String page) {
        // A missing view or model turns the call into a no-op, and the loading flag is not
        // touched.
        if (mIView == null || mIModel == null) {
            return ;
        }

        // An empty filter string selects the unfiltered list, which takes the page value as its
        // own argument.
        if (urlTerimnal.equals("")) {
            // The flag is set before subscribing and cleared in both consumers, so it stays true
            // for exactly as long as the request is pending.
            mIView.changeIsLoadMore(true);
            mRxManager.register(mIModel.getMeetListInfo(page).subscribe(new Consumer<MeetBean>() {
                @Override
                public void accept(MeetBean meetBean) throws Exception {
                    if (mIView == null) {
                        return;
                    }

                    // A null bean ends the refresh and shows the network error; a non-null bean
                    // goes to showList, and finishRefresh is not called on that path.
                    if (meetBean == null) {
                        mIView.finishRefresh();
                        mIView.showNetworkError("网络错误...");
                    } else {
                        mIView.showList(meetBean);
                    }
                    mIView.changeIsLoadMore(false);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (mIView == null) {
                        return;
                    }

                    mIView.finishRefresh();
                    mIView.showNetworkError("网络错误...");
                    mIView.changeIsLoadMore(false);
                }
            }));
        } else {

            // The page is appended as one more query parameter, so a filter "city=3&age=2" with
            // page "4" becomes "city=3&age=2&page=4".
            String result = urlTerimnal + "&page=" + page;
            mIView.changeIsLoadMore(true);

            // The whole query travels in the first argument, and the second is always passed as
            // "".
            mRxManager.register(mIModel.getMeetListForScreen(result, "").subscribe(new Consumer<MeetBean>() {
                @Override
                public void accept(MeetBean meetBean) throws Exception {
                    if (mIView == null) {
                        return;
                    }
                    if (meetBean == null) {
                        mIView.finishRefresh();
                        mIView.showNetworkError("网络错误...");
                    } else {
                        mIView.showList(meetBean);
                    }
                    mIView.changeIsLoadMore(false);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (mIView == null) {
                        return;
                    }
                    mIView.finishRefresh();
                    mIView.showNetworkError("网络错误...");
                    mIView.changeIsLoadMore(false);
                }
            }));

        }

    }

    @Override
    public void toSubmitLocation(String lat, String lon) {
        if (mIView == null || mIModel == null) {
            return;
        }

        // The reply is not shown to the user: success only writes the server message to the log,
        // and an error is dropped once the view check passes.
        mRxManager.register(mIModel.submitLocation(lat, lon).subscribe(new Consumer<GpsBean>() {
            @Override
            public void accept(GpsBean gpsBean) throws Exception {
                if (mIView == null) {
                    return;
                }
                Log.e("TAG", "accept:==== "+ gpsBean.getMsg());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (mIView == null) {
                    return;
                }
            }
        }));

    }
}
