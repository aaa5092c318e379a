/*
 * Interface with no members of its own; its nested Defaults class holds the static fallback bodies
 * that BaseViewModel's hooks call, each with the view model itself as the first argument.
 */
package com.prilenia.ui8.common.mvvm.arch.viewmodel;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import kotlin.jvm.internal.Intrinsics;

public interface LifecycleDefaults {
    /**
     * Every helper ignores the passed instance. Each is empty or only calls
     * Intrinsics.checkNotNullParameter on its arguments, except shouldHandleDefault.
     */
    final class Defaults {
        public static void onRestore(LifecycleDefaults $default, Bundle bundle) {
            // A null bundle throws here, so the restore path rejects null input even though it
            // does nothing else.
            Intrinsics.checkNotNullParameter(bundle, "bundle");
        }

        /**
         * No checks are made, so a null Intent is accepted.
         */
        public static void onActivityDefault(LifecycleDefaults $default, int requestCode, int resultCode, Intent data) {
        }

        /**
         * Returns true for every caller, so BaseViewModel.shouldHandleBack reports true unless a
         * subclass overrides it.
         */
        public static boolean shouldHandleDefault(LifecycleDefaults $default) {
            return true;
        }

        public static void onFirstDefault(LifecycleDefaults $default1) {
        }

        public static void onNewIntentDefault(LifecycleDefaults $default, Intent intent) {
        }

        public static void onMenuDefault(LifecycleDefaults $default, MenuItem menuItem) {
            Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        }

        public static void onStartDefault(LifecycleDefaults $default) {
        }

        public static void onReturnDefault(LifecycleDefaults $default) {
        }

        public static void onSaveDefault(LifecycleDefaults $default, Bundle bn) {
            Intrinsics.checkNotNullParameter(bn, "bn");
        }

        public static void onPauseDefault(LifecycleDefaults $default) {
        }

        public static void onViewCreatedDefault(LifecycleDefaults $default, Bundle bn) {
            Intrinsics.checkNotNullParameter(bn, "bn");
        }

        public static void onStopDefault(LifecycleDefaults $default) {
        }

        public static void onDestroyDefault(LifecycleDefaults $default) {
        }
    }
}
