/*
 * Dialog fragment base that owns a lazily created presenter and forwards each BaseView call it
 * implements to a BaseView found among its parents or its context when attached. The presenter
 * follows the fragment lifecycle: onCreate creates it and restores its state, onResume resumes it,
 * onPause pauses it, onDestroy clears its data, and onSaveInstanceState stores its state before
 * the superclass. Between onDetach and the next onAttach parentView is null, so every forwarded
 * call is silently dropped.
 */
package com.prilenia.messaging;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.prilenia.util.FragmentUtils;
import com.prilenia.util.StateUtils;

public abstract class BasePresenterDialogFragment<T extends Presenter> extends DialogFragment
    implements BaseView {
  /**
   * Set in onAttach and nulled in onDetach; every forwarding method checks it.
   */
  private BaseView parentView;
  private T presenter;

  private void releasePresenter() {
    // Reads the field directly, so clearing never creates a presenter that did not exist;
    // pausePresenter does the same.
    final Presenter presenter = this.presenter;
    if (presenter != null) presenter.clearData();
  }

  private void resumePresenter() {
    // Uses getPresenter, so resuming creates the presenter if it is still missing.
    if (getPresenter() != null) getPresenter().resume();
  }

  private void pausePresenter() {
    final Presenter presenter = this.presenter;
    if (presenter != null) presenter.pause();
  }

  /**
   * Create a new presenter instance.
   *
   * @return A new presenter.
   */
  protected abstract T createPresenter();

  protected final T getPresenter() {
    // Created on first call, normally from onCreate, and kept for the fragment's life.
    if (presenter == null) presenter = createPresenter();
    return presenter;
  }

  public boolean isDialogShowing() {
    // Returns false whenever getDialog() is null.
    return getDialog() != null && getDialog().isShowing();
  }

  @Override
  public void displayMachineState() {
    if (parentView != null) parentView.displayMachineState();
  }

  @Override
  public void hideStickyMessage() {
    if (parentView != null) parentView.hideStickyMessage();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The lookup result may be null, which turns all forwarding into no-ops.
    parentView = FragmentUtils.findParentOrContext(this, BaseView.class, false);
  }

  @Override
  public void onControllerNetworkChanged(boolean disconnected) {
    if (parentView != null) parentView.onControllerNetworkChanged(disconnected);
  }

  @Override
  public void onCreate(@Nullable Bundle bundle) {
    super.onCreate(bundle);
    // Calling getPresenter here makes sure the presenter exists before its state is restored.
    StateUtils.restoreState(bundle, getPresenter());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Presenter data is cleared after the superclass finishes destroying the fragment.
    releasePresenter();
  }

  @Override
  public void onDetach() {
    // Dropped before the superclass detaches so later forwarded calls are ignored.
    parentView = null;
    super.onDetach();
  }

  @Override
  public void onPause() {
    super.onPause();
    pausePresenter();
  }

  @Override
  public void onResume() {
    super.onResume();
    resumePresenter();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Presenter state is written before the superclass saves the fragment's own state.
    StateUtils.saveState(outState, getPresenter());
    super.onSaveInstanceState(outState);
  }

  @Override
  public void openControllersScreen() {
    if (parentView != null) parentView.openControllersScreen();
  }

  @Override
  public void openLoginScreen() {
    if (parentView != null) parentView.openLoginScreen();
  }

  @Override
  public void setTitle(CharSequence title) {
    if (parentView != null) parentView.setTitle(title);
  }

  @Override
  public void showLongToastMessage(int textRes) {
    if (parentView != null) parentView.showLongToastMessage(textRes);
  }

  @Override
  public void showMessage(int publicError) {
    if (parentView != null) parentView.showMessage(publicError);
  }

  @Override
  public void showMessageManualDismiss(int publicError) {
    if (parentView != null) parentView.showMessageManualDismiss(publicError);
  }

  @Override
  public void showProgressBar(boolean DialogFragment) {
    if (parentView != null) parentView.showProgressBar(DialogFragment);
  }

  @Override
  public void showStickyMessage(int textRes) {
    if (parentView != null) parentView.showStickyMessage(textRes);
  }

  @Override
  public void showToastMessage(int textRes) {
    if (parentView != null) parentView.showToastMessage(textRes);
  }

  @Override
  public void showToastMessageBottomGravity(String error) {
    if (parentView != null) parentView.showToastMessageBottomGravity(error);
  }

  @Override
  public void setTitle(int resId) {
    if (parentView != null) parentView.setTitle(resId);
  }

  @Override
  public void showLongToastMessage(String error) {
    if (parentView != null) parentView.showLongToastMessage(error);
  }

  @Override
  public void showProgressBar(boolean DialogFragment, int resId) {
    if (parentView != null) parentView.showProgressBar(DialogFragment, resId);
  }

  @Override
  public void showToastMessage(String error) {
    if (parentView != null) parentView.showToastMessage(error);
  }

  @Override
  public void showProgressBar(boolean showProgressBar, boolean allowDismiss) {
    if (parentView != null) parentView.showProgressBar(showProgressBar, allowDismiss);
  }

  @Override
  public void showProgressBar(boolean showProgressBar, int textId, boolean allowDismiss) {
    if (parentView != null) parentView.showProgressBar(showProgressBar, textId, allowDismiss);
  }
}
