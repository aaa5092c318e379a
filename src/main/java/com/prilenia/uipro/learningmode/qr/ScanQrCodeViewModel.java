/*
 * Handles a QR scan: the view first supplies the expected DSK groups through setPublicDskCode,
 * then each scanned text through onBarcodeScanned. QrCodeValidator checks the scan against the
 * DSK. On a match, its first group is parsed to an int and sent with setDeviceSpecificKey, and a
 * reply posts navigateNext; a mismatch sets showError instead. Camera visibility and submit
 * requests are separate event streams that the view drives and observes.
 */
package com.prilenia.uipro.learningmode.qr;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.prilenia.ui.wifi.connection.WizardInteractor;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost;
import com.lordemex.data.ezlo.hub.nma.models.pojo.ResultCommon;
import com.lordemex.domain.controller.pairing.QrCodeValidator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ScanQrCodeViewModel extends DoorbellViewModel implements ToolbarHost {
   private final WizardInteractor wizardInteractor;
   private final QrCodeValidator deviceCodeManager;
   private final SingleLiveEvent<Boolean> cameraVisible;
   private final SingleLiveEvent<Boolean> submitRequested;
   private final SingleLiveEvent<Boolean> navigateNext;
   private final MutableLiveData<Boolean> showError;
   private final MutableLiveData<CharSequence> title;
   /**
    * Expected DSK groups. The array is empty until setPublicDskCode is called and is read each
    * time a code is processed.
    */
   private String[] publicDskCode;
   /**
    * Last scanned text; starts empty and is replaced on every scan.
    */
   private String barcode;
   private final MutableLiveData<Boolean> buttonEnabled;

   public ScanQrCodeViewModel(Application application, WizardInteractor wizardInteractor, QrCodeValidator deviceCodeManager) {
      super(application);
      Intrinsics.checkNotNullParameter(application, "application");
      Intrinsics.checkNotNullParameter(wizardInteractor, "wizardInteractor");
      Intrinsics.checkNotNullParameter(deviceCodeManager, "deviceCodeManager");
      this.wizardInteractor = wizardInteractor;
      this.deviceCodeManager = deviceCodeManager;
      this.cameraVisible = new SingleLiveEvent<>();
      this.submitRequested = new SingleLiveEvent<>();
      this.navigateNext = new SingleLiveEvent<>();
      this.showError = new MutableLiveData<>();
      this.barcode = "";
      this.publicDskCode = new String[0];
      this.title = new MutableLiveData<>(this.getAppString(com.homeautomation.signature.R.string.ui8_scan_code));
      this.buttonEnabled = new MutableLiveData<>(true);
   }

   // Submits the code's first group when the scanned code matches the DSK, otherwise shows an error.
   private final void processBarcode() {
      String[] barcodeWrapper = this.publicDskCode;
      String barCode = this.barcode;
      // The validator alone decides validity against the current DSK array, so setPublicDskCode
      // must run before any scan meant to match.
      if (this.deviceCodeManager.isValidWithDsk(barCode, barcodeWrapper)) {
         String code = this.deviceCodeManager.getFirstGroup(this.barcode);

         try {
            // parseInt drops leading zeros, so a first group of "01234" is sent as 1234. A
            // non-numeric group throws and is only printed, with no error shown and no navigation.
            this.submitWizardCode(Integer.parseInt(code));
         } catch (NumberFormatException e) {
            e.printStackTrace();
         }
      } else {
         // Uses setValue rather than postValue, so a mismatching scan must be processed on the
         // main thread or LiveData throws.
         this.showError.setValue(true);
      }

   }

   private final void submitWizardCode(int wizardCode) {
      final class ResultListener extends Lambda implements kotlin.jvm.functions.Function1 {
         public final void onResult(ResultCommon it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Any result, whatever its content, triggers navigation; only a failed call goes to
            // ScanErrorHandler instead.
            ScanQrCodeViewModel.this.getNavigateNext().postValue(true);
         }

         @Override
         public Object invoke(Object value) {
            this.onResult((ResultCommon) value);
            return Unit.INSTANCE;
         }

         ResultListener() {
            super(1);
         }
      }

      this.safeSubscribe(this.wizardInteractor.setDeviceSpecificKey(wizardCode), new ResultListener(), ScanErrorHandler.INSTANCE);
   }

   @Override
   public void attachView(View Unit) {
      Intrinsics.checkNotNullParameter(Unit, "v");
      // Attaching a view shows the camera; the view itself is only null-checked.
      this.setCameraVisible(true);
   }

   public final LiveData<Boolean> getCameraVisible() {
      return this.cameraVisible;
   }

   public final SingleLiveEvent<Boolean> getNavigateNext() {
      return this.navigateNext;
   }

   @Override
   public MutableLiveData<Boolean> getEnabled() {
      return this.buttonEnabled;
   }

   public final MutableLiveData<Boolean> getShowError() {
      return this.showError;
   }

   public final SingleLiveEvent<Boolean> getSubmitRequested() {
      return this.submitRequested;
   }

   public final void onBarcodeScanned(String barcode) {
      Intrinsics.checkNotNullParameter(barcode, "barcode");
      // Stored first because processBarcode reads the barcode field rather than taking it as an
      // argument.
      this.barcode = barcode;
      this.processBarcode();
   }

   public final void requestSubmit() {
      // Posts the request event only; nothing in this class submits on it.
      this.submitRequested.postValue(true);
   }

   public final void setCameraVisible(boolean visible) {
      this.cameraVisible.postValue(visible);
   }

   public final void setPublicDskCode(String[] publicDskCode) {
      Intrinsics.checkNotNullParameter(publicDskCode, "publicDskCode");
      this.publicDskCode = publicDskCode;
   }

   @Override
   public MutableLiveData<CharSequence> getTitle() {
      return this.title;
   }
}
