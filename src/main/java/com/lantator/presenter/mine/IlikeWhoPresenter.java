/*
 * Fetches one page of a typed list through the model and hands it to the view, registering the
 * subscription with mRxManager. A non-null bean goes to updateList. A null bean or a stream error
 * both end the view's refresh and show a network error message.
 */
package com.lantator.presenter.mine;

import com.lantator.contract.mine.IlikeWhoContract;
import com.lantator.model.bean.IlikeWhoBean;
import com.lantator.model.mine.IlikeWhoModel;

import io.reactivex.functions.Consumer;

public class IlikeWhoPresenter extends IlikeWhoContract.IlikeWhoPresenter {

    public static IlikeWhoPresenter newInstance() {
        return new IlikeWhoPresenter();
    }

    @Override
    public void getIlikeWhoDatas(String type, int page) {
        // Nothing is requested while the view is detached or the model is not built.
        if (mIView == null || mIModel == null) return;


        mRxManager.register(mIModel.getIlikeWhoList(type, page).subscribe(new Consumer<IlikeWhoBean>() {
            @Override
            public void accept(IlikeWhoBean bean) throws Exception {
                // The view can detach before the result arrives, so each callback checks it again.
                if (mIView == null) return;

                if (bean != null) {
                    mIView.updateList(bean);
                } else {
                    mIView.finishRefresh();
                    mIView.showNetworkError("网络错误...");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (mIView == null) return;
                mIView.finishRefresh();
                mIView.showNetworkError("网络错误...");
            }
        }));
    }

    @Override
    protected IlikeWhoContract.ILikeWhoModel getModel() {
        return IlikeWhoModel.newInstance();
    }

    @Override
    public void onStart() {

    }
}
