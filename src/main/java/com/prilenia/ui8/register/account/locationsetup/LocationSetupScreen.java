/*
 * View side of the location step, which can start the permission request.
 */
package com.prilenia.ui8.register.account.locationsetup;

import com.prilenia.ui8.register.account.DeferredFinishView;

public interface LocationSetupScreen extends DeferredFinishView {

    void requestLocationPermission();
}
