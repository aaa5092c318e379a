/*
 * A Dagger factory for SmartStartMoreViewModel. get resolves each of the three providers on every
 * call and passes the values to newInstance, so every call builds a new view model, which
 * subscribes to broadcasts in its constructor. create accepts providers and newInstance accepts
 * ready values, for callers holding either.
 */
package com.prilenia.uipro.smartstart.more;

import android.app.Application;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.lordemex.domain.usecase.smartstart.SmartStartDskUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmartStartMoreViewModelFactory implements Factory<SmartStartMoreViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<BroadcastRepository> broadcastsProvider;
    private final Provider<SmartStartDskUseCase> removeDevicesUseCaseProvider;

    /**
     * Parameters arrive as application, use case and broadcasts, the same order as the view model
     * constructor, even though the fields are declared in a different order.
     */
    public SmartStartMoreViewModelFactory(final Provider<Application> applicationProvider, final Provider<SmartStartDskUseCase> removeDevicesUseCaseProvider, final Provider<BroadcastRepository> broadcastsProvider) {
        this.applicationProvider = applicationProvider;
        this.removeDevicesUseCaseProvider = removeDevicesUseCaseProvider;
        this.broadcastsProvider = broadcastsProvider;
    }

    public static SmartStartMoreViewModelFactory create(final Provider<Application> applicationProvider, final Provider<SmartStartDskUseCase> removeDevicesUseCaseProvider, final Provider<BroadcastRepository> broadcastsProvider) {
        return new SmartStartMoreViewModelFactory(applicationProvider, removeDevicesUseCaseProvider, broadcastsProvider);
    }

    public static SmartStartMoreViewModel newInstance(final Application application, final SmartStartDskUseCase smartStartDskUseCase, final BroadcastRepository broadcastRepository) {
        return new SmartStartMoreViewModel(application, smartStartDskUseCase, broadcastRepository);
    }

    @Override
    public SmartStartMoreViewModel get() {
        // Each call yields a separate view model with its own broadcast subscription, which lasts
        // until that model's onCleared.
        return newInstance(this.applicationProvider.get(), this.removeDevicesUseCaseProvider.get(), this.broadcastsProvider.get());
    }
}
