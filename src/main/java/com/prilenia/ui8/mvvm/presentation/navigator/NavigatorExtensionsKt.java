/*
 * plusAssign helper that registers a DialogFragmentNavigator on a NavigatorProvider by calling
 * addNavigator.
 */
package com.prilenia.ui8.mvvm.presentation.navigator;

import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.DialogFragmentNavigator;

import kotlin.jvm.internal.Intrinsics;

public final class NavigatorExtensionsKt {

    public static final void plusAssign(NavigatorProvider receiver, DialogFragmentNavigator dialogFragmentNavigator) {
        addDestination(receiver, dialogFragmentNavigator);
    }

    private static final void addDestination(NavigatorProvider receiver, DialogFragmentNavigator navigator) {
        // A null provider fails here, reported under the plusAssign receiver name, before
        // addNavigator runs.
        Intrinsics.checkNotNullParameter(receiver, "$this$plusAssign");
        receiver.addNavigator(navigator);
    }
}
