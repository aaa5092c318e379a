/*
 * Forwards pin code operations to one of two pin code repositories, choosing by
 * ControllerChecks.isNewFirmware() each time a method is called. Results pass through unchanged:
 * no scheduler, mapping or error handling is added, so callers get the chosen repository's
 * threading and failures. isPinCodeValid is synchronous and runs on the caller's thread.
 */
package com.prilenia.repository;

import com.prilenia.ui8.bundle.ControllerChecks;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.pincodes.AddRestrictionModel;
import com.lordemex.data.models.devices.pincodes.PinCode;
import com.prilenia.pincodes.restriction.PinCodeRestrictionRepository;
import com.lordemex.domain.useCases.controllers.device.models.PinCodeList;

import io.reactivex.Completable;
import io.reactivex.Single;

public final class PinCodeRepository extends BaseRepository implements com.lordemex.domain.repositories.base.PinCodeRepository {
    private final PinCodeRestrictionRepository nmaRepo;
    private final com.prilenia.ui8.devicerepo.PinCodeRepository mmsRepo;

    public PinCodeRepository(PinCodeRestrictionRepository pinCodeNmaRepository, com.prilenia.ui8.devicerepo.PinCodeRepository pinCodeMmsRepository) {
        super();
        this.nmaRepo = pinCodeNmaRepository;
        this.mmsRepo = pinCodeMmsRepository;
    }

    /**
     * New firmware selects nmaRepo, otherwise mmsRepo. The check repeats on every call, so a
     * change in firmware state affects only later calls.
     */
    private final com.lordemex.domain.repositories.base.PinCodeRepository selectRepository() {
        return ControllerChecks.isNewFirmware() ? this.nmaRepo : this.mmsRepo;
    }

    @Override
    public Completable deletePinCode(PinCode pinCode, String itemId) {
        return selectRepository().deletePinCode(pinCode, itemId);
    }

    @Override
    public Single<PinCodeList> getPinCodeList(String deviceId) {
        return selectRepository().getPinCodeList(deviceId);
    }

    @Override
    public Single<String> setPinCode(PinCode pinCode, String itemId) {
        return selectRepository().setPinCode(pinCode, itemId);
    }

    @Override
    public Single<String> addRestriction(AddRestrictionModel restrictionModel) {
        return selectRepository().addRestriction(restrictionModel);
    }

    @Override
    public boolean isPinCodeValid(String deviceId, String pinCodeId) {
        // Any work the chosen repository does for this check finishes before the method returns.
        return selectRepository().isPinCodeValid(deviceId, pinCodeId);
    }

    @Override
    public Single<String> updatePinCode(String restrictionPinCodeId, String deviceId, String pinCodeId) {
        return selectRepository().updatePinCode(restrictionPinCodeId, deviceId, pinCodeId);
    }
}
