package com.prilenia.ui8.mvvm.presentation.navigator;

import androidx.navigation.y;

import kotlin.c0.e.l_2;

public final class NavigatorExtensionsKt {

    /**
     * Lets a DialogFragmentNavigator be registered with += syntax, delegating to addDestination.
     */
    public static final void plusAssign(y receiver, DialogFragmentNavigator dialogFragmentNavigator) {
        addDestination(receiver, dialogFragmentNavigator);
    }

    private static final void addDestination(y receiver, DialogFragmentNavigator navigator) {
        l_2.e(receiver, "$this$plusAssign");
        receiver.a(navigator);
    }
}
