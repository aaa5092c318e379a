/*
 * A no-argument callback that updateItems creates for each device row and stores as the
 * DeviceItem's deleteAction. Invoking it publishes the captured device through the view model's
 * selectedDevice LiveData.
 */
package com.prilenia.uipro.smartstart.more;

import com.prilenia.uipro.smartstart.common.SmartStartDataHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SelectDeviceAction extends Lambda<Unit> implements Function0<Unit>
{
    final SmartStartDataHolder device;
    final SmartStartMoreViewModel viewModel;

    @Override
    public Unit invoke() {
        select();
        return Unit.INSTANCE;
    }

    public final void select() {
        // Uses setValue, so the callback must run on the main thread, as LiveData requires.
        this.viewModel.selectDevice(device);
    }

    SelectDeviceAction(SmartStartDataHolder SmartStartDataHolder, SmartStartMoreViewModel SmartStartMoreViewModel) {
        super(0);
        this.device = SmartStartDataHolder;
        this.viewModel = SmartStartMoreViewModel;
    }
}
