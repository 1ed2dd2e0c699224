/*
 * Profile page that shows another member's details, requested by id or uuid from the launching
 * Intent and filled in by the presenter's showPageInfo callback. The loaded profile is kept in
 * userBeans, and the click handlers read it to start a chat, reveal the WeChat card, share, like
 * or send a gift. What appears is gated on the viewer's own VIP flag, which is read from
 * MemoryData. Popup windows are built only after a profile arrives, so toggles pressed before that
 * do nothing. RxBus registration in initView is paired with unregistration in onDestroy, and an
 * RxBus event with code 10007 reloads the profile by its numeric id.
 */
package com.lantator.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.lantator.R;
import com.lantator.base.BasePresenter;
import com.lantator.base.activity.BaseMVPCompatActivity;
import com.lantator.contract.mine.PersonalShowContract;
import com.lantator.helper.hxhelper.TestUserBean;
import com.lantator.model.bean.Headbean;
import com.lantator.model.bean.IdCardDetailBean;
import com.lantator.model.bean.PersonalInfoBean;
import com.lantator.model.bean.QueryScoreBean;
import com.lantator.presenter.mine.PersonalShowPresenter;
import com.lantator.rxbus.RxBus;
import com.lantator.rxbus.Subscribe;
import com.lantator.utils.AppUtils;
import com.lantator.utils.DateUtils;
import com.lantator.utils.MemoryData;
import com.lantator.utils.ShareUtil;
import com.lantator.utils.ToastUtils;
import com.lantator.widgets.CommomDialog;
import com.lantator.widgets.PersonalWxWindow;
import com.lantator.widgets.SendPresentWindow;
import com.lantator.widgets.SharePopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

