/*
 * Pairs a row kind with an untyped value. createItem casts the value by kind, so SCENE needs an
 * HttpSceneData and TITLE needs a String or null.
 */
package com.prilenia.ui8.scenes.list;

public class ListItem<T>
{
    private final ItemType type;
    private final T value;

    public ListItem(ItemType type, T value)
    {
        this.type = type;
        this.value = value;
    }

    public T getValue()
    {
        return value;
    }

    public ItemType getType()
    {
        return type;
    }
}
