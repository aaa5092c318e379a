/*
 * Extends Presenter and three listener types, so an implementation receives kit button results,
 * inline navigation values and selected access points. It also takes the screen-state calls for
 * progress, retry, empty, content, scanning and error.
 */
package com.prilenia.ui8.adddevice.wifisetup;

import com.prilenia.support.ResultListener;
import com.prilenia.support.ValueListener;
import com.prilenia.messaging.Presenter;
import com.lordemex.data.service.mios.models.controller.AccessPoint;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitButton;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitInlineNavigation;

public interface AccessPointSelectView extends Presenter, ResultListener<KitButton>, ValueListener<KitInlineNavigation>, ItemListener<AccessPoint> {
    void showProgress();

    void showRetry();

    void showEmpty();

    void showContent();

    void setScanning(boolean scanning);

    void hideProgress();

    void showError();
}
