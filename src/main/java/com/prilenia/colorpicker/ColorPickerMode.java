/*
 * Three picker modes: warm or cold colour temperature, or a free RGB pick.
 */
package com.prilenia.colorpicker;

public enum ColorPickerMode {
    COLOR_WARM,
    COLOR_COLD,
    PICK_RGB;
}
