/*
 * Keeps a device's pin code list in memory and shows it through the view. The list is loaded from
 * the repository on resume and then kept current by broadcast dictionary events that add or remove
 * codes; each list is sorted by numeric code id before display. Deletions go to the repository
 * and, on older firmware, are also removed locally. A separate item event turns a duplicate-code
 * report into a message, and the list, device id and item id survive recreation through
 * SavedState.
 */
package com.prilenia.ui8.devices.pinCodes;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.staticdata.DeviceMapper;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.ui8.bundle.RegexPattern;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ItemsNames;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.ItemDictionaryUpdated;
import com.lordemex.data.ezlo.hub.nma.models.response.json_adapter.PinCodeElement;
import com.lordemex.data.models.devices.pincodes.PinCode;
import com.lordemex.data.service.mios.ws.atom_device.Item;
import com.lordemex.data.service.mios.ws.atom_device.pin_code.PinCodeMap;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.domain.repositories.base.PinCodeRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Pin codes presenter
 */

public class PinCodesPresenter extends BasePresenter<PinCodesView> implements PinCodesPresenterContract
{
    /**
     * This field and the two below are set by the injection call in the constructor, not by
     * initializers, so they are null before that call.
     */
    DeviceMapper pinCodeService;

    BroadcastRepository eventBus;

    PinCodeRepository repository;

    private List<PinCode> pinCodes = new ArrayList<>();
    private String deviceId = "0";
    private String itemId = "";
    /**
     * Starts with the default pin pattern and is replaced by any non-empty restriction a load
     * returns.
     */
    private String userCodeRestriction = RegexPattern.REGEX_PIN_CODE.getPattern();
    /**
     * Current load request, kept so that a new load can cancel it.
     */
    private io.reactivex.disposables.Disposable subscription;

    PinCodesPresenter(PinCodesView view, String deviceId)
    {
        super(view);

        // Must run before the subscriptions below, which use the injected eventBus.
        ComponentHolder.getAppComponent().inject(this);

        addRequestDisposable(eventBus.observeEventsFromService(ItemDictionaryUpdated.class).subscribe(this::onDictionaryUpdated));
        addRequestDisposable(eventBus.observeEventsFromService(Item.class).subscribe(this::onItemValueChanged));

        this.deviceId = deviceId;
    }

    /**
     * Drops the first code with the given userCodeId and redraws. On new firmware it does nothing,
     * and the list changes only through dictionary events or a reload.
     */
    private void removePinCode(String item)
    {
        if (!ControllerChecks.isNewFirmware())
        {
            Iterator<PinCode> iterator = pinCodes.iterator();
            while (iterator.hasNext())
            {
                PinCode pinCode = iterator.next();
                if (pinCode.userCodeId != null && pinCode.userCodeId.contentEquals(item))
                {
                    iterator.remove();
                    break;
                }
            }

            if (isAttached())
            {
                view.displayPinCodes(pinCodes);
            }
        }
    }

    /**
     * Wraps one element in a map keyed by its id; a null element gives an empty map, so the mapper
     * returns no codes.
     */
    private PinCodeMap toPinCodeMap(PinCodeElement pinCodeElement)
    {
        Map<String, com.lordemex.data.service.mios.ws.atom_device.pin_code.PinCode> pinCodeMap = new HashMap<>();
        if(pinCodeElement != null){
            pinCodeMap.put(pinCodeElement.getId(), pinCodeElement.getPinCodeElementValue().getPinCode());
        }
        return new PinCodeMap(pinCodeMap);
    }

    /**
     * Only the value that reports a duplicated code, for this device, produces a message; any
     * other value is ignored.
     */
    private void onItemValueChanged(Item item)
    {

        if (item.getDeviceId().equalsIgnoreCase(deviceId))
        {
            final String value= item.getValue().toString();
            int itemStatus = -1;

            switch (value)
            {
                case "new_user_code_not_added_due_to_duplicated_code":
                    itemStatus = 0;
                    break;
            }

            switch (itemStatus)
            {
                case 0:
                    showMessage(R.string.ui7_pin_already_exists);
                    break;
            }
        }
    }

    private void loadPinCodes()
    {
        // Cancels any earlier load, so only one result replaces the list.
        RxJavaUtils.unSubscribe(subscription);

        addDisposable(subscription = repository.getPinCodeList(deviceId)
                .subscribe(response ->
                {
                    List<PinCode> pinCodes = response.getPinCodeList();

                    // The item id is kept for adding and deleting codes.
                    itemId = response.getItemId();

                    // An empty restriction keeps the earlier pattern.
                    if (!TextUtils.isEmpty(response.getUserCodeRestriction()))
                    {
                        userCodeRestriction = response.getUserCodeRestriction();
                    }

                    showProgressBar(false);

                    sortPinCodes(pinCodes);

                    this.pinCodes = pinCodes;

                    refreshView();
                }, (Throwable throwable) ->
                {
                    // On error the shown list stays as it was.
                    timber.log.Timber.e("Error load Pin codes");
                    showProgressBar(false);
                }));
    }

