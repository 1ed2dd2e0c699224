/*
 * Declares the contract for a personal info editing activity: PersonalInfoPresenter, typed on
 * IPersonalInfoModel and IPersonalInfoView, passes the whole info as one String to
 * updatePersoalInfo, which returns an Observable of ChangeInfoBean.
 */
package com.lantator.contract.mine;

import com.lantator.base.BasePresenter;
import com.lantator.base.IBaseActivity;
import com.lantator.base.IBaseModel;
import com.lantator.model.bean.ChangeInfoBean;
import com.lantator.model.bean.PerInfotransmitBean;

import io.reactivex.Observable;

public interface PersonalInfoContract {
    interface IPersonalInfoView extends IBaseActivity {

        void showNetworkError(String error);

        void finishPage();

        void showPersonalDefault(PerInfotransmitBean perInfotransmitBean);

        /**
         * The picker to show is chosen by a String tag.
         */
        void showPicker(String tag);

        void saveAndFinishPage();
    }

    interface IPersonalInfoModel extends IBaseModel {
        Observable<ChangeInfoBean> updatePersoalInfo(String personInfo);

    }

    abstract class PersonalInfoPresenter extends BasePresenter<IPersonalInfoModel, IPersonalInfoView> {

        public abstract void toSavePersonalInfo(String personInfo);

    }
}
