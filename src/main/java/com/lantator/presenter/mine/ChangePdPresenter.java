/*
 * Changes the account password through the model and, on success, signs the user out locally. The
 * reply's status decides the path: anything other than "success" shows the server's message. On
 * "success" the saved cookie set, the four stored profile strings and the in-memory personal code
 * are cleared. The EMClient session is then logged out, and the page finishes whether that logout
 * succeeds or fails.
 */
package com.lantator.presenter.mine;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lantator.application.GlobalApplication;
import com.lantator.contract.mine.ChangePdContract;
import com.lantator.model.bean.ChangePdBean;
import com.lantator.model.mine.ChangePdModel;
import com.lantator.utils.MemoryData;
import com.lantator.utils.SpUtils;

import io.reactivex.functions.Consumer;

public class ChangePdPresenter extends ChangePdContract.ChangePdPresenter {

    public static ChangePdPresenter newInstance(){
        return new ChangePdPresenter();
    }

    @Override
    protected ChangePdContract.IChangePdModel getModel() {
        return ChangePdModel.newInstance();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void toChangePassword(String oldPd, String newPd) {
        // The passwords are passed on unchecked; empty or matching values go to the server as they
        // are.
        if(mIView == null || mIModel == null){
            return;
        }

        mRxManager.register(mIModel.changePassword(oldPd, newPd).subscribe(new Consumer<ChangePdBean>() {
            @Override
            public void accept(ChangePdBean changePdBean) throws Exception {
                if(mIView == null){
                    return;
                }

                // Only an exact "success" status counts; any other status shows the server's
                // message as the error text.
                if(changePdBean == null || changePdBean.getStatus() == null || !changePdBean.getStatus().equals("success")){
                    mIView.showNetworkError("" + changePdBean.getMsg());
                }else{

                    // showNetworkError is reused here to show the success notice before the
                    // sign-out steps.
                    mIView.showNetworkError("修改密码成功,请重新登录");
                    SharedPreferences userData = GlobalApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
                    final SharedPreferences.Editor edit = userData.edit();
                    // Storing null for a key in SharedPreferences.Editor removes it, so the saved
                    // cookie set is deleted.
                    edit.putStringSet("cookie", null);
                    // commit writes synchronously, so the cookie is gone before the stored strings
                    // and the chat session are cleared.
                    edit.commit();

                    // The stored uuid, password, username and head image URL are overwritten with
                    // "" rather than removed.
                    SpUtils.putString(GlobalApplication.getContext(), "personalUuid", "");
                    SpUtils.putString(GlobalApplication.getContext(), "personalPassword", "");
                    SpUtils.putString(GlobalApplication.getContext(), "username", "");
                    SpUtils.putString(GlobalApplication.getContext(), "headImageUrl", "");

                    MemoryData.getInstance().getPersonalInfoBean().setCode(null);

                    // finishPage runs in both onSuccess and onError, so a failed chat logout still
                    // closes the page after local data is cleared.
                    EMClient.getInstance().logout(true, new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            mIView.finishPage();
                        }

                        @Override
                        public void onError(int i, String s) {
                            mIView.finishPage();
                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });

                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if(mIView == null){
                    return;
                }
                // A transport error leaves all stored login data untouched and only shows the
                // network error.
                mIView.showNetworkError("网络错误...");
            }
        }));


    }
}
