/*
 * Connects MineFragment to its layout. The constructor looks up each required view in source,
 * stores it in the fragment's fields, and for the eight clickable ids attaches a debouncing click
 * listener that forwards to onViewClicked. The clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners. unbind clears every fragment field and
 * listener and may run only once per binding, because a second call finds the target already gone
 * and fails.
 */
package com.lantator.ui.fragment.mine.child;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantator.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind, so a null value means the bindings have
     * already been released.
     */
    private MineFragment target;

    /**
     * These eight fields exist only so that unbind can remove the listener set on each clickable
     * view.
     */
    private View mineInformationView;
    private View ilikewhoView;
    private View wholikemeView;
    private View vipCenterView;
    private View setupLlView;
    private View mineHeadviewView;
    private View callKfView;
    private View certerfitionLlView;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from source or has the wrong type,
        // and the quoted text names the field in that error.
        target.titlebarMine = Utils.findRequiredViewAsType(source, R.id.titlebar_mine, "field 'titlebarMine'", LinearLayout.class);
        // A view that is both a field and a click target is found once, cast to the field type,
        // remembered for unbind, and then given its listener.
        view = Utils.findRequiredView(source, R.id.mine_information, "field 'mineInformation' and method 'onViewClicked'");
        target.mineInformation = Utils.castView(view, R.id.mine_information, "field 'mineInformation'", LinearLayout.class);
        mineInformationView = view;
        // The debouncing listener ignores further clicks until a posted re-enable runs on the main
        // thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ilikewho, "field 'ilikewho' and method 'onViewClicked'");
        target.ilikewho = Utils.castView(view, R.id.ilikewho, "field 'ilikewho'", LinearLayout.class);
        ilikewhoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wholikeme, "field 'wholikeme' and method 'onViewClicked'");
        target.wholikeme = Utils.castView(view, R.id.wholikeme, "field 'wholikeme'", LinearLayout.class);
        wholikemeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vip_center, "field 'vipCenter' and method 'onViewClicked'");
        target.vipCenter = Utils.castView(view, R.id.vip_center, "field 'vipCenter'", LinearLayout.class);
        vipCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setup_ll, "field 'setupLl' and method 'onViewClicked'");
        target.setupLl = Utils.castView(view, R.id.setup_ll, "field 'setupLl'", LinearLayout.class);
        setupLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.showError = Utils.findRequiredViewAsType(source, R.id.show_error, "field 'showError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mine_headview, "field 'mineHeadview' and method 'onViewClicked'");
        target.mineHeadview = Utils.castView(view, R.id.mine_headview, "field 'mineHeadview'", ImageView.class);
        mineHeadviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.headIsvip = Utils.findRequiredViewAsType(source, R.id.head_isvip, "field 'headIsvip'", ImageView.class);
        target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
        target.mineId = Utils.findRequiredViewAsType(source, R.id.mine_id, "field 'mineId'", TextView.class);
        target.haveNumber = Utils.findRequiredViewAsType(source, R.id.have_number, "field 'haveNumber'", TextView.class);
        target.addNumber = Utils.findRequiredViewAsType(source, R.id.add_number, "field 'addNumber'", TextView.class);
        target.headSmall = Utils.findRequiredViewAsType(source, R.id.head_small, "field 'headSmall'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.call_kf, "field 'callKf' and method 'onViewClicked'");
        target.callKf = Utils.castView(view, R.id.call_kf, "field 'callKf'", LinearLayout.class);
        callKfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iLikeTotals = Utils.findRequiredViewAsType(source, R.id.i_like_total, "field 'iLikeTotals'", TextView.class);
        // certerfition_ll has no field in the fragment, so it is only looked up and given the
        // listener, and unbind has no fragment field to clear for it.
        view = Utils.findRequiredView(source, R.id.certerfition_ll, "method 'onViewClicked'");
        certerfitionLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) {
            // A second unbind call fails here because the first one cleared the target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so this binding keeps no reference to the
        // fragment afterwards.
        this.target = null;

        // Each bound view field of the fragment is set to null, so any code that touches these
        // fields after unbind sees null.
        target.titlebarMine = null;
        target.mineInformation = null;
        target.ilikewho = null;
        target.wholikeme = null;
        target.vipCenter = null;
        target.setupLl = null;
        target.showError = null;
        target.mineHeadview = null;
        target.headIsvip = null;
        target.mineName = null;
        target.mineId = null;
        target.haveNumber = null;
        target.addNumber = null;
        target.headSmall = null;
        target.callKf = null;
        target.iLikeTotals = null;

        // Each stored click view has its listener removed, which also drops the listener's
        // reference to the fragment, and then the stored view itself is cleared.
        mineInformationView.setOnClickListener(null);
        mineInformationView = null;
        ilikewhoView.setOnClickListener(null);
        ilikewhoView = null;
        wholikemeView.setOnClickListener(null);
        wholikemeView = null;
        vipCenterView.setOnClickListener(null);
        vipCenterView = null;
        setupLlView.setOnClickListener(null);
        setupLlView = null;
        mineHeadviewView.setOnClickListener(null);
        mineHeadviewView = null;
        callKfView.setOnClickListener(null);
        callKfView = null;
        certerfitionLlView.setOnClickListener(null);
        certerfitionLlView = null;
        }
}
