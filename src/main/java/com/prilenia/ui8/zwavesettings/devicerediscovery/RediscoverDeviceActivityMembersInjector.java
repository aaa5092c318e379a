package com.prilenia.ui8.zwavesettings.devicerediscovery;

public final class RediscoverDeviceActivityMembersInjector implements g.a<RediscoverDeviceActivity> {
   /**
    * Writes the provider into the activity's viewModelFactory field.
    */
   public static void injectViewModelProvider(RediscoverDeviceActivity activity, RediscoverDeviceViewModelProvider viewModelProvider) {
      activity.viewModelFactory = viewModelProvider;
   }
}
