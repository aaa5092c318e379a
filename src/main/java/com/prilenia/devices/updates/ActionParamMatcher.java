/*
 * Decides whether a list of command parameter items and a list of action parameters carry the same
 * arguments: both null, or the same count, every item name present among the params, and each item
 * value equal to the matching param value ignoring case.
 */
package com.prilenia.devices.updates;

import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommandParametersItem;
import com.lordemex.data.service.mios.models.controller.userdata.scene.ActionParam;

import java.util.List;

public class ActionParamMatcher {

    private List<ControlStateCommandParametersItem> items;
    private List<ActionParam> params;


    public ActionParamMatcher(List<ControlStateCommandParametersItem> items, List<ActionParam> params) {
        this.items = items;
        this.params = params;
    }

    /**
     * Returns the value of the first param whose name equals paramId, or an empty string when none
     * does; matches only calls it after hasParam has found the name.
     */
    private String getParamValue(String paramId) {
        for (ActionParam param : params) {
            if (param.name.equals(paramId)) {
                return param.value;
            }
        }
        return "";
    }

    private boolean hasParam(String paramId) {
        for (ActionParam param : params) {
            if (param.name.equals(paramId)) {
                return true;
            }
        }
        return false;
    }

    public boolean matches() {
        if (items == null && params != null) {
            return false;
        }
        if (items != null && params == null) {
            return false;
        }
        // Reached only when both lists are null, which counts as a match.
        if (items == null) {
            return true;
        }
        // Comparing sizes first rejects a list with extra or missing params without scanning it.
        if (items.size() != params.size()) {
            return false;
        }
        for (ControlStateCommandParametersItem item : items) {
            if (!hasParam(item.name)) {
                return false;
            }
        }
        // An item without a value never matches
        for (ControlStateCommandParametersItem item : items) {
            if (item.value == null || !item.value.equalsIgnoreCase(getParamValue(item.name))) {
                return false;
            }
        }
        return true;
    }
}
