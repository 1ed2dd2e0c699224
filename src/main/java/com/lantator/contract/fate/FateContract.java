/*
 * Groups the view, model and presenter types for one screen; FatePresenter is typed to IFateModel
 * and IFateView through BasePresenter, the model returns Observables of CardsBean and
 * LikeOrDislikeBean, and the view takes card lists, button state and error messages.
 */
package com.lantator.contract.fate;

import com.lantator.base.BasePresenter;
import com.lantator.base.IBaseActivity;
import com.lantator.base.IBaseModel;
import com.lantator.model.bean.CardsBean;
import com.lantator.model.bean.LikeOrDislikeBean;

import io.reactivex.Observable;

public interface FateContract {

    /**
     * view 的回调
     */
    interface IFateView extends IBaseActivity {

        void showList(CardsBean cardsBean);

        /**
         * Takes a boxed Boolean, so implementations can receive null.
         */
        void setButtonStatue(Boolean enable);

        void showNetworkError(String msg);

    }

    /**
     * model层 interface
     */
    interface IFateModel extends IBaseModel {


        Observable<LikeOrDislikeBean> addLikeNewOne(String id);

        Observable<CardsBean> getCardsList(String limit);
    }

    /**
     * MVP  P接口
     */
    abstract class FatePresenter extends BasePresenter<IFateModel, IFateView> {

        public abstract void toaddNewOne(String id);

        public abstract void toGetCardsList(String limit);

    }

}
