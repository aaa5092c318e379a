/*
 * Shows one device row in the preset-mode list as a two-state switch and sends the new state for
 * the mode selected in the fragment. setupValues takes the device and its current setting from a
 * ListItemComponent and records the item id. That id chooses between the sensor, camera and siren
 * variants, both for the labels and for the update command. A tap flips the local setting and the
 * switch at once and then runs the matching update; if the update fails, the previous setting and
 * look are restored.
 */
package com.prilenia.presetmodes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.homeautomation.signature.R;
import com.prilenia.model.ListItemComponent;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui.wifi.connection.PresetModeInteractor;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.SensorSirenCameraHouseModeSetting;
import com.lordemex.domain.housemode.update.CameraModeUpdate;
import com.lordemex.domain.housemode.update.SensorModeUpdate;
import com.lordemex.domain.housemode.update.SirenModeUpdate;
import com.lordemex.domain.util.AppRxSchedulers;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;

public class PresetModeSensorSwitchLayout extends PresetModeSwitchTextLayout {

  public PresetModeInteractor presetModeService;
  public AppRxSchedulers domainService;

  private HttpDevice device;
  private SensorSirenCameraHouseModeSetting setting;
  /**
   * Item id of the last component accepted by setupValues. Only 16, 17 and 18 pick a variant; any
   * other value gets no label text and no command.
   */
  protected int presetMode;
  private final CompositeDisposable disposables = new CompositeDisposable();

  public PresetModeSensorSwitchLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    ComponentHolder.getAppComponent().inject(this);
  }

  // 16: sensor (armed / bypass), 17: camera (record / no record), 18: siren (on / off)
  private Completable buildCommand(final boolean enable, final HouseMode.ModeType mode,
      final String deviceId) {
    // Stays null unless presetMode is 16, 17 or 18, and onToggleClick checks for that. Each
    // update's result is converted to an RxJava 2 stream and reduced to completion, so only
    // success or error matters.
    Completable command = null;
    switch (presetMode) {
      case 16:
        command = RxJavaInterop.toV2Observable(new SensorModeUpdate(enable, deviceId, mode).execute()).ignoreElements();
        break;
      case 17:
        command = RxJavaInterop.toV2Observable(new CameraModeUpdate(enable, deviceId, mode).execute()).ignoreElements();
        break;
      case 18:
        command = RxJavaInterop.toV2Observable(new SirenModeUpdate(enable, deviceId, mode).execute()).ignoreElements();
        break;
      default:
        break;
    }
    return command;
  }

  /**
   * Only the label text depends on presetMode; for an id outside 16–18 the text keeps whatever it
   * showed before, while colours and images still change.
   */
  private void setupIsArmed(final boolean isArmed) {
    if (isArmed) {
      switchBackground.setImageResource(R.drawable.switch_arm_background);
      switchText.setTextColor(getResources().getColor(R.color.switch_arm_color));
      leftToggleImage.setVisibility(View.GONE);
      rightToggleImage.setVisibility(View.VISIBLE);
      switch (presetMode) {
        case 16:
          switchText.setText(R.string.ui7_armed);
          break;
        case 18:
          switchText.setText(R.string.cmd_on);
          break;
        case 17:
          switchText.setText(R.string.ui7_record);
          break;
        default:
          break;
      }
    } else {
      switchBackground.setImageResource(R.drawable.switch_off_background);
      switchText.setTextColor(getResources().getColor(R.color.text_dark_color));
      leftToggleImage.setVisibility(View.VISIBLE);
      rightToggleImage.setVisibility(View.GONE);
      switch (presetMode) {
        case 16:
          switchText.setText(R.string.ui7_cmd_bypass);
          break;
        case 18:
          switchText.setText(R.string.ui7_off);
          break;
        case 17:
          switchText.setText(R.string.ui7_noRecord);
          break;
        default:
          break;
      }
    }
  }

  @Override protected void onToggleClick() {
    if (modesFragment == null || device == null) {
      return;
    }
    // A missing setting counts as not armed, so null becomes true, armed becomes false and not
    // armed becomes true.
    final boolean value = (setting == null || !setting.isArmed);
    // Kept so a failed request can put back the exact earlier object, not just its flag.
    final SensorSirenCameraHouseModeSetting previous = setting;
    setting = new SensorSirenCameraHouseModeSetting(value);
    setupIsArmed(value);
    final Completable command = buildCommand(value, modesFragment.getModeType(), device.id);
    // For an item id outside 16–18 nothing is sent and no loading is shown; only the local setting
    // and look have changed.
    if (command == null) {
      return;
    }

    modesFragment.showLoading();
    // onErrorComplete rolls back and then turns the error into completion, so the subscribe action
    // hides the loading indicator after success and after failure alike.
    RxSubscribeKt.clearWith(command.onErrorComplete(throwable -> {
      throwable.printStackTrace();
      setting = previous;
      setupIsArmed(!value);
      return true;
    }).subscribe(() -> modesFragment.hideLoading()), disposables);
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Disposes whatever disposables holds, including the update that onToggleClick passes to
    // clearWith together with it.
    disposables.clear();
  }

  @Override public void setupValues(final ListItemComponent component) {
    super.setupValues(component);

    // Hides the row unless the fragment exists, the payload is an HttpDevice and the value is a
    // SensorSirenCameraHouseModeSetting; device, setting and presetMode are set only past this
    // check.
    if (modesFragment == null || component == null || component.getPayload() == null
        || !(component.getPayload() instanceof HttpDevice) || !(component.getValue()
        instanceof SensorSirenCameraHouseModeSetting)) {
      setVisibility(GONE);
      return;
    }

    setVisibility(VISIBLE);
    presetMode = component.getItemId();
    device = (HttpDevice) component.getPayload();
    setting = (SensorSirenCameraHouseModeSetting) component.getValue();
    nameText.setText(device.name);
    setupIsArmed(setting.isArmed);
  }
}
