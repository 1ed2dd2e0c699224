/*
 * Declares the contract for a fragment-hosted account screen that covers changing the head image,
 * querying the score, logging out and opening other pages. MineFragmentPresenter is typed on
 * IMineFragmentModel and IMineFragmentView. It declares onActivityResult and
 * onRequestPermissionsResult, which the host has to forward. The model returns each request as an
 * RxJava Observable: a head token, a head URL update, a score query and logout.
 */
package com.lantator.contract.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.lantator.base.BasePresenter;
import com.lantator.base.IBaseFragment;
import com.lantator.base.IBaseModel;
import com.lantator.model.bean.ChangeInfoBean;
import com.lantator.model.bean.HeadTokenBean;
import com.lantator.model.bean.LoginoutBean;
import com.lantator.model.bean.QueryScoreBean;

import io.reactivex.Observable;

public interface MineFragmentContract {

    interface IMineFragmentView extends IBaseFragment {
        void showNetworkError(String error);

        void dismissPopupView();

        void gotoSystemPhoto(int requestCodePhoto);

        /**
         * initPopupView, showPopupView, dismissPopupView and popupIsShowing let the presenter
         * drive the popup only through the view, with popupIsShowing reporting its current state
         * as a boolean.
         */
        void initPopupView();

        void showPopupView();

        boolean popupIsShowing();

        void gotoHeadSettingActivity(Uri uri);

        void showHeadUrl(String errorStatus, String headUrl);

        void isShowVip(Boolean isVip);

        /**
         * Takes five strings: a name, an id and three counters that are already converted to text.
         */
        void setNameIDNumber(String name, String id, String likeMeTotal, String likeMeToday, String iLikeTotal);

        void togotoWhoLikeMe();

        void toChargeScore();

        void loginOutJump();

        void showHead(Bitmap bitmap);

    }

    interface IMineFragmentModel extends IBaseModel {
        Observable<HeadTokenBean> getHeadtoken();

        Observable<ChangeInfoBean> updateheadUrl(String headUrl);

        Observable<QueryScoreBean> toQuerScore();

        Observable<LoginoutBean> loginout();
    }

    abstract class MineFragmentPresenter extends BasePresenter<IMineFragmentModel, IMineFragmentView> {

        public abstract void changgeHeader();

        public abstract void btnPhotoClicked();

        public abstract void btnCancelClicked();

        public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

        public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

        public abstract void subitMitHead(String imgUrl);

        public abstract void updatePersonalInfo();

        public abstract void btnVipcenter();

        public abstract void setPersoalDatas();

        public abstract void btnWholikeI();

        public abstract void btnIlinkeWho();

        public abstract void btnLoginout();

        public abstract void btnPersonalInfo();

    }
}
