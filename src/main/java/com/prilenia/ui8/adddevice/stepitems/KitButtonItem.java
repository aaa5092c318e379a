/*
 * A step row for one wizard button, holding the button, its position, title and listener, along
 * with observable enabled and progress state.
 */
package com.prilenia.ui8.adddevice.stepitems;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prilenia.support.ResultListener;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitButton;

public class KitButtonItem extends WizardStepItem {

    public final KitButton button;
    public final int index;
    /**
     * Starts enabled; the binding reads the observable state.
     */
    public final ObservableBoolean enabled = new ObservableBoolean(true);
    public final ObservableField<Integer> progress = new ObservableField<>();
    public final String title;
    /**
     * When this is a WizardStepPresenter, onReceived runs the button's command list.
     */
    public final ResultListener<KitButton> listener;

    public KitButtonItem(KitButton button, String title, ResultListener<KitButton> listener, int progress, int index) {
        this.progress.set(progress);
        this.button = button;
        this.index = index;
        this.title = title;
        this.listener = listener;
    }
}
