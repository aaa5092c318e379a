/*
 * ArrayList of SceneAction objects under its own type, with nothing added.
 */
package com.prilenia.model.scenes;

import java.util.ArrayList;

public class SceneActionList extends ArrayList<SceneAction> {

}
