/*
 * Connects ForgetPasswordActivity's fields to the views of its layout and routes clicks on six of
 * them to onViewClicked. The two-argument constructor finds each view by ID under source and casts
 * it to the field's type. For each clickable view it also keeps the view in a private field and
 * attaches a DebouncingOnClickListener. unbind reverses this by clearing the activity's fields and
 * removing each stored listener. Binding must happen after the layout is in place, because every
 * lookup is required and fails if the ID is absent.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private ForgetPasswordActivity target;

  /**
   * Views that got a click listener, kept so unbind can remove the listener again; each is set
   * once in the constructor.
   */
  private View view2131230906;

  private View view2131230905;

  private View view2131230909;

  private View view2131230769;

  private View view2131231126;

  private View view2131231249;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the root, so every ID is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this ID exists; the text names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.get_messagecode, "field 'getMessagecode' and method 'onViewClicked'");
    // castView checks that the found view is a Button before it is stored in the field.
    target.getMessagecode = Utils.castView(view, R.id.get_messagecode, "field 'getMessagecode'", Button.class);
    view2131230906 = view;
    // The debouncing listener drops further clicks until the main thread has handled the previous
    // one, so a fast double tap gives a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_submit, "field 'forgetSubmit' and method 'onViewClicked'");
    target.forgetSubmit = Utils.castView(view, R.id.forget_submit, "field 'forgetSubmit'", Button.class);
    view2131230905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goback, "field 'goback' and method 'onViewClicked'");
    target.goback = Utils.castView(view, R.id.goback, "field 'goback'", TextView.class);
    view2131230909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three fields only need a lookup and a cast, because they have no click handler.
    target.forgetPhone = Utils.findRequiredViewAsType(source, R.id.forget_phone, "field 'forgetPhone'", EditText.class);
    target.forgetMescode = Utils.findRequiredViewAsType(source, R.id.forget_mescode, "field 'forgetMescode'", EditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    view2131230769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.screenTitlebarLl = Utils.findRequiredViewAsType(source, R.id.screen_titlebar_ll, "field 'screenTitlebarLl'", LinearLayout.class);
    target.passwordImage = Utils.findRequiredViewAsType(source, R.id.password_image, "field 'passwordImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.password_ll, "field 'passwordLl' and method 'onViewClicked'");
    target.passwordLl = Utils.castView(view, R.id.password_ll, "field 'passwordLl'", LinearLayout.class);
    view2131231126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.surePassword = Utils.findRequiredViewAsType(source, R.id.sure_password, "field 'surePassword'", EditText.class);
    target.surePasswordImg = Utils.findRequiredViewAsType(source, R.id.sure_password_img, "field 'surePasswordImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sure_password_ll, "field 'surePasswordLl' and method 'onViewClicked'");
    target.surePasswordLl = Utils.castView(view, R.id.sure_password_ll, "field 'surePasswordLl'", LinearLayout.class);
    view2131231249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.getMessagecode = null;
    target.forgetSubmit = null;
    target.goback = null;
    target.forgetPhone = null;
    target.forgetMescode = null;
    target.newPassword = null;
    target.backImage = null;
    target.titleContent = null;
    target.screenTitlebarLl = null;
    target.passwordImage = null;
    target.passwordLl = null;
    target.surePassword = null;
    target.surePasswordImg = null;
    target.surePasswordLl = null;

    // Removing each listener drops its reference to the activity; the stored view is then
    // released.
    view2131230906.setOnClickListener(null);
    view2131230906 = null;
    view2131230905.setOnClickListener(null);
    view2131230905 = null;
    view2131230909.setOnClickListener(null);
    view2131230909 = null;
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    view2131231249.setOnClickListener(null);
    view2131231249 = null;
  }
}
