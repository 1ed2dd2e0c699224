/*
 * Connects RegisterActivity to its layout. Each view is found by id and stored in the activity's
 * fields. Six of them get a click listener that forwards to onViewClicked: the code button, both
 * gender buttons, the register button, the back text and the next button. unbind nulls every
 * field, detaches those six listeners, and throws if called a second time.
 */
package com.lantator.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantator.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Each ...ClickView field holds a clickable view only so unbind can remove its listener later.
   */
  private View messageCodeClickView;

  private View manClickView;

  private View womanClickView;

  private View sureRegisterClickView;

  private View gobackClickView;

  private View nextButtonClickView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, and the message text names the field and method.
    view = Utils.findRequiredView(source, R.id.rg_messagecode, "field 'rgMessagecode' and method 'onViewClicked'");
    target.rgMessagecode = Utils.castView(view, R.id.rg_messagecode, "field 'rgMessagecode'", Button.class);
    messageCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The group itself gets no listener; gender changes come only from clicks on the two buttons
    // below.
    target.rgAll = Utils.findRequiredViewAsType(source, R.id.rg_all, "field 'rgAll'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rg_man, "field 'rbMan' and method 'onViewClicked'");
    // The radio buttons are bound under the ids rg_man and rg_woman, which are the ids
    // onViewClicked switches on.
    target.rbMan = Utils.castView(view, R.id.rg_man, "field 'rbMan'", RadioButton.class);
    manClickView = view;
    // The debouncing listener drops further clicks until the current one is handled, so a quick
    // double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rg_woman, "field 'rbWoman' and method 'onViewClicked'");
    target.rbWoman = Utils.castView(view, R.id.rg_woman, "field 'rbWoman'", RadioButton.class);
    womanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_register, "field 'sureRegister' and method 'onViewClicked'");
    target.sureRegister = Utils.castView(view, R.id.sure_register, "field 'sureRegister'", Button.class);
    sureRegisterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rg_goback, "field 'rgGoback' and method 'onViewClicked'");
    target.rgGoback = Utils.castView(view, R.id.rg_goback, "field 'rgGoback'", TextView.class);
    gobackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text inputs are bound without listeners; their contents are read only when a button is
    // clicked.
    target.rgPhone = Utils.findRequiredViewAsType(source, R.id.rg_phone, "field 'rgPhone'", EditText.class);
    target.rgCode = Utils.findRequiredViewAsType(source, R.id.rg_code, "field 'rgCode'", EditText.class);
    target.rgPassword = Utils.findRequiredViewAsType(source, R.id.rg_password, "field 'rgPassword'", EditText.class);
    target.rgNickname = Utils.findRequiredViewAsType(source, R.id.rg_nickname, "field 'rgNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onViewClicked'");
    target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", Button.class);
    nextButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three containers are what the next button and the back handling toggle between for the
    // two steps.
    target.nickSelectLl = Utils.findRequiredViewAsType(source, R.id.nick_select_ll, "field 'nickSelectLl'", LinearLayout.class);
    target.registerBgFl = Utils.findRequiredViewAsType(source, R.id.register_bg_fl, "field 'registerBgFl'", FrameLayout.class);
    target.registerLl = Utils.findRequiredViewAsType(source, R.id.register_ll, "field 'registerLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled through the local copy, because this.target is already null.
    target.rgMessagecode = null;
    target.rgAll = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.sureRegister = null;
    target.rgGoback = null;
    target.rgPhone = null;
    target.rgCode = null;
    target.rgPassword = null;
    target.rgNickname = null;
    target.nextButton = null;
    target.nickSelectLl = null;
    target.registerBgFl = null;
    target.registerLl = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    messageCodeClickView.setOnClickListener(null);
    messageCodeClickView = null;
    manClickView.setOnClickListener(null);
    manClickView = null;
    womanClickView.setOnClickListener(null);
    womanClickView = null;
    sureRegisterClickView.setOnClickListener(null);
    sureRegisterClickView = null;
    gobackClickView.setOnClickListener(null);
    gobackClickView = null;
    nextButtonClickView.setOnClickListener(null);
    nextButtonClickView = null;
  }
}
