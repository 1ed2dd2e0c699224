/*
 * Handles identity certification for the current user. The camera and gallery buttons check
 * storage permissions, ask for them if missing, and otherwise open the camera or gallery;
 * onRequestPermissionsResult resumes the same action once access is granted. onActivityResult then
 * passes the picked or captured image to the view, and later receives the UCrop result.
 * subitMitCard uploads the card photo with its own OkHttp client, while getCardStatus and
 * subitMitCardName go through the model and RxJava. tempFile is the state shared between
 * btnCameraClicked, the permission callback and the camera result.
 */
package com.lantator.presenter.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.google.gson.Gson;
import com.lantator.contract.mine.CertificationContract;
import com.lantator.model.bean.CardCerBean;
import com.lantator.model.bean.CardNameBean;
import com.lantator.model.bean.IdCardBean;
import com.lantator.model.mine.CertifitionModel;
import com.lantator.utils.FileUtils;
import com.lantator.utils.MD5Utils;
import com.yalantis.ucrop.UCrop;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CertificationPresenter extends CertificationContract.CertificationPresenter {

    /**
     * Target file for the camera shot; it is created before the permission check so the grant
     * callback and the camera result can reuse the same path.
     */
    private File tempFile;
    private static final int REQUEST_CAMERA = 100;  //不仅仅标识当前的requestCode，在进入下一个Activity时，也作为下一个Activity回传的requestCode
    private static final int REQUEST_PHOTO = 101;   //不仅仅标识当前的requestCode，在进入下一个Activity时，也作为下一个Activity回传的requestCode
    /**
     * Taken from UCrop so the crop screen's result is matched in the same onActivityResult switch
     * as the camera and gallery codes.
     */
    private static final int REQUEST_CROP = UCrop.REQUEST_CROP;
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103; //请求SD卡读取的权限
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104; //存储sd卡文件的权限

    /**
     * One client serves every upload from this presenter instead of a new client per call.
     */
    private final OkHttpClient client = new OkHttpClient();


    public static CertificationPresenter newInstance() {
        return new CertificationPresenter();
    }

    @Override
    protected CertificationContract.ICertificationModel getModel() {
        return CertifitionModel.newInstance();
    }

    @Override
    public void onStart() {
        if (mIModel != null && mIView == null) {

        }
    }

    @Override
    public void btnCameraClicked() {
        //创建文件对象用来存放拍照完成后的图片

        tempFile = new File(FileUtils.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), MD5Utils.getMD5("zhilian_head_image") + System.currentTimeMillis() + ".jpg");

        //先去判断有没有储存图片的权限
        if (ContextCompat.checkSelfPermission(mIView.getThisActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Asking for permission does not open the camera; the camera opens later in
            // onRequestPermissionsResult if the user grants it.
            ActivityCompat.requestPermissions((Activity) mIView.getThisActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            mIView.gotoSystemCamera(tempFile, REQUEST_CAMERA);
        }
        // The popup closes in both branches, whether the camera opens now or waits for the
        // permission answer.
        mIView.dissmissPopwindow();

    }

    @Override
    public void btnPhotoClicked() {
        //去判断有无本地存储的权限
        if (ContextCompat.checkSelfPermission(mIView.getThisActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Tagged with READ_EXTERNAL_STORAGE_REQUEST_CODE so onRequestPermissionsResult knows
            // to open the gallery afterwards.
            ActivityCompat.requestPermissions((Activity) mIView.getThisActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            mIView.gotoSystemPhoto(REQUEST_PHOTO);
        }
        mIView.dissmissPopwindow();

    }

    @Override
    public void subitMitCard(String filePath, final String name) {


        if (mIView == null || mIModel == null) {
            return;
        }
        // The dialog opens before the request is built, and both OkHttp callbacks close it.
        mIView.showWaitDialog("身份证上传中...");
        File file = new File(filePath);

        // The part is always labelled image/png with the file name "card_image", whatever the file
        // at filePath contains; the name argument is sent as the "uid" field.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image", "card_image", fileBody)
                .addFormDataPart("uid", name)
                .build();

        Request request = new Request.Builder()
                .url("https://app.service.example/upidcard")
                .post(requestBody)
                .build();

        // enqueue sends the request asynchronously, and onFailure only closes the dialog without
        // showing a message.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (mIView == null) {
                    return;
                }
                mIView.hideWaitDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (mIView == null) {
                    // With no view to report to, the response is closed without reading it; on the
                    // normal path, reading the body with string() consumes it.
                    response.close();
                    return;
                }
                mIView.hideWaitDialog();

                String str = "" + response.body().string();

                Gson gson = new Gson();
                // A non-2xx response skips parsing and leaves the bean null, which the branch
                // below reports as a network error.
                CardCerBean cardCerBean = response.isSuccessful() ? gson.fromJson(str, CardCerBean.class) : null;

                // An error status, an empty body or a missing status shows the network error.
                // "success" needs a non-null code to show a name, "fail" shows the server message,
                // and any other status changes nothing after the dialog closes.
                if (cardCerBean == null || cardCerBean.getStatus() == null) {
                    mIView.showNetworkError("网络错误...");
                } else if (cardCerBean.getStatus().equals("success")) {

                    //身份id类
                    if (cardCerBean.getCode() != null) {

                        Gson gcard = new Gson();
                        // getCode() is written back to JSON and parsed as CardNameBean, which
                        // turns whatever object Gson built for the code field into a typed bean
                        // with getName().
                        CardNameBean cardNameBean = gcard.fromJson(gcard.toJson(cardCerBean.getCode()), CardNameBean.class);

                        mIView.showFailOrSuccess("success", cardNameBean.getName());
                    }

                } else if (cardCerBean.getStatus().equals("fail")) {

                    mIView.showDialogMessage("" + cardCerBean.getMsg());

                }


            }
        });

    }

    @Override
    public void getCardStatus() {

        if (mIView == null || mIModel == null) {
            return;
        }
        mIView.showWaitDialog("请稍等...");
        // getCardStatus asks the model for the current certification state; "success" shows the
        // name from the code field, "default" shows the uncertified state, and "fail" shows
        // failure plus the server message.
        mRxManager.register(mIModel.getCardStatus().subscribe(new Consumer<CardCerBean>() {
            @Override
            public void accept(CardCerBean cardCerBean) throws Exception {
                if (mIView == null) {
                    return;
                }

                if (cardCerBean == null || cardCerBean.getStatus() == null) {
                    mIView.hideWaitDialog();
                    mIView.showNetworkError("" + cardCerBean.getMsg());
                } else {

                    if (cardCerBean.getStatus().equals("success")) {

                        //身份id类

                        Gson gson = new Gson();
                        // getCode() is converted the same way as after the upload, but here it is
                        // not checked for null first.
                        CardNameBean cards = gson.fromJson(gson.toJson(cardCerBean.getCode()), CardNameBean.class);

                        mIView.showFailOrSuccess("success", cards.getName());
                    } else if (cardCerBean.getStatus().equals("default")) {

                        mIView.showDefault("default");
                    } else if (cardCerBean.getStatus().equals("fail")) {

                        mIView.showFailOrSuccess("fail", "");
                        mIView.showDialogMessage("" + cardCerBean.getMsg());

                    }
                    // The dialog closes after any non-null status, including one that matches none
                    // of the three branches and changes nothing else.
                    mIView.hideWaitDialog();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (mIView == null) {
                    return;
                }

                mIView.showNetworkError("网络错误...");
                mIView.hideWaitDialog();
            }
        }));

    }

    /**
     * 权限请求的回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each request asks for one permission, so only grantResults[0] is read; a denial or an
        // empty array leaves the user on the current screen.
        if (requestCode == READ_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (mIView != null) {
                    mIView.gotoSystemPhoto(REQUEST_PHOTO);
                }
            }

        } else if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (mIView != null) {
                    // This resumes the camera with the tempFile built in btnCameraClicked before
                    // the permission prompt.
                    mIView.gotoSystemCamera(tempFile, REQUEST_CAMERA);
                }
            }

        }

    }


    /**
     * 回调，在这里一般是不管哪个Activity的回传，都要进行处理
     * 判断从哪个Activity回来，并判断回传来的数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera and gallery results both go to gotoHeadSettingsActivity, and the crop result
        // comes back under REQUEST_CROP; any other code is ignored.
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    if (tempFile == null) {
                        // If tempFile is null here, a new path with the same naming pattern is
                        // built, so the view still receives a file Uri.
                        tempFile = new File(FileUtils.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/")
                                , MD5Utils.getMD5("zhilian_head_image") + System.currentTimeMillis() + ".jpg");
                    }
                    mIView.gotoHeadSettingsActivity(Uri.fromFile(tempFile));

                }
                break;
            case REQUEST_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    // The gallery result carries the picked image as the Intent's data Uri.
                    mIView.gotoHeadSettingsActivity(data.getData());
                }
                break;
            case REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    // UCrop reads the cropped image's Uri out of the result Intent.
                    final Uri resultUri = UCrop.getOutput(data);
                    mIView.setCropImage(resultUri);

                }
                break;
        }
    }

    @Override
    public void subitMitCardName(String name, String cardID) {
        if (mIView == null || mIModel == null) {
            return;
        }
        mIView.showWaitDialog("请稍等...");
        // subitMitCardName sends the typed name and card number; it follows getCardStatus's
        // branches, except that "success" passes an empty name to the view.
        mRxManager.register(mIModel.getCardNameStatus(name, cardID).subscribe(new Consumer<IdCardBean>() {
            @Override
            public void accept(IdCardBean idCardBean) throws Exception {
                if (mIView == null) {
                    return;
                }

                if (idCardBean == null || idCardBean.getStatus() == null) {
                    mIView.hideWaitDialog();
                    mIView.showNetworkError("" + idCardBean.getMsg());
                } else {
                    if (idCardBean.getStatus().equals("success")) {

                        //身份id类

                        mIView.showFailOrSuccess("success", "");
                    } else if (idCardBean.getStatus().equals("default")) {

                        mIView.showDefault("default");
                    } else if (idCardBean.getStatus().equals("fail")) {

                        mIView.showFailOrSuccess("fail", "");
                        mIView.showDialogMessage("" + idCardBean.getMsg());

                    }
                    // As in getCardStatus, the dialog closes after every non-null status,
                    // whichever branch ran.
                    mIView.hideWaitDialog();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (mIView == null) {
                    return;
                }

                mIView.showNetworkError("网络错误...");
                mIView.hideWaitDialog();
            }
        }));

    }
}
