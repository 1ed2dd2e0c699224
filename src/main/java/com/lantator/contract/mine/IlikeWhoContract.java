/*
 * Declares the contract for a paged list activity: IlikeWhoPresenter, bound to ILikeWhoModel and
 * ILikeWhoView, passes a type string and an int page to the model, which answers with an
 * Observable of IlikeWhoBean. The view offers updateList for results and finishRefresh to end a
 * refresh.
 */
package com.lantator.contract.mine;

import com.lantator.base.BasePresenter;
import com.lantator.base.IBaseActivity;
import com.lantator.base.IBaseModel;
import com.lantator.model.bean.IlikeWhoBean;

import io.reactivex.Observable;

public interface IlikeWhoContract {
    interface ILikeWhoView extends IBaseActivity {
        void showNetworkError(String error);

        void updateList(IlikeWhoBean ilikeWhoBean);

        void finishRefresh();
    }

    interface ILikeWhoModel extends IBaseModel {
        Observable<IlikeWhoBean> getIlikeWhoList(String type, int page);
    }

    abstract class IlikeWhoPresenter extends BasePresenter<ILikeWhoModel, ILikeWhoView> {

        public abstract void getIlikeWhoDatas(String type, int page);

    }
}
