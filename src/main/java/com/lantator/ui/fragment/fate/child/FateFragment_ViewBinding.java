/*
 * Connects FateFragment to its layout. The constructor looks up the title bar, the card list and
 * the three buttons, stores them in the fragment's fields and routes button clicks to
 * onViewClicked. unbind undoes all of this and may run only once.
 */
package com.lantator.ui.fragment.fate.child;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantator.R;

public class FateFragment_ViewBinding implements Unbinder {
  private FateFragment target;

  /**
   * The button views are kept here so unbind can detach their listeners after the fragment fields
   * are nulled.
   */
  private View hateButtonView;
  private View superLikeView;
  private View likeView;

  public FateFragment_ViewBinding(final FateFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field name in its message when the id is absent or
    // the view has the wrong type.
    target.titlebarFate = Utils.findRequiredViewAsType(source, R.id.titlebar_fate, "field 'titlebarFate'", LinearLayout.class);
    target.cardRecycleview = Utils.findRequiredViewAsType(source, R.id.card_list, "field 'cardRecycleview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.hate_button, "field 'hateButton' and method 'onViewClicked'");
    target.hateButton = Utils.castView(view, R.id.hate_button, "field 'hateButton'", ImageButton.class);
    hateButtonView = view;
    // The debouncing listener drops taps that arrive before the previous one is handled, so a
    // burst of taps does not start several swipes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_like, "field 'superLikeButton' and method 'onViewClicked'");
    target.superLikeButton = Utils.castView(view, R.id.super_like, "field 'superLikeButton'", ImageButton.class);
    superLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.like_button, "field 'likeButton' and method 'onViewClicked'");
    target.likeButton = Utils.castView(view, R.id.like_button, "field 'likeButton'", ImageButton.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FateFragment target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarFate = null;
    target.cardRecycleview = null;
    target.hateButton = null;
    target.superLikeButton = null;
    target.likeButton = null;

    // Listeners are removed so the button views no longer reference the fragment through these
    // callbacks.
    hateButtonView.setOnClickListener(null);
    hateButtonView = null;
    superLikeView.setOnClickListener(null);
    superLikeView = null;
    likeView.setOnClickListener(null);
    likeView = null;
  }
}
