/*
 * Shows the user's personal-center screen and acts as the view half of an MVP pair. Clicks and
 * RxBus events become presenter calls or activity launches, and the presenter calls back through
 * the view methods to fill in the name, counts, avatar and VIP badge. The generated
 * MineFragment_ViewBinding binds the views. initUI registers the fragment on RxBus and creates
 * both popup windows, and onDestroy unregisters it. A chosen image arrives as a code-10001 RxBus
 * event, which previews it and hands the file path to the presenter for upload.
 */
package com.lantator.ui.fragment.mine.child;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lantator.R;
import com.lantator.base.BasePresenter;
import com.lantator.base.fragment.BaseMVPCompatFragment;
import com.lantator.contract.mine.MineFragmentContract;
import com.lantator.model.bean.Headbean;
import com.lantator.model.bean.rxbus.RxEventHeadBean;
import com.lantator.presenter.mine.MineFragmentPresenter;
import com.lantator.rxbus.RxBus;
import com.lantator.rxbus.Subscribe;
import com.lantator.ui.activity.CertificationActivity;
import com.lantator.ui.activity.HeadSettingActivity;
import com.lantator.ui.activity.IlikeWhoActivity;
import com.lantator.ui.activity.LoginActivity;
import com.lantator.ui.activity.PersonInfoActivity;
import com.lantator.ui.activity.RechargeMemberActivity;
import com.lantator.ui.activity.RechargeScoreActivity;
import com.lantator.ui.activity.SetUpActivity;
import com.lantator.utils.AppUtils;
import com.lantator.utils.BitMapUtils;
import com.lantator.utils.FileUtils;
import com.lantator.utils.MemoryData;
import com.lantator.utils.ToastUtils;
import com.lantator.widgets.CommomDialog;
import com.lantator.widgets.PersonalPopupWindow;
import com.lantator.widgets.PersonalWxWindow;

/**
 * @Description 个人中心界面
 *
 */

public class MineFragment extends BaseMVPCompatFragment<MineFragmentContract.MineFragmentPresenter> implements MineFragmentContract.IMineFragmentView {


    @BindView(R.id.mine_information)
    LinearLayout mineInformation;
    @BindView(R.id.ilikewho)
    LinearLayout ilikewho;
    @BindView(R.id.wholikeme)
    LinearLayout wholikeme;
    @BindView(R.id.vip_center)
    LinearLayout vipCenter;
    @BindView(R.id.setup_ll)
    LinearLayout setupLl;

