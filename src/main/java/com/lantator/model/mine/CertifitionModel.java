/*
 * Queries certification status in two ways. getCardStatus takes no arguments, and
 * getCardNameStatus submits a name and a code. Each call gets a Constant client from
 * RetrofitCreateHelper and composes RxHelper.rxSchedulerHelper() onto the endpoint's Observable.
 */
package com.lantator.model.mine;

import com.lantator.api.Constant;
import com.lantator.base.BaseModel;
import com.lantator.contract.mine.CertificationContract;
import com.lantator.helper.RetrofitCreateHelper;
import com.lantator.helper.RxHelper;
import com.lantator.model.bean.CardCerBean;
import com.lantator.model.bean.IdCardBean;

import io.reactivex.Observable;

public class CertifitionModel extends BaseModel implements CertificationContract.ICertificationModel {

  public static CertifitionModel newInstance(){
      return new CertifitionModel();
  }

    @Override
    public Observable<CardCerBean> getCardStatus() {
        return RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example")
                .getCardStatus()
                .compose(RxHelper.rxSchedulerHelper());
    }

    /**
     * name and code are forwarded in that order, with no validation in this class.
     */
    @Override
    public Observable<IdCardBean> getCardNameStatus(String name, String code) {
        return RetrofitCreateHelper.createApi(Constant.class, "https://api.app.example")
                .getCardNameStatus(name,code)
                .compose(RxHelper.rxSchedulerHelper());
    }

}
