/*
 * Shows the membership page and starts an Alipay payment. initView offsets the title bar, then
 * reads the cached personal info from MemoryData to choose between the member and non-member
 * panels. When the page is opened with isfrom set to wholikeme, it also shows a prompt, and it
 * then asks the presenter for the price. Taps arrive in onViewClicked, where the pay button calls
 * toAliPay or toAliPayTwice on the presenter depending on the cached isVip flag. The view
 * callbacks gotoAlipay and gotoAlipayTwice pass the string they receive to MyALipayUtils. A bus
 * event with code 10002 reruns setPageShow; the view fields are assigned by
 * RechargeMemberActivity_ViewBinding.
 */
package com.lantator.ui.activity;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.lantator.R;
import com.lantator.base.BasePresenter;
import com.lantator.base.activity.BaseMVPCompatActivity;
import com.lantator.contract.mine.RechargeMemberContract;
import com.lantator.presenter.mine.RechargeMemberPresenter;
import com.lantator.rxbus.RxBus;
import com.lantator.rxbus.Subscribe;
import com.lantator.utils.AppUtils;
import com.lantator.utils.MemoryData;
import com.lantator.utils.MyALipayUtils;
import com.lantator.utils.ToastUtils;
import com.lantator.widgets.CommomDialog;
import com.lantator.widgets.ShowItemWindow;

/**
 * 在个人中心中进行充值会员
 */

