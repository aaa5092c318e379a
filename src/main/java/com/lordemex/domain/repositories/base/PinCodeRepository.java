/*
 * Contract for managing PIN codes and their restrictions. Updates name the code by id and send
 * both old and new values. Set and delete take the PinCode object and a user id. Both setPinCode
 * and updatePinCode return a String result through a Single.
 */
package com.lordemex.domain.repositories.base;

import com.lordemex.data.ezlo.hub.nma.models.request.pojo.pincodes.AddRestrictionModel;
import com.lordemex.data.models.devices.pincodes.PinCode;
import com.lordemex.domain.useCases.controllers.device.models.PinCodeList;

import io.reactivex.Single;

public interface PinCodeRepository {
    Single<PinCodeList> getPinCodeList(String sceneId);

    Single<String> updatePinCode(String pinCodeID, String oldPinCode, String newPinCode);

    Single<String> setPinCode(PinCode pinCode, String userId);

    io.reactivex.Completable deletePinCode(PinCode pinCode, String userId);

    /**
     * Takes the whole AddRestrictionModel request object rather than separate arguments.
     */
    Single<String> addRestriction(AddRestrictionModel addRestrictionModel);

    /**
     * Synchronous, unlike the other members, which return y or io.reactivex.Completable.
     */
    boolean isPinCodeValid(String userID, String pinCode);
}
