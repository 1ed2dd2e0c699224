/*
 * Finds the recharge page's views in the given root, assigns them to RechargeMemberActivity's
 * package-private fields, and sends taps on the back image, the Alipay button and the menu text to
 * its onViewClicked. unbind undoes this once: it nulls the thirteen fields and detaches the three
 * listeners.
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

public class RechargeMemberActivity_ViewBinding implements Unbinder {
  private RechargeMemberActivity target;

  /**
   * These three saved clickable views exist only so unbind can clear their listeners.
   */
  private View view2131230769;

  private View view2131230760;

  private View view2131231216;

  public RechargeMemberActivity_ViewBinding(RechargeMemberActivity target) {
    // Uses the decor view, so the content view must be set first, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeMemberActivity_ViewBinding(final RechargeMemberActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    view2131230769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.screenTitlebarLl = Utils.findRequiredViewAsType(source, R.id.screen_titlebar_ll, "field 'screenTitlebarLl'", LinearLayout.class);
    target.noVipshowLl = Utils.findRequiredViewAsType(source, R.id.no_vipshow_ll, "field 'noVipshowLl'", LinearLayout.class);
    target.vipId = Utils.findRequiredViewAsType(source, R.id.vip_id, "field 'vipId'", TextView.class);
    target.vipDuetime = Utils.findRequiredViewAsType(source, R.id.vip_duetime, "field 'vipDuetime'", TextView.class);
    target.vipshowLl = Utils.findRequiredViewAsType(source, R.id.vipshow_ll, "field 'vipshowLl'", LinearLayout.class);
    // ali_pay must be a LinearLayout or castView throws; its taps reach the payment branch of
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ali_pay, "field 'aliPay' and method 'onViewClicked'");
    target.aliPay = Utils.castView(view, R.id.ali_pay, "field 'aliPay'", LinearLayout.class);
    view2131230760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.aliPayTv = Utils.findRequiredViewAsType(source, R.id.ali_pay_tv, "field 'aliPayTv'", TextView.class);
    // show_item_tv is bound as a TextView, and its tap toggles the menu popup.
    view = Utils.findRequiredView(source, R.id.show_item_tv, "field 'showItemTv' and method 'onViewClicked'");
    target.showItemTv = Utils.castView(view, R.id.show_item_tv, "field 'showItemTv'", TextView.class);
    view2131231216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'oldPrice'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.novipPrice = Utils.findRequiredViewAsType(source, R.id.novip_price, "field 'novipPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeMemberActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.titleContent = null;
    target.screenTitlebarLl = null;
    target.noVipshowLl = null;
    target.vipId = null;
    target.vipDuetime = null;
    target.vipshowLl = null;
    target.aliPay = null;
    target.aliPayTv = null;
    target.showItemTv = null;
    target.oldPrice = null;
    target.priceText = null;
    target.novipPrice = null;

    // Removing each listener releases the anonymous listener that captures the activity.
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131230760.setOnClickListener(null);
    view2131230760 = null;
    view2131231216.setOnClickListener(null);
    view2131231216 = null;
  }
}
