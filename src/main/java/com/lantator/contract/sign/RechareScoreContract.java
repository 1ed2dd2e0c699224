/*
 * Declares the contract for a score purchase activity: RechareScorePresenter, typed on
 * IRechareScoreModel and IRechareScoreView, declares price loading, a payment request and a score
 * refresh. The model calls return RxJava Observables. The view receives the price bean, a result
 * string for gotoAlipay and the score as a string.
 */
package com.lantator.contract.sign;

import com.lantator.base.BasePresenter;
import com.lantator.base.IBaseActivity;
import com.lantator.base.IBaseModel;
import com.lantator.model.bean.AliPayOrderInfoBean;
import com.lantator.model.bean.IsSignInBean;
import com.lantator.model.bean.ScorePriceBean;

import io.reactivex.Observable;

public interface RechareScoreContract {

    interface IRechareScoreView extends IBaseActivity {
        void showNetworkError(String error);

        void refreshMineScore(String signNumber);

        void showScorePrice(ScorePriceBean scorePriceBean);

        void gotoAlipay(String resultStr);


    }

    interface IRechareScoreModel extends IBaseModel {
        Observable<ScorePriceBean> getScorePrice();

        Observable<AliPayOrderInfoBean> getAliPayInfoFirst(String amount, String type);

        Observable<IsSignInBean> toRefreshScore();
    }

    abstract class RechareScorePresenter extends BasePresenter<IRechareScoreModel, IRechareScoreView> {

        public abstract void toRecharge(String amount, String type);

        public abstract void toGetMineScore();

        public abstract void toGetPrice();
    }
}
