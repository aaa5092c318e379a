/*
 * Actions the agreement screen sends to its presenter: changes to the accepted flag and confirming
 * acceptance.
 */
package com.prilenia.ui8.privacy.eula;

import com.prilenia.messaging.Presenter;

public interface EulaPresenter extends Presenter {

    void setAccepted(boolean accepted);

    void accept();

}
