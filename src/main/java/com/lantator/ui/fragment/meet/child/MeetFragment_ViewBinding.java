/*
 * Binds MeetFragment's view fields to views found by ID in a source view, and later releases them.
 * The constructor looks up each required view, casts it to the field's type and stores it on the
 * target. Nine clickable views also get a debounced listener that forwards to the same
 * target.onViewClicked, and this class keeps its own reference to each of them. unbind must follow
 * construction and may run only once: it nulls every target field, then detaches those nine
 * listeners.
 */
package com.lantator.ui.fragment.meet.child;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantator.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeetFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment whose fields are filled. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private MeetFragment target;

  /**
   * These nine view references are kept here so that unbind can still clear their click listeners
   * after it has already nulled the matching fields on target.
   */
  private View screenBtnView;

  private View backImageView;

  private View resetContentView;

  private View searchResultView;

  private View llLiveItemView;

  private View llAgeendItemView;

  private View llAgestartItemView;

  private View llMarryItemView;

  private View llEducationItemView;

  /**
   * source must contain every ID requested below. Utils.findRequiredView throws an
   * IllegalStateException naming the field when an ID is missing, so dropping or renaming an ID in
   * the layout fails at binding time instead of leaving a null field.
   */
  public MeetFragment_ViewBinding(final MeetFragment target, View source) {
    this.target = target;

    // This local is reused for each clickable view. It holds the raw lookup result so that the
    // same instance can be cast into the target field, stored in a field of this class and given a
    // listener.
    View view;
    target.titlebarLl = Utils.findRequiredViewAsType(source, R.id.titlebar_ll, "field 'titlebarLl'", LinearLayout.class);
    target.slideDrawer = Utils.findRequiredViewAsType(source, R.id.slide_drawer, "field 'slideDrawer'", DrawerLayout.class);
    // The description names both the field and the method, so a lookup failure message points at
    // both bindings.
    view = Utils.findRequiredView(source, R.id.screen_btn, "field 'screenBtn' and method 'onViewClicked'");
    target.screenBtn = Utils.castView(view, R.id.screen_btn, "field 'screenBtn'", LinearLayout.class);
    screenBtnView = view;
    // The listener captures the final target parameter, so the view keeps a reference to the
    // fragment until unbind sets its listener to null. DebouncingOnClickListener filters out rapid
    // repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine clickable views pass themselves to this one method. onViewClicked can only tell
        // them apart from p0, for example by its ID, such as R.id.screen_btn versus
        // R.id.back_image.
        target.onViewClicked(p0);
      }
    });
    target.slideMenu = Utils.findRequiredViewAsType(source, R.id.slide_menu, "field 'slideMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound by type with no listener, so this class keeps no copy of them
    // for unbind.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.screenTitlebarLl = Utils.findRequiredViewAsType(source, R.id.screen_titlebar_ll, "field 'screenTitlebarLl'", LinearLayout.class);
    target.meetlistRy = Utils.findRequiredViewAsType(source, R.id.meetlist_ry, "field 'meetlistRy'", RecyclerView.class);
    target.meetRefreshLayout = Utils.findRequiredViewAsType(source, R.id.meet_refreshLayout, "field 'meetRefreshLayout'", SmartRefreshLayout.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.liveShow = Utils.findRequiredViewAsType(source, R.id.live_show, "field 'liveShow'", TextView.class);
    target.liveScreen = Utils.findRequiredViewAsType(source, R.id.live_screen, "field 'liveScreen'", TextView.class);
    target.startAge = Utils.findRequiredViewAsType(source, R.id.start_age, "field 'startAge'", TextView.class);
    target.endAge = Utils.findRequiredViewAsType(source, R.id.end_age, "field 'endAge'", TextView.class);
    target.marryShow = Utils.findRequiredViewAsType(source, R.id.marry_show, "field 'marryShow'", TextView.class);
    target.marryScreen = Utils.findRequiredViewAsType(source, R.id.marry_screen, "field 'marryScreen'", TextView.class);
    target.educationShow = Utils.findRequiredViewAsType(source, R.id.education_show, "field 'educationShow'", TextView.class);
    target.educationScreen = Utils.findRequiredViewAsType(source, R.id.education_screen, "field 'educationScreen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reset_content, "field 'resetContent' and method 'onViewClicked'");
    target.resetContent = Utils.castView(view, R.id.reset_content, "field 'resetContent'", Button.class);
    resetContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_result, "field 'searchResult' and method 'onViewClicked'");
    target.searchResult = Utils.castView(view, R.id.search_result, "field 'searchResult'", Button.class);
    searchResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout ID here is screentext, while the field is named screenText. The layout must use
    // exactly that ID, or binding throws.
    target.screenText = Utils.findRequiredViewAsType(source, R.id.screentext, "field 'screenText'", TextView.class);
    // The five ll*_item rows follow the same pattern as screen_btn: a cast field, a stored
    // reference and a debounced forward to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_live_item, "field 'llLiveItem' and method 'onViewClicked'");
    target.llLiveItem = Utils.castView(view, R.id.ll_live_item, "field 'llLiveItem'", LinearLayout.class);
    llLiveItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ageend_item, "field 'llAgeendItem' and method 'onViewClicked'");
    target.llAgeendItem = Utils.castView(view, R.id.ll_ageend_item, "field 'llAgeendItem'", LinearLayout.class);
    llAgeendItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agestart_item, "field 'llAgestartItem' and method 'onViewClicked'");
    target.llAgestartItem = Utils.castView(view, R.id.ll_agestart_item, "field 'llAgestartItem'", LinearLayout.class);
    llAgestartItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_marry_item, "field 'llMarryItem' and method 'onViewClicked'");
    target.llMarryItem = Utils.castView(view, R.id.ll_marry_item, "field 'llMarryItem'", LinearLayout.class);
    llMarryItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_education_item, "field 'llEducationItem' and method 'onViewClicked'");
    target.llEducationItem = Utils.castView(view, R.id.ll_education_item, "field 'llEducationItem'", LinearLayout.class);
    llEducationItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind works on a local copy so that this.target can be cleared first. Any later call then
    // finds null and throws "Bindings already cleared."
    MeetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to this layout's views. Code in
    // MeetFragment that touches these fields after unbind will see null.
    target.titlebarLl = null;
    target.slideDrawer = null;
    target.screenBtn = null;
    target.slideMenu = null;
    target.backImage = null;
    target.titleContent = null;
    target.rightText = null;
    target.screenTitlebarLl = null;
    target.meetlistRy = null;
    target.meetRefreshLayout = null;
    target.rightImage = null;
    target.liveShow = null;
    target.liveScreen = null;
    target.startAge = null;
    target.endAge = null;
    target.marryShow = null;
    target.marryScreen = null;
    target.educationShow = null;
    target.educationScreen = null;
    target.resetContent = null;
    target.searchResult = null;
    target.screenText = null;
    target.llLiveItem = null;
    target.llAgeendItem = null;
    target.llAgestartItem = null;
    target.llMarryItem = null;
    target.llEducationItem = null;

    // Clearing each listener removes the view's link back to the fragment through the captured
    // target. This step goes through this class's own references because the target fields are
    // already null. Each reference is then nulled so this binding holds no views.
    screenBtnView.setOnClickListener(null);
    screenBtnView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
    resetContentView.setOnClickListener(null);
    resetContentView = null;
    searchResultView.setOnClickListener(null);
    searchResultView = null;
    llLiveItemView.setOnClickListener(null);
    llLiveItemView = null;
    llAgeendItemView.setOnClickListener(null);
    llAgeendItemView = null;
    llAgestartItemView.setOnClickListener(null);
    llAgestartItemView = null;
    llMarryItemView.setOnClickListener(null);
    llMarryItemView = null;
    llEducationItemView.setOnClickListener(null);
    llEducationItemView = null;
  }
}
