/*
 * Keeps a stack of fragments for one activity in step with its support FragmentManager back stack.
 * Push methods write a request code into the fragment's arguments, pick a container from
 * containerIds by back-stack depth, then add the fragment in a back-stack transaction while
 * appending it to the fragments list. Replace methods swap the root container without touching
 * either stack. Back presses pop the top entry and, when the top fragment carries nonzero request
 * and result codes, deliver them to the fragment beneath after a delay on a Handler. The fragments
 * list and the back stack are two separate records that the pop, trim and sync methods keep
 * aligned by hand, and each method first offers its call to PatchProxy.proxy and returns that
 * result when it reports isSupported.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentStackManager {
    /**
     * The push, replace, hide and sync paths use this manager; the back-press and pop methods work
     * on the manager passed to them.
     */
    private FragmentManager mFragmentManager;
    /**
     * Starts as null when the activity's handler is null, in which case getHandler creates one
     * lazily.
     */
    private Handler mHandler;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * containerIds is stored as given; an empty array makes container lookups throw, while null
     * makes them return 0, which the add and replace methods treat as a reason to do nothing.
     */
    public FragmentStackManager(BaseActivity activity, int[] containerIds) {
        this.containerIds = containerIds;
        mFragmentManager = activity.getSupportFragmentManager();
        mHandler = activity.handler;
    }

    /**
     * Holds fragments added through addFragment or addFragmentWithAnimations, bottom first; the
     * last entry is treated as the top of the stack.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * 当前 Fragment 栈
     */
    public List<Fragment> getFragments() {
        // Returns the live list, so changes made by a caller also change what getTopFragment and
        // popWithResult see.
        return fragments;
    }

    /**
     * Returns the activity's handler when one was given and otherwise builds one on first use; new
     * Handler() binds to the looper of the calling thread, so that first call needs a thread with
     * a looper.
     */
    private Handler getHandler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3513, new Class[0], Handler.class);
        if (result.isSupported) {
            return (Handler) result.result;
        }

        if (mHandler != null) {
            return mHandler;
        } else {
            mHandler = new Handler();
        }

        return mHandler;
    }


    /**
     * Pushes with a fixed fade pair in both directions; launchMode follows pushFragment's rules.
     */
    public void pushWithAnimation(BaseFragment to, final int requestCode, int launchMode) {
        if (PatchProxy.proxy(new Object[]{to, new Integer(requestCode), new Integer(launchMode)}, this, changeQuickRedirect, false, 3514, new Class[]{BaseFragment.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        pushFragment(to, requestCode, launchMode, R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * 覆盖 根Fragment, 即栈底的 Fragment
     */
    public void replaceRootFragment(BaseFragment to) {
        if (PatchProxy.proxy(new Object[]{to}, this, changeQuickRedirect, false, 3515, new Class[]{BaseFragment.class}, Void.TYPE).isSupported)
            return;
        if (to == null)
            return;
        // Guarantees a non-null arguments Bundle for the new root fragment; unlike the push path,
        // no request code is written.
        if (to.getArguments() == null) {
            to.setArguments(new Bundle());
        }
        int containerId = getRootContainerId();
        // The replace is not added to the back stack and does not touch the fragments list, so
        // stack depth and getTopFragment are unchanged.
        replaceFragmentWithAnimations(to, containerId, R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * 覆盖 根Fragment, 即栈底的 Fragment
     */
    public void replaceFragment(BaseFragment to, int enterAnim, int exitAnim) {
        if (PatchProxy.proxy(new Object[]{to, new Integer(enterAnim), new Integer(exitAnim)}, this, changeQuickRedirect, false, 3516, new Class[]{BaseFragment.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        if (to == null)
            return;
        if (to.getArguments() == null) {
            to.setArguments(new Bundle());
        }
        int containerId = getRootContainerId();
        replaceFragmentWithAnimations(to, containerId, enterAnim, exitAnim);
    }

    public void pushFragment(BaseFragment to, final int requestCode, int launchMode, int enterAnim, int exitAnim) {
        if (PatchProxy.proxy(new Object[]{to, new Integer(requestCode), new Integer(launchMode), new Integer(enterAnim), new Integer(exitAnim)}, this, changeQuickRedirect, false, 3517, new Class[]{BaseFragment.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // The request code is stored before the mode is checked, so it is written even when an
        // unhandled launchMode adds nothing.
        putRequestCode(to, requestCode);
        // 0：直接入栈；3：先隐藏栈顶再入栈；其它模式不处理
        switch (launchMode) {
            case 0:
                // The container is chosen from the back-stack depth as it stands before this add
                // commits.
                int containerId = getContainerId();
                addFragment(to, containerId, enterAnim, exitAnim);
                break;
            case 3:
                // The hide is its own transaction committed before the add, so the old top stays
                // attached but invisible under the new fragment.
                hideTopFragment();
                int containerId3 = getContainerId();
                addFragment(to, containerId3, enterAnim, exitAnim);
                break;
        }
    }

    public void pushFragmentWithAnimations(BaseFragment to, final int requestCode, int launchMode, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        if (PatchProxy.proxy(new Object[]{to, new Integer(requestCode), new Integer(launchMode), new Integer(enterAnim), new Integer(exitAnim), new Integer(popEnterAnim), new Integer(popExitAnim)}, this, changeQuickRedirect, false, 3518, new Class[]{BaseFragment.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        putRequestCode(to, requestCode);
        // 0：直接入栈；3：先隐藏栈顶再入栈；其它模式不处理
        switch (launchMode) {
            case 0:
                int containerId = getContainerId();
                addFragmentWithAnimations(to, containerId, enterAnim, exitAnim, popEnterAnim, popExitAnim);
                break;
            // Only mode 0 passes all four animations; mode 3 goes through addFragment, which sets
            // just an enter and an exit animation.
            case 3:
                hideTopFragment();
                int containerId3 = getContainerId();
                addFragment(to, containerId3, enterAnim, popExitAnim);
                break;
        }

    }

    /**
     * Stores requestCode under the fragmentation_arg_request_code key, creating the arguments
     * Bundle if missing; a null fragment is skipped.
     */
    private void putRequestCode(Fragment to, int requestCode) {
        if (PatchProxy.proxy(new Object[]{to, new Integer(requestCode)}, this, changeQuickRedirect, false, 3519, new Class[]{Fragment.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        if (to != null) {
            Bundle data = to.getArguments();
            if (data == null) {
                data = new Bundle();
                to.setArguments(data);
            }
            data.putInt("fragmentation_arg_request_code", requestCode);
        }
    }

    /**
     * 根据栈深, 返回对应位置的 container id
     */
    private int getContainerId() {
        // Stays 0 when containerIds is null, which addFragment reads as no valid container.
        int containerId = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3520, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (containerIds != null) {
            int length = containerIds.length;
            if (length < 1) {
                throw new RuntimeException("Override setFragmentContainerIds in your activity before using pushFragment or replaceRootFragment!");
            }
            int stackSize = mFragmentManager.getBackStackEntryCount();
            // Depth indexes the array and clamps to its last slot: with ids {A, B}, an empty stack
            // gives A, one entry gives B, and three entries still give B.
            containerId = length > stackSize ? containerIds[stackSize] : containerIds[(length - 1)];
        }
        return containerId;
    }

    private int[] containerIds;

    /**
     * Picks the container of the current top entry rather than the next free one.
     */
    private int getRootContainerId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3521, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int containerId = 0;
        if (containerIds != null) {
            int length = containerIds.length;
            if (length < 1) {
                throw new RuntimeException("Override setFragmentContainerIds in your activity before using pushFragment or replaceRootFragment!");
            }

            int stackSize = mFragmentManager.getBackStackEntryCount();
            // With ids {A, B}, depth 0 or 1 gives A, and depth 2 or more gives B, the last slot.
            if (length > stackSize) {
                if (stackSize >= 1) {
                    containerId = containerIds[stackSize - 1];
                } else {
                    containerId = containerIds[0];
                }
            } else {
                containerId = containerIds[length - 1];
            }
        }
        return containerId;
    }

    private void addFragment(BaseFragment to, int containerId, int enterAnim, int exitAnim) {
        if (PatchProxy.proxy(new Object[]{to, new Integer(containerId), new Integer(enterAnim), new Integer(exitAnim)}, this, changeQuickRedirect, false, 3523, new Class[]{BaseFragment.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // A zero or negative container id, such as the 0 produced by a null containerIds, silently
        // drops the push.
        if (to == null || containerId <= 0) {
            return;
        }
        // The class name serves as both fragment tag and back-stack entry name; popToClass finds
        // fragments and pops entries by that name, so two instances of one class share a tag.
        String tag = to.getClass().getName();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.setCustomAnimations(enterAnim, exitAnim);
        ft.add(containerId, to, tag);
        ft.addToBackStack(tag);
        // The list is updated before the commit runs, and commitAllowingStateLoss lets a commit
        // made after state is saved be lost on restore, leaving the list ahead of the back stack.
        fragments.add(to);
        ft.commitAllowingStateLoss();
    }

    private void addFragmentWithAnimations(BaseFragment to, int containerId, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        if (PatchProxy.proxy(new Object[]{to, new Integer(containerId), new Integer(enterAnim), new Integer(exitAnim), new Integer(popEnterAnim), new Integer(popExitAnim)}, this, changeQuickRedirect, false, 3524, new Class[]{BaseFragment.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        if (to == null || containerId <= 0) {
            return;
        }
        String tag = to.getClass().getName();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // The four-argument form also sets the animations run when this entry is popped.
        ft.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        ft.add(containerId, to, tag);
        ft.addToBackStack(tag);
        fragments.add(to);
        ft.commitAllowingStateLoss();
    }

    private void replaceFragmentWithAnimations(BaseFragment to, int containerId, int enterAnim, int exitAnim) {
        if (PatchProxy.proxy(new Object[]{to, new Integer(containerId), new Integer(enterAnim), new Integer(exitAnim)}, this, changeQuickRedirect, false, 3525, new Class[]{BaseFragment.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        if (to == null || containerId <= 0) {
            return;
        }
        String tag = to.getClass().getName();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.setCustomAnimations(enterAnim, exitAnim);
        // replace removes the fragments currently in that container from the FragmentManager,
        // while the fragments list keeps its entries.
        ft.replace(containerId, to, tag);
        ft.commitAllowingStateLoss();
    }

    private void hideFragment(BaseFragment baseFragment) {
        if (PatchProxy.proxy(new Object[]{baseFragment}, this, changeQuickRedirect, false, 3526, new Class[]{BaseFragment.class}, Void.TYPE).isSupported)
            return;
        if (baseFragment != null) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            // Hide always uses the fade pair, whatever animations the push used.
            ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            ft.hide(baseFragment);
            ft.commitAllowingStateLoss();
        }
    }

    public void hideTopFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3527, new Class[0], Void.TYPE).isSupported)
            return;
        // With no BaseFragment in the list, getTopFragment returns null and hideFragment does
        // nothing.
        hideFragment(getTopFragment());
    }

    /**
     * Does nothing when the passed manager is null or its back stack is empty.
     */
    public void handleBackPress(FragmentManager manager) {
        if (PatchProxy.proxy(new Object[]{manager}, this, changeQuickRedirect, false, 3529, new Class[]{FragmentManager.class}, Void.TYPE).isSupported)
            return;
        if (manager == null) {
            return;
        }
        int backStackEntryCount = manager.getBackStackEntryCount();
        if (backStackEntryCount >= 1) {
            popWithResult(manager);
        }
    }

    /**
     * Pops one entry. The loop walks the list from the top, records the codes, bundle and exit
     * duration of the first BaseFragment, then looks at the next BaseFragment below it. That lower
     * fragment is shown if hidden and, when both codes are nonzero, gets onFragmentResult after
     * the pop; otherwise the loop breaks and the plain pop at the end runs. An empty list returns
     * before any pop.
     */
    private void popWithResult(FragmentManager manager) {
        if (PatchProxy.proxy(new Object[]{manager}, this, changeQuickRedirect, false, 3530, new Class[]{FragmentManager.class}, Void.TYPE).isSupported || fragments == null || fragments.size() <= 0) {
            return;
        }
        boolean firstFragmentGotByTag = false;
        Bundle bundle = null;
        long exitAnimDuration = 0;
        // These -1 values survive only if no BaseFragment is found; the top fragment's own values
        // replace them in the first pass.
        int requestCode = -1;
        int resultCode = -1;
        // The last list slot is the one removed on pop, even if the first BaseFragment found sits
        // lower.
        int stackTopIndex = fragments.size() - 1;
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment == null || !(fragment instanceof BaseFragment)) {
                continue;
            }
            final BaseFragment baseFragment = (BaseFragment) fragment;

            if (!firstFragmentGotByTag) {
                firstFragmentGotByTag = true;
                requestCode = baseFragment.getRequestCode();
                resultCode = baseFragment.getResultCode();
                bundle = baseFragment.getArgBundle();
                exitAnimDuration = baseFragment.getExitAnimDuration();
            } else {
                // Reverses a hide done by launch mode 3, so the lower fragment is visible once the
                // top is popped.
                if (baseFragment.isHidden()) {
                    manager.beginTransaction().show(baseFragment).commitAllowingStateLoss();
                }
                // Both codes must be nonzero: requestCode 5 with resultCode 0 takes the break and
                // pops without delivering a result.
                if (requestCode != 0 && resultCode != 0) {

                    try {
                        // Errors here are only printed, and no result is scheduled.
                        manager.popBackStack();
                        fragments.remove(stackTopIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    // The delay is the longer of the lower fragment's enter animation and the
                    // top's exit animation, plus 50 ms: 300 and 200 give 350 ms.
                    long durationMillis = baseFragment.getEnterAnimDuration();
                    final int finalRequestCode = requestCode;
                    final int finalResultCode = resultCode;
                    final Bundle finalBundle = bundle;
                    getHandler().postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3535, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // Skips delivery if the fragment was removed during the delay.
                            if (baseFragment.isAdded()) {
                                baseFragment.onFragmentResult(finalRequestCode, finalResultCode, finalBundle);
                            }
                        }
                    }, Math.max(durationMillis, exitAnimDuration) + 50);
                    return;
                }
                // Reached at the second BaseFragment when no result is due, ending the search.
                break;
            }

        }

        // The plain pop used when no result was delivered, including when the list holds only one
        // BaseFragment.
        try {
            manager.popBackStack();
            fragments.remove(stackTopIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the last BaseFragment in the list, skipping non-BaseFragment entries above it, or
     * null when there is none.
     */
    public BaseFragment getTopFragment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3531, new Class[0], BaseFragment.class);
        if (result.isSupported) {
            return (BaseFragment) result.result;
        }
        if (fragments == null) {
            return null;
        }
        BaseFragment baseFragment = null;
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof BaseFragment) {
                baseFragment = (BaseFragment) fragment;

                break;
            }
        }
        return baseFragment;
    }

    /**
     * Trims fragments through popToTag, then pops the back stack at once to the entry named after
     * clazz, including that entry when includeSelf is set. Does nothing when no BaseFragment
     * has that tag.
     */
    public void popToClass(Class<?> clazz, boolean includeSelf, FragmentManager fragmentManager) {
        if (PatchProxy.proxy(new Object[]{clazz, new Byte(includeSelf ? (byte) 1 : (byte) 0), fragmentManager}, this, changeQuickRedirect, false, 3532, new Class[]{Class.class, Boolean.TYPE, FragmentManager.class}, Void.TYPE).isSupported)
            return;
        // The lookup relies on the class-name tag given at add time.
        Fragment fragment = fragmentManager.findFragmentByTag(clazz.getName());
        if (fragment != null && fragment instanceof BaseFragment) {
            String tag = fragment.getClass().getName();
            popToTag(tag, includeSelf, fragmentManager);
            // popBackStackImmediate runs the pop synchronously, so the back stack matches the list
            // trimmed just above when this returns; both steps apply the same includeSelf rule.
            fragmentManager.popBackStackImmediate(fragment.getClass().getName(), includeSelf ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
            BaseFragment baseFragment = (BaseFragment) fragment;
            long durationMills = Math.max(baseFragment.getEnterAnimDuration(), baseFragment.getExitAnimDuration());

        }
    }

    /**
     * Edits only the fragments list, never the back stack. With list [A, B, C, D] and fromTag
     * naming B, includeSelf false leaves [A, B] and true leaves [A]; a tag the manager cannot
     * find, or a fragment not in the list, leaves everything unchanged.
     */
    public void popToTag(String fromTag, boolean includeSelf, FragmentManager fragmentManager) {
        if (PatchProxy.proxy(new Object[]{fromTag, new Byte(includeSelf ? (byte) 1 : (byte) 0), fragmentManager}, this, changeQuickRedirect, false, 3533, new Class[]{String.class, Boolean.TYPE, FragmentManager.class}, Void.TYPE).isSupported)
            return;
        Fragment fromFragment = fragmentManager.findFragmentByTag(fromTag);
        if (fromFragment == null || !fragments.contains(fromFragment)) {
            return;
        }
        int fromIndex = fragments.indexOf(fromFragment);
        if (!includeSelf && (fromIndex + 1) < fragments.size()) {
            // Removes from the end so the lower indices stay valid during removal.
            for (int i = fragments.size() - 1; i > fromIndex; i--) {
                fragments.remove(i);
            }
        } else if (includeSelf) {
            for (int i = fragments.size() - 1; i >= fromIndex; i--) {
                fragments.remove(i);
            }
        }
    }

    /**
     * Pops one back-stack entry for each entry the list lacks: 4 entries against 2 listed
     * fragments queues two pops. popBackStack is asynchronous, so the count is not updated until
     * the queued pops run, and a list longer than the back stack is left as it is.
     */
    public void syncBackStack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3534, new Class[0], Void.TYPE).isSupported)
            return;

        if (mFragmentManager != null) {
            int count = mFragmentManager.getBackStackEntryCount();
            if (fragments.size() < count) {
                int diff = count - fragments.size();
                for (int i = 0; i < diff; ++i) {
                    try {
                        mFragmentManager.popBackStack();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }


    }

}
