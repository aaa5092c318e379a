package com.prilenia.model.scenes;

import java.util.ArrayList;

/**
 * Container of <code>Action</code> objects based on a <code>ArrayList</code>.
 * 
 */
public class ActionsList extends ArrayList<Action> {
    // No added code.
}
