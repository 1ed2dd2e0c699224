/*
 * Presenter for the sign-in screen. It loads the sign-in record, whether the user has signed in,
 * and the user's score, each through a model observable registered with mRxManager. onStart is
 * empty, so nothing loads until the view calls these methods. toGetIsSign and toRefreshScore use
 * the same getIsSignStatus request. The first passes the whole bean to the view and the second
 * passes only the score as text. Every callback returns early once mIView is null.
 */
package com.lantator.presenter.sign;

import com.lantator.contract.sign.SignInContract;
import com.lantator.model.bean.IsSignInBean;
import com.lantator.model.bean.SignInBean;
import com.lantator.model.sign.SignInmodel;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class SignInPresenter extends SignInContract.SignInPresenter {
    public static SignInPresenter newInstance() {
        return new SignInPresenter();
    }

    @Override
    protected SignInContract.ISignInModel getModel() {
        return SignInmodel.newInstance();
    }

    /**
     * Starts no request, unlike the recharge presenter, which loads data here.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void toGetSignSatus() {
        // With no view or model attached the call does nothing.
        if (mIView == null || mIModel == null) {
            return;
        }

        mRxManager.register(mIModel.getSignStatus().subscribe(new Consumer<SignInBean>() {
            @Override
            public void accept(@NonNull SignInBean signtionBean) throws Exception {
                if (mIView == null)
                    return;
                // A null bean is reported with the same network-error message used for failures
                // elsewhere in this class.
                if (signtionBean != null) {
                    mIView.showMineSign(signtionBean);
                } else {
                    mIView.showNetworkError("网络错误...");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                // An error here shows nothing, and the view keeps whatever it displayed before.
                if (mIView == null)
                    return;

            }
        }));
    }

    @Override
    public void toGetIsSign() {
        if (mIView == null || mIModel == null) {
            return;
        }
        mRxManager.register(mIModel.getIsSignStatus().subscribe(new Consumer<IsSignInBean>() {
            @Override
            public void accept(@NonNull IsSignInBean isSignInBean) throws Exception {
                if (mIView == null)
                    return;
                if (isSignInBean != null) {
                    mIView.showMineIsSign(isSignInBean);
                } else {
                    mIView.showNetworkError("网络错误...");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                // Unlike toGetSignSatus, a failure here shows the network-error message.
                if (mIView == null)
                    return;
                mIView.showNetworkError("网络错误...");
            }
        }));
    }

    @Override
    public void toRefreshScore() {
        if (mIView == null || mIModel == null) {
            return;
        }

        // Same model call as toGetIsSign, but only the score is used.
        mRxManager.register(mIModel.getIsSignStatus().subscribe(new Consumer<IsSignInBean>() {
            @Override
            public void accept(@NonNull IsSignInBean isSignInBean) throws Exception {
                if (mIView == null)
                    return;
                // A null bean leaves the score unchanged and shows no error.
                if (isSignInBean != null) {
                    mIView.refreshMineScore(""+isSignInBean.getCode().getScore());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                if (mIView == null)
                    return;

            }
        }));
    }
}
