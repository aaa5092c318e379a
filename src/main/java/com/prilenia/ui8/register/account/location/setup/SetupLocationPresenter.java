package com.prilenia.ui8.register.account.location.setup;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.prilenia.geofencing.utils.GeofenceUtils;
import com.prilenia.messaging.StateHolder;
import com.prilenia.ui.wifi.connection.LocationInteractor;
import com.prilenia.ui8.analytics.SelectedControllerStore;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.register.account.AccountBasePresenter;
import com.prilenia.ui8.register.account.AccountDataSetter;
import com.prilenia.ui8.register.account.LocationSaver;
import com.prilenia.ui8.register.account.geocoding.GeocoderUtils;
import com.prilenia.ui8.register.account.geocoding.provider.LocationProvider;
import com.prilenia.ui8.register.account.location.utils.geocoder.AppAddress;
import com.prilenia.ui8.register.account.models.AccountDataWrapper;
import com.prilenia.ui8.register.account.models.MailingWrapper;
import com.prilenia.ui8.utils.permission.PermissionFlowManager;
import com.prilenia.util2.BuildFlavorKt;
import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.ControllerService;
import com.lordemex.data.service.mios.models.account.ControllerWeatherRequest;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;
import com.lordemex.domain.usecases.controller.GetUnitDetailsUseCase;
import com.lordemex.domain.util.ConversionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Drives the location step: picks an address (given, geocoded or current), stores it on the
 * account and geofence list, then sends it to the controller.
 */
public class SetupLocationPresenter extends AccountBasePresenter<SetupLocationView> implements SetupLocationActions, StateHolder<SetupLocationPresenter.SavedState>{

    /**
     * Injected in resume, so it is only set after the first resume.
     */
    LocationInteractor locationService;
    private boolean addToList = true;
    private List<AppAddress> addedAddresses = new ArrayList<>();
    /**
     * Passed with TimeUnit.SECONDS on the request that sends the location to an NMA controller.
     */
    private int timeoutSeconds = 5;

    private boolean firstLaunch;
    private AppAddress currentAddress;
    private AppAddress selectedAddress;

    private final LocationProvider<AppAddress> addressProvider;

    /**
     * With pairNew false the intro shows on the first resume. An incomplete address that has
     * coordinates is geocoded first; any other address is shown as given.
     */
    SetupLocationPresenter(SetupLocationView view, LocationProvider<AppAddress> provider, AppAddress address, boolean pairNew){
        super(view);
        setLoadingVisible(false);

        addressProvider = provider;
        firstLaunch = !pairNew;

        if(address != null){
            if(GeocoderUtils.isAddressIncomplete(address) && address.latLng != null){
                geocodeAddress(address, provider);
            }else{
                setAddress(address);
            }
        }

        // The current address only becomes the selection if none is set by the time it loads.
        if(pairNew){
            loadCurrentAddress(provider);
        }
    }

    /**
     * The controller is dropped from the account only when both are known; the connection lookup
     * below runs even if key is null.
     */
    private void removeController(){
        Account account = Injection.provideAccounts().getLastAccount();
        String key = Injection.provideControllerKey();

        if(account != null && key != null){
            account.removeController(key);
        }

        Injection.provideControllerConnectionsService()
                .flatMap(service -> service.getControllerConnection(key))
                .flatMap(ControllerService::disconnect)
                .onErrorReturn(e -> false)
                .subscribe();
    }

    private void addAddress(AppAddress address){
        AppAddress duplicateAddress = findDuplicateAddress(addedAddresses, address);
        if(duplicateAddress != null){
            view.showInfo(R.string.ui7_geofence_my_location_already_added);
        }else{
            addedAddresses.add(address);
            saveLocationToAccount(address);
        }
    }

    private void sendLocationToNma(AppAddress address, String serial){
        // Without coordinates nothing is sent and the step is not finished here.
        if(address == null || address.latLng == null){
            return;
        }

        // The plain location is sent first, then the location with timezone. Both callbacks call
        // finishSaving, so the step ends even if the unit rejects it.
        addRequestDisposable(
                locationService.setLocation(serial, address.latLng.latitude, address.latLng.longitude)
                        .flatMap(whatever -> locationService.setLocationWithTimezone(serial, address.latLng.latitude, address.latLng.longitude))
                        .timeout(timeoutSeconds, TimeUnit.SECONDS )
                        .subscribe(val -> {
                            Timber.d("Location set successfully");
                            finishSaving();

                        }, throwable -> {
                            Timber.e(throwable, "Failed to set unit location");
                            finishSaving();

                        }));
    }

