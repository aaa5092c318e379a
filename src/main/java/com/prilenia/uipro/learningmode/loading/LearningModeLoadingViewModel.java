/*
 * Drives the learning-mode loading screen. The constructor registers two listeners on the
 * WizardInteractor: one collects added devices into a list, and the other turns hub wizard events
 * into LiveData flags, texts and progress for the view. Commands go the other way through
 * startLearning and startZWaveLearning, which subscribe to interactor calls with error handlers
 * that only print stack traces. Every state change uses postValue, so events may arrive on any
 * thread; observers see them on the main thread, and rapid posts to one field can collapse to the
 * last value.
 */
package com.prilenia.uipro.learningmode.loading;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.ui.wifi.connection.WizardInteractor;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceAdded;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.WizardEvent;
import com.lordemex.data.models.devices.DeviceProtocol;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.Unit;

public final class LearningModeLoadingViewModel extends DoorbellViewModel implements ToolbarHost {
   private final WizardInteractor wizardInteractor;
   private final MutableLiveData<java.lang.Boolean> loading;
   private final MutableLiveData<java.lang.Boolean> keyVisible;
   private final MutableLiveData<java.lang.Boolean> finishedVisible;
   private final MutableLiveData<java.lang.Boolean> learningActive;
   private final MutableLiveData<java.lang.Boolean> cancelVisible;
   private final MutableLiveData<java.lang.String> keyCode;
   private final MutableLiveData<java.lang.String> statusText;
   private final MutableLiveData<Pair<java.lang.Integer, java.lang.Integer>> progress;
   /**
    * Devices reported by the interactor, kept in arrival order. Nothing in this class removes
    * entries, and getDeviceList hands out this same mutable list.
    */
   private java.util.ArrayList<DeviceAdded> deviceList;
   private final MutableLiveData<java.lang.Boolean> failedVisible;
   private final MutableLiveData<java.lang.CharSequence> title;
   private final MutableLiveData<java.lang.Boolean> isButtonEnabled;

   public LearningModeLoadingViewModel(Application application, WizardInteractor wizardInteractor) {
      super(application);
      Intrinsics.checkNotNullParameter(application, "application");
      Intrinsics.checkNotNullParameter(wizardInteractor, "wizardInteractor");
      this.wizardInteractor = wizardInteractor;
      this.loading = new MutableLiveData<>();
      this.keyVisible = new MutableLiveData<>();
      this.finishedVisible = new MutableLiveData<>();
      this.learningActive = new MutableLiveData<>();
      this.cancelVisible = new MutableLiveData<>();
      this.keyCode = new MutableLiveData<>();
      this.statusText = new MutableLiveData<>();
      this.progress = new MutableLiveData<>();
      this.deviceList = new java.util.ArrayList<>();
      this.failedVisible = new MutableLiveData<>();
      this.title = new MutableLiveData<>(this.getAppString(com.homeautomation.signature.R.string.ui8_learning_mode));
      // Starts enabled, and nothing in this class changes it; it is exposed through getEnabled.
      this.isButtonEnabled = new MutableLiveData<>(true);
      // Device-added listener handed to the interactor; arity 1 is passed to the Kotlin Lambda
      // base.
      final class DeviceAddedListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         public final void onDeviceAdded(DeviceAdded newDevice) {
            Intrinsics.checkNotNullParameter(newDevice, "newDevice");
            // Appends without a duplicate check, so a device reported twice appears twice.
            LearningModeLoadingViewModel.this.getDeviceList().add(newDevice);
         }

         @Override
         public Object invoke(Object value) {
            this.onDeviceAdded((DeviceAdded) value);
            return Unit.INSTANCE;
         }

         DeviceAddedListener() {
            super(1);
         }
      }

      // Because registration happens in the constructor, events can arrive before attachView or
      // any observer exists. LiveData keeps the latest posted value and delivers it once observed.
      this.wizardInteractor.onDeviceAdded(new DeviceAddedListener());
      // Maps learning-mode wizard events from the hub onto the screen state.
      final class WizardEventListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         public final void onWizardEvent(WizardEvent wizardEvent) {
            Intrinsics.checkNotNullParameter(wizardEvent, "wizardEvent");
            String event = wizardEvent.getEvent();
            // Events with no name are ignored, as are names the switch does not list.
            if (event != null) {
               switch (event) {
               case "learn_show_key": {
                  // Only the first key entry is shown and later entries are ignored. A missing
                  // array or a null first entry leaves the key state untouched.
                  String[] key = wizardEvent.getKey();
                  if (key != null) {
                     String firstKey = key[0];
                     if (firstKey != null) {
                        LearningModeLoadingViewModel.this.getKeyCode().postValue(firstKey);
                        LearningModeLoadingViewModel.this.getKeyVisible().postValue(true);
                     }
                  }
                  break;
               }
               // A timeout is treated as a normal end: it moves to the finished state, not the
               // failure state.
               case "learn_finished_timeout":
                  LearningModeLoadingViewModel.handleLearnFinishedTimeout(LearningModeLoadingViewModel.this);
                  break;
               case "learn_started":
                  LearningModeLoadingViewModel.this.onLearningStarted();
                  break;
               case "learn_finished_error":
                  LearningModeLoadingViewModel.handleLearnFinishedError(LearningModeLoadingViewModel.this);
                  break;
               // Missing counts default to 0. For example, devices 3 with no current posts Pair(3,
               // 0), with the total first and the current second.
               case "learn_progress": {
                  Integer value = wizardEvent.getDevices();
                  int devices = 0;
                  if (value != null) {
                     devices = value;
                  }

                  value = wizardEvent.getCurrent();
                  int current = 0;
                  if (value != null) {
                     current = value;
                  }

                  LearningModeLoadingViewModel.this.getProgress().postValue(new Pair<>(devices, current));
                  break;
               }
               default:
                  break;
               }
            }
         }

