/*
 * View operations the manual presenter calls back on; invalid fields are reported through the
 * inherited ManualField SelectionListener.
 */
package com.prilenia.ui8.addcontroller.manual;

import com.prilenia.messaging.BaseView;
import com.prilenia.ui8.base.SelectionListener;

public interface SNMacViewContract extends BaseView, SelectionListener<ManualField> {

    void setFieldValues(String sn, String mac);

    void tintFieldBackgrounds();

    void notifyDetected(String sn, String mac);

    void setLoading(boolean value);

}
