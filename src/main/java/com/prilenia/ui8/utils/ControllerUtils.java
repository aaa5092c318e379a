package com.prilenia.ui8.utils;

import com.prilenia.dashboard.list.ServicesStatusManager;
import com.prilenia.ui8.servicemapping.ServiceStatusHelper;

public final class ControllerUtils {

    /**
     * Reads hasPowerToConnect() on every call, so the argument reflects its value at call time.
     */
    public static ServicesStatusManager getControllerInstance() {
        return ServicesStatusManager.getInstance(ServiceStatusHelper.hasPowerToConnect());
    }

    /**
     * Obtains the instance only for its side effect; the result is discarded.
     */
    public static void refreshControllerInstance() {
        ServicesStatusManager.getInstance(ServiceStatusHelper.hasPowerToConnect());
	}
}
