package com.prilenia.model.devices;

import java.util.ArrayList;

/**
 * Container of <code>DynamicIconParam</code> objects based on a <code>ArrayList</code>.
 * 
 */
public class DynamicIconParamList extends ArrayList<DynamicIconParam> {
    // No added code.
}
