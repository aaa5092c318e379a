/*
 * Actions the location screen sends to its presenter: field edits, submit, and a request for
 * cross-street help.
 */
package com.prilenia.ui8.services.configure.location;

import com.prilenia.messaging.Presenter;

public interface ServiceLocationContract extends Presenter {
    void onFieldChanged(LocationField field, String value);

    void onSubmit();

    void onCrossStreetHelp();
}
