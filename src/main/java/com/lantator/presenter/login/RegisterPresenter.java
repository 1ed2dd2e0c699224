/*
 * Validates registration input and drives a resend countdown for the SMS verification code.
 * getMessageCode checks the phone number and asks the model for a code; when the reply's status is
 * "success" it calls initCountDown. initCountDown then rewrites the view's message text once a
 * second. toRegister checks phone, code and password, maps the sex value and submits through the
 * model. The model comes from getModel(), and each subscription is handed to the shared
 * mRxManager; mIView is checked again inside every callback because the view can be gone by the
 * time a reply arrives.
 */
package com.lantator.presenter.login;

import com.lantator.contract.login.RegisterContract;
import com.lantator.helper.RxHelper;
import com.lantator.model.bean.Messagebean;
import com.lantator.model.bean.RegisterBean;
import com.lantator.model.login.RegisterModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RegisterPresenter extends RegisterContract.RegisterPresenter {
    /**
     * Length of the resend countdown in seconds; the class only reads it, so each countdown runs
     * 60, 59, … 0.
     */
    private int mTime = 60;

    public static RegisterPresenter newInstance() {
        return new RegisterPresenter();
    }

    @Override
    protected RegisterContract.IRegisterModel getModel() {
        return RegisterModel.newInstance();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getMessageCode(final String phone) {
        // Without a view or model there is nowhere to report to or request from, so the call does
        // nothing.
        if (mIView == null || mIModel == null) {
            return;
        }
        // Only emptiness and length are checked: any 11-character string passes, and "1380013800"
        // with 10 characters is rejected with the phone-number prompt.
        if (phone == null || phone.equals("") || phone.length() != 11) {
            mIView.showNetworkError("请输入正确的手机号");
            return;
        }
        // The returned Disposable goes to mRxManager, the same holder initCountDown registers its
        // timer with.
        mRxManager.register(mIModel.getMesCode(phone).subscribe(new Consumer<Messagebean>() {
            @Override
            public void accept(Messagebean messagebean) throws Exception {
                if (mIView == null) {
                    return;
                }

                // A "success" status starts the countdown, and a non-null status other than
                // "success" shows the server's message.
                if (messagebean == null || messagebean.getStatus() == null || messagebean.getStatus().equals("success")) {
                    initCountDown();
                } else {
                    mIView.showNetworkError(messagebean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (mIView == null) {
                    return;
                }
                mIView.showNetworkError("网络错误...");
            }
        }));

    }

    @Override
    public void toRegister(final String phone, String messageCode, String password, String username, String sex) {
        if (mIView == null || mIModel == null) {
            return;
        }
        if (phone == null || phone.equals("") || phone.length() != 11) {
            mIView.showNetworkError("请输入正确的手机号");
            return;
        }
        // The verification code must be exactly 4 characters, so "12345" or "" stops here before
        // any request is made.
        if (messageCode == null || messageCode.equals("") || messageCode.length() != 4) {
            mIView.showNetworkError("请输入正确的验证码");
            return;
        }
        if (password == null || password.equals("")) {
            mIView.showNetworkError("请输入您的密码");
            return;
        }
        // The wait dialog opens only after every check passes, and both consumers below hide it,
        // so a rejected input never leaves a dialog open.
        mIView.showWaitDialog("请稍等...");

        // The form value is turned into the server's code: "man" becomes "1", and any other value,
        // including "", becomes "0".
        if(sex.equals("man")){
            sex="1";
        }else{
            sex="0";
        }
        mRxManager.register(mIModel.toRegister(phone, messageCode, password, username, sex)
                .subscribe(new Consumer<RegisterBean>() {
                    @Override
                    public void accept(RegisterBean registerBean) throws Exception {

                        if (mIView == null) {
                            return;
                        }
                        mIView.hideWaitDialog();

                        // Only a non-null bean with status "success" counts as registered, and the
                        // view then gets back the phone and password it just submitted.
                        if (registerBean != null && registerBean.getStatus() != null && registerBean.getStatus().equals("success")) {
                            mIView.toResultBackPage(phone, password);
                        } else {
                            mIView.showNetworkError(registerBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mIView == null) {
                            return;
                        }

                        mIView.hideWaitDialog();
                        mIView.showNetworkError("网络错误...");
                    }
                }));

    }

    private void initCountDown() {
        // interval emits 0, 1, 2, … one second apart; take(61) stops after 61 items, and the map
        // turns item n into 60 − n. The view therefore sees 60 first, one second after the call,
        // and 0 last, sixty-one seconds after the call.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(mTime + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NonNull Long aLong) throws Exception {
                        return mTime - aLong;
                    }
                })
                .compose(RxHelper.<Long>rxSchedulerHelper())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The timer's Disposable is registered as soon as it exists, so mRxManager
                        // can stop the ticks before the countdown ends.
                        mRxManager.register(d);
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        String s = String.valueOf(aLong);
                        if (mIView != null) {
                            // Each tick shows the remaining seconds in parentheses, for example
                            // "(42秒)" when 18 items have passed.
                            mIView.setMessageText("(" + s + "秒)");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // The timer ends after the 0 item and resets the text to the resend
                        // prompt; the class sets no flag that blocks a second request during the
                        // countdown.
                        if (mIView != null) {
                            mIView.setMessageText("再次获取验证码");
                        }
                    }
                });
    }


}
