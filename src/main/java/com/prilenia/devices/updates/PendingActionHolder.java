/*
 * Keeps one process-wide holder, created on first use, for a single pending HttpActionData that
 * can be stored now and read later; each set replaces the previous value.
 */
package com.prilenia.devices.updates;

import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData;

public class PendingActionHolder {
    private static PendingActionHolder instance = null;

    public static PendingActionHolder getInstance() {
        if (instance == null) {
            instance = new PendingActionHolder();
        }
        return instance;
    }

    /**
     * Null until setActionData is called.
     */
    private HttpActionData actionData;

    public HttpActionData getActionData() {
        return actionData;
    }

    public void setActionData(HttpActionData actionData) {
        this.actionData = actionData;
    }
}
