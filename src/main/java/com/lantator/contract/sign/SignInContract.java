/*
 * Declares the contract for a fragment-hosted sign-in screen: SignInPresenter is typed on
 * ISignInModel and ISignInView, and the model offers the sign status, a sign-in check and a score
 * refresh as Observables.
 */
package com.lantator.contract.sign;

import com.lantator.base.BasePresenter;
import com.lantator.base.IBaseFragment;
import com.lantator.base.IBaseModel;
import com.lantator.model.bean.IsSignInBean;
import com.lantator.model.bean.SignInBean;

import io.reactivex.Observable;

public interface SignInContract {

    interface ISignInView extends IBaseFragment {
        void showNetworkError(String error);

        void showMineSign(SignInBean signInBean);

        void refreshMineScore(String signNumber);

        void showMineIsSign(IsSignInBean isSignInBean);
    }

    interface ISignInModel extends IBaseModel {
        Observable<SignInBean> getSignStatus();

        /**
         * toRefreshScore and getIsSignStatus both emit IsSignInBean, the same type
         * RechareScoreContract uses for its score refresh.
         */
        Observable<IsSignInBean> toRefreshScore();

        Observable<IsSignInBean> getIsSignStatus();
    }

    abstract class SignInPresenter extends BasePresenter<ISignInModel, ISignInView> {

        public abstract void toGetSignSatus();

        public abstract void toGetIsSign();

        public abstract void toRefreshScore();
    }
}
