/*
 * Connects ChangePasswordActivity's view fields to the views in its layout and routes clicks on
 * five of them to its onViewClicked. The constructor looks up each view by id and casts it to the
 * field's type. For clickable views it also keeps the view and attaches a debouncing listener.
 * unbind reverses this: it nulls the activity's fields, detaches the five listeners and clears its
 * own references, and it may be called only once.
 */
package com.lantator.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantator.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null and uses that to detect a second call.
   */
  private ChangePasswordActivity target;

  /**
   * The five click views are kept here so unbind can remove their listeners after the activity's
   * fields are already cleared.
   */
  private View backImageClickView;

  private View btnSubmitClickView;

  private View nowPasswordLlClickView;

  private View newPasswordLlClickView;

  private View surePasswordLlClickView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Given only the activity, the search root is the window's decor view, so any view in the
    // content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with this description if the id is missing from the layout; the view
    // is then cast to the field type and assigned before its listener is attached.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    backImageClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after a previous one, which
    // keeps a fast double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.screenBtn = Utils.findRequiredViewAsType(source, R.id.screen_btn, "field 'screenBtn'", LinearLayout.class);
    target.screenTitlebarLl = Utils.findRequiredViewAsType(source, R.id.screen_titlebar_ll, "field 'screenTitlebarLl'", LinearLayout.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.oldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'oldPassword'", EditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
    target.newPasswordAgain = Utils.findRequiredViewAsType(source, R.id.new_password_again, "field 'newPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nowPasswordImg = Utils.findRequiredViewAsType(source, R.id.now_password_img, "field 'nowPasswordImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.now_password_ll, "field 'nowPasswordLl' and method 'onViewClicked'");
    target.nowPasswordLl = Utils.castView(view, R.id.now_password_ll, "field 'nowPasswordLl'", LinearLayout.class);
    nowPasswordLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newPasswordImg = Utils.findRequiredViewAsType(source, R.id.new_password_img, "field 'newPasswordImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.new_password_ll, "field 'newPasswordLl' and method 'onViewClicked'");
    target.newPasswordLl = Utils.castView(view, R.id.new_password_ll, "field 'newPasswordLl'", LinearLayout.class);
    newPasswordLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.surePasswordImg = Utils.findRequiredViewAsType(source, R.id.sure_password_img, "field 'surePasswordImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sure_password_ll, "field 'surePasswordLl' and method 'onViewClicked'");
    target.surePasswordLl = Utils.castView(view, R.id.sure_password_ll, "field 'surePasswordLl'", LinearLayout.class);
    surePasswordLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any use of the activity's view fields gives a NullPointerException.
    target.backImage = null;
    target.titleContent = null;
    target.rightText = null;
    target.screenBtn = null;
    target.screenTitlebarLl = null;
    target.rightImage = null;
    target.oldPassword = null;
    target.newPassword = null;
    target.newPasswordAgain = null;
    target.btnSubmit = null;
    target.nowPasswordImg = null;
    target.nowPasswordLl = null;
    target.newPasswordImg = null;
    target.newPasswordLl = null;
    target.surePasswordImg = null;
    target.surePasswordLl = null;

    // Removing the listeners drops the anonymous classes, which capture target, from the views.
    backImageClickView.setOnClickListener(null);
    backImageClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
    nowPasswordLlClickView.setOnClickListener(null);
    nowPasswordLlClickView = null;
    newPasswordLlClickView.setOnClickListener(null);
    newPasswordLlClickView = null;
    surePasswordLlClickView.setOnClickListener(null);
    surePasswordLlClickView = null;
  }
}
