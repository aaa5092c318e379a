/*
 * Drives the add-controller screen: it supplies toolbar title and button state through
 * ToolbarHost, asks the hub via the wizard interactor to start Z-Wave inclusion, and turns wizard
 * events into LiveData updates. An include_invoked event starts a 60-second countdown that writes
 * mm:ss text each second and hides the timer when it ends; include_started notifies
 * inclusionFinished and include_finished_error shows an error message. onCleared cancels the
 * countdown.
 */
package com.prilenia.uipro.learningmode.addcontroller;

import android.app.Application;
import android.os.CountDownTimer;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.prilenia.ui.wifi.connection.WizardInteractor;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.WizardEvent;
import com.lordemex.data.models.devices.DeviceProtocol;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * ViewModel renders a screen with a possibility to ensure inclusion of the new Zwave controller into
 * the current network.
 */
public final class AddControllerViewModel extends DoorbellViewModel implements ToolbarHost {

  /**
   * Source of hub wizard events and commands; the constructor subscribes to its events.
   */
  private final WizardInteractor wizardInteractor;
  /** Title of this page. */
  private final MutableLiveData<CharSequence> title;
  /** Indicator setting the button status. */
  private final MutableLiveData<Boolean> showButton;
  /** Fired when the toolbar view is tapped. */
  private final SingleLiveEvent<Boolean> inclusionStarted;
  /** Fired when the hub reports that inclusion has started. */
  private final SingleLiveEvent<Boolean> inclusionFinished;
  /** Indicator showing, whether cancel button was tapped. */
  private final SingleLiveEvent<Boolean> cancelRequested;
  /** Indicator showing, whether the timer is ticking. */
  private final MutableLiveData<Boolean> timerVisible;
  /**
   * Remaining time as mm:ss, written on each tick; null until the first tick.
   */
  private final MutableLiveData<String> timerText;
  /**
   * With the UTC zone set below, 45000 ms formats as 00:45.
   */
  private final SimpleDateFormat timeFormat;
  private final CountDownTimer countDownTimer;

  @Override protected void onCleared() {
    super.onCleared();
    // Stops pending ticks so the timer no longer writes LiveData after the view model is cleared.
    countDownTimer.cancel();

  }

  @Override public MutableLiveData<CharSequence> getTitle() {
    return title;
  }

  @Override public MutableLiveData<Boolean> getEnabled() {
    return showButton;
  }

  public SingleLiveEvent<Boolean> getInclusionFinished() {
    return inclusionFinished;
  }

  public SingleLiveEvent<Boolean> getInclusionStarted() {
    return inclusionStarted;
  }

  public MutableLiveData<Boolean> getTimerVisible() {
    return timerVisible;
  }

  public final MutableLiveData<String> getTimerText() {
    return timerText;
  }

  /** Indicator showing, whether Cancel button was tapped. */
  public final SingleLiveEvent<Boolean> getCancelRequested() {
    return cancelRequested;
  }

  public final void requestCancel() {
    // postValue lets any thread request cancel; observers see it once the main thread runs the
    // post.
    cancelRequested.postValue(true);
  }

  /**
   * Initiates sending the 'include' command to the Hub.
   */
  public final void startInclusion() {
    // Passes null for the success callback and this package's ErrorLogger for errors; progress
    // comes back later as wizard events handled in the constructor.
    safeSubscribe(this.wizardInteractor.startInclude(DeviceProtocol.Z_Wave), null, ErrorLogger.INSTANCE);
  }

  /**
   * The view argument is ignored; each call posts true to inclusionStarted.
   */
  @Override public void attachView(View v) {
    inclusionStarted.postValue(true);
  }

  private void setTimerVisible(boolean visible) {
    timerVisible.postValue(visible);
  }

  public AddControllerViewModel(final Application application,
      final WizardInteractor wizardInteractor) {
    super(application);

    this.wizardInteractor = wizardInteractor;
    inclusionStarted = new SingleLiveEvent<>();
    inclusionFinished = new SingleLiveEvent<>();
    cancelRequested = new SingleLiveEvent<>();
    timerVisible = new MutableLiveData<>();
    timerText = new MutableLiveData<>();
    // mm shows minutes within one hour, which covers the 60-second countdown.
    timeFormat = new SimpleDateFormat("mm:ss");
    // Formats a remaining duration, so no time zone offset may apply.
    timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    countDownTimer = new CountDownTimer(60000, 1000L) {
      @Override public void onTick(long millisUntilFinished) {
        String formattedDate = timeFormat.format(new Date(millisUntilFinished));
        // setValue must run on the main thread, so this relies on the timer's callbacks arriving
        // there.
        timerText.setValue(formattedDate);
      }

      @Override public void onFinish() {
        // Only hides the timer; timerText keeps its last value.
        setTimerVisible(false);
      }
    };
    title = new MutableLiveData<>(getAppString(R.string.ui7_add_unit));
    showButton = new MutableLiveData<>(true);

    // Event names are matched exactly; null or unknown events change nothing.
    wizardInteractor.onWizardEvent(new Function1() {
      public final void handle(WizardEvent wizardEvent) {
        String event = wizardEvent.getEvent();
        if (event != null) {
          // The hash code only pre-selects a case; equals confirms the name, and a mismatch falls
          // through to break with no effect.
          switch (event.hashCode()) {
            case 381324402:
              if (event.equals("include_finished_error")) {
                showMessage(R.string.ui7_error_setting_controller_include_mode);
                return;
              }
              break;
            case 1568939605:
              if (event.equals("include_invoked")) {
                countDownTimer.start();
                setTimerVisible(true);
                return;
              }
              break;
            case 2006520810:
              if (event.equals("include_started")) {
                // inclusionFinished observers hear of the hub's include_started report.
                inclusionFinished.postValue(true);
                return;
              }
              break;
          }
        }
      }

      @Override public Object invoke(Object o) {
        handle((WizardEvent) o);
        return Unit.INSTANCE;
      }
    });
  }
}
