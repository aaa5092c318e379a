/*
 * Serializable callback for a text value the user entered.
 */
package com.prilenia.listeners;

import java.io.Serializable;

public interface TextInputListener extends Serializable {

    void onValueEntered(String text);
}
