/*
 * Drives the password-reset screen in two steps. getMessageCode validates the phone number,
 * requests a verification code and, once the request is accepted, starts a one-second countdown
 * that rewrites the code button text. toFindPassword validates all fields and submits the reset.
 * Each request's Disposable, including the countdown's, goes to mRxManager, and callbacks recheck
 * mIView since it may be gone when results arrive.
 */
package com.lantator.presenter.login;

import com.lantator.contract.login.ForgetContract;
import com.lantator.helper.RxHelper;
import com.lantator.model.bean.ForgetBean;
import com.lantator.model.bean.Messagebean;
import com.lantator.model.login.ForgetMedel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class ForgetPresenter extends ForgetContract.ForgetPresenter {
    public static ForgetPresenter newInstance()
    {
        return new ForgetPresenter();
    }

    /**
     * This is the starting value of the countdown in seconds. Nothing in the shown code changes
     * it, so each countdown starts from 60.
     */
    private int mTime = 60;

    @Override
    public void getMessageCode(String phoneNumber) {
        if(mIView == null || mIModel == null)
            return;

        // The number must be exactly 11 characters; its contents are not checked, so any
        // 11-character string passes.
        if(phoneNumber == null || phoneNumber.equals("") || phoneNumber.length() != 11)
        {
            mIView.showNetworkError("请输入正确的手机号");
            return;
        }

        mRxManager.register(mIModel.getMesCode(phoneNumber)
                .subscribe(new Consumer<Messagebean>() {
                    @Override
                    public void accept(Messagebean messagebean) throws Exception {
                        if(mIView == null)
                            return;

                        // The countdown is skipped only when a status is present and differs from
                        // "success"; a null bean or null status still starts it.
                        if(messagebean != null && messagebean.getStatus()!=null && !messagebean.getStatus().equals("success"))
                        {
                            mIView.showNetworkError(messagebean.getMsg());
                            return;
                        }

                        initCountDown();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(mIView == null)
                            return;
                        mIView.showNetworkError("网络错误...");
                    }
                }));


    }

    @Override
    public void toFindPassword(String number, String messageCode, String password, String confirmPassword) {
        if(mIView == null || mIModel == null)
            return;

        // Checks run in order and stop at the first failure: an 11-character number, a 4-character
        // code, a non-empty password, a non-empty confirmation, and then equality of the two
        // passwords, each with its own message.
        if(number == null || number.equals("") || number.length() != 11)
        {
            mIView.showNetworkError("请输入正确的手机号");
            return;
        }
        if(messageCode == null || messageCode.equals("") || messageCode.length() != 4)
        {
            mIView.showNetworkError("请输入正确的验证码");
            return;
        }
        if(password == null || password.equals(""))
        {
            mIView.showNetworkError("请输入您的新密码");
            return;
        }
        if(confirmPassword == null || confirmPassword.equals(""))
        {
            mIView.showNetworkError("请再次确认您的新密码");
            return;
        }
        if(!password.equals(confirmPassword))
        {
            mIView.showNetworkError("两次输入的密码不一致,请检查");
            return;
        }
        // The wait dialog is hidden in both the result and error callbacks, so each finished
        // request closes it.
        mIView.showWaitDialog("请稍等...");
        mRxManager.register(mIModel.toFindPassword(number,messageCode,password)
                .subscribe(new Consumer<ForgetBean>() {
                    @Override
                    public void accept(ForgetBean forgetBean) throws Exception {
                        if(mIView == null)
                            return;
                        mIView.hideWaitDialog();
                        // On success the number and new password go to finishPage; any other
                        // response shows the server's message.
                        if(forgetBean != null && forgetBean.getStatus()!=null && forgetBean.getStatus().equals("success"))
                        {
                            mIView.showNetworkError("密码找回成功");
                            mIView.finishPage(number,password);
                        }else{
                            mIView.showNetworkError(forgetBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(mIView == null)
                            return;
                        mIView.hideWaitDialog();
                        mIView.showNetworkError("网络错误...");
                    }
                }));
    }

    private void initCountDown() {

        // interval emits 0, 1, 2 and so on, one per second, with the first after one second.
        // take(61) keeps 0 through 60, and the map turns them into 60 down to 0, so the text goes
        // from "(60秒)" to "(0秒)" before onComplete resets it.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(61)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return mTime - aLong;// 计算倒计时
                    }
                })
                .compose(RxHelper.<Long>rxSchedulerHelper())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The timer is registered here because subscribe(Observer) returns no
                        // Disposable to register; this lets mRxManager stop it.
                        mRxManager.register(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        String time = String.valueOf(aLong);
                        if (mIView != null)
                            mIView.setMessageText("(" + time + "秒)");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs after the 61st tick and restores the button prompt for requesting a
                        // new code.
                        if (mIView != null)
                            mIView.setMessageText("再次获取验证码");
                    }
                });
    }

    @Override
    public void onStart() {

    }

    @Override
    protected ForgetContract.IForgetModel getModel() {
        return ForgetMedel.newInstance();
    }
}