//个人展示页
public class PersonShowActivity extends BaseMVPCompatActivity<PersonalShowContract.PersonalShowPresenter> implements PersonalShowContract.IPersonalShowView {
    @BindView(R.id.info_head)
    ImageView infoHead;
    @BindView(R.id.info_gotoChart)
    LinearLayout infoGotoChart;
    @BindView(R.id.info_islike_ll)
    LinearLayout infoIslikeLl;
    @BindView(R.id.info_getWechat_ll)
    LinearLayout infoGetWechatLl;
    @BindView(R.id.info_name)
    TextView infoName;
    @BindView(R.id.info_ageHeightEdu)
    TextView infoAgeHeightEdu;
    @BindView(R.id.info_Educetion)
    TextView infoEducetion;
    @BindView(R.id.ip_address)
    TextView ipAddress;
    @BindView(R.id.info_id)
    TextView infoId;
    @BindView(R.id.info_idea)
    TextView infoIdea;
    @BindView(R.id.info_birthday)
    TextView infoBirthday;
    @BindView(R.id.info_live)
    TextView infoLive;
    @BindView(R.id.info_constellation)
    TextView infoConstellation;
    @BindView(R.id.info_hometown)
    TextView infoHometown;
    /**
     * The five lock icons sit on gated rows: one on height, two on weight, three on income, four
     * on occupation and five on housing. showPageInfo shows them only when the viewer is not VIP,
     * and tapping any of them opens the upgrade prompt.
     */
    @BindView(R.id.vip_imgone)
    ImageView vipImgone;
    @BindView(R.id.vip_imgtwo)
    ImageView vipImgtwo;
    @BindView(R.id.vip_imgthree)
    ImageView vipImgthree;
    @BindView(R.id.vip_imgfour)
    ImageView vipImgfour;
    @BindView(R.id.info_Profession)
    TextView infoProfesson;
    @BindView(R.id.info_income)
    TextView infoIncome;
    @BindView(R.id.info_ismarry)
    TextView infoIsmarry;
    @BindView(R.id.info_height)
    TextView infoHeight;
    @BindView(R.id.info_weight)
    TextView infoWeight;
    @BindView(R.id.idcard_name)
    TextView idcardName;
    @BindView(R.id.idcard_number)
    TextView idcardNumber;
    @BindView(R.id.idcard_ll)
    LinearLayout idcardLl;
    @BindView(R.id.idcard_text_ll)
    LinearLayout idcardTextLl;
    @BindView(R.id.idcard_text)
    TextView idcardText;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.screen_titlebar_ll)
    LinearLayout screenTitlebarLl;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.idcard_address)
    TextView idcardAddress;
    @BindView(R.id.info_infoisvip)
    ImageView infoIsvip;
    @BindView(R.id.info_house)
    TextView infoHouse;
    @BindView(R.id.vip_imgfive)
    ImageView vipImgfive;
    @BindView(R.id.screen_btn)
    LinearLayout screenBtn;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.plice_btn)
    LinearLayout pliceBtn;
    @BindView(R.id.info_islike)
    ImageView infoIslike;
    @BindView(R.id.info_getWechat)
    ImageView infoGetWechat;
    @BindView(R.id.present_forother)
    ImageView presentForother;
    //分享dialog
    SharePopupWindow sharePopupWindow;
    /**
     * WeChat business card, created at most once, in the first showPageInfo call where the avatar
     * and nickname are both non-null. It is toggled from toQueryScore.
     */
    PersonalWxWindow popupWindow;
    /**
     * Gift window, rebuilt on each showPageInfo call whose profile id is non-zero. It stays null
     * until then, so the gift button does nothing before the first load.
     */
    SendPresentWindow sendPresentWindow;

    //用来设置个人信息
    PersonalInfoBean.CodeBean userBeans;
    /**
     * Id or uuid taken from the Intent. It is empty if the Intent had neither extra.
     */
    private String pageId = "";
    /**
     * Id set by the presenter through toSetOtherId. While it is empty, like and unlike requests
     * use pageId instead.
     */
    private String otherid = "";

    /**
     * The order matters: getIntents must fill pageId before getPersonalInfo reads it. The title
     * bar is pushed down by the status bar height, so it is not drawn under the status bar.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        RxBus.get().register(this);
        AppUtils.setMargins(screenTitlebarLl, 0, AppUtils.getStatusBarHeight(), 0, 0);
        getIntents();
        setThisTitle();
        getPersonalInfo();
    }

    /**
     * Picks the request from whichever extra is present. personalId takes priority and goes to
     * toGetInfo; otherwise personalUuid goes to toGetInfoForUuid. In both cases the argument is
     * pageId, which getIntents has already set to that same value. If neither extra is present,
     * nothing is requested and the page stays unfilled.
     */
    private void getPersonalInfo() {
        String personalId = getIntent().getStringExtra("personalId");
        if (null != personalId && !personalId.equals("")) {
            if (null != pageId && !pageId.equals("")) {
                mPresenter.toGetInfo(pageId);
            }
        } else {
            String personalUuid = getIntent().getStringExtra("personalUuid");
            if (null != personalUuid && !personalUuid.equals("")) {
                mPresenter.toGetInfoForUuid(pageId);

            }
        }
    }

    private void getIntents() {
        String personalId = getIntent().getStringExtra("personalId");
        if (null != personalId && !personalId.equals("")) {
            pageId = personalId;
        } else {
            String personalUuid = getIntent().getStringExtra("personalUuid");
            if (null != personalUuid && !personalUuid.equals("")) {
                pageId = personalUuid;
            }
        }
    }


    /**
     * Sets placeholder text that showPageInfo later replaces with the nickname, if there is one.
     */
    private void setThisTitle() {
        titleContent.setText("个人展示");
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setBackgroundResource(R.drawable.share);
    }


    /**
     * Handles every tappable control on the page. Most branches depend on userBeans, which is null
     * until showPageInfo has run.
     */
    @OnClick({R.id.present_forother, R.id.info_gotoChart, R.id.info_islike_ll, R.id.info_getWechat_ll, R.id.vip_imgone, R.id.vip_imgtwo, R.id.vip_imgthree, R.id.vip_imgfour, R.id.back_image, R.id.screen_btn, R.id.plice_btn, R.id.vip_imgfive})
    public void onViewClicked(View view){
        switch (view.getId()) {
            case R.id.present_forother:
                if (sendPresentWindow != null) {
                    if (sendPresentWindow.isShowing()) {
                        sendPresentWindow.dismiss();
                    } else {
                        // A fresh copy of the page layout is inflated only to serve as the anchor
                        // view for showAtLocation. Each tap toggles the window between shown and
                        // dismissed.
                        View foreView = LayoutInflater.from(PersonShowActivity.this).inflate(R.layout.activity_person_show, null);
                        sendPresentWindow.showAtLocation(foreView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);

                    }
                }
                break;
            case R.id.back_image:
                finish();
                break;
            case R.id.vip_imgfive:
            case R.id.vip_imgone:
            case R.id.vip_imgtwo:
            case R.id.vip_imgthree:
            case R.id.vip_imgfour:
                startVipPagte();
                break;
            case R.id.screen_btn:
                // 显示窗口
                if (sharePopupWindow != null) {
                    if (sharePopupWindow.isShowing()) {
                        sharePopupWindow.dismiss();
                    } else {
                        View foreView = LayoutInflater.from(PersonShowActivity.this).inflate(R.layout.activity_person_show, null);
                        sharePopupWindow.showAtLocation(foreView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);

                    }
                }
                break;
            case R.id.plice_btn:
                // The report dialog has an empty negative-button label, and either choice only
                // dismisses it.
                CommomDialog commomDialog = new CommomDialog(PersonShowActivity.this, R.style.dialog, "请告诉对方ID给公众号\n【婚恋相亲网】", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                    }
                });
                commomDialog.setNegativeButton("").setTitle("举报").show();
                break;
            case R.id.info_islike_ll:
                // Example: after toSetOtherId("42") the request uses "42"; before that it uses
                // pageId.
                if (otherid.equals("")) {
                    mPresenter.toLikeOrCancle(pageId);
                } else {
                    mPresenter.toLikeOrCancle(otherid);
                }
                break;
            case R.id.info_getWechat_ll:
                // A profile without a uuid is treated as a user who has not logged in for a long
                // time.
                if (null != userBeans && null != userBeans.getUuid() && !userBeans.getUuid().equals("")) {
                    // If the viewer's own profile or VIP flag is not cached yet, the tap is
                    // ignored silently.
                    if (MemoryData.getInstance().getPersonalInfoBean() == null || MemoryData.getInstance().getPersonalInfoBean().getCode() == null || MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip() == null) {
                        return;
                    }
                    // Any VIP value other than "No" counts here. The card is not shown directly;
                    // it opens from toQueryScore once the presenter answers toQuerScore.
                    if (MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip() != null && !MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip().equals("No")) {
                        mPresenter.toQuerScore();
                    } else {
                        CommomDialog dialog = new CommomDialog(this, R.style.dialog, "VIP用户可查看对方微信号", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                Intent intent = new Intent();
                                intent.setClass(PersonShowActivity.this, RechargeMemberActivity.class);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        dialog.setNegativeButton("").setTitle("提示").show();
                    }
                } else {
                    ToastUtils.showToast("对方长时间未登录。");
                }
                break;
            case R.id.info_gotoChart:
                // Chat needs the other user's uuid, because it becomes the chat userId.
                if (null != userBeans && null != userBeans.getUuid() && !userBeans.getUuid().equals("")) {
                    // A null or "No" VIP flag marks the viewer as non-VIP. AppUtils.isCanChat then
                    // decides whether this uuid may still be chatted with; VIP viewers skip that
                    // check.
                    if (MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip() == null || MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip().equals("No")) {
                        boolean canChat = AppUtils.isCanChat(PersonShowActivity.this, userBeans.getUuid());
                        if (canChat) {
                            TestUserBean testUserBean = new TestUserBean();
                            testUserBean.setUuid(userBeans.getUuid());
                            testUserBean.setHeader("http://cdn.app.example/" + userBeans.getAvatar() + "-avatar_100");
                            testUserBean.setNickname("" + userBeans.getNickname());
                            // The user's uuid, avatar URL and nickname are broadcast on RxBus code
                            // 10005 before ChatActivity starts. The avatar URL is the avatar key
                            // plus the "-avatar_100" suffix, the same one the Intent carries.
                            RxBus.get().send(10005, testUserBean);
                            Intent intent = new Intent();
                            intent.putExtra("userId", userBeans.getUuid());
                            intent.putExtra("chatType", EMMessage.ChatType.Chat);
                            intent.putExtra("username", "" + userBeans.getNickname());
                            intent.putExtra("headImageUrl", "http://cdn.app.example/" + userBeans.getAvatar() + "-avatar_100");
                            intent.setClass(PersonShowActivity.this, ChatActivity.class);
                            startActivity(intent);
                        } else {
                            CommomDialog dialog = new CommomDialog(this, R.style.dialog, "VIP用户可与对方聊天", new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    Intent intent = new Intent();
                                    intent.setClass(PersonShowActivity.this, RechargeMemberActivity.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            dialog.setNegativeButton("").setTitle("提示").show();
                        }
                    } else {
                        TestUserBean testUserBean = new TestUserBean();
                        testUserBean.setUuid(userBeans.getUuid());
                        testUserBean.setHeader("http://cdn.app.example/" + userBeans.getAvatar() + "-avatar_100");
                        testUserBean.setNickname("" + userBeans.getNickname());
                        RxBus.get().send(10005, testUserBean);
                        Intent intent = new Intent();
                        intent.putExtra("userId", userBeans.getUuid());
                        intent.putExtra("chatType", EMMessage.ChatType.Chat);
                        intent.putExtra("username", "" + userBeans.getNickname());
                        intent.putExtra("headImageUrl", "http://cdn.app.example/" + userBeans.getAvatar() + "-avatar_100");
                        intent.setClass(PersonShowActivity.this, ChatActivity.class);
                        startActivity(intent);
                    }

                } else {
                    ToastUtils.showToast("对方长时间未登录。");
                }
                break;
        }
    }

    /**
     * Upgrade prompt for tapping a lock icon. Confirming opens RechargeMemberActivity and
     * dismisses the dialog.
     */
    private void startVipPagte() {
        CommomDialog dialog = new CommomDialog(this, R.style.dialog, "VIP用户可查看高级资料", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                Intent intent = new Intent();
                intent.setClass(PersonShowActivity.this, RechargeMemberActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("").setTitle("提示").show();
    }

    //解除rxbus注册
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops RxBus from delivering code 10007 to this destroyed activity.
        RxBus.get().unRegister(this);
    }

    /**
     * Returns true only when the viewer's avatarStatus parses into a Headbean whose status is
     * "successful". A null status or the text "true" brings up the upload-photo prompt and returns
     * false. Any other failed status does the same. No prompt is shown while the activity is
     * finishing.
     */
    public boolean getHeadStatus() {
        if (MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatarStatus() == null || ("" + MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatarStatus()).equals("true")) {
            if (isFinishing()) {
                return false;
            }
            CommomDialog commomDialog = new CommomDialog(this, R.style.dialog, "请先上传并通过自己相亲照片", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                }
            });
            commomDialog.setNegativeButton("").setTitle("提示").show();
            return false;
        } else {
            try {
                Gson gson = new Gson();
                // The status object is turned back into JSON and parsed as a Headbean. This lets
                // it be read whatever type getAvatarStatus returns.
                Headbean headbean = gson.fromJson(gson.toJson(MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatarStatus()), Headbean.class);
                if (headbean.getStatus().equals("successful")) {
                    return true;
                } else {
                    if (isFinishing()) {
                        return false;
                    }
                    CommomDialog commomDialog = new CommomDialog(this, R.style.dialog, "请先上传并通过自己相亲照片", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                        }
                    });
                    commomDialog.setNegativeButton("").setTitle("提示").show();
                    return false;
                }
            } catch (Exception e) {

            }
            // Reached only when parsing or the status check throws, so the method returns false
            // without a prompt.
            return false;
        }
    }

    //判断是否有头像
    public boolean getHeadStatuss() {
        // Checks only that the viewer's avatar key is non-null and non-empty, not whether it was
        // approved. When it is missing, the upload-photo prompt appears and the method returns
        // false.
        boolean isHead = false;
        if (MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatar() == null || ("" + MemoryData.getInstance().getPersonalInfoBean().getCode().getAvatar()).equals("")) {
            CommomDialog commomDialog = new CommomDialog(this, R.style.dialog, "请先上传并通过自己相亲照片", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                }
            });
            commomDialog.setNegativeButton("").setTitle("提示").show();
            return false;
        } else {
            isHead = true;
        }
        return isHead;
    }

    @Override
    public void showNetworkError(String msg) {
        ToastUtils.showToast(msg);
    }


    /**
     * Presenter callback with the loaded profile. It stores the profile for the click handlers,
     * then fills every row. Rows without data show "对方暂未填写", and gated rows stay blank for non-VIP
     * viewers. It builds the WeChat card once, and the share and gift windows on each call with a
     * non-zero id.
     */
    @Override
    public void showPageInfo(PersonalInfoBean.CodeBean userBeans) {
        this.userBeans = userBeans;
        Log.e("TAG", "updateList:将进入刷新数据开始");
        // A member whose own flag is "Yes" gets the VIP badge and has the gift button hidden. Any
        // other value shows the gift button.
        if (userBeans.getIsVip() != null && userBeans.getIsVip().equals("Yes")) {
            infoIsvip.setVisibility(View.VISIBLE);
            presentForother.setVisibility(View.GONE);
        } else {
            presentForother.setVisibility(View.VISIBLE);
        }
        // The large header image uses the "-avatar_700" suffix, while chat and share thumbnails
        // use "-avatar_100". The default header is shown until the image loads.
        Glide.with(this).load("http://cdn.app.example/" + userBeans.getAvatar() + "-avatar_700")
                .apply(new RequestOptions().placeholder(R.drawable.default_headers)).into(infoHead);
        if (userBeans.getLike() != null && userBeans.getLike()) {
            infoIslike.setBackgroundResource(R.drawable.is_like);
        } else {
            infoIslike.setBackgroundResource(R.drawable.no_like);
        }
        //个人姓名、
        if (userBeans.getNickname() != null && !userBeans.getNickname().equals("")) {
            infoName.setText(userBeans.getNickname());
            titleContent.setText(userBeans.getNickname());

        }
        //年龄、身高、教育程度、星座
        String ageHeightEdu = userBeans.getAge() + "岁"
                + (("" + userBeans.getHeight()).equals("") || userBeans.getHeight() == null || ("" + userBeans.getHeight()).equals("null") ? "" : " · " + userBeans.getHeight() + "cm")
                + (userBeans.getEducation() == null ? "" : " · " + userBeans.getEducation())
                + (TextUtils.isEmpty(userBeans.getBirthdate()) ? "" : " · " + DateUtils.getAstro(userBeans.getBirthdate()));
        // The summary line is built above. Example: age 28, height 170, education 本科 and a
        // birthdate give "28岁 · 170cm · 本科 · " followed by the DateUtils.getAstro result. A null
        // height turns into "null" when concatenated, so that check drops it, and a null education
        // or empty birthdate drops its part too.
        infoAgeHeightEdu.setText(ageHeightEdu);
        //教育情况
        if (userBeans.getEducation() != null && !userBeans.getEducation().equals("")) {
            infoEducetion.setText(userBeans.getEducation());
        }
        if (userBeans.getIdCard() != null) {

            Gson gson = new Gson();
            // The id card is read as an IdCardDetailBean through a JSON round trip. When it is
            // null, the text row and block are hidden.
            IdCardDetailBean idCardDetailBean = gson.fromJson(gson.toJson(userBeans.getIdCard()), IdCardDetailBean.class);
            idcardName.setText(idCardDetailBean.getName());
            idcardNumber.setText(idCardDetailBean.getNumber());
            idcardAddress.setText(idCardDetailBean.getAddress());
            idcardTextLl.setVisibility(View.VISIBLE);
            idcardText.setVisibility(View.VISIBLE);
            idcardLl.setVisibility(View.VISIBLE);

        } else {
            idcardTextLl.setVisibility(View.GONE);
            idcardText.setVisibility(View.GONE);
            idcardLl.setVisibility(View.GONE);

        }
        //IP所属地址
        if (userBeans.getIpAddress() != null && !userBeans.getIpAddress().equals("")) {
            ipAddress.setText("" + userBeans.getIpAddress());
        }
        //ID号
        if (userBeans.getId() != 0) {
            // An id of 0 means no id, so the field keeps its layout text.
            infoId.setText("" + userBeans.getId());
        }
        //相亲宣言
        if (userBeans.getIdea() != null && !userBeans.getIdea().equals("") && !userBeans.getIdea().equals("null")) {
            infoIdea.setText("" + userBeans.getIdea());
        } else {
            infoIdea.setText("对方暂未填写");
        }

        //出生年月
        if (userBeans.getBirthdate() != null && !userBeans.getBirthdate().equals("")) {
            infoBirthday.setText("" + userBeans.getBirthdate());
        } else {
            infoBirthday.setText("对方暂未填写");
        }

        //生活状态
        if (userBeans.getLive() != null && !userBeans.getLive().equals("")) {
            infoLive.setText("" + userBeans.getLive());
        } else {
            infoLive.setText("对方暂未填写");
        }

        //星座
        if (userBeans.getBirthdate() != null && !userBeans.getBirthdate().equals("") && !userBeans.getBirthdate().equals("null")) {
            // The text "null" is also treated as missing here, unlike the birthday row above.
            infoConstellation.setText(DateUtils.getAstro(userBeans.getBirthdate()));
        } else {
            infoConstellation.setText("对方暂未填写");
        }

        //家乡
        if (userBeans.getHometown() != null && !userBeans.getHometown().equals("")) {
            infoHometown.setText("" + userBeans.getHometown());
        } else {
            infoHometown.setText("对方暂未填写");
        }
        // The VIP-gated rows check that the viewer's cached VIP flag is exactly "Yes". A missing
        // cached profile counts as non-VIP: the value is blanked and the lock icon is shown.
        if (MemoryData.getInstance().getPersonalInfoBean() != null && "Yes".equals(MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip())) {

            //职业
            if (userBeans.getOccupation() != null && !userBeans.getOccupation().equals("") && !userBeans.getOccupation().equals("null")) {
                infoProfesson.setText("" + userBeans.getOccupation());
            } else {
                infoProfesson.setText("对方暂未填写");
            }
            vipImgfour.setVisibility(View.GONE);
        } else {
            infoProfesson.setText("");
            vipImgfour.setVisibility(View.VISIBLE);

        }

        //月收入
        if (MemoryData.getInstance().getPersonalInfoBean() != null && "Yes".equals(MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip())) {
            if (userBeans.getIncome() != null && !userBeans.getIncome().equals("")) {
                infoIncome.setText("" + userBeans.getIncome());
            } else {
                infoIncome.setText("对方暂未填写");
            }
            vipImgthree.setVisibility(View.GONE);

        } else {
            infoIncome.setText("");
            vipImgthree.setVisibility(View.VISIBLE);
        }


        //婚姻状况
        if (userBeans.getMarry() != null && !userBeans.getMarry().equals("")) {
            infoIsmarry.setText("" + userBeans.getMarry());
        } else {
            infoIsmarry.setText("对方暂未填写");
        }
        //身高
        if (MemoryData.getInstance().getPersonalInfoBean() != null && "Yes".equals(MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip())) {
            if (userBeans.getHeight() != null && !userBeans.getHeight().equals("") && !userBeans.getHeight().equals("null")) {
                infoHeight.setText(userBeans.getHeight() + "cm");
            } else {
                infoHeight.setText("对方暂未填写");
            }
            vipImgone.setVisibility(View.GONE);

        } else {
            infoHeight.setText("");
            vipImgone.setVisibility(View.VISIBLE);
        }

        //体重
        if (MemoryData.getInstance().getPersonalInfoBean() != null && "Yes".equals(MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip())) {
            if (userBeans.getWeight() != null && !userBeans.getWeight().equals("") && !userBeans.getWeight().equals("null")) {
                infoWeight.setText(userBeans.getWeight() + "公斤");
            } else {
                infoWeight.setText("对方暂未填写");
            }
            vipImgtwo.setVisibility(View.GONE);

        } else {
            infoWeight.setText("");
            vipImgtwo.setVisibility(View.VISIBLE);
        }

        //住房情况
        if (MemoryData.getInstance().getPersonalInfoBean() != null && "Yes".equals(MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip())) {
            if (userBeans.getHouse() != null && !userBeans.getHouse().equals("")) {
                infoHouse.setText("" + userBeans.getHouse());
            } else {
                infoHouse.setText("对方暂未填写");
            }
            vipImgfive.setVisibility(View.GONE);

        } else {
            infoHouse.setText("");
            vipImgfive.setVisibility(View.VISIBLE);
        }
        if (userBeans.getAvatar() != null && userBeans.getNickname() != null && popupWindow == null) {
            //个人名片、
            popupWindow = new PersonalWxWindow(this, "" + userBeans.getAvatar(), userBeans.getNickname(), (userBeans.getWechat() != null && !userBeans.getWechat().equals("") && !userBeans.getWechat().equals("null") ? "" + userBeans.getWechat() : "对方暂时没有填写微信号"));
        }
        // An id of 0 means there is nothing to link to, so neither the share window nor the gift
        // window is built.
        if (userBeans.getId() != 0) {
            // The listeners below read the userBeans passed into this call, not the field. Each
            // reload builds a new window that points at its own profile.
            sharePopupWindow = new SharePopupWindow(PersonShowActivity.this);
            sharePopupWindow.setOnItemClickListener(new SharePopupWindow.OnItemClickListener() {
                @Override
                public void onShareFClicked() {
                    if (userBeans.getId() == 0) {
                        return;
                    }
                    // Sharing happens only if WeChat is installed; otherwise the tap does nothing.
                    // The link is the share URL plus the numeric id. The title and description
                    // fall back to fixed text when the nickname or declaration is empty or "null".
                    // The thumbnail is empty when there is no avatar.
                    if (ShareUtil.getInstance().isWeiXinAppInstall()) {
                        String url = "http://www.share.example/info/" + userBeans.getId();
                        String title = (userBeans.getNickname() == null || userBeans.getNickname().equals("") || userBeans.getNickname().equals("null") ? "Hey,给你介绍一个对象" : "Hey,给你介绍一个对象:" + userBeans.getNickname());
                        String dis = (userBeans.getIdea() == null || userBeans.getIdea().equals("") || userBeans.getIdea().equals("null") ? "对方暂时没有填写相亲宣言" : "" + userBeans.getIdea());
                        String thumburl = (null == userBeans.getAvatar() || userBeans.getAvatar().equals("") ? "" : ("http://cdn.app.example/" + userBeans.getAvatar() + "-avatar_100"));
                        // The two share entries differ only in the last argument: 0 here and 1 in
                        // onShareOClicked.
                        ShareUtil.getInstance().shareToWxs(url, title, dis, thumburl, 0);
                    }
                }

                @Override
                public void onShareOClicked() {
                    if (userBeans.getId() == 0) {
                        return;
                    }
                    if (ShareUtil.getInstance().isWeiXinAppInstall()) {
                        String url = "http://www.share.example/info/" + userBeans.getId();
                        String title = (userBeans.getNickname() == null || userBeans.getNickname().equals("") || userBeans.getNickname().equals("null") ? "Hey,给你介绍一个对象" : "Hey,给你介绍一个对象:" + userBeans.getNickname());
                        String dis = (userBeans.getIdea() == null || userBeans.getIdea().equals("") || userBeans.getIdea().equals("null") ? "对方暂时没有填写相亲宣言" : "" + userBeans.getIdea());
                        String thumburl = (null == userBeans.getAvatar() || userBeans.getAvatar().equals("") ? "" : ("http://cdn.app.example/" + userBeans.getAvatar() + "-avatar_100"));
                        ShareUtil.getInstance().shareToWxs(url, title, dis, thumburl, 1);
                    }
                }

                @Override
                public void onCancelClicked() {
                    sharePopupWindow.dismiss();
                }
            });

            sendPresentWindow = new SendPresentWindow(PersonShowActivity.this);
            sendPresentWindow.setOnItemClickListener(new SendPresentWindow.OnItemClickListener() {
                @Override
                public void gotoPay() {
                    // This reads the activity field, so it uses the most recently loaded profile.
                    // Nothing is charged if no profile is loaded or its id is 0.
                    if (PersonShowActivity.this.userBeans == null || PersonShowActivity.this.userBeans.getId() == 0) {
                        return;
                    } else {
                        // The fixed "100" and the target id are passed to the presenter as
                        // strings.
                        mPresenter.toChargeForOther("100", PersonShowActivity.this.userBeans.getId() + "");
                    }
                }

            });


        }
    }


    @Override
    public void showIslike(String msg) {
        // Only the exact text "1" counts as liked, which sets the liked icon and shows a toast.
        // Any other value resets the icon with no message.
        if (msg.equals("1")) {
            infoIslike.setBackgroundResource(R.drawable.is_like);
            ToastUtils.showToast("添加心动成功");
        } else {
            infoIslike.setBackgroundResource(R.drawable.no_like);
        }
    }

    @Override
    public void toSetOtherId(String otherid) {
        // Once set, this id replaces pageId in later like and unlike taps.
        this.otherid = otherid;
    }

    //查询积分回调
    @Override
    public void toQueryScore(QueryScoreBean msg) {
        // Runs after toQuerScore succeeds. It toggles the WeChat card, so a second successful
        // query hides it again. If the card was never built because the avatar or nickname was
        // null, nothing is shown.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                View foreView = LayoutInflater.from(PersonShowActivity.this).inflate(R.layout.activity_person_show, null);
                popupWindow.showAtLocation(foreView, Gravity.CENTER, 0, 0);
            }
        }
    }

    @Override
    public void toChargeScore() {
        // Presenter callback that opens RechargeScoreActivity.
        Intent intent = new Intent();
        intent.setClass(mContext, RechargeScoreActivity.class);
        startActivity(intent);
    }

    /**
     * RxBus subscriber for code 10007. It reloads the current profile only after one has loaded
     * with a non-zero id.
     */
    @Subscribe(
            code = 10007
    )
    public void rxBusEvent() {
        if (mPresenter != null) {
            if (userBeans != null && userBeans.getId() != 0) {
                // The reload always goes through toGetInfo with the numeric id, even if the page
                // was first opened by uuid.
                mPresenter.toGetInfo(userBeans.getId() + "");
            }
        }
    }

    @Override
    public BasePresenter initPresenter() {
        // This presenter is what the code above calls as mPresenter.
        return PersonalShowPresenter.newInstance();
    }

    @Override
    protected int getLayoutId() {
        // The same layout is inflated again as the anchor view for the popup windows.
        return R.layout.activity_person_show;
    }
}
