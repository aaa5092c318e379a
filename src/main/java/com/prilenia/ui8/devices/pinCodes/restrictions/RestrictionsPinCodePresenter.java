/*
 * Loads and keeps the restriction list for one pin code and pushes it to the view. Construction
 * subscribes to item-dictionary events and fetches server time; once that arrives, it replaces the
 * calendar, and loadData fetches pin management data for device "0". A delete either goes to the
 * pin code repository, whose result comes back later as an item-dictionary event that rebuilds the
 * list, or, for device "0", is sent as an edited pin code. The restrictions list, pinCode and
 * calendar are state that these paths rewrite before calling showRestrictions, and SavedState
 * carries them across recreation.
 */
package com.prilenia.ui8.devices.pinCodes.restrictions;

import android.os.Parcel;
import android.os.Parcelable;

import com.homeautomation.signature.R;
import com.prilenia.core.DataCoreManager;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.StateHolder;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.staticdata.DeviceMapper;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.ItemDictionaryUpdated;
import com.lordemex.data.ezlo.hub.nma.models.response.json_adapter.RestrictionsElement;
import com.lordemex.data.models.devices.pincodes.PinCode;
import com.lordemex.data.models.devices.pincodes.PinCodeRestrictionModel;
import com.lordemex.data.models.devices.pincodes.PinsAndDevicesManagementModel;
import com.lordemex.data.service.mios.models.controller.pinmanagementcenter.PinManagementStatusModel;
import com.lordemex.data.service.mios.ws.atom_device.Item;
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionPinCode;
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionPinCodeMap;
import com.lordemex.domain.pincodes.PinManagementLoader;
import com.lordemex.domain.pincodes.PinManagementStatusRequest;
import com.lordemex.domain.repositories.base.PinCodeRepository;
import com.lordemex.domain.repositories.base.UnitRepository;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;

