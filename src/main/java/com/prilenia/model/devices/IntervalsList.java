package com.prilenia.model.devices;

import java.util.ArrayList;

/**
 * Named ArrayList subtype giving lists of Intervals a concrete type.
 */
public class IntervalsList extends ArrayList<Intervals> {
    // No added code.
}
