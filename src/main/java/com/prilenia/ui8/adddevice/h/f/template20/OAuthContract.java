/*
 * Presenter contract for the OAuth step: a Presenter that also receives KitButton results and
 * KitInlineNavigation values, adding no methods of its own.
 */
package com.prilenia.ui8.adddevice.h.f.template20;

import com.prilenia.support.ResultListener;
import com.prilenia.support.ValueListener;
import com.prilenia.messaging.Presenter;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitButton;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitInlineNavigation;

public interface OAuthContract extends Presenter, ResultListener<KitButton>, ValueListener<KitInlineNavigation> {
}
