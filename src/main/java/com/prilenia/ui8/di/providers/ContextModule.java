/*
 * Dagger module whose providers mostly wrap the Android Context: three build a new object from the
 * injected Context on each call, and one returns what MetricsClient.getInstance() gives without
 * needing a Context.
 */
package com.prilenia.ui8.di.providers;

import android.content.Context;
import com.prilenia.common.metrics.MetricsClient;
import com.prilenia.ui8.bundle.AnalyticsTracker;
import com.prilenia.ui8.bundle.ResourceIdLookup;
import com.prilenia.util.status.ResourceProvider;
import dagger.Module;
import dagger.Provides;
import org.jetbrains.annotations.NotNull;

@Module
public final class ContextModule {

    /**
     * Builds an AnalyticsTracker despite the method name; ContextStorageFactory calls it by this
     * name.
     */
    @Provides
    @NotNull
    public final AnalyticsTracker provideContextStorage(@NotNull Context context) {
        return new AnalyticsTracker(context);
    }

    @Provides
    @NotNull
    public final MetricsClient provideMetricsClient() {
        return MetricsClient.getInstance();
    }

    @Provides
    @NotNull
    public final ResourceProvider provideResourceProvider(@NotNull Context context) {
        return new ResourceProvider(context);
    }

    @Provides
    @NotNull
    public final ResourceIdLookup providePreferenceStorage(@NotNull Context context) {
        return new ResourceIdLookup(context);
    }
}
