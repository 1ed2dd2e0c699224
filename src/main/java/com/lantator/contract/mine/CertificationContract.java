/*
 * Declares the contract for an activity-hosted screen that reads a card status, submits card data
 * and picks an image from the camera or the photo gallery. CertificationPresenter is typed on
 * ICertificationModel and ICertificationView through BasePresenter. It also declares
 * onActivityResult and onRequestPermissionsResult, so the hosting activity has to forward those
 * callbacks for the presenter to see them.
 */
package com.lantator.contract.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lantator.base.BasePresenter;
import com.lantator.base.IBaseActivity;
import com.lantator.base.IBaseModel;
import com.lantator.model.bean.CardCerBean;
import com.lantator.model.bean.IdCardBean;

import io.reactivex.Observable;

import java.io.File;

public interface CertificationContract {
    interface ICertificationView extends IBaseActivity {

        void showNetworkError(String error);

        void showDefault(String status);

        void showDialogMessage(String msg);

        void showFailOrSuccess(String status, String name);

        /**
         * Unlike gotoSystemPhoto, the camera variant also receives a File besides its request
         * code.
         */
        void gotoSystemCamera(File image, int requestCodeCamera);
        void gotoSystemPhoto(int requestCodePhoto);

        void setCropImage(Uri imageUri);

        void gotoHeadSettingsActivity(Uri imageuri);

        void dissmissPopwindow();

        /**
         * Gives the presenter a Context without depending on the concrete activity class.
         */
        Context getThisActivity();

        void finishPage();

    }

    interface ICertificationModel extends IBaseModel {
        Observable<CardCerBean> getCardStatus();

        Observable<IdCardBean> getCardNameStatus(String name, String cardNo);
    }

    abstract class CertificationPresenter extends BasePresenter<ICertificationModel, ICertificationView> {

        public abstract void getCardStatus();

        /**
         * subitMitCard sends a file path with a name, while subitMitCardName sends a name and card
         * number; only the latter has a model method with matching parameters, getCardNameStatus.
         */
        public abstract void subitMitCard(String filePath, String name);

        public abstract void subitMitCardName(String name, String cardNo);

        public abstract void btnCameraClicked();

        public abstract void btnPhotoClicked();

        public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

        public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);


    }
}
