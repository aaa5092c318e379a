package com.prilenia.model.scenes;

import java.util.ArrayList;

/**
 * Wrapping List for Arguments.
 */
public class ArgumentsList extends ArrayList<Argument> {
    // No added code.
}
