package com.prilenia.view.extensions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentExtensions {
    /**
     * Uses the receiver's child fragment manager, so container id i must be a view inside this
     * fragment, not in the activity.
     */
    public static final void replaceFragment(Fragment replaceFragment, int i, Fragment newFragment) {
        Intrinsics.checkNotNullParameter(replaceFragment, "$this$replaceFragment");
        Intrinsics.checkNotNullParameter(newFragment, "newFragment");
        FragmentManager childFragmentManager = replaceFragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        FragmentManagerExtensions.replaceFragment(childFragmentManager, i, newFragment);
    }
}
