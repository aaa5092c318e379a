package com.prilenia.model.devices;

import java.util.ArrayList;

/**
 * Container of Value objects based on a ArrayList.
 */
public class ValueList extends ArrayList<Value> {
    // No added code.
}
