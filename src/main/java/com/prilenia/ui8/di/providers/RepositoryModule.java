/*
 * Dagger module with three providers that each construct a new object from their arguments on
 * every call: a UnitDisconnector from schedulers and a UnitRepository, a UnitInteractor from the
 * unit and controllers repositories, and a ControllerLocationStore over a SharedPrefsDataSource.
 * It holds no state, so one module instance can back all its factories.
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.ui8.o1.a.b.b.account.ControllerLocationStore;
import com.prilenia.ui8.o1.a.b.b.b.storage.SharedPrefsDataSource;
import com.prilenia.ui.wifi.connection.UnitDisconnector;
import com.prilenia.ui.wifi.connection.UnitInteractor;
import com.lordemex.data.controller.repository.ControllersRepository;
import com.lordemex.domain.repositories.base.UnitRepository;
import com.lordemex.domain.util.AppRxSchedulers;
import dagger.Module;
import dagger.Provides;
import org.jetbrains.annotations.NotNull;

@Module
public final class RepositoryModule {

    @Provides
    @NotNull
    public final UnitDisconnector provideUnitUseCase(@NotNull AppRxSchedulers rxSchedulers, @NotNull UnitRepository unitRepository) {
        return new UnitDisconnector(rxSchedulers, unitRepository);
    }


    /**
     * Reached through ControllerUseCaseFactory's static helper, not through a Factory instance.
     */
    @Provides
    @NotNull
    public final UnitInteractor provideControllerUseCase(@NotNull UnitRepository unitRepository, @NotNull ControllersRepository controllersRepository) {
        return new UnitInteractor(unitRepository, controllersRepository);
    }


    @Provides
    @NotNull
    public final ControllerLocationStore provideLocalPrefsRepository(@NotNull SharedPrefsDataSource sharedPrefsDataSource) {
        return new ControllerLocationStore(sharedPrefsDataSource);
    }

}
