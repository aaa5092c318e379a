/*
 * Zero-argument Kotlin function that always returns the fragment given at construction. The
 * details fragment uses it as the owner producer for its view model store.
 */
package com.prilenia.ui8.voiceassistants.details;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
