package com.prilenia.ui8.adddevice.step.pairing;

import com.prilenia.support.ResultListener;
import com.prilenia.support.ValueListener;
import com.prilenia.messaging.Presenter;

/**
 * Presenter side of the pairing step, which also receives result and value callbacks.
 */
public interface PairingViewContract extends Presenter, ResultListener, ValueListener {
}
