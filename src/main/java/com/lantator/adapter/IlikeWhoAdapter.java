/*
 * Shows a list of like records in a RecyclerView, one row per list entry, in one of two modes
 * chosen by the tag passed to the constructor. With the tag "ilike" each row shows the person from
 * getUsers, and with "belike" the person from getUsersI. Both modes fill the same views: avatar,
 * place, nickname, like time and VIP badge. Rows are inflated once and reused, so every branch
 * writes every field, and clear resets them all when the person is absent. Tapping a row opens
 * PersonShowActivity with that person's id.
 */
package com.lantator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lantator.R;
import com.lantator.model.bean.IlikeWhoBean;
import com.lantator.ui.activity.PersonShowActivity;
import com.lantator.utils.DateUtils;

import java.util.ArrayList;

public class IlikeWhoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * The caller's list is kept by reference and read on every bind, click and count, so
     * RecyclerView sees a change to it only after a notify call on this adapter.
     */
    private final ArrayList<IlikeWhoBean.CodeBean.DataBean> datas;
    private final Context context;
    /**
     * The tag chooses which person each row shows. It is compared with equals on every bind and
     * click, so a null tag passed to the constructor would throw there.
     */
    private String listTag="";

    public IlikeWhoAdapter(Context context, ArrayList<IlikeWhoBean.CodeBean.DataBean> datas,String listTag) {
        this.context = context;
        this.datas = datas;
        this.listTag = listTag;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the parent supply layout params while RecyclerView
        // adds the row itself.
        View view = mInflater.inflate(R.layout.ilikewho_item, parent, false);
        return new IlikeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder creates only IlikeViewHolder instances.
        final IlikeViewHolder itemViewHolder = (IlikeViewHolder)holder;

        if(listTag.equals("ilike"))
        {
            // A row with no users object is cleared, so a recycled row shows no earlier person.
            if(datas.get(position).getUsers()!=null)
            {
                // The avatar key is put between a fixed host prefix and a size suffix, and the
                // default header drawable shows while the image loads.
                Glide.with(context).load("http://cdn.avatars.example/"+datas.get(position).getUsers().getAvatar()+"-avatar_300").apply(new RequestOptions().placeholder(R.drawable.default_headers_small)).into(itemViewHolder.headerView);

                // A null or empty place shows the fixed fallback text, while a missing nickname or
                // like time leaves its view blank.
                if(datas.get(position).getUsers().getLive()!=null&&!datas.get(position).getUsers().getLive().equals(""))
                {
                    itemViewHolder.adress.setText(""+datas.get(position).getUsers().getLive());
                }else {
                    itemViewHolder.adress.setText("暂无");
                }
                if(datas.get(position).getUsers().getNickname()!=null&&!datas.get(position).getUsers().getNickname().equals(""))
                {
                    itemViewHolder.name.setText(""+datas.get(position).getUsers().getNickname());
                }else {
                    itemViewHolder.name.setText("");
                }
                if(datas.get(position).getLikeTime()!=null&&!datas.get(position).getLikeTime().equals(""))
                {
                    // No pattern is given here, so how the like time string is read is left to
                    // DateUtils.formatDisplayTime.
                    itemViewHolder.time.setText(DateUtils.formatDisplayTime(datas.get(position).getLikeTime(),null));
                }else {
                    itemViewHolder.time.setText("");
                }

                // Only the exact string "Yes" shows the badge, and "yes", null or any other value
                // hides it. GONE also removes the space the badge takes.
                if(datas.get(position).getUsers().getIsVip()!=null&&datas.get(position).getUsers().getIsVip().equals("Yes"))
                {
                    itemViewHolder.isvip.setVisibility(View.VISIBLE);
                }else {
                    itemViewHolder.isvip.setVisibility(View.GONE);
                }

            }else {
                clear(itemViewHolder);
            }
        }else if(listTag.equals("belike"))
        {
            if(datas.get(position).getUsersI()!=null)
            {
                Glide.with(context).load("http://cdn.avatars.example/"+datas.get(position).getUsersI().getAvatar()+"-avatar_300").apply(new RequestOptions().placeholder(R.drawable.default_headers_small)).into(itemViewHolder.headerView);

                if(datas.get(position).getUsersI().getLive()!=null&&!datas.get(position).getUsersI().getLive().equals(""))
                {
                    itemViewHolder.adress.setText(""+datas.get(position).getUsersI().getLive());
                }else {
                    itemViewHolder.adress.setText("暂无");
                }
                if(datas.get(position).getUsersI().getNickname()!=null&&!datas.get(position).getUsersI().getNickname().equals(""))
                {
                    itemViewHolder.name.setText(""+datas.get(position).getUsersI().getNickname());
                }else {
                    itemViewHolder.name.setText("");
                }
                if(datas.get(position).getLikeTime()!=null&&!datas.get(position).getLikeTime().equals(""))
                {
                    itemViewHolder.time.setText(DateUtils.formatDisplayTime(datas.get(position).getLikeTime(),null));
                }else {
                    itemViewHolder.time.setText("");
                }

                if(datas.get(position).getUsersI().getIsVip()!=null&&datas.get(position).getUsersI().getIsVip().equals("Yes"))
                {
                    itemViewHolder.isvip.setVisibility(View.VISIBLE);
                }else {
                    itemViewHolder.isvip.setVisibility(View.GONE);
                }

            }else {
                clear(itemViewHolder);
            }
        }


        // A new listener is set on each bind and replaces the one from the row's earlier item. It
        // reads datas with the position captured at bind time.
        itemViewHolder.itemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the person or the id is missing, the tap does nothing, so PersonShowActivity
                // is opened only with a non-null personalId.
                if(listTag.equals("ilike")) {
                    if(datas.get(position).getUsers()!=null&&datas.get(position).getUsers().getId()!=null)
                    {
                        Intent intent = new Intent();
                        intent.setClass(context, PersonShowActivity.class);
                        intent.putExtra("personalId", datas.get(position).getUsers().getId());
                        context.startActivity(intent);
                    }else {
                        return;
                    }

                }else if(listTag.equals("belike")){
                    if(datas.get(position).getUsersI()!=null&&datas.get(position).getUsersI().getId()!=null)
                    {
                        Intent intent = new Intent();
                        intent.setClass(context, PersonShowActivity.class);
                        intent.putExtra("personalId", datas.get(position).getUsersI().getId());
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Puts a row into its empty state: the default avatar, the fallback place text, a blank name
     * and time, and a hidden badge. This way a reused row does not keep any earlier value.
     */
    private void clear(IlikeViewHolder itemViewHolder) {
        Glide.with(context).load(R.drawable.default_headers_small).into(itemViewHolder.headerView);
        itemViewHolder.adress.setText("暂无");
        itemViewHolder.name.setText("");
        itemViewHolder.time.setText("");
        itemViewHolder.isvip.setVisibility(View.GONE);
    }

    //最基础的适配，利用ViewHolder复用已经创建的View
    static class IlikeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.header_view)
        ImageView headerView;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.adress)
        TextView adress;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.item_ll)
        LinearLayout itemLl;
        @BindView(R.id.isvip)
        ImageView isvip;

        /**
         * Binding runs once, when the row is created, and fills the annotated fields from the row
         * view so that onBindViewHolder can use them directly.
         */
        IlikeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }


    @Override
    public int getItemCount() {
        // There is one row for each list entry, including entries whose person is null. Those rows
        // show the state set by clear.
        return datas.size();
    }

}
