/*
 * Login screen that clears any stored session when it opens, plays a muted, looping raw video
 * behind the form, and forwards button clicks to LoginPresenter. The presenter calls back into the
 * goto* methods to open the register, forgot-password, WeChat or main screen. Register and
 * forgot-password are started for a result, and a returned phone and password are logged in again
 * through the presenter. An RxBus event with code 10003 closes the progress dialog and opens the
 * main screen. The video position is saved in onPause and restored in onResume.
 */
package com.lantator.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lantator.R;
import com.lantator.application.GlobalApplication;
import com.lantator.base.BasePresenter;
import com.lantator.base.activity.BaseMVPCompatActivity;
import com.lantator.contract.login.LoginContract;
import com.lantator.presenter.login.LoginPresenter;
import com.lantator.rxbus.RxBus;
import com.lantator.rxbus.Subscribe;
import com.lantator.utils.MemoryData;
import com.lantator.utils.ShareUtil;
import com.lantator.utils.SpUtils;
import com.lantator.utils.ToastUtils;
import com.lantator.widgets.FullScreenVideoView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class LoginActivity extends BaseMVPCompatActivity<LoginContract.LoginPresenter> implements LoginContract.ILoginView,MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {


    /**
     * The view fields are package-private so LoginActivity_ViewBinding can assign them directly.
     */
    Button btnLogin;
    TextView fgPassword;
    Button newRegister;
    Button wxBtnLogin;
    EditText edtPhone;
    EditText edtPassword;
    TextView agreeAgreement;
    FullScreenVideoView mVideoView;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 until the first
     * press.
     */
    private long TOUCH_TIME = 0;
    private static final long WAIT_TIME = 2000L;
    /**
     * Set by onPause so onResume restores the video only after a real pause, not on the first
     * resume.
     */
    private boolean mHasPaused = false;
    /**
     * Playback position in milliseconds saved in onPause and sought to in onResume.
     */
    private int mVideoPosition = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers this activity so its @Subscribe methods receive RxBus events; onDestroy undoes
        // it.
        RxBus.get().register(this);
        // Runs before any login attempt so that no earlier cookie, uuid, password or code leaks
        // into the new session.
        clearSession();
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnPreparedListener(this);
        // Playback does not start here; onPrepared starts it once the raw resource is loaded.
        mVideoView.setVideoPath("android.resource://" + getPackageName() + "/" + R.raw.splash);
    }

    private void clearSession() {
        SharedPreferences.Editor editor = GlobalApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        // Putting a null set removes the cookie key, and commit() writes it synchronously before
        // the stored credentials are blanked.
        editor.putStringSet("cookie", null);
        editor.commit();
        SpUtils.putString(GlobalApplication.getContext(), "personalUuid", "");
        SpUtils.putString(GlobalApplication.getContext(), "personalPassword", "");
        MemoryData.getInstance().getPersonalInfoBean().setCode(null);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call the
        // completion listener.
        return false;
    }

    /**
     * Dispatches on the clicked view's id; phone and password are trimmed before being passed to
     * toLogin, so surrounding spaces never reach the presenter.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                mPresenter.toLogin(edtPhone.getText().toString().trim(), edtPassword.getText().toString().trim());
                break;
            case R.id.fg_password:
                mPresenter.toChangePassword();
                break;
            case R.id.new_register:
                mPresenter.toRegister();
                break;
            case R.id.wx_btn_login:
                mPresenter.wxLogin();
                break;
            case R.id.agree_agreement:    //隐私政策
                Intent it = new Intent();
                it.setClass(mContext, WebViewLoadActivity.class);
                it.putExtra("adver_title", "隐私政策");
                it.putExtra("adver_url", "http://www.app-site.example/privacy/");
                startActivity(it);
                break;
            case R.id.agree_agreement_user:   //服务协议
                Intent its = new Intent();
                its.setClass(mContext, WebViewLoadActivity.class);
                its.putExtra("adver_title", "服务协议");
                its.putExtra("adver_url", "http://www.app-site.example/aggrement/");
                startActivity(its);
                break;
            default:
                break;
        }
    }

    @Override
    public void gotoRegisterActivity() {
        // Request code 2000 is the one onActivityResult matches to log in with the registered
        // account.
        startActivityForResult(RegisterActivity.class, null, 2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2000 is the register result and 2001 the forgot-password result; both log in only when
        // the returned phone and password are non-empty.
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            if (!data.getStringExtra("phone").equals("") && !data.getStringExtra("password").equals("")) {
                mPresenter.toLogin(data.getStringExtra("phone"), data.getStringExtra("password"));

            }

        } else if (requestCode == 2001 && resultCode == RESULT_OK) {
            // After a password change the cookie is cleared again so the new login does not reuse
            // the old session.
            SharedPreferences.Editor editor = GlobalApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit();
            editor.putStringSet("cookie", null);
            editor.commit();
            if (!data.getStringExtra("phone").equals("") && !data.getStringExtra("password").equals("")) {
                mPresenter.toLogin(data.getStringExtra("phone"), data.getStringExtra("password"));

            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        // A second press within 2000 ms exits: presses at 10000 and 11500 ms differ by 1500, so
        // the activity finishes; presses at 10000 and 12500 ms differ by 2500, so the toast shows
        // again and the time resets.
        if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
            setIsTransAnim(false);
            finish();
        } else {
            TOUCH_TIME = System.currentTimeMillis();
            ToastUtils.showToast("再按一次,退出漫缘");
        }
    }

    @Override
    public void gotoForgetctivity() {
        // Request code 2001 is the one onActivityResult matches to clear the cookie and log in
        // with the new password.
        startActivityForResult(ForgetPasswordActivity.class, null, 2001);
    }

    @Override
    public void gotoWxActivity() {
        // When WeChat is not installed the wait dialog closes and a message says so.
        if (!ShareUtil.getInstance().isWeiXinAppInstall()) {
            hideProgressDialog();
            ToastUtils.showToast("您还未安装微信");
            return;
        }
        wxLogin();
    }

    /**
     * 微信登录
     */
    public void wxLogin() {
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks the WeChat SDK for user-info authorisation, and the state
        // string comes back in the auth response so it can be matched.
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        GlobalApplication.getWxApi().sendReq(req);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only after a pause: it seeks to the saved position before resuming, so playback
        // continues where it stopped.
        if (mHasPaused && null != mVideoView) {
            mVideoView.seekTo(mVideoPosition);
            mVideoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mVideoView) {
            // The position is read before the activity is fully hidden so onResume can seek back
            // to it.
            mVideoPosition = mVideoView.getCurrentPosition();
        }
        mHasPaused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unRegister(this);
        if (null != mVideoView) {
            // Stops playback and releases the player when the screen is destroyed.
            mVideoView.stopPlayback();
        }
    }

    @Override
    public void gotoMainActivity() {
        startActivity(MainActivity.class);
        // finish() removes the login screen so back from the main screen does not return here.
        finish();
    }

    /**
     * RxBus calls this when an event with code 10003 is posted; it closes the wait dialog left
     * open by the login flow.
     */
    @Subscribe(code = 10003)
    public void rxBusEvent() {
        hideProgressDialog();
        gotoMainActivity();
    }

    @Override
    public void showNetworkError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public BasePresenter initPresenter() {
        return LoginPresenter.newInstance();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (null != mVideoView) {
            mVideoView.requestFocus();
            mVideoView.setOnCompletionListener(this);
            // Starts from the beginning, muted and looping, so the background video repeats
            // silently.
            mVideoView.seekTo(0);
            // Mute
            mp.setVolume(0, 0);
            mp.setLooping(true);
            mVideoView.start();
        }
    }
}