    /**
     * Only the billing part of the account data is filled; the second argument is null.
     */
    private void saveAccountAddress(AppAddress address){
        MailingWrapper accountBilling = new MailingWrapper();

        accountBilling.setCity(address.city);
        accountBilling.setState(address.postalCode);
        accountBilling.setPostalCode(address.state);
        accountBilling.setCountry(address.addressLine1);
        accountBilling.setCompanyName(address.addressLine2);
        accountBilling.setRecipient(address.country);

        AccountDataWrapper data = new AccountDataWrapper();
        data.setBilling(accountBilling);

        AccountDataSetter setter = view.getAccountState();
        // With no account state the billing data is dropped.
        if(setter != null){
           setter.setAccountData(data, null);
        }
    }

    private void sendLocationToController(AppAddress address, String key){
        LocationSaver locationSaver = view.getRouter();
        // Without a router the controller location is not sent.
        if(locationSaver != null){
            locationSaver.saveLocation(buildWeatherLocation(address), null, key);

        }
    }

    private void saveLocationToAccount(AppAddress address){
        LocationSaver locationSaver = view.getRouter();
        if(locationSaver != null){
            locationSaver.saveGeoTag(buildGeoTag(address), null);
        }
    }

    private void showSelectedAddress(){
        // setState and resume can run before a view is attached or an address is chosen.
        if(isAttached() && selectedAddress != null){
            view.showAddress(selectedAddress);
        }
    }

    private void showAddToListState(){
        if(isAttached()){
            view.setMapEnabled(addToList);
        }
    }

    /**
     * Finishes only while attached; the mios flavor also reports the save.
     */
    private void finishSaving(){
        if(isAttached()){
            view.finishStep();
            if(BuildFlavorKt.isMios()){
                view.onLocationSaved();
            }
        }
    }

    /**
     * Geofence tag for home: marked home, notify on, minimum radius. Coordinates are set only when
     * known.
     */
    private GeoTag buildGeoTag(AppAddress address){
        GeoTag.Builder builder = new GeoTag.Builder()
                .setAddress(address.city)
                .setColor(view.getColor())
                .setIsHome(ConversionUtils.toInteger(true))
                .setName(view.getLocationName())
                .setNotify(ConversionUtils.toInteger(true))
                .setRadius(GeofenceUtils.getMinRadius());

        if(address.latLng != null){
            builder.setLatitude(address.latLng.latitude)
                    .setLongitude(address.latLng.longitude);
        }

        return builder.build();
    }

    /**
     * location.latLng must be non-null; coordinates are sent as decimal strings.
     */
    private static ControllerWeatherRequest.Location buildWeatherLocation(AppAddress location){
        return new ControllerWeatherRequest.Location(
                String.valueOf(location.latLng.latitude),
                String.valueOf(location.latLng.longitude),
                location.postalCode,
                location.state,
                location.addressLine2);
    }

    /**
     * Both addresses need latLng. Coordinates compare with ==, so points a metre apart are not
     * duplicates.
     */
    private static AppAddress findDuplicateAddress(Iterable<AppAddress> addresses, AppAddress address){
        return addresses != null ? rx.Observable.from(addresses)
                .firstOrDefault((AppAddress) null, existing -> existing.latLng.latitude == address.latLng.latitude && existing.latLng.longitude == address.latLng.longitude)
                .toBlocking()
                .firstOrDefault(null) : null;
    }

    /**
     * The selected controller wins, then the injected controller's pKDevice, else null.
     */
    private String getControllerKey(){
        String key = SelectedControllerStore.getSelectedSn();

        if(key != null){
            return key;
        }

        Controller controller = Injection.provideController();
        if(controller != null){
            return controller.getController().pKDevice;
        }

        return null;
    }

    private void loadCurrentAddress(LocationProvider<AppAddress> provider){
        view.showAddressLoading(true);
        addLegacySubscription(
                provider.getCurrentAddress()
                .take(1)
                .onErrorReturn(throwable -> null)
                .subscribe(address -> {
                    view.showAddressLoading(false);
                    // Cached for restoreAddress even when it does not replace a user's pick.
                    currentAddress = address;

                    if(address != null && selectedAddress == null){
                        setAddress(address);
                    }
                }));
    }

