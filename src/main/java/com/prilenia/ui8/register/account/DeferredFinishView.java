/*
 * View that can be told to finish its current step.
 */
package com.prilenia.ui8.register.account;

import com.prilenia.messaging.BaseView;

public interface DeferredFinishView extends BaseView {
    void finishStep();
}
