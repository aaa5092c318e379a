package com.prilenia.model.devices;

import java.util.ArrayList;

/**
 * Named ArrayList subtype giving lists of Condition a concrete type.
 */
public class ConditionsList extends ArrayList<Condition> {
    // No added code.
}
