/*
 * Callback interface whose nested Defaults class holds static default hooks for each fragment
 * lifecycle event. Every hook has an empty body, except that the permission and saved-state hooks
 * throw through Intrinsics when an array or bundle is null. BaseViewModel routes all of its
 * lifecycle methods through these hooks.
 */
package com.prilenia.ui.dialog.base;

import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public interface LifecycleCallbacks {
    final class Defaults
    {
        public static void onActivityResult(final LifecycleCallbacks lifecycleCallbacks, final int n, final int n2, final Intent intent) {
        }
        
        public static void onDestroy(final LifecycleCallbacks lifecycleCallbacks) {
        }
        
        public static void onDestroyView(final LifecycleCallbacks lifecycleCallbacks) {
        }
        
        public static void onPause(final LifecycleCallbacks lifecycleCallbacks) {
        }
        
        /**
         * Both arrays must be non-null; the request code is not checked.
         */
        public static void onRequestPermissionsResult(final LifecycleCallbacks lifecycleCallbacks, final int n, final String[] array, final int[] array2) {
            Intrinsics.checkNotNullParameter((Object)array, "permissions");
            Intrinsics.checkNotNullParameter((Object)array2, "grantResults");
        }
        
        public static void onResume(final LifecycleCallbacks lifecycleCallbacks) {
        }
        
        /**
         * Only the null check runs, so nothing is written to the bundle by default.
         */
        public static void onSaveInstanceState(final LifecycleCallbacks lifecycleCallbacks, final Bundle bundle) {
            Intrinsics.checkNotNullParameter((Object)bundle, "outState");
        }
        
        public static void onStart(final LifecycleCallbacks lifecycleCallbacks) {
        }
        
        public static void onStop(final LifecycleCallbacks lifecycleCallbacks) {
        }
        
        public static void onViewStateRestored(final LifecycleCallbacks lifecycleCallbacks, final Bundle bundle) {
            Intrinsics.checkNotNullParameter((Object)bundle, "savedInstanceState");
        }
    }
}
