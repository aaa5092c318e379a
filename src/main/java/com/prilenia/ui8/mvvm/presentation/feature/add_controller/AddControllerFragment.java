/*
 * View model for the add-controller screen host: it exposes a toolbar title and a finish-enabled
 * flag as LiveData, and turns navigation events into view controls. Its two interactors are
 * injected in onFirstStart, and the injector is cleared again in onDestroy, so they are only set
 * between those calls. Leaving the flow goes through disconnectAtomIfNeeded, which disconnects
 * first when connected and posts Finish in every outcome.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.ui.wifi.connection.WifiConnectionMonitor;
import com.prilenia.ui.wifi.connection.WifiSetupRepository;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.BaseViewModel;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.navigation.Destination;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.response.Networks;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class AddControllerFragment extends BaseViewModel implements AddControllerView, ToolbarHost {
    /**
     * Set by injection in onFirstStart and null before that, so disconnectAtomIfNeeded must not
     * run earlier.
     */
    public WifiConnectionMonitor networkStateInteractor;
    public WifiSetupRepository addAtomInteractor;


    private final MutableLiveData<CharSequence> title = new MutableLiveData<>();
    /**
     * Starts true; only reaching the connection-done destination sets it to false.
     */
    private final MutableLiveData<Boolean> finishEnabled = new MutableLiveData<>(Boolean.TRUE);

    @Override
    public void onFirstStart() {
        super.onFirstStart();
        // The injector is tied to this view model's disposables, which is also where later
        // subscriptions are collected.
        ComponentHolder.getAddControllerInjector(getDisposables()).inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ComponentHolder.clearAddControllerInjector();
    }

    @Override
    public MutableLiveData<CharSequence> getTitle() {
        return this.title;
    }

    @Override
    public void onDestinationChanged(int destinationId) {
        if (destinationId == R.id.connection_done_frag) {
            // postValue is used, so the change reaches observers on the main thread later rather
            // than immediately.
            getEnabled().postValue(Boolean.FALSE);
        }
    }

    @Override
    public void disconnectAtomIfNeeded() {
        WifiConnectionMonitor networkStateInteractor2 = this.networkStateInteractor;
        if (networkStateInteractor2.isConnectedToAtom()) {
            WifiSetupRepository addAtomInteractor2 = this.addAtomInteractor;
            // Both the success and the error handler post Finish, so the flow ends whether or not
            // the disconnect succeeds; the error is only logged.
            Disposable disposable = addAtomInteractor2.disconnectAtom().subscribe(new Consumer<Networks>() {
                                                                     @Override
                                                                     public final void accept(Networks networks) {
                                                                         timber.log.Timber.d("disconnectAtomIfNeed subscribe: " + networks);
                                                                         AddControllerFragment.this.addViewControl(new Destination.Action2.Finish());
                                                                     }
                                                                 }, new Consumer<Throwable>() {
                                                                     @Override
                                                                     public final void accept(Throwable throwable) {
                                                                         timber.log.Timber.e("disconnectAtomIfNeed error: " + throwable);
                                                                         AddControllerFragment.this.addViewControl(new Destination.Action2.Finish());
                                                                     }
                                                                 });
            // Adding the subscription to the shared disposables lets it be disposed with the view
            // model instead of outliving it.
            RxSubscribeKt.clearWith(disposable, getDisposables());
            return;
        }
        // When not connected, the flow finishes straight away without a disconnect call.
        addViewControl(new Destination.Action2.Finish());
    }

    @Override
    public void attachView(View view) {
        // Attaching a view only queues a back navigation; the view itself is not used.
        addViewControl(new Destination.NavAction.BackNavigation());
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        getTitle().postValue(charSequence);
    }

    @Override
    public MutableLiveData<Boolean> getEnabled() {
        return this.finishEnabled;
    }
}
