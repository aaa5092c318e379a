/*
 * Declares an empty class in the scene list items package.
 */
package com.prilenia.ui8.scenes.list.items;

public class SceneListUtils {
}
