/*
 * A one-method contract for a component that shows the application restrictions.
 */
package com.prilenia.restrictions;

public interface RestrictionsDisplayable {
    void displayApplicationRestrictions();
}
