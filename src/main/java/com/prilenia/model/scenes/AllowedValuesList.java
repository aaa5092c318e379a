package com.prilenia.model.scenes;

import java.util.ArrayList;

/**
 * Named ArrayList subtype giving lists of AllowedValue a concrete type.
 */
public class AllowedValuesList extends ArrayList<AllowedValue> {

}
