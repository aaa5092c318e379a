/*
 * Base for presenters that drive a BaseView, tracking whether the view is attached, which is true
 * between resume and pause. Message and progress calls reach the view only while attached, yet the
 * loading flag is recorded regardless so resume can show the progress bar again. Use cases run
 * through the execute variants, which add a session-expiry check and optional progress handling to
 * the returned Observable. Subscriptions live in containers with different lifetimes: network,
 * disposables and the single subscription end on pause, legacy and request containers in
 * clearData. The two lifecycle listeners are switched on in resume, off in pause, and deactivated
 * in clearData, so the expected order is resume/pause pairs ending in clearData.
 */
package com.prilenia.messaging;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.StringRes;

import com.homeautomation.signature.R;
import com.prilenia.presentation.messaging.screen.ScreenPresenter;
import com.prilenia.util.ObservableUtils;
import com.prilenia.util2.ServiceLocator;
import com.lordemex.data.service.mios.http.retrofit.interceptors.SessionHeaderInterceptor;
import com.lordemex.data.utils.NetworkConnection;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.usecase.connection.NetworkConnectionUseCase;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<T extends BaseView> implements Presenter {
  /**
   * Holds loadingHelper then errorHandler, notified in that order.
   */
  private final List<Activatable> lifecycleListeners = new ArrayList<>();

  /**
   * Combines the session policy and retry policy returned by the overridable factory methods
   * below.
   */
  private final CombinedPresenter loadingHelper;

  /**
   * Cleared only through clearDisposables.
   */
  private CompositeSubscription legacySubscriptions;

  /**
   * Holds the network-state subscription made on each resume and is cleared on pause.
   */
  private CompositeSubscription networkSubscriptions;

  protected final T view;
  private Subscription subscription;
  /**
   * Created on first addDisposable and cleared on pause; clear keeps it usable for the next
   * resume.
   */
  protected CompositeDisposable disposables;
  /**
   * Created eagerly and cleared in clearDisposables, so requests outlive pause/resume cycles.
   */
  protected CompositeDisposable requestDisposables = new CompositeDisposable();
  /**
   * Last requested progress state, written even while detached.
   */
  private boolean loading;
  private boolean attached;
  protected final MessagePresenter errorHandler;

  protected BasePresenter(T view) {
    this.view = view;
    // Built first because it is passed to createSessionPolicy as the message queue; subclass
    // overrides of these factory methods run before subclass field initialisers, so they can rely
    // only on their arguments.
    errorHandler = new MessagePresenter(view);

    loadingHelper =
        new CombinedPresenter(
            createSessionPolicy(view, errorHandler), createRetryPolicy(view));
    lifecycleListeners.add(loadingHelper);
    lifecycleListeners.add(errorHandler);
  }

  protected void addRequestDisposable(io.reactivex.disposables.Disposable disposable) {
    if (requestDisposables == null) requestDisposables = new CompositeDisposable();
    requestDisposables.add(disposable);
  }

  @Deprecated
  protected void addLegacySubscription(Subscription subscription) {
    if (legacySubscriptions == null) legacySubscriptions = new CompositeSubscription();
    legacySubscriptions.add(subscription);
  }

  protected void addDisposable(io.reactivex.disposables.Disposable disposable) {
    if (disposables == null) disposables = new CompositeDisposable();
    disposables.add(disposable);
  }

  /**
   * Executes the use case without showing a progress bar.
   *
   * @param useCase Use case to execute.
   */
  protected <Y> Observable<Y> execute(UseCase<Y> useCase) {
    // Same as executeUseCaseWithProgress with showLoading false.
    return executeUseCaseWithProgress(useCase, false);
  }

  /**
   * Hides the progress bar only once: the first error, item or unsubscribe flips the cell to
   * false, so with three items the bar is hidden on the first and later calls do nothing.
   */
  private void resetLoading(boolean[] loading) {
    if (loading.length > 0 && loading[0]) {
      loading[0] = false;
      showProgressBar(false);
    }
  }

  @Deprecated
  protected void addNetworkSubscription(Subscription subscription) {
    if (networkSubscriptions == null) networkSubscriptions = new CompositeSubscription();
    networkSubscriptions.add(subscription);
  }

  /**
   * Transform an observable by showing a progress message.
   *
   * @param showLoading If a progress message should be displayed
   * @param loadingMessage The progress message to display
   */
  protected <ObsType> Observable.Transformer<ObsType, ObsType> progressMessageTransformer(
      boolean showLoading, @StringRes final int loadingMessage) {
    // A one-element array serves as a mutable cell the lambdas can capture, shared by all hooks of
    // this transformer.
    final boolean[] loading = {showLoading};
    return observable ->
        observable
            .doOnError(res -> resetLoading(loading))
            .doOnNext(res -> resetLoading(loading))
            .doOnUnsubscribe(() -> resetLoading(loading))
            .doOnSubscribe(() -> {
              // With showLoading false nothing is shown and the cell starts false, so the reset
              // hooks never hide anything.
              if (!showLoading) return;
              showProgressBar(true, loadingMessage);
            });
  }

  /**
   * Transform an observable by showing a progress message.
   *
   * @param showLoading If a progress message should be displayed
   */
  protected <ObsType> Observable.Transformer<ObsType, ObsType> progressTransformer(
      boolean showLoading) {
    // The show and hide actions go to ObservableUtils.onceTransformer; without loading, the shared
    // ClearSubscriptionFunction instance is composed instead.
    if (showLoading) return ObservableUtils.onceTransformer(() -> showProgressBar(true), () -> showProgressBar(false));
    return ClearSubscriptionFunction.INSTANCE;
  }

  public boolean isLoading() {
    return loading;
  }

  protected AccountListenerActivation createRetryPolicy(T view) {
    // Both factory methods take their creators from ServiceLocator; subclasses may override them.
    return ServiceLocator.getNavigationProvider().create(view);
  }

  protected ScreenPresenter createSessionPolicy(
      T view, MessageQueueContract queue) {
    return ServiceLocator.getUsageTracker().create(view, queue);
  }

  protected final boolean isAttached() {
    return attached;
  }

  /**
   * Executes the use case, optionally showing a progress bar.
   *
   * @param useCase Use case to execute.
   * @param showLoading If a progress bar should be displayed
   */
  protected <Y> Observable<Y> executeUseCaseWithProgress(UseCase<Y> useCase, boolean showLoading) {
    // The session check wraps the source, and the progress transformer wraps that result.
    return applyErrorHandling(useCase.execute()).compose(progressTransformer(showLoading));
  }

  /**
   * Executes a use case, optionally showing a progress message.
   *
   * @param useCase The use case to execute
   * @param loading Whether to show loading or not
   * @param loadingMessage The message to show while loading
   * @param <Y> The return type of the observable
   * @return An observable of the return type
   */
  protected <Y> Observable<Y> executeUseCaseWithProgressMessage(
      UseCase<Y> useCase, boolean loading, @StringRes int loadingMessage) {
    final Observable<Y> observable = useCase.execute();
    return applyErrorHandling(observable).compose(progressMessageTransformer(loading, loadingMessage));
  }

  protected final void setLoadingVisible(boolean enabled) {
    loadingHelper.setPresenterEnabled(enabled);
  }

  @Override
  public void resume() {
    // Set before the hook and listeners run so that any message or progress call they make reaches
    // the view.
    attached = true;
    onLoadingStarted();
    notifyListeners(true);

    // Replays a progress bar requested while paused, since those calls only recorded the flag.
    if (loading) view.showProgressBar(true);

    // Network state is delivered to onNetworkConnectionReceived; errors are logged and delivered as
    // no connection.
    addNetworkSubscription(
        execute(new NetworkConnectionUseCase())
            .doOnError(e -> timber.log.Timber.d(
                "GetNetworkConnectionUseCase error: %s", e.getMessage()))
            .onErrorReturn(e -> NetworkConnection.None.INSTANCE)
            .subscribe(this::onNetworkConnectionReceived, e -> timber.log.Timber.d(
                "GetNetworkConnectionUseCase error: %s", e.getMessage())));
  }

  protected void setLoadingHidden(boolean hidden) {
    loadingHelper.setAccountListening(hidden);
  }

  @Override
  public void clearData() {
    // Pausing first hides the progress bar and ends the pause-lifetime containers before the
    // longer-lived ones and the listeners are torn down.
    if (isAttached()) pause();
    clearDisposables();

    for (Activatable listener : lifecycleListeners) listener.deactivate();
  }

  public void clearDisposables() {
    // Only legacy and request containers are cleared here; the others are handled by pause.
    if (legacySubscriptions != null && legacySubscriptions.hasSubscriptions()) legacySubscriptions.clear();
    if (requestDisposables != null) requestDisposables.clear();
  }

  public void showMessage(@StringRes int publicMessageRes) {
    // Messages are dropped, not queued, while detached.
    if (!isAttached()) return;
    view.showMessage(publicMessageRes);
  }

  public void showMessageManualDismiss(@StringRes int publicMessageRes) {
    if (!isAttached()) return;
    view.showMessageManualDismiss(publicMessageRes);
  }

  public void showProgressBar(boolean show) {
    // Recorded before the attach check so resume can replay it.
    this.loading = show;
    if (!isAttached()) return;
    if (Looper.myLooper() != Looper.getMainLooper()) {
      // A use case subscribed on a background thread: the progress dialog is a fragment, made and
      // shown on the main thread only.
      new Handler(Looper.getMainLooper()).post(() -> showProgressBar(show));
      return;
    }
    view.showProgressBar(show);
  }

  protected <Y> Observable<Y> applyErrorHandling(Observable<Y> observable) {
    // doOnError only observes, so the error still reaches the subscriber after the session message
    // and login navigation.
    return observable.doOnError(error -> {
          if (SessionHeaderInterceptor.isRenewSessionError(error.getMessage()))
            showSessionExpiredMessage();
        });
  }

  /**
   * Unlike the one-argument overload, this and the two below call the view on the caller's thread.
   */
  public void showProgressBar(boolean show, @StringRes int textId) {
    this.loading = show;
    if (!isAttached()) return;
    view.showProgressBar(show, textId);
  }

  public void showProgressBar(boolean show, boolean allowDismiss) {
    this.loading = show;
    if (!isAttached()) return;
    view.showProgressBar(show, allowDismiss);
  }

  public void showProgressBar(boolean show, @StringRes int textId, boolean allowDismiss) {
    this.loading = show;
    if (!isAttached()) return;
    view.showProgressBar(show, textId, allowDismiss);
  }

  private void showSessionExpiredMessage() {
    // The message is skipped while detached, but the login screen is still requested from the
    // view.
    showMessage(R.string.custom_dialog_title);
    view.openLoginScreen();
  }

  private void notifyListeners(boolean active) {
    for (Activatable listener : lifecycleListeners) listener.setActive(active);
  }

  /**
   * Default ignores network state; subclasses override to react.
   */
  protected void onNetworkConnectionReceived(NetworkConnection networkConnection) {}

  public void onLoadingStarted() {}

  @Override
  public void pause() {
    // Hides directly on the view without touching loading, so the next resume shows the bar again.
    if (loading) view.showProgressBar(false);
    attached = false;
    if (networkSubscriptions != null && networkSubscriptions.hasSubscriptions()) networkSubscriptions.clear();
    if (subscription != null) {
      subscription.unsubscribe();
      subscription = null;
    }

    notifyListeners(false);
    // Cleared only when not already disposed.
    if (disposables != null && !disposables.isDisposed()) disposables.clear();
  }
}
