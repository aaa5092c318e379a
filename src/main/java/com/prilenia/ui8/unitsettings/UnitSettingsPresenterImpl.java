/*
 * Backs a controller settings screen. On resume it shows the current controller's name and device
 * key. It then loads hub info from unitRepository, reverse-geocodes its location into
 * currentAddress, and shows address and timezone. onSaveName trims and validates the name, then
 * saves it through UpdateControllerNameUseCase unless it equals currentName; on success it records
 * the name locally and on the cached controller. Address and name actions require
 * FeatureGate.hasBasicFeatures; unitRepository and resources are injected in the constructor.
 */
package com.prilenia.ui8.unitsettings;

import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.util.Validators;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.register.account.location.utils.geocoder.AppAddress;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.nma.models.pojo.AtomHubInfo;
import com.lordemex.data.ezlo.hub.nma.models.pojo.Location;
import com.lordemex.domain.account.tasks.UpdateControllerNameUseCase;
import com.lordemex.domain.repositories.base.UnitRepository;
import com.lordemex.domain.util.RxSchedulersKt;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UnitSettingsPresenterImpl extends BasePresenter<UnitSettingsView> implements UnitSettingsPresenter {
  public UnitRepository unitRepository;
  public Resources resources;

  private AppAddress currentAddress;

  private String currentName = "";
  /**
   * Static accessors let the anonymous consumers below read the view and set the private fields.
   */
  public static final UnitSettingsView getView(UnitSettingsPresenterImpl $this) {
    return $this.view;
  }


  public static final void setCurrentAddress(UnitSettingsPresenterImpl thiz, AppAddress appAddress){
    thiz.currentAddress = appAddress;
  }

  public static final void setCurrentName(UnitSettingsPresenterImpl thiz, String appName){
    thiz.currentName = appName;
  }

  /**
   * An unchanged name emits true without a request. Otherwise the calling thread blocks on the
   * first controller emission to get its key, then the RxJava 1 result is converted to a v2
   * Observable with errors mapped to false. Since currentName starts empty and is set only after a
   * successful save, the first non-empty save always sends a request.
   */
  private final Observable<Boolean> checkNameAvailable(String newName){
    Observable observable;
    if (Intrinsics.areEqual((Object)currentName, (Object)newName)) {
      observable = (Observable)Observable.just(true);
    } else {
      long accountPK = Injection.provideCurrentUserPKAccount();
      Object controllerObject = Injection.provideNonNullController().toBlocking().first();

      Controller controller = (Controller)controllerObject;
      String controllerKey = controller.getControllerKey();
      observable = RxJavaInterop.toV2Observable(new UpdateControllerNameUseCase(accountPK, controllerKey, newName).execute().onErrorReturn(ReturnFalseOnError.INSTANCE));
    }
    return observable;
  }

  /**
   * Returns true when the name is invalid, after showing a message; callers abort on true.
   */
  private final boolean validateName(String name){
    if(!Validators.isAlphanumericSpaces(name)){
      showMessage(R.string.ui7_scene_create_invalid_name);
      return true;
    }
    return false;
  }

  /**
   * Every branch hides the progress bar. True stores the name in currentName and on the controller
   * if one exists, then notifies the view. False shows the save-name error, and a stream error
   * shows the generic save error.
   */
  private final void saveName(final String name){
    showProgressBar(true);
    addRequestDisposable(RxSchedulersKt.applyDefaultSchedulers(
            checkNameAvailable(name)).subscribe(new Consumer<Boolean>() {

      @Override
      public final void accept(Boolean resultSetName) {
        if (resultSetName) {
          showProgressBar(false);
          setCurrentName(UnitSettingsPresenterImpl.this,name);

          Controller controller = Injection.provideController();
          if(controller!=null){
            controller.updateControllerName(name);
          }

          getView(UnitSettingsPresenterImpl.this).onNameSaved();
        } else {
          showProgressBar(false);
          if (!resultSetName) {
            showMessage(R.string.ui8_save_controller_name_error);
          }
        }
      }
    }, new Consumer<Throwable>() {
          @Override
          public final void accept(Throwable throwable) {
            showProgressBar(false);
            showMessage(R.string.ui8_save_actions_error);
          }
        }));
  }

  /**
   * currentAddress stays null until a geocoded address has been found in resume.
   */
  @Override
  public void onAddressClick() {
    if (FeatureGate.hasBasicFeatures()) {
      this.view.showAddressOnMap(this.currentAddress);
    } else {
      this.view.showPermissionError();
    }
  }

  /**
   * "  Home  " is trimmed to "Home"; the view shows the trimmed name right away, before the save
   * result arrives.
   */
  @Override
  public void onSaveName(String nameController){
    if (FeatureGate.hasBasicFeatures()) {
      String name = StringsKt.trim((CharSequence)nameController).toString();
      if (this.validateName(name)) {
        return;
      }

      this.saveName(name);
      this.view.setName(name);
    }else{
      this.view.showPermissionError();
    }
  }

  @Override
  public void resume(){
    super.resume();
    this.showProgressBar(true);

    Controller controller = Injection.provideController();
    if(controller!=null){
      com.lordemex.data.service.mios.models.configuration.Controller.Simple controllerSimple = controller.getController();
      if(controllerSimple!=null){
        String name=controllerSimple.name;
        // A controller without a name shows its device key instead.
        if(name==null){
          name=controllerSimple.pKDevice;
        }
        this.view.setName(name);
        this.view.setPkDevice(controllerSimple.pKDevice);
      }
    }

    // doFinally hides the progress bar however the hub request ends; failures go to
    // EmptyInfoOnError, and any error still left goes to PrintErrorAction.
    this.addRequestDisposable(RxSchedulersKt.applyDefaultSchedulersSingle(this.unitRepository.getAtomHubInfo()).doFinally(new Action() {
      @Override
      public final void run() {
        showProgressBar(false);
      }
    }).onErrorReturn(EmptyInfoOnError.INSTANCE).subscribe(new Consumer<AtomHubInfo>() {
      @Override
      public final void accept(AtomHubInfo info) throws IOException {
        // Without a location a placeholder string is shown and the timezone is left untouched.
        Location pojoLocation = info.getLocation();
        if(pojoLocation==null){
          getView(UnitSettingsPresenterImpl.this).setAddress(UnitSettingsPresenterImpl.this.getResources().getString(R.string.engines_list_title));
          return;
        }

        double latitude = pojoLocation.getLatitude();
        double longitude = pojoLocation.getLongitude();

        // The geocoder may find no address for the location
        List<Address> addresses = null;
        try {
          // At most one address is requested; a failed lookup leaves addresses null.
          addresses = new Geocoder(Injection.provideContext()).getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
          // The lookup failed, for example without a network; handled as no address found
        }
        Address address = addresses != null && !addresses.isEmpty() ? addresses.get(0) : null;
        if(address!=null){

          // The first address line fills two of the AppAddress fields, and the coordinates come
          // from the geocoded address.
          AppAddress appAddress = new AppAddress(address.getPostalCode(),address.getCountryName(),
                  address.getAddressLine(0), address.getAdminArea(),
                  address.getLocality(), address.getAddressLine(0), new LatLng(address.getLatitude(), address.getLongitude()));
          setCurrentAddress(UnitSettingsPresenterImpl.this, appAddress);

          getView(UnitSettingsPresenterImpl.this).setAddress(address.getAddressLine(0));
        }

        // Timezone is shown whether or not an address was found.
        getView(UnitSettingsPresenterImpl.this).setTimezone(pojoLocation.getTimezone());
      }
    }, PrintErrorAction.INSTANCE));
  }

  @Override
  public void onClearName() {
    // Clears only the view; currentName keeps the last saved value.
    this.view.setName("");
  }

  public final Resources getResources() {
    return this.resources;
  }

  public UnitSettingsPresenterImpl(UnitSettingsView view){
    super(view);
    // Fills unitRepository and resources, which resume and the hub info consumer use.
    ComponentHolder.getAppComponent().inject(this);
  }
}
