/*
 * Callbacks from the new-user privacy fragments, routed through the activity, for notice
 * acceptance and consent results.
 */
package com.prilenia.ui8.privacy.newuser;

import com.prilenia.messaging.Presenter;

public interface NewUserPresenter extends Presenter {
    void onNoticeAccepted(int pk);

    void onPermissionsResult(int resultCode, int[] permissions, int[] result);
}
