/*
 * Names the setup form's inputs; the fragment uses their ordinals as action ids.
 */
package com.prilenia.ui8.register.manual;

public enum FormField {
    FIRST_NAME,
    LAST_NAME,
    EMAIL,
    USER_TYPE,
    CONTROLLERS_LIST
}
