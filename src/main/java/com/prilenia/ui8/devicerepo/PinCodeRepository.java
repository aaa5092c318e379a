/*
 * Adapts an RxJava 1 pin code data source to the RxJava 2 PinCodeRepository interface. Every
 * method but isPinCodeValid makes one call on the data source and converts its result. The
 * restriction calls use the first emitted value.
 */
package com.prilenia.ui8.devicerepo;

import com.prilenia.repository.BaseRepository;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.pincodes.AddRestrictionModel;
import com.lordemex.data.models.devices.pincodes.PinCode;
import com.lordemex.domain.useCases.controllers.device.models.PinCodeList;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.Completable;
import io.reactivex.Single;

public final class PinCodeRepository extends BaseRepository implements com.lordemex.domain.repositories.base.PinCodeRepository {

    private final com.prilenia.ui.pincode.PinCodeRepository pinCodeDataSource;

    public PinCodeRepository(com.prilenia.ui.pincode.PinCodeRepository pinCodeMmsDataSource) {
        super();
        this.pinCodeDataSource = pinCodeMmsDataSource;
    }

    @Override
    public Completable deletePinCode(PinCode pinCode, String itemId) {
        // Converted to a Completable, so only completion or error reaches the caller and any value
        // from the delete is dropped.
        return RxJavaInterop.toV2Completable(this.pinCodeDataSource.deletePinCode(pinCode).toCompletable());
    }

    @Override
    public Single<String> addRestriction(AddRestrictionModel restrictionModel) {
        // firstOrError emits the first string and ends the call; an empty source errors with
        // NoSuchElementException.
        return RxJavaInterop.toV2Observable(this.pinCodeDataSource.addRestriction(restrictionModel)).firstOrError();
    }

    @Override
    public Single<String> updatePinCode(String restrictionPinCodeId, String deviceId, String pinCodeId) {
        // Same first-value rule as addRestriction, delegating to deleteRestriction with all three
        // ids.
        return RxJavaInterop.toV2Observable(this.pinCodeDataSource.deleteRestriction(restrictionPinCodeId, deviceId, pinCodeId)).firstOrError();
    }

    @Override
    public boolean isPinCodeValid(String deviceId, String pinCodeId) {
        return true;
    }

    @Override
    public Single<PinCodeList> getPinCodeList(String deviceId) {
        // RxJava 1 toSingle fails if the source emits no item or more than one.
        Single pinCodeList = RxJavaInterop.toV2Single(pinCodeDataSource.getPinCodeList(deviceId).toSingle());
        return (Single<PinCodeList>) pinCodeList;
    }

    @Override
    public Single<String> setPinCode(PinCode pinCode, String nextId) {
        // Same single-item rule; the emitted string becomes the result.
        Single pinCodeId = RxJavaInterop.toV2Single(pinCodeDataSource.addPinCode(pinCode).toSingle());
        return (Single<String>) pinCodeId;
    }
}
