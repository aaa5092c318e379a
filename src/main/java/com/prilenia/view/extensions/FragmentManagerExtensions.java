package com.prilenia.view.extensions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentManagerExtensions {
    /**
     * Opens a new FragmentTransaction for containerId on every call. Both arguments are checked
     * before it is created.
     */
    public static final void replaceFragment(FragmentManager fragmentManager, int containerId, Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragmentManager, "$this$replaceFragment");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerId, fragment);
        transaction.commit();
    }
}
