/*
 * Wires RechargeScoreActivity to its layout. The constructor finds each view by id, casts it into
 * the activity's fields, and routes clicks on the back image and the Alipay row to onViewClicked.
 * unbind reverses this by nulling the fields and removing both click listeners, and it may run
 * only once.
 */
package com.lantator.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantator.R;

public class RechargeScoreActivity_ViewBinding implements Unbinder {
  private RechargeScoreActivity target;

  /**
   * Kept, like aliPayClickView, only so unbind can detach the click listener after the activity
   * field is cleared.
   */
  private View backImageClickView;

  private View aliPayClickView;

  public RechargeScoreActivity_ViewBinding(RechargeScoreActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeScoreActivity_ViewBinding(final RechargeScoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in the error.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    backImageClickView = view;
    // The debouncing listener drops further clicks until the current one is handled, so a quick
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.screenBtn = Utils.findRequiredViewAsType(source, R.id.screen_btn, "field 'screenBtn'", LinearLayout.class);
    target.screenTitlebarLl = Utils.findRequiredViewAsType(source, R.id.screen_titlebar_ll, "field 'screenTitlebarLl'", LinearLayout.class);
    target.mineScore = Utils.findRequiredViewAsType(source, R.id.mine_score, "field 'mineScore'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
    target.aliPayTv = Utils.findRequiredViewAsType(source, R.id.ali_pay_tv, "field 'aliPayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ali_pay, "field 'aliPay' and method 'onViewClicked'");
    target.aliPay = Utils.castView(view, R.id.ali_pay, "field 'aliPay'", LinearLayout.class);
    aliPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeScoreActivity target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.titleContent = null;
    target.rightImage = null;
    target.rightText = null;
    target.screenBtn = null;
    target.screenTitlebarLl = null;
    target.mineScore = null;
    target.mGridView = null;
    target.aliPayTv = null;
    target.aliPay = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    backImageClickView.setOnClickListener(null);
    backImageClickView = null;
    aliPayClickView.setOnClickListener(null);
    aliPayClickView = null;
  }
}
