/*
 * Screen for changing the account password: the user enters the old password and the new one
 * twice, and a submit click is checked locally before the presenter is asked to make the change.
 * Clicks reach onViewClicked through the companion view binding, and three flags track whether
 * each field shows its text. When the presenter reports success through finishPage, the screen
 * sends an event on RxBus, opens the login screen and closes itself. The activity registers on
 * RxBus in initView and unregisters in onDestroy.
 */
package com.lantator.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lantator.R;
import com.lantator.base.BasePresenter;
import com.lantator.base.activity.BaseMVPCompatActivity;
import com.lantator.contract.mine.ChangePdContract;
import com.lantator.presenter.mine.ChangePdPresenter;
import com.lantator.rxbus.RxBus;
import com.lantator.utils.AppUtils;
import com.lantator.utils.ToastUtils;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseMVPCompatActivity<ChangePdContract.ChangePdPresenter> implements ChangePdContract.IChangePdView {

    /**
     * View fields are filled by ButterKnife.bind in onCreate and set back to null by the binding's
     * unbind, so they are only usable in between.
     */
    ImageView backImage;
    TextView titleContent;
    TextView rightText;
    LinearLayout screenBtn;
    LinearLayout screenTitlebarLl;
    ImageView rightImage;
    EditText oldPassword;
    EditText newPassword;
    EditText newPasswordAgain;
    Button btnSubmit;
    ImageView nowPasswordImg;
    LinearLayout nowPasswordLl;
    ImageView newPasswordImg;
    LinearLayout newPasswordLl;
    ImageView surePasswordImg;
    LinearLayout surePasswordLl;
    /**
     * One visibility flag per password field (old, new, confirm); false means the field currently
     * masks its text.
     */
    private boolean isShowpasswordOne = false;
    private boolean isShowpasswordTwo = false;
    private boolean isShowpasswordThree = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; the two calls are kept as a pair.
        RxBus.get().register(this);
        // Adds the status bar height as a top margin so the title bar sits below the status bar.
        AppUtils.setMargins(screenTitlebarLl, 0, AppUtils.getStatusBarHeight(), 0, 0);
        setTitleText();

    }

    private void setTitleText() {
        titleContent.setText("修改密码");
    }


    /**
     * All five clickable views share this handler and are told apart by view id; any other id
     * falls to the default branch and is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.btn_submit:
                // Checks run in order (old, new, confirm, then match), so only the first problem
                // is shown as a toast; every check uses trimmed text, so a field holding only
                // spaces counts as empty.
                if (oldPassword.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请您输入旧密码");
                } else if (newPassword.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请您输入新密码");
                } else if (newPasswordAgain.getText().toString().trim().equals("")) {
                    ToastUtils.showToast("请您再次输入新密码");
                } else if (!newPassword.getText().toString().trim().equals(newPasswordAgain.getText().toString().trim())) {
                    ToastUtils.showToast("您两次输入的新密码不一致,请检查");
                } else {
                    // Only reached when all three fields are non-empty and the two new values
                    // agree; the old password is not compared with anything here.
                    mPresenter.toChangePassword(oldPassword.getText().toString().trim(), newPassword.getText().toString().trim());
                }
                break;
            case R.id.now_password_ll:
                // Each toggle flips its flag, switches the input type between masked and visible
                // password, and sets the icon to match; the next two branches do the same for
                // their own field and flag.
                if (isShowpasswordOne) {
                    isShowpasswordOne = false;
                    oldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    nowPasswordImg.setBackgroundResource(R.drawable.no_password);
                } else {
                    isShowpasswordOne = true;
                    oldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    nowPasswordImg.setBackgroundResource(R.drawable.show_password);
                }
                break;
            case R.id.new_password_ll:
                if (isShowpasswordTwo) {
                    isShowpasswordTwo = false;
                    newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    newPasswordImg.setBackgroundResource(R.drawable.no_password);
                } else {
                    isShowpasswordTwo = true;
                    newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    newPasswordImg.setBackgroundResource(R.drawable.show_password);
                }
                break;
            case R.id.sure_password_ll:
                if (isShowpasswordThree) {
                    isShowpasswordThree = false;
                    newPasswordAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    surePasswordImg.setBackgroundResource(R.drawable.no_password);
                } else {
                    isShowpasswordThree = true;
                    newPasswordAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    surePasswordImg.setBackgroundResource(R.drawable.show_password);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public BasePresenter initPresenter() {
        return ChangePdPresenter.newInstance();
    }


    @Override
    public void showNetworkError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unRegister(this);
    }

    @Override
    public void finishPage() {
        // Sends event code 10012 on RxBus, then starts the login screen and finishes this one, so
        // back does not return here.
        RxBus.get().send(10012);
        Intent intent = new Intent();
        intent.setClass(ChangePasswordActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
}
