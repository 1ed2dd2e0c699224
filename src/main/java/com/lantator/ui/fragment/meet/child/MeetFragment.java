/*
 * Shows a paged list of member cards from the presenter and lets the user narrow it with filters
 * in a side drawer. Each filter is held as display text plus, for city, marriage and education, a
 * code; the search button turns the codes into a query on a base URL, saves the choices as JSON in
 * shared preferences under "meetScreenContent", and reloads from page 1. On start the saved
 * filters are restored and the first page is requested; scrolling near the end asks for the next
 * page with the same screenUrl. The shared page counter is set to 1 before each fresh request, and
 * showList clears the list when it sees 1, then advances it after each non-empty response.
 */
package com.lantator.ui.fragment.meet.child;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.lantator.R;
import com.lantator.adapter.MeetAdapter;
import com.lantator.application.GlobalApplication;
import com.lantator.base.BasePresenter;
import com.lantator.base.fragment.BaseMVPCompatFragment;
import com.lantator.bean.AreaAllBean;
import com.lantator.contract.meet.MeetContract;
import com.lantator.model.bean.MeetBean;
import com.lantator.model.bean.ProvinceBean;
import com.lantator.model.bean.SaveScreenBean;
import com.lantator.presenter.meet.MeetPresenter;
import com.lantator.ui.activity.RechargeMemberActivity;
import com.lantator.utils.AppUtils;
import com.lantator.utils.GPSUtils;
import com.lantator.utils.MemoryData;
import com.lantator.utils.SpUtils;
import com.lantator.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 缘分
 */

public class MeetFragment extends BaseMVPCompatFragment<MeetContract.MeetPresenter> implements MeetContract.IMeetView {

