/*
 * Hosts five root fragments in one container and shows one at a time behind a bottom bar of five
 * tab views. initView registers on RxBus, wires the tab clicks, adds all five fragments and shows
 * the first; tab clicks and RxBus events with code 10010 both go through switchTab, which shows
 * one fragment, hides the rest and recolours the labels. An event with code 10012 finishes the
 * activity, and onDestroy unregisters from RxBus.
 */
package com.lantator.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.lantator.R;
import com.lantator.base.activity.BaseCompatActivity;
import com.lantator.rxbus.RxBus;
import com.lantator.rxbus.Subscribe;
import com.lantator.ui.fragment.fate.FateRootFragment;
import com.lantator.ui.fragment.meet.MeetRootFragment;
import com.lantator.ui.fragment.message.MessageRootFragment;
import com.lantator.ui.fragment.mine.MineRootFragment;
import com.lantator.ui.fragment.signin.SignInRootFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The main screen: the five tabs (fate, meet, message, sign-in, mine) behind a bottom bar.
 */
public class MainActivity extends BaseCompatActivity implements View.OnClickListener {

    /**
     * TAB_IDS and mFragments are parallel arrays, with tab i showing fragment i, so both must keep
     * the same order and length.
     */
    private static final int[] TAB_IDS = {R.id.tab_fate, R.id.tab_meet, R.id.tab_message, R.id.tab_signin, R.id.tab_mine};
    private final SupportFragment[] mFragments = {FateRootFragment.newInstance(), MeetRootFragment.newInstance(),
            MessageRootFragment.newInstance(), SignInRootFragment.newInstance(), MineRootFragment.newInstance()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The activity must be registered before switchTab and rxBusEvent can receive bus events;
        // onDestroy undoes this.
        RxBus.get().register(this);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        for (SupportFragment fragment : mFragments) {
            // commitNow adds each fragment at once, so all five are in the manager before
            // switchTab hides them.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commitNow();
        }
        switchTab(0);
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == view.getId()) {
                switchTab(i);
            }
        }
    }

    @Subscribe(code = 10010)
    public void switchTab(Integer index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (SupportFragment fragment : mFragments) {
            // Fragments are compared by reference, so only mFragments[index] is shown; an index
            // outside 0 to 4 throws ArrayIndexOutOfBoundsException.
            if (fragment == mFragments[index]) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commitNow();
        // Each tab id must be a TextView for this cast; for index 2, tab_message gets tab_selected
        // and the other four get textblack.
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(getResources().getColor(i == index ? R.color.tab_selected : R.color.textblack));
        }
    }

    @Subscribe(code = 10012)
    public void rxBusEvent() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unRegister(this);
    }
}
