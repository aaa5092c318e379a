/*
 * Dagger factory producing a ControllerLocationStore from
 * RepositoryModule.provideLocalPrefsRepository. The only input is a SharedPrefsDataSource, pulled
 * from its provider on each get() and handed with the module to the static method, which throws a
 * NullPointerException with a fixed message if the module returns null.
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.ui8.o1.a.b.b.account.ControllerLocationStore;
import com.prilenia.ui8.o1.a.b.b.b.storage.SharedPrefsDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocalPrefsRepositoryFactory implements Factory<ControllerLocationStore> {
    private final RepositoryModule module;

    /**
     * Resolved inside get(), not in the constructor, so the data source is only obtained when a
     * store is requested.
     */
    private final Provider<SharedPrefsDataSource> sharedPrefsDataSourceProvider;

    public LocalPrefsRepositoryFactory(RepositoryModule module,
                                       Provider<SharedPrefsDataSource> sharedPrefsDataSourceProvider) {
        this.module = module;
        this.sharedPrefsDataSourceProvider = sharedPrefsDataSourceProvider;
    }

    public static LocalPrefsRepositoryFactory create(RepositoryModule module,
                                                     Provider<SharedPrefsDataSource> sharedPrefsDataSourceProvider) {
        return new LocalPrefsRepositoryFactory(module, sharedPrefsDataSourceProvider);
    }

    public static ControllerLocationStore provideLocalPrefsRepository(RepositoryModule instance,
                                                                      SharedPrefsDataSource sharedPrefsDataSource) {
        return Preconditions.checkNotNull(instance.provideLocalPrefsRepository(sharedPrefsDataSource), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ControllerLocationStore get() {
        // RepositoryModule constructs a new ControllerLocationStore on each call, so two get()
        // calls return two distinct stores.
        return provideLocalPrefsRepository(module, sharedPrefsDataSourceProvider.get());
    }
}
