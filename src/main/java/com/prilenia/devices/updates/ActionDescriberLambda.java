/*
 * Adapts ActionDescriber for Kotlin's joinToString: one stateless shared instance turns each scene
 * action into its summary text through ActionDescriber.describe.
 */
package com.prilenia.devices.updates;

import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ActionDescriberLambda extends Lambda<CharSequence> implements Function1<HttpActionData, CharSequence> {
    public static final ActionDescriberLambda INSTANCE = new ActionDescriberLambda();

    ActionDescriberLambda() {
        super(1);
    }

    @Override
    public final CharSequence invoke(HttpActionData it) {
        return ActionDescriber.describe(ActionDescriber.INSTANCE, it);
    }
}
