/*
 * Presenter for the score recharge screen. onStart loads the user's current score and the score
 * price data from the model. toRecharge asks the model for a payment order for a chosen pay type
 * and amount, then hands the order's api string to the view. Each request subscribes to an
 * observable from the model and registers the subscription with mRxManager. Every result and error
 * callback returns early if mIView has become null, so a detached view receives nothing.
 */
package com.lantator.presenter.sign;

import com.lantator.contract.sign.RechareScoreContract;
import com.lantator.model.bean.AliPayOrderInfoBean;
import com.lantator.model.bean.IsSignInBean;
import com.lantator.model.bean.ScorePriceBean;
import com.lantator.model.sign.RechargeScoremodel;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class RechargeScorePresenter extends RechareScoreContract.RechareScorePresenter {
    public static RechargeScorePresenter newInstance(){
        return new RechargeScorePresenter();
    }
    @Override
    protected RechareScoreContract.IRechareScoreModel getModel() {
        return RechargeScoremodel.newInstance();
    }

    @Override
    public void onStart() {
        // Two separate requests; neither one uses the other's result.
        toGetMineScore();
        toGetPrice();

    }

    @Override
    public void toGetMineScore() {
        // Without a view or a model there is nothing to request or report to, so the call does
        // nothing.
        if (mIView == null || mIModel == null) {
            return;
        }

        mRxManager.register(mIModel.toRefreshScore().subscribe(new Consumer<IsSignInBean>() {
            @Override
            public void accept(@NonNull IsSignInBean isSignInBean) throws Exception {
                // The view can be detached after the subscription starts, so each callback checks
                // mIView again before using it.
                if (mIView == null)
                    return;
                if (isSignInBean != null) {
                    // Concatenating with an empty string turns the score into text whatever its
                    // numeric type, e.g. a score of 120 becomes "120".
                    mIView.refreshMineScore(""+isSignInBean.getCode().getScore());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                // A failed score request leaves the view showing its previous score, and no
                // message appears.
                if (mIView == null)
                    return;
            }
        }));
    }

    @Override
    public void toGetPrice() {
        if (mIView == null || mIModel == null)
            return;
        mRxManager.register(mIModel.getScorePrice().subscribe(new Consumer<ScorePriceBean>() {
            @Override
            public void accept(@NonNull ScorePriceBean scorePriceBean) throws Exception {
                if (mIView == null)
                    return;
                // A null price bean is reported with the same network-error message as a failed
                // request.
                if (scorePriceBean != null) {
                    mIView.showScorePrice(scorePriceBean);
                } else {
                    mIView.showNetworkError("网络错误...");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                if (mIView == null)
                    return;
                mIView.showNetworkError("网络错误...");
            }
        }));
    }

    @Override
    public void toRecharge(String payType,String money) {
        mRxManager.register(mIModel.getAliPayInfoFirst(payType,money).subscribe(new Consumer<AliPayOrderInfoBean>() {
            @Override
            public void accept(@NonNull AliPayOrderInfoBean aLiPaySuccessInfoBean) throws Exception {
                if (mIView == null)
                    return;

                // An order counts only when status is exactly "succ" and api is not empty. Status
                // is null-checked before equals is called on it. For example, status "fail" or an
                // empty api shows the network-error message and never starts the payment.
                if (aLiPaySuccessInfoBean == null || aLiPaySuccessInfoBean.getStatus() == null || !aLiPaySuccessInfoBean.getStatus().equals("succ")
                        || aLiPaySuccessInfoBean.getApi().equals("")) {
                    mIView.showNetworkError("网络错误...");
                    return;
                }
                // Only the api string of the order goes to the view.
                mIView.gotoAlipay(aLiPaySuccessInfoBean.getApi());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                if (mIView == null)
                    return;
                mIView.showNetworkError("网络错误...");
            }
        }));
    }
}
