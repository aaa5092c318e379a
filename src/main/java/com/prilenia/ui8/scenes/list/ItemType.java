/*
 * Kinds of rows in the scene list; ScenesFragment.createItem builds a different row model for
 * each.
 */
package com.prilenia.ui8.scenes.list;

enum ItemType
{
    HEADER,
    TITLE,
    SCENE
}
