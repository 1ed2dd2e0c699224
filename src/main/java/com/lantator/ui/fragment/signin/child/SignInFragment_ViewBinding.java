/*
 * Connects SignInFragment's view fields and its click handler to the inflated layout. The
 * constructor looks up each view by id in the source view, casts it and stores it on the fragment.
 * For four of these views it also attaches click listeners that call the fragment's click method.
 * unbind reverses all of this and may run only once.
 */
package com.lantator.ui.fragment.signin.child;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantator.R;
import com.lantator.widgets.AntForestView;

public class SignInFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; unbind sets it to null to mark the bindings as
   * cleared.
   */
  private SignInFragment target;

  /**
   * Each of these four views is kept only so unbind can detach its click listener.
   */
  private View idTvAssetsView;

  private View llScoreClickView;

  private View tvScoreClickView;

  private View tvRechargeScoreClickView;

  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the quoted field, if the id is missing from the layout. The
    // typed form also throws if the view is not of the given class.
    target.titlebarMessage = Utils.findRequiredViewAsType(source, R.id.titlebar_message, "field 'titlebarMessage'", LinearLayout.class);
    target.idWaterball = Utils.findRequiredViewAsType(source, R.id.id_waterball, "field 'idWaterball'", AntForestView.class);
    // The view is fetched as a plain View first so the same reference can be stored for the
    // listener and cast for the field.
    view = Utils.findRequiredView(source, R.id.id_tv_my_assets, "field 'idTvAssets' and method 'click'");
    target.idTvAssets = Utils.castView(view, R.id.id_tv_my_assets, "field 'idTvAssets'", TextView.class);
    idTvAssetsView = view;
    // The debouncing listener ignores further clicks until the current one has been handled. It
    // then passes the view to click, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.idLlAddAssetsAnim = Utils.findRequiredViewAsType(source, R.id.id_ll_add_assets_anim, "field 'idLlAddAssetsAnim'", FrameLayout.class);
    target.remainDers = Utils.findRequiredViewAsType(source, R.id.remainders, "field 'remainDers'", TextView.class);
    target.ivScore = Utils.findRequiredViewAsType(source, R.id.iv_score, "field 'ivScore'", TextView.class);
    // ll_score is also wired to click, though click has no case for its id.
    view = Utils.findRequiredView(source, R.id.ll_score, "field 'llScore' and method 'click'");
    target.llScore = Utils.castView(view, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    llScoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_score, "field 'tvScore' and method 'click'");
    target.tvScore = Utils.castView(view, R.id.tv_score, "field 'tvScore'", TextView.class);
    tvScoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_score, "field 'tvRechargeScore' and method 'click'");
    target.tvRechargeScore = Utils.castView(view, R.id.tv_recharge_score, "field 'tvRechargeScore'", TextView.class);
    tvRechargeScoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignInFragment target = this.target;
    // A second call finds target already null and throws, because the first call set it to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets these views be released even while the fragment instance
    // lives on.
    target.titlebarMessage = null;
    target.idWaterball = null;
    target.idTvAssets = null;
    target.idLlAddAssetsAnim = null;
    target.remainDers = null;
    target.ivScore = null;
    target.llScore = null;
    target.tvScore = null;
    target.tvRechargeScore = null;

    // Detaching the listeners removes the views' references to the fragment that go through the
    // click callbacks.
    idTvAssetsView.setOnClickListener(null);
    idTvAssetsView = null;
    llScoreClickView.setOnClickListener(null);
    llScoreClickView = null;
    tvScoreClickView.setOnClickListener(null);
    tvScoreClickView = null;
    tvRechargeScoreClickView.setOnClickListener(null);
    tvRechargeScoreClickView = null;
  }
}
