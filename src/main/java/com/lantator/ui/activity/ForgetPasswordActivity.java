/*
 * Screen for resetting a forgotten password. It reads the phone number, SMS code and two password
 * fields and hands them to a ForgetContract presenter, which answers through setMessageText,
 * showNetworkError and finishPage. Two flags track whether each password field shows its
 * characters, and a tap on the matching row flips the field's input type and its eye icon
 * together. On success the phone and new password go back to the calling screen as a result.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.lantator.R;
import com.lantator.base.BasePresenter;
import com.lantator.base.activity.BaseMVPCompatActivity;
import com.lantator.contract.login.ForgetContract;
import com.lantator.presenter.login.ForgetPresenter;
import com.lantator.utils.AppUtils;
import com.lantator.utils.ToastUtils;

public class ForgetPasswordActivity extends BaseMVPCompatActivity<ForgetContract.ForgetPresenter> implements ForgetContract.IForgetView {


    @BindView(R.id.get_messagecode)
    Button getMessagecode;
    @BindView(R.id.forget_submit)
    Button forgetSubmit;
    @BindView(R.id.goback)
    TextView goback;
    @BindView(R.id.forget_phone)
    EditText forgetPhone;
    @BindView(R.id.forget_mescode)
    EditText forgetMescode;
    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.screen_titlebar_ll)
    LinearLayout screenTitlebarLl;
    @BindView(R.id.password_image)
    ImageView passwordImage;
    @BindView(R.id.password_ll)
    LinearLayout passwordLl;
    @BindView(R.id.sure_password)
    EditText surePassword;
    @BindView(R.id.sure_password_img)
    ImageView surePasswordImg;
    @BindView(R.id.sure_password_ll)
    LinearLayout surePasswordLl;
    /**
     * True while the new-password field shows plain text; it starts false, so the first tap on
     * password_ll makes the text visible.
     */
    private boolean isShowpasswordOne = false;
    /**
     * The same toggle state for the confirmation field, flipped by taps on sure_password_ll.
     */
    private boolean isShowpasswordTwo = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Gives the status bar the translate colour with dark icons.
        ImmersionBar.with(this).statusBarColor(R.color.translate).statusBarDarkFont(true).init();
        // A top margin equal to the status bar height keeps the title bar below the status bar set
        // up on the line above.
        AppUtils.setMargins(screenTitlebarLl, 0, AppUtils.getStatusBarHeight(), 0, 0);
        setTitleText();
    }

    private void setTitleText() {
        titleContent.setText("忘记密码");
    }

    /**
     * One handler serves all six clickable views and dispatches on the view ID.
     */
    @OnClick({R.id.back_image, R.id.get_messagecode, R.id.forget_submit,  R.id.goback,R.id.password_ll, R.id.sure_password_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_password_ll:
                if (isShowpasswordTwo) {
                    isShowpasswordTwo = false;
                    // Going back to TYPE_TEXT_VARIATION_PASSWORD masks the characters; the flag,
                    // input type and icon always change together so they stay in step.
                    surePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    surePasswordImg.setBackgroundResource(R.drawable.no_password);
                } else {
                    isShowpasswordTwo = true;
                    surePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    surePasswordImg.setBackgroundResource(R.drawable.show_password);
                }
                break;
            case R.id.password_ll:
                if (isShowpasswordOne) {
                    isShowpasswordOne = false;
                    newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordImage.setBackgroundResource(R.drawable.no_password);
                } else {
                    isShowpasswordOne = true;
                    newPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordImage.setBackgroundResource(R.drawable.show_password);
                }
                break;
            case R.id.back_image:
                finish();
                break;
            case R.id.get_messagecode:
                // Only the trimmed phone number is sent, so input made only of spaces arrives as
                // an empty string.
                mPresenter.getMessageCode(forgetPhone.getText().toString().trim());
                break;
            case R.id.forget_submit:
                // Sends phone, code, new password and confirmation in that order, each trimmed, so
                // leading or trailing spaces in a password are dropped before the presenter sees
                // them.
                mPresenter.toFindPassword(forgetPhone.getText().toString().trim(),forgetMescode.getText().toString().trim(),newPassword.getText().toString().trim(),surePassword.getText().toString().trim());
                break;
            case R.id.goback:
                finish();
                break;
        }
    }


    @Override
    public void setMessageText(String message) {
        // The button is enabled only when the presenter sends exactly 再次获取验证码, and any other text
        // disables it. message must not be null, because equals is called on it.
        if (message.equals("再次获取验证码")) {
            getMessagecode.setEnabled(true);
        } else {
            getMessagecode.setEnabled(false);
        }
        // The text colour follows the enabled state set just above: textblackgray when disabled,
        // textblack when enabled.
        if (!getMessagecode.isEnabled()) {
            getMessagecode.setTextColor(getResources().getColor(R.color.textblackgray));
        } else {
            getMessagecode.setTextColor(getResources().getColor(R.color.textblack));
        }
        getMessagecode.setText(message);
    }

    @Override
    public void showNetworkError(String message) {
        ToastUtils.showToast(message);
    }
    @Override
    public void finishPage(String mobile, String password) {
        Intent intent = new Intent();
        intent.putExtra("phone", mobile);
        intent.putExtra("password", password);
        setResult(RESULT_OK, intent);
        finish();
    }
    @Override
    public BasePresenter initPresenter() {
        return ForgetPresenter.newInstance();
    }
}
