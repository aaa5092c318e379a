/*
 * Fragment base that creates its presenter lazily through a Kotlin Lazy and drives it through the
 * fragment lifecycle. View calls are forwarded: messages and progress go to a MessageView found on
 * attach, everything else to a parent BaseView, and both are dropped while detached. As an
 * ActionBarProvider it registers with an ActionBarHost context on attach, exposes a custom-view
 * config and a home-button flag, and asks the host to refresh when either changes. The latest
 * title is remembered and sent to the parent again on every resume, and presenter data is cleared
 * both when the view is destroyed and when the fragment is.
 */
package com.prilenia.messaging;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.prilenia.presentation.messaging.actionbar.ActionBarConfig;
import com.prilenia.presentation.messaging.actionbar.ActionBarHost;
import com.prilenia.presentation.messaging.actionbar.ActionBarProvider;

import com.prilenia.support.MessageView;
import com.prilenia.util.FragmentUtils;
import com.prilenia.util.StateUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class BasePresenterFragment<T extends Presenter> extends Fragment
    implements BaseView, ActionBarProvider {
  /**
   * Target of showMessage, showMessageManualDismiss and every showProgressBar overload; the
   * remaining calls go to parentView.
   */
  private MessageView messageView;
  private BaseView parentView;
  /**
   * What this fragment asks of the host's action bar while attached; null leaves it to the
   * entries below.
   */
  private ActionBarConfig actionBarConfig;
  /**
   * Boxed so it stays null until setNavigationVisible is called, and is handed to the host as is.
   */
  private Boolean navigationVisible;
  /**
   * At most one of title and titleResId is non-null, because each setter clears the other.
   */
  private CharSequence title;
  private Integer titleResId;

  /**
   * Wraps PresenterInitializer; Kotlin's default lazy runs createPresenter once, on the first
   * getPresenter call.
   */
  private final Lazy presenterLazy;
  /**
   * Emptied by _$_clearFindViewByIdCache after the view is destroyed.
   */
  private HashMap _$_findViewCache;

  /**
   * Cleared in onDestroyView, onDetach and onDestroy; pauseDisposables below is cleared on every
   * pause.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  private final CompositeDisposable pauseDisposables = new CompositeDisposable();

  public BasePresenterFragment() {
    this.presenterLazy = LazyKt.lazy(new PresenterInitializer());
  }

  /**
   * Create a new presenter instance.
   *
   * @return A new presenter.
   */
  protected abstract T createPresenter();

  public final T getPresenter() {
    // Unchecked cast of the Lazy value back to the presenter type.
    return (T) this.presenterLazy.getValue();
  }

  /**
   * Replays the last title on resume. Each title setter clears the other field, so the latest
   * title is the one replayed.
   */
  private final void applyTitle() {
    // The CharSequence title wins; the resource id is used only when no text title is stored.
    CharSequence title = this.title;
    if (title != null) {
      this.setTitle(title);
    } else {
      Integer id = this.titleResId;
      if (id != null) {
        this.setTitle(id.intValue());
      }
    }
  }

  @Override
  public void displayMachineState() {
    if (parentView != null) {
      this.parentView.displayMachineState();
    }
  }

  /** Hides the sticky message */
  @Override
  public void hideStickyMessage() {
    if (parentView != null) {
      this.parentView.hideStickyMessage();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.messageView = FragmentUtils.findParentListener(this);
    this.parentView = FragmentUtils.findParentViewModel(this);
    // Registers this fragment with the host as an action bar provider; onDetach removes it again.
    if (context instanceof ActionBarHost) {
      ((ActionBarHost) context).pushMessage(this);
    }
  }

  @Override
  public ActionBarConfig getActionBarConfig() {
    return actionBarConfig;
  }

  @Override
  public Boolean getHomeEnabled() {
    return navigationVisible;
  }

  /**
   * The host asks the attached fragments, newest first, until one consumes the back press.
   */
  @Override
  public boolean handleBackPressed() {
    // Delegates to onBackPressed so subclasses override only that method.
    return onBackPressed();
  }

  /**
   * @return true when this screen consumed the back press.
   */
  public boolean onBackPressed() {
    // Default does not consume, so the host keeps asking the older fragments.
    return false;
  }

  /** Shows the view in the host's action bar in place of its title. */
  public void setActionBarCustomView(View view, ActionBar.LayoutParams layoutParams) {
    // Replaces any earlier config, then asks the host to re-read getActionBarConfig.
    this.actionBarConfig = new ActionBarConfig(view, layoutParams);
    refreshActionBar();
  }

  /** Shows or hides the host's up (navigation) button while this fragment is attached. */
  public void setNavigationVisible(boolean visible) {
    this.navigationVisible = visible;
    // Without an ActionBarHost activity the flag is only stored for the host to read later.
    refreshActionBar();
  }

  public void setTitleVisible(boolean visible) {
    // Applied straight to the support action bar, neither stored nor replayed on resume.
    if (getActivity() instanceof AppCompatActivity) {
      ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
      if (actionBar != null) {
        actionBar.setDisplayShowTitleEnabled(visible);
      }
    }
  }

  private void refreshActionBar() {
    if (getActivity() instanceof ActionBarHost) {
      ((ActionBarHost) getActivity()).refreshActionBar();
    }
  }

  /** Called when controller connection is lost or restored */
  @Override
  public void onControllerNetworkChanged(boolean disconnected) {
    if (parentView != null) {
      this.parentView.onControllerNetworkChanged(disconnected);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StateUtils.restoreState(savedInstanceState, this.getPresenter());
  }

  @Override
  public void onDestroy() {
    this.disposables.clear();
    // getPresenter creates a presenter here if none exists yet, so the null check passes and
    // clearData runs on it.
    T presenter = this.getPresenter();
    if (presenter != null) {
      presenter.clearData();
    }

    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    this.disposables.clear();
    // clearData also runs in onDestroy, so a presenter is cleared once per view teardown and again
    // at fragment destruction.
    T presenter = this.getPresenter();
    if (presenter != null) {
      presenter.clearData();
    }

    super.onDestroyView();
    // The view cache is cleared after the superclass has torn the view down.
    this._$_clearFindViewByIdCache();
  }

  @Override
  public void onDetach() {
    // Nulled before the superclass detaches so later forwarded calls are ignored.
    this.messageView = null;
    this.parentView = null;
    this.disposables.clear();
    if (getActivity() instanceof ActionBarHost) {
      ((ActionBarHost) getActivity()).removeMessage(this);
    }
    super.onDetach();
  }

  @Override
  public void onPause() {
    super.onPause();
    T presenter = this.getPresenter();
    if (presenter != null) {
      presenter.pause();
    }

    // Pause-lifetime disposables are cleared after the presenter has paused.
    this.pauseDisposables.clear();
  }

  @Override
  public void onResume() {
    super.onResume();
    T presenter = this.getPresenter();
    if (presenter != null) {
      presenter.resume();
    }

    // Runs after the presenter resumes so the parent gets the remembered title on every resume.
    this.applyTitle();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Presenter state is written before the superclass saves the fragment's own state.
    StateUtils.saveState(outState, this.getPresenter());
    super.onSaveInstanceState(outState);
  }

  /** Go to the controllers screen */
  @Override
  public void openControllersScreen() {
    if (parentView != null) {
      this.parentView.openControllersScreen();
    }
  }

  /** Go to the login screen */
  @Override
  public void openLoginScreen() {
    if (parentView != null) {
      this.parentView.openLoginScreen();
    }
  }

  @Override
  public void setTitle(CharSequence title) {
    // Stored even with no parent, so applyTitle can send it once one is attached.
    this.title = title;
    this.titleResId = null;
    if (this.parentView != null) {
      this.parentView.setTitle(title);
    }
  }

  /** Displays the given string resource for a longer duration as a Toast */
  @Override
  public void showLongToastMessage(int textRes) {
    if (parentView != null) {
      this.parentView.showLongToastMessage(textRes);
    }
  }

  @Override
  public void showMessage(int publicMessage) {
    if (messageView != null) {
      this.messageView.showMessage(publicMessage);
    }
  }

  @Override
  public void showMessageManualDismiss(int publicMessage) {
    if (messageView != null) {
      this.messageView.showMessageManualDismiss(publicMessage);
    }
  }

  @Override
  public void showProgressBar(boolean show) {
    if (messageView != null) {
      this.messageView.showProgressBar(show);
    }
  }

  /** Displays the given string resource as a sticky message */
  @Override
  public void showStickyMessage(int textRes) {
    if (parentView != null) {
      this.parentView.showStickyMessage(textRes);
    }
  }

  /** Displays the given string resource as a Toast */
  @Override
  public void showToastMessage(int textRes) {
    if (parentView != null) {
      this.parentView.showToastMessage(textRes);
    }
  }

  @Override
  public void showToastMessageBottomGravity(String message) {
    if (parentView != null) {
      this.parentView.showToastMessageBottomGravity(message);
    }
  }

  @Override
  public void showLongToastMessage(String message) {
    if (parentView != null) {
      this.parentView.showLongToastMessage(message);
    }
  }

  @Override
  public void showProgressBar(boolean show, int message) {
    if (messageView != null) {
      this.messageView.showProgressBar(show, message);
    }
  }

  /** Displays the given text as a Toast */
  @Override
  public void showToastMessage(String message) {
    if (parentView != null) {
      this.parentView.showToastMessage(message);
    }
  }

  @Override
  public void setTitle(int resId) {
    // Boxed id replaces any text title; applyTitle unboxes it on resume.
    this.titleResId = Integer.valueOf(resId);
    this.title = null;
    if (this.parentView != null) {
      this.parentView.setTitle(resId);
    }
  }

  @Override
  public void showProgressBar(boolean show, boolean allowDismiss) {
    if (messageView != null) {
      this.messageView.showProgressBar(show, allowDismiss);
    }
  }

  @Override
  public void showProgressBar(boolean show, int message, boolean allowDismiss) {
    if (messageView != null) {
      this.messageView.showProgressBar(show, message, allowDismiss);
    }
  }

  public void _$_clearFindViewByIdCache() {
    if (this._$_findViewCache != null) {
      this._$_findViewCache.clear();
    }
  }

  /** Lazily creates the presenter. */
  private final class PresenterInitializer extends Lambda<T> implements kotlin.jvm.functions.Function0<T> {
    PresenterInitializer() {
      // Arity 0 for the Kotlin Lambda base, matching the no-argument invoke.
      super(0);
    }

    @Override
    public final T invoke() {
      // Run once by the Lazy, which caches the result for getPresenter.
      return createPresenter();
    }
  }
}