    @BindView(R.id.mine_headview)
    ImageView mineHeadview;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_id)
    TextView mineId;
    @BindView(R.id.have_number)
    TextView haveNumber;
    @BindView(R.id.add_number)
    TextView addNumber;
    @BindView(R.id.head_small)
    ImageView headSmall;
    @BindView(R.id.call_kf)
    LinearLayout callKf;

    @BindView(R.id.titlebar_mine)
    LinearLayout titlebarMine;
    @BindView(R.id.i_like_total)
    TextView iLikeTotals;
    @BindView(R.id.show_error)
    TextView showError;

    @BindView(R.id.head_isvip)
    ImageView headIsvip;
    //微信弹窗
    PersonalWxWindow personalWxWindow;
    //换照片
    PersonalPopupWindow popupWindow;

    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        // Pushes the title bar down by the status-bar height so it is not drawn under the status
        // bar.
        AppUtils.setMargins(titlebarMine, 0, AppUtils.getStatusBarHeight(), 0, 0);
        // Registration must happen here, before any of the @Subscribe methods below can be
        // delivered to; onDestroy removes it again.
        RxBus.get().register(this);
        personalWxWindow = new PersonalWxWindow(getActivity(), "", "", "kf_wx");
        // popupWindow is created only here, and showPopupView, dismissPopupView and popupIsShowing
        // use it without a null check, so they depend on initUI having run first.
        initPopupView();
    }

    /**
     * One handler serves all eight clickable ids; the generated binding wires each of them to this
     * method through a debouncing listener.
     */
    @OnClick({R.id.call_kf, R.id.setup_ll, R.id.vip_center, R.id.mine_information, R.id.ilikewho, R.id.wholikeme,
            R.id.mine_headview, R.id.certerfition_ll
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call_kf:
                // Toggles the contact popup: a tap while it is showing closes it instead of
                // opening it again.
                if (personalWxWindow != null) {
                    if (personalWxWindow.isShowing()) {
                        personalWxWindow.dismiss();
                    } else {
                        // The anchor is a newly inflated copy of the fragment layout, not the
                        // on-screen view; the popup is placed at bottom-left with zero offsets.
                        View rootview = LayoutInflater.from(mActivity).inflate(R.layout.fragment_mine, null);
                        personalWxWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
                    }
                }
                break;
            case R.id.mine_information:
                Intent intent = new Intent();
                intent.setClass(mActivity, PersonInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.vip_center:
                Intent intent1 = new Intent();
                intent1.setClass(mActivity, RechargeMemberActivity.class);
                startActivity(intent1);
                break;
            case R.id.setup_ll:
                Intent intent2 = new Intent();
                intent2.setClass(mActivity, SetUpActivity.class);
                startActivity(intent2);
                break;
            case R.id.ilikewho:
                Intent intent3 = new Intent();
                // The same IlikeWhoActivity serves both lists, and the liketype extra selects
                // which one: ilike here, belike in togotoWhoLikeMe.
                intent3.putExtra("liketype", "ilike");
                intent3.setClass(mActivity, IlikeWhoActivity.class);
                startActivity(intent3);

                break;
            case R.id.wholikeme:
                // The click does nothing unless the cached personal info, its code and its isVip
                // value are all present.
                if (MemoryData.getInstance().getPersonalInfoBean() != null && MemoryData.getInstance().getPersonalInfoBean().getCode() != null
                        && MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip() != null) {
                    // Only the exact string Yes counts as VIP and goes through the presenter; any
                    // other value opens the membership recharge screen with isfrom set to
                    // wholikeme.
                    if (MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip().equals("Yes")) {
                        mPresenter.btnWholikeI();
                    } else {
                        Intent intent5 = new Intent();
                        intent5.putExtra("isfrom", "wholikeme");
                        intent5.setClass(mActivity, RechargeMemberActivity.class);
                        startActivity(intent5);
                    }
                }
                break;
            case R.id.mine_headview:
                //设置头像
                mPresenter.changgeHeader();
                break;
            case R.id.certerfition_ll:
                Intent intent6 = new Intent();
                intent6.setClass(mActivity, CertificationActivity.class);
                startActivity(intent6);
                break;

        }
    }

    @Override
    public BasePresenter initPresenter() {
        // Creates the presenter that this class reaches through mPresenter.
        return MineFragmentPresenter.newInstance();

    }

    @Override
    public void setNameIDNumber(String name, String id, String likeMeTotal, String likeMeToday, String iLikeTotal) {
        mineName.setText(name);
        // The id gets an ID: prefix, so an id of 123 is shown as ID:123.
        mineId.setText("ID:" + id);
        haveNumber.setText(likeMeTotal);
        //我喜欢的总数
        iLikeTotals.setText(iLikeTotal);
        // likeMeToday must be non-null. The badge is made visible for any value other than
        // "0", e.g. "5" shows "+5", and hidden for "0".
        if (!likeMeToday.equals("0")) {
            addNumber.setVisibility(View.VISIBLE);
            addNumber.setText("+" + likeMeToday);
        } else {
            addNumber.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHeadUrl(String errorstatus, String url) {
        // An empty url puts the two bundled default images in place and leaves the error label as
        // it was.
        if (url.equals("")) {
            mineHeadview.setBackgroundResource(R.drawable.mine_headdef);
            headSmall.setBackgroundResource(R.drawable.default_header);
        } else {
            // A non-empty errorstatus is shown in the error label; otherwise the label is hidden.
            if (errorstatus.equals("")) {
                showError.setVisibility(View.GONE);
            } else {
                showError.setVisibility(View.VISIBLE);
                showError.setText(errorstatus);
            }

            // Both headers load from the same host and key. The large one uses the -avatar_700
            // variant, and the small one uses the -avatar_100 variant cropped to a circle.
            Glide.with(mActivity).load("http://cdn.avatar-host.example/" + url + "-avatar_700").into(mineHeadview);
            Glide.with(mActivity).load("http://cdn.avatar-host.example/" + url + "-avatar_100").apply(RequestOptions.circleCropTransform()).into(headSmall);
        }
    }

    @Override
    public void gotoSystemPhoto(int requestcode) {
        // Opens the gallery picker through a chooser, and the pick comes back to onActivityResult
        // with the same request code.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), requestcode);//打开相册
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the presenter unchanged, so the presenter receives the request code
        // that was passed to gotoSystemPhoto.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base handling runs first, and then the presenter receives the same arrays.
        mPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void gotoHeadSettingActivity(Uri uri) {
        // A null uri is ignored; any other uri is handed to HeadSettingActivity as the intent
        // data.
        if (uri == null) return;
        Intent intent = new Intent();
        intent.setClass(mActivity, HeadSettingActivity.class);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void showHead(Bitmap bitmap) {
    }

    @Override
    public void showNetworkError(String errorStatus) {
        ToastUtils.showToast(errorStatus);
    }

    @Override
    public void loginOutJump() {
        Intent intent = new Intent();
        intent.setClass(mActivity, LoginActivity.class);
        startActivity(intent);
        // Finishing the host activity means that back navigation from the login screen does not
        // return here.
        mActivity.finish();
    }

    @Override
    public void isShowVip(Boolean code) {
        // code is unboxed, so it must be non-null. True shows the VIP badge, and false removes it
        // from the layout.
        if (code) {
            headIsvip.setVisibility(View.VISIBLE);
        } else {
            headIsvip.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPopupView() {
        // Like the contact popup, this one is anchored to a freshly inflated copy of the layout at
        // bottom-left.
        View rootview = LayoutInflater.from(mActivity).inflate(R.layout.fragment_mine, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.LEFT, 0, 0);

    }

    @Override
    public void dismissPopupView() {
        popupWindow.dismiss();
    }

    @Override
    public void initPopupView() {
        popupWindow = new PersonalPopupWindow(mActivity);
        // The popup only reports which item was tapped, and both choices are passed on to the
        // presenter.
        popupWindow.setOnItemClickListener(new PersonalPopupWindow.OnItemClickListener() {
            @Override
            public void onPhotoClicked() {
                mPresenter.btnPhotoClicked();
            }

            @Override
            public void onCancelClicked() {
                mPresenter.btnCancelClicked();
            }
        });

    }

    @Override
    public boolean popupIsShowing() {
        return popupWindow.isShowing();
    }

    @Override
    public void togotoWhoLikeMe() {
        Intent intent = new Intent();
        intent.putExtra("liketype", "belike");
        intent.setClass(mActivity, IlikeWhoActivity.class);
        startActivity(intent);
    }

    @Override
    public void toChargeScore() {
        Intent intent4 = new Intent();
        intent4.setClass(mContext, RechargeScoreActivity.class);
        startActivity(intent4);
    }


    /**
     * 修改头像
     */
    @Subscribe(code = 10001)
    public void rxBusEvent(RxEventHeadBean eventbean) {
        //头像选择完成之后根据选中的头像来设置
        Uri cutUri = eventbean.getUri();
        // Handles code-10001 posts, and an event without a uri is dropped. The check below reads
        // the cached personal info and its code without null checks, so both must already be
        // present.
        if (cutUri == null) return;
        //审核通过的
        if (MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatarStatus() == null || ("" + MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatarStatus()).equals("true")) {
            // Reached when the cached avatar status is null or prints as true.
            String filepath = FileUtils.getRealFilePathFromUri(com.lantator.utils.AppUtils.getContext(), cutUri);
            Bitmap mbitmap = BitmapFactory.decodeFile(filepath);
            // Decoding returns null for an unreadable path. The preview is then skipped, but the
            // path is still submitted for upload.
            if (mbitmap != null) {
                mineHeadview.setImageBitmap(mbitmap);
                // The small header gets a rounded-corner copy of the same bitmap, in step with the
                // circle crop used when it loads from the network.
                headSmall.setImageBitmap(BitMapUtils.makeRoundCorner(mbitmap));
            }
            mPresenter.subitMitHead(filepath);
        } else {
            // Any exception thrown inside this block ends the handler quietly, and whatever steps
            // ran before it stay done.
            try {
                Gson gson = new Gson();
                // In this branch the status is not a plain value, so it is serialized back to JSON
                // and parsed as a Headbean to read its status field; for example, an object whose
                // status is waiting takes the dialog path.
                Headbean headbean = gson.fromJson(gson.toJson(MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatarStatus()), Headbean.class);
                // While the avatar awaits review, a one-button dialog is shown, and the new image
                // is neither previewed nor uploaded.
                if (headbean.getStatus().equals("waiting")) {
                    CommomDialog dialog = new CommomDialog(getActivity(), R.style.dialog, "头像审核中,请先看其他人资料", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                        }


                    }).setNegativeButton("").setPositiveButton("OK").setTitle("提示");
                    dialog.show();
                    return;
                }
                // Any status other than waiting previews and uploads the file the same way as the
                // first branch.
                String filepath = FileUtils.getRealFilePathFromUri(com.lantator.utils.AppUtils.getContext(), cutUri);
                Bitmap mbitmap = BitmapFactory.decodeFile(filepath);
                if (mbitmap != null) {
                    mineHeadview.setImageBitmap(mbitmap);
                    headSmall.setImageBitmap(BitMapUtils.makeRoundCorner(mbitmap));
                }
                mPresenter.subitMitHead(filepath);
            } catch (Exception e) {
            }
        }
    }


    /**
     * 界面刷新
     */
    @Subscribe(code = 10008)
    public void rxBusEvent() {
        // The event has no payload, so any code-10008 post triggers this presenter call.
        mPresenter.setPersoalDatas();
    }

    /**
     * 个人信息更新
     */
    @Subscribe(code = 10009)
    public void rxBusEvents() {
        // This event also carries no payload, and code-10009 posts are routed to the presenter's
        // personal-info update.
        mPresenter.updatePersonalInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initUI, so the bus registration does not outlive the
        // fragment.
        RxBus.get().unRegister(this);
    }
}