    /**
     * Starts from dst; blank address lines are taken from src.
     */
    private static AppAddress mergeAddresses(AppAddress src, AppAddress dst){
        AppAddress.Builder builder = new AppAddress.Builder(dst);

        if(TextUtils.isEmpty(dst.addressLine1)){
            builder.setAddressLine1(src.addressLine1);
        }

        if(TextUtils.isEmpty(dst.addressLine2)){
            builder.setAddressLine2(src.addressLine2);
        }

        if(TextUtils.isEmpty(dst.state)){
            builder.setAddressLine2(src.state);
        }

        if(TextUtils.isEmpty(dst.city)){
            builder.setAddressLine2(src.city);
        }

        return builder.build();
    }
    /**
     * The progress bar stays up until the geocoder answers. A complete result replaces the
     * address, an incomplete one is merged with it, and a null result keeps the original.
     */
    private void geocodeAddress(AppAddress address, LocationProvider<AppAddress> provider){
        showProgressBar(true, R.string.loading_protect);

        addLegacySubscription(
                provider.getAddress(address.latLng)
                .onErrorReturn(new GeocodeErrorFunc(address))
                .subscribe(result -> {
                    showProgressBar(false);
                    AppAddress resultAddress = address;
                    if(result != null){
                        if(GeocoderUtils.isAddressIncomplete(result)){
                            resultAddress = mergeAddresses(address, result);
                        }else{
                            resultAddress = result;
                        }
                    }
                    setAddress(resultAddress);
                }));
    }
    @Override
    public void setState(SavedState state){
        // A null state leaves the fields as the constructor set them.
        if(state != null){
            currentAddress = state.address;
            selectedAddress = state.selectedAddress;
            addToList = state.addToList;

            showAddToListState();
            showSelectedAddress();
        }
    }

    @Override
    public void saveLocation(){
       // An incomplete address stops the save with a message and changes nothing.
       if(GeocoderUtils.isAddressIncomplete(selectedAddress)){
           view.showMessage(R.string.ui8_m_invalid_address_message);
       }else{
           saveAccountAddress(selectedAddress);
           // Geofencing is switched on and the geotag saved only when the address goes on the
           // list.
           if(addToList){
               PermissionFlowManager.setGeofenceEnabled(true);
               addAddress(selectedAddress);
           }
           addDisposable(
                   new GetUnitDetailsUseCase()
                   .load(getControllerKey())
                   .flatMap(
                           info -> {
                               // NMA controllers finish after their own request completes; others
                               // finish right after the location is handed to the router.
                               if(info.isNmaController()){
                                   sendLocationToNma(selectedAddress, getControllerKey());
                               }else{
                                   sendLocationToController(selectedAddress, getControllerKey());
                                   finishSaving();
                               }

                           }, throwable -> {
                               // On a failed lookup the controller is removed and the added list
                               // reset, yet the step still finishes.
                               removeController();
                               addedAddresses = new ArrayList<>();
                               showMessage(R.string.ui7_failed_send_command);
                               if(isAttached()){
                                   view.finishStep();
                               }
                           }
                   ));
       }
    }


    @Override
    public void setAddress(AppAddress address){
        selectedAddress = address;
        showSelectedAddress();
    }

    @Override
    public void setAddToList(boolean value){
        addToList = value;
    }

    @Override
    public void reloadAddress(){
        loadCurrentAddress(addressProvider);
    }

    @Override
    public void pause(){
        // Cleared here and re-injected in resume, so locationService is refreshed on every resume.
        ComponentHolder.clearSetupLocationInjector();
        super.pause();
    }

    @Override
    public void resume(){
        // Injection must precede the locationService call below.
        ComponentHolder.getSetupLocationInjector().inject(this);
        super.resume();
        view.setLocationPermission(locationService.isNotAtomOrPlugHub());

        // Shown once per presenter, and only when not pairing a new controller.
        if(firstLaunch){
            view.showIntro();
            firstLaunch = false;
        }
        showSelectedAddress();
        showAddToListState();
    }

    @Override
    public void finishSetup(){
        view.onSkipRequested();
    }

    @Override
    public void restoreAddress(){
        // Uses the cached current address; fetches again only if none is cached.
        if(currentAddress != null){
            setAddress(currentAddress);
        }else{
            loadCurrentAddress(addressProvider);
        }
    }

    @Override
    public SavedState getState(){
        return new SavedState(currentAddress, selectedAddress, addToList);
    }

    /**
     * Write order must match read order: address, selectedAddress, then addToList as a byte.
     */
    static class SavedState implements Parcelable{
        private final AppAddress address;
        private final AppAddress selectedAddress;
        private final boolean addToList;

        private SavedState(AppAddress address, AppAddress selectedAddress, boolean addToList){
            this.address = address;
            this.selectedAddress = selectedAddress;

            this.addToList = addToList;
        }

        SavedState(Parcel in){
            address = in.readParcelable(AppAddress.class.getClassLoader());
            selectedAddress = in.readParcelable(AppAddress.class.getClassLoader());
            addToList = in.readByte() != 0;
        }

        @Override
        public int describeContents(){
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags){
            dest.writeParcelable(address, flags);
            dest.writeParcelable(selectedAddress, flags);
            // 1 for true, 0 for false; read back as != 0.
            dest.writeByte(addToList ? (byte)1 : 0);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>(){
            @Override
            public SavedState createFromParcel(Parcel source){
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size){
                return new SavedState[size];
            }
        };

    }
}
