/*
 * Binds LoginActivity's layout views into its fields and attaches a click listener to six views:
 * login, forgot-password, register, WeChat login and the two agreement links. Each listener passes
 * the clicked view to target.onViewClicked(View), which switches on its id. The two edit texts and
 * the video view are bound without listeners. The user-agreement link has no field in the activity
 * and is kept only here. unbind() must follow the constructor exactly once; it clears the fields
 * and listeners, and a second call throws.
 */
package com.lantator.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantator.R;
import com.lantator.widgets.FullScreenVideoView;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind() sets it to null, which is how a repeated unbind is
     * detected.
     */
    private LoginActivity target;

    /**
     * Each of these six fields keeps one clickable view so unbind() can remove its listener.
     */
    private View view7f080040;

    private View view7f0800a7;

    private View view7f080177;

    private View view7f08027b;

    private View view7f080024;

    private View view7f080025;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches from the window's decor view, so every id in the activity's content is
        // reachable.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Throws an exception that names this description if the id is missing, so a layout
        // mismatch fails at bind time rather than on click.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        view7f080040 = view;
        // The debouncing listener ignores further clicks until the current one is dispatched, so a
        // double tap cannot start two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so onViewClicked can tell the buttons apart by id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fg_password, "field 'fgPassword' and method 'onViewClicked'");
        target.fgPassword = Utils.castView(view, R.id.fg_password, "field 'fgPassword'", TextView.class);
        view7f0800a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.new_register, "field 'newRegister' and method 'onViewClicked'");
        target.newRegister = Utils.castView(view, R.id.new_register, "field 'newRegister'", Button.class);
        view7f080177 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wx_btn_login, "field 'wxBtnLogin' and method 'onViewClicked'");
        target.wxBtnLogin = Utils.castView(view, R.id.wx_btn_login, "field 'wxBtnLogin'", Button.class);
        view7f08027b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The edit texts only supply text to onViewClicked, so they get no listener and no saved
        // view.
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.agree_agreement, "field 'agreeAgreement' and method 'onViewClicked'");
        target.agreeAgreement = Utils.castView(view, R.id.agree_agreement, "field 'agreeAgreement'", TextView.class);
        view7f080024 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound so the activity can attach its player listeners and start, seek or stop the
        // background video.
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.vvSplash, "field 'mVideoView'", FullScreenVideoView.class);
        // This link has no field in the activity; the view is stored only in view7f080025 so its
        // listener can still be removed.
        view = Utils.findRequiredView(source, R.id.agree_agreement_user, "method 'onViewClicked'");
        view7f080025 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws instead of nulling fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLogin = null;
        target.fgPassword = null;
        target.newRegister = null;
        target.wxBtnLogin = null;
        target.edtPhone = null;
        target.edtPassword = null;
        target.agreeAgreement = null;
        target.mVideoView = null;

        // Removing each listener releases the anonymous listener and, through it, the activity
        // from the views.
        view7f080040.setOnClickListener(null);
        view7f080040 = null;
        view7f0800a7.setOnClickListener(null);
        view7f0800a7 = null;
        view7f080177.setOnClickListener(null);
        view7f080177 = null;
        view7f08027b.setOnClickListener(null);
        view7f08027b = null;
        view7f080024.setOnClickListener(null);
        view7f080024 = null;
        view7f080025.setOnClickListener(null);
        view7f080025 = null;
    }
}
