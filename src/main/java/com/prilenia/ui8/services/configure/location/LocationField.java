/*
 * Lists the location form fields and marks each as required or optional; the presenter's
 * completeness check wants a non-empty value for every required one.
 */
package com.prilenia.ui8.services.configure.location;

enum LocationField {
    FIRST_NAME(true),
    LAST_NAME(true),
    ZIP_CODE(true),
    TIMEZONE(true),
    ADDRESS(true),
    ADDRESS2(false),
    CITY(true),
    STATE(true),
    COUNTY(true),
    CROSS_STREET(true),
    SPECIAL_DISPATCH_INSTRUCTIONS(false);

    /**
     * Only the presenter's completeness check reads this flag; nine fields are required, and
     * ADDRESS2 and SPECIAL_DISPATCH_INSTRUCTIONS are not.
     */
    final boolean required;

    LocationField(boolean required) {
        this.required = required;
    }
}
