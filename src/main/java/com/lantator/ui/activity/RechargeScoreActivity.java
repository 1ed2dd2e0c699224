/*
 * Points top-up screen. The presenter delivers three price tiers through showScorePrice, which
 * turns them into grid items, and the grid's click listener records the picked tier in
 * selectorPosition. Tapping the Alipay row sends that tier, counted from one, and the user id to
 * the presenter. The presenter answers through gotoAlipay with a payment string that is handed to
 * the Alipay helper. The activity listens on RxBus from initView until onDestroy and refetches the
 * balance when event 10014 arrives.
 */
package com.lantator.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantator.R;
import com.lantator.adapter.GridViewAdapter;
import com.lantator.base.BasePresenter;
import com.lantator.base.activity.BaseMVPCompatActivity;
import com.lantator.bean.RechargeScoreBean;
import com.lantator.contract.sign.RechareScoreContract;
import com.lantator.model.bean.ScorePriceBean;
import com.lantator.presenter.sign.RechargeScorePresenter;
import com.lantator.rxbus.RxBus;
import com.lantator.rxbus.Subscribe;
import com.lantator.utils.AppUtils;
import com.lantator.utils.MemoryData;
import com.lantator.utils.MyALipayUtils;
import com.lantator.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RechargeScoreActivity extends BaseMVPCompatActivity<RechareScoreContract.RechareScorePresenter> implements RechareScoreContract.IRechareScoreView {
    ImageView backImage;
    TextView titleContent;
    ImageView rightImage;
    TextView rightText;
    LinearLayout screenBtn;
    LinearLayout screenTitlebarLl;
    TextView mineScore;
    GridView mGridView;
    TextView aliPayTv;
    LinearLayout aliPay;
    private GridViewAdapter mAdapter;
    private List<RechargeScoreBean> mList = new ArrayList<>();
    /**
     * Zero-based index of the tapped grid cell. It starts at 0, so the first tier is used if the
     * user pays without tapping.
     */
    int selectorPosition=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_score;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppUtils.setMargins(screenTitlebarLl, 0, AppUtils.getStatusBarHeight(), 0, 0);
        titleContent.setText("积分充值");
        // Paired with unRegister in onDestroy; without this call the @Subscribe method below never
        // fires.
        RxBus.get().register(this);
        setAdapter();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.ali_pay:
                //支付宝支付
                int uid = MemoryData.getInstance().getPersonalInfoBean().getCode().getId();
                // A zero id sends no recharge request.
                if (uid!=0){
                    // Tiers are sent one-based: grid position 0 becomes "1" and position 2 becomes
                    // "3".
                    mPresenter.toRecharge(""+(selectorPosition+1), "" + uid);
                }
                break;
        }
    }


    @Override
    public BasePresenter initPresenter() {
        return RechargeScorePresenter.newInstance();
    }

    @Override
    public void showNetworkError(String msg) {
        ToastUtils.showToast(msg);
    }

    //更新积分
    @Override
    public void refreshMineScore(String totalScore) {
        mineScore.setText(totalScore + "积分");
    }

    //获取积分明细
    @Override
    public void showScorePrice(ScorePriceBean scorePriceBean) {
        // Cleared first so a repeat delivery replaces the three tiers instead of adding three
        // more.
        mList.clear();
        RechargeScoreBean item1=new RechargeScoreBean();
        item1.setAllmoth(""+scorePriceBean.getCode().getScore1());
        item1.setAllprice(""+scorePriceBean.getCode().getPrice1());
        // Unit price is price divided by points, shown to two decimals; for example, price 10 and
        // 100 points give "0.10/积分".
        item1.setItempirce(String.format("%.2f", scorePriceBean.getCode().getPrice1()/scorePriceBean.getCode().getScore1())+"/积分");
        RechargeScoreBean item2=new RechargeScoreBean();
        item2.setAllmoth(""+scorePriceBean.getCode().getScore2());
        item2.setAllprice(""+scorePriceBean.getCode().getPrice2());
        item2.setItempirce(String.format("%.2f", scorePriceBean.getCode().getPrice2()/scorePriceBean.getCode().getScore2())+"/积分");
        RechargeScoreBean item3=new RechargeScoreBean();
        item3.setAllmoth(""+scorePriceBean.getCode().getScore3());
        item3.setAllprice(""+scorePriceBean.getCode().getPrice3());
        item3.setItempirce(String.format("%.2f", scorePriceBean.getCode().getPrice3()/scorePriceBean.getCode().getScore3())+"/积分");
        mList.add(item1);
        mList.add(item2);
        mList.add(item3);
        // A fresh adapter is built on each delivery, and the listener below reads mAdapter, so it
        // always uses the current one.
        mAdapter = new GridViewAdapter(this, mList);
        mGridView.setAdapter(mAdapter);
        //为GridView设置监听事件
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                // The adapter gets the new position so it can redraw the highlighted cell, and the
                // position is then kept for payment.
                mAdapter.changeState(position);//刷新gridview
                selectorPosition=position;
            }
        });
    }

    //支付宝支付
    @Override
    public void gotoAlipay(String resource) {
        new MyALipayUtils.ALiPayBuilder().build().toALiPay(this, resource);
    }

    private void setAdapter() {

    }

    @Subscribe(code = 10014)
    public void rxBusEvent() {
        // Runs on bus event 10014 and asks the presenter for the balance, which comes back through
        // refreshMineScore.
        mPresenter.toGetMineScore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Event 10013 is sent on every destroy, before this screen stops listening.
        RxBus.get().send(10013);
        RxBus.get().unRegister(this);
    }
}
