/*
 * Declares the contract for an activity that shows another user's profile, with liking, score
 * query and payment for that user. PersonalShowPresenter is typed on IPersonalShowModel and
 * IPersonalShowView. The profile can be loaded either by thirdId or by platformUuid, and both
 * model calls yield a PersonalInfoBean.
 */
package com.lantator.contract.mine;

import com.lantator.base.BasePresenter;
import com.lantator.base.IBaseActivity;
import com.lantator.base.IBaseModel;
import com.lantator.model.bean.LikeOrDislikeBean;
import com.lantator.model.bean.PersonalInfoBean;
import com.lantator.model.bean.QueryScoreBean;
import com.lantator.model.bean.WxPayBackBean;

import io.reactivex.Observable;

public interface PersonalShowContract {

    interface IPersonalShowView extends IBaseActivity {

        void showNetworkError(String error);

        void showPageInfo(PersonalInfoBean.CodeBean codeBean);

        void showIslike(String isLike);

        void toChargeScore();

        void toQueryScore(QueryScoreBean queryScoreBean);

        void toSetOtherId(String userId);
    }

    interface IPersonalShowModel extends IBaseModel {
        Observable<PersonalInfoBean> getSomeoneInfo(String thirdId);

        Observable<PersonalInfoBean> getSomeoneInfoForUuid(String platformUuid);

        Observable<LikeOrDislikeBean> likeOrCancle(String likeUserId);

        Observable<QueryScoreBean> toQuerScore();

        Observable<WxPayBackBean> toChargeForOther(String thirdId, String money);
    }

    abstract class PersonalShowPresenter extends BasePresenter<IPersonalShowModel, IPersonalShowView> {

        public abstract void toGetInfo(String thirdId);

        public abstract void toGetInfoForUuid(String platformUuid);

        public abstract void toLikeOrCancle(String likeId);

        /**
         * toRechargeVip takes only a payType and has no same-named model method in this contract.
         */
        public abstract void toRechargeVip(String payType);

        public abstract void toQuerScore();

        public abstract void toChargeForOther(String thirdId, String wxPayType);

    }
}
