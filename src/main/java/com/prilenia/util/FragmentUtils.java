/*
 * Finds typed parents of a fragment, inflates data-binding layouts with their view model, and
 * swaps fragments in a container. showFragment and showFragmentWithBackStack either replace the
 * container's content through addFragment or, when a fragment with the tag already exists, pop the
 * back stack to it. Only the second records the replaced fragment on the back stack.
 */
package com.prilenia.util;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.homeautomation.signature.R;
import com.prilenia.support.MessageView;
import com.prilenia.messaging.BaseView;

public final class FragmentUtils {

    public static BaseView findParentViewModel(Fragment fragment) {
        return findParent(fragment, BaseView.class);
    }

    public static MessageView findParentListener(Fragment fragment) {
        return findParent(fragment, MessageView.class);
    }

    public static <T> T findParent(Fragment fragment, Class<T> clazz) {
        return findParentOrContext(fragment, clazz, true);
    }

    /**
     * Prefers the parent fragment when it has type classT. Otherwise, when lookupActivity is true,
     * the context is returned without checking its type; when false, it is returned only if it has
     * that type, else null.
     */
    public static <T> T findParentOrContext(Fragment fragment, Class<T> classT, boolean lookupActivity) {
        Fragment parentFragment = fragment.getParentFragment();
        if (parentFragment != null && classT.isAssignableFrom(parentFragment.getClass())) {
            return (T) parentFragment;
        } else if (lookupActivity || classT.isAssignableFrom(fragment.getContext().getClass())) {
            return (T) fragment.getContext();
        }

        return null;
    }

    public static <T extends ViewDataBinding> T inflateBinding(LayoutInflater inflater, @LayoutRes int resource, @Nullable ViewGroup parent, int viewModelId, Object viewModel) {
        // attachToParent is false, so the caller decides when the root joins parent;
        // executePendingBindings applies the view model before the binding is returned.
        T binding = DataBindingUtil.inflate(inflater, resource, parent, false);
        binding.setVariable(viewModelId, viewModel);
        binding.executePendingBindings();
        return binding;
    }

    public static void showFragment(Fragment fragment, String tag, FragmentManager fragmentManager, int containerId) {
        // String.valueOf turns a null tag into the text "null" for the lookup.
        if (fragmentManager.findFragmentByTag(String.valueOf(tag)) == null) {
            addFragment(fragment, tag, fragmentManager, containerId, false);
        } else {
            try {
                // popBackStack throws IllegalStateException once the manager's state is saved; the
                // request is then dropped silently.
                fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (IllegalStateException ignore) {
            }
        }
    }

    private static void addFragment(Fragment fragment, String tag, FragmentManager fragmentManager, int containerId, boolean saveToBackStack) {
        Fragment currentFragment = fragmentManager.findFragmentById(containerId);
        // Animations and the back-stack entry apply only when an existing fragment is replaced, so
        // the first fragment in an empty container never gets an entry.
        boolean fragmentRemoved = currentFragment != null;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragmentRemoved) {
            transaction.setCustomAnimations(R.anim.anim_from_left, R.anim.anim_to_right, R.anim.anim_from_right, R.anim.anim_to_left);
            if (saveToBackStack) {
                // The entry is named after the outgoing fragment's tag, which is the name the
                // inclusive pop later looks for.
                transaction.addToBackStack(currentFragment.getTag());
            }
        }
        transaction.replace(containerId, fragment, tag);
        transaction.commit();
    }

    /**
     * Example: show A, then B with this method, which stores entry "A"; calling again with tag A
     * finds A on the back stack and pops entry "A" inclusively, restoring A.
     */
    public static void showFragmentWithBackStack(Fragment fragment, String tag, FragmentManager fragmentManager, int containerId) {
        if (fragmentManager.findFragmentByTag(String.valueOf(tag)) == null) {
            addFragment(fragment, tag, fragmentManager, containerId, true);
        } else {
            try {
                fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (IllegalStateException ignore) {
            }
        }
    }

}
