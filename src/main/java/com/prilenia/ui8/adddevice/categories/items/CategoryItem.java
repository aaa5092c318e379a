/*
 * Empty base type shared by every category item class here.
 */
package com.prilenia.ui8.adddevice.categories.items;

public class CategoryItem {

}
