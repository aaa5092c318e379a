package com.lordemex.domain.repositories.base;

import com.lordemex.data.ezlo.hub.nma.models.request.pojo.pincodes.AddRestrictionModel;
import com.lordemex.data.models.devices.pincodes.PinCode;
import com.lordemex.domain.useCases.controllers.device.models.PinCodeList;

import i.a.y;

public interface PinCodeRepository {
    /**
     * The pin code list is requested by scene ID.
     */
    y<PinCodeList> getPinCodeList(String sceneId);

    y<String> updatePinCode(String pinCodeID, String oldPinCode, String newPinCode);

    y<String> setPinCode(PinCode pinCode, String userId);

    i.a.b deletePinCode(PinCode pinCode, String userId);

    y<String> addRestriction(AddRestrictionModel addRestrictionModel);

    /**
     * Synchronous, unlike the other members, which return y or i.a.b.
     */
    boolean isPinCodeValid(String userID, String pinCode);
}
