/*
 * Plain provider methods for app-wide objects: a broadcast repository, two persisters taken from
 * the static Injection registry, a REST data source and a SharedPreferences-backed settings store.
 * The class keeps no fields, so every call builds or fetches its result afresh. The Kotlin null
 * checks throw before a null argument is used or a null result leaves the module.
 */
package com.prilenia.ui8.di.providers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.ui8.o1.a.b.b.b.storage.SharedPrefsDataSource;
import com.prilenia.ui.wifi.connection.WifiConnectionMonitor;
import com.prilenia.ui8.eventbus.InstanceEventBus;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.base.RestDataSource;
import com.lordemex.data.application.Injection;
import com.lordemex.data.persistence.Persister;
import com.lordemex.data.persistence.SharedPreferenceFixedPersister;
import com.lordemex.domain.util.AppRxSchedulers;

import kotlin.jvm.internal.Intrinsics;

public final class AppModule2 {

    /**
     * Each call creates a new InstanceEventBus, so repositories from separate calls do not share a
     * bus.
     */
    public final BroadcastRepository provideBroadcastApp() {
        return new BroadcastRepository(new InstanceEventBus());
    }

    public final SharedPreferenceFixedPersister provideFixedPersister() {
        SharedPreferenceFixedPersister provideFixedPersister = Injection.provideFixedPersister();

        // Throws with the quoted expression text if Injection returns null, so callers never
        // receive a null persister.
        Intrinsics.checkNotNullExpressionValue(provideFixedPersister, "Injection.provideFixedPersister()");

        return provideFixedPersister;
    }

    public final Persister providePersister() {
        Persister providePersister = Injection.providePersister();

        Intrinsics.checkNotNullExpressionValue(providePersister, "Injection.providePersister()");

        return providePersister;
    }

    public final RestDataSource provideRestDataSource(AppRxSchedulers appRxSchedulers, WifiConnectionMonitor networkStateInteractor) {
        Intrinsics.checkNotNullParameter(appRxSchedulers, "appRxSchedulers");
        Intrinsics.checkNotNullParameter(networkStateInteractor, "networkStateInteractor");

        return new RestDataSource(appRxSchedulers, networkStateInteractor);
    }

    public final SharedPrefsDataSource provideSettingsStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Uses the context's default preferences file, so the store reads and writes the same
        // entries as any other code using the PreferenceManager defaults.
        SharedPreferences defaultPref = PreferenceManager.getDefaultSharedPreferences(context);

        Intrinsics.checkNotNullExpressionValue(defaultPref, "PreferenceManager.getDef…haredPreferences(context)");

        return new SharedPrefsDataSource(defaultPref);
    }

}
