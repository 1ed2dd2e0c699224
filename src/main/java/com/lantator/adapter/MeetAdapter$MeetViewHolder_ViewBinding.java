/*
 * Looks up the nine views of a MeetAdapter row under the inflated row view and stores each one in
 * the matching field of the holder, then drops them on unbind. Each lookup names its field in the
 * error it throws if the id is absent or the view has another type. After unbind, both the
 * holder's fields and the stored target are null. A second unbind then throws because target is
 * already null.
 */
package com.lantator.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantator.R;

public class MeetAdapter$MeetViewHolder_ViewBinding implements Unbinder {
  private MeetAdapter.MeetViewHolder target;

  public MeetAdapter$MeetViewHolder_ViewBinding(MeetAdapter.MeetViewHolder target, View source) {
    this.target = target;

    target.meetHeadview = Utils.findRequiredViewAsType(source, R.id.meet_headview, "field 'meetHeadview'", ImageView.class);
    target.meetIsvip = Utils.findRequiredViewAsType(source, R.id.meet_isvip, "field 'meetIsvip'", ImageView.class);
    target.meetLive = Utils.findRequiredViewAsType(source, R.id.meet_live, "field 'meetLive'", TextView.class);
    target.meetName = Utils.findRequiredViewAsType(source, R.id.meet_name, "field 'meetName'", TextView.class);
    target.isgoTime = Utils.findRequiredViewAsType(source, R.id.isgo_time, "field 'isgoTime'", TextView.class);
    target.meetIntroduce = Utils.findRequiredViewAsType(source, R.id.meet_introduce, "field 'meetIntroduce'", TextView.class);
    // meetItemLl is the view that MeetAdapter gives the row's click listener, so it must exist in
    // the layout for taps to open a profile.
    target.meetItemLl = Utils.findRequiredViewAsType(source, R.id.meet_item_ll, "field 'meetItemLl'", LinearLayout.class);
    target.ageItem = Utils.findRequiredViewAsType(source, R.id.age_item, "field 'ageItem'", TextView.class);
    target.constellationItem = Utils.findRequiredViewAsType(source, R.id.constellation_item, "field 'constellationItem'", TextView.class);
  }

  @Override
  public void unbind() {
    MeetAdapter.MeetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the null check above catches any later unbind on
    // this object.
    this.target = null;

    target.meetHeadview = null;
    target.meetIsvip = null;
    target.meetLive = null;
    target.meetName = null;
    target.isgoTime = null;
    target.meetIntroduce = null;
    target.meetItemLl = null;
    target.ageItem = null;
    target.constellationItem = null;
  }
}
