/*
 * Dagger module that packs five RxJava schedulers into an AppRxSchedulers, building a new wrapper
 * on every call.
 */
package com.prilenia.ui8.di.providers;

import com.lordemex.domain.util.AppRxSchedulers;
import dagger.Module;
import dagger.Provides;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.jetbrains.annotations.NotNull;

@Module
public final class SchedulersModule {

    @Provides
    @NotNull
    public final AppRxSchedulers provideRxSchedulers() {
        Scheduler single = Schedulers.single();
        Scheduler io = Schedulers.io();
        // The second and third constructor arguments both come from Schedulers.io(); the order
        // passed is single, io, io, main thread, computation.
        Scheduler secondIo = Schedulers.io();
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Scheduler computation = Schedulers.computation();
        return new AppRxSchedulers(single, io, secondIo, mainThread, computation);
    }
}