public class RestrictionsPinCodePresenter extends BasePresenter<RestrictionsPinCodeView>
        implements RestrictionsPinCodeActions, StateHolder<RestrictionsPinCodePresenter.SavedState> {

    /**
     * The list last shown; after setRestrictions it is also the pin code's own restriction list.
     */
    private List<PinCodeRestrictionModel> restrictions = new ArrayList<>();
    /**
     * Set once server time arrives; resume shows the list only after that.
     */
    private boolean dataLoaded;
    private boolean editable = true;
    private String deviceNumber;
    private String userCodeId;
    /**
     * Type of the last restriction deleted through the repository, used by setRestrictions when an
     * update carries no restrictions.
     */
    private String lastRestrictionType;
    private PinCode pinCode;
    /**
     * Local time until server time replaces it; the fragment moves this calendar's time while
     * building rows.
     */
    private Calendar calendar = Calendar.getInstance();

    @Inject DeviceMapper restrictionConverter;
    @Inject BroadcastRepository eventBus;
    @Inject UnitRepository unitRepository;
    @Inject PinCodeRepository pinCodeRepository;

    protected RestrictionsPinCodePresenter(RestrictionsPinCodeView view, PinCode pinCode, String deviceNumber) {
        super(view);
        dataLoaded = false;
        ComponentHolder.getAppComponent().inject(this);
        RestrictionsPinCodePresenter thiz = this;
        addRequestDisposable(eventBus
                .observeEventsFromService(ItemDictionaryUpdated.class)
                .subscribe((event) -> thiz.onItemDictionaryUpdated(event)));
        // A missing device number becomes "0"; a missing pin code leaves pinCode null and
        // userCodeId "0".
        this.deviceNumber = deviceNumber == null ? "0" : deviceNumber;
        if(pinCode != null) {
            this.pinCode = pinCode;
            userCodeId = pinCode.userCodeId;
            restrictions = pinCode.pinCodeRestriction;
        }
        else
            userCodeId = "0";
        // Server time is fetched on the io scheduler and handled on the main thread. On failure,
        // dataLoaded stays false and loadData is never called.
        addRequestDisposable(
                unitRepository.getServerTime().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((serverTime) -> {
                    dataLoaded = true;
                    calendar = serverTime;
                    loadData();
                 }, e -> {
                    e.printStackTrace();
                    showMessage(R.string.error_message_connecting_to_server);
                }));
    }

    /**
     * Acts only on events for this device whose element id matches the user code id, ignoring
     * case. A "removed" operation keeps only restrictions whose type differs from the last deleted
     * one, and the cache gets an empty list. Any other operation replaces the restrictions of the
     * incoming type with the event's.
     */
    private void onItemDictionaryUpdated(ItemDictionaryUpdated event)
    {
        if(!deviceNumber.equals(event.getDeviceId()))
            return;
        DeviceWithStaticData device = DataCoreManager.getCachedHttpDeviceWithId(deviceNumber);
        RestrictionsElement element = (RestrictionsElement)event.getElement();
        if(userCodeId.equalsIgnoreCase(element.getId())) {
            showProgressBar(false);
            List<RestrictionPinCode> result = new ArrayList<>();
            if(!event.getOperation().equalsIgnoreCase("removed"))
                result = extractRestrictions(element);
            else
                setRestrictions(new ArrayList<>());
            updateCachedItems(event, device, element, result);
            refreshEditable();

            if(isAttached())
                view.showRestrictions(restrictions, calendar);
        }
    }

    private void requestAddRestriction(TimeZone timeZone)
    {
        if(isAttached())
            view.showAddRestriction(deviceNumber, pinCode, timeZone);
    }

    /**
     * Patches the cached device: in each item whose id matches the event and whose value is a
     * RestrictionPinCodeMap, the list for this user code is replaced in place, or added if absent.
     * The device is then written back to the cache.
     */
    private void updateCachedItems(ItemDictionaryUpdated event, DeviceWithStaticData device, RestrictionsElement element, List<RestrictionPinCode> result) {
        if(device != null && device.getItems() != null)
        {
            for(Item i : device.getItems())
            {
                if(i.get_id().equalsIgnoreCase(event.get_id()))
                {
                    if(i.getValue() instanceof RestrictionPinCodeMap) {
                        List<RestrictionPinCode> restrictionPinCodes = ((RestrictionPinCodeMap) i.getValue())
                                .getMapRestriction().get(element.getId());
                        if (restrictionPinCodes == null)
                            ((RestrictionPinCodeMap) i.getValue()).getMapRestriction().put(element.getId(), result);
                        else {
                            restrictionPinCodes.clear();
                            restrictionPinCodes.addAll(result);
                        }
                    }
                }
            }
            DataCoreManager.updateCachedDeviceWithStaticData(device);
        }
    }

    /**
     * Merges incoming restrictions with the current ones by type. The type comes from the first
     * incoming model, or from lastRestrictionType when none came. Current models of any other type
     * are appended, and a null type keeps them all. For example, current [Daily A, Weekly B] with
     * incoming [Daily C] gives [C, B].
     */
    private void setRestrictions(List<RestrictionPinCode> restrictionPinCodes)
    {
        List<PinCodeRestrictionModel> list = restrictionConverter.toRestrictionModels(restrictionPinCodes);
        String restrictionType = list.size() > 0 ? list.get(0).getTypeRestriction() : lastRestrictionType;
        for (PinCodeRestrictionModel model : restrictions) {
            if(restrictionType == null || !restrictionType.equals(model.getTypeRestriction()))
                list.add(model);
        }
        restrictions = list;
        // Writes the merged list back to the pin code so SavedState and later edits see it;
        // pinCode must be non-null.
        pinCode.pinCodeRestriction = list;
    }

    /**
     * A null element yields an empty list and leaves the restrictions untouched.
     */
    private List<RestrictionPinCode> extractRestrictions(RestrictionsElement element) {
        List<RestrictionPinCode> result = new ArrayList<>();
        if(element != null) {
            result = element.getRestrictionsElementValue().getRestrictions();
            setRestrictions(result);
        }
        return result;
    }

    private void handleManagementStatus(List<PinManagementStatusModel> status)
    {
        // Only the first status entry is checked: "error" shows its first error text, and anything
        // else shows the deleted message. An empty list shows nothing.
        for(PinManagementStatusModel model : status) {
            if (model.status.equalsIgnoreCase("error")) {
                if (isAttached())
                    view.showLongToastMessage(model.errors.get(0).error);
                return;
            }
            showMessage(R.string.ui7_pin_code_restriction_deleted);
            return;
        }
    }

    private void deleteRestriction(PinCodeRestrictionModel pinCodeRestrictionModel) {
        // Device numbers other than "0" delete the slot through the repository. The list itself
        // changes only when the matching item-dictionary event arrives.
        if(!deviceNumber.equalsIgnoreCase("0")) {
            showProgressBar(true);
            addRequestDisposable(
                    pinCodeRepository.updatePinCode(pinCodeRestrictionModel.slot, String.valueOf(deviceNumber), userCodeId)
                            .subscribe((response) -> {
                                // Remembered so the later "removed" event drops restrictions of
                                // this type only; the progress bar is hidden three seconds later.
                                lastRestrictionType = pinCodeRestrictionModel.typeRestriction;
                                Observable.timer(3, TimeUnit.SECONDS).subscribe((t) -> {
                                    showProgressBar(false);
                                });
                            }, (error) -> {
                                showProgressBar(false);
                                showMessage(R.string.error_message_connecting_to_server);
                            }));
        }
        else{
            // For device "0", the model is removed from the pin code and the whole pin code is
            // sent as an "edit" request; the view is not redrawn here.
            if(pinCode.pinCodeRestriction != null) {
                pinCode.pinCodeRestriction.remove(pinCodeRestrictionModel);
                addLegacySubscription(executeUseCaseWithProgress(
                        new PinManagementStatusRequest(PinCode.convertToRequestModel("edit", pinCode)),
                        true)
                        .subscribe(status -> handleManagementStatus(status),
                            error -> showMessage(R.string.error_message_connecting_to_server)));
            }
        }
    }

    private Observable<PinsAndDevicesManagementModel> fetchPinsAndDevices() {
        // Full pin management data is loaded only for device "0" with a named pin code; otherwise
        // an empty model is emitted.
        return deviceNumber.equalsIgnoreCase("0")
                && pinCode != null && pinCode.name != null ?
                new PinManagementLoader().execute() : Observable.just(new PinsAndDevicesManagementModel());
    }

    private void onPinsAndDevicesLoaded(PinsAndDevicesManagementModel pinsAndDevicesManagementModel) {
        // With both pin codes and devices present, the first pin code whose name matches (ignoring
        // case) replaces pinCode, and its restrictions replace the list.
        if(!pinsAndDevicesManagementModel.pinCodes.isEmpty() && !pinsAndDevicesManagementModel.devices.isEmpty())
        {
            restrictions = (List) Observable.from(pinsAndDevicesManagementModel.pinCodes)
                    .filter(p -> p.name.equalsIgnoreCase(pinCode.name))
                    .map(p -> {
                        pinCode = p;
                        return p.pinCodeRestriction;
                    }).toBlocking().first();
        }
        refreshEditable();

        if (isAttached())
            view.showRestrictions(restrictions, calendar);
        showProgressBar(false);
    }

    private void loadData() {
        showProgressBar(true);
            // A load error is treated as an empty result, so editability, the list and the
            // progress bar are still updated.
            addLegacySubscription(fetchPinsAndDevices().subscribe(r -> onPinsAndDevicesLoaded(r),
                    e -> onPinsAndDevicesLoaded(new PinsAndDevicesManagementModel())));
    }

    private void refreshEditable()
    {
        editable = pinCodeRepository.isPinCodeValid(deviceNumber, userCodeId);
        if(isAttached())
            view.setEditable(editable);
    }

    @Override
    public void onReceived(PinCodeRestrictionModel pinCodeRestrictionModel) {
        // A row's listener call leads to a delete confirmation; deletion runs only if the user
        // confirms.
        if(isAttached())
            view.showDeleteConfirmation(() -> deleteRestriction(pinCodeRestrictionModel));
    }

    @Override
    public void setState(SavedState state) {
        // A null state is ignored. Otherwise every saved field replaces the current one and the
        // list is redrawn.
        if (state == null) {
            return;
        }
        restrictions = state.restrictions;
        deviceNumber = state.deviceNumber;
        pinCode = state.pinCode;
        userCodeId = state.userCodeId;
        calendar = state.calendar;
        if (isAttached())
            view.showRestrictions(restrictions, calendar);
    }

    @Override
    public void onRestrictionUpdated(PinCodeRestrictionModel restriction) {
        if(isAttached())
            refreshRestrictions();
    }

    @Override
    public void resume() {
        super.resume();
        // Reapplies the last editability without an isAttached check. The list is redrawn only
        // once server time has loaded.
        view.setEditable(editable);
        if(dataLoaded)
            view.showRestrictions(restrictions, calendar);
    }

    @Override
    public SavedState getState() {
        return new SavedState(restrictions, deviceNumber, pinCode, userCodeId, calendar);
    }

    @Override
    public void refreshRestrictions()
    {
        // Reloads the device's pin codes and takes the restrictions of the one whose code equals
        // this pin code's. No match leaves everything unchanged, and errors are only printed.
        addDisposable(
                pinCodeRepository.getPinCodeList(deviceNumber.toString())
                        .subscribe((pinCodeList) -> {
                            for(PinCode pin : pinCodeList.getPinCodeList())
                            {
                                if(!pin.pinCode.equals(pinCode.pinCode))
                                    continue;
                                restrictions = pin.pinCodeRestriction;
                                pinCode.pinCodeRestriction = restrictions;
                                view.showRestrictions(restrictions, calendar);
                                break;
                            }
                        }, e -> {
                            e.printStackTrace();
                        }));
    }

    @Override
    public void loadTimeZone() {
        // Uses the calendar's zone, falling back to the default zone only when the calendar is
        // null, as a restored state may leave it.
        if(calendar == null)
            requestAddRestriction(TimeZone.getDefault());
        else
            requestAddRestriction(calendar.getTimeZone());
    }

    /**
     * Parcelable snapshot of the presenter's state. The Parcel constructor must read fields in
     * exactly the order writeToParcel writes them.
     */
    static class SavedState implements Parcelable {
        private List<PinCodeRestrictionModel> restrictions = new ArrayList<>();
        private String deviceNumber;
        private String userCodeId;
        private PinCode pinCode;
        private Calendar calendar;

        public SavedState(List<PinCodeRestrictionModel> restrictions, String deviceNumber, PinCode pinCode, String userCodeId, Calendar calendar) {
            this.restrictions = restrictions;
            this.deviceNumber = deviceNumber;
            this.pinCode = pinCode;
            this.userCodeId = userCodeId;
            this.calendar = calendar;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.restrictions);
            dest.writeString(this.deviceNumber);
            dest.writeParcelable(this.pinCode, flags);
            dest.writeString(this.userCodeId);
            // The calendar is written as a Serializable, which keeps its time zone.
            dest.writeSerializable(this.calendar);
        }

        protected SavedState(Parcel in) {
            this.restrictions = in.createTypedArrayList(PinCodeRestrictionModel.CREATOR);
            this.deviceNumber = in.readString();
            this.pinCode = in.readParcelable(PinCode.class.getClassLoader());
            this.userCodeId = in.readString();
            this.calendar = (Calendar) in.readSerializable();
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
