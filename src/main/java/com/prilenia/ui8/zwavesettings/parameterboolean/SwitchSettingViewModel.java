/*
 * Holds one on/off device setting for display: bindSetting or setSelected store a Boolean in
 * selected, and refreshState then derives the label text and the text color from it. The label is
 * LiveData and the color is an ObservableField, so the view must observe both to stay in step. A
 * missing or non-Boolean value shows the off state.
 */
package com.prilenia.ui8.zwavesettings.parameterboolean;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSetting;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchSettingViewModel extends DoorbellViewModel {
    /**
     * Label text, set with postValue, so observers get it on the main thread slightly after the
     * color has already changed.
     */
    private final MutableLiveData<String> statusText;
    private final MutableLiveData<Boolean> selected;
    private final ObservableField<Integer> textColor;

    public SwitchSettingViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.statusText = new MutableLiveData<>();
        this.selected = new MutableLiveData<>();
        this.textColor = new ObservableField<>();
    }

    private final void applyOffState() {
        this.statusText.postValue(getAppString(R.string.ui7_general_ucase_off));
        this.textColor.set(getAppColor(R.color.grey_text_color_ui8));
    }

    private final void applyOnState() {
        this.statusText.postValue(getAppString(R.string.ui7_general_ucase_on));
        this.textColor.set(getAppColor(R.color.client_color));
    }

    /**
     * Only an exact Boolean.TRUE counts as on, so null, as before any bind, shows off.
     */
    private final void refreshState() {
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.selected.getValue(), Boolean.TRUE)) {
            applyOnState();
        } else {
            applyOffState();
        }
    }

    public final MutableLiveData<String> getStatusText() {
        return this.statusText;
    }

    public final ObservableField<Integer> getTextColor() {
        return this.textColor;
    }

    public final void bindSetting(DeviceSetting deviceSetting) {
        Intrinsics.checkNotNullParameter(deviceSetting, "deviceSetting");
        Object value = deviceSetting.getValue();
        // A non-Boolean value keeps the previous selection, which refreshState below then redraws.
        if (value instanceof Boolean) {
            ((MutableLiveData) this.selected).setValue(value);
        }
        refreshState();
    }

    public final MutableLiveData<Boolean> getSelected() {
        return this.selected;
    }

    /**
     * Uses setValue, so LiveData requires this call on the main thread.
     */
    public final void setSelected(boolean selected) {
        this.selected.setValue(selected);
        refreshState();
    }
}
