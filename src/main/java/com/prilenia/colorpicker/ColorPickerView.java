/*
 * Presenter contract for a colour picker: it reacts to the picker being shown and to a mode
 * choice, exposes the chosen colour value and closes the view.
 */
package com.prilenia.colorpicker;

import com.prilenia.messaging.Presenter;

public interface ColorPickerView extends Presenter {

    void onColorPickerShown();

    void onColorModeSelected(ColorPickerMode selectedMode, String componentData);

    String getColorValue();

    void dismissView();
}
