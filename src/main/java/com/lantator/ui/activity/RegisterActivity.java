/*
 * Two-step sign-up screen. The user first enters a nickname and picks a gender, and the next
 * button checks both before swapping to a second panel for phone, verification code and password.
 * The presenter drives the code button through setMessageText. On success it either closes the
 * page or returns the phone and password to the caller with RESULT_OK. Pressing back from the
 * second panel returns to the first instead of leaving the screen.
 */
package com.lantator.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lantator.R;
import com.lantator.base.BasePresenter;
import com.lantator.base.activity.BaseMVPCompatActivity;
import com.lantator.contract.login.RegisterContract;
import com.lantator.presenter.login.RegisterPresenter;
import com.lantator.utils.ToastUtils;

public class RegisterActivity extends BaseMVPCompatActivity<RegisterContract.RegisterPresenter> implements RegisterContract.IRegisterView {
    Button rgMessagecode;
    RadioGroup rgAll;
    RadioButton rbMan;
    RadioButton rbWoman;
    Button sureRegister;
    TextView rgGoback;
    EditText rgPhone;
    EditText rgCode;
    EditText rgPassword;
    EditText rgNickname;
    Button nextButton;
    LinearLayout nickSelectLl;
    FrameLayout registerBgFl;
    LinearLayout registerLl;
    /**
     * Empty until a gender radio button is clicked; it is set from click events, not read from the
     * RadioGroup.
     */
    private String gender="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rg_messagecode://获取验证码
                // The phone text is trimmed before the presenter receives it to request a code.
                mPresenter.getMessageCode(rgPhone.getText().toString().trim());
                break;
            case R.id.rg_man://男
                gender="man";
                break;
            case R.id.rg_woman://女
                gender="woman";
                break;
            case R.id.sure_register://确认注册
                mPresenter.toRegister(rgPhone.getText().toString().trim(),rgCode.getText().toString().trim()
                        ,rgPassword.getText().toString().trim(),rgNickname.getText().toString().trim(),gender);
                break;
            case R.id.rg_goback://返回
                finish();
                break;
            case R.id.next_button:
                // Checks run in order and stop at the first failure: empty nickname, then fewer
                // than two characters after trimming (so "A " fails), then no gender chosen.
                if (rgNickname.getText().toString().trim().equals("")){
                    ToastUtils.showToast("请输入昵称");
                    return;
                }
                if (rgNickname.getText().toString().trim().length()<2){
                    ToastUtils.showToast("昵称不能少于2个字");
                    return;
                }
                if (gender.equals("")){
                    ToastUtils.showToast("请选择性别");
                    return;
                }
                // Hides the nickname panel, switches the background and shows the phone, code and
                // password panel.
                nickSelectLl.setVisibility(View.GONE);
                registerBgFl.setBackgroundResource(R.drawable.register_bg);
                registerLl.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    public BasePresenter initPresenter() {
        return RegisterPresenter.newInstance();
    }




    @Override
    public void setMessageText(String text) {
        // The button is enabled only when the text is exactly "再次获取验证码"; any other text disables
        // it.
        if (!text.equals("再次获取验证码")){
            rgMessagecode.setEnabled(false);
        }else {
            rgMessagecode.setEnabled(true);
        }
        // The colour follows the enabled state set just above: grey when disabled, black when
        // enabled.
        if (!rgMessagecode.isEnabled()){
            rgMessagecode.setTextColor(getResources().getColor(R.color.textblackgray));
        }else {
            rgMessagecode.setTextColor(getResources().getColor(R.color.textblack));
        }
        rgMessagecode.setText(text);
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
    public void toResultBackPage(String userName,String passWord) {
        Intent intent=new Intent();
        // The caller reads these values under the keys "phone" and "password".
        intent.putExtra("phone",userName);
        intent.putExtra("password",passWord);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        // isShown is true only when the nickname panel and its ancestors are visible, meaning the
        // first step is on screen.
        if (nickSelectLl.isShown()){
            finish();
        }else {
            registerLl.setVisibility(View.GONE);
            nickSelectLl.setVisibility(View.VISIBLE);
            registerBgFl.setBackgroundResource(R.drawable.register_nick_bg);
        }
    }
}
