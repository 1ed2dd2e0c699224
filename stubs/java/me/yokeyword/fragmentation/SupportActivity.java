// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): only the members this app calls.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

/**
 * AppCompatActivity whose back press goes through {@link #onBackPressedSupport()}.
 */
public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * Back press handler. The default pops the innermost visible back stack (fragments started
     * with SupportFragment.start); when there is nothing to pop it closes the activity.
     */
    public void onBackPressedSupport() {
        FragmentManager fm = findManagerToPop(getSupportFragmentManager());
        if (fm != null) {
            fm.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    /** The deepest manager, under a shown fragment, that has a back stack entry; else null. */
    private static FragmentManager findManagerToPop(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f != null && f.isAdded() && !f.isHidden()) {
                FragmentManager inner = findManagerToPop(f.getChildFragmentManager());
                if (inner != null) {
                    return inner;
                }
            }
        }
        return fm.getBackStackEntryCount() > 0 ? fm : null;
    }
}
