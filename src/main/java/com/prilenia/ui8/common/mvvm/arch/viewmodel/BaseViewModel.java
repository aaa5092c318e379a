/*
 * Abstract base for view models that holds an RxJava CompositeDisposable, a coroutine Job, and two
 * SingleLiveEvents: one carries Destination values pushed through addViewControl, the other
 * carries a Boolean loading flag. Most lifecycle hooks forward to the static helpers in
 * LifecycleDefaults.Defaults, and onViewModelReady forwards to ViewModelOwner.DefaultImpls.
 * onResume is the exception: it picks onFirstStart on its first call and onReturn after that.
 * onCleared calls releaseResources, which cancels the job and clears the disposables before the
 * ViewModel base cleanup runs.
 */
package com.prilenia.ui8.common.mvvm.arch.viewmodel;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.lifecycle.ViewModel;

import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.prilenia.ui8.dialog.BaseVmFragment.ViewModelOwner;
import com.prilenia.ui8.navigation.Destination;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

public abstract class BaseViewModel
        extends ViewModel
        implements
        LifecycleDefaults,
        ViewModelOwner {

    /**
     * Emptied by releaseResources through clear(), which disposes the current members but leaves
     * the container usable for later additions.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Stays true only until the first onResume, and nothing sets it back to true.
     */
    private boolean firstLaunch = true;

    private final SingleLiveEvent<Destination> viewControls = new SingleLiveEvent<>();

    private final CompletableJob coroutineJob;

    {
        // A Job with a null parent is a root job, so cancelling it stops only work tied to this
        // view model.
        coroutineJob = JobKt.Job(null);
        firstLaunch = true;
    }

    private final SingleLiveEvent<Boolean> busyState = new SingleLiveEvent<>();

    @Override
    public void onViewModelReady() {
        ViewModelOwner.DefaultImpls.onViewModelReady(this);
    }

    public void addViewControl(Destination viewControl) {
        Intrinsics.checkNotNullParameter(viewControl, "viewControl");
        // The null check throws before anything is published, so observers never receive a null
        // destination.
        viewControls.setValue(viewControl);
    }

    public final io.reactivex.disposables.CompositeDisposable getDisposables() {
        return disposables;
    }

    public final SingleLiveEvent<Destination> getViewControls() {
        return viewControls;
    }

    /**
     * Returns the bare Job, not a CoroutineScope, despite the method name.
     */
    public CompletableJob getCoroutineScope() {
        return coroutineJob;
    }

    @Override
    public SingleLiveEvent<Boolean> getLoadingState() {
        return busyState;
    }

    public void onRestoreState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        LifecycleDefaults.Defaults.onRestore(this, bundle);
    }

    /**
     * First call: firstLaunch is true, so it is cleared and onFirstStart runs. Every later call,
     * including after the view is recreated around this same instance, runs onReturn.
     */
    public void onResume() {
        if (firstLaunch) {
            firstLaunch = false;
            onFirstStart();
        } else {
            onReturn();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LifecycleDefaults.Defaults.onActivityDefault(this, requestCode, resultCode, intent);
    }

    public boolean shouldHandleBack() {
        return LifecycleDefaults.Defaults.shouldHandleDefault(this);
    }

    public void onFirstStart() {
        LifecycleDefaults.Defaults.onFirstDefault(this);
    }

    public void releaseResources() {
        // A null cause makes the cancellation use a default CancellationException.
        getCoroutineScope().cancel((java.util.concurrent.CancellationException) null);
        disposables.clear();
    }

    public void onNewIntent(Intent intent) {
        LifecycleDefaults.Defaults.onNewIntentDefault(this, intent);
    }

    public void onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        LifecycleDefaults.Defaults.onMenuDefault(this, menuItem);
    }

    public void onStartView() {
        LifecycleDefaults.Defaults.onStartDefault(this);
    }

    public void onReturn() {
        LifecycleDefaults.Defaults.onReturnDefault(this);
    }

    public void onSaveState(Bundle bn) {
        Intrinsics.checkNotNullParameter(bn, "bn");
        LifecycleDefaults.Defaults.onSaveDefault(this, bn);
    }

    public void onPause() {
        LifecycleDefaults.Defaults.onPauseDefault(this);
    }

    public void onViewCreated(Bundle bn) {
        Intrinsics.checkNotNullParameter(bn, "bn");
        LifecycleDefaults.Defaults.onViewCreatedDefault(this, bn);
    }

    public void onStop() {
        LifecycleDefaults.Defaults.onStopDefault(this);
    }

    public void onDestroy() {
        LifecycleDefaults.Defaults.onDestroyDefault(this);
    }

    @Override
    protected void onCleared() {
        // Releases the job and the disposables first, so subscriptions and coroutines stop before
        // the base class finishes clearing.
        releaseResources();

        super.onCleared();
    }
}
