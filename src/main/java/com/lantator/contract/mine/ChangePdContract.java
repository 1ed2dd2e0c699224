/*
 * Declares the contract for a password-change activity: ChangePdPresenter, typed on IChangePdModel
 * and IChangePdView, takes the old and new password strings, and the model returns the server
 * reply as an Observable of ChangePdBean.
 */
package com.lantator.contract.mine;

import com.lantator.base.BasePresenter;
import com.lantator.base.IBaseActivity;
import com.lantator.base.IBaseModel;
import com.lantator.model.bean.ChangePdBean;

import io.reactivex.Observable;

public interface ChangePdContract {

    interface IChangePdView extends IBaseActivity {

        void showNetworkError(String error);

        void finishPage();
    }

    interface IChangePdModel extends IBaseModel {

        Observable<ChangePdBean> changePassword(String oldPd, String newPd);
    }

    abstract class ChangePdPresenter extends BasePresenter<IChangePdModel, IChangePdView> {

        public abstract void toChangePassword(String oldPd, String newPd);

    }
}
