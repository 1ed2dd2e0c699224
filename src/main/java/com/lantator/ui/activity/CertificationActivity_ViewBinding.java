/*
 * Binds CertificationActivity's view fields to views found by id under a root view. It sends
 * clicks on back_image, certification_img and submit_card to onViewClicked through debouncing
 * listeners. unbind reverses all of this once. It clears the fields, drops the three click
 * listeners and nulls its own references. The three clickable views are kept in their own fields
 * so unbind can still reach them after the target's fields are nulled.
 */
package com.lantator.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class CertificationActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. A second unbind then finds it null and throws.
   */
  private CertificationActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View backImageView;

  private View certificationImgView;

  private View submitCardView;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set. Otherwise every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    backImageView = view;
    // The debouncing listener drops a click that follows another before the main thread resets it,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in a single step.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.screenTitlebarLl = Utils.findRequiredViewAsType(source, R.id.screen_titlebar_ll, "field 'screenTitlebarLl'", LinearLayout.class);
    target.titleBars = Utils.findRequiredViewAsType(source, R.id.title_bars, "field 'titleBars'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.certification_img, "field 'certificationImg' and method 'onViewClicked'");
    target.certificationImg = Utils.castView(view, R.id.certification_img, "field 'certificationImg'", ImageView.class);
    certificationImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_card, "field 'submitCard' and method 'onViewClicked'");
    target.submitCard = Utils.castView(view, R.id.submit_card, "field 'submitCard'", Button.class);
    submitCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.isnoCertification = Utils.findRequiredViewAsType(source, R.id.isno_certification, "field 'isnoCertification'", LinearLayout.class);
    target.isyesCertification = Utils.findRequiredViewAsType(source, R.id.isyes_certification, "field 'isyesCertification'", LinearLayout.class);
    target.successName = Utils.findRequiredViewAsType(source, R.id.success_name, "field 'successName'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtCardid = Utils.findRequiredViewAsType(source, R.id.edt_cardid, "field 'edtCardid'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, and the field is nulled at once so a repeated call
    // reaches the check above.
    CertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.titleContent = null;
    target.screenTitlebarLl = null;
    target.titleBars = null;
    target.certificationImg = null;
    target.submitCard = null;
    target.isnoCertification = null;
    target.isyesCertification = null;
    target.successName = null;
    target.edtName = null;
    target.edtCardid = null;

    // Clearing the listeners drops the anonymous listeners that captured target, so the views no
    // longer reach the activity through them.
    backImageView.setOnClickListener(null);
    backImageView = null;
    certificationImgView.setOnClickListener(null);
    certificationImgView = null;
    submitCardView.setOnClickListener(null);
    submitCardView = null;
  }
}
