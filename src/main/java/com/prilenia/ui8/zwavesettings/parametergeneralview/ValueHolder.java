package com.prilenia.ui8.zwavesettings.parametergeneralview;

/**
 * A value holder interface.
 */
public interface ValueHolder {

    /**
     * Gets the value.
     *
     * @return Get the current value.
     */
    Object getValue();
}
