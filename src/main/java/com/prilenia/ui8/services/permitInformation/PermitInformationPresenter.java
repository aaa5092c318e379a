/*
 * Actions the permit screen can trigger on its presenter. Extending ChoiceDialogListener lets the
 * same object receive the confirm dialog's yes and no answers.
 */
package com.prilenia.ui8.services.permitInformation;

import androidx.annotation.NonNull;

import com.prilenia.messaging.Presenter;
import com.prilenia.ui.callbacks.ChoiceDialogListener;

public interface PermitInformationPresenter extends Presenter, ChoiceDialogListener {
    void savePermitInfo(@NonNull String permitNumber, @NonNull String dateValue);

    void onDateSelected(@NonNull String dateValue);

    void handleAcceptance(boolean accepted);

    void close();
}
