/*
 * Static-only helper that gets a UnitDisconnector from RepositoryModule.provideUnitUseCase, with
 * the schedulers and unit repository supplied by the caller, and throws a NullPointerException if
 * the module returns null.
 */
package com.prilenia.ui8.di.providers;

import com.lordemex.domain.repositories.base.UnitRepository;
import com.lordemex.domain.util.AppRxSchedulers;
import com.prilenia.ui.wifi.connection.UnitDisconnector;
import dagger.internal.Preconditions;

public final class UseCaseFactory {

    public static UnitDisconnector provideUnitUseCase(RepositoryModule instance, AppRxSchedulers rxSchedulers, UnitRepository unitRepository) {
        return Preconditions.checkNotNull(instance.provideUnitUseCase(rxSchedulers, unitRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
