/*
 * Backs a grid of RechargeScoreBean options, one cell per item showing three text values, with one
 * cell highlighted as selected. changeState records the chosen position and calls
 * notifyDataSetChanged, so every cell is rebuilt with the matching background. The selection
 * starts at position 0 because the int field defaults to zero.
 */
package com.lantator.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantator.R;
import com.lantator.bean.RechargeScoreBean;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    private List<RechargeScoreBean> mList;
    private int selectorPosition;
    private Context mContext;

    public GridViewAdapter(Context context, List<RechargeScoreBean> list) {
        super();
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid; getView reads the list directly, but it is only asked
        // for positions below this count.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList != null ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return mList != null ? position : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so a reused cell never
        // keeps an older background or text.
        View view = View.inflate(mContext, R.layout.item_gridview, null);
        LinearLayout ll =  view.findViewById(R.id.ll);
        TextView tv_all_score = view.findViewById(R.id.tv);
        TextView tv_all_price = view.findViewById(R.id.tv_all_price);
        TextView item_price = view.findViewById(R.id.tv_item_price);
        tv_all_score.setText(mList.get(position).getAllmoth());
        tv_all_price.setText(mList.get(position).getAllprice());
        item_price.setText(mList.get(position).getItempirce());
        // 选中项与其他项使用不同的背景
        if (selectorPosition == position) {
            ll.setBackgroundResource(R.drawable.grid_shap_two);
        }else {
            ll.setBackgroundResource(R.drawable.grid_shap_one);
        }

        return view;
    }

    /**
     * Any int is stored as given; a position outside the list, for example -1, leaves no cell
     * highlighted.
     */
    public void changeState(int position) {
        selectorPosition = position;
        notifyDataSetChanged();
    }



}
