/*
 * Runs the daily sign-in screen, where the user taps ten fruit balls to sign in. On setup it asks
 * the presenter whether the user has already signed today, and showMineIsSign then either fills
 * the ball view or clears it. Each ball that disappears calls back into this fragment, which
 * counts down remainingBalls and floats a "+score" label. When the count reaches zero it asks the
 * presenter to sign in, and showMineSign reports the result and opens a dialog. A bus event
 * reloads the shown score.
 */
package com.lantator.ui.fragment.signin.child;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantator.R;
import com.lantator.base.BasePresenter;
import com.lantator.base.fragment.BaseMVPCompatFragment;
import com.lantator.bean.WaterBallBean;
import com.lantator.contract.sign.SignInContract;
import com.lantator.model.bean.IsSignInBean;
import com.lantator.model.bean.SignInBean;
import com.lantator.presenter.sign.SignInPresenter;
import com.lantator.rxbus.RxBus;
import com.lantator.rxbus.Subscribe;
import com.lantator.ui.activity.RechargeScoreActivity;
import com.lantator.ui.activity.WebViewLoadActivity;
import com.lantator.utils.AppUtils;
import com.lantator.utils.ToastUtils;
import com.lantator.widgets.AntForestView;
import com.lantator.widgets.CommomDialog;

import java.util.ArrayList;

public class SignInFragment extends BaseMVPCompatFragment<SignInContract.SignInPresenter> implements SignInContract.ISignInView, AntForestView.OnStopAnimateListener {
    /**
     * The view fields are set by SignInFragment_ViewBinding and stay null until it runs, so initUI
     * and every callback below depend on that binding having been built on this fragment's view.
     */
    LinearLayout titlebarMessage;
    AntForestView idWaterball;
    TextView idTvAssets;
    FrameLayout idLlAddAssetsAnim;

    TextView remainDers;

    TextView ivScore;
    LinearLayout llScore;

    TextView tvScore;
    TextView tvRechargeScore;
    /**
     * Built once in initDialog and then reused, which lets showMineSign check isShowing before
     * showing it.
     */
    private CommomDialog commomDialog;

    /**
     * Receives clicks passed on by the binding. tv_score opens the web page activity with a title
     * extra and a URL extra, and tv_recharge_score opens the recharge screen. id_tv_my_assets, and
     * any other id such as ll_score, does nothing.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.id_tv_my_assets:
                break;
            case R.id.tv_score:
                Intent intent = new Intent();
                intent.setClass(mContext, WebViewLoadActivity.class);
                intent.putExtra("adver_title","积分商城");
                intent.putExtra("adver_url","https://mall.example/static/scoremall.html");
                startActivity(intent);
                break;
            case R.id.tv_recharge_score:
                intent = new Intent();
                intent.setClass(mContext,RechargeScoreActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onExitAnimateListener() {

    }

    /**
     * AntForestView calls this after a ball's disappear animation, passing the text to show after
     * the plus sign.
     */
    @Override
    public void onBallDisappearAnimListener(String scoreStr) {
        startAssetTextAnimStep1(scoreStr);
    }

    /**
     * Counts the balls still to tap today: 10 for a fresh day, 0 once signed, and one less for
     * each ball that disappears.
     */
    private int remainingBalls = 10;
    /**
     * Reused across showMineIsSign calls; it is cleared before it is refilled, so the view
     * receives exactly ten beans each time.
     */
    private ArrayList<WaterBallBean> waterBallBeanList = new ArrayList<>();

