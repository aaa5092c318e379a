/*
 * Dagger factory that builds ParameterEditViewModel from an application provider and a device
 * repository provider. get resolves both and passes them to newInstance, which calls the
 * constructor, so every call returns a new view model.
 */
package com.prilenia.ui8.zwavesettings.editcustomparameter;

import android.app.Application;

import com.prilenia.ui8.nma.data.repository.ezlo.DeviceRepository;

import javax.inject.Provider;

public final class EditCustomParameterViewModel_Factory implements dagger.internal.Factory<ParameterEditViewModel> {
   private final Provider<Application> applicationProvider;
   private final Provider<DeviceRepository> deviceRepositoryProvider;

   public EditCustomParameterViewModel_Factory(Provider<Application> application, Provider<DeviceRepository> deviceRepository) {
      this.applicationProvider = application;
      this.deviceRepositoryProvider = deviceRepository;
   }

   @Override
   public ParameterEditViewModel get() {
      // Nothing is cached, so each call resolves both providers again.
      return newInstance(this.applicationProvider.get(), this.deviceRepositoryProvider.get());
   }

   /**
    * Static helper equivalent to the constructor.
    */
   public static EditCustomParameterViewModel_Factory create(Provider<Application> applicationProvider, Provider<DeviceRepository> deviceRepositoryProvider) {
      return new EditCustomParameterViewModel_Factory(applicationProvider, deviceRepositoryProvider);
   }

   public static ParameterEditViewModel newInstance(Application application, DeviceRepository deviceRepository) {
      return new ParameterEditViewModel(application, deviceRepository);
   }
}
