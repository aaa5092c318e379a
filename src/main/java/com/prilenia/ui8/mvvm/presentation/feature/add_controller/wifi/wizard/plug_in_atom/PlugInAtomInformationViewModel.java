/*
 * Supplies the image and instruction text for the first plug-in page. On first start it injects
 * resources, then reads the persisted IsPlugHub flag and selects the plug hub or the other
 * device's drawable and string. With no stored flag, both fields keep their defaults of 0 and
 * empty text.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.plug_in_atom;

import android.content.res.Resources;

import androidx.databinding.ObservableField;

import com.homeautomation.signature.R;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.BaseViewModel;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.marker.UiMarker;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.lordemex.data.persistence.Persister;
import com.lordemex.data.persistence.SharedPreferencePersister;

public final class PlugInAtomInformationViewModel extends BaseViewModel implements UiMarker {
    private final ObservableField<Integer> imageResId = new ObservableField<>(Integer.valueOf(0));

    private final ObservableField<String> instructions = new ObservableField<>("");
    public Resources resources;

    /**
     * Resources must already be injected; false selects the non-plug-hub drawable and string.
     */
    public final void updateForDeviceType(boolean isPlugHub) {
        if (isPlugHub) {
            this.imageResId.set(Integer.valueOf(R.drawable.ic_plughub_setup_1));
            this.instructions.set(this.resources.getString(R.string.ui8_instructions_1_plug_plughub));
            return;
        }
        this.imageResId.set(Integer.valueOf(R.drawable.ic_atom_setup_1));
        this.instructions.set(this.resources.getString(R.string.ui8_instructions_1_plug_atom));
    }

    @Override
    public void onFirstStart() {
        super.onFirstStart();
        ComponentHolder.getAddControllerInjector(getDisposables()).inject(this);
        String property = SharedPreferencePersister.getInstance().get(Persister.Keys.IsPlugHub);
        if (property != null) {
            // parseBoolean returns true only for "true", ignoring case, so any other stored text
            // selects the non-plug-hub branch.
            updateForDeviceType(Boolean.parseBoolean(property));
        }
    }

    public final ObservableField<String> getInstructions() {
        return this.instructions;
    }

    public final ObservableField<Integer> getImageResId() {
        return this.imageResId;
    }
}
