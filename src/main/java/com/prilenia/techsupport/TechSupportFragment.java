/*
 * The tech-support screen view. The presenter pushes state through the TechSupportScreen calls,
 * and each call writes into the shared TechSupportBindings or the swipe-refresh layout.
 * onCreateView inflates the binding, fills the resource-driven flags and the app version, and
 * gives both the view state and the presenter to the layout. Calls that touch binding need a live
 * view, because onDestroyView sets binding to null.
 */
package com.prilenia.techsupport;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.databinding.TechSupportRefreshBinding;
import com.prilenia.messaging.BasePresenterFragment;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.ControllerConnectionType;

public class TechSupportFragment extends BasePresenterFragment<TechSupportPresenter>
    implements TechSupportScreen {
  private static final String TITLE_SEPARATOR = ": ";
  /**
   * Kept across view recreation, since only binding is dropped in onDestroyView; each new binding
   * re-attaches this same state.
   */
  private final TechSupportBindings viewState = new TechSupportBindings();
  private TechSupportRefreshBinding binding;

  /**
   * Needs binding, so it must only be called between onCreateView and onDestroyView.
   */
  @Override public void setRefreshing(boolean status) {
    binding.swipeRefreshLayout.setRefreshing(status);
  }

  @Override public void setTechSupportEnabled(boolean status) {
    viewState.techSupportEnabled.set(status);
  }

  @Override protected TechSupportPresenter createPresenter() {
    return new TechSupportPresenterImpl(this);
  }

  @Override public void setSupportCode(String supportCode) {
    viewState.supportCode.set(supportCode);
  }

  @Override public void setConnectionType(ControllerConnectionType connectionType) {
    // Any type other than LOCAL, null included, is shown as relay; the text is the status title,
    // ": " and the status label.
    if (connectionType == ControllerConnectionType.LOCAL) {
      viewState.connectionText.set(String.format("%s%s%s",
          getString(R.string.ui7_connection_status), TITLE_SEPARATOR,
          getString(R.string.ui7_connection_status_local)));
    } else {
      viewState.connectionText.set(String.format("%s%s%s",
          getString(R.string.ui7_connection_status), TITLE_SEPARATOR,
          getString(R.string.ui7_connection_status_relay)));
    }
  }

  @Override public void setFirmwareVersion(String firmware) {
    viewState.firmwareText.set(String.format("%s%s%s",
        getString(R.string.ui7_firmware), TITLE_SEPARATOR, firmware));
  }

  /**
   * interactive and the swipe layout's enabled and refreshing flags are all set to the inverse of
   * currentlyLoading, so false gives an interactive, enabled and refreshing layout.
   */
  @Override public void setLoadingState(boolean currentlyLoading) {
    viewState.interactive.set(!currentlyLoading);
    binding.swipeRefreshLayout.setRefreshing(!currentlyLoading);
    binding.swipeRefreshLayout.setEnabled(!currentlyLoading);
  }

  @Override public void copySshKey(String sshKey) {
    // getContext must be non-null here, so this works only while the fragment is attached.
    ClipboardManager clipboard = (ClipboardManager) getContext()
        .getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip = ClipData.newPlainText("Remote Support SSH Key", sshKey);
    // If getSystemService returns null, the key is simply not copied.
    if (clipboard != null) clipboard.setPrimaryClip(clip);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.ui7_tech_support);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =  DataBindingUtil.inflate(inflater, R.layout.fragment_tech_support, container, false);
    // Both phone flags are read from the same boolean resource, so they are always equal.
    viewState.showPhoneNumber.set(getResources().getBoolean(R.bool.hasTechSupportPhoneNumberDisplayed));
    viewState.showSupportPhone.set(getResources().getBoolean(R.bool.hasTechSupportPhoneNumberDisplayed));
    // The version shown is a fixed string literal joined to its title with ": ".
    viewState.appVersion.set(String.format("%s%s%s",
        getString(R.string.ui7_settings_application_version), TITLE_SEPARATOR, "7.50.797"));
    viewState.showWorkingHours.set(getResources().getBoolean(R.bool.areWorkingHoursDisplayed));
    binding.setViewState(viewState);
    binding.setPresenter(getPresenter());
    // Pull-to-refresh asks the presenter to fetch again; the presenter then drives setRefreshing.
    binding.swipeRefreshLayout.setOnRefreshListener(()-> getPresenter().refresh());
    return binding.getRoot();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Releases the view hierarchy; viewState stays, and the next onCreateView binds it again.
    binding = null;
  }

  @Override public void showControllerKey() {
    // The controller key is read from Injection on each call, so it reflects the current
    // controller.
    viewState.controllerKey.set(String.format("%s%s%s",
        getString(R.string.ui7_general_ucase_controller), TITLE_SEPARATOR, Injection.provideControllerKey()));
  }
}
