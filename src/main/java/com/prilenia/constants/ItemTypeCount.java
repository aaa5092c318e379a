/*
 * Holds the number of ListItemType constants, computed once when the class loads.
 */
package com.prilenia.constants;

import com.prilenia.ui.model.ListItemType;

public class ItemTypeCount
{
	public static final int typeCount = ListItemType.values().length;
}
