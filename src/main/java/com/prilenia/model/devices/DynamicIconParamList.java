package com.prilenia.model.devices;

import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.icons.Parameter;

import java.util.ArrayList;

/**
 * Container of the <code>Parameter</code> objects of a dynamic icon, based on a <code>ArrayList</code>.
 * 
 */
public class DynamicIconParamList extends ArrayList<Parameter> {
    // No added code.
}
