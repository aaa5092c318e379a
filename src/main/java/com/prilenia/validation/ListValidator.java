/*
 * AutoCompleteTextView validator that matches the field's text against each list item's toString.
 * isValid needs an exact, case-sensitive match of the untrimmed text. fixText returns the first
 * item that matches ignoring case after trimming, or an empty string.
 */
package com.prilenia.validation;

import android.widget.AutoCompleteTextView;

import java.util.List;

public class ListValidator<Type> implements AutoCompleteTextView.Validator {

    private final List<Type> items;

    public ListValidator(List<Type> items) {
        this.items = items;
    }

    private int indexOfExact(CharSequence text) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).toString().contentEquals(text)) {
                return i;
            }
        }

        return -1;
    }

    private int indexOfIgnoreCase(CharSequence text) {
        for (int i = 0; i < items.size(); i++) {
            // For example, with the item "Kitchen", " kitchen " trims and matches here, so fixText
            // returns "Kitchen" even though isValid rejected the text.
            if (items.get(i).toString().equalsIgnoreCase(String.valueOf(text).trim())) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public boolean isValid(CharSequence text) {
        return indexOfExact(text) > -1;
    }

    @Override
    public CharSequence fixText(CharSequence invalidText) {
        int index = indexOfIgnoreCase(invalidText);
        // An empty string is returned when nothing matches, so the field is cleared.
        return index > -1 ? items.get(index).toString() : "";
    }

}
