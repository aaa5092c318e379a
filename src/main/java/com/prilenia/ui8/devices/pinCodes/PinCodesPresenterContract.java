package com.prilenia.ui8.devices.pinCodes;

import com.prilenia.messaging.Presenter;
import com.prilenia.messaging.StateHolder;
import com.lordemex.data.models.devices.pincodes.PinCode;

/**
 * Pin codes presenter contract
 */

public interface PinCodesPresenterContract extends Presenter, PinCodeViewModel.PinCodeListener, StateHolder<PinCodesPresenter.SavedState>
{
    /**
     * Opens the add screen with the loaded itemId and code restriction.
     */
    void onAddClicked();

    /**
     * Appends locally, with no sorting and no server call.
     */
    void addPinCode(PinCode pinCode);

    /**
     * Reloads pin codes from the server.
     */
    void reloadPinCodes();
}
