package com.prilenia.ui8.adddevice.h.f.template20;

import com.prilenia.support.ResultListener;
import com.prilenia.support.ValueListener;
import com.prilenia.messaging.Presenter;

/**
 * Presenter side of the OAuth step, which also receives result and value callbacks.
 */
public interface OAuthContract extends Presenter, ResultListener, ValueListener {
}