         @Override
         public Object invoke(Object value) {
            this.onWizardEvent((WizardEvent) value);
            return Unit.INSTANCE;
         }

         WizardEventListener() {
            super(1);
         }
      }

      this.wizardInteractor.onWizardEvent(new WizardEventListener());
   }

   /**
    * Error raises the failure flag and stops loading, but it leaves learningActive and keyVisible
    * as they were.
    */
   public static final void handleLearnFinishedError(LearningModeLoadingViewModel viewModel) {
      viewModel.showFailure();
   }

   public static final void handleLearnFinishedTimeout(LearningModeLoadingViewModel viewModel) {
      viewModel.showFinishedState();
   }

   /**
    * Posts, so it can be called off the main thread; observers get the value later on the main
    * thread.
    */
   public final void setLoading(boolean value) {
      this.loading.postValue(value);
   }

   private final void showFailure() {
      this.failedVisible.postValue(true);
      this.setLoading(false);
   }

   /**
    * Clears the active and key flags, raises finished, and resets the status text to the
    * learning-mode string.
    */
   private final void showFinishedState() {
      this.learningActive.postValue(false);
      this.keyVisible.postValue(false);
      this.finishedVisible.postValue(true);
      this.statusText.postValue(this.getAppString(com.homeautomation.signature.R.string.ui8_learning_mode));
   }

   @Override
   public void attachView(View Unit) {
      Intrinsics.checkNotNullParameter(Unit, "v");
      this.setLoading(true);
   }

   public final ArrayList<DeviceAdded> getDeviceList() {
      return this.deviceList;
   }

   @Override
   public MutableLiveData<Boolean> getEnabled() {
      return this.isButtonEnabled;
   }

   public final LiveData<Boolean> getFailedVisible() {
      return this.failedVisible;
   }

   public final MutableLiveData<Pair<Integer, Integer>> getProgress() {
      return this.progress;
   }

   public final LiveData<Boolean> getLoading() {
      return this.loading;
   }

   public final MutableLiveData<String> getStatusText() {
      return this.statusText;
   }

   public final MutableLiveData<String> getKeyCode() {
      return this.keyCode;
   }

   public final MutableLiveData<Boolean> getFinishedVisible() {
      return this.finishedVisible;
   }

   public final MutableLiveData<Boolean> getCancelVisible() {
      return this.cancelVisible;
   }

   public final MutableLiveData<Boolean> getKeyVisible() {
      return this.keyVisible;
   }

   public final MutableLiveData<Boolean> getLearningActive() {
      return this.learningActive;
   }

   /**
    * Mirrors showFinishedState: active on, key and finished off, and the same status text. It runs
    * both from startLearning and on the hub's learn_started event.
    */
   public final void onLearningStarted() {
      this.learningActive.postValue(true);
      this.keyVisible.postValue(false);
      this.finishedVisible.postValue(false);
      this.statusText.postValue(this.getAppString(com.homeautomation.signature.R.string.ui8_learning_mode));
   }

   public final void showCancelButton() {
      this.cancelVisible.postValue(true);
   }

   public final void startLearning() {
      // The null second argument passes no result callback, and failures reach LearnErrorHandler.
      safeSubscribe(this.wizardInteractor.startLearn(), null, LearnErrorHandler.INSTANCE);
      // State turns active immediately rather than waiting for learn_started, which later posts
      // the same values again.
      this.onLearningStarted();
   }

   public final void startZWaveLearning() {
      // Calls the interactor's stopInclude for Z-Wave with no result callback; errors go to
      // ZWaveErrorHandler and no screen state changes.
      safeSubscribe(this.wizardInteractor.stopInclude(DeviceProtocol.Z_Wave), null, ZWaveErrorHandler.INSTANCE);
   }

   @Override
   public MutableLiveData<CharSequence> getTitle() {
      return this.title;
   }
}
