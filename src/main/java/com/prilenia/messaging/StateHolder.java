package com.prilenia.messaging;

import android.os.Parcelable;

/**
 * Object that holds an internal Parcelable state.
 *
 */
public interface StateHolder<T extends Parcelable> {
    /**
     * Sets the state of this object to the specified state
     *
     * @param state The state object to be set
     */
    void setState(T state);

    /**
     * Retrieve the StateHolder's current state parcelable.
     *
     * @return A Parcelable of the current state of this object
     */
    T getState();
}
