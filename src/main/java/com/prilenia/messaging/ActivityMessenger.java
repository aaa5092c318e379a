/*
 * Shows user-facing messages for one activity: snackbars built through MessageDisplay.Builder,
 * toasts with a custom layout, a sticky alert bar and a progress dialog. Snackbars and progress
 * dialogs are attached to a root view that is looked up when first needed and then cached. The
 * lookup prefers a CoordinatorLayout passed to setRootView, then the activity's view with the
 * coordinator id, then its content view. One field each holds the latest snackbar and the latest
 * progress dialog, so a new snackbar replaces the one still on screen and a second progress
 * request reuses the dialog already showing. The controller-network, controllers-screen and
 * machine-state callbacks do nothing here.
 */
package com.prilenia.messaging;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.prilenia.support.LoginNavigator;
import com.prilenia.support.MessageDisplay;
import com.stripe.android.R;

public class ActivityMessenger implements ActivityMessengerView {
  private final Activity activity;
  /**
   * Y offset for toasts placed at the bottom, set to 40 in the constructor and read only when
   * showToast is asked for bottom gravity.
   */
  private int toastBottomOffset;
  /**
   * Cached target for snackbars and progress dialogs; null until getRootView or setRootView fills
   * it.
   */
  private View rootView;
  /**
   * Receives showStickyMessage and hideStickyMessage; it is built once per messenger for the same
   * activity.
   */
  private final StickyAlertBar stickyMessagePresenter;
  private android.app.ProgressDialog progressDialog;
  /**
   * Latest snackbar returned by the builder, kept so the next show call can dismiss it first.
   */
  private Snackbar snackbar;

  public ActivityMessenger(Activity activity) {
    this.toastBottomOffset = 40;
    this.activity = activity;
    stickyMessagePresenter = new StickyAlertBar(activity);
  }

  private void dismissSnackbar() {
    // The reference is kept unless this condition holds, so it is dropped only after dismiss() has been
    // called.
    if (snackbar != null && snackbar.isShown()) {
      snackbar.dismiss();
      snackbar = null;
    }
  }

  private View getRootView() {
    // Passing null skips the CoordinatorLayout check, so the first lookup always goes to the
    // activity's views; a later setRootView replaces the cached value.
    if (rootView == null) rootView = findRootView(null);
    return rootView;
  }

  /**
   * Precedence example: passing a LinearLayout ignores it and returns the coordinator-id view if
   * one exists, otherwise android.R.id.content; only a CoordinatorLayout argument is used as
   * given.
   */
  private View findRootView(View view) {
    if (view instanceof CoordinatorLayout) return view;

    // Otherwise look up the coordinator layout.
    View rootView = activity.findViewById(R.id.coordinator);
    if (rootView != null) return rootView;

    // Otherwise use content view.
    return activity.findViewById(android.R.id.content);
  }

  /**
   * makeText sets the duration, then its view is replaced by the inflated TextView carrying the
   * same text; without positionBottom the toast keeps its default placement.
   */
  private void showToast(String text, int duration, boolean positionBottom) {
    android.widget.Toast toast = android.widget.Toast.makeText(activity, text, duration);
    LayoutInflater inflater = activity.getLayoutInflater();
    TextView toastView =
        (TextView) inflater.inflate(com.homeautomation.signature.R.layout.toast_layout_ui8, null);
    toastView.setText(text);
    toast.setView(toastView);
    if (positionBottom) {
      // Centred horizontally (x offset 0) and lifted toastBottomOffset above the bottom edge.
      toast.setGravity(Gravity.BOTTOM, 0, this.toastBottomOffset);
    }
    toast.show();
  }

  @Override
  public void setRootView(View view) {
    // Overrides the cached root; an argument that is not a CoordinatorLayout falls back to the
    // activity lookup.
    rootView = findRootView(view);
  }

  @Override
  public void hideStickyMessage() {
    stickyMessagePresenter.hide();
  }

  /**
   * Creates and sends a message in an indefinitely displayed Snackbar with a "Dismiss" button.
   *
   * @param message The user-friendly message to display
   */
  synchronized void showIndefiniteSnackbar(String message) {
    // A snackbar still on screen is dismissed before the field is overwritten by the new one.
    dismissSnackbar();
    MessageDisplay.Builder builder = new MessageDisplay.Builder(getRootView());
    builder.setMessage(message);
    builder.setStyle(MessageDisplay.Style.SNACK_BAR);
    builder.setDuration(MessageDisplay.Duration.INDEFINITE);
    builder.setTextColor(com.homeautomation.signature.R.color.white);
    builder.setBackgroundColor(com.homeautomation.signature.R.color.black);
    builder.setPositiveTextRes(com.homeautomation.signature.R.string.dismiss);
    // The listener body is empty, so pressing the dismiss action runs no code of this class.
    builder.setListener(dialog -> {/* Do nothing */});
    builder.setCancelable(false);
    // The SNACK_BAR style result is cast to Snackbar; any other return type would throw
    // ClassCastException here.
    snackbar = (Snackbar) builder.show();
  }

