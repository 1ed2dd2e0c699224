/*
 * Binds the views of IlikeWhoActivity's layout into the activity's fields and sends clicks on the
 * back image to target.onViewClicked(). ButterKnife's Utils looks up each required view by id and
 * casts it to the field's type. The constructor does every lookup. unbind() must then be called
 * exactly once: it nulls the fields and detaches the listener, and a second call throws.
 */
package com.lantator.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantator.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IlikeWhoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind() sets it to null, which is how a repeated unbind is
     * detected.
     */
    private IlikeWhoActivity target;

    /**
     * Holds the back image so unbind() can remove the click listener attached to it.
     */
    private View view7f080031;

    public IlikeWhoActivity_ViewBinding(IlikeWhoActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public IlikeWhoActivity_ViewBinding(final IlikeWhoActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an exception that quotes this description if the id is absent from the
        // layout, so a renamed or removed view shows up at bind time.
        view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
        target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
        view7f080031 = view;
        // The debouncing listener drops further clicks until the current one has been dispatched,
        // so a fast double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
        target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        target.screenBtn = Utils.findRequiredViewAsType(source, R.id.screen_btn, "field 'screenBtn'", LinearLayout.class);
        target.screenTitlebarLl = Utils.findRequiredViewAsType(source, R.id.screen_titlebar_ll, "field 'screenTitlebarLl'", LinearLayout.class);
        target.peopleList = Utils.findRequiredViewAsType(source, R.id.people_list, "field 'peopleList'", RecyclerView.class);
        target.refreshSpringview = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshSpringview'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        IlikeWhoActivity target = this.target;
        // Guards against a second unbind, after which the fields would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImage = null;
        target.titleContent = null;
        target.rightImage = null;
        target.rightText = null;
        target.screenBtn = null;
        target.screenTitlebarLl = null;
        target.peopleList = null;
        target.refreshSpringview = null;

        // Detaching the listener stops the view from keeping the anonymous listener, and through
        // it the activity, reachable.
        view7f080031.setOnClickListener(null);
        view7f080031 = null;
    }
}
