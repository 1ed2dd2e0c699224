/*
 * Declares the contract for a membership recharge activity that offers a first and a second
 * ("Twice") variant of each payment request. RechargeMemberPresenter is typed on the nested
 * IPersonalInfoModel and on IRechargeMemberView. Each of its four payment methods takes an amount
 * string and a type string, and the model answers with Observables of AliPayOrderInfoBean or
 * WxPayBackBean.
 */
package com.lantator.contract.mine;

import com.lantator.base.BasePresenter;
import com.lantator.base.IBaseActivity;
import com.lantator.base.IBaseModel;
import com.lantator.model.bean.AliPayOrderInfoBean;
import com.lantator.model.bean.PriceBean;
import com.lantator.model.bean.WxPayBackBean;

import io.reactivex.Observable;

public interface RechargeMemberContract {
    interface IRechargeMemberView extends IBaseActivity {


        void showNetworkError(String error);

        void refreshPage();

        void gotoAlipay(String resultStr);

        void gotoAlipayTwice(String resultStr);

        void setPrice(String price);
    }

    /**
     * This IPersonalInfoModel is nested in RechargeMemberContract and is a separate type from
     * PersonalInfoContract.IPersonalInfoModel, so code that imports it has to pick the right one.
     */
    interface IPersonalInfoModel extends IBaseModel {
        Observable<AliPayOrderInfoBean> getAliPayInfoFirst(String amount, String type);

        Observable<WxPayBackBean> getServiceInfoFirst(String amount, String type);

        Observable<AliPayOrderInfoBean> getAliPayInfoTwice(String amount, String type);

        Observable<WxPayBackBean> getServiceInfoTwice(String amount, String type);

        Observable<PriceBean> getPrice();
    }

    abstract class RechargeMemberPresenter extends BasePresenter<IPersonalInfoModel, IRechargeMemberView> {

        public abstract void toServiceInfo(String amount, String type);

        public abstract void toAliPay(String amount, String type);

        public abstract void toServiceInfoTwice(String amount, String type);

        public abstract void toAliPayTwice(String amount, String type);

        public abstract void toGetTwice();
    }
}
