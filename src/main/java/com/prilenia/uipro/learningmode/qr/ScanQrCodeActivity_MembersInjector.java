package com.prilenia.uipro.learningmode.qr;

public final class ScanQrCodeActivity_MembersInjector implements g.a<ScanQrCodeActivity> {
   /**
    * Writes the field directly, so viewModelFactory must stay visible to this package.
    */
   public static void injectViewModelFactory(ScanQrCodeActivity instance, ScanQrCodeViewModelFactory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
