/*
 * Holds a text-valued device setting and the string shown for it. updateDeviceSetting stores the
 * setting and derives the display text from its value. saveText later reads the stored setting's
 * id and sends a save request through the device repository, reporting failures with a message.
 */
package com.prilenia.ui8.zwavesettings.devicesetting;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.model.scenes.Text;
import com.prilenia.ui8.nma.data.repository.ezlo.DeviceRepository;
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSetting;
import com.lordemex.domain.util.RxSchedulersKt;

import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeviceSettingTextViewModel extends DoorbellViewModel {
    final private DeviceRepository deviceRepository;
    private final MutableLiveData<String> text = new MutableLiveData();
    private final MutableLiveData<DeviceSetting> deviceSetting = new MutableLiveData();

    public MutableLiveData<String> getText() {
        return this.text;
    }

    public final void updateDeviceSetting(DeviceSetting deviceSetting) {
        // setValue is synchronous, so saveText sees this setting at once; LiveData requires this
        // call on the main thread. A null argument fails on the next line.
        this.deviceSetting.setValue(deviceSetting);
        Object value = deviceSetting.getValue();
        if (value instanceof Text) {
            this.text.postValue(((Text) value).getText());
        } else if (value instanceof Map) {
            // A Map value uses its "text" entry; a missing key posts null, and a non-String entry
            // throws ClassCastException.
            this.text.postValue((String) ((Map) value).get("text"));
        } else if (value == null) {
            // A null value shows the reset string; a value of any other type leaves text
            // unchanged.
            this.text.postValue(this.getAppString(R.string.ui7_general_ucase_reset));
        }
    }

    public final void saveText() {
        String settingId = null;
        DeviceSetting setting = this.deviceSetting.getValue();
        if (setting != null) {
            settingId = setting.get_id();
        }
        // Example: when no setting is stored yet, or the stored one has a null id, the bad-data
        // message is shown and nothing is sent.
        if(settingId == null) {
            showMessage(R.string.bad_data_packet);
        } else {
            // The request carries the id with a null value; false or an error both show the
            // edit-error message, and errors also print their stack trace.
            safeSubscribe(RxSchedulersKt.applyDefaultSchedulersSingle(this.deviceRepository.saveDeviceSetting(settingId, null)), new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean success) {

                    if (!success) {
                        showMessage(R.string.ui8_edit_parameter_error);
                    }
                    return Unit.INSTANCE;

                }
            }, new Function1<Throwable, Unit>() {
                @Override
                public Unit invoke(Throwable throwable) {
                    showMessage(R.string.ui8_edit_parameter_error);
                    throwable.printStackTrace();
                    return Unit.INSTANCE;
                }
            });
        }

    }

    @Inject
    public DeviceSettingTextViewModel(Application application, DeviceRepository deviceRepository) {
        super(application);
        this.deviceRepository = deviceRepository;
    }
}
