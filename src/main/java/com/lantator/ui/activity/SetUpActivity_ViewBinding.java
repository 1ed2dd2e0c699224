/*
 * Looks up SetUpActivity's views in a source view and stores them in the activity's fields. The
 * four clickable views are also kept here and given listeners that all call the same
 * onViewClicked, so the activity tells them apart by view id. unbind undoes both steps: it nulls
 * the activity's fields and removes the listeners, and it may run only once per binding.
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

/**
 * Binds SetUpActivity's view fields and routes back_image, change_password, btn_login_out and
 * privacy to onViewClicked. The field privacyLl is bound to R.id.privacy, the id the click switch
 * uses. Every lookup is required, so a missing id or wrong view type throws when binding.
 */
public class SetUpActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Null marks the binding as cleared, so a second unbind throws.
   */
  private SetUpActivity target;

  /**
   * Click views are kept so unbind can remove their listeners without looking the views up again.
   */
  private View backImageClickView;

  private View changePasswordClickView;

  private View btnLoginOutClickView;

  private View privacyLlClickView;

  /**
   * Searches the window's decor view, so the activity's layout must already be set, or the
   * required lookups throw.
   */
  public SetUpActivity_ViewBinding(SetUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. The description string only feeds the
    // exception message when the id is missing or the cast fails.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    backImageClickView = view;
    // Butter Knife's debouncing listener drops a click that arrives before it re-enables itself,
    // so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views take no clicks, so they are found and cast in one step and are not kept here.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.screenBtn = Utils.findRequiredViewAsType(source, R.id.screen_btn, "field 'screenBtn'", LinearLayout.class);
    target.screenTitlebarLl = Utils.findRequiredViewAsType(source, R.id.screen_titlebar_ll, "field 'screenTitlebarLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.change_password, "field 'changePassword' and method 'onViewClicked'");
    target.changePassword = Utils.castView(view, R.id.change_password, "field 'changePassword'", LinearLayout.class);
    changePasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'btnLoginOut' and method 'onViewClicked'");
    target.btnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'btnLoginOut'", LinearLayout.class);
    btnLoginOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name suggests privacy_ll, but onViewClicked switches on R.id.privacy, so the
    // layout uses that single id.
    view = Utils.findRequiredView(source, R.id.privacy, "field 'privacyLl' and method 'onViewClicked'");
    target.privacyLl = Utils.castView(view, R.id.privacy, "field 'privacyLl'", LinearLayout.class);
    privacyLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetUpActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled click
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.titleContent = null;
    target.rightImage = null;
    target.rightText = null;
    target.screenBtn = null;
    target.screenTitlebarLl = null;
    target.changePassword = null;
    target.btnLoginOut = null;
    target.privacyLl = null;

    // Removing the listeners matters because each anonymous listener captures the activity.
    backImageClickView.setOnClickListener(null);
    backImageClickView = null;
    changePasswordClickView.setOnClickListener(null);
    changePasswordClickView = null;
    btnLoginOutClickView.setOnClickListener(null);
    btnLoginOutClickView = null;
    privacyLlClickView.setOnClickListener(null);
    privacyLlClickView = null;
  }
}
