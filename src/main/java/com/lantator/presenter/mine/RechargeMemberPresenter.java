/*
 * Requests payment orders for a membership purchase and loads the price of the second purchase.
 * There are first and second variants for both WeChat and Alipay. The WeChat variants take prepay
 * fields from the model and launch payment from this presenter when a partner id is present. The
 * Alipay variants pass the returned api string to the view. Each request returns early without a
 * view or model, registers its subscription with mRxManager and rechecks the view when a result
 * arrives. Failures show a fixed network-error text, and the model is a new RechargeMemberModel
 * from getModel.
 */
package com.lantator.presenter.mine;

import com.lantator.contract.mine.RechargeMemberContract;
import com.lantator.model.bean.AliPayOrderInfoBean;
import com.lantator.model.bean.PriceBean;
import com.lantator.model.bean.WxPayBackBean;
import com.lantator.model.mine.RechargeMemberModel;
import com.lantator.utils.WXPayUtils;

import io.reactivex.functions.Consumer;

public class RechargeMemberPresenter extends RechargeMemberContract.RechargeMemberPresenter {

    /**
     * Factory that creates a fresh presenter on every call.
     */
    public static RechargeMemberPresenter newInstance() {
        return new RechargeMemberPresenter();
    }

    @Override
    public void onStart() {

    }

    @Override
    protected RechargeMemberContract.IPersonalInfoModel getModel() {
        // Returns a new model on every call, built by RechargeMemberModel's factory.
        return RechargeMemberModel.newInstance();
    }

    @Override
    public void toServiceInfo(String type, String vipType) {
        // Without a view or model the order is never requested.
        if (mIView == null || mIModel == null) {
            return;
        }
        // type and vipType are passed unchanged to the model's first-purchase WeChat order call.
        mRxManager.register(mIModel.getServiceInfoFirst(type, vipType).subscribe(new Consumer<WxPayBackBean>() {
            @Override
            public void accept(WxPayBackBean bean) throws Exception {
                // Rechecked inside the callback because the view may have become null while the
                // request was running.
                if (mIView == null) {
                    return;
                }
                // A null or empty partner id means no usable prepay order came back. Payment is
                // skipped, and the user sees no message.
                if (bean != null && bean.getPartnerId() != null && !bean.getPartnerId().equals("")) {
                    // Every prepay field from the server, including its sign, is copied into the
                    // builder unchanged, and toWXPayNotSign launches the request.
                    new WXPayUtils.WXPayBuilder()
                            .setAppId("YOUR_WECHAT_APP_ID")
                            .setPartnerId(bean.getPartnerId())
                            .setPrepayId(bean.getPrepayId())
                            .setPackageValue(bean.getPackageX())
                            .setNonceStr(bean.getNonceStr())
                            .setTimeStamp(bean.getTimeStamp())
                            .setSign(bean.getSign())
                            .build()
                            .toWXPayNotSign();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (mIView == null) {
                    return;
                }
                mIView.showNetworkError("网络错误...");
            }
        }));
    }

    @Override
    public void toServiceInfoTwice(String type, String vipType) {
        if (mIView == null || mIModel == null) {
            return;
        }
        mRxManager.register(mIModel.getServiceInfoTwice(type, vipType).subscribe(new Consumer<WxPayBackBean>() {
            @Override
            public void accept(WxPayBackBean bean) throws Exception {
                if (mIView == null) {
                    return;
                }
                // Same partner-id rule as the first purchase: without it, nothing happens.
                if (bean != null && bean.getPartnerId() != null && !bean.getPartnerId().equals("")) {
                    new WXPayUtils.WXPayBuilder()
                            .setAppId("YOUR_WECHAT_APP_ID")
                            .setPartnerId(bean.getPartnerId())
                            .setPrepayId(bean.getPrepayId())
                            .setPackageValue(bean.getPackageX())
                            .setNonceStr(bean.getNonceStr())
                            .setTimeStamp(bean.getTimeStamp())
                            .setSign(bean.getSign())
                            .build()
                            .toWXPayNotSign();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (mIView == null) {
                    return;
                }
                mIView.showNetworkError("网络错误...");
            }
        }));
    }

    @Override
    public void toAliPay(String type, String vip_type) {
        if (mIView == null || mIModel == null) {
            return;
        }
        // The same type and vip type pair used for WeChat selects the Alipay first-purchase order.
        mRxManager.register(mIModel.getAliPayInfoFirst(type, vip_type).subscribe(new Consumer<AliPayOrderInfoBean>() {
            @Override
            public void accept(AliPayOrderInfoBean bean) throws Exception {
                if (mIView == null) {
                    return;
                }
                // The Alipay reply counts as successful only when its status is exactly "succ",
                // unlike the "success" the price query expects, and its api string is not empty.
                // Every other reply shows the network-error text.
                if (bean != null && bean.getStatus() != null && bean.getStatus().equals("succ")&&!bean.getApi().equals("")) {
                    // The api string goes to the view unchanged.
                    mIView.gotoAlipay(bean.getApi());
                }else{
                    mIView.showNetworkError("网络错误...");
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (mIView == null) {
                    return;
                }
                mIView.showNetworkError("网络错误...");
            }
        }));
    }

    @Override
    public void toAliPayTwice(String type, String vip_type) {
        if (mIView == null || mIModel == null) {
            return;
        }
        mRxManager.register(mIModel.getAliPayInfoTwice(type, vip_type).subscribe(new Consumer<AliPayOrderInfoBean>() {
            @Override
            public void accept(AliPayOrderInfoBean bean) throws Exception {
                if (mIView == null) {
                    return;
                }
                if (bean != null && bean.getStatus() != null && bean.getStatus().equals("succ")&&!bean.getApi().equals("")) {
                    mIView.gotoAlipayTwice(bean.getApi());
                }else{
                    mIView.showNetworkError("网络错误...");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (mIView == null) {
                    return;
                }
                mIView.showNetworkError("网络错误...");
            }
        }));
    }

    @Override
    public void toGetTwice() {
        if (mIView == null || mIModel == null) {
            return;
        }
        mRxManager.register(mIModel.getPrice().subscribe(new Consumer<PriceBean>() {
            @Override
            public void accept(PriceBean bean) throws Exception {
                if (mIView == null) {
                    return;
                }

                if (bean != null && bean.getStatus() != null && bean.getStatus().equals("success")) {
                    // The price comes nested in the code object as getGotoPrice.
                    mIView.setPrice(bean.getCode().getGotoPrice());
                }else {
                    // On a non-"success" status the fixed fallback "29.9" is set before the error
                    // is shown, so the price field is never left unset.
                    mIView.setPrice("29.9");
                    mIView.showNetworkError("网络错误...");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (mIView == null) {
                    return;
                }
                // Network or parsing failures use the same "29.9" fallback as a bad status, so
                // both failure paths look the same to the view.
                mIView.setPrice("29.9");
                mIView.showNetworkError("网络错误...");
            }
        }));
    }


}
