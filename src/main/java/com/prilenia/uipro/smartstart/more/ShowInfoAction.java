/*
 * A row callback that posts a DeviceInfoData for one device through the view model's
 * deviceInfoEvent. updateItems passes the device name and the formatted DSK without its "DSK "
 * prefix.
 */
package com.prilenia.uipro.smartstart.more;

import com.prilenia.uipro.smartstart.info.DeviceInfoData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowInfoAction extends Lambda<Unit> implements Function0<Unit>
{
    final String deviceName;
    final String dskInfo;
    final SmartStartMoreViewModel viewModel;

    @Override
    public Unit invoke() {
        showInfo();
        return Unit.INSTANCE;
    }

    public final void showInfo() {
        // The middle DeviceInfoData value is always "-" from this path. The single-shot event lets
        // the observer react once per tap.
        this.viewModel.getDeviceInfoEvent().setValue(new DeviceInfoData(this.deviceName, "-", this.dskInfo));
    }

    ShowInfoAction(String deviceName, String dskInfo, SmartStartMoreViewModel viewModel) {
        super(0);
        this.deviceName = deviceName;
        this.dskInfo = dskInfo;
        this.viewModel = viewModel;
    }
}
