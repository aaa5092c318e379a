/*
 * Picks the instruction text and image for a scene-controller page from its page index and device
 * type id. It publishes them through two LiveData fields that the fragment's layout observes.
 * Index 0 selects first-page content; any other index, including null, selects second-page
 * content.
 */
package com.prilenia.ui8.adddevice.wizard.sceneControllerInstructions;

import android.content.res.Resources;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.lordemex.data.application.Injection;

public final class InstructionsViewModel extends ViewModel {

    private MutableLiveData<String> instructions = new MutableLiveData<>();
    private MutableLiveData<Integer> drawables = new MutableLiveData<>();

    public MutableLiveData<String> getInstructions() {
        return instructions;
    }

    public MutableLiveData<Integer> getDrawables() {
        return drawables;
    }

    /**
     * A null device id returns before anything is set. An id not listed in the switch also leaves
     * both LiveData values as they were, null on a first load.
     */
    public void loadInstructions(Integer fragmentIndex, final String pkDevice) {
        Resources resources = Injection.provideContext().getResources();
        if (pkDevice == null) {
            return;
        }
        // Example: page 0 with "22083" or "0" shows the small-remote text and image, while page 1
        // with the same id shows the basic shade-button content.
        if (fragmentIndex != null && fragmentIndex == 0) {
            switch (pkDevice) {
                case "16978":
                    instructions.setValue(resources.getString(R.string.ui7_basic_remote_instructions_description));
                    drawables.setValue(R.drawable.basic_remote_instructions);
                    break;
                case "22083":
                case "0":
                    instructions.setValue(resources.getString(R.string.ui7_small_remote_instructions_description));
                    drawables.setValue(R.drawable.small_remote_instructions);
                    break;
                case "19779":
                    instructions.setValue(resources.getString(R.string.ui7_multi_channel_remote_instructions_description));
                    drawables.setValue(R.drawable.multi_channel_instructions);
                    break;
            }
        } else {
            switch (pkDevice) {
                case "16978":
                case "22083":
                case "0":
                    drawables.setValue(R.drawable.shade_button_location_image);
                    instructions.setValue(resources.getString(R.string.ui7_program_shade_basic_button_description));
                    break;
                case "19779":
                    drawables.setValue(R.drawable.multi_channel_instructions_1);
                    instructions.setValue(resources.getString(R.string.ui7_program_shade_button_description));
                    break;
            }
        }
    }
}
