/*
 * Finds each named view in the person-show layout, stores it in the matching field of a
 * PersonShowActivity, and sends taps on twelve of those views to the activity's single
 * onViewClicked method. Because all twelve share that method, it has to tell them apart by view
 * id. The constructor does all the binding in one pass. unbind reverses it by nulling every field
 * on the activity, then clearing the twelve click listeners and the views they were saved with.
 * The activity should use these fields only between construction and unbind, and unbind may run
 * just once.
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

public class PersonShowActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null and uses that null to detect a
   * second call.
   */
  private PersonShowActivity target;

  /**
   * This and the eleven View fields below each keep one view that was given a click listener, so
   * unbind can remove that listener later. They are never read for anything else.
   */
  private View view2131230769;

  private View view2131231184;

  private View view2131230968;

  private View view2131230977;

  private View view2131230967;

  private View view2131231134;

  private View view2131231337;

  private View view2131231339;

  private View view2131231338;

  private View view2131231336;

  private View view2131231335;

  private View view2131231133;

  /**
   * Binds against the window's decor view, so every id is searched across the whole window. The
   * content view must already be set, otherwise the required lookups find nothing and throw.
   */
  public PersonShowActivity_ViewBinding(PersonShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. If an id is missing, or its view is not the requested type,
   * ButterKnife throws IllegalStateException naming the quoted field, so a layout change that
   * drops or retypes one of these ids fails here rather than later.
   */
  public PersonShowActivity_ViewBinding(final PersonShowActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the untyped lookup result, which is cast into the
    // activity field and also saved in one of the View fields above.
    View view;
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    view2131230769 = view;
    // The debouncing listener drops further taps until the main thread re-enables clicks, so a
    // quick double tap reaches onViewClicked once. The anonymous class captures target, which is
    // why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.screen_btn, "field 'screenBtn' and method 'onViewClicked'");
    target.screenBtn = Utils.castView(view, R.id.screen_btn, "field 'screenBtn'", LinearLayout.class);
    view2131231184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.screenTitlebarLl = Utils.findRequiredViewAsType(source, R.id.screen_titlebar_ll, "field 'screenTitlebarLl'", LinearLayout.class);
    target.infoHead = Utils.findRequiredViewAsType(source, R.id.info_head, "field 'infoHead'", ImageView.class);
    target.infoIsvip = Utils.findRequiredViewAsType(source, R.id.info_isvip, "field 'infoIsvip'", ImageView.class);
    target.infoIslike = Utils.findRequiredViewAsType(source, R.id.info_islike, "field 'infoIslike'", ImageView.class);
    target.infoName = Utils.findRequiredViewAsType(source, R.id.info_name, "field 'infoName'", TextView.class);
    target.infoAgeHeightEdu = Utils.findRequiredViewAsType(source, R.id.info_age_height_edu, "field 'infoAgeHeightEdu'", TextView.class);
    target.infoEducetion = Utils.findRequiredViewAsType(source, R.id.info_educetion, "field 'infoEducetion'", TextView.class);
    target.infoId = Utils.findRequiredViewAsType(source, R.id.info_id, "field 'infoId'", TextView.class);
    target.infoIdea = Utils.findRequiredViewAsType(source, R.id.info_idea, "field 'infoIdea'", TextView.class);
    target.infoBirthday = Utils.findRequiredViewAsType(source, R.id.info_birthday, "field 'infoBirthday'", TextView.class);
    target.infoLive = Utils.findRequiredViewAsType(source, R.id.info_live, "field 'infoLive'", TextView.class);
    target.infoHometown = Utils.findRequiredViewAsType(source, R.id.info_hometown, "field 'infoHometown'", TextView.class);
    target.infoProfesson = Utils.findRequiredViewAsType(source, R.id.info_professon, "field 'infoProfesson'", TextView.class);
    target.infoIncome = Utils.findRequiredViewAsType(source, R.id.info_income, "field 'infoIncome'", TextView.class);
    target.infoIsmarry = Utils.findRequiredViewAsType(source, R.id.info_ismarry, "field 'infoIsmarry'", TextView.class);
    target.infoHeight = Utils.findRequiredViewAsType(source, R.id.info_height, "field 'infoHeight'", TextView.class);
    target.infoWeight = Utils.findRequiredViewAsType(source, R.id.info_weight, "field 'infoWeight'", TextView.class);
    target.infoHouse = Utils.findRequiredViewAsType(source, R.id.info_house, "field 'infoHouse'", TextView.class);
    // The first clickable view in the info section; like every other listener here, it calls the
    // same onViewClicked.
    view = Utils.findRequiredView(source, R.id.info_gotoChart, "field 'infoGotoChart' and method 'onViewClicked'");
    target.infoGotoChart = Utils.castView(view, R.id.info_gotoChart, "field 'infoGotoChart'", LinearLayout.class);
    view2131230968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This image gets no listener of its own; only infoGetWechatLl, bound below, is clickable.
    target.infoGetWechat = Utils.findRequiredViewAsType(source, R.id.info_getWechat, "field 'infoGetWechat'", ImageView.class);
    target.infoConstellation = Utils.findRequiredViewAsType(source, R.id.info_constellation, "field 'infoConstellation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_islike_ll, "field 'infoIslikeLl' and method 'onViewClicked'");
    target.infoIslikeLl = Utils.castView(view, R.id.info_islike_ll, "field 'infoIslikeLl'", LinearLayout.class);
    view2131230977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_getWechat_ll, "field 'infoGetWechatLl' and method 'onViewClicked'");
    target.infoGetWechatLl = Utils.castView(view, R.id.info_getWechat_ll, "field 'infoGetWechatLl'", LinearLayout.class);
    view2131230967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.present_forother, "field 'presentForother' and method 'onViewClicked'");
    target.presentForother = Utils.castView(view, R.id.present_forother, "field 'presentForother'", ImageView.class);
    view2131231134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five vip images each get their own listener, but all of them call onViewClicked, which
    // must switch on the view id to tell them apart.
    view = Utils.findRequiredView(source, R.id.vip_imgone, "field 'vipImgone' and method 'onViewClicked'");
    target.vipImgone = Utils.castView(view, R.id.vip_imgone, "field 'vipImgone'", ImageView.class);
    view2131231337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_imgtwo, "field 'vipImgtwo' and method 'onViewClicked'");
    target.vipImgtwo = Utils.castView(view, R.id.vip_imgtwo, "field 'vipImgtwo'", ImageView.class);
    view2131231339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_imgthree, "field 'vipImgthree' and method 'onViewClicked'");
    target.vipImgthree = Utils.castView(view, R.id.vip_imgthree, "field 'vipImgthree'", ImageView.class);
    view2131231338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_imgfour, "field 'vipImgfour' and method 'onViewClicked'");
    target.vipImgfour = Utils.castView(view, R.id.vip_imgfour, "field 'vipImgfour'", ImageView.class);
    view2131231336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_imgfive, "field 'vipImgfive' and method 'onViewClicked'");
    target.vipImgfive = Utils.castView(view, R.id.vip_imgfive, "field 'vipImgfive'", ImageView.class);
    view2131231335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // pliceBtn is the last clickable view; everything bound after it is display-only.
    view = Utils.findRequiredView(source, R.id.plice_btn, "field 'pliceBtn' and method 'onViewClicked'");
    target.pliceBtn = Utils.castView(view, R.id.plice_btn, "field 'pliceBtn'", LinearLayout.class);
    view2131231133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The idcard and ip views close the list. Like the other display views, they must exist in the
    // layout or construction throws.
    target.idcardTextLl = Utils.findRequiredViewAsType(source, R.id.idcard_text_ll, "field 'idcardTextLl'", LinearLayout.class);
    target.idcardText = Utils.findRequiredViewAsType(source, R.id.idcard_text, "field 'idcardText'", TextView.class);
    target.idcardLl = Utils.findRequiredViewAsType(source, R.id.idcard_ll, "field 'idcardLl'", LinearLayout.class);
    target.idcardName = Utils.findRequiredViewAsType(source, R.id.idcard_name, "field 'idcardName'", TextView.class);
    target.idcardNumber = Utils.findRequiredViewAsType(source, R.id.idcard_number, "field 'idcardNumber'", TextView.class);
    target.idcardAddress = Utils.findRequiredViewAsType(source, R.id.idcard_address, "field 'idcardAddress'", TextView.class);
    target.ipAddress = Utils.findRequiredViewAsType(source, R.id.ip_address, "field 'ipAddress'", TextView.class);
  }

  /**
   * Must be called once per binding. A second call finds target null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    PersonShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so a repeated call is caught by the check above.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree; any later use of these
    // fields in the activity will see null.
    target.backImage = null;
    target.titleContent = null;
    target.rightText = null;
    target.screenBtn = null;
    target.rightImage = null;
    target.screenTitlebarLl = null;
    target.infoHead = null;
    target.infoIsvip = null;
    target.infoIslike = null;
    target.infoName = null;
    target.infoAgeHeightEdu = null;
    target.infoEducetion = null;
    target.infoId = null;
    target.infoIdea = null;
    target.infoBirthday = null;
    target.infoLive = null;
    target.infoHometown = null;
    target.infoProfesson = null;
    target.infoIncome = null;
    target.infoIsmarry = null;
    target.infoHeight = null;
    target.infoWeight = null;
    target.infoHouse = null;
    target.infoGotoChart = null;
    target.infoGetWechat = null;
    target.infoConstellation = null;
    target.infoIslikeLl = null;
    target.infoGetWechatLl = null;
    target.presentForother = null;
    target.vipImgone = null;
    target.vipImgtwo = null;
    target.vipImgthree = null;
    target.vipImgfour = null;
    target.vipImgfive = null;
    target.pliceBtn = null;
    target.idcardTextLl = null;
    target.idcardText = null;
    target.idcardLl = null;
    target.idcardName = null;
    target.idcardNumber = null;
    target.idcardAddress = null;
    target.ipAddress = null;

    // Removing each listener releases the anonymous listener, and with it the activity it
    // captured; the saved view is released right after.
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131231184.setOnClickListener(null);
    view2131231184 = null;
    view2131230968.setOnClickListener(null);
    view2131230968 = null;
    view2131230977.setOnClickListener(null);
    view2131230977 = null;
    view2131230967.setOnClickListener(null);
    view2131230967 = null;
    view2131231134.setOnClickListener(null);
    view2131231134 = null;
    view2131231337.setOnClickListener(null);
    view2131231337 = null;
    view2131231339.setOnClickListener(null);
    view2131231339 = null;
    view2131231338.setOnClickListener(null);
    view2131231338 = null;
    view2131231336.setOnClickListener(null);
    view2131231336 = null;
    view2131231335.setOnClickListener(null);
    view2131231335 = null;
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
  }
}
