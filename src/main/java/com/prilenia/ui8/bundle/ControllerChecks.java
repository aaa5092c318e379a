/*
 * Static checks on the current controller, obtained through Injection. isSupportedController
 * rejects a missing controller, or one whose key is null or starts with 3 or 8, and otherwise
 * returns the inverse of isNewFirmware. isRtosController blocks on the controller stream and turns
 * any error into false. isNewFirmware falls back to the connection state when no controller is
 * present.
 */
package com.prilenia.ui8.bundle;

import com.prilenia.util2.ConnectionStateHolder;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;

import kotlin.jvm.JvmStatic;

public final class ControllerChecks {
    public static final ControllerChecks INSTANCE = new ControllerChecks();

    private ControllerChecks() {
    }

    @JvmStatic
    public static final boolean isSupportedController() {
        boolean isNewFirm;
        Controller controller = Injection.provideController();
        if (controller != null) {
            String controllerKey = controller.getControllerKey();
            // The match is case-sensitive; the key is read a second time for the next prefix
            // check.
            if (controllerKey != null && !kotlin.text.StringsKt.startsWith(controllerKey, "3", false))
            {
                String controllerKey2 = controller.getControllerKey();
                if (controllerKey2 != null && !kotlin.text.StringsKt.startsWith(controllerKey2, "8", false))
                {
                    isNewFirm = isNewFirmware();
                    // Example: a key starting with 5 on a controller not on new firmware returns
                    // true; on new firmware it returns false.
                    return !isNewFirm;
                }
            }
        }
        return false;
    }

    @JvmStatic
    public static final boolean isRtosController() {
        // toBlocking().first() waits on the calling thread for the first emitted value; errors map
        // to false through ErrorToFalseMapper, but an empty stream makes first() throw.
        Object isRtos = Injection.provideNonNullController().map(RtosControllerFilter.INSTANCE).onErrorReturn(ErrorToFalseMapper.INSTANCE).toBlocking().first();
        return ((Boolean) isRtos).booleanValue();
    }

    @JvmStatic
    public static final boolean isNewFirmware() {
        Controller controller = Injection.provideController();
        if (controller != null) {
            return controller.isOnNewFirmware();
        }
        // Without a controller, the result is true only when the connection is not remote.
        return !ConnectionStateHolder.isRemote();
    }
}
