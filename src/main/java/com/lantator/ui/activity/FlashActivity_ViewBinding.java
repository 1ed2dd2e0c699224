/*
 * Binds FlashActivity's skip layout, countdown text and background image by id, and sends
 * debounced clicks on the skip layout to onClick; unbind clears those fields and the listener, and
 * throws if run twice.
 */
package com.lantator.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantator.R;

public class FlashActivity_ViewBinding implements Unbinder {
  private FlashActivity target;

  private View llSkipClickView;

  public FlashActivity_ViewBinding(FlashActivity target) {
    // Given only the activity, the decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public FlashActivity_ViewBinding(final FlashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_skip, "field 'llSkip' and method 'onClick'");
    target.llSkip = Utils.castView(view, R.id.ll_skip, "field 'llSkip'", LinearLayout.class);
    llSkipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'bgImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    FlashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSkip = null;
    target.tvCountDown = null;
    target.bgImage = null;

    // Only the skip view has a listener, so it is the only one detached.
    llSkipClickView.setOnClickListener(null);
    llSkipClickView = null;
  }
}
