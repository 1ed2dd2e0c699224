// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): only the members this app calls.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * Support fragment with plain navigation helpers built on the support FragmentManager.
 * Fragments it adds are tagged, and back-stack entries named, with the fragment's class name.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    private boolean activityCreated;
    private boolean lazyInitDone;
    private Bundle savedStateForLazyInit;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        savedStateForLazyInit = savedInstanceState;
        dispatchLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            dispatchLazyInit();
        }
    }

    /**
     * Called once, the first time this fragment is shown: right after onActivityCreated when
     * neither it nor a parent is hidden, otherwise when it (or its parent) is first shown.
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /** Runs the pending lazy init of this fragment, then of its child fragments. */
    private void dispatchLazyInit() {
        if (!isAdded() || !activityCreated || !isShownInTree()) {
            return;
        }
        if (!lazyInitDone) {
            lazyInitDone = true;
            onLazyInitView(savedStateForLazyInit);
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) {
                ((SupportFragment) child).dispatchLazyInit();
            }
        }
    }

    /** True when neither this fragment nor any of its parents is hidden. */
    private boolean isShownInTree() {
        for (Fragment f = this; f != null; f = f.getParentFragment()) {
            if (f.isHidden()) {
                return false;
            }
        }
        return true;
    }

    /** Resumed, added, not hidden (nor any parent) and visible to the user. */
    public boolean isSupportVisible() {
        return isResumed() && isAdded() && getUserVisibleHint() && isShownInTree();
    }

    /**
     * Back press hook for this fragment. Returns true when the press was handled; the default
     * handles nothing.
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Adds {@code toFragment} into {@code containerId} of this fragment's child manager. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Fragment to = (Fragment) toFragment;
        getChildFragmentManager().beginTransaction()
                .add(containerId, to, to.getClass().getName())
                .commitAllowingStateLoss();
    }

    /** The added child fragment of exactly this class, or null. */
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return findByClass(getChildFragmentManager(), fragmentClass);
    }

    static <T extends ISupportFragment> T findByClass(FragmentManager fm, Class<T> fragmentClass) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.getClass() == fragmentClass) {
                return fragmentClass.cast(f);
            }
        }
        return null;
    }

    /**
     * Shows {@code toFragment} in this fragment's container on top of this one (which is hidden).
     * The step is on the back stack, so a back press or popTo undoes it.
     */
    public void start(ISupportFragment toFragment) {
        startFrom(this, toFragment);
    }

    /** Like start, and the started fragment's target is this one with {@code requestCode}. */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        ((Fragment) toFragment).setTargetFragment(this, requestCode);
        start(toFragment);
    }

    /** Replaces this fragment by {@code toFragment} in the same container. */
    public void startWithPop(ISupportFragment toFragment) {
        FragmentManager fm = requireParentManager();
        int count = fm.getBackStackEntryCount();
        Fragment previous = count > 0 ? previousInContainer(fm) : null;
        if (previous != null
                && getClass().getName().equals(fm.getBackStackEntryAt(count - 1).getName())) {
            // This fragment was started on top of "previous": undo that step, then start
            // the new fragment from "previous" instead.
            fm.popBackStack();
            startFrom(previous, toFragment);
        } else {
            Fragment to = (Fragment) toFragment;
            fm.beginTransaction()
                    .remove(this)
                    .add(getId(), to, to.getClass().getName())
                    .commitAllowingStateLoss();
        }
    }

    private static void startFrom(Fragment from, ISupportFragment toFragment) {
        FragmentManager fm = from.getFragmentManager();
        if (fm == null) {
            throw new IllegalStateException(from + " is not added, it cannot start another fragment");
        }
        Fragment to = (Fragment) toFragment;
        String name = to.getClass().getName();
        fm.beginTransaction()
                .add(from.getId(), to, name)
                .hide(from)
                .addToBackStack(name)
                .commitAllowingStateLoss();
    }

    /** The added fragment just below this one in the same container, or null. */
    private Fragment previousInContainer(FragmentManager fm) {
        Fragment previous = null;
        for (Fragment f : fm.getFragments()) {
            if (f == this) {
                return previous;
            }
            if (f != null && f.getId() == getId()) {
                previous = f;
            }
        }
        return null;
    }

    /**
     * Pops the fragments started in this fragment's manager until the one of class
     * {@code targetFragmentClass} is on top; with {@code includeTargetFragment} it is popped too.
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentManager fm = requireParentManager();
        String name = targetFragmentClass.getName();
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            if (name.equals(fm.getBackStackEntryAt(i).getName())) {
                fm.popBackStack(name, includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
                return;
            }
        }
        // Not on the back stack: the target is a root fragment of this manager (or absent).
        Fragment target = null;
        for (Fragment f : fm.getFragments()) {
            if (f != null && f.getClass() == targetFragmentClass) {
                target = f;
            }
        }
        if (target == null) {
            return;
        }
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        if (includeTargetFragment) {
            fm.beginTransaction().remove(target).commitAllowingStateLoss();
        }
    }

    private FragmentManager requireParentManager() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            throw new IllegalStateException(this + " is not added to a FragmentManager");
        }
        return fm;
    }

    /**
     * The result this fragment hands back to the fragment that started it with startForResult;
     * no fragment here reads it, so it is not kept.
     */
    public void setFragmentResult(int resultCode, Bundle bundle) {
    }

    /** Hides the soft keyboard shown for this fragment's window. */
    public void hideSoftInput() {
        if (getActivity() == null) {
            return;
        }
        InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getView() != null ? getView() : getActivity().getWindow().getDecorView();
        IBinder token = view.getWindowToken();
        if (imm != null && token != null) {
            imm.hideSoftInputFromWindow(token, 0);
        }
    }
}
