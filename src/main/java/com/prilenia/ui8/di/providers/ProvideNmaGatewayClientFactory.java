/*
 * Produces the domain ProvisioningRepository by handing an NmaRequestManager to
 * RepositoryModule2.provideHubRepository. The manager is pulled from its provider on each get(),
 * so whether repositories from successive calls share one manager depends on the manager's binding
 * scope.
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.ui8.mvvm.data.data_source.source.remote.ws.NmaRequestManager;
import com.lordemex.domain.repositories.base.ProvisioningRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideNmaGatewayClientFactory implements Factory<ProvisioningRepository> {
  private final RepositoryModule2 module;

  private final Provider<NmaRequestManager> managerProvider;

  public ProvideNmaGatewayClientFactory(
      RepositoryModule2 module, Provider<NmaRequestManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  public static ProvideNmaGatewayClientFactory create(
      RepositoryModule2 module, Provider<NmaRequestManager> managerProvider) {
    return new ProvideNmaGatewayClientFactory(module, managerProvider);
  }

  public static ProvisioningRepository provideNmaGateway(
      RepositoryModule2 instance, NmaRequestManager manager) {
    // Throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideHubRepository(manager),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ProvisioningRepository get() {
    return provideNmaGateway(module, managerProvider.get());
  }
}
