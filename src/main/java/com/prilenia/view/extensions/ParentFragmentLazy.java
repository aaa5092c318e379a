/*
 * Supplies a ViewModelStoreOwner by searching the fragment's ancestors for one whose class equals
 * a class produced on demand, failing with IllegalArgumentException if none matches.
 */
package com.prilenia.view.extensions;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ParentFragmentLazy extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {

    final Fragment fragment;

    final Function0 classProducer;

    // Walks up the parent chain until a fragment of the requested class is found.
    @Override
    public final ViewModelStoreOwner invoke() {
        Fragment fragment = this.fragment;
        // Starts at the parent, so the fragment itself is never returned even if its class
        // matches.
        Fragment parentFragment = fragment.getParentFragment();
        Class cls = (Class) this.classProducer.invoke();
        while (parentFragment != null) {
            // Exact class equality, so a subclass or superclass of the requested class does not
            // match.
            if (Intrinsics.areEqual(parentFragment.getClass(), cls)) {
                break;
            }
            parentFragment = parentFragment.getParentFragment();
        }
        if (parentFragment != null) {
            return parentFragment;
        }
        throw new IllegalArgumentException("Parent fragment of " + cls + " not found");
    }

    public ParentFragmentLazy(Fragment fragment, Function0 classProducer) {
        super(0);
        this.fragment = fragment;
        this.classProducer = classProducer;
    }
}
