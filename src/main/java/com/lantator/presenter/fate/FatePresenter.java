/*
 * Presents the card list and like actions. Each public method checks that the view and model are
 * attached, subscribes to the model's Observable, registers the subscription with mRxManager, and
 * maps the result or failure onto view calls. Callbacks recheck mIView because it may be null by
 * the time the response arrives. The model comes from getModel, which creates a new FateModel.
 */
package com.lantator.presenter.fate;

import com.lantator.contract.fate.FateContract;
import com.lantator.model.bean.CardsBean;
import com.lantator.model.bean.LikeOrDislikeBean;
import com.lantator.model.fate.FateModel;

import io.reactivex.functions.Consumer;

public class FatePresenter extends FateContract.FatePresenter {
    public static FatePresenter newInstance() {
        return new FatePresenter();
    }

    @Override
    public void toGetCardsList(String limit) {
        if (mIView == null || mIModel == null)
            return;
        // limit is passed straight to the model, and no range check happens here.
        mRxManager.register(mIModel.getCardsList(limit)
                .subscribe(new Consumer<CardsBean>() {
                    @Override
                    public void accept(CardsBean cardsBean) throws Exception {
                        if (mIView == null)
                            return;

                        // The button is turned back on before the null check and again in the
                        // error path, so it is re-enabled whichever way the request ends.
                        mIView.setButtonStatue(true);
                        if (cardsBean != null) {
                            mIView.showList(cardsBean);
                        } else {
                            mIView.showNetworkError("网络错误...");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mIView == null) return;
                        mIView.setButtonStatue(true);
                        mIView.showNetworkError("网络错误...");
                    }
                }));
    }

    @Override
    public void toaddNewOne(String uid) {
        if (mIView == null || mIModel == null)
            return;
        mRxManager.register(mIModel.addLikeNewOne(uid)
                .subscribe(new Consumer<LikeOrDislikeBean>() {
                    @Override
                    public void accept(LikeOrDislikeBean bean) throws Exception {
                        if (mIView == null)
                            return;
                        // Only failure is reported. A response counts as success when its status
                        // is "success" and its code is 1; otherwise the server's own message is
                        // shown. A successful like gives the view no feedback.
                        if (bean == null || !bean.getStatus().equals("success") || bean.getCode() != 1) {
                            mIView.showNetworkError("" + bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mIView == null) return;
                        mIView.showNetworkError("网络错误...");
                    }
                }));
    }


    @Override
    public void onStart() {

    }




    @Override
    protected FateContract.IFateModel getModel() {
        return FateModel.newInstance();
    }
}
