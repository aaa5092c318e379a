package com.prilenia.uipro.learningmode;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.ui.wifi.connection.WizardInteractor;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.WizardEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * ViewModel for a Learning Mode.
 */
public final class LearningModeViewModel extends DoorbellViewModel {

  private final WizardInteractor wizardInteractor;
  /**
   * Indicator showing, whether learning mode has already been enabled or not.
   */
  private final MutableLiveData<Boolean> learningModeEnabled;
  /** Indicator showing, whether it's necessary to show a dialog to a user or not. */
  private final MutableLiveData<Boolean> dialogRequested;
  /** Description text of the learning mode. */
  private final MutableLiveData<String> description;
  /**
   * Set when the hub reports that learning was invoked; the loading screen is then opened.
   */
  private final MutableLiveData<Boolean> learningModeStarted;

  public LearningModeViewModel(final Application application,
      final WizardInteractor wizardInteractor) {
    super(application);

    this.wizardInteractor = wizardInteractor;
    learningModeStarted = new MutableLiveData<>();
    learningModeEnabled = new MutableLiveData<>(false);
    description = new MutableLiveData<>();
    dialogRequested = new MutableLiveData<>();

    // learningModeEnabled was just set to false, so only the enable description is chosen here.
    if (Boolean.TRUE.equals(learningModeEnabled.getValue())) {
      description.postValue(getAppString(R.string.ui8_disable_learning_mode_description));
    } else {
      description.postValue(getAppString(R.string.ui8_enable_learning_mode_description));
    }

    wizardInteractor.onWizardEvent(new Function1() {
      public final void handle(WizardEvent wizardEvent) {
        String event = wizardEvent.getEvent();
        // A null event is skipped. The equals() test decides; a hash match alone never triggers
        // the branch.
        if (event != null && event.hashCode() == -1836663823 && event.equals("learn_invoked")) {
          getLearningModeStarted().postValue(true);
        }
      }

      // Function1 bridge that casts the raw argument, so a non-WizardEvent throws
      // ClassCastException. It returns Unit as Kotlin callers expect.
      @Override public Object invoke(Object o) {
        handle((WizardEvent) o);
        return Unit.INSTANCE;
      }
    });
  }

  /**
   * Returns a value of {@link #description}.
   *
   * @return {@link #description description} LiveData.
   */
  public MutableLiveData<String> getDescription() {
    return description;
  }

  public LiveData<Boolean> getDialogRequested() {
    return dialogRequested;
  }

  /**
   * Returns a value of {@link #learningModeEnabled}
   * @return {@link #learningModeEnabled} LiveData
   */
  public MutableLiveData<Boolean> getLearningModeEnabled() {
    return learningModeEnabled;
  }

  public MutableLiveData<Boolean> getLearningModeStarted() {
    return learningModeStarted;
  }

  /**
   * Only asks for the confirmation dialog. The hub is not contacted here.
   */
  public void enableLearningMode() {
    setDialogRequested(true);
  }

  /**
   * Sends the start-learn request. The outcome reaches the UI only through the "learn_invoked"
   * event handled in the constructor.
   */
  public void resetWizard() {
    safeSubscribe(wizardInteractor.startLearn(), null, ErrorLogger.INSTANCE);
  }

  public void setDialogRequested(final boolean value) {
    dialogRequested.postValue(value);
  }

  public void onDeleteConfirmed() {
  }
}
