/*
 * Declares a user data provider for HTTP user data that also gives its status updates as streams
 * and as the latest value, along with a house mode settings provider.
 */
package com.lordemex.data.service.mios.http.controller.userdata;

import com.lordemex.data.service.mios.UserDataProvider;
import com.lordemex.data.service.mios.models.controller.userdata.http.HttpStatusUpdate;
import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserData;

import rx.Observable;

public interface HttpUserDataProvider extends UserDataProvider<HttpUserData> {
    Observable<HttpStatusUpdate> getAnonymousStatusUpdates();
    HouseModeSettingsDataProvider getHouseModeSettingsDataProvider();
    HttpStatusUpdate getCurrentStatusUpdateValue();
    Observable<HttpStatusUpdate> getStatusUpdates();
}
