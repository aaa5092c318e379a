/*
 * Declares a layout kind whose only constant is BASE.
 */
package com.prilenia.adapters;

public enum LayoutKind
{
	BASE
}
