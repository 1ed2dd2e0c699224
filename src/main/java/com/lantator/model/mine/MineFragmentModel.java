/*
 * Serves the mine screen with four independent calls: logging out, fetching a head token, saving
 * updated profile data, and querying a score. Each gets a Constant client for one base address
 * from RetrofitCreateHelper and composes RxHelper.rxSchedulerHelper(). The class itself declares
 * no fields, so the calls can run in any order.
 */
package com.lantator.model.mine;

import com.lantator.api.Constant;
import com.lantator.base.BaseModel;
import com.lantator.contract.mine.MineFragmentContract;
import com.lantator.helper.RetrofitCreateHelper;
import com.lantator.helper.RxHelper;
import com.lantator.model.bean.ChangeInfoBean;
import com.lantator.model.bean.HeadTokenBean;
import com.lantator.model.bean.LoginoutBean;
import com.lantator.model.bean.QueryScoreBean;

import io.reactivex.Observable;

public class MineFragmentModel extends BaseModel implements MineFragmentContract.IMineFragmentModel {

    public static MineFragmentModel newInstance() {
        return new MineFragmentModel();
    }

    @Override
    public Observable<LoginoutBean> loginout() {
        return RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example")
                .loginOut()
                .compose(RxHelper.rxSchedulerHelper());
    }

    @Override
    public Observable<HeadTokenBean> getHeadtoken() {
        return RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example")
                .getHeadToken()
                .compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * data goes to updatePersonalInfo, the same endpoint PersonalInfoModel.updatePersoalInfo uses,
     * so both callers must build the same format.
     */
    @Override
    public Observable<ChangeInfoBean> updateheadUrl(String data) {
        return RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example")
                .updatePersonalInfo(data)
                .compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * Always passes the fixed argument "like" to toQueryScore, whereas
     * PersonalShowModel.toQuerScore passes "wechat".
     */
    @Override
    public Observable<QueryScoreBean> toQuerScore() {
        return RetrofitCreateHelper.createApi(Constant.class,"https://api.app.example")
                .toQueryScore("like")
                .compose(RxHelper.rxSchedulerHelper());
    }
}
