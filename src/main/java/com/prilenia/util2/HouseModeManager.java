/*
 * Tracks the hub's house mode as a HouseModeConfig of current mode, previous mode, loading flag
 * and delay, published through a BehaviorSubject. Subscribers to getStateObservable are counted:
 * the first starts the HouseModeSource subscription, later ones get the current state re-emitted,
 * and the last to leave stops it. requestMode shows the requested mode at once as loading, sends
 * the request, rolls back on failure and clears loading after the delay.
 */
package com.prilenia.util2;

import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.domain.housemode.HouseModeChangeRequest;
import com.lordemex.domain.housemode.HouseModeSource;
import com.lordemex.domain.houseMode.config.HouseModeConfig;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Subscription;
import rx.observables.ConnectableObservable;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

public class HouseModeManager {

  private final Subject<HouseModeConfig, HouseModeConfig> modeChangeSubject = BehaviorSubject.create();
  private final Observable<HouseMode> modeObservable;
  private final Observable<HouseModeConfig> stateObservable;

  private Subscription modeSubscription;
  private Subscription delaySubscription;
  private long lastChangeTime;
  private int activeRequests;
  private HouseModeConfig currentState = new HouseModeConfig(HouseMode.ModeType.OTHER, HouseMode.ModeType.OTHER, false, 0);

  private int modeDelaySeconds;

  public HouseModeManager() {
    this.modeObservable = createModeObservable();
    // The hooks run once per subscriber, keeping activeRequests equal to the number of live
    // subscriptions.
    this.stateObservable = modeChangeSubject.doOnSubscribe(this::onModeRequested).doOnUnsubscribe(this::onModeReleased);
  }

  private static Observable<HouseMode> createModeObservable() {
    // Null emissions are dropped and only a change of modeType passes, so an update that changes
    // only the delay or timestamp is not delivered.
    return new HouseModeSource().execute().filter(houseMode -> houseMode != null).distinctUntilChanged(houseMode -> houseMode.modeType);
  }

  private int getModeDelay(HouseMode mode) {
    return mode.modeChangeDelay == null ? 0 : mode.modeChangeDelay;
  }

  private void onModeRequested() {
    activeRequests++;

    if (RxJavaUtils.isUnSubscribed(modeSubscription)) {
      modeSubscription = modeObservable.subscribe(mode -> {
        modeDelaySeconds = mode.modeChangeDelay == null ? 0 : mode.modeChangeDelay;
        // The current loading flag is passed on so a source update does not clear a request still
        // in progress; the delay is also kept in modeDelaySeconds for later requests.
        applyMode(mode.modeType, mode.localTimeStamp, getModeDelay(mode), false, currentState.isLoading());
      }, Throwable::printStackTrace);
    } else {
      // re-emit the current state for the new subscriber
      modeChangeSubject.onNext(currentState);
    }
  }

  private void onModeReleased() {
    activeRequests--;
    // never let the counter go below zero
    if (activeRequests <= 0) {
      this.activeRequests = 0;
      RxJavaUtils.unSubscribe(modeSubscription);
    }
  }

  private synchronized void applyMode(HouseMode.ModeType type, long timeStamp, int modeDelay, boolean forced, boolean loading) {
    // Example: after requestMode at device time T, lastChangeTime is about T, so a source update
    // stamped at or before T is ignored unless forced.
    if (timeStamp > lastChangeTime || forced) {
      lastChangeTime = System.currentTimeMillis();

      HouseMode.ModeType currentMode, previousMode;
      // Re-applying the current mode keeps the old previous mode, so getModeType still returns the
      // mode to roll back to.
      if (type != currentState.getCurrentHouseMode()) {
        currentMode = type;
        previousMode = currentState.getCurrentHouseMode();
      } else {
        currentMode = currentState.getCurrentHouseMode();
        previousMode = currentState.getPreviousHouseMode();
      }

      currentState = currentState.copy(currentMode, previousMode, loading, modeDelay);

      modeChangeSubject.onNext(currentState);
    }
  }

  public Observable<HouseModeConfig> getStateObservable() {
    return stateObservable;
  }

  /**
   * The previous mode, the one to roll back to: checkHouseModeChanged requests it again to cancel a
   * pending mode change.
   */
  public HouseMode.ModeType getModeType() {
    return currentState.getPreviousHouseMode();
  }

  public Observable<Object> requestMode(HouseMode.ModeType requestedMode, boolean dismissAlarm) {
    /* if dismissing the alarm irrespective of requested mode, always apply no delay
     */
    // save previous mode
    HouseMode.ModeType previousMode = currentState.getCurrentHouseMode();
    long previousChangeTime = lastChangeTime;
    // HOME and alarm dismissal take effect with no delay; any other mode uses the delay last
    // reported by the source, for example 30 seconds.
    int modeDelay = (requestedMode == HouseMode.ModeType.HOME || dismissAlarm) ? 0 : modeDelaySeconds;

    applyMode(requestedMode, System.currentTimeMillis(), modeDelay, false, !dismissAlarm);

    final AtomicBoolean requestFailed = new AtomicBoolean(false);

    // The rollback is forced so it applies whatever its timestamp; it makes previousMode current
    // again and, because that differs from the requested mode, the requested mode becomes the
    // previous one.
    ConnectableObservable<Object> observable = new HouseModeChangeRequest(requestedMode).execute()
      .doOnError(error -> {
        error.printStackTrace();
        requestFailed.set(true);

        // go back to previous mode
        applyMode(previousMode, previousChangeTime, modeDelay, true, false);
      })
      .share().replay(1);

    // connect starts the request right away, before anyone subscribes, and replay(1) hands the
    // last item or the error to late subscribers.
    observable.connect();

    // Only the newest request's timer may finish its loading state.
    if (RxJavaUtils.isSubscribed(delaySubscription)) {
      RxJavaUtils.unSubscribe(delaySubscription);
    }

    if (!dismissAlarm) {
      // Observable.timer emits on RxJava's computation scheduler by default, so this applyMode
      // call comes from another thread; applyMode being synchronized keeps it from racing with the
      // others.
      delaySubscription = Observable.timer(modeDelay, TimeUnit.SECONDS)
        .map(aLong -> {
          // A failed request has already rolled back, so the timer must not reapply the requested
          // mode.
          if (!requestFailed.get()) {
            applyMode(requestedMode, previousChangeTime, modeDelay, true, false);
          }
          return Boolean.TRUE;
        }).subscribe();
    }

    return observable;
  }
}
