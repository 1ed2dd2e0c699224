/*
 * Binds and releases the ten view fields of a CourtShipAdapter.CourtShipViewHolder. The
 * constructor looks up each required view by id in the item view and assigns it to the matching
 * holder field, and unbind sets them back to null. A binding can be cleared only once; a second
 * unbind throws.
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

public class CourtShipAdapter$CourtShipViewHolder_ViewBinding implements Unbinder {
  private CourtShipAdapter.CourtShipViewHolder target;

  @UiThread
  public CourtShipAdapter$CourtShipViewHolder_ViewBinding(CourtShipAdapter.CourtShipViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, and
    // the message names the field.
    target.courtshipSmall = Utils.findRequiredViewAsType(source, R.id.courtship_small, "field 'courtshipSmall'", ImageView.class);
    target.courtshipName = Utils.findRequiredViewAsType(source, R.id.courtship_name, "field 'courtshipName'", TextView.class);
    target.courtshipIdea = Utils.findRequiredViewAsType(source, R.id.courtship_idea, "field 'courtshipIdea'", TextView.class);
    target.courtshipBig = Utils.findRequiredViewAsType(source, R.id.courtship_big, "field 'courtshipBig'", ImageView.class);
    target.courtshipLl = Utils.findRequiredViewAsType(source, R.id.courtship_ll, "field 'courtshipLl'", LinearLayout.class);
    // The field name differs from its id: tvFold is the expand/collapse toggle with id
    // tv_expand_or_fold.
    target.tvFold = Utils.findRequiredViewAsType(source, R.id.tv_expand_or_fold, "field 'tvFold'", TextView.class);
    target.courEducation = Utils.findRequiredViewAsType(source, R.id.cour_education, "field 'courEducation'", TextView.class);
    target.courHeight = Utils.findRequiredViewAsType(source, R.id.cour_height, "field 'courHeight'", TextView.class);
    target.courWeight = Utils.findRequiredViewAsType(source, R.id.cour_weight, "field 'courWeight'", TextView.class);
    target.courLive = Utils.findRequiredViewAsType(source, R.id.cour_live, "field 'courLive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourtShipAdapter.CourtShipViewHolder target = this.target;
    // Clearing this.target before the fields makes a second unbind throw IllegalStateException
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courtshipSmall = null;
    target.courtshipName = null;
    target.courtshipIdea = null;
    target.courtshipBig = null;
    target.courtshipLl = null;
    target.tvFold = null;
    target.courEducation = null;
    target.courHeight = null;
    target.courWeight = null;
    target.courLive = null;
  }
}
