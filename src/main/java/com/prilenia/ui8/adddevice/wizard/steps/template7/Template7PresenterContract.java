/*
 * Groups everything the template-7 layout and wizard need from a presenter, so one object can be
 * kit-button listener, navigation value listener and device reloader.
 */
package com.prilenia.ui8.adddevice.wizard.steps.template7;

import com.prilenia.support.ResultListener;
import com.prilenia.support.ValueListener;
import com.prilenia.messaging.Presenter;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitButton;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitInlineNavigation;

public interface Template7PresenterContract extends Presenter, ResultListener<KitButton>, ValueListener<KitInlineNavigation>, DeviceReloadable {

}
