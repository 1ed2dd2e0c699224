/*
 * Looks up PersonInfoActivity's views by id under a root view, stores them in the activity's
 * fields, and sends the clicks of twelve of them to its onViewClicked. Each clickable view is also
 * kept in a private field of this binding, so unbind can still remove its listener after the
 * activity's fields are cleared. The lookups are required, so binding throws when an id is missing
 * or has another view type. unbind may run at most once, because a second call throws.
 */
package com.lantator.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantator.R;

/**
 * Binds PersonInfoActivity's views and sends the clicks on back, the picker rows and save
 * (screen_btn) to onViewClicked; unbind clears them again.
 */
public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private PersonInfoActivity target;

  /**
   * Holds back_image so unbind can remove its listener after target.backImage has been nulled.
   */
  private View backImageView;

  /**
   * Each field from here to screenBtnView plays the same role for one clickable row or button.
   */
  private View liveCityLlView;

  private View professionLlView;

  private View birthdayLlView;

  private View hometownLlView;

  private View marriageLlView;

  private View educationLlView;

  private View hightLlView;

  private View weightLlView;

  private View incomeLlView;

  private View houseLlView;

  private View screenBtnView;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or of another type; the quoted text only
    // names the field in that error.
    target.screenTitlebarLl = Utils.findRequiredViewAsType(source, R.id.screen_titlebar_ll, "field 'screenTitlebarLl'", LinearLayout.class);
    // Clickable views are first found untyped so the same View can be saved and given a listener,
    // and only then cast for the field.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    backImageView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onViewClicked, which must tell them apart by p0's
        // id.
        target.onViewClicked(p0);
      }
    });
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.nicknameEdt = Utils.findRequiredViewAsType(source, R.id.nickname_edt, "field 'nicknameEdt'", EditText.class);
    // profession_edt is bound as a TextView, not an EditText, so the activity field must accept a
    // TextView.
    target.professionEdt = Utils.findRequiredViewAsType(source, R.id.profession_edt, "field 'professionEdt'", TextView.class);
    target.wxidEdt = Utils.findRequiredViewAsType(source, R.id.wxid_edt, "field 'wxidEdt'", EditText.class);
    target.liveCityTx = Utils.findRequiredViewAsType(source, R.id.live_city_tx, "field 'liveCityTx'", TextView.class);
    // The live city row is the first of the picker rows; each row binds its text view first and
    // then the row with a listener.
    view = Utils.findRequiredView(source, R.id.live_city_ll, "field 'liveCityLl' and method 'onViewClicked'");
    target.liveCityLl = Utils.castView(view, R.id.live_city_ll, "field 'liveCityLl'", LinearLayout.class);
    liveCityLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // nickname_ll and wxid_ll are bound without a click listener, so onViewClicked never receives
    // them.
    target.nicknameLl = Utils.findRequiredViewAsType(source, R.id.nickname_ll, "field 'nicknameLl'", LinearLayout.class);
    target.wxidLl = Utils.findRequiredViewAsType(source, R.id.wxid_ll, "field 'wxidLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.profession_ll, "field 'professionLl' and method 'onViewClicked'");
    target.professionLl = Utils.castView(view, R.id.profession_ll, "field 'professionLl'", LinearLayout.class);
    professionLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.birthdayTx = Utils.findRequiredViewAsType(source, R.id.birthday_tx, "field 'birthdayTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.birthday_ll, "field 'birthdayLl' and method 'onViewClicked'");
    target.birthdayLl = Utils.castView(view, R.id.birthday_ll, "field 'birthdayLl'", LinearLayout.class);
    birthdayLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hometownTx = Utils.findRequiredViewAsType(source, R.id.hometown_tx, "field 'hometownTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hometown_ll, "field 'hometownLl' and method 'onViewClicked'");
    target.hometownLl = Utils.castView(view, R.id.hometown_ll, "field 'hometownLl'", LinearLayout.class);
    hometownLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.marriageTx = Utils.findRequiredViewAsType(source, R.id.marriage_tx, "field 'marriageTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.marriage_ll, "field 'marriageLl' and method 'onViewClicked'");
    target.marriageLl = Utils.castView(view, R.id.marriage_ll, "field 'marriageLl'", LinearLayout.class);
    marriageLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.educationTx = Utils.findRequiredViewAsType(source, R.id.education_tx, "field 'educationTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.education_ll, "field 'educationLl' and method 'onViewClicked'");
    target.educationLl = Utils.castView(view, R.id.education_ll, "field 'educationLl'", LinearLayout.class);
    educationLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hightTx = Utils.findRequiredViewAsType(source, R.id.hight_tx, "field 'hightTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hight_ll, "field 'hightLl' and method 'onViewClicked'");
    target.hightLl = Utils.castView(view, R.id.hight_ll, "field 'hightLl'", LinearLayout.class);
    hightLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weightTx = Utils.findRequiredViewAsType(source, R.id.weight_tx, "field 'weightTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weight_ll, "field 'weightLl' and method 'onViewClicked'");
    target.weightLl = Utils.castView(view, R.id.weight_ll, "field 'weightLl'", LinearLayout.class);
    weightLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.incomeTx = Utils.findRequiredViewAsType(source, R.id.income_tx, "field 'incomeTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.income_ll, "field 'incomeLl' and method 'onViewClicked'");
    target.incomeLl = Utils.castView(view, R.id.income_ll, "field 'incomeLl'", LinearLayout.class);
    incomeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.houseTx = Utils.findRequiredViewAsType(source, R.id.house_tx, "field 'houseTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.house_ll, "field 'houseLl' and method 'onViewClicked'");
    target.houseLl = Utils.castView(view, R.id.house_ll, "field 'houseLl'", LinearLayout.class);
    houseLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loveWordEdt = Utils.findRequiredViewAsType(source, R.id.love_word_edt, "field 'loveWordEdt'", EditText.class);
    // screen_btn is bound as a LinearLayout and, like the rows, sends its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.screen_btn, "field 'screenBtn' and method 'onViewClicked'");
    target.screenBtn = Utils.castView(view, R.id.screen_btn, "field 'screenBtn'", LinearLayout.class);
    screenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is kept in a local variable so its fields can still be cleared after this.target
    // is set to null.
    PersonInfoActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.screenTitlebarLl = null;
    target.backImage = null;
    target.titleContent = null;
    target.rightImage = null;
    target.rightText = null;
    target.nicknameEdt = null;
    target.professionEdt = null;
    target.wxidEdt = null;
    target.liveCityTx = null;
    target.liveCityLl = null;
    target.nicknameLl = null;
    target.wxidLl = null;
    target.professionLl = null;
    target.birthdayTx = null;
    target.birthdayLl = null;
    target.hometownTx = null;
    target.hometownLl = null;
    target.marriageTx = null;
    target.marriageLl = null;
    target.educationTx = null;
    target.educationLl = null;
    target.hightTx = null;
    target.hightLl = null;
    target.weightTx = null;
    target.weightLl = null;
    target.incomeTx = null;
    target.incomeLl = null;
    target.houseTx = null;
    target.houseLl = null;
    target.loveWordEdt = null;
    target.screenBtn = null;

    // Each anonymous listener holds the activity, so it is removed through the saved view;
    // otherwise the view would keep the activity reachable after unbind.
    backImageView.setOnClickListener(null);
    backImageView = null;
    liveCityLlView.setOnClickListener(null);
    liveCityLlView = null;
    professionLlView.setOnClickListener(null);
    professionLlView = null;
    birthdayLlView.setOnClickListener(null);
    birthdayLlView = null;
    hometownLlView.setOnClickListener(null);
    hometownLlView = null;
    marriageLlView.setOnClickListener(null);
    marriageLlView = null;
    educationLlView.setOnClickListener(null);
    educationLlView = null;
    hightLlView.setOnClickListener(null);
    hightLlView = null;
    weightLlView.setOnClickListener(null);
    weightLlView = null;
    incomeLlView.setOnClickListener(null);
    incomeLlView = null;
    houseLlView.setOnClickListener(null);
    houseLlView = null;
    screenBtnView.setOnClickListener(null);
    screenBtnView = null;
  }
}