  @Override
  public void openLoginScreen() {
    // Guard keeps a second login screen from being opened on top of the one already shown.
    if (!LoginNavigator.isOnLoginScreen(activity)) LoginNavigator.openLogin(activity);
  }

  public synchronized void showLongSnackbar(@StringRes int textStringId) {
    showLongSnackbar(activity.getString(textStringId));
  }

  synchronized void showIndefiniteSnackbar(@StringRes int textStringId) {
    showIndefiniteSnackbar(activity.getString(textStringId));
  }

  @Override
  public void setTitle(CharSequence title) {
    activity.setTitle(title);
  }

  @Override
  public void showLongToastMessage(int textRes) {
    showToast(activity.getString(textRes), android.widget.Toast.LENGTH_LONG, false);
  }

  @Override
  public void showMessage(int publicError) {
    // Plain messages become long snackbars; showMessageManualDismiss below uses the indefinite
    // one, which stays until dismissed.
    showLongSnackbar(publicError);
  }

  @Override
  public void showMessageManualDismiss(int publicError) {
    showIndefiniteSnackbar(publicError);
  }

  @Override
  public void showProgressBar(boolean visible) {
    // Uses the default loading text and the builder's default cancelable setting.
    showProgressBar(visible, com.homeautomation.signature.R.string.ui7_loading_please_wait);
  }

  @Override
  public void showStickyMessage(int textRes) {
    stickyMessagePresenter.showText(textRes);
  }

  @Override
  public void showToastMessage(int textRes) {
    showToast(activity.getString(textRes), android.widget.Toast.LENGTH_SHORT, false);
  }

  @Override
  public void showToastMessageBottomGravity(String error) {
    showToast(error, android.widget.Toast.LENGTH_SHORT, true);
  }

  @Override
  public synchronized void showLongSnackbar(String publicErrorMessageText) {
    dismissSnackbar();
    MessageDisplay.Builder builder = new MessageDisplay.Builder(getRootView());
    builder.setMessage(publicErrorMessageText);
    builder.setStyle(MessageDisplay.Style.SNACK_BAR);
    builder.setDuration(MessageDisplay.Duration.LONG);
    builder.setTextColor(com.homeautomation.signature.R.color.white);
    builder.setBackgroundColor(com.homeautomation.signature.R.color.black);
    builder.setPositiveTextRes(com.homeautomation.signature.R.string.dismiss);
    builder.setListener(dialog -> {/* Do nothing */});
    builder.setCancelable(false);
    snackbar = (Snackbar) builder.show();
  }

  @Override
  public void setTitle(int resId) {
    activity.setTitle(resId);
  }

  @Override
  public void showProgressBar(boolean b, int resId) {
    // Showing creates a dialog only when none is visible, so repeated calls do not stack dialogs
    // and do not change the text of the one shown; hiding when none is showing does nothing.
    if (b) {
      if (progressDialog == null || !progressDialog.isShowing()) {
        MessageDisplay.Builder builder = new MessageDisplay.Builder(getRootView());
        builder.setMessageRes(resId);
        builder.setStyle(MessageDisplay.Style.PROGRESS_DIALOG);
        progressDialog = (android.app.ProgressDialog) builder.show();
      }
    } else if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
      // Dropping the reference lets the next show call build a fresh dialog.
      progressDialog = null;
    }
  }

  @Override
  public void showLongToastMessage(String error) {
    showToast(error, android.widget.Toast.LENGTH_LONG, false);
  }

  @Override
  public void showToastMessage(String error) {
    showToast(error, android.widget.Toast.LENGTH_SHORT, false);
  }

  @Override
  public void onControllerNetworkChanged(boolean disconnected) {}

  @Override
  public void openControllersScreen() {}

  @Override
  public void displayMachineState() {}

  @Override
  public void showProgressBar(boolean show, boolean allowDismiss) {
    // Default loading text, with allowDismiss forwarded to the three-argument overload.
    showProgressBar(show, com.homeautomation.signature.R.string.ui7_loading_please_wait, allowDismiss);
  }

  @Override
  public void showProgressBar(boolean show, int textId, boolean allowDismiss) {
    if (show) {
      if (progressDialog == null || !progressDialog.isShowing()) {
        MessageDisplay.Builder builder = new MessageDisplay.Builder(getRootView());
        builder.setMessageRes(textId);
        builder.setStyle(MessageDisplay.Style.PROGRESS_DIALOG);
        // Only this overload sets cancelable, taking it from allowDismiss.
        builder.setCancelable(allowDismiss);
        progressDialog = (android.app.ProgressDialog) builder.show();
      }
    } else if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }
}
