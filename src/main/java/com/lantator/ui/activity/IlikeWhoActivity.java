/*
 * Paged list of people tied to a like relation chosen by the liketype extra. The values ilike and
 * belike set the title, and the value is passed to the adapter and to every request. Page 1 loads
 * at start and on pull-to-refresh, while load-more asks for the current page. The presenter
 * answers through updateList, which merges rows into dataslist and advances page. finishRefresh
 * ends both the refresh and the load-more animation, whichever one was running.
 */
package com.lantator.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantator.R;
import com.lantator.adapter.IlikeWhoAdapter;
import com.lantator.base.BasePresenter;
import com.lantator.base.activity.BaseMVPCompatActivity;
import com.lantator.contract.mine.IlikeWhoContract;
import com.lantator.model.bean.IlikeWhoBean;
import com.lantator.presenter.mine.IlikeWhoPresenter;
import com.lantator.utils.AppUtils;
import com.lantator.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class IlikeWhoActivity extends BaseMVPCompatActivity<IlikeWhoContract.IlikeWhoPresenter> implements IlikeWhoContract.ILikeWhoView {


    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.screen_btn)
    LinearLayout screenBtn;
    @BindView(R.id.screen_titlebar_ll)
    LinearLayout screenTitlebarLl;
    @BindView(R.id.people_list)
    RecyclerView peopleList;
    @BindView(R.id.refresh_springview)
    SmartRefreshLayout refreshSpringview;
    private IlikeWhoAdapter ilikeWhoAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Next page to request, starting at 1. Only updateList moves it forward, and only after a
     * non-empty response.
     */
    private int page = 1;
    /**
     * Stays empty unless the intent carries a non-empty liketype.
     */
    private String thisLiketype = "";
    /**
     * Rows shown by the list. It is handed to the adapter when the adapter is built, and
     * updateList changes it in place before calling notifyDataSetChanged.
     */
    private ArrayList<IlikeWhoBean.CodeBean.DataBean> dataslist = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ilike_who;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppUtils.setMargins(screenTitlebarLl, 0, AppUtils.getStatusBarHeight(), 0, 0);
        // initTitle must run before setAdpter and getOnePageDats, because both read thisLiketype
        // and the adapter receives it only once, when it is built.
        initTitle();
        inlistener();
        setAdpter();
        getOnePageDats();
    }
    private void getOnePageDats(){
        this.page=1;
        mPresenter.getIlikeWhoDatas(thisLiketype, page);
    }
    private void setAdpter() {
        linearLayoutManager = new LinearLayoutManager(this);
        peopleList.setLayoutManager(linearLayoutManager);
        ilikeWhoAdapter = new IlikeWhoAdapter(IlikeWhoActivity.this, dataslist, thisLiketype);
        peopleList.setAdapter(ilikeWhoAdapter);
    }

    private void initTitle() {
        // A non-empty value other than ilike or belike is still stored and sent to the presenter,
        // but it leaves the title unchanged.
        String likeType = getIntent().getStringExtra("liketype");
        if (likeType != null && !likeType.equals("")) {
            thisLiketype = likeType;
            if (likeType.equals("ilike")) {
                titleContent.setText("我喜欢谁");
            } else if (thisLiketype.equals("belike")) {
                titleContent.setText("谁喜欢我");
            }
        }
    }

    private void inlistener() {
        refreshSpringview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mPresenter.getIlikeWhoDatas(thisLiketype, page);
            }
        });
        refreshSpringview.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is not reset here; it already points past the last loaded page, so this
                // fetches the next one.
                mPresenter.getIlikeWhoDatas(thisLiketype, page);
            }
        });
    }


    @OnClick(R.id.back_image)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showNetworkError(String message) {
        ToastUtils.showToast(message);
    }

    //设置数据
    @Override
    public void updateList(IlikeWhoBean ilikeWhoBean) {
        // A page-1 response replaces the list instead of appending to it.
        if(page==1){
            dataslist.clear();
        }
        // A null or empty response leaves page unchanged, so the next load-more asks for the same
        // page. The 已经到底了 toast shows even when page 1 comes back empty.
        if (ilikeWhoBean == null || ilikeWhoBean.getCode() == null || ilikeWhoBean.getCode().getData() == null || ilikeWhoBean.getCode().getData().size() <= 0) {
            ilikeWhoAdapter.notifyDataSetChanged();
            ToastUtils.showToast("已经到底了");
        } else {
            if (dataslist != null && dataslist.size() > 0) {
                // Removes from the incoming page every row whose id matches a row already shown,
                // and also rows with null users; j-- keeps the index on the element that slid into
                // the removed slot. Example: shown ids 1 and 2 with incoming 2, 3 and 4, where 4
                // has no users, leaves only 3 to append.
                for (int i = 0; i < dataslist.size(); i++) {
                    for (int j = 0; j < ilikeWhoBean.getCode().getData().size(); j++) {
                        if (dataslist.get(i).getId().equals(ilikeWhoBean.getCode().getData().get(j).getId())|| ilikeWhoBean.getCode().getData().get(j).getUsers() == null) {
                            ilikeWhoBean.getCode().getData().remove(j);
                            j--;
                        }
                    }
                }
                dataslist.addAll(ilikeWhoBean.getCode().getData());
            } else {
                // When nothing is shown yet, only rows with null users are dropped.
                for (int j = 0; j < ilikeWhoBean.getCode().getData().size(); j++) {
                    if(ilikeWhoBean.getCode().getData().get(j).getUsers() == null){
                        ilikeWhoBean.getCode().getData().remove(j);
                        j--;
                    }
                }
                dataslist.addAll(ilikeWhoBean.getCode().getData());
            }
            // page advances even if filtering removed every incoming row.
            page = page + 1;
            ilikeWhoAdapter.notifyDataSetChanged();
        }
        finishRefresh();
    }

    @Override
    public void finishRefresh() {
        refreshSpringview.finishRefresh();
        refreshSpringview.finishLoadMore();
    }

    @Override
    public BasePresenter initPresenter() {
        return IlikeWhoPresenter.newInstance();
    }
}
