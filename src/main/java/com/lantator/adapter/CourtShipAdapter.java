/*
 * Shows courtship entries from a list of DataBean in a RecyclerView. Each entry has a round small
 * avatar, a large avatar, a name, education, height, weight, residence and a declaration text that
 * folds to three lines. Fold state is stored in mTextStateList under the entry id, not under the
 * position or holder, so it survives recycling. The first bind of an id measures the text once
 * before it is drawn and records whether it overflows. Later binds replay the stored state, and
 * the toggle's click listener switches between collapsed and expanded. Tapping the entry opens
 * PersonShowActivity with the entry id.
 */
package com.lantator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lantator.R;
import com.lantator.model.bean.CourtShipBean;
import com.lantator.ui.activity.PersonShowActivity;

import java.util.ArrayList;

public class CourtShipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private final int MAX_LINE_COUNT = 3;// 最大显示行数
    /**
     * STATE_UNKNOW is the default for ids not yet measured; the other three states are written
     * only after a measurement or a toggle click.
     */
    private final int STATE_UNKNOW = -1;// 未知状态
    private final int STATE_NOT_OVERFLOW = 1;// 文本行数未超过最大显示行数
    private final int STATE_COLLAPSED = 2;// 折叠状态
    private final int STATE_EXPANDED = 3;// 展开状态
    private final Context context;
    private final ArrayList<CourtShipBean.CodeBean.DataBean> datas;
    private LayoutInflater mInflater;
    /**
     * Maps each entry id, parsed as an int, to one of the STATE_ constants; it is never cleared,
     * so it grows with each distinct id that is bound.
     */
    private SparseArray<Integer> mTextStateList;
    /**
     * Circle crop applies only to the small avatar; the large image loads without options.
     */
    RequestOptions requestOptions = RequestOptions.circleCropTransform();

    public CourtShipAdapter(Context context, ArrayList<CourtShipBean.CodeBean.DataBean> datas) {
        this.context = context;
        this.datas = datas;
        mInflater = LayoutInflater.from(context);
        mTextStateList = new SparseArray<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.courtship_item, parent, false);
        return new CourtShipViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CourtShipViewHolder courtShipViewHolder = (CourtShipViewHolder)holder;
        final CourtShipBean.CodeBean.DataBean dataBean = datas.get(position);
        // Integer.parseInt throws NumberFormatException unless the id is a decimal int, so every
        // bound entry must carry a numeric id; for example, "42" keys state entry 42.
        int state = mTextStateList.get(Integer.parseInt(dataBean.getId()), STATE_UNKNOW);
        // Two sizes of the same avatar are requested: the -avatar_100 variant for the circular
        // thumbnail and -avatar_700 for the large image.
        if (dataBean.getAvatar() != null && !dataBean.getAvatar().equals("")){
            Glide.with(context)
                    .load("http://cdn.app.example/" + dataBean.getAvatar() + "-avatar_100")
                    .apply(requestOptions)
                    .into(courtShipViewHolder.courtshipSmall);
            Glide.with(context)
                    .load("http://cdn.app.example/" + dataBean.getAvatar() + "-avatar_700")
                    .into(courtShipViewHolder.courtshipBig);
        }else {
            // A recycled holder would keep the earlier entry's photos.
            Glide.with(context).clear(courtShipViewHolder.courtshipSmall);
            Glide.with(context).clear(courtShipViewHolder.courtshipBig);
        }

        // Null, empty and the literal text null all count as missing here, and the name falls back
        // to --.
        if (dataBean.getNickname() != null && !dataBean.getNickname().equals("") && !dataBean.getNickname().equals("null")){
            courtShipViewHolder.courtshipName.setText(dataBean.getNickname());
        }else {
            courtShipViewHolder.courtshipName.setText("--");
        }

        //学历
        if (dataBean.getEducation() != null && !dataBean.getEducation().equals("") && !dataBean.getEducation().equals("null")){
            courtShipViewHolder.courEducation.setText(dataBean.getEducation());
            courtShipViewHolder.courEducation.setVisibility(View.VISIBLE);
        }else {
            courtShipViewHolder.courEducation.setVisibility(View.GONE);
        }

        //身高
        if (dataBean.getHeight() != null && !dataBean.getHeight().equals("") && !dataBean.getHeight().equals("null")){
            // Height and weight are strings shown with unit suffixes; for example, 170 becomes
            // 170cm and 55 becomes 55kg.
            courtShipViewHolder.courHeight.setText(dataBean.getHeight()+"cm");
            courtShipViewHolder.courHeight.setVisibility(View.VISIBLE);
        }else {
            courtShipViewHolder.courHeight.setVisibility(View.GONE);
        }

        //体重
        if (dataBean.getWeight() != null && !dataBean.getWeight().equals("") && !dataBean.getWeight().equals("null")){
            courtShipViewHolder.courWeight.setText(dataBean.getWeight()+"kg");
            courtShipViewHolder.courWeight.setVisibility(View.VISIBLE);
        }else {
            courtShipViewHolder.courWeight.setVisibility(View.GONE);
        }


        //居住地
        if (dataBean.getLive() != null && !dataBean.getLive().equals("") && !dataBean.getLive().equals("null")){
            courtShipViewHolder.courLive.setText(dataBean.getLive());
            courtShipViewHolder.courLive.setVisibility(View.VISIBLE);
        }else {
            courtShipViewHolder.courLive.setVisibility(View.GONE);
        }

        // Each branch sets the line limit, the toggle and the text again, because a recycled
        // holder would otherwise keep another entry's fold layout.
        switch (state) {

            // First bind of this id: the text gets no line limit, and an OnPreDrawListener waits
            // for layout so that getLineCount gives the real wrapped line count.
            case STATE_UNKNOW:
                // 获取TextView的ViewTreeObserver
                ViewTreeObserver vto = courtShipViewHolder.courtshipIdea.getViewTreeObserver();
                // 注册OnPreDrawListener
                vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    // The listener removes itself first, so it measures only once. If the text
                    // wraps to more than three lines, say five, it clamps the text to three, shows
                    // 全文 and stores STATE_COLLAPSED. Otherwise it hides the toggle and stores
                    // STATE_NOT_OVERFLOW.
                    @Override
                    public boolean onPreDraw() {
                        // 移除监听，使测量只进行一次
                        courtShipViewHolder.courtshipIdea.getViewTreeObserver().removeOnPreDrawListener(this);
                        // 如果内容显示的行数大于指定的最大行数
                        if (courtShipViewHolder.courtshipIdea.getLineCount() > MAX_LINE_COUNT) {
                            // 设置内容显示的最大行数为指定的最大行数
                            courtShipViewHolder.courtshipIdea.setMaxLines(MAX_LINE_COUNT);
                            courtShipViewHolder.tvFold.setVisibility(View.VISIBLE);
                            courtShipViewHolder.tvFold.setText("全文");
                            // 保存当前为"折叠"状态
                            mTextStateList.put(Integer.parseInt(dataBean.getId()), STATE_COLLAPSED);
                        } else {
                            // 隐藏"展开"TextView
                            courtShipViewHolder.tvFold.setVisibility(View.GONE);
                            // 保存当前为"未超过最大行数"状态
                            mTextStateList.put(Integer.parseInt(dataBean.getId()), STATE_NOT_OVERFLOW);
                        }
                        // Returning true lets the current frame draw, already using the new line
                        // limit.
                        return true;
                    }
                });
                // The limit is lifted before setText because a recycled holder may still cap the
                // text at three lines, and that would keep the measured line count from exceeding
                // three.
                courtShipViewHolder.courtshipIdea.setMaxLines(Integer.MAX_VALUE);
                // If there is no usable idea, a fixed placeholder text is shown and measured like
                // any other text.
                if (dataBean.getIdea() != null && !dataBean.getIdea().equals("") && !dataBean.getIdea().equals("null")){
                    courtShipViewHolder.courtshipIdea.setText(dataBean.getIdea());
                }else {
                    courtShipViewHolder.courtshipIdea.setText("对方暂时没有填写相亲宣言");
                }

                break;

            // The text is known to fit, so only the toggle is hidden. maxLines is not reset, which
            // looks the same either way because the text fits within three lines.
            case STATE_NOT_OVERFLOW:
                // 隐藏"展开"TextView
                courtShipViewHolder.tvFold.setVisibility(View.GONE);
                if (dataBean.getIdea() != null && !dataBean.getIdea().equals("") && !dataBean.getIdea().equals("null")){
                    courtShipViewHolder.courtshipIdea.setText(dataBean.getIdea());
                }else {
                    courtShipViewHolder.courtshipIdea.setText("对方暂时没有填写相亲宣言");
                }
                break;

            // Collapsed: the text is limited to three lines, and the 全文 toggle expands it.
            case STATE_COLLAPSED:
                // 设置内容显示的最大行数为指定的最大行数
                courtShipViewHolder.courtshipIdea.setMaxLines(MAX_LINE_COUNT);
                // 显示"展开"TextView
                courtShipViewHolder.tvFold.setVisibility(View.VISIBLE);
                courtShipViewHolder.tvFold.setText("全文");
                if (dataBean.getIdea() != null && !dataBean.getIdea().equals("") && !dataBean.getIdea().equals("null")){
                    courtShipViewHolder.courtshipIdea.setText(dataBean.getIdea());
                }else {
                    courtShipViewHolder.courtshipIdea.setText("对方暂时没有填写相亲宣言");
                }
                break;

            // Expanded: the text has no line limit, and the toggle reads 收起 to collapse it.
            case STATE_EXPANDED:
                // 设置内容显示的最大行数为Integer.MAX_VALUE
                courtShipViewHolder.courtshipIdea.setMaxLines(Integer.MAX_VALUE);
                // 显示内容全部
                courtShipViewHolder.tvFold.setVisibility(View.VISIBLE);
                courtShipViewHolder.tvFold.setText("收起");
                if (dataBean.getIdea() != null && !dataBean.getIdea().equals("") && !dataBean.getIdea().equals("null")){
                    courtShipViewHolder.courtshipIdea.setText(dataBean.getIdea());
                }else {
                    courtShipViewHolder.courtshipIdea.setText("对方暂时没有填写相亲宣言");
                }
                break;
        }

        // "展开"/"折叠"的点击响应事件
        courtShipViewHolder.tvFold.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The state is read from the map when clicked, not captured at bind, so it
                // reflects toggles made since. STATE_UNKNOW and STATE_NOT_OVERFLOW leave the click
                // without effect.
                int state = mTextStateList.get(Integer.parseInt(dataBean.getId()), STATE_UNKNOW);

                if (state == STATE_COLLAPSED) {
                    // 设置内容显示的最大行数为Integer.MAX_VALUE
                    courtShipViewHolder.courtshipIdea.setMaxLines(Integer.MAX_VALUE);
                    courtShipViewHolder.tvFold.setText("收起");
                    // Only the map and this holder's views change, with no notify call; a later
                    // bind of the same id replays the stored state.
                    mTextStateList.put(Integer.parseInt(dataBean.getId()), STATE_EXPANDED);
                } else if (state == STATE_EXPANDED) {
                    // 设置内容显示的最大行数为指定的最大行数
                    courtShipViewHolder.courtshipIdea.setMaxLines(MAX_LINE_COUNT);
                    courtShipViewHolder.tvFold.setText("全文");
                    mTextStateList.put(Integer.parseInt(dataBean.getId()), STATE_COLLAPSED);
                }
            }
        });

        courtShipViewHolder.courtshipLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty id makes the tap do nothing.
                if (dataBean.getId() != null && !dataBean.getId().equals("")){
                    Intent intent = new Intent();
                    intent.setClass(context, PersonShowActivity.class);
                    intent.putExtra("personalId", dataBean.getId());
                    context.startActivity(intent);
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * Static holder; ButterKnife.bind fills its fields through the generated
     * CourtShipAdapter$CourtShipViewHolder_ViewBinding.
     */
    static class CourtShipViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.courtship_small)
        ImageView courtshipSmall;
        @BindView(R.id.courtship_name)
        TextView courtshipName;
        @BindView(R.id.courtship_idea)
        TextView courtshipIdea;
        @BindView(R.id.courtship_big)
        ImageView courtshipBig;
        @BindView(R.id.courtship_ll)
        LinearLayout courtshipLl;
        @BindView(R.id.tv_expand_or_fold)
        TextView tvFold;


        @BindView(R.id.cour_education)
        TextView courEducation;
        @BindView(R.id.cour_height)
        TextView courHeight;
        @BindView(R.id.cour_weight)
        TextView courWeight;
        @BindView(R.id.cour_live)
        TextView courLive;

        CourtShipViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