public class RechargeMemberActivity extends BaseMVPCompatActivity<RechargeMemberContract.RechargeMemberPresenter>
        implements RechargeMemberContract.IRechargeMemberView{

    /**
     * Package-private so the binding class in the same package can assign them; they stay null
     * until bound.
     */
    ImageView backImage;
    TextView titleContent;
    LinearLayout screenTitlebarLl;
    LinearLayout noVipshowLl;//非会员显示
    TextView vipId;//会员显示
    TextView vipDuetime;//会员显示
    LinearLayout vipshowLl;//会员显示
    LinearLayout aliPay;
    TextView aliPayTv;
    TextView showItemTv;
    TextView oldPrice;
    TextView priceText;
    TextView novipPrice;
    private ShowItemWindow showItemWindow;//菜单弹窗

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_member;
    }

    @Override
    protected void initView(Bundle bundle) {
        // Offsets the title bar by the status bar height so it sits below the status bar, which
        // the ImmersionBar call below styles.
        AppUtils.setMargins(screenTitlebarLl, 0, AppUtils.getStatusBarHeight(), 0, 0);
//      这里进行状态栏覆盖,字体改白色
        ImmersionBar.with(this)
                .statusBarColor(R.color.translate)
                .statusBarDarkFont(false)
                .init();
        // Paired with unRegister in onDestroy; without that pairing the bus would keep delivering
        // code-10002 events to a finished activity.
        RxBus.get().register(this);

        // The panels are set from cached data first; the price fields are filled only when
        // setPrice is called.
        setPageShow();
        getMyIntent();
        initPopWindow();
        mPresenter.toGetTwice();//获取价格
    }

    /**
     * 初始化Popwindow
     */
    private void initPopWindow() {
        showItemWindow = new ShowItemWindow(RechargeMemberActivity.this);
    }

    /**
     * 获取从哪个页面进入
     */
    private void getMyIntent() {
        // Only the exact extra value wholikeme shows the dialog; a missing extra gives null and is
        // skipped.
        String wholike = getIntent().getStringExtra("isfrom");//获取从哪儿进来
        if (wholike != null && wholike.equals("wholikeme")) {
            CommomDialog commomDialog = new CommomDialog(this, R.style.dialog, "办理会员,查看谁喜欢我", new CommomDialog.OnCloseListener() {
                // Both outcomes just dismiss the dialog; the confirm flag is ignored.
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                }
            });
            commomDialog.setNegativeButton("")
                    .setPositiveButton("OK")
                    .setTitle("提示")
                    .show();
        }
    }


    /**
     * 设置页面
     */
    private void setPageShow() {
        // Nothing changes when the personal info, its code or the isVip flag is missing, so the
        // layout keeps whatever visibility it already had.
        if (MemoryData.getInstance().getPersonalInfoBean() != null &&
                MemoryData.getInstance().getPersonalInfoBean().getCode() != null) {
            if (MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip() != null) {
                // Only the exact text Yes counts as a member; any other value, including No, shows
                // the application panel.
                if (MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip().equals("Yes")) {
                    titleContent.setText("会员中心");
                    noVipshowLl.setVisibility(View.GONE);//隐藏
                    vipshowLl.setVisibility(View.VISIBLE);//显示
                    vipId.setText("ID:" + MemoryData.getInstance().getPersonalInfoBean().getCode().getId());
                    // Concatenating with an empty string turns a null end time into the text null
                    // instead of throwing.
                    String fuck = "" + MemoryData.getInstance().getPersonalInfoBean().getCode().getVipEndTime();
                    // Keeps the first 10 characters (the date) of the end time text.
                    String fuck2 = fuck.substring(0, Math.min(10, fuck.length()));
                    vipDuetime.setText("到期时间:" + fuck2);
                    aliPayTv.setText("支付宝续费");
                    aliPay.setBackgroundResource(R.drawable.ali_pay_bg_one);
                } else {
                    titleContent.setText("会员申请");
                    noVipshowLl.setVisibility(View.VISIBLE);//显示
                    vipshowLl.setVisibility(View.GONE);//隐藏
                    aliPayTv.setText("支付宝支付");
                    aliPay.setBackgroundResource(R.drawable.ali_pay_bg);
                    // Adds the strike-through flag to the ones already set, such as anti-aliasing.
                    oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中滑线
                }
            }
        }
    }

    /**
     * Handles taps on the back image, the pay button and the menu text, which the binding sends
     * here. Any other id matches no case and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;

            case R.id.ali_pay:
                // Example: a non-member with id 42 triggers toAliPay("my3", "42"), so the id is
                // sent as text.
                if (MemoryData.getInstance().getPersonalInfoBean() != null &&
                        MemoryData.getInstance().getPersonalInfoBean().getCode() != null &&
                        MemoryData.getInstance().getPersonalInfoBean().getCode().getId() != 0) {
                    int youId = MemoryData.getInstance().getPersonalInfoBean().getCode().getId();
                    if (youId != 0) {
                        // Members ("Yes") go to toAliPayTwice and non-members ("No") go to
                        // toAliPay. Any other or missing flag, or an id of 0, sends no request.
                        if ("No".equals(MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip())) {
                            mPresenter.toAliPay("my3", youId + "");
                        } else if ("Yes".equals(MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip())) {
                            mPresenter.toAliPayTwice("my3", youId + "");
                        }
                    }
                }
                break;
            case R.id.show_item_tv://显示菜单
                // Tapping the menu text toggles the popup: a window that is showing is dismissed,
                // otherwise it is shown.
                if (showItemWindow != null) {
                    if (showItemWindow.isShowing()) {
                        showItemWindow.dismiss();
                    } else {
                        // A fresh copy of the page layout, not attached to anything, is inflated
                        // only to serve as the parent argument.
                        View parent = LayoutInflater.from(this).inflate(R.layout.activity_recharge_member, null);
                        showItemWindow.showAtLocation(parent, Gravity.BOTTOM
                                | Gravity.LEFT, 0, 0);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus events from reaching this activity once it is destroyed.
        RxBus.get().unRegister(this);
    }

    /**
     * After a code-10002 post, the panels, id and end date are redrawn from the current
     * MemoryData.
     */
    @Subscribe(code = 10002)
    public void rxBusEvent() {
        setPageShow();
    }

    //初始化RechargeMemberPresenter
    @Override
    public BasePresenter initPresenter() {
        // Returns a new RechargeMemberPresenter on each call.
        return RechargeMemberPresenter.newInstance();
    }


    /**
     * 支付宝续费支付
     *
     * @param gototPath
     */
    @Override
    public void gotoAlipayTwice(String gototPath) {
        // Builds a fresh MyALipayUtils builder and passes the received string straight through.
        // The body is the same as gotoAlipay; the two are separate callbacks of the view
        // interface.
        new MyALipayUtils.ALiPayBuilder()
                .build()
                .toALiPay(RechargeMemberActivity.this, gototPath);
    }

    /**
     * 设置价格
     *
     * @param price
     */
    @Override
    public void setPrice(String price) {
        // The same price goes to both the member and non-member price fields, so whichever panel
        // is visible shows it; a null price appears as the text null.
        priceText.setText(""+price);
        novipPrice.setText(""+price);
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo
     */
    @Override
    public void gotoAlipay(String orderInfo) {
        new MyALipayUtils.ALiPayBuilder()
                .build()
                .toALiPay(RechargeMemberActivity.this, orderInfo);
    }

    /**
     * 发生错误时的回调
     *
     * @param errorMsg
     */
    @Override
    public void showNetworkError(String errorMsg) {
        // Shows the message as a toast; nothing on the page is reset.
        ToastUtils.showToast(errorMsg);
    }

    /**
     * 刷新界面
     */
    @Override
    public void refreshPage() {

    }
}
