/*
 * Drives the personal page: logout, a points check before opening the who-likes-me page, picking a
 * photo behind a storage permission, and replacing the avatar. The avatar change is a chain.
 * subitMitHead gets an upload token, updateheadPicture posts the image with the OkHttp client,
 * toUpdateheadUrl sends the returned key to the model, updatePersonalInfo reloads the profile, and
 * setPersoalDatas redraws it and hides the wait dialog. Profile state is shared through the
 * MemoryData singleton and SpUtils preferences, which logout clears.
 */
package com.lantator.presenter.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lantator.R;
import com.lantator.api.Constant;
import com.lantator.application.GlobalApplication;
import com.lantator.contract.mine.MineFragmentContract;
import com.lantator.helper.RetrofitCreateHelper;
import com.lantator.helper.RxHelper;
import com.lantator.model.bean.ChangeInfoBean;
import com.lantator.model.bean.HeadTokenBean;
import com.lantator.model.bean.Headbean;
import com.lantator.model.bean.PersonalInfoBean;
import com.lantator.model.bean.QueryScoreBean;
import com.lantator.model.bean.UpDateheadViewBean;
import com.lantator.model.mine.MineFragmentModel;
import com.lantator.ui.activity.MainActivity;
import com.lantator.utils.MemoryData;
import com.lantator.utils.SpUtils;
import com.lantator.widgets.CommomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MineFragmentPresenter extends MineFragmentContract.MineFragmentPresenter {


    /**
     * Request code given to gotoSystemPhoto and matched in onActivityResult to pick up the chosen
     * image.
     */
    private static final int REQUEST_PHOTO = 101;
    /**
     * Only onRequestPermissionsResult checks this code; the RxPermissions path in btnPhotoClicked
     * does not use it.
     */
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;


    public static MineFragmentPresenter newInstance() {
        return new MineFragmentPresenter();
    }


    //上传头像照片到七牛云用的客户端
    private final OkHttpClient client = new OkHttpClient();


    /**
     * Only opens the popup; btnPhotoClicked and btnCancelClicked close it.
     */
    @Override
    public void changgeHeader() {
        mIView.showPopupView();
    }

    @Override
    public void btnIlinkeWho() {
    }

    @Override
    public void btnLoginout() {
        if (mIView == null || mIModel == null)
            return;
        mIModel.loginout();
        // Clears the cookie set and the saved uuid and password, so a later updatePersonalInfo
        // finds them empty and requests nothing.
        GlobalApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putStringSet("cookie", null).commit();
        SpUtils.putString(GlobalApplication.getContext(), "personalUuid", "");
        SpUtils.putString(GlobalApplication.getContext(), "personalPassword", "");
        SpUtils.putString(GlobalApplication.getContext(), "username", "");
        SpUtils.putString(GlobalApplication.getContext(), "headImageUrl", "");


        //清空个人信息，并退出环信账号
        MemoryData.getInstance().getPersonalInfoBean().setCode(null);
        // Every callback of the chat client logout calls loginOutJump: success, error and each
        // progress update.
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                mIView.loginOutJump();
            }

            @Override
            public void onProgress(int progress, String status) {
                mIView.loginOutJump();

            }

            @Override
            public void onError(int code, String message) {
                mIView.loginOutJump();
            }
        });

    }

    @Override
    public void btnWholikeI() {
        if (mIView == null || mIModel == null)
            return;

        // A "success" status shows the message and opens the who-likes-me page. Any other status
        // shows the message too, and if the bean carries a code the view is sent to recharge
        // points.
        mRxManager.register(mIModel.toQuerScore().subscribe(new Consumer<QueryScoreBean>() {
            @Override
            public void accept(QueryScoreBean bean) throws Exception {
                if (mIView == null)
                    return;
                if (bean != null && bean.getStatus().equals("success")) {
                    mIView.showNetworkError(bean.getMsg());
                    mIView.togotoWhoLikeMe();
                } else {
                    mIView.showNetworkError(bean.getMsg());
                    if (bean != null && bean.getCode() != null) {
//                        没有积分啦
                        mIView.toChargeScore();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (mIView == null)
                    return;

                mIView.showNetworkError("网络错误...");
            }
        }));
    }

    @Override
    public void btnVipcenter() {
    }

    @Override
    public void btnPhotoClicked() {
        // Without read permission, a dialog explains the need first. Only on confirm are read and
        // write storage requested together through RxPermissions, and the gallery opens only when
        // the stream reports true.
        if (ContextCompat.checkSelfPermission(mIView.getBindActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            CommomDialog dialog = new CommomDialog(mIView.getBindActivity(), R.style.dialog, "漫缘需要开启存储权限,以便上传您的头像照片。", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        // The cast requires the bound activity to be a MainActivity.
                        RxPermissions permission = new RxPermissions((MainActivity) mIView.getBindActivity());
                        permission.request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    mIView.gotoSystemPhoto(REQUEST_PHOTO);
                                }
                            }
                        });
                    }
                    // The dialog closes whether or not the user confirmed.
                    dialog.dismiss();
                }
            }).setNegativeButton("取消").setPositiveButton("开启").setTitle("提示");
            dialog.show();


        } else {
            mIView.gotoSystemPhoto(REQUEST_PHOTO);
        }

        // The popup is dismissed in both branches right away, before any permission dialog is
        // answered.
        if (mIView.popupIsShowing()) {
            mIView.dismissPopupView();
        }
    }


    @Override
    public void btnCancelClicked() {
        if (mIView.popupIsShowing()) {
            mIView.dismissPopupView();
        }
    }

    @Override
    public void btnPersonalInfo() {

    }


    @Override
    public void subitMitHead(final String imagepath) {
        if (mIView == null || mIModel == null)
            return;

        // This wait dialog stays up until a failure branch below or the final setPersoalDatas
        // hides it.
        mIView.showWaitDialog("照片正在上传中,请勿操作");


        mRxManager.register(mIModel.getHeadtoken().subscribe(new Consumer<HeadTokenBean>() {
            @Override
            public void accept(HeadTokenBean bean) throws Exception {
                if (mIView == null)
                    return;
                // Only a "success" status goes on; the token carried in code is passed with the
                // local path to the upload.
                if (bean != null && bean.getStatus() != null && bean.getStatus().equals("success")) {
                    updateheadPicture(bean.getCode(), imagepath);
                } else {
                    mIView.hideWaitDialog();
                    mIView.showNetworkError("" + bean.getMsg());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (mIView == null)
                    return;
                mIView.showNetworkError("网络错误...");
                mIView.hideWaitDialog();
            }
        }));
    }

    /**
     * Builds a multipart form holding the file as part "file" (filename head_image, typed
     * image/png) plus the token. It posts the form asynchronously to the upload host, whose URL
     * first passes through RetrofitCreateHelper.redirect.
     */
    private void updateheadPicture(String token, final String imagepath) {
        File file = new File(imagepath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", "head_image", fileBody)
                .addFormDataPart("token", token)
                .build();
        final Request request = new Request.Builder()
                .url(RetrofitCreateHelper.redirect(HttpUrl.get("https://up.qiniu.com")))
                .post(requestBody)
                .build();
        // enqueue returns at once; OkHttp runs these callbacks on its own worker thread, not the
        // caller's.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (mIView == null)
                    return;
                mIView.hideWaitDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (mIView == null)
                    return;
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    // Reading the body as a string also closes it; its code's fkey is the stored
                    // key of the uploaded image.
                    UpDateheadViewBean bean = gson.fromJson("" + response.body().string(), UpDateheadViewBean.class);
                    // On success the key becomes the avatar query parameter of the profile-update
                    // URL passed to the model.
                    if (bean.getStatus().equals("success")) {
//                        成功地上传
                        toUpdateheadUrl("https://app.sample-host.example/mine_info?avatar=" + bean.getCode().getFkey());
                    } else {
                        mIView.hideWaitDialog();
                        mIView.showNetworkError(bean.getMsg());
                    }
                } else {
                    // The body is never read on this non-2xx path, so the response is closed here
                    // to release the connection.
                    response.close();
                    mIView.hideWaitDialog();
                    mIView.showNetworkError("网络错误...");
                }
            }
        });
    }

    /**
     * Sends the full update URL through the model; on success the profile is reloaded so the new
     * avatar state is shown.
     */
    private void toUpdateheadUrl(String headurl) {
        mRxManager.register(mIModel.updateheadUrl(headurl).subscribe(new Consumer<ChangeInfoBean>() {
            @Override
            public void accept(ChangeInfoBean bean) throws Exception {
                if (mIView == null)
                    return;

                if (bean != null && bean.getStatus().equals("success")) {
                    updatePersonalInfo();
                } else {
                    mIView.hideWaitDialog();
                    mIView.showNetworkError(bean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (mIView == null)
                    return;
                mIView.showNetworkError("网络错误...");
                mIView.hideWaitDialog();
            }
        }));
    }

    /**
     * Reloads the profile only when both a saved uuid and a saved password are non-empty, but only
     * the uuid is sent. If either is missing, no request and no view call happen.
     */
    @Override
    public void updatePersonalInfo() {


//        修改完了照片,重新获取个人信息
        String uuidString = SpUtils.getString(GlobalApplication.getContext(), "personalUuid", "");
        String passWordString = SpUtils.getString(GlobalApplication.getContext(), "personalPassword", "");
        if (uuidString != null && !uuidString.equals("") && passWordString != null && !passWordString.equals("")) {
//            重新获取个人信息
            Observable<PersonalInfoBean> observable = RetrofitCreateHelper.createApi(Constant.class, "https://app.sample-host.example").getPersonalInfo(uuidString);
            // The API is built directly with RetrofitCreateHelper rather than through the model,
            // and this subscription is not registered with mRxManager.
            observable.compose(RxHelper.<PersonalInfoBean>rxSchedulerHelper()).subscribe(new Consumer<PersonalInfoBean>() {
                @Override
                public void accept(PersonalInfoBean bean) throws Exception {
                    // On success the cached profile's code is replaced, then setPersoalDatas
                    // redraws from it and hides the wait dialog.
                    if (bean.getStatus() != null && bean.getStatus().equals("success")) {
//                    更新数据
                        MemoryData.getInstance().getPersonalInfoBean().setCode(bean.getCode());
                        setPersoalDatas();
                    } else {
                        mIView.hideWaitDialog();
                        mIView.showNetworkError("" + bean.getMsg());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (mIView == null)
                        return;
                    mIView.hideWaitDialog();
                    mIView.showNetworkError("网络错误...");
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == READ_EXTERNAL_STORAGE_REQUEST_CODE) {
            // An empty grant array counts as denied; only the first grant result decides.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (mIView != null) {
                    mIView.gotoSystemPhoto(REQUEST_PHOTO);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picked image's Uri goes to the head-setting screen; a cancelled pick does nothing.
        if (requestCode == REQUEST_PHOTO && resultCode == Activity.RESULT_OK) {
            mIView.gotoHeadSettingActivity(data.getData());
        }
    }


    @Override
    protected MineFragmentContract.IMineFragmentModel getModel() {
        return MineFragmentModel.newInstance();
    }

    @Override
    public void onStart() {
        if (mIView == null || mIModel == null)
            return;
        // Redraws from the cached profile each time the presenter starts, with no network request.
        setPersoalDatas();
    }

    /**
     * Everything comes from MemoryData's cached profile. With no profile or no code, nothing is
     * drawn and the wait dialog is left as it is.
     */
    @Override
    public void setPersoalDatas() {

//        头像设置
        if (MemoryData.getInstance().getPersonalInfoBean() != null && MemoryData.getInstance().getPersonalInfoBean().getCode() != null) {
            // A null avatarStatus or the text "true" clears the header text and image. Any other
            // value is turned back into JSON with Gson and parsed as a Headbean. For example,
            // "waiting" shows the under-review notice with the avatar, "failed" shows the bean's
            // msg, and "successful" shows the avatar alone.
            if (MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatarStatus() != null && !("" + MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatarStatus()).equals("true")) {


                // A parse failure, or a Headbean whose status is null, is swallowed and leaves the
                // header untouched.
                try {
                    Gson gson = new Gson();
                    Headbean headbean = gson.fromJson(gson.toJson(MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatarStatus()), Headbean.class);
                    if (headbean.getStatus().equals("successful")) {
                        mIView.showHeadUrl("", "" + headbean.getAvatar());
                    } else if (headbean.getStatus().equals("waiting")) {
                        mIView.showHeadUrl("审核中,请先看其他人资料", "" + headbean.getAvatar());
                    } else if (headbean.getStatus().equals("failed")) {
                        mIView.showHeadUrl("" + headbean.getMsg(), "" + headbean.getAvatar());
                    }

                } catch (Exception e) {

                }

            } else {
                mIView.showHeadUrl("", "");
            }
//头像数据不为空时保存用户名和头像地址
            if (MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatar() != null && !("" + MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatar()).equals("")) {
                // Only saved when an avatar key exists: the nickname, and a CDN URL made of the
                // host prefix, the key and the -avatar_100 suffix.
                SpUtils.putString(GlobalApplication.getContext(), "username", "" + MemoryData.getInstance().getPersonalInfoBean().getCode().getNickname());
                SpUtils.putString(GlobalApplication.getContext(), "headImageUrl", "http://cdn.sample-host.example/" + MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatar() + "-avatar_100");
            }

//            是否是vip
            if (MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip() != null) {
                // Only "Yes" and "No" change the VIP badge; any other value leaves it unchanged.
                if (MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip().equals("Yes")) {
                    mIView.isShowVip(true);
                } else if (MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip().equals("No")) {
                    mIView.isShowVip(false);
                }
            }

            // Arguments in order: nickname, id, likes received in total, likes received today,
            // likes given in total. A null nickname or an id of 0 shows as empty, and zero counts
            // show as "0".
            mIView.setNameIDNumber(MemoryData.getInstance().getPersonalInfoBean().getCode().getNickname() == null ? "" : MemoryData.getInstance().getPersonalInfoBean().getCode().getNickname(),
                    MemoryData.getInstance().getPersonalInfoBean().getCode().getId() == 0 ? "" : "" + MemoryData.getInstance().getPersonalInfoBean().getCode().getId(),
                    MemoryData.getInstance().getPersonalInfoBean().getCode().getLikeITotal() == 0 ? "0" : "" + MemoryData.getInstance().getPersonalInfoBean().getCode().getLikeITotal(),
                    MemoryData.getInstance().getPersonalInfoBean().getCode().getLikeITotalDay() == 0 ? "0" : "" + MemoryData.getInstance().getPersonalInfoBean().getCode().getLikeITotalDay(),
                    MemoryData.getInstance().getPersonalInfoBean().getCode().getiLikeTotal() == 0 ? "0" : "" + MemoryData.getInstance().getPersonalInfoBean().getCode().getiLikeTotal());

            mIView.hideWaitDialog();

        }

    }
}
