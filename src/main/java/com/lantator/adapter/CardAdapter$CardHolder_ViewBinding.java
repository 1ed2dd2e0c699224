/*
 * Binds and releases the twelve view fields of a CardAdapter.CardHolder. The constructor looks up
 * each required view by id in the item view and stores it in the matching holder field, and unbind
 * sets the same fields back to null. A binding can be cleared only once, because unbind empties
 * the target reference first and a second call throws.
 */
package com.lantator.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantator.R;
import com.lantator.widgets.SrcImageView;

public class CardAdapter$CardHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets it to null to mark the binding as cleared.
   */
  private CardAdapter.CardHolder target;

  @UiThread
  public CardAdapter$CardHolder_ViewBinding(CardAdapter.CardHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and its message names the field, so a layout that does not match fails here when the holder
    // is created.
    target.cardImg = Utils.findRequiredViewAsType(source, R.id.card_img, "field 'cardImg'", SrcImageView.class);
    target.ivDislike = Utils.findRequiredViewAsType(source, R.id.iv_dislike, "field 'ivDislike'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvMarry = Utils.findRequiredViewAsType(source, R.id.tv_marry, "field 'tvMarry'", TextView.class);
    target.cardItemLl = Utils.findRequiredViewAsType(source, R.id.card_item_ll, "field 'cardItemLl'", LinearLayout.class);
    target.cardIsvip = Utils.findRequiredViewAsType(source, R.id.card_isvip, "field 'cardIsvip'", ImageView.class);
    target.cardLive = Utils.findRequiredViewAsType(source, R.id.card_live, "field 'cardLive'", TextView.class);
    target.tvMatch = Utils.findRequiredViewAsType(source, R.id.tv_match, "field 'tvMatch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAdapter.CardHolder target = this.target;
    // The target is copied to a local and cleared before the fields are reset, so a repeated
    // unbind hits this null check and throws instead of running again without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardImg = null;
    target.ivDislike = null;
    target.ivLike = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvConstellation = null;
    target.tvEducation = null;
    target.tvMarry = null;
    target.cardItemLl = null;
    target.cardIsvip = null;
    target.cardLive = null;
    target.tvMatch = null;
  }
}
