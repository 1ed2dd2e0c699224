/*
 * Attaches each view field of an IlikeWhoAdapter row holder to the view with the matching id under
 * the row's root view, and later detaches them. The constructor looks up and stores every view
 * right away. unbind then nulls those fields and the stored holder, so it can run only once after
 * construction.
 */
package com.lantator.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantator.R;

public class IlikeWhoAdapter$IlikeViewHolder_ViewBinding implements Unbinder {
  private IlikeWhoAdapter.IlikeViewHolder target;

  public IlikeWhoAdapter$IlikeViewHolder_ViewBinding(IlikeWhoAdapter.IlikeViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the layout lacks the id or the view has a
    // different type, so a layout change fails when the row is bound rather than later as a null
    // field.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.itemLl = Utils.findRequiredViewAsType(source, R.id.item_ll, "field 'itemLl'", LinearLayout.class);
    target.isvip = Utils.findRequiredViewAsType(source, R.id.isvip, "field 'isvip'", ImageView.class);
  }

  @Override
  public void unbind() {
    IlikeWhoAdapter.IlikeViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the holder is never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.name = null;
    target.adress = null;
    target.time = null;
    target.itemLl = null;
    target.isvip = null;
  }
}
