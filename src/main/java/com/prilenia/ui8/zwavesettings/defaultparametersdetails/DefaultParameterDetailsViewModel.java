/*
 * Backs the parameter details screen for one device setting. loadSetting finds the setting by
 * device id and parameter number in the repository's settings stream and fills the label, number,
 * status and description texts. resetParameter and editParameter act on the setting held in
 * selectedSetting, so they need loadSetting to have delivered a value first. Depending on the
 * value type that loadSetting records, editParameter either signals the view or saves pendingValue
 * directly. Results go out as one-shot SingleLiveEvents; each event getter returns a specific
 * field, noted at that getter, and the post methods feed those fields.
 */
package com.prilenia.ui8.zwavesettings.defaultparametersdetails;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.prilenia.ui8.nma.data.repository.ezlo.DeviceRepository;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost;
import com.prilenia.ui8.zwavesettings.extensions.DeviceSettingExtensionsKt;
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSetting;
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSettingValueType;
import com.lordemex.data.service.mios.models.Text;
import com.lordemex.domain.util.RxSchedulersKt;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultParameterDetailsViewModel extends DoorbellViewModel implements ToolbarHost {
    private final SingleLiveEvent<Boolean> editEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> finishEvent = new SingleLiveEvent<>();
    private final MutableLiveData<String> labelText = new MutableLiveData<>();
    private final MutableLiveData<String> parameterNumberText = new MutableLiveData<>();
    private final MutableLiveData<String> valueText = new MutableLiveData<>();
    private final MutableLiveData<String> descriptionText = new MutableLiveData<>();
    /**
     * Set with postValue by loadSetting, so resetParameter and editParameter can read it only
     * after that post has been delivered on the main thread.
     */
    private final MutableLiveData<DeviceSetting> selectedSetting = new MutableLiveData<>();
    private final MutableLiveData<CharSequence> title;
    private final MutableLiveData<Boolean> visibility;
    private final SingleLiveEvent<Boolean> resetEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> saveEvent = new SingleLiveEvent<>();
    /**
     * Value that editParameter sends to saveDeviceSetting for settings that are neither action nor
     * single; it stays null until setPendingValue is called.
     */
    private Object pendingValue;
    /**
     * True when the loaded setting's value type is action or single, in which case editParameter
     * posts editEvent instead of saving.
     */
    private boolean settingLoaded;
    private final DeviceRepository deviceRepository;

    /**
     * Static wrapper over getAppString, used by the local handler classes in loadSetting.
     */
    public static final String resolveString(DefaultParameterDetailsViewModel viewModel, int resId) {
        return viewModel.getAppString(resId);
    }

    public final void postFinishEvent(boolean finished) {
        this.finishEvent.postValue(Boolean.valueOf(finished));
    }

    public final void setPendingValue(Object value) {
        this.pendingValue = value;
    }

    @Override
    public final MutableLiveData<CharSequence> getTitle() {
        return this.title;
    }

    public final MutableLiveData<DeviceSetting> getSelectedSetting() {
        return this.selectedSetting;
    }

    public final MutableLiveData<String> getDescriptionText() {
        return this.descriptionText;
    }

    public final MutableLiveData<String> getParameterNumberText() {
        return this.parameterNumberText;
    }

    public final MutableLiveData<String> getLabelText() {
        return this.labelText;
    }

    public final MutableLiveData<String> getValueText() {
        return this.valueText;
    }

    /**
     * Exposes saveEvent, which postSaveEvent and postEditResult feed.
     */
    public final LiveData<Boolean> getFinishEvent() {
        return this.saveEvent;
    }

    /**
     * Exposes finishEvent, which postEditEvent and postFinishEvent feed.
     */
    public final LiveData<Boolean> getResetEvent() {
        return this.finishEvent;
    }

    public final void loadSetting(String deviceId, Integer parameterNumber) {
        // A null or empty device id shows an error and returns before any subscription is made.
        if (deviceId == null || deviceId.length() == 0) {
            showMessage(R.string.bad_data_packet);
            return;
        }
        // The map turns each emitted settings list into the one setting matching parameterNumber.
        // When none matches, the finder throws, and RxJava ends the stream with that error instead
        // of emitting a value.
        Observable settingStream = RxSchedulersKt.applyDefaultSchedulers(this.deviceRepository.observeDeviceSettings(deviceId)).map(new SettingByNumberFinder<>(parameterNumber));
        Intrinsics.checkNotNullExpressionValue(settingStream, "deviceRepository.getDevi\u2026() == parameterNumber } }");
        final class SettingLoadedHandler extends Lambda implements Function1 {
            SettingLoadedHandler() {
                super(1);
            }

            public final void handleSetting(DeviceSetting setting) {
                // selectedSetting is posted, while the text fields below use setValue, which
                // LiveData allows only on the main thread.
                getSelectedSetting().postValue(setting);
                // Action and single-value settings open the editor instead of being saved directly
                setSettingLoaded(Intrinsics.areEqual(setting.getValueType(), DeviceSettingValueType.ACTION.getValueType())
                        || Intrinsics.areEqual(setting.getValueType(), DeviceSettingValueType.SINGLE.getValueType()));
                getLabelText().setValue(setting.getLabel().text);
                getParameterNumberText().setValue(String.valueOf(setting.getParameterNumber()));
                Intrinsics.checkNotNullExpressionValue(setting, "it");
                // The value line shows a status string whose resource id the setting supplies
                // through getStatusTextRes, not the raw setting value.
                getValueText().setValue(resolveString(DefaultParameterDetailsViewModel.this, DeviceSettingExtensionsKt.getStatusTextRes(setting)));
                Text description = setting.getDescription();
                // A setting without a description clears descriptionText to null.
                getDescriptionText().setValue(description != null ? description.text : null);
            }

            @Override
            public Object invoke(Object obj) {
                handleSetting((DeviceSetting) obj);
                return Unit.INSTANCE;
            }
        }
        final class LoadErrorHandler extends Lambda implements Function1 {
            LoadErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "it");
                // Any load error, including the case where no parameter matches, prints the stack
                // trace and then shows the same bad-data message.
                throwable.printStackTrace();
                showMessage(R.string.bad_data_packet);
            }
        }
        safeSubscribe(settingStream, new SettingLoadedHandler(), new LoadErrorHandler());
    }

    /**
     * Exposes resetEvent, which postResetEvent feeds.
     */
    public final SingleLiveEvent<Boolean> getEditEvent() {
        return this.resetEvent;
    }

    /**
     * Exposes editEvent, which editParameter posts for action and single settings and again after
     * a successful save.
     */
    public final SingleLiveEvent<Boolean> getSaveEvent() {
        return this.editEvent;
    }

    /**
     * The one-shot event attachView raises through setEnabled(true); the screen closes on it.
     */
    public final LiveData<Boolean> getBackEvent() {
        return super.getEnabled();
    }

    @Override
    public void attachView(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        setEnabled(true);
    }

    public final void postResetEvent() {
        this.resetEvent.postValue(Boolean.TRUE);
    }

    public final void postSaveEvent() {
        // Routes to saveEvent, which is observed through getFinishEvent.
        postEditResult(true);
    }

    public final void postEditEvent() {
        // Routes to finishEvent, which is observed through getResetEvent.
        postFinishEvent(true);
    }

    public final void resetParameter() {
        String _id;
        DeviceSetting setting = this.selectedSetting.getValue();
        // Without a loaded setting or its _id there is nothing to reset, so an error is shown and
        // no request is sent.
        if (setting == null || (_id = setting.get_id()) == null) {
            showMessage(R.string.bad_data_packet);
            return;
        }
        final class ResetSuccessHandler extends Lambda implements Function1 {
            ResetSuccessHandler() {
                super(1);
            }

            public final void handleResult(Boolean success) {
                // A true result posts nothing; only a false result or an error reaches the user,
                // as a reset error message.
                if (!success.booleanValue()) {
                    showMessage(R.string.ui8_reset_parameter_error);
                }
            }

            @Override
            public Object invoke(Object obj) {
                handleResult((Boolean) obj);
                return Unit.INSTANCE;
            }
        }
        final class ResetErrorHandler extends Lambda implements Function1 {
            ResetErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "it");
                throwable.printStackTrace();
                showMessage(R.string.ui8_reset_parameter_error);
            }
        }
        safeSubscribe(RxSchedulersKt.applyDefaultSchedulersSingle(this.deviceRepository.resetDeviceSetting(_id)), new ResetSuccessHandler(), new ResetErrorHandler());
    }

    public final void editParameter() {
        String _id;
        DeviceSetting setting = this.selectedSetting.getValue();
        if (setting == null || (_id = setting.get_id()) == null) {
            showMessage(R.string.bad_data_packet);
        } else if (this.settingLoaded) {
            this.editEvent.postValue(Boolean.TRUE);
        } else {
            final class EditSuccessHandler extends Lambda implements Function1 {
                EditSuccessHandler() {
                    super(1);
                }

                public final void handleResult(Boolean success) {
                    if (!success.booleanValue()) {
                        showMessage(R.string.ui8_edit_parameter_error);
                    } else {
                        // A confirmed save posts the same editEvent that the action branch uses,
                        // so observers of getSaveEvent cannot tell the two cases apart.
                        getSaveEvent().postValue(Boolean.TRUE);
                    }
                }

                @Override
                public Object invoke(Object obj) {
                    handleResult((Boolean) obj);
                    return Unit.INSTANCE;
                }
            }
            final class EditErrorHandler extends Lambda implements Function1 {
                EditErrorHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object obj) {
                    invoke((Throwable) obj);
                    return Unit.INSTANCE;
                }

                public final void invoke(Throwable throwable) {
                    Intrinsics.checkNotNullParameter(throwable, "it");
                    showMessage(R.string.ui8_edit_parameter_error);
                    throwable.printStackTrace();
                }
            }
            // pendingValue is sent as it stands, and is null if setPendingValue was never called.
            safeSubscribe(RxSchedulersKt.applyDefaultSchedulersSingle(this.deviceRepository.saveDeviceSetting(_id, this.pendingValue)), new EditSuccessHandler(), new EditErrorHandler());
        }
    }

    public final void setSettingLoaded(boolean settingLoaded) {
        this.settingLoaded = settingLoaded;
    }

    @Override
    public final MutableLiveData<Boolean> getEnabled() {
        // Returns visibility, which starts true, so callers of getEnabled never see the base
        // class's data that getBackEvent reads through super.
        return this.visibility;
    }

    public final void postEditResult(boolean success) {
        this.saveEvent.postValue(Boolean.valueOf(success));
    }

    public DefaultParameterDetailsViewModel(Application application, DeviceRepository deviceRepository) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(deviceRepository, "deviceRepository");
        this.deviceRepository = deviceRepository;
        this.title = new MutableLiveData<>(getAppString(R.string.ui8_parameter_details));
        this.visibility = new MutableLiveData<>(true);
    }
}
