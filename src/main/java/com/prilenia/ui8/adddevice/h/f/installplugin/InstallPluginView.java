/*
 * Presenter contract for the plugin-install step: it receives button results and inline-navigation
 * values, and takes the enabled state of the install buttons, which the presenter passes on to the
 * screen.
 */
package com.prilenia.ui8.adddevice.h.f.installplugin;

import com.prilenia.support.ResultListener;
import com.prilenia.support.ValueListener;
import com.prilenia.messaging.Presenter;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitButton;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitInlineNavigation;

public interface InstallPluginView
        extends Presenter, ResultListener<KitButton>, ValueListener<KitInlineNavigation> {

    void setInstallEnabled(boolean enabled);
}
