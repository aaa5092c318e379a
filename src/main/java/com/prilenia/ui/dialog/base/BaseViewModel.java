/*
 * Base view model for dialog fragments. It holds the fragment reference between attach and detach,
 * a CompositeDisposable that is cleared on detach, and a finish action. Each lifecycle hook
 * delegates to LifecycleCallbacks.Defaults, which do nothing beyond null checks, so subclasses
 * override the hooks they need and call super. As an observable, it can push changes to the
 * data-binding layout that the fragment binds it into.
 */
package com.prilenia.ui.dialog.base;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;

public abstract class BaseViewModel<V extends DialogFragment> extends androidx.databinding.BaseObservable implements LifecycleCallbacks {
    /**
     * Cleared in detach, which disposes the subscriptions it holds but leaves it usable if the
     * view model is attached again.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;

    private kotlin.jvm.functions.Function0<? extends Object> finishAction;
    private V fragment;

    public BaseViewModel() {
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        // Lazy provider of the fragment's activity; the result is not kept.
        LazyKt.lazy(new ActivityProvider());
        final NoOpActionC readyAction = NoOpActionC.INSTANCE;
        // This do-nothing default stays in place until the fragment's onCreateView replaces it
        // through setFinishAction.
        this.finishAction = NoOpActionD.INSTANCE;
    }

    public void pause() {
        LifecycleCallbacks.Defaults.onPause(this);
    }

    public void resume() {
        LifecycleCallbacks.Defaults.onResume(this);
    }

    public void saveState(final Bundle bundle) {
        Intrinsics.checkNotNullParameter((Object)bundle, "outState");
        LifecycleCallbacks.Defaults.onSaveInstanceState(this, bundle);
    }

    public void start() {
        LifecycleCallbacks.Defaults.onStart(this);
    }

    public void stop() {
        LifecycleCallbacks.Defaults.onStop(this);
    }

    public void restoreState(final Bundle bundle) {
        Intrinsics.checkNotNullParameter((Object)bundle, "savedInstanceState");
        LifecycleCallbacks.Defaults.onViewStateRestored(this, bundle);
    }

    public final void setFinishAction(final kotlin.jvm.functions.Function0<? extends Object> finishAction) {
        Intrinsics.checkNotNullParameter((Object)finishAction, "<set-?>");
        this.finishAction = finishAction;
    }

    public final void setReadyAction(final kotlin.jvm.functions.Function0<? extends Object> readyAction) {
        Intrinsics.checkNotNullParameter((Object)readyAction, "<set-?>");
    }

    /**
     * Only the fragment is stored; the saved-state bundle is ignored here.
     */
    public void attach(final V fragment, final Bundle bundle) {
        Intrinsics.checkNotNullParameter((Object)fragment, "view");
        this.fragment = fragment;
    }

    /**
     * Runs after destroy when the fragment's onDestroy is called, so getFragment returns null from
     * then on.
     */
    public void detach() {
        this.fragment = null;
        this.disposables.clear();
    }

    public final kotlin.jvm.functions.Function0<Object> getFinishAction() {
        return (kotlin.jvm.functions.Function0<Object>) this.finishAction;
    }

    /**
     * Null before attach and after detach, so callers must check it as InfoViewModel does.
     */
    public final V getFragment() {
        return this.fragment;
    }

    public void handleActivityResult(final int n, final int n2, final Intent intent) {
        LifecycleCallbacks.Defaults.onActivityResult(this, n, n2, intent);
    }

    public void destroy() {
        LifecycleCallbacks.Defaults.onDestroy(this);
    }

    public void destroyView() {
        LifecycleCallbacks.Defaults.onDestroyView(this);
    }

    public void handlePermissionsResult(final int n, final String[] array, final int[] array2) {
        Intrinsics.checkNotNullParameter((Object)array, "permissions");
        Intrinsics.checkNotNullParameter((Object)array2, "grantResults");
        LifecycleCallbacks.Defaults.onRequestPermissionsResult(this, n, array, array2);
    }

    private final class ActivityProvider extends Lambda<Activity> implements kotlin.jvm.functions.Function0<Activity> {
        @Override
        public final Activity invoke() {
            // Yields the fragment's activity, or null when no fragment is attached.
            final DialogFragment fragment = (DialogFragment)BaseViewModel.this.getFragment();
            if (fragment != null) {
                return fragment.getActivity();
            }
            return null;
        }

        ActivityProvider() {
            super(0);
        }
    }
}
