package com.prilenia.view.extensions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentExtensions {
    /**
     * Uses the receiver's child fragment manager, so containerId must be a view inside this
     * fragment, not in the activity.
     */
    public static final void replaceFragment(Fragment fragment, int containerId, Fragment newFragment) {
        Intrinsics.checkNotNullParameter(fragment, "$this$replaceFragment");
        Intrinsics.checkNotNullParameter(newFragment, "newFragment");
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        FragmentManagerExtensions.replaceFragment(childFragmentManager, containerId, newFragment);
    }
}