    public static SignInFragment newInstance() {
        Bundle args = new Bundle();
        SignInFragment fragment = new SignInFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BasePresenter initPresenter() {
        return SignInPresenter.newInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_signin;
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        // Pushes the title bar down by the status bar height so its content starts below the
        // status bar.
        AppUtils.setMargins(titlebarMessage, 0, AppUtils.getStatusBarHeight(), 0, 0);
        // Registers for bus events such as code 10013 below; onDestroy unregisters.
        RxBus.get().register(this);
        // Shows the fresh-day text until showMineIsSign replaces it with the server's state.
        remainDers.setText("您还差10个果实完成今日签到");
        mPresenter.toGetIsSign();

        // Routes ball-disappear callbacks from the view to onBallDisappearAnimListener.
        idWaterball.setOnStopAnimateListener(this);
        initDialog();
    }

    private void initDialog() {
        // The dialog has an empty negative label and one confirm button that only dismisses it;
        // touching outside the dialog does not close it.
        commomDialog = new CommomDialog(getContext(), R.style.dialog, "今日签到成功！", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
            }
        }).setNegativeButton("").setPositiveButton("确定").setTextColors("#dd4b39").setCanceledOnTouchOutsides(false).setTitle("温馨提示");
    }

    /**
     * @param assetNum +后面的分数
     */
    private void startAssetTextAnimStep1(String assetNum) {
        // Example: after the third ball, 10 has become 7 and the text says 7 remain. The tenth
        // ball brings the count to 0 and switches the text to the done message.
        remainingBalls--;
        if (remainingBalls == 0) {
            remainDers.setText("您已经完成今日签到");
        } else {
            remainDers.setText("您还差" + remainingBalls + "个果实完成今日签到");
        }
        // Each disappeared ball adds its own label to the overlay container. Step 2 removes the
        // label when its animation ends, so labels do not pile up.
        TextView textView = new TextView(mContext);
        textView.setText("+" + assetNum);
        textView.setTextColor(mContext.getResources().getColor(R.color.color_d1d4fe));
        textView.setTextSize(16f);
        idLlAddAssetsAnim.addView(textView);
        startAssetTextAnimStep2(textView);
        // This check comes after the label is added, so the tenth ball still shows its "+score"
        // before the sign-in request is sent.
        if (remainingBalls == 0) {
            mPresenter.toGetSignSatus();
        }
    }

    private void startAssetTextAnimStep2(TextView v) {
        // Moves the label 100 pixels up while fading it to fully transparent over 700 ms, slowing
        // down toward the end.
        v.animate().translationY(-100).alpha(0).setDuration(700).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the finished, now invisible label keeps the container from filling with
                // leftover views.
                mActivity.runOnUiThread(() -> idLlAddAssetsAnim.removeView(v));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {

            }
        }).setInterpolator(new DecelerateInterpolator()).start();
    }


    @Override
    public void showNetworkError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showMineIsSign(IsSignInBean isSignInBean) {
        // Only a "success" status with a non-null body gives a fresh round of balls, and only when
        // isSigned is not 1. Every other reply is shown as already done, with the score shown
        // whenever a body exists.
        if (isSignInBean.getStatus().equals("success") && isSignInBean.getCode() != null) {
            if (isSignInBean.getCode().getIsSigned() == 1) {//已签名
                remainingBalls = 0;
                remainDers.setText("您已经完成今日签到");
                ivScore.setText(isSignInBean.getCode().getScore() + "");
                idWaterball.setData(null);
            } else {
                remainingBalls = 10;
                remainDers.setText("您还差" + remainingBalls + "个果实完成今日签到");
                waterBallBeanList.clear();
                // The ten beans differ only in the index string "0" to "9", matching the count of
                // 10 set in remainingBalls.
                for (int i = 0; i < 10; i++) {
                    WaterBallBean waterBallBean = new WaterBallBean("1", "果实", i + "", false);
                    waterBallBeanList.add(waterBallBean);
                }
                idWaterball.setData(waterBallBeanList);
            }
        } else {
            remainingBalls = 0;
            remainDers.setText("您已经完成今日签到");
            if (isSignInBean.getCode() != null) {
                ivScore.setText(isSignInBean.getCode().getScore() + "");
            }
            idWaterball.setData(null);
        }
    }

    /**
     * Receives the result of the sign-in request sent when remainingBalls reaches zero.
     */
    @Override
    public void showMineSign(SignInBean signInBean) {
        // The server message is shown as a toast in both branches; only success also updates the
        // text and the score and opens the dialog.
        if (signInBean.getStatus().equals("success")) {
            showNetworkError(signInBean.getMsg());
            remainDers.setText("您已经完成今日签到");
            ivScore.setText(signInBean.getCode().getScore() + "");
            // The isShowing check stops a second success reply from opening the dialog again while
            // it is still up.
            if (!commomDialog.isShowing())
                commomDialog.show();
        } else {
            showNetworkError(signInBean.getMsg());
        }
    }

    @Override
    public void refreshMineScore(String score) {
        ivScore.setText(score);
    }

    /**
     * Bus events with code 10013 arrive here and trigger a score reload, whose result comes back
     * through refreshMineScore.
     */
    @Subscribe(code = 10013)
    public void rxBusEvents() {
        mPresenter.toRefreshScore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in initUI, so the bus stops delivering events
        // to the destroyed fragment.
        RxBus.get().unRegister(this);
    }
}
