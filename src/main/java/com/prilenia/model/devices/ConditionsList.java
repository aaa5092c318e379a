/*
 * Names an ArrayList of Condition objects as its own type, adding no behavior.
 */
package com.prilenia.model.devices;

import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.icons.Condition;

import java.util.ArrayList;

public class ConditionsList extends ArrayList<Condition> {
    // No added code.
}