    private static final int LOCATION_CODE = 1;
    private LocationManager lm;
    @BindView(R.id.titlebar_ll)
    LinearLayout titlebarLl;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.meetlist_ry)
    RecyclerView meetlistRy;
    @BindView(R.id.meet_refreshLayout)
    SmartRefreshLayout meetRefreshLayout;
    @BindView(R.id.screen_btn)
    LinearLayout screenBtn;
    @BindView(R.id.live_screen)
    TextView liveScreen;
    @BindView(R.id.live_show)
    TextView liveShow;
    @BindView(R.id.ll_live_item)
    LinearLayout llLiveItem;
    @BindView(R.id.start_age)
    TextView startAge;
    @BindView(R.id.ll_agestart_item)
    LinearLayout llAgestartItem;
    @BindView(R.id.end_age)
    TextView endAge;
    @BindView(R.id.ll_ageend_item)
    LinearLayout llAgeendItem;
    @BindView(R.id.marry_screen)
    TextView marryScreen;
    @BindView(R.id.marry_show)
    TextView marryShow;
    @BindView(R.id.ll_marry_item)
    LinearLayout llMarryItem;
    @BindView(R.id.education_screen)
    TextView educationScreen;
    @BindView(R.id.education_show)
    TextView educationShow;
    @BindView(R.id.ll_education_item)
    LinearLayout llEducationItem;
    @BindView(R.id.reset_content)
    Button resetContent;
    @BindView(R.id.search_result)
    Button searchResult;
    @BindView(R.id.slide_menu)
    LinearLayout slideMenu;
    @BindView(R.id.slide_drawer)
    DrawerLayout slideDrawer;
    @BindView(R.id.screen_text)
    TextView screenText;
    @BindView(R.id.screen_titlebar_ll)
    LinearLayout screenTitlebarLl;
    private MeetAdapter meetAdapter;
    /**
     * Handed to MeetAdapter in setAdapter; showList changes this list in place and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<MeetBean.CodeBean.DataBean> listDatas = new ArrayList<>();
    /**
     * Next page number to request. A value of 1 when a response arrives makes showList clear the
     * list first, so refresh, search and reset set it to 1 before asking.
     */
    private int page = 1;
    //筛选条件
    private String livecity = "", ismarry = "", education = "", startAges = "", endAges = "";   //存储选中的数据
    /**
     * Only these codes go into the query string; the texts above are for display and for saving.
     */
    private String livecityCode = "", ismarryCode = "", educationCode = "";     //存储选中的数据字典key
    private OptionsPickerView pvOptions, pvNoLinkOptions;   //地区选择器、单项选择器
    /**
     * First level of the region picker, one entry per province in MemoryData's area data.
     */
    private ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    /**
     * Second level, index-aligned with options1Items: entry i holds the cities of province i, or
     * an empty list when it has none.
     */
    private ArrayList<ArrayList<ProvinceBean>> options2Items = new ArrayList<>();
    /**
     * Filled in getAllPickerDatas with "19" to "98" (80 entries, i + 19 for i = 0..79) followed by
     * 不限, 81 entries in all.
     */
    private ArrayList<String> ageList = new ArrayList<>();
    private ArrayList<String> marryList = new ArrayList<>();
    private ArrayList<String> educationList = new ArrayList<>();
    /**
     * Tag of the field whose picker was opened last; the picker listeners use it to decide which
     * field to fill, and after a reset it holds 重置, which the drawer-close listener and the search
     * button check.
     */
    private String isSelect = "";  //判断选择哪项
    /**
     * Either empty or the base URL plus query; every list request, including load-more and
     * pull-to-refresh, passes it to the presenter.
     */
    private String screenUrl = "";  //筛选条件url
    /**
     * Set by the presenter through changeIsLoadMore; while true the scroll listener does not ask
     * for another page.
     */
    private boolean isLoadingMore = false;   //判断是否在加载更多

    public static MeetFragment newInstance() {

        Bundle args = new Bundle();

        MeetFragment fragment = new MeetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_meet;
    }

    @Override
    public void initUI(View view, Bundle savedInstanceState) {
        // Order matters: the adapter is attached before setOnePageDatas sends the first request
        // whose reply showList writes into it, and getAllPickerDatas fills the lists before
        // initAreaPcicker hands them to setPicker.
        settitleMargins();
        seListener();
        setAdapter();
        setOnePageDatas();
        getAllPickerDatas();  //获取地址选择器数据
        initAreaPcicker();  //初始化地区选择器
        initSinglepicker();  //初始化单项选择器
        getLocation();
    }

    /**
     * Submits the position only when the provider is enabled and GPSUtils returns a non-null
     * location; otherwise nothing is sent.
     */
    private void getLocation() {
        Location location = GPSUtils.getInstance(getActivity()).getLocation();
        if (GPSUtils.getInstance(getActivity()).isLocationProviderEnabled()) {
            if (location != null) {
                // Coordinates are turned into strings by concatenation with an empty string.
                String lat = location.getLatitude() + "";
                String lng = location.getLongitude() + "";
                mPresenter.toSubmitLocation(lat, lng);
            }
        }
    }


    /**
     * One single-column picker serves start age, end age, marriage and education. Each click
     * handler sets isSelect and swaps in its list with setNPicker before show, so options1 in the
     * listener indexes the list that was shown last.
     */
    private void initSinglepicker() {
        pvNoLinkOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (isSelect.equals("年龄start")) {
                    // The age text is stored as shown, so choosing the last entry stores 不限 in
                    // startAges; the search button excludes that value.
                    startAges = ageList.get(options1);
                    startAge.setText(startAges);
                } else if (isSelect.equals("年龄end")) {
                    endAges = ageList.get(options1);
                    endAge.setText(endAges);
                } else if (isSelect.equals("婚姻状况")) {
                    ismarry = marryList.get(options1);
                    // Maps the label to the code sent as marry; 不限 falls to the last branch and
                    // gives an empty code, which leaves marry out of the query. Example: index 1
                    // gives 离异 and the code Divorce.
                    if (marryList.get(options1).equals("未婚")) {
                        ismarryCode = "Unmarried";
                    } else if (marryList.get(options1).equals("离异")) {
                        ismarryCode = "Divorce";
                    } else if (marryList.get(options1).equals("丧偶")) {
                        ismarryCode = "Widowed";
                    } else {
                        ismarryCode = "";
                    }
                    marryScreen.setText(ismarry);
                } else if (isSelect.equals("学历")) {
                    // Same mapping for education; 不限 at index 5 gives an empty code, so education
                    // is omitted from the query.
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
                    } else {
                        educationCode = "";
                    }
                    educationScreen.setText(education);
                }
            }
        })
                .setTitleText("请选择")
                .setContentTextSize(16)
                .setDividerColor(Color.LTGRAY)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#fc79a3"))
                .setTitleColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setTextColorCenter(Color.parseColor("#33333c"))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();
        // Starts the wheel on the first entry.
        pvNoLinkOptions.setSelectOptions(0);
    }

    /**
     * Two-level province/city picker. The city name shown comes from options2Items, while the id
     * sent as the live parameter is read from the area bean at the same two indexes. A province
     * with no city chooses nothing.
     */
    private void initAreaPcicker() {
        pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是二个级别的选中位置
                if (isSelect.equals("地区") && options2Items.get(options1).size() > 0) {
                    // Both lookups agree only while MemoryData holds the same area data that
                    // getAllPickerDatas used to build options2Items.
                    livecity = options2Items.get(options1).get(options2).getPickerViewText();
                    livecityCode = MemoryData.getInstance().getAreaAllBean().getAreaAllData().get(options1).getCity().get(options2).getId() + "";
                    liveScreen.setText(options2Items.get(options1).get(options2).getPickerViewText() + "");
                }
            }
        })
                .setTitleText("居住城市")
                .setContentTextSize(16)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#fc79a3"))
                .setTitleColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setTextColorCenter(Color.parseColor("#33333c"))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .isRestoreItem(false)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setOutSideColor(Color.parseColor("#55000000"))
                .build();

        // Both levels are set together; the lists must already be filled and index-aligned.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
    }

    /**
     * Builds picker data. When MemoryData has no area data or it is empty, the region lists stay
     * empty. The lists are only appended to, so this runs once from initUI.
     */
    private void getAllPickerDatas() {
        AreaAllBean areaAllBean = MemoryData.getInstance().getAreaAllBean();
        if (areaAllBean != null && areaAllBean.getAreaAllData().size() > 0) {
            for (int i = 0; i < areaAllBean.getAreaAllData().size(); i++) {
                options1Items.add(new ProvinceBean(areaAllBean.getAreaAllData().get(i).getId(), areaAllBean.getAreaAllData().get(i).getName()));
                // Every province gets a city list, empty when it has no city, so options2Items keeps
                // the indexes of options1Items.
                if (areaAllBean.getAreaAllData().get(i).getCity().size() > 0) {
                    ArrayList<ProvinceBean> provinceBeenList = new ArrayList<>();
                    for (int j = 0; j < areaAllBean.getAreaAllData().get(i).getCity().size(); j++) {
                        provinceBeenList.add(new ProvinceBean(areaAllBean.getAreaAllData().get(i).getCity().get(j).getId(), areaAllBean.getAreaAllData().get(i).getCity().get(j).getName()));
                    }
                    options2Items.add(provinceBeenList);
                } else {
                    options2Items.add(new ArrayList<ProvinceBean>());
                }
            }
        }

        // Order here sets picker indexes; the code mapping in initSinglepicker goes by label, so
        // 不限 in last place yields no code.
        marryList.add("未婚");
        marryList.add("离异");
        marryList.add("丧偶");
        marryList.add("不限");

        educationList.add("大专");
        educationList.add("本科");
        educationList.add("硕士");
        educationList.add("博士");
        educationList.add("其他");
        educationList.add("不限");

        // i = 0 gives "19" and i = 79 gives "98".
        for (int i = 0; i < 80; i++) {
            ageList.add((i + 19) + "");
        }
        ageList.add("不限");
    }

    /**
     * Restores saved filters into the fields and labels, rebuilds the query and sends the first
     * request. Example: saved start 20, end 30, marriage Unmarried gives params
     * "&age_from=20&age_to=30&marry=Unmarried", and substring(1) drops the leading ampersand.
     */
    private void setOnePageDatas() {
        String datas = SpUtils.getString(GlobalApplication.getContext(), "meetScreenContent", "");
        if (!datas.equals("")) {
            // The saved JSON is written by the search button and holds only the filters that were
            // set then.
            SaveScreenBean saveScreenBean = new Gson().fromJson(datas, SaveScreenBean.class);

            if (!saveScreenBean.getLive().equals("")) {
                livecity = saveScreenBean.getLive();
                livecityCode = saveScreenBean.getLiveCode();
                liveScreen.setText(livecity);
            } else {
                livecity = "";
                livecityCode = "";
                liveScreen.setText("不限");
            }
            if (!saveScreenBean.getStartAges().equals("")) {
                startAges = saveScreenBean.getStartAges();
                startAge.setText(startAges);
            } else {
                startAges = "";
                startAge.setText("不限");
            }
            if (!saveScreenBean.getEndAges().equals("")) {
                endAges = saveScreenBean.getEndAges();
                endAge.setText(endAges);
            } else {
                endAges = "";
                endAge.setText("不限");
            }
            if (!saveScreenBean.getIsMarry().equals("")) {
                ismarry = saveScreenBean.getIsMarry();
                ismarryCode = saveScreenBean.getIsMarryCode();
                marryScreen.setText(ismarry);
            } else {
                ismarry = "";
                ismarryCode = "";
                marryScreen.setText("不限");
            }
            if (!saveScreenBean.getEducation().equals("")) {
                education = saveScreenBean.getEducation();
                educationCode = saveScreenBean.getEducationCode();
                educationScreen.setText(education);
            } else {
                education = "";
                educationCode = "";
                educationScreen.setText("不限");
            }
            String params = "";
            // City, marriage and education count only when both text and code are present; ages
            // need only the text.
            if (!livecity.equals("") && !livecityCode.equals("")) {
                params = params + "&live=" + livecityCode;
            }
            if (!startAges.equals("")) {
                params = params + "&age_from=" + startAges;
            }
            if (!endAges.equals("")) {
                params = params + "&age_to=" + endAges;
            }
            if (!ismarry.equals("") && !ismarryCode.equals("")) {
                params = params + "&marry=" + ismarryCode;
            }
            if (!education.equals("") && !educationCode.equals("")) {
                params = params + "&education=" + educationCode;
            }
            // Nothing restored, so screenUrl is still empty and the unfiltered first page is
            // requested.
            if (params.equals("")) {
                screenText.setText("筛选");
                mPresenter.toGetMeetList(screenUrl, "1");
            } else {
                screenText.setText("已筛选");
                params = params.substring(1);
                // screenUrl is stored so later scroll loads and refreshes keep the same filters.
                screenUrl = "https://app.example?" + params;
                page = 1;
                mPresenter.toGetMeetList("https://app.example?" + params, page + "");
            }
        } else {
            // No saved filters: request the first page without a filter URL.
            mPresenter.toGetMeetList(screenUrl, "1");
        }
    }

    private StaggeredGridLayoutManager staggeredGridLayoutManager;

    private void setAdapter() {
        // A staggered grid with one span behaves as a vertical list here.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, spans are reassigned by invalidateSpanAssignments each time the
        // scroll state changes.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        meetlistRy.setLayoutManager(staggeredGridLayoutManager);

        meetAdapter = new MeetAdapter(getContext(), listDatas);
        meetlistRy.setAdapter(meetAdapter);
        meetlistRy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItem = -1;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // One slot per span (one here); findLastVisibleItemPositions fills the last
                // visible index for each.
                int[] into = new int[staggeredGridLayoutManager.getSpanCount()];
                staggeredGridLayoutManager.findLastVisibleItemPositions(into);
                //得到最后一个显示的position
                lastVisibleItem = findMax(into);
                int totalItemCount = staggeredGridLayoutManager.getItemCount();
                // Loads more once the last visible index is within 5 of the end while scrolling
                // down. Example: 20 items and last visible 15 gives 15 >= 15, so page is
                // requested; page is not reset, so showList appends.
                if (lastVisibleItem >= totalItemCount - 5 && dy > 0) {
                    // Guards against repeated requests while the presenter reports that a load is
                    // running.
                    if (!isLoadingMore) {
                        mPresenter.toGetMeetList(screenUrl, page + "");
                    }
                }
            }
        });
    }

    /**
     * 得到最后一个显示的position
     */
    private int findMax(int[] arrays) {
        int max = arrays[0];
        for (int value : arrays) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    private void seListener() {
        meetRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            //刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page makes showList clear the list before adding the refreshed first
                // page.
                page = 1;
                mPresenter.toGetMeetList(screenUrl, page + "");
            }
        });
        // Paging is handled by the RecyclerView scroll listener, so the layout's own load-more is
        // turned off.
        meetRefreshLayout.setEnableLoadMore(false);

        // Setting a click listener makes the drawer panel clickable, so touches on its empty areas
        // are consumed instead of reaching views beneath it.
        slideMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }

    private void settitleMargins() {
        // Both title bars are pushed down by the status bar height.
        AppUtils.setMargins(titlebarLl, 0, AppUtils.getStatusBarHeight(), 0, 0);
        AppUtils.setMargins(screenTitlebarLl, 0, AppUtils.getStatusBarHeight(), 0, 0);
        initDrawer();
        setDrawerContent();
    }

    private void setDrawerContent() {
        titleContent.setText("筛选用户");
    }

    private void initDrawer() {
        // On open, VIP visibility and saved values are refreshed; on close, a pending reset
        // triggers the unfiltered reload.
        slideDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                setIsvip();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // isSelect keeps 重置 until a picker is opened again, so each drawer close in the
                // meantime repeats this reload.
                if (isSelect.equals("重置")) {
                    page = 1;
                    SpUtils.putString(GlobalApplication.getContext(), "meetScreenContent", "");
                    screenText.setText("筛选");
                    // The reset handler already cleared screenUrl, so this empty URL matches it.
                    mPresenter.toGetMeetList("", page + "");
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

    }

    @Override
    public void showNetworkError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void showList(MeetBean meetBean) {
        // Checked on arrival, so a request sent with page 1 replaces the list instead of adding to
        // it.
        if (page == 1) {
            listDatas.clear();
        }


        if (meetBean != null && meetBean.getCode() != null && meetBean.getCode().getData() != null && meetBean.getCode().getData().size() > 0) {
            if (listDatas != null && listDatas.size() > 0) {
                // Drops incoming items whose id is already listed; j-- keeps the index right after
                // a removal. Example: listed ids 1, 2, 3 and incoming 3, 4 leave only 4 to add.
                for (int i = 0; i < listDatas.size(); i++) {
                    for (int j = 0; j < meetBean.getCode().getData().size(); j++) {
                        if (listDatas.get(i).getId() == (meetBean.getCode().getData().get(j).getId())) {
                            meetBean.getCode().getData().remove(j);
                            j--;
                        }
                    }
                }
                listDatas.addAll(meetBean.getCode().getData());
            } else {
                listDatas.addAll(meetBean.getCode().getData());
            }
            // Advanced whenever the reply had data, even if every item was a duplicate, so the
            // next scroll asks for the following page.
            page++;
            meetAdapter.notifyDataSetChanged();
        } else {
            // An empty or missing reply still notifies the adapter, so a cleared first page shows
            // as empty.
            meetAdapter.notifyDataSetChanged();
            ToastUtils.showToast("已经到底了");
        }

        // Stops both indicators whichever way the request was started.
        finishRefresh();
    }

    @Override
    public void changeIsLoadMore(Boolean aBoolean) {
        isLoadingMore = aBoolean;
    }

    @Override
    public void finishRefresh() {
        // Both are stopped because this is also used after an unfiltered reload where either
        // indicator may be showing.
        meetRefreshLayout.finishRefresh();
        meetRefreshLayout.finishLoadMore();
    }

    @Override
    public BasePresenter initPresenter() {
        return MeetPresenter.newInstance();
    }

    @OnClick({R.id.slide_menu, R.id.back_image, R.id.screen_btn, R.id.ll_live_item, R.id.ll_agestart_item, R.id.ll_ageend_item, R.id.ll_marry_item, R.id.ll_education_item, R.id.reset_content, R.id.search_result})
    public void onViewClicked(View view) {
        // Read once per click; only the city, marriage and education fields are gated on it.
        String isVip = MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip();
        switch (view.getId()) {
            case R.id.slide_menu:
                break;
            case R.id.back_image:
                slideDrawer.closeDrawer(slideMenu);
                break;
            case R.id.screen_btn:
                // Sets field visibility and reloads saved values before the drawer opens; the open
                // listener runs the same step again.
                setIsvip();
                slideDrawer.openDrawer(slideMenu);
                break;
            case R.id.ll_live_item:
                // Non-VIP users are sent to the recharge page instead of the picker.
                if (isVip != null && isVip.equals("Yes")) {
                    if (pvOptions != null) {
                        pvOptions.setTitleText("地区");
                        isSelect = "地区";
                        pvOptions.show();
                        hideKeybord();
                    }
                } else {
                    gotoRechargePage();
                }
                break;
            case R.id.ll_agestart_item:
                // Age pickers are open to all users.
                if (pvNoLinkOptions != null) {
                    isSelect = "年龄start";
                    pvNoLinkOptions.setTitleText("年龄");
                    // The picker is shared, so the list is swapped in before each show.
                    pvNoLinkOptions.setNPicker(ageList, null, null);
                    pvNoLinkOptions.show();
                    hideKeybord();
                }
                break;
            case R.id.ll_ageend_item:
                if (pvNoLinkOptions != null) {
                    isSelect = "年龄end";
                    pvNoLinkOptions.setTitleText("年龄");
                    pvNoLinkOptions.setNPicker(ageList, null, null);
                    pvNoLinkOptions.show();
                    hideKeybord();
                }
                break;
            case R.id.ll_marry_item:
                if (isVip != null && isVip.equals("Yes")) {
                    if (pvNoLinkOptions != null) {
                        isSelect = "婚姻状况";
                        pvNoLinkOptions.setTitleText("婚姻状况");
                        pvNoLinkOptions.setNPicker(marryList, null, null);
                        pvNoLinkOptions.show();
                        hideKeybord();
                    }
                } else {
                    gotoRechargePage();
                }
                break;
            case R.id.ll_education_item:
                if (isVip != null && isVip.equals("Yes")) {
                    if (pvNoLinkOptions != null) {
                        isSelect = "学历";
                        pvNoLinkOptions.setTitleText("学历");
                        pvNoLinkOptions.setNPicker(educationList, null, null);
                        pvNoLinkOptions.show();
                        hideKeybord();
                    }
                } else {
                    gotoRechargePage();
                }
                break;
            case R.id.reset_content:
                // Clears every filter, the filter URL and the saved JSON, but sends no request;
                // the reload comes when the drawer closes or search is pressed while isSelect is
                // still 重置.
                livecity = "";
                ismarry = "";
                education = "";
                startAges = "";
                endAges = "";
                livecityCode = "";
                ismarryCode = "";
                educationCode = "";
                isSelect = "重置";
                liveScreen.setText("不限");
                startAge.setText("不限");
                endAge.setText("不限");
                marryScreen.setText("不限");
                educationScreen.setText("不限");
                screenUrl = "";
                SpUtils.putString(GlobalApplication.getContext(), "meetScreenContent", "");
                break;
            case R.id.search_result:
                // The order check runs only when both ages are numbers. Example: start 30 and end
                // 25 shows a toast and returns, leaving the drawer open and nothing saved.
                if (!startAges.equals("不限") && !endAges.equals("不限") && !startAges.equals("") && !endAges.equals("")) {
                    if (Integer.parseInt(startAges) > Integer.parseInt(endAges)) {
                        ToastUtils.showToast("结束年龄请小于起始年龄");
                        return;
                    }
                }
                SaveScreenBean saveScreenBean = new SaveScreenBean();
                String params = "";
                if (!livecity.equals("") && !livecityCode.equals("")) {
                    params = params + "&live=" + livecityCode;
                    saveScreenBean.setLive(livecity);
                    saveScreenBean.setLiveCode(livecityCode);
                }
                // 不限 from the age picker means no bound, so it is neither sent nor saved.
                if (!startAges.equals("") && !startAges.equals("不限")) {
                    params = params + "&age_from=" + startAges;
                    saveScreenBean.setStartAges(startAges);
                }
                if (!endAges.equals("") && !endAges.equals("不限")) {
                    params = params + "&age_to=" + endAges;
                    saveScreenBean.setEndAges(endAges);
                }
                if (!ismarry.equals("") && !ismarryCode.equals("")) {
                    params = params + "&marry=" + ismarryCode;
                    saveScreenBean.setIsMarry(ismarry);
                    saveScreenBean.setIsMarryCode(ismarryCode);
                }
                if (!education.equals("") && !educationCode.equals("")) {
                    params = params + "&education=" + educationCode;
                    saveScreenBean.setEducation(education);
                    saveScreenBean.setEducationCode(educationCode);
                }
                // Reset with no picker opened since: screenUrl is empty, so this reloads the
                // unfiltered first page.
                if (isSelect.equals("重置")) {
                    page = 1;
                    SpUtils.putString(GlobalApplication.getContext(), "meetScreenContent", "");
                    screenText.setText("筛选");
                    mPresenter.toGetMeetList(screenUrl, page + "");
                    slideDrawer.closeDrawers();
                } else {
                    if (!params.equals("")) {
                        // Drops the leading ampersand before the query is appended to the base
                        // URL.
                        params = params.substring(1);
                        screenUrl = "https://app.example?" + params;
                        screenText.setText("已筛选");
                        // Only the filters set above are written, and setOnePageDatas and setIsvip
                        // read this JSON back.
                        SpUtils.putString(GlobalApplication.getContext(), "meetScreenContent", new Gson().toJson(saveScreenBean) + "");
                    } else {
                        // No filter chosen and none active: prompt the user and stay in the drawer
                        // without a request.
                        if(screenUrl.equals("")){
                            ToastUtils.showToast("请选择筛选条件");
                            screenText.setText("筛选");
                            return;
                        }
                        // A filter was active and is now cleared, so the list returns to
                        // unfiltered.
                        screenUrl = "";
                        screenText.setText("筛选");
                        SpUtils.putString(GlobalApplication.getContext(), "meetScreenContent", "");
                    }
                    // Both search paths that reach here restart from the first page so showList
                    // replaces the list.
                    page = 1;
                    mPresenter.toGetMeetList(screenUrl, page + "");
                    slideDrawer.closeDrawers();
                }

                break;

        }
    }

    private void gotoRechargePage() {
        Intent intent = new Intent();
        // mActivity comes from the base fragment.
        intent.setClass(mActivity, RechargeMemberActivity.class);
        startActivity(intent);
    }

    private void setIsvip() {
        String isvip = MemoryData.getInstance().getPersonalInfoBean().getCode().getIsVip();
        // VIP users see the chosen-value views for city, marriage and education; others see the
        // alternate views for those rows.
        if (isvip.equals("Yes")) {
            liveShow.setVisibility(View.GONE);
            liveScreen.setVisibility(View.VISIBLE);
            marryShow.setVisibility(View.GONE);
            marryScreen.setVisibility(View.VISIBLE);
            educationShow.setVisibility(View.GONE);
            educationScreen.setVisibility(View.VISIBLE);
        } else {
            liveShow.setVisibility(View.VISIBLE);
            liveScreen.setVisibility(View.GONE);
            marryShow.setVisibility(View.VISIBLE);
            marryScreen.setVisibility(View.GONE);
            educationShow.setVisibility(View.VISIBLE);
            educationScreen.setVisibility(View.GONE);
        }

        // When saved filters exist they overwrite the fields, so picks not yet searched are
        // replaced by the saved ones; with nothing saved the fields are left as they are.
        String datas = SpUtils.getString(GlobalApplication.getContext(), "meetScreenContent", "");
        if (!datas.equals("")) {
            SaveScreenBean saveScreenBean = new Gson().fromJson(datas, SaveScreenBean.class);
            if (!saveScreenBean.getLive().equals("")) {
                livecity = saveScreenBean.getLive();
                livecityCode = saveScreenBean.getLiveCode();
                liveScreen.setText(livecity);
            } else {
                livecity = "";
                livecityCode = "";
                liveScreen.setText("不限");
            }
            if (!saveScreenBean.getStartAges().equals("")) {
                startAges = saveScreenBean.getStartAges();
                startAge.setText(startAges);
            } else {
                startAges = "";
                startAge.setText("不限");
            }
            if (!saveScreenBean.getEndAges().equals("")) {
                endAges = saveScreenBean.getEndAges();
                endAge.setText(endAges);
            } else {
                endAges = "";
                endAge.setText("不限");
            }
            if (!saveScreenBean.getIsMarry().equals("")) {
                ismarry = saveScreenBean.getIsMarry();
                ismarryCode =saveScreenBean.getIsMarryCode();
                marryScreen.setText(ismarry);
            } else {
                ismarry = "";
                ismarryCode = "";
                marryScreen.setText("不限");
            }
            if (!saveScreenBean.getEducation().equals("")) {
                education = saveScreenBean.getEducation();
                educationCode =saveScreenBean.getEducationCode();
                educationScreen.setText(education);
            } else {
                education = "";
                educationCode = "";
                educationScreen.setText("不限");
            }
        }
    }
}
