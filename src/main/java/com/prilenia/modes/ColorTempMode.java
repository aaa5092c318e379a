/*
 * Two colour temperature choices: warm and cold.
 */
package com.prilenia.modes;

public enum ColorTempMode {
    COLOR_WARM,
    COLOR_COLD
}
