/*
 * Presenter contract for the add dialog: submit the input, and save or restore it as a SavedState.
 */
package com.prilenia.ui8.devices.pinCodes.addPinCode;

import com.prilenia.messaging.Presenter;
import com.prilenia.messaging.StateHolder;

public interface AddPinCodePresenter extends Presenter, StateHolder<AddPinCodeDialogPresenter.SavedState> {
    void submit(AddPinCodeViewModel viewModel);
}
