/*
 * Turns one SmartStartDevice into display values for a details screen: the name, a placeholder
 * secondary line, a two-line DSK string, and the status text and style, plus a flag that tells
 * whether any status text exists. bindDevice fills all of them with postValue, so it can be called
 * from any thread, and observers receive the values on a later main-thread pass. The status text
 * and style both come from the injected ResourceProvider. The class also acts as a ToolbarHost,
 * with a title resolved once and a bar flag that starts as visible.
 */
package com.prilenia.uipro.smartstart.details;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost;
import com.prilenia.util.status.ResourceProvider;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.lordemex.data.ezlo.hub.nma.models.pojo.SmartStartDevice;

import kotlin.Pair;

public final class DeviceDetailsViewModel extends DoorbellViewModel implements ToolbarHost {

  private final ResourceProvider deviceStatusUtil;
  /**
   * One-shot event that attachView fires, so a single delivery is not replayed to observers that
   * subscribe later.
   */
  private final SingleLiveEvent<Boolean> toggleClickEvent = new SingleLiveEvent<>();

  private final MutableLiveData<String> deviceName = new MutableLiveData<>();
  private final MutableLiveData<String> secondaryText = new MutableLiveData<>();
  private final MutableLiveData<String> dskText = new MutableLiveData<>();
  private final MutableLiveData<String> statusText = new MutableLiveData<>();
  private final MutableLiveData<Boolean> hasStatus = new MutableLiveData<>();

  private final MutableLiveData<Pair<String,Integer>> statusStyle = new MutableLiveData<>();
  /**
   * The string resource is read once, when the view model is built, so the title does not follow a
   * locale change made later.
   */
  private final MutableLiveData<CharSequence> title = new MutableLiveData<>(getAppString(R.string.ui8_smart_start_device_info_title));
  private final MutableLiveData<Boolean> actionBarVisible = new MutableLiveData<>(true);

  public DeviceDetailsViewModel(Application application, ResourceProvider deviceStatusUtil) {
    super(application);
    this.deviceStatusUtil = deviceStatusUtil;
  }

  // Splits the DSK values into two lines, separated in the middle.
  private String formatDsk(int[] dsk) {
    // The second line starts at the element whose index is (length + 1) / 2, so an odd count puts
    // the extra value on the first line. With 5 values the split is at 3: "1 2 3 \n4 5 ". With 8
    // values it is at 4. With 1 value the split is at 1, so no newline is ever written. An empty
    // array gives "".
    int middleSeparatorIndex = (dsk.length + 1)/2;
    StringBuilder b = new StringBuilder();
    int index = 0;
    for (int value: dsk) {
      // index++ compares before it increments, so the newline goes before the element at position
      // middleSeparatorIndex, not after it.
      if (index++ == middleSeparatorIndex) b.append("\n");
      // Every value, including the last one, is followed by a space.
      b.append(value).append(" ");
    }
    return b.toString();
  }

  @Override
  public MutableLiveData<CharSequence> getTitle() {
    return title;
  }

  public final MutableLiveData<String> getDskText() {
    return dskText;
  }

  public final MutableLiveData<String> getSecondaryText() {
    return secondaryText;
  }

  public final MutableLiveData<String> getDeviceName() {
    return deviceName;
  }

  public final MutableLiveData<Pair<String, Integer>> getStatusStyle() {
    return statusStyle;
  }

  public final MutableLiveData<String> getStatusText() {
    return statusText;
  }

  public final void bindDevice(SmartStartDevice smartStartDevice) {
    deviceName.postValue(smartStartDevice.getName());
    // The secondary line is always the fixed dash and does not depend on the device.
    secondaryText.postValue("-");
    // A device with no DSK posts null rather than an empty string.
    dskText.postValue(smartStartDevice.getDsk() != null ? formatDsk(smartStartDevice.getDsk()) : null);
    statusStyle.postValue(deviceStatusUtil.getStatusStyle(smartStartDevice.getStatus()));

    // The same status value feeds both the style and the text, so the colour and the wording
    // always describe one state.
    CharSequence status = deviceStatusUtil.getStatusText(smartStartDevice.getStatus());
    ((MutableLiveData) statusText).postValue(status);
    // hasStatus is derived from the status text itself: it is false exactly when that text is
    // empty.
    hasStatus.postValue(status.length() > 0);
  }

  public final SingleLiveEvent<Boolean> getToggleClickEvent() {
    return toggleClickEvent;
  }

  public final MutableLiveData<Boolean> getHasStatus() {
    return hasStatus;
  }

  @Override
  public void attachView(View v) {
    // Each attach posts true, so every attach raises one toggle-click event.
    toggleClickEvent.postValue(true);
  }

  @Override public MutableLiveData<Boolean> getEnabled() {
    return actionBarVisible;
  }
}
