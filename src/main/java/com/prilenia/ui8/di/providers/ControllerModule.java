package com.prilenia.ui8.di.providers;

import com.lordemex.domain.util.AppRxSchedulers;
import com.prilenia.ui.pincode.HubInfoProvider;
import dagger.Module;
import dagger.Provides;
import org.jetbrains.annotations.NotNull;

/**
 * The controller's own information (its time zone), the module ProvideLocalSourceFactory reads.
 */
@Module
public final class ControllerModule {

    @Provides
    @NotNull
    public final HubInfoProvider provideHubInfoProvider(@NotNull AppRxSchedulers schedulers) {
        return new HubInfoProvider(schedulers);
    }
}
