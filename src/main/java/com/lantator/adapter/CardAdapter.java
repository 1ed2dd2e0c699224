/*
 * Fills a RecyclerView with profile cards built from a list of CardsBean.CodeBean.
 * onCreateViewHolder inflates seipe_item into a CardHolder, whose fields ButterKnife fills.
 * onBindViewHolder then copies one bean's avatar, name, VIP flag, age, star sign, education,
 * marital status, residence and match percentage into it. Each bind sets every view again, either
 * filling it and showing it or hiding it or giving it a fallback, because holders are recycled
 * across positions. Tapping a card opens PersonShowActivity with the bean's id. The list is kept
 * by reference, so the owner has to call the adapter's notify methods after it changes the list.
 */
package com.lantator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lantator.R;
import com.lantator.model.bean.CardsBean;
import com.lantator.ui.activity.PersonShowActivity;
import com.lantator.utils.DateUtils;
import com.lantator.widgets.SrcImageView;

import java.util.List;

/**
 * 卡片适配器
 */


public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardHolder>{

    /**
     * Used to start PersonShowActivity from the click listener; inflation uses the parent's
     * context instead.
     */
    private Context mContext;
    private List<CardsBean.CodeBean> mCardBeanList;
    private RequestOptions mRequestOptions;

    public CardAdapter(Context mContext, List<CardsBean.CodeBean> mCardBeanList){
        this.mContext = mContext;
        this.mCardBeanList = mCardBeanList;
        // Shared by every bind. One default drawable serves both as the placeholder while loading
        // and as the error image. DiskCacheStrategy.NONE makes Glide skip its disk cache, so
        // avatars come from the memory cache or the network.
        mRequestOptions = new RequestOptions()
                .placeholder(R.drawable.card_default_film_bg)
                .error(R.drawable.card_default_film_bg)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false resolves the item's layout params against the
        // RecyclerView and leaves attaching to the RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.seipe_item,  parent, false);
        return new CardHolder(view);
    }

    @Override
    public void onBindViewHolder(final CardHolder holder, int position) {

        final CardsBean.CodeBean bean = mCardBeanList.get(position);
        // The avatar key is placed between the CDN base and the -avatar_700 size suffix to form
        // the image address.
        if (bean.getAvatar() != null && !bean.getAvatar().equals("")){
            Glide.with(holder.itemView)
                    .load("http://cdn.app.example/"+ bean.getAvatar() + "-avatar_700")
                    .apply(mRequestOptions)
                    .into(holder.cardImg);
        }else {
            // Clears a recycled holder's earlier load, so its photo gives way to the placeholder.
            Glide.with(holder.itemView).clear(holder.cardImg);
        }

        //昵称
        if (bean.getNickname() != null && !bean.getNickname().equals("")){
            holder.tvName.setText(bean.getNickname());
        }else {
            holder.tvName.setText("--");
        }

        //是否是VIP会员
        if (bean.getIsVip().equals("Yes")){
            holder.cardIsvip.setVisibility(View.VISIBLE);
        }else {
            holder.cardIsvip.setVisibility(View.GONE);
        }

        //年龄
        if (bean.getAge() != 0){
            holder.tvAge.setText(bean.getAge()+"岁");
            holder.tvAge.setVisibility(View.VISIBLE);
        }else {
            holder.tvAge.setVisibility(View.GONE);
        }

        //星座
        if (!TextUtils.isEmpty(bean.getBirthdate())){
            if (!DateUtils.getAstro(bean.getBirthdate()).equals("")){
                holder.tvConstellation.setText(DateUtils.getAstro(bean.getBirthdate()));
                holder.tvConstellation.setVisibility(View.VISIBLE);
            }else {
                holder.tvConstellation.setVisibility(View.GONE);
            }
        }else {
            holder.tvConstellation.setVisibility(View.GONE);
        }

        //学历
        if (bean.getEducation() != null && !bean.getEducation().equals("")){
            holder.tvEducation.setText(bean.getEducation());
            holder.tvEducation.setVisibility(View.VISIBLE);
        }else {
            holder.tvEducation.setVisibility(View.GONE);
        }

        //婚姻
        if (bean.getMarry() != null && !bean.getMarry().equals("")){
            holder.tvMarry.setText(bean.getMarry());
            holder.tvMarry.setVisibility(View.VISIBLE);
        }else {
            holder.tvMarry.setVisibility(View.GONE);
        }

        //居住地
        if (bean.getLive() != null && !bean.getLive().equals("")){
            holder.cardLive.setText(bean.getLive());
        }else {
            holder.cardLive.setText("--");
        }

        //匹配度
        holder.tvMatch.setText(bean.getRandomMatch() + "%");

        //跳转个人主页
        holder.cardItemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null or empty id makes the tap do nothing.
                if (bean.getId() != null && !bean.getId().equals("")){
                    Intent intent = new Intent();
                    intent.setClass(mContext, PersonShowActivity.class);
                    intent.putExtra("personalId", bean.getId());
                    mContext.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mCardBeanList.size();
    }

    /**
     * Inner holder. ButterKnife.bind fills the annotated fields through the generated
     * CardAdapter$CardHolder_ViewBinding, so every listed id has to exist in seipe_item.
     */
    public class CardHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.card_img)
        SrcImageView cardImg;
        @BindView(R.id.iv_dislike)
        ImageView ivDislike;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.tv_constellation)
        TextView tvConstellation;
        @BindView(R.id.tv_education)
        TextView tvEducation;
        @BindView(R.id.tv_marry)
        TextView tvMarry;
        @BindView(R.id.card_item_ll)
        LinearLayout cardItemLl;
        @BindView(R.id.card_isvip)
        ImageView cardIsvip;
        @BindView(R.id.card_live)
        TextView cardLive;
        @BindView(R.id.tv_match)
        TextView tvMatch;

        CardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
