/*
 * Base view model that exposes title, message, loading, enabled and refresh-trigger streams as
 * LiveData, plus helpers for app strings, colors and resources. Each safeSubscribe overload adds
 * its subscription to one lazily created CompositeDisposable and wraps optional callbacks so that
 * null ones do nothing. onCleared disposes those subscriptions and marks the model cleared.
 * Loading, enabled and messages are posted, so any thread may set them; title and refresh use
 * setValue and need the main thread.
 */
package com.prilenia.viewmodel;

import android.app.Application;
import android.content.res.Resources;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prilenia.base.view.utils.livedata.SingleLiveEvent;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class DoorbellViewModel extends AndroidViewModel {
  /**
   * Built on the first getDisposables call; a model that never subscribes creates it only when
   * onCleared runs.
   */
  private final Lazy<io.reactivex.disposables.CompositeDisposable> disposables = LazyKt.lazy(DisposableFactory.INSTANCE);
  /**
   * Becomes true only after onCleared has cleared the disposables.
   */
  private boolean cleared;
  private final SingleLiveEvent<String> messageData = new SingleLiveEvent<>();

  public DoorbellViewModel(Application application) {
    super(application);
  }

  public final LiveData<String> getMessages() {
    return messageData;
  }

  private final SingleLiveEvent<Boolean> loadingData = new SingleLiveEvent<>();

  public LiveData<Boolean> getLoading() {
    return loadingData;
  }

  private final SingleLiveEvent<Boolean> refreshTrigger = new SingleLiveEvent<>();

  public final LiveData<Boolean> getRefreshTrigger2() {
    return refreshTrigger;
  }

  protected final Application getAppContext() {
    return getApplication();
  }

  private SingleLiveEvent<Boolean> enabledData = new SingleLiveEvent<>();

  public LiveData<Boolean> getEnabled() {
    return enabledData;
  }

  private final MutableLiveData<String> titleData = new MutableLiveData<>();

  public LiveData<? extends CharSequence> getTitle() {
    return titleData;
  }

  protected final Resources getAppResources() {
    return getAppContext().getResources();
  }

  private io.reactivex.disposables.CompositeDisposable getDisposables() {
    return disposables.getValue();
  }

  public final boolean isCleared() {
    return cleared;
  }

  protected final int getAppColor(int colorId) {
    return ContextCompat.getColor(getAppContext(), colorId);
  }

  /**
   * Null callbacks are allowed. Errors are passed to onError, then to Timber.e with the message.
   */
  protected final void safeSubscribe(
      io.reactivex.Completable completable,
      Function0<Unit> onComplete,
      Function1<? super Throwable, Unit> onError) {
    // Errors from a Completable are logged by message text only, not by stack trace.
    getDisposables().add(completable.subscribe(
        new CompletionAction(onComplete),
        new ErrorMessageConsumer<>(onError)
    ));
  }

  /**
   * Null callbacks are allowed. Errors are passed to onError, then to Timber.e with the throwable.
   */
  protected final <T> void safeSubscribe(
      Observable<T> observable,
      Function1<? super T, Unit> onSuccess,
      Function1<? super Throwable, Unit> onError) {
    // Each emitted item goes to onSuccess; an error goes to onError and then the whole throwable
    // is logged.
    getDisposables().add(observable.subscribe(
        new NextConsumer<T>(onSuccess),
        new ErrorLogConsumer<>(onError)
    ));
  }

  /**
   * Single results use their own wrappers. Errors go to onError, then to Timber.e.
   */
  protected final <T> void safeSubscribe(
      Single<T> single,
      Function1<? super T, Unit> onResult,
      Function1<? super Throwable, Unit> onError) {
    getDisposables().add(single.subscribe(
        new ResultConsumer<T>(onResult),
        new ResultErrorConsumer<>(onError)
    ));
  }

  protected final String getAppString(@StringRes int id) {
    return getAppContext().getString(id);
  }

  protected final String getAppStringFormatted(
      @StringRes int id,
      String... params) {
    // The String varargs become the format arguments; for example, params "5" fills %1$s with 5.
    return getAppContext().getString(id, (Object[]) params);
  }

  public final void setTitle2(@StringRes int titleId) {
    setTitle(getAppString(titleId));
  }

  public final void setTitle(String title) {
    titleData.setValue(title);
  }

  public final void setEnabled(boolean enabled) {
    enabledData.postValue(enabled);
  }

  public void setLoading(boolean loading) {
    loadingData.postValue(loading);
  }

  public final void triggerRefresh() {
    refreshTrigger.setValue(Boolean.TRUE);
  }

  public final void showMessage(@StringRes int messageId) {
    showMessage(getAppString(messageId));
  }

  public final void showMessage(String message) {
    // A null message is dropped instead of being posted.
    if (message == null) return;
    messageData.postValue(message);
  }

  @Override
  protected void onCleared() {
    // clear disposes the current subscriptions but keeps the container usable, so a later
    // safeSubscribe still registers.
    getDisposables().clear();
    cleared = true;
    super.onCleared();
  }
}
