/*
 * Binds a list of people to RecyclerView rows. Each row shows an avatar, a VIP badge, a place, a
 * nickname, an age, a star sign worked out from the birth date, the last login time and a
 * self-introduction, and a tap opens that person's profile in PersonShowActivity. Rows are reused,
 * so every bind writes every field, either with the person's value or with a blank or fixed
 * fallback text. The list is kept by reference and read on each bind, click and count.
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
import com.lantator.R;
import com.lantator.model.bean.MeetBean;
import com.lantator.ui.activity.PersonShowActivity;
import com.lantator.utils.DateUtils;

import java.util.ArrayList;

public class MeetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private final ArrayList<MeetBean.CodeBean.DataBean> datas;
    private final Context context;

    public MeetAdapter(Context context, ArrayList<MeetBean.CodeBean.DataBean> datas) {
        this.context = context;
        this.datas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.meet_item, parent, false);
        return new MeetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder creates only MeetViewHolder instances.
        final MeetViewHolder itemViewHolder = (MeetViewHolder)holder;

        // A null or empty avatar skips the load and clears the view, so a recycled row does not
        // keep the earlier person's photo.
        if(datas.get(position).getAvatar()!=null&&!datas.get(position).getAvatar().equals(""))
        {
            // The avatar key is put between a fixed host prefix and a larger size suffix than the
            // one IlikeWhoAdapter uses, and no placeholder is set.
            Glide.with(context).load("http://cdn.avatars.example/"+datas.get(position).getAvatar()+"-avatar_700").into(itemViewHolder.meetHeadview);
        }else {
            Glide.with(context).clear(itemViewHolder.meetHeadview);
        }

        // Calling equals on the literal handles a null VIP value with no extra check, and only the
        // exact string "Yes" shows the badge.
        if("Yes".equals(datas.get(position).getIsVip()))
        {
            itemViewHolder.meetIsvip.setVisibility(View.VISIBLE);
        }else {
            itemViewHolder.meetIsvip.setVisibility(View.GONE);
        }

        if(datas.get(position).getLive()!=null&&!datas.get(position).getLive().equals(""))
        {
            itemViewHolder.meetLive.setText(datas.get(position).getLive());
        }else {
            itemViewHolder.meetLive.setText("暂无");
        }

        if(datas.get(position).getNickname()!=null&&!datas.get(position).getNickname().equals(""))
        {
            itemViewHolder.meetName.setText(datas.get(position).getNickname());
        }else{
            itemViewHolder.meetName.setText("暂无");
        }

        // An age of 0 counts as unknown and leaves the view blank. An age of 25 shows as 25
        // followed by a fixed suffix.
        if(datas.get(position).getAge()!=0)
        {
            itemViewHolder.ageItem.setText(datas.get(position).getAge()+"岁");
        }else {
            itemViewHolder.ageItem.setText("");
        }


        // Only a birth date exactly 10 characters long, such as "1990-05-21", reaches getAstro. A
        // value like "1990-5-21", which has 9 characters, or a full timestamp leaves the sign
        // blank.
        if(datas.get(position).getBirthdate()!=null&&!datas.get(position).getBirthdate().equals("")&&datas.get(position).getBirthdate().length()==10)
        {
            itemViewHolder.constellationItem.setText(DateUtils.getAstro(datas.get(position).getBirthdate()));
        }else {
            itemViewHolder.constellationItem.setText("");
        }

        if(datas.get(position).getLastLoginTime()!=null&&!datas.get(position).getLastLoginTime().equals(""))
        {
            // The last login string is passed to DateUtils together with the explicit pattern
            // yyyy-MM-dd HH:mm:ss.
            itemViewHolder.isgoTime.setText(DateUtils.formatDisplayTime(datas.get(position).getLastLoginTime(),"yyyy-MM-dd HH:mm:ss"));
        }else {
            itemViewHolder.isgoTime.setText("");
        }

        // The literal text "null" counts as missing, so an idea stored as "null" shows the fixed
        // no-introduction text.
        if(datas.get(position).getIdea()!=null&&!datas.get(position).getIdea().equals("")&&!datas.get(position).getIdea().equals("null"))
        {
            itemViewHolder.meetIntroduce.setText(datas.get(position).getIdea());
        }else {
            itemViewHolder.meetIntroduce.setText("对方暂时没有自我介绍");
        }

        itemViewHolder.meetItemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context,PersonShowActivity.class);
                // Concatenating with an empty string turns the id into a String, so personalId is
                // always sent as a String.
                intent.putExtra("personalId",""+datas.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    //最基础的适配，利用ViewHolder复用已经创建的View
    static class MeetViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.meet_headview)
        ImageView meetHeadview;
        @BindView(R.id.meet_isvip)
        ImageView meetIsvip;
        @BindView(R.id.meet_live)
        TextView meetLive;
        @BindView(R.id.meet_name)
        TextView meetName;
        @BindView(R.id.isgo_time)
        TextView isgoTime;
        @BindView(R.id.meet_introduce)
        TextView meetIntroduce;
        @BindView(R.id.meet_item_ll)
        LinearLayout meetItemLl;
        @BindView(R.id.age_item)
        TextView ageItem;
        @BindView(R.id.constellation_item)
        TextView constellationItem;

        /**
         * The views are bound once, when the row is created, and every later bind reuses the same
         * fields.
         */
        MeetViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }


    @Override
    public int getItemCount() {
        // There is one row for each entry in the list.
        return datas.size();
    }

}
