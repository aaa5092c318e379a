/*
 * Re-registers all of the current user's geo tags with the geofence manager in background work,
 * skipped when there are none or geofencing is not permitted.
 */
package com.prilenia.geofencing.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.prilenia.geofencing.manager.GeofenceManager;
import com.prilenia.geofencing.model.GeoTagItem;
import com.prilenia.geofencing.utils.GeofenceUtils;
import com.prilenia.ui8.utils.permission.PermissionFlowManager;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;

import java.util.List;

public class ReloadGeofencesService extends JobIntentService {

    public static void enqueueReload(Context context) {
        // JobIntentService needs one fixed job id per service class; 1000 is reused on every
        // enqueue.
        enqueueWork(context, ReloadGeofencesService.class, 1000, new Intent(context, ReloadGeofencesService.class));
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // A blocking fetch is acceptable here because onHandleWork runs off the main thread; an
        // empty result leaves nothing to register.
        List<GeoTag> geoTags = GeofenceUtils.getGeoTags();
        if (geoTags.size() > 0 && PermissionFlowManager.canUseGeofence(Injection.provideContext())) {
            for (int i = 0, size = geoTags.size(); i < size; i++) {
                GeofenceManager.getDelegate().addGeofence(new GeoTagItem(geoTags.get(i)));
            }
        }
    }

}
