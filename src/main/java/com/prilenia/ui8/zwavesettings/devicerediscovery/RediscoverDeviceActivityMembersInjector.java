/*
 * Dagger members injector whose interface method does nothing. The activity's view model factory
 * is set only through the static helper, which assigns the field directly.
 */
package com.prilenia.ui8.zwavesettings.devicerediscovery;

import dagger.MembersInjector;

public final class RediscoverDeviceActivityMembersInjector implements MembersInjector<RediscoverDeviceActivity> {
   @Override
   public void injectMembers(RediscoverDeviceActivity instance) {
      // injection goes through the static methods below
   }

   public static void injectViewModelProvider(RediscoverDeviceActivity activity, RediscoverDeviceViewModelProvider viewModelProvider) {
      activity.viewModelFactory = viewModelProvider;
   }
}
