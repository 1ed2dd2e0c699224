/*
 * Wires HeadSettingActivity's ten view fields to its layout and sends clicks on back_image,
 * tv_cancel and tv_ok to the activity's onClick. The constructor looks up and casts each view and
 * keeps the three clickable ones, so that unbind can later remove their listeners and clear all
 * fields.
 */
package com.lantator.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantator.R;
import com.lantator.widgets.headclip.ClipViewLayout;

public class HeadSettingActivity_ViewBinding implements Unbinder {
  private HeadSettingActivity target;

  /**
   * Clickable views kept for unbind; each has a debouncing listener that calls target.onClick.
   */
  private View view2131230769;

  private View view2131231298;

  private View view2131231316;

  public HeadSettingActivity_ViewBinding(HeadSettingActivity target) {
    // Searches from the window's decor view, which covers the whole content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  public HeadSettingActivity_ViewBinding(final HeadSettingActivity target, View source) {
    this.target = target;

    View view;
    // cvlRect must be a ClipViewLayout; a missing view or a view of another type throws during
    // binding.
    target.cvlRect = Utils.findRequiredViewAsType(source, R.id.cvl_rect, "field 'cvlRect'", ClipViewLayout.class);
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    view2131230769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    // rightImage, rightText and screenBtn are bound here but get no click listener.
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.screenBtn = Utils.findRequiredViewAsType(source, R.id.screen_btn, "field 'screenBtn'", LinearLayout.class);
    target.screenTitlebarLl = Utils.findRequiredViewAsType(source, R.id.screen_titlebar_ll, "field 'screenTitlebarLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131231298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view2131231316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HeadSettingActivity target = this.target;
    // Throws if the bindings are already cleared, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvlRect = null;
    target.backImage = null;
    target.titleContent = null;
    target.rightImage = null;
    target.rightText = null;
    target.screenBtn = null;
    target.screenTitlebarLl = null;
    target.tvCancel = null;
    target.tvOk = null;
    target.rlBottom = null;

    // Listeners are removed before the view fields are nulled, because each removal needs the
    // stored view.
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131231298.setOnClickListener(null);
    view2131231298 = null;
    view2131231316.setOnClickListener(null);
    view2131231316 = null;
  }
}
