/*
 * Static helper that builds a UnitInteractor through RepositoryModule.provideControllerUseCase and
 * throws a NullPointerException if the module returns null; it holds no state and does not
 * implement Factory, so callers supply both repositories themselves.
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.ui.wifi.connection.UnitInteractor;
import com.lordemex.data.controller.repository.ControllersRepository;
import com.lordemex.domain.repositories.base.UnitRepository;
import dagger.internal.Preconditions;

public final class ControllerUseCaseFactory {

    public static UnitInteractor provideControllerUseCase(RepositoryModule instance, UnitRepository unitRepository, ControllersRepository controllersRepository) {
        return Preconditions.checkNotNull(instance.provideControllerUseCase(unitRepository, controllersRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