    private void onDictionaryUpdated(ItemDictionaryUpdated itemDictionaryUpdated)
    {
        if (deviceId.equals(itemDictionaryUpdated.getDeviceId()) && itemDictionaryUpdated.getName().equalsIgnoreCase(ItemsNames.PIN_CODES.getItemName()))
        {
            PinCodeElement pinCodeElement = (PinCodeElement) itemDictionaryUpdated.getElement();

            // This is the same list object as pinCodes, so it is changed in place, not copied.
            List<PinCode> currentPinCodes = pinCodes;

            List<PinCode> pinCodeList = pinCodeService.toPinCodeList(toPinCodeMap(pinCodeElement)
                    , ItemsNames.TYPE_DICTIONARY.getItemName(), itemDictionaryUpdated.get_id(), userCodeRestriction, null).getPinCodeList();

            // An operation other than removed or added only re-sorts and redraws.
            if (itemDictionaryUpdated.getOperation().equalsIgnoreCase("removed"))
            {
                // removeAll matches entries by PinCode.equals.
                currentPinCodes.removeAll(pinCodeList);
            }
            else if (itemDictionaryUpdated.getOperation().equalsIgnoreCase("added"))
            {
                currentPinCodes.addAll(pinCodeList);
            }

            sortPinCodes(currentPinCodes);

            pinCodes = currentPinCodes;

            refreshView();
        }
    }

    private void refreshView()
    {
        if (isAttached())
        {
            view.displayPinCodes(pinCodes);
        }
    }

    /**
     * Orders codes by userCodeId read as a number, so "9" comes before "10"; codes without an id
     * come first, and two null ids count as equal.
     */
    private void sortPinCodes(List<PinCode> pinCodeList)
    {
        Collections.sort(pinCodeList, (o1, o2) ->
        {
            if (o1.userCodeId != null && o2.userCodeId != null)
            {
                return Float.valueOf(o1.userCodeId).compareTo(Float.valueOf(o2.userCodeId));
            }

            if (o1.userCodeId == null)
            {
                return o2.userCodeId == null ? 0 : -1;
            }

            return 1;
        });
    }

    @Override
    public void onAddClicked()
    {
        if (isAttached())
        {
            view.openAddPinCode(itemId, userCodeRestriction);
        }
    }

    @Override
    public void addPinCode(PinCode pinCode)
    {

        // Appended without sorting, so the new code stays at the end until the next sort.
        pinCodes.add(pinCode);
        if (isAttached())
        {
            view.displayPinCodes(pinCodes);
        }
    }

    @Override
    public void reloadPinCodes()
    {
        loadPinCodes();
    }

    @Override
    public void onPinCodeSelected(PinCode pinCode)
    {
    }

    @Override
    public void resume()
    {
        super.resume();

        // Both branches load again: an empty list shows the progress bar first, while a non-empty
        // one hides it before reloading.
        if (pinCodes.isEmpty())
        {
            showProgressBar(true, true);
            loadPinCodes();
        }
        else
        {
            showProgressBar(false);
            reloadPinCodes();
        }
    }

    public void deletePinCode(final PinCode pinCode, String specUserCode)
    {
        // A null itemId is sent as an empty string; on success the code is also removed locally
        // through removePinCode.
        addDisposable(repository.deletePinCode(pinCode, itemId == null ? "" : itemId)
                .subscribe
                (
                        () -> removePinCode(pinCode.userCodeId), throwable -> showMessage(R.string.error_message_connecting_to_server)
                )
        );
    }

    @Override
    public SavedState getState()
    {
        // Hands over the live list, not a copy.
        return new SavedState(pinCodes, deviceId, itemId);
    }

    @Override
    public boolean onPinCodeLongClick(PinCode pinCode)
    {
        // The view's confirmation callback triggers the delete, and false is returned to the
        // caller.
        view.confirmDelete(specUserCode -> deletePinCode(pinCode, specUserCode));
        return false;
    }

    @Override
    public void onReceived(PinCode pinCode)
    {
        if (isAttached())
        {
            view.openPinCodeEditor(pinCode);
        }
    }

    @Override
    public void setState(SavedState state)
    {
        if (state != null)
        {
            // The restored list replaces the current one and is shown at once if a view is
            // attached.
            pinCodes = state.pinCodes;
            deviceId = state.deviceId;
            itemId = state.itemId;

            if (isAttached())
            {
                showProgressBar(false);
                view.displayPinCodes(pinCodes);
            }
        }
    }

    /**
     * Parcelable snapshot of the list, device id and item id; writeToParcel and the Parcel
     * constructor must keep the same field order.
     */
    public static class SavedState implements Parcelable
    {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>()
        {
            @Override
            public SavedState createFromParcel(Parcel parcel)
            {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int size)
            {
                return new SavedState[size];
            }
        };

        private List<PinCode> pinCodes;
        private String deviceId;
        private String itemId;

        public SavedState(List<PinCode> pinCodes, String deviceId, String itemId)
        {
            this.pinCodes = pinCodes;
            this.deviceId = deviceId;
            this.itemId = itemId;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags)
        {
            parcel.writeTypedList(pinCodes);
            parcel.writeString(deviceId);
            parcel.writeString(itemId);
        }

        protected SavedState(Parcel in)
        {
            // Needs PinCode.CREATOR, the counterpart of writeTypedList above.
            this.pinCodes = in.createTypedArrayList(PinCode.CREATOR);
            this.deviceId = in.readString();
            this.itemId = in.readString();
        }

    }
}
