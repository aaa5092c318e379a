/*
 * Header switch for the mode selected in the modes fragment, showing whether that mode uses custom
 * or default settings. setupValues shows the mode's label and the switch state from a
 * GeneralHouseModeSetting payload. A tap sends the mode type and the setting's customSettings flag
 * to setModeEnabled and shows loading until the call ends. It then asks the fragment to refresh
 * its data.
 */
package com.prilenia.presetmodes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.homeautomation.signature.R;
import com.prilenia.model.ListItemComponent;
import com.prilenia.modes.builder.ModeItemBuilder;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui.wifi.connection.PresetModeInteractor;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.GeneralHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.domain.util.AppRxSchedulers;

public class PresetModeTabSwitchTextLayout extends PresetModeSwitchTextLayout {

  public PresetModeInteractor presetModeService;
  public AppRxSchedulers domainService;

  protected GeneralHouseModeSetting setting;

  public PresetModeTabSwitchTextLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    ComponentHolder.getAppComponent().inject(this);
  }

  private HouseMode.ModeType getCurrentModeType() {
    return modesFragment.getModeType();
  }

  @Override protected void onToggleClick() {
    super.onToggleClick();
    if (modesFragment == null) {
      return;
    }
    // A missing setting is sent as false.
    boolean customSettings = setting != null && setting.customSettings;
    modesFragment.showLoading();
    // Errors are printed and turned into completion, so loading is hidden whether the call
    // succeeds or fails.
    RxSubscribeKt.subscribeAndPrintError(
        presetModeService.setModeEnabled(modesFragment.getModeType(), customSettings)
            .onErrorComplete(throwable -> {
              throwable.printStackTrace();
              return true;
            }).doOnComplete(() -> {
          if (modesFragment != null) {
            modesFragment.hideLoading();
          }
        }));
    // Runs right after subscribing, not when the call completes.
    modesFragment.refreshDataSource();
  }

  @Override public void setupValues(final ListItemComponent component) {
    super.setupValues(component);
    // Hides the row unless the payload is a GeneralHouseModeSetting and the fragment exists; the
    // label below needs the fragment's mode type.
    if (component == null || component.getPayload() == null || !(component.getPayload()
        instanceof GeneralHouseModeSetting) || modesFragment == null) {
      setVisibility(GONE);
      return;
    }
    setVisibility(VISIBLE);
    setting = (GeneralHouseModeSetting) component.getPayload();
    nameText.setText(ModeItemBuilder.getModeLabelRes(modesFragment.getModeType()));
    nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.text_xl_size));
    nameText.setTextColor(getResources().getColor(R.color.client_color));
    // customSettings true shows the custom label in the client colour with the right image; false
    // shows the default label with the left image.
    final boolean isOn = setting != null && setting.customSettings;
    if (isOn) {
      switchBackground.setImageResource(R.drawable.switch_on_background);
      switchText.setTextColor(getResources().getColor(R.color.client_color));
      leftToggleImage.setVisibility(View.GONE);
      rightToggleImage.setVisibility(View.VISIBLE);
      switchText.setText(R.string.ui7_custom);
    } else {
      switchBackground.setImageResource(R.drawable.switch_off_background);
      switchText.setTextColor(getResources().getColor(R.color.text_dark_color));
      leftToggleImage.setVisibility(View.VISIBLE);
      rightToggleImage.setVisibility(View.GONE);
      switchText.setText(R.string.ui7_default);
    }
  }
}
