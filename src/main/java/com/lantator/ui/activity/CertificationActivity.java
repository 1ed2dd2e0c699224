/*
 * Identity verification screen. The user enters a name and an ID number, picks a card photo from
 * the camera or the gallery, crops it, and submits. The activity forwards clicks, activity results
 * and permission results to a CertificationContract presenter. It implements the view callbacks
 * the presenter can use: launch the camera or gallery, start a UCrop crop, show the cropped image,
 * dismiss the picker, report errors and switch between the unverified form and the verified panel.
 * It registers with RxBus in initView and unregisters in onDestroy.
 */
package com.lantator.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantator.R;
import com.lantator.base.BasePresenter;
import com.lantator.base.activity.BaseMVPCompatActivity;
import com.lantator.contract.mine.CertificationContract;
import com.lantator.presenter.mine.CertificationPresenter;
import com.lantator.rxbus.RxBus;
import com.lantator.utils.AppUtils;
import com.lantator.utils.FileUtils;
import com.lantator.utils.ToastUtils;
import com.lantator.widgets.PersonalCardWindow;
import com.lantator.widgets.PersonalPopupsWindow;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class CertificationActivity extends BaseMVPCompatActivity<CertificationContract.CertificationPresenter>
        implements CertificationContract.ICertificationView {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.screen_titlebar_ll)
    LinearLayout screenTitlebarLl;
    @BindView(R.id.title_bars)
    LinearLayout titleBars;
    @BindView(R.id.certification_img)
    ImageView certificationImg;
    @BindView(R.id.submit_card)
    Button submitCard;
    @BindView(R.id.isno_certification)
    LinearLayout isnoCertification;
    @BindView(R.id.isyes_certification)
    LinearLayout isyesCertification;
    @BindView(R.id.success_name)
    TextView successName;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_cardid)
    EditText edtCardid;
    /**
     * Created in setPop. This popup offers camera, gallery and cancel.
     */
    PersonalPopupsWindow personalPopupsWindow;
    /**
     * Shows the error text passed to showDialogMessage.
     */
    PersonalCardWindow personalCardWindow;
    /**
     * Empty until setCropImage runs. It then holds the resolved file path of the last cropped
     * image, stored even when the bitmap could not be decoded.
     */
    private String cardsImagePath = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Adds a top margin equal to the status bar height so the title bar starts below the
        // status bar.
        AppUtils.setMargins(screenTitlebarLl, 0, AppUtils.getStatusBarHeight(), 0, 0);
        // Paired with unRegister in onDestroy; removing either breaks the pairing.
        RxBus.get().register(this);
        setTitleText();
        // Both popups are created here, and onViewClicked, dissmissPopwindow and showDialogMessage
        // dereference them.
        setPop();
        mPresenter.getCardStatus();
    }

    private void setPop() {
        personalPopupsWindow = new PersonalPopupsWindow(this);
        // Camera and photo choices only notify the presenter and leave the popup open.
        // dissmissPopwindow is the view method that closes it.
        personalPopupsWindow.setOnItemClickListener(new PersonalPopupsWindow.OnItemClickListener() {
            @Override
            public void onCaremaClicked() {
                mPresenter.btnCameraClicked();
            }

            @Override
            public void onPhotoClicked() {
                mPresenter.btnPhotoClicked();
            }

            @Override
            public void onCancelClicked() {
                personalPopupsWindow.dismiss();
            }
        });
        personalCardWindow = new PersonalCardWindow(this);
    }


    private void setTitleText() {
        titleContent.setText("实名认证");
    }


    @OnClick({R.id.back_image, R.id.certification_img, R.id.submit_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.certification_img:
                // A freshly inflated fragment_mine view is passed as the parent argument to
                // showAtLocation. The popup is positioned by bottom-left gravity with zero
                // offsets.
                View bridgeView = LayoutInflater.from(this).inflate(R.layout.fragment_mine, null);
                personalPopupsWindow.showAtLocation(bridgeView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
                break;
            case R.id.submit_card:

                // The empty checks use the trimmed text, which is also what the presenter gets.
                if (edtName.getText().toString().trim().length() == 0) {
                    ToastUtils.showToast("请输入姓名");
                    return;
                }

                if (edtCardid.getText().toString().trim().length() == 0) {
                    ToastUtils.showToast("请输入身份证");
                    return;
                }

                // Both values are sent trimmed, e.g. "  abc " arrives as "abc".
                mPresenter.subitMitCardName(edtName.getText().toString().trim(), edtCardid.getText().toString().trim());
                break;
        }
    }



    @Override
    public BasePresenter initPresenter() {
        // Each call builds a new presenter instance.
        return CertificationPresenter.newInstance();
    }

    /**
     * Every result goes to the presenter, including the crop result with request code
     * UCrop.REQUEST_CROP.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go to the superclass first, then to the presenter.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void dissmissPopwindow() {
        // Dismisses only when showing, so a call while the popup is closed does nothing.
        if (personalPopupsWindow.isShowing()) {
            personalPopupsWindow.dismiss();
        }
    }

    @Override
    public void showNetworkError(String msg) {
        ToastUtils.showToast(msg);
    }


    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void gotoSystemPhoto(int type) {
        // The chooser's result comes back with type as its request code, and onActivityResult
        // passes that code on to the presenter.
        startActivityForResult(Intent.createChooser(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "请选择身份证"), type);
    }

    @Override
    public void gotoSystemCamera(File file, int type) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //兼容处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        // As with the gallery, type becomes the request code of the camera result.
        startActivityForResult(intent, type);
    }


    @Override
    public void gotoHeadSettingsActivity(Uri uri) {
        // A null source URI starts no crop.
        if (uri == null) {
            return;
        }
        // Every crop writes to the same cache file, so each result overwrites the previous one.
        Uri mDestinationUri = Uri.fromFile(new File(getCacheDir(), "mCropImage.png"));
        UCrop uCrop = UCrop.of(uri, mDestinationUri).withAspectRatio(16, 10).withMaxResultSize(1932, 1200);
        // UCrop.REQUEST_CROP is the request code the crop result comes back with. The presenter's
        // onActivityResult must handle it.
        advancedConfig(uCrop).start(CertificationActivity.this, UCrop.REQUEST_CROP);
    }

    private UCrop advancedConfig(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(this, R.color.md_light_black_500));  //设置标题栏颜色
        options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.white));
        options.setActiveWidgetColor(ContextCompat.getColor(this, R.color.md_light_black_500));///设置 编辑和裁剪栏”完成“按钮和”旋转“控件的颜色
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.md_light_black_500));  //设置状态栏颜色
        // 100 is the top of UCrop's compression quality range, so the output is compressed as
        // little as possible.
        options.setCompressionQuality(100);  //设置压缩质量
        return uCrop.withOptions(options);
    }


    @Override
    public void showDefault(String status) {
        // Only "default" changes the panels, and any other value leaves them as they are.
        if (status.equals("default")) {
            isnoCertification.setVisibility(View.VISIBLE);
            isyesCertification.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFailOrSuccess(String status, String name) {
        // "fail" shows the form, as "default" does. "success" hides the form and shows the
        // verified panel. Any other status changes nothing.
        if (status.equals("fail")) {
            isnoCertification.setVisibility(View.VISIBLE);
            isyesCertification.setVisibility(View.GONE);
        } else if (status.equals("success")) {
            // Only this branch changes views inside runOnUiThread, while the fail branch changes
            // them on the calling thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("TAG", "accept:getCardStatus " + name);
                    // An empty name falls back to the name typed into edtName. For example, typed
                    // "abc" gives "abc,您已认证成功".
                    if (name.equals("")) {
                        successName.setText(edtName.getText().toString() + ",您已认证成功");
                    } else {
                        successName.setText(name + ",您已认证成功");
                    }
                    isnoCertification.setVisibility(View.GONE);
                    isyesCertification.setVisibility(View.VISIBLE);
                }
            });

        }
    }

    @Override
    public void showDialogMessage(String messge) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty message shows nothing.
                if (!TextUtils.isEmpty(messge)) {
                    personalCardWindow.setErrorText(messge);
                    View bridgeView = LayoutInflater.from(CertificationActivity.this).inflate(R.layout.fragment_mine, null);
                    personalCardWindow.showAtLocation(bridgeView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
                }
            }
        });
    }

    @Override
    public void setCropImage(Uri uri) {
        if (uri == null) {
            return;
        }
        // The URI is resolved to a file path and decoded as a full bitmap. If decoding returns
        // null, the old image stays, but the path is still stored below.
        String realFilePath = FileUtils.getRealFilePathFromUri(AppUtils.getContext(), uri);
        Bitmap bitmap = BitmapFactory.decodeFile(realFilePath);
        if (null != bitmap) {
            certificationImg.setImageBitmap(bitmap);
        }
        cardsImagePath = realFilePath;
    }


    /**
     * 实现 ICertification 接口们提供的方法
     */
    @Override
    public Context getThisActivity() {
        // Gives the presenter this activity as its Context.
        return CertificationActivity.this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        RxBus.get().unRegister(this);
    }


}
