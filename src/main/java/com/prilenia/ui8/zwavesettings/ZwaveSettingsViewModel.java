/*
 * Drives the device parameter settings screen. init stores the device id and loads the device's
 * settings, turning each one into a sorted ZwaveParameterItemViewData whose edit and delete
 * callbacks route back into this class. An edit becomes a one-shot request carrying the device id
 * and either the parameter number or the key. A delete stores the item until deleteParameter sends
 * it, and resetParameters resets the device and then reloads. A setting labelled Rediscover device
 * is remembered so that rediscover can post its id and status. init must run before any method
 * that reads deviceId, or that method throws UninitializedPropertyAccessException.
 */
package com.prilenia.ui8.zwavesettings;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;

import com.homeautomation.signature.R;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.prilenia.ui8.nma.data.repository.ezlo.DeviceRepository;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost;
import com.prilenia.ui8.zwavesettings.extensions.DeviceSettingExtensionsKt;
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSetting;
import com.lordemex.domain.util.RxSchedulersKt;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ZwaveSettingsViewModel extends DoorbellViewModel implements ToolbarHost {
    /**
     * Set only by init; every read checks it and throws UninitializedPropertyAccessException while
     * it is still null.
     */
    private String deviceId;
    private final DeviceRepository deviceRepository;
    private final DiffUtil.ItemCallback<ZwaveParameterItemViewData> parameterDiffCallback;
    /**
     * Carries the device id and the parameter number for a default-parameter edit.
     */
    private final SingleLiveEvent<Pair<String, Integer>> defaultParameterRequest;
    /**
     * Carries the device id and the item key for a custom-parameter edit.
     */
    private final SingleLiveEvent<Pair<String, String>> customParameterRequest;
    private final SingleLiveEvent<Pair<String, String>> rediscoverRequest;
    /**
     * Stays empty until a load finds the Rediscover device setting; rediscover posts nothing while
     * it is empty.
     */
    private String rediscoverSettingId;
    private String rediscoverStatus;
    private final SingleLiveEvent<String> deviceIdRequest;
    private final MutableLiveData<Boolean> resetResult;
    private final MutableLiveData<List<ZwaveParameterItemViewData>> parameters;
    private final SingleLiveEvent<Boolean> refreshing;
    private final SingleLiveEvent<Boolean> editLoading;
    /**
     * Item waiting for deleteParameter; set by requestDeleteParameter and kept until the next
     * delete request overwrites it.
     */
    private final MutableLiveData<ZwaveParameterItemViewData> deleteParameter;
    /**
     * Starts FALSE and is only ever set to TRUE, when a load finds the rediscover setting.
     */
    private final MutableLiveData<Boolean> rediscovering;
    private final MutableLiveData<CharSequence> title;
    /**
     * Exposed as getEnabled for ToolbarHost; starts TRUE and nothing in this class changes it.
     */
    private final MutableLiveData<Boolean> visible;

    public final SingleLiveEvent<Pair<String, String>> getCustomParameterRequest() {
        return this.customParameterRequest;
    }

    public final SingleLiveEvent<Pair<String, Integer>> getDefaultParameterRequest() {
        return this.defaultParameterRequest;
    }

    public final LiveData<Boolean> getEditLoading() {
        return this.editLoading;
    }

    public final DiffUtil.ItemCallback<ZwaveParameterItemViewData> getParameterDiffCallback() {
        return this.parameterDiffCallback;
    }

    public final LiveData<Boolean> getRefreshing() {
        return this.refreshing;
    }

    public final void isAutomationEnabled() {
        String id = this.deviceId;
        // Posts the device id to deviceIdRequest for observers; before init this throws instead.
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceId");
            throw null;
        }
        this.deviceIdRequest.postValue(id);
    }

    public final SingleLiveEvent<String> getDeviceIdRequest() {
        return this.deviceIdRequest;
    }

    @Override
    public MutableLiveData<Boolean> getEnabled() {
        return this.visible;
    }

    public final SingleLiveEvent<Pair<String, String>> getRediscoverRequest() {
        return this.rediscoverRequest;
    }

    /**
     * Subscribes to the device's settings. Each emission is mapped to a fresh sorted item list
     * that replaces parameters, so a reload or a later emission swaps in the whole list. A failure
     * prints the error and shows the parameter list error message, and parameters keeps its
     * previous value.
     */
    private final void loadParameters(final String deviceId) {
        final class ParameterListSuccessHandler extends Lambda implements Function1 {
            public final void applyParameters(List<ZwaveParameterItemViewData> list) {
                // setValue requires the main thread, unlike the postValue calls used elsewhere in
                // this class.
                ZwaveSettingsViewModel.this.parameters.setValue(list);
            }

            @Override
            public Object invoke(Object o) {
                applyParameters((List<ZwaveParameterItemViewData>) o);
                return Unit.INSTANCE;
            }

            ParameterListSuccessHandler() {
                super(1);
            }
        }
        final class ParameterListErrorHandler extends Lambda implements Function1 {
            public final void invoke(Throwable t) {
                Intrinsics.checkNotNullParameter(t, "it");
                t.printStackTrace();
                ZwaveSettingsViewModel.this.showMessage(R.string.ui8_parameter_list_error);
            }

            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            ParameterListErrorHandler() {
                super(1);
            }
        }
        // Errors from the repository and from the mapping both reach the error handler.
        Observable single = RxSchedulersKt.applyDefaultSchedulers(this.deviceRepository.observeDeviceSettings(deviceId)).map(new Function<List<? extends DeviceSetting>, List<? extends ZwaveParameterItemViewData>>() {
            @Override
            public final List<ZwaveParameterItemViewData> apply(List<? extends DeviceSetting> settings) {
                DeviceSetting setting;
                Intrinsics.checkNotNullParameter(settings, "settings");
                // Linear search for the first setting whose label text equals Rediscover device; a
                // null label text just fails to match.
                Iterator<? extends DeviceSetting> it = settings.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        setting = null;
                        break;
                    }
                    DeviceSetting next = it.next();
                    if (Intrinsics.areEqual(next.getLabel().text, "Rediscover device")) {
                        setting = next;
                        break;
                    }
                }
                if (setting != null) {
                    // Only the first match is used; its id enables rediscover, and a null status
                    // is stored as an empty string.
                    ZwaveSettingsViewModel.this.getRediscovering().postValue(Boolean.TRUE);
                    ZwaveSettingsViewModel.this.rediscoverSettingId = setting.get_id();
                    ZwaveSettingsViewModel zwaveSettingsViewModel = ZwaveSettingsViewModel.this;
                    String status = setting.getStatus();
                    if (status == null) {
                        status = "";
                    }
                    zwaveSettingsViewModel.rediscoverStatus = status;
                }
                // Capacity is the settings count, because collectionSizeOrDefault returns a
                // collection's size and uses 10 only for other iterables.
                List<ZwaveParameterItemViewData> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(settings, 10));
                // Every setting becomes a row, the rediscover one included.
                for (DeviceSetting deviceSetting : settings) {
                    boolean isDefaultParameter = deviceSetting.isDefaultParameter();
                    int parameterNumber = deviceSetting.getParameterNumber();
                    String text = deviceSetting.getLabel().text;
                    // A setting whose label text is null throws here, which fails the whole
                    // mapping.
                    Intrinsics.checkNotNullExpressionValue(text, "setting.label.text");
                    // Status text is the app string for the resource chosen by getStatusTextRes,
                    // not the raw status.
                    String status = getAppString(DeviceSettingExtensionsKt.getStatusTextRes(deviceSetting));
                    String id = deviceSetting.get_id();
                    // New handler objects are made for each item on each load; they call back into
                    // this view model with the item that invokes them.
                    Function1<ZwaveParameterItemViewData, Unit> edit = new ParameterEditHandler();
                    Function1<ZwaveParameterItemViewData, Unit> delete = new ParameterDeleteHandler();
                    items.add(new ZwaveParameterItemViewData(isDefaultParameter, parameterNumber, text, status, id, edit, delete));
                }
                // Returns a new list sorted by ascending parameter number; the sort is stable, so
                // equal numbers keep the repository order.
                return CollectionsKt.sortedWith(items, new ParameterNumberComparator<>());
            }
        });
        Intrinsics.checkNotNullExpressionValue(single, "deviceRepository.getDevi\u2026rorReturn { emptyList() }");
        safeSubscribe(single, new ParameterListSuccessHandler(), new ParameterListErrorHandler());
    }

    private final void requestDeleteParameter(ZwaveParameterItemViewData item) {
        // Switches edit loading on and stores the item; nothing is sent until deleteParameter
        // runs.
        setEditLoading(true);
        this.deleteParameter.setValue(item);
    }

    private final void requestEditParameter(ZwaveParameterItemViewData item) {
        // Default parameters are addressed by number and custom ones by key; for example, a
        // default item with id 3 posts the pair of the device id and 3.
        if(item.isDefaultParameter()) {
            String id = this.deviceId;
            if (id == null) {
                Intrinsics.throwUninitializedPropertyAccessException("deviceId");
                throw null;
            }
            this.defaultParameterRequest.postValue(new Pair<>(id, item.getParameterId()));
        } else {
            String id = this.deviceId;
            if (id == null) {
                Intrinsics.throwUninitializedPropertyAccessException("deviceId");
                throw null;
            }
            this.customParameterRequest.postValue(new Pair<>(id, item.getKey()));
        }
    }
    public final MutableLiveData<Boolean> getRediscovering() {
        return this.rediscovering;
    }

    public final MutableLiveData<Boolean> getResetResult() {
        return this.resetResult;
    }

    public final MutableLiveData<List<ZwaveParameterItemViewData>> getParameterList() {
        return this.parameters;
    }

    /**
     * The diff callback is created once and shared through getParameterDiffCallback, so adapters
     * built with it match rows by parameter number.
     */
    public ZwaveSettingsViewModel(Application application, DeviceRepository deviceRepository) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(deviceRepository, "deviceRepository");
        this.deviceRepository = deviceRepository;
        this.parameterDiffCallback = new ParameterDiffCallback();
        this.rediscoverSettingId = "";
        this.rediscoverStatus = "";
        this.deviceIdRequest = new SingleLiveEvent<>();
        this.defaultParameterRequest = new SingleLiveEvent<>();
        this.customParameterRequest = new SingleLiveEvent<>();
        this.resetResult = new MutableLiveData<>();
        // rediscovering starts FALSE and parameters starts empty, so observers see defined values
        // before the first load.
        this.rediscovering = new MutableLiveData<>(Boolean.FALSE);
        this.rediscoverRequest = new SingleLiveEvent<>();
        this.refreshing = new SingleLiveEvent<>();
        this.editLoading = new SingleLiveEvent<>();
        this.deleteParameter = new MutableLiveData<>();
        this.parameters = new MutableLiveData<>(CollectionsKt.emptyList());
        // Title text is resolved from resources once, at construction.
        this.title = new MutableLiveData<>(getAppString(R.string.ui8_zwave_settings));
        this.visible = new MutableLiveData<>(Boolean.TRUE);
    }

    public final void init(String deviceId) {
        // Set before loading because the edit, delete and reset paths reached through the loaded
        // items all read it.
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        this.deviceId = deviceId;
        loadParameters(deviceId);
    }

    public final void rediscover() {
        // Does nothing until a load has found the Rediscover device setting; the posted pair is
        // that setting's id and its status, or an empty status if it had none.
        if (this.rediscoverSettingId.length() > 0) {
            this.rediscoverRequest.postValue(new Pair<>(this.rediscoverSettingId, this.rediscoverStatus));
        }
    }

    public final void resetParameters() {
        String id = this.deviceId;
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceId");
            throw null;
        }
        // Success and failure both set resetResult; only success reloads the list.
        safeSubscribe(RxSchedulersKt.applyDefaultSchedulersSingle(this.deviceRepository.resetDeviceSettings(id)), new ResetParametersSuccessHandler(), new ResetParametersErrorHandler());
    }

    public final void refresh() {
        // Only posts the refreshing flag; it does not reload parameters itself.
        setRefreshing(true);
    }

    public final void setEditLoading(boolean loading) {
        // postValue lets these setters run from any thread; if several values are posted before
        // delivery, the latest one wins.
        this.editLoading.postValue(loading);
    }

    public final void setRefreshing(boolean isRefreshing) {
        this.refreshing.postValue(isRefreshing);
    }

    @Override
    public MutableLiveData<CharSequence> getTitle() {
        return this.title;
    }

    public final void deleteParameter() {
        // Uses the item stored by the last delete request; with none stored this returns without
        // making a call.
        ZwaveParameterItemViewData item = this.deleteParameter.getValue();
        if (item != null) {
            Intrinsics.checkNotNullExpressionValue(item, "deleteParameter.value ?: return");
            String id = this.deviceId;
            if (id == null) {
                Intrinsics.throwUninitializedPropertyAccessException("deviceId");
                throw null;
            }
            // The stored item's key is sent with the device id to setGeneralDeviceSetting.
            safeSubscribe(RxSchedulersKt.applyDefaultSchedulersSingle(this.deviceRepository.setGeneralDeviceSetting(id, item.getKey())), new DeleteParameterSuccessHandler(), new DeleteParameterErrorHandler());
        }
    }

    /**
     * Edit callback given to each item; it forwards the item to requestEditParameter.
     */
    final class ParameterEditHandler extends Lambda implements Function1 {
        ParameterEditHandler() {
            super(1);
        }

        public final void edit(ZwaveParameterItemViewData item) {
            Intrinsics.checkNotNullParameter(item, "it");
            ZwaveSettingsViewModel.this.requestEditParameter(item);
        }

        @Override
        public Object invoke(Object o) {
            edit((ZwaveParameterItemViewData) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Delete callback given to each item; it forwards to requestDeleteParameter, which only stores
     * the item.
     */
    final class ParameterDeleteHandler extends Lambda implements Function1 {
        ParameterDeleteHandler() {
            super(1);
        }

        public final void delete(ZwaveParameterItemViewData item) {
            Intrinsics.checkNotNullParameter(item, "it");
            ZwaveSettingsViewModel.this.requestDeleteParameter(item);
        }

        @Override
        public Object invoke(Object o) {
            delete((ZwaveParameterItemViewData) o);
            return Unit.INSTANCE;
        }
    }

    final class ResetParametersSuccessHandler extends Lambda implements Function1 {
        ResetParametersSuccessHandler() {
            super(1);
        }

        public final void handleResetResult(Boolean success) {
            ZwaveSettingsViewModel.this.getResetResult().setValue(success);
            // A false result reaches resetResult just as a true one does, and also shows the error
            // message; both cases then reload.
            if (!success.booleanValue()) {
                ZwaveSettingsViewModel.this.showMessage(R.string.ui8_reset_parameters_error);
            }
            ZwaveSettingsViewModel zwaveSettingsViewModel = ZwaveSettingsViewModel.this;
            String id = zwaveSettingsViewModel.deviceId;
            if (id == null) {
                Intrinsics.throwUninitializedPropertyAccessException("deviceId");
                throw null;
            }
            // Reloading subscribes again, so the list reflects the device after the reset.
            zwaveSettingsViewModel.loadParameters(id);
        }

        @Override
        public Object invoke(Object o) {
            handleResetResult((Boolean) o);
            return Unit.INSTANCE;
        }
    }

    final class ResetParametersErrorHandler extends Lambda implements Function1 {
        ResetParametersErrorHandler() {
            super(1);
        }

        /**
         * A failed call reports FALSE through resetResult, as a false result does, but skips the
         * reload.
         */
        public final void invoke(Throwable t) {
            Intrinsics.checkNotNullParameter(t, "it");
            ZwaveSettingsViewModel.this.getResetResult().setValue(Boolean.FALSE);
            t.printStackTrace();
            ZwaveSettingsViewModel.this.showMessage(R.string.ui8_reset_parameters_error);
        }

        @Override
        public Object invoke(Object o) {
            invoke((Throwable) o);
            return Unit.INSTANCE;
        }
    }

    final class DeleteParameterSuccessHandler extends Lambda implements Function1 {
        DeleteParameterSuccessHandler() {
            super(1);
        }

        /**
         * Only a false result has an effect; the list is not reloaded and edit loading is not
         * switched off here.
         */
        public final void handleDeleteResult(Boolean success) {
            if (!success.booleanValue()) {
                ZwaveSettingsViewModel.this.showMessage(R.string.ui8_delete_parameter_error);
            }
        }

        @Override
        public Object invoke(Object o) {
            handleDeleteResult((Boolean) o);
            return Unit.INSTANCE;
        }
    }

    final class DeleteParameterErrorHandler extends Lambda implements Function1 {
        DeleteParameterErrorHandler() {
            super(1);
        }

        /**
         * Prints the failure and shows the delete error message; the stored item and edit loading
         * stay as they were.
         */
        public final void invoke(Throwable t) {
            Intrinsics.checkNotNullParameter(t, "it");
            t.printStackTrace();
            ZwaveSettingsViewModel.this.showMessage(R.string.ui8_delete_parameter_error);
        }

        @Override
        public Object invoke(Object o) {
            invoke((Throwable) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Attaching a view only calls setEnabled(true). The view itself is not used.
     */
    @Override
    public void attachView(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        setEnabled(true);
    }

    /**
     * The one-shot event attachView raises through setEnabled(true); the screen goes back on it.
     */
    public final LiveData<Boolean> getNavigateBack() {
        return super.getEnabled();
    }
}
