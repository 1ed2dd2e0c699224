/*
 * Loads a person's profile by id or by uuid, toggles a like, buys a VIP for another user through
 * WeChat Pay and queries a score. Each implemented action returns early if the view or model is
 * missing, subscribes to the matching model observable and registers that subscription with
 * mRxManager. Its success callback rechecks the view, then sends a "success" status to the
 * matching view method and any other status to showNetworkError with the server message. Its error
 * callback shows a fixed network-error text. The model comes from getModel, which builds a new
 * PersonalShowModel.
 */
package com.lantator.presenter.mine;

import com.lantator.contract.mine.PersonalShowContract;
import com.lantator.model.bean.LikeOrDislikeBean;
import com.lantator.model.bean.PersonalInfoBean;
import com.lantator.model.bean.QueryScoreBean;
import com.lantator.model.bean.WxPayBackBean;
import com.lantator.model.mine.PersonalShowModel;
import com.lantator.utils.WXPayUtils;

import io.reactivex.functions.Consumer;

public class PersonalShowPresenter extends PersonalShowContract.PersonalShowPresenter {

    /**
     * Builds a new presenter on every call, so no instance is shared between callers.
     */
    public static PersonalShowPresenter newInstance() {
        return new PersonalShowPresenter();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void toGetInfo(String id) {
        // With no view or no model, no request is made and nothing is subscribed.
        if (mIView == null || mIModel == null) {
            return;
        }
        mRxManager.register(mIModel.getSomeoneInfo(id).subscribe(new Consumer<PersonalInfoBean>() {
            @Override
            public void accept(PersonalInfoBean bean) throws Exception {
                // The result arrives asynchronously, so the view is checked again because it may
                // have become null after the request started.
                if (mIView == null) {
                    return;
                }
                // Only the exact status string "success" counts, and the whole profile in getCode
                // is handed to showPageInfo.
                if (bean != null && bean.getStatus().equals("success")) {
                    mIView.showPageInfo(bean.getCode());
                } else {
                    mIView.showNetworkError(bean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (mIView == null) {
                    return;
                }
                // Transport or parsing failures end up here rather than in the else branch above,
                // so they show a fixed message instead of the server's text.
                mIView.showNetworkError("网络错误...");
            }
        }));
    }

    @Override
    public void toGetInfoForUuid(String id) {
        if (mIView == null || mIModel == null) {
            return;
        }
        mRxManager.register(mIModel.getSomeoneInfoForUuid(id).subscribe(new Consumer<PersonalInfoBean>() {
            @Override
            public void accept(PersonalInfoBean bean) throws Exception {
                if (mIView == null) {
                    return;
                }
                if (bean != null && bean.getStatus().equals("success")) {
                    mIView.showPageInfo(bean.getCode());
                    // An id of 0 is treated as no id. Only a nonzero id reaches toSetOtherId,
                    // turned into text by joining it to an empty string, so 42 becomes "42".
                    if(bean.getCode().getId()!=0){
                        mIView.toSetOtherId(""+bean.getCode().getId());
                    }
                } else {
                    mIView.showNetworkError(bean.getMsg());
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
    public void toLikeOrCancle(String id) {
        if (mIView == null || mIModel == null) {
            return;
        }
        mRxManager.register(mIModel.likeOrCancle(id).subscribe(new Consumer<LikeOrDislikeBean>() {
            @Override
            public void accept(LikeOrDislikeBean bean) throws Exception {
                if (mIView == null) {
                    return;
                }
                if (bean != null && bean.getStatus().equals("success")) {
                    // The returned code is joined to an empty string, so the like state reaches
                    // showIslike as text, for example 1 becomes "1".
                    mIView.showIslike(bean.getCode()+"");
                } else {
                    mIView.showNetworkError(bean.getMsg());
                }
            }
        },new Consumer<Throwable>(){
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
    public void toRechargeVip(String id) {

    }

    @Override
    public void toChargeForOther(String vipType, String showId) {
        if (mIView == null || mIModel == null) {
            return;
        }
        mRxManager.register(mIModel.toChargeForOther(vipType, showId).subscribe(new Consumer<WxPayBackBean>() {
            @Override
            public void accept(WxPayBackBean bean) throws Exception {
                if (mIView == null) {
                    return;
                }
                // Payment starts only when the reply carries a non-null, non-empty partner id.
                // Otherwise the callback ends silently, with no message to the view.
                if (bean != null && bean.getPartnerId() != null && !bean.getPartnerId().equals("")) {
                    // The server's prepay fields, including its sign, are copied one to one into
                    // the payment builder, and the built request is launched with toWXPayNotSign.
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
    public void toQuerScore() {
        if (mIView == null || mIModel == null) {
            return;
        }
        mRxManager.register(mIModel.toQuerScore().subscribe(new Consumer<QueryScoreBean>() {
            @Override
            public void accept(QueryScoreBean bean) throws Exception {
                if (mIView == null) {
                    return;
                }
                // On success the server message is still shown through showNetworkError before the
                // score bean is passed to toQueryScore.
                if (bean != null && bean.getStatus().equals("success")) {
                    mIView.showNetworkError(bean.getMsg());
                    mIView.toQueryScore(bean);
                } else {
                    mIView.showNetworkError(bean.getMsg());
                    // A failed status that still carries a code also sends the view to
                    // toChargeScore. A failure without a code only shows the message.
                    if(bean!=null&&bean.getCode()!=null){
                        mIView.toChargeScore();
                    }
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
    protected PersonalShowContract.IPersonalShowModel getModel() {
        // Each call returns a new model from PersonalShowModel's factory.
        return PersonalShowModel.newInstance();
    }
}
