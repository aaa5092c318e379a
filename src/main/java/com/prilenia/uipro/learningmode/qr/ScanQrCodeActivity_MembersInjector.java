/*
 * Dagger members injector for the QR scan activity. injectViewModelFactory assigns the factory
 * directly to the activity's viewModelFactory field, which therefore cannot be private.
 */
package com.prilenia.uipro.learningmode.qr;

import dagger.MembersInjector;

public final class ScanQrCodeActivity_MembersInjector implements MembersInjector<ScanQrCodeActivity> {
    @Override
    public void injectMembers(ScanQrCodeActivity instance) {
        // injection goes through the static methods below
    }

   public static void injectViewModelFactory(ScanQrCodeActivity instance, ScanQrCodeViewModelFactory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
