/*
 * Lets the user edit a profile on one screen and send the changes through the presenter. initView
 * builds the option lists and the cached area data into pickers once. The shared isSelect string
 * records which row opened a picker, so each picker's single callback knows which field to fill.
 * Picks and typed text are kept as display strings, plus server codes for coded fields. On save,
 * only picked or changed values become query parameters for the presenter. saveAndFinishPage then
 * writes the same values into the cached profile, posts on RxBus and closes.
 */
package com.lantator.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lantator.R;
import com.lantator.base.BasePresenter;
import com.lantator.base.activity.BaseMVPCompatActivity;
import com.lantator.bean.AreaAllBean;
import com.lantator.contract.mine.PersonalInfoContract;
import com.lantator.model.bean.PerInfotransmitBean;
import com.lantator.model.bean.ProvinceBean;
import com.lantator.presenter.mine.PersonalInfoPresenter;
import com.lantator.rxbus.RxBus;
import com.lantator.utils.AppUtils;
import com.lantator.utils.MemoryData;
import com.lantator.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * @ClassName PersonInfoActivity
 * @Description 个人信息设置
 */
public class PersonInfoActivity extends BaseMVPCompatActivity<PersonalInfoContract.PersonalInfoPresenter>
        implements PersonalInfoContract.IPersonalInfoView {
    /**
     * Butter Knife binds each of these fields to the view with the given id in this screen's
     * layout. They can be used only once binding has run. Each tappable row ending in Ll is paired
     * with the text or edit view that shows its value.
     */
    @BindView(R.id.screen_titlebar_ll)
    LinearLayout screenTitlebarLl;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.nickname_edt)
    EditText nicknameEdt;
    @BindView(R.id.profession_edt)
    TextView professionEdt;
    @BindView(R.id.wxid_edt)
    EditText wxidEdt;
    @BindView(R.id.live_city_tx)
    TextView liveCityTx;
    @BindView(R.id.live_city_ll)
    LinearLayout liveCityLl;
    @BindView(R.id.nickname_ll)
    LinearLayout nicknameLl;
    @BindView(R.id.wxid_ll)
    LinearLayout wxidLl;
    @BindView(R.id.profession_ll)
    LinearLayout professionLl;
    @BindView(R.id.birthday_tx)
    TextView birthdayTx;
    @BindView(R.id.birthday_ll)
    LinearLayout birthdayLl;
    @BindView(R.id.hometown_tx)
    TextView hometownTx;
    @BindView(R.id.hometown_ll)
    LinearLayout hometownLl;
    @BindView(R.id.marriage_tx)
    TextView marriageTx;
    @BindView(R.id.marriage_ll)
    LinearLayout marriageLl;
    @BindView(R.id.education_tx)
    TextView educationTx;
    @BindView(R.id.education_ll)
    LinearLayout educationLl;
    @BindView(R.id.hight_tx)
    TextView hightTx;
    @BindView(R.id.hight_ll)
    LinearLayout hightLl;
    @BindView(R.id.weight_tx)
    TextView weightTx;
    @BindView(R.id.weight_ll)
    LinearLayout weightLl;
    @BindView(R.id.income_tx)
    TextView incomeTx;
    @BindView(R.id.income_ll)
    LinearLayout incomeLl;
    @BindView(R.id.house_tx)
    TextView houseTx;
    @BindView(R.id.house_ll)
    LinearLayout houseLl;
    @BindView(R.id.love_word_edt)
    EditText loveWordEdt;
    @BindView(R.id.screen_btn)
    LinearLayout screenBtn;
    /**
     * Display values of the editable fields, as shown to the user. An empty string means nothing
     * was picked, and the save branch then leaves that field out. Nickname, wxid, profession and
     * lovewords are instead compared with the cached profile, so they can be sent even when empty.
     */
    private String livecity = "", nickname = "", wxid = "", profession = "", birthday = "", hometown = "", ismarry = "",
            education = "", height = "", weight = "", income = "", havehouse = "", lovewords = "";
    /**
     * Server codes matching the display values above, set in the same callbacks. isSelect holds
     * the title of the row whose picker was opened last. Both picker callbacks read it to decide
     * which field a selection belongs to, so it must be set before show() is called.
     */
    private String livecityCode = "", hometownCode = "", ismarryCode = "", educationCode = "", incomeCode = "",
            havehouseCode = "", isSelect = "";

    /**
     * Province-and-city picker shared by the live-city and hometown rows. The two rows differ only
     * by isSelect and the title.
     */
    private OptionsPickerView pvOptions;
    private TimePickerView pvTime;
    /**
     * One single-column picker reused for profession, marriage, education, height, weight, income
     * and housing. Each click swaps its list in with setNPicker before showing it.
     */
    private OptionsPickerView pvNoLinkOptions;
    /**
     * Index-aligned with options2Items. options2Items.get(i) holds the cities of province i, and
     * both are in the same order as the cached area data.
     */
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>(); //省
    private ArrayList<ArrayList<ProvinceBean>> options2Items = new ArrayList<>(); //市
    /**
     * Fixed option lists for the single-column picker. The coded ones (marriage, education,
     * income, house) must keep their strings equal to those tested in the selection callback, or
     * the code field keeps its previous value.
     */
    private ArrayList<String> marryList = new ArrayList<>();
    private ArrayList<String> educationList = new ArrayList<>();
    private ArrayList<String> heightList = new ArrayList<>();
    private ArrayList<String> weightList = new ArrayList<>();
    private ArrayList<String> inconeList = new ArrayList<>();
    private ArrayList<String> houseList = new ArrayList<>();
    private ArrayList<String> perList = new ArrayList<>();

    /**
     * Network errors are only shown as a toast; no field state changes.
     */
    @Override
    public void showNetworkError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public BasePresenter initPresenter() {
        return PersonalInfoPresenter.newInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // Pan mode moves the window so the focused edit field stays visible, rather than resizing
        // the layout, when the keyboard opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Pushes the title bar down by the status bar height so it is not drawn under the status
        // bar.
        AppUtils.setMargins(screenTitlebarLl, 0, AppUtils.getStatusBarHeight(), 0, 0);
        // Registered here and unregistered in onDestroy, so the bus stops holding this activity
        // once it is destroyed.
        RxBus.get().register(this);
        setthisTitle();
        // Must run before initAreaPcicker, which passes the filled province and city lists to its
        // picker through setPicker.
        getAllPickerDatas();
        initAreaPcicker();
        initSinglepicker();
        initBirthdayPicker();
        setEdtListener();
        addEdtTextListener();
    }

    /**
     * Left empty: this view takes no action for this contract callback.
     */
    @Override
    public void finishPage() {

    }

    @Override
    public void showPicker(String msg) {

    }

    /**
     * Builds the shared single-column picker. Its title is first built from isSelect, which is
     * still empty here, and is set again on each row click.
     */
    private void initSinglepicker() {
        pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // isSelect picks both the source list and the target field. options1 is the index
                // into the list last given to setNPicker. For example, on the income row, index 2
                // selects "1万-3万" and sets incomeCode to "30k".
                if (isSelect.equals("职业")) {
                    // Profession and the height and weight values keep only the display text, with
                    // no separate code. Height and weight have their unit cut off later, at save
                    // time.
                    profession = perList.get(options1);
                    professionEdt.setText(profession);
                } else if (isSelect.equals("婚姻状况")) {
                    ismarry = marryList.get(options1);
                    // Each label is mapped to a fixed server code by exact string match. A label
                    // with no branch leaves ismarryCode as it was.
                    if (marryList.get(options1).equals("未婚")) {
                        ismarryCode = "Unmarried";
                    } else if (marryList.get(options1).equals("离异")) {
                        ismarryCode = "Divorce";
                    } else if (marryList.get(options1).equals("丧偶")) {
                        ismarryCode = "Widowed";
                    }
                    marriageTx.setText(ismarry);
                } else if (isSelect.equals("学历")) {
                    education = educationList.get(options1);
                    if (educationList.get(options1).equals("大专")) {
                        educationCode = "College";
                    } else if (educationList.get(options1).equals("本科")) {
                        educationCode = "Undergraduate";
                    } else if (educationList.get(options1).equals("硕士")) {
                        educationCode = "Master";
                    } else if (educationList.get(options1).equals("博士")) {
                        educationCode = "Doctor";
                    } else if (educationList.get(options1).equals("其他")) {
                        educationCode = "Other";
                    }
                    educationTx.setText(education);
                } else if (isSelect.equals("身高")) {
                    height = heightList.get(options1);
                    hightTx.setText(height);
                } else if (isSelect.equals("体重")) {
                    weight = weightList.get(options1);
                    weightTx.setText(weight);
                } else if (isSelect.equals("收入")) {
                    income = inconeList.get(options1);
                    if (inconeList.get(options1).equals("5千以下")) {
                        incomeCode = "5k";
                    } else if (inconeList.get(options1).equals("5千-1万")) {
                        incomeCode = "10k";
                    } else if (inconeList.get(options1).equals("1万-3万")) {
                        incomeCode = "30k";
                    } else if (inconeList.get(options1).equals("3万以上")) {
                        incomeCode = "more";
                    }
                    incomeTx.setText(income);
                } else if (isSelect.equals("住房情况")) {
                    havehouse = houseList.get(options1);
                    if (houseList.get(options1).equals("租房")) {
                        havehouseCode = "Tenement";
                    } else if (houseList.get(options1).equals("已购房")) {
                        havehouseCode = "Purchased";
                    } else if (houseList.get(options1).equals("单位宿舍")) {
                        havehouseCode = "Dorm";
                    } else if (houseList.get(options1).equals("与家人同住")) {
                        havehouseCode = "Family";
                    } else if (houseList.get(options1).equals("结婚买房")) {
                        havehouseCode = "Planbuy";
                    }
                    houseTx.setText(havehouse);
                }
            }
        })
                .setTitleText(isSelect)
                .setContentTextSize(16)//设置滚轮文字大小
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#ffe710"))
                .setTitleColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setTextColorCenter(Color.parseColor("#33333c"))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {
                    }
                })
                .build();
        // Starts the wheel at the first entry. Later shows of this picker start from whatever the
        // picker keeps after setNPicker swaps the list.
        pvNoLinkOptions.setSelectOptions(0);
    }

    /**
     * Builds the birthday picker. The callback formats the chosen date into birthday and shows it
     * at once; the value is sent only on save.
     */
    private void initBirthdayPicker() {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // For example, a date of 1 May 1990 becomes "1990-05-01", which is sent unchanged
                // as the birthdate parameter.
                birthday = "" + getTime(date);
                birthdayTx.setText(birthday);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        })
                .setTitleText("出生日期")
                .setContentTextSize(16)
                .setDividerColor(Color.LTGRAY)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#ffe710"))
                .setTitleColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setTextColorCenter(Color.parseColor("#33333c"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                }).build();
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            // Stretches the picker content to the full width and anchors it to the bottom of the
            // dialog window.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom，使用户弹出下方
                dialogWindow.setDimAmount(0.5f);
            }
        }
    }

    /**
     * Formats as four-digit year, two-digit month and two-digit day joined by hyphens, in the
     * default locale.
     */
    private String getTime(Date date) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Builds the two-level province and city picker over options1Items and options2Items.
     */
    private void initAreaPcicker() {
        pvOptions = new OptionsPickerBuilder(PersonInfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                // A province without cities has no city to take.
                if (options2Items.get(options1).isEmpty()) {
                    return;
                }
                if (isSelect.equals("居住城市")) {
                    livecity = options2Items.get(options1).get(option2).getPickerViewText();
                    // The id is read from the cached area data at the same two indexes. This is
                    // correct only while that data is unchanged since getAllPickerDatas built the
                    // picker lists from it.
                    livecityCode = "" + MemoryData.getInstance().getAreaAllBean().getAreaAllData().get(options1).getCity().get(option2).getId();
                    liveCityTx.setText("" + options2Items.get(options1).get(option2).getPickerViewText());
                } else if (isSelect.equals("家乡")) {
                    hometown = options2Items.get(options1).get(option2).getPickerViewText();
                    hometownCode = "" + MemoryData.getInstance().getAreaAllBean().getAreaAllData().get(options1).getCity().get(option2).getId();
                    hometownTx.setText("" + options2Items.get(options1).get(option2).getPickerViewText());
                }
            }
        })

                .setTitleText(isSelect)
                .setContentTextSize(16)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#ffe710"))
                .setTitleColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setTextColorCenter(Color.parseColor("#33333c"))
                .isRestoreItem(false)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setOutSideColor(Color.parseColor("#55000000"))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {

                    }
                })
                .build();
        // Hands the picker the same list objects filled in getAllPickerDatas. Adding to them later
        // does not rebuild the wheels.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
    }

    /**
     * Fills all option lists. Area lists are filled only when cached area data exists and is
     * non-empty, so without it both area pickers open with no entries.
     */
    private void getAllPickerDatas() {
        if (MemoryData.getInstance().getAreaAllBean() != null && MemoryData.getInstance().getAreaAllBean().getAreaAllData().size() > 0) {
            for (int i = 0; i < MemoryData.getInstance().getAreaAllBean().getAreaAllData().size(); i++) {
                // Each province becomes one entry holding its id and name, so options1Items.get(i)
                // is province i of the cached data.
                options1Items.add(new ProvinceBean(MemoryData.getInstance().getAreaAllBean().getAreaAllData().get(i).getId(), MemoryData.getInstance().getAreaAllBean().getAreaAllData().get(i).getName()));
                //遍历该省下的城市
                if (MemoryData.getInstance().getAreaAllBean().getAreaAllData().get(i).getCity().size() > 0) {
                    ArrayList<ProvinceBean> options2OfCity = new ArrayList<>();
                    for (int j = 0; j < MemoryData.getInstance().getAreaAllBean().getAreaAllData().get(i).getCity().size(); j++) {
                        options2OfCity.add(new ProvinceBean(MemoryData.getInstance().getAreaAllBean().getAreaAllData().get(i).getCity().get(j).getId(), MemoryData.getInstance().getAreaAllBean().getAreaAllData().get(i).getCity().get(j).getName()));
                    }
                    options2Items.add(options2OfCity);
                } else {
                    // A province without cities still gets its (empty) list, so the city lists stay
                    // at their provinces' indexes.
                    options2Items.add(new ArrayList<ProvinceBean>());
                }
            }
        }

        marryList.add("未婚");
        marryList.add("离异");
        marryList.add("丧偶");

        educationList.add("大专");
        educationList.add("本科");
        educationList.add("硕士");
        educationList.add("博士");
        educationList.add("其他");

        // Height options run from 140 to 210 centimetres, 71 entries in all. Every value has three
        // digits, which the save step relies on when it takes the first three characters: "175厘米"
        // becomes "175".
        for (int i = 0; i < 71; i++) {
            heightList.add((i + 140) + "厘米");
        }

        // Weight options run from 40 to 99 kilograms, 60 entries in all. Every value has two
        // digits, so substring(0, 2) turns "65公斤" into "65".
        for (int i = 0; i < 60; i++) {
            weightList.add((i + 40) + "公斤");
        }

        inconeList.add("5千以下");
        inconeList.add("5千-1万");
        inconeList.add("1万-3万");
        inconeList.add("3万以上");

        houseList.add("租房");
        houseList.add("已购房");
        houseList.add("单位宿舍");
        houseList.add("与家人同住");
        houseList.add("结婚买房");

        perList.add("销售");
        perList.add("客户服务");
        perList.add("计算机/互联网");
        perList.add("通信/电子");
        perList.add("生产/制造");
        perList.add("物流/仓储");
        perList.add("商贸/采购");
        perList.add("人事/行政");
        perList.add("高级管理");
        perList.add("广告/市场");
        perList.add("传媒/艺术");
        perList.add("生物/制药");
        perList.add("医疗/护理");
        perList.add("金融/银行/保险");
        perList.add("建筑/房地产");
        perList.add("咨询/顾问");
        perList.add("法律");
        perList.add("财会/审计");
        perList.add("教育/科研");
        perList.add("服务业");
        perList.add("交通运输");
        perList.add("政府机构");
        perList.add("军人/警察");
        perList.add("农林牧渔");
        perList.add("自由职业");
        perList.add("在校学生");
        perList.add("待业");
        perList.add("其他行业");
    }

    /**
     * Mirrors the three edit fields into nickname, wxid and lovewords on every change. The save
     * branch therefore reads the fields, not the views. Values are trimmed, so surrounding spaces
     * never reach the server or the cache.
     */
    private void addEdtTextListener() {
        nicknameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                nickname = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        wxidEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wxid = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        loveWordEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lovewords = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * While a finger is down on the love-words field, ancestor views are told not to intercept the
     * gesture, so the field keeps the moves. On release, interception is allowed again. An
     * ACTION_CANCEL leaves the flag as set on the down event.
     */
    private void setEdtListener() {
        loveWordEdt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent
                            (true);
                } else if (MotionEvent.ACTION_UP == event.getAction()) {
                    v.getParent().requestDisallowInterceptTouchEvent
                            (false);
                }

                // Returning false leaves the event to the EditText's own handling, so focus,
                // cursor placement and scrolling still work.
                return false;
            }
        });
    }

    /**
     * The right-hand title text is made visible as the save control. The click handler uses
     * screen_btn to save.
     */
    private void setthisTitle() {
        titleContent.setText("个人信息");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("保存");
    }

    @OnClick({R.id.back_image, R.id.live_city_ll, R.id.hometown_ll, R.id.marriage_ll,
            R.id.birthday_ll, R.id.education_ll, R.id.hight_ll, R.id.weight_ll, R.id.income_ll, R.id.house_ll, R.id.screen_btn, R.id.profession_ll})
    public void onViewClicked(View view) {
        // Each picker row sets isSelect and the title, loads its list where needed, then shows the
        // picker. The keyboard is hidden so it does not cover the picker. Rows are ignored if
        // their picker was not built.
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.live_city_ll:
                //市级联动
                if (pvOptions != null) {
                    pvOptions.setTitleText("居住城市");
                    isSelect = "居住城市";
                    pvOptions.setTitleText("居住城市");
                    pvOptions.show();
                    hideKeybord();
                }
                break;
            case R.id.profession_ll:
                if (pvNoLinkOptions != null) {
                    isSelect = "职业";
                    pvNoLinkOptions.setTitleText("职业");
                    pvNoLinkOptions.setNPicker(perList, null, null);
                    pvNoLinkOptions.show();
                    hideKeybord();
                }
                break;
            case R.id.birthday_ll:
                // isSelect is set for consistency, but the birthday callback does not read it and
                // always writes birthday.
                if (pvTime != null) {
                    isSelect = "出生日期";
                    pvTime.show(); //弹出时间选择器
                    hideKeybord();
                }
                break;
            case R.id.hometown_ll:
                //市级联动
                if (pvOptions != null) {
                    isSelect = "家乡";
                    pvOptions.setTitleText("家乡");
                    pvOptions.show();
                    hideKeybord();
                }
                break;
            case R.id.marriage_ll:
                if (pvNoLinkOptions != null) {
                    isSelect = "婚姻状况";
                    pvNoLinkOptions.setTitleText("婚姻状况");
                    pvNoLinkOptions.setNPicker(marryList, null, null);
                    pvNoLinkOptions.show();
                    hideKeybord();
                }
                break;
            case R.id.education_ll:
                if (pvNoLinkOptions != null) {
                    isSelect = "学历";
                    pvNoLinkOptions.setTitleText("学历");
                    pvNoLinkOptions.setNPicker(educationList, null, null);
                    pvNoLinkOptions.show();
                    hideKeybord();
                }
                break;
            case R.id.hight_ll:
                if (pvNoLinkOptions != null) {
                    isSelect = "身高";
                    pvNoLinkOptions.setTitleText("身高");
                    pvNoLinkOptions.setNPicker(heightList, null, null);
                    pvNoLinkOptions.show();
                    hideKeybord();
                }
                break;
            case R.id.weight_ll:
                if (pvNoLinkOptions != null) {
                    isSelect = "体重";
                    pvNoLinkOptions.setTitleText("体重");
                    pvNoLinkOptions.setNPicker(weightList, null, null);
                    pvNoLinkOptions.show();
                    hideKeybord();
                }
                break;
            case R.id.income_ll:
                if (pvNoLinkOptions != null) {
                    isSelect = "收入";
                    pvNoLinkOptions.setTitleText("收入");
                    pvNoLinkOptions.setNPicker(inconeList, null, null);
                    pvNoLinkOptions.show();
                    hideKeybord();
                }
                break;
            case R.id.house_ll:
                if (pvNoLinkOptions != null) {
                    isSelect = "住房情况";
                    pvNoLinkOptions.setTitleText("住房情况");
                    pvNoLinkOptions.setNPicker(houseList, null, null);
                    pvNoLinkOptions.show();
                    hideKeybord();
                }
                break;
            case R.id.screen_btn:
                String saveBodyStr = "";
                // live is appended before the cached-profile check, but it is only sent when that
                // check passes, because the request is built inside the block below.
                if (!livecity.equals("")) {
                    saveBodyStr += "&live=" + livecityCode;
                }
                // Only a nickname that differs from the cached one is sent. It must be at least 2
                // characters after trimming, or saving stops with a toast. Without a cached profile
                // nothing is compared or sent.
                if (MemoryData.getInstance().getPersonalInfoBean() != null && MemoryData.getInstance().getPersonalInfoBean().getCode() != null
                        && !nickname.equals("" + MemoryData.getInstance().getPersonalInfoBean().getCode().getNickname())) {
                    if (nickname.length() < 2) {
                        ToastUtils.showToast("昵称不能少于2个字");
                        return;
                    }
                    saveBodyStr += "&nickname=" + Uri.encode(nickname);
                }
                // Without a cached profile, or one with no code object, nothing is sent and no
                // toast appears.
                if (MemoryData.getInstance().getPersonalInfoBean() != null && MemoryData.getInstance().getPersonalInfoBean().getCode() != null) {
                    if (!wxid.equals("" + MemoryData.getInstance().getPersonalInfoBean().getCode().getWechat())) {
                        saveBodyStr += "&wechat=" + Uri.encode(wxid);
                    }
                    if (!profession.equals("" + MemoryData.getInstance().getPersonalInfoBean().getCode().getOccupation())) {
                        saveBodyStr += "&occupation=" + Uri.encode(profession);
                    }
                    // These fields are sent only when chosen in this session. showPersonalDefault
                    // shows their prefilled text without setting the fields, so an untouched row
                    // is never sent again.
                    if (!birthday.equals("")) {
                        saveBodyStr += "&birthdate=" + birthday;
                    }
                    if (!hometown.equals("")) {
                        saveBodyStr += "&hometown=" + hometownCode;
                    }
                    if (!ismarry.equals("")) {
                        saveBodyStr += "&marry=" + ismarryCode;
                    }
                    if (!education.equals("")) {
                        saveBodyStr += "&education=" + educationCode;
                    }
                    if (!height.equals("")) {
                        // Picker values always carry a three-digit height and a two-digit weight
                        // before the unit, so the substrings keep only the number.
                        saveBodyStr += "&height=" + height.substring(0, 3);
                    }
                    if (!weight.equals("")) {
                        saveBodyStr += "&weight=" + weight.substring(0, 2);
                    }
                    if (!income.equals("")) {
                        saveBodyStr += "&income=" + incomeCode;
                    }
                    if (!havehouse.equals("")) {
                        saveBodyStr += "&house=" + havehouseCode;
                    }
                    if (!lovewords.equals("" + MemoryData.getInstance().getPersonalInfoBean().getCode().getIdea())) {
                        saveBodyStr += "&idea=" + Uri.encode(lovewords);
                    }
                    // Reached when every field is either unpicked or equal to the cache. Saving
                    // stops with a toast and no request.
                    if (saveBodyStr.equals("")) {
                        ToastUtils.showToast("您未修改任何个人信息");
                        return;
                    }
                    // drop the leading '&'
                    saveBodyStr = saveBodyStr.substring(1);
                    // The result is key=value pairs joined by '&', for example
                    // "live=12&height=175&weight=65". Typed text is percent-encoded.
                    String savePersonUrl = "https://app.datingapp.example/mine_info?" + saveBodyStr;
                    // The presenter sends the request. It is expected to call saveAndFinishPage on
                    // success or showNetworkError on failure.
                    mPresenter.toSavePersonalInfo(savePersonUrl);
                }
                break;
        }
    }

    /**
     * Prefills the views from a bean, skipping any null or empty value. Only nickname, wxid,
     * profession and lovewords are also copied into the fields. Because those four are compared
     * with the cache at save time, this copy keeps unchanged values out of the request.
     */
    @Override
    public void showPersonalDefault(PerInfotransmitBean transmitBean) {
        if (transmitBean.getLivecity() != null && !transmitBean.getLivecity().equals("")) {
            liveCityTx.setText("" + transmitBean.getLivecity());
        }
        if (transmitBean.getNickname() != null && !transmitBean.getNickname().equals("")) {
            nicknameEdt.setText("" + transmitBean.getNickname());
            nickname = "" + transmitBean.getNickname();
        }
        if (transmitBean.getWxid() != null && !transmitBean.getWxid().equals("")) {
            wxidEdt.setText("" + transmitBean.getWxid());
            wxid = "" + transmitBean.getWxid();
        }
        if (transmitBean.getProfession() != null && !transmitBean.getProfession().equals("")) {
            professionEdt.setText("" + transmitBean.getProfession());
            profession = "" + transmitBean.getProfession();
        }
        if (transmitBean.getBirthday() != null && !transmitBean.getBirthday().equals("")) {
            birthdayTx.setText("" + transmitBean.getBirthday());
        }
        if (transmitBean.getHometown() != null && !transmitBean.getHometown().equals("")) {
            hometownTx.setText("" + transmitBean.getHometown());
        }
        if (transmitBean.getIsmarry() != null && !transmitBean.getIsmarry().equals("")) {
            marriageTx.setText("" + transmitBean.getIsmarry());
        }
        if (transmitBean.getEducation() != null && !transmitBean.getEducation().equals("")) {
            educationTx.setText("" + transmitBean.getEducation());
        }
        if (transmitBean.getHeight() != null && !transmitBean.getHeight().equals("")) {
            // The bean holds bare numbers, for example "175", so the unit is appended for display
            // to match the picker labels.
            hightTx.setText(transmitBean.getHeight() + "厘米");
        }
        if (transmitBean.getWeight() != null && !transmitBean.getWeight().equals("")) {
            weightTx.setText(transmitBean.getWeight() + "公斤");
        }
        if (transmitBean.getIncome() != null && !transmitBean.getIncome().equals("")) {
            incomeTx.setText("" + transmitBean.getIncome());
        }
        if (transmitBean.getHavehouse() != null && !transmitBean.getHavehouse().equals("")) {
            houseTx.setText("" + transmitBean.getHavehouse());
        }
        if (transmitBean.getLovewords() != null && !transmitBean.getLovewords().equals("")) {
            loveWordEdt.setText("" + transmitBean.getLovewords());
            lovewords = "" + transmitBean.getLovewords();
        }
    }

    /**
     * This updates the cached profile to match what was just saved. It stores the display labels,
     * not the codes sent to the server, but height and weight as the bare numbers sent, since
     * showPersonalDefault appends the unit. The field conditions mirror those in the save branch.
     */
    @Override
    public void saveAndFinishPage() {
        // Each condition here matches one in the save branch, so the cache receives exactly the
        // values just sent. This method reads the cached profile without a null check; the save
        // branch runs only when it exists.
        if (!livecity.equals("")) {
            MemoryData.getInstance().getPersonalInfoBean().getCode().setLive(livecity);
        }
        // The comparison with the cache must happen before the setter, or the next check would
        // always find the values equal.
        if (!nickname.equals("" + MemoryData.getInstance().getPersonalInfoBean().getCode().getNickname())) {
            MemoryData.getInstance().getPersonalInfoBean().getCode().setNickname(nickname);
        }
        if (!wxid.equals("" + MemoryData.getInstance().getPersonalInfoBean().getCode().getWechat())) {
            MemoryData.getInstance().getPersonalInfoBean().getCode().setWechat(wxid);
        }
        if (!profession.equals("" + MemoryData.getInstance().getPersonalInfoBean().getCode().getOccupation())) {
            MemoryData.getInstance().getPersonalInfoBean().getCode().setOccupation(profession);
        }
        if (!birthday.equals("")) {
            MemoryData.getInstance().getPersonalInfoBean().getCode().setBirthdate(birthday);
        }
        if (!hometown.equals("")) {
            MemoryData.getInstance().getPersonalInfoBean().getCode().setHometown(hometown);
        }
        if (!ismarry.equals("")) {
            MemoryData.getInstance().getPersonalInfoBean().getCode().setMarry(ismarry);
        }
        if (!education.equals("")) {
            MemoryData.getInstance().getPersonalInfoBean().getCode().setEducation(education);
        }
        if (!height.equals("")) {
            MemoryData.getInstance().getPersonalInfoBean().getCode().setHeight(height.substring(0, 3));
        }
        if (!weight.equals("")) {
            MemoryData.getInstance().getPersonalInfoBean().getCode().setWeight(weight.substring(0, 2));
        }
        if (!income.equals("")) {
            MemoryData.getInstance().getPersonalInfoBean().getCode().setIncome(income);
        }
        if (!havehouse.equals("")) {
            MemoryData.getInstance().getPersonalInfoBean().getCode().setHouse(havehouse);
        }
        if (!lovewords.equals("" + MemoryData.getInstance().getPersonalInfoBean().getCode().getIdea())) {
            MemoryData.getInstance().getPersonalInfoBean().getCode().setIdea(lovewords);
        }
        // Posts the value 10008 on RxBus for any registered listeners before the screen closes.
        RxBus.get().send(10008);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Calls super first, then drops this activity's RxBus registration.
        super.onDestroy();
        RxBus.get().unRegister(this);
    }
}
