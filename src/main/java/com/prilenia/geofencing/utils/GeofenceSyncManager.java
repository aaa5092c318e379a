package com.prilenia.geofencing.utils;

import com.prilenia.geofencing.manager.GeofenceManager;
import com.prilenia.geofencing.model.GeoTagItem;
import com.prilenia.ui8.utils.permission.PermissionFlowManager;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.controller.geofence.GeofenceCacheService;
import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserData;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.UserGeofence;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.connection.ControllerUseCase;
import com.lordemex.domain.geofence.usecase.DeleteGeoTagUseCase;
import com.lordemex.domain.geofence.usecase.GetUserGeoTagsUseCase;
import com.lordemex.domain.geofence.usecase.SaveGeoTagUseCase;
import com.lordemex.domain.geofence.usecase.util.GeofenceListUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import n.e_2;
import n.l_2;
import n.s.a;

/**
 * Singleton that keeps the local geofences of GeofenceManager's delegate in line with the geofence
 * list in the active controller's anonymous user data.
 */
public final class GeofenceSyncManager {

    // members
    private static GeofenceSyncManager instance;
    private l_2 subscription;

    // constructor
    private GeofenceSyncManager() {
        // Subscribes at once to a controller that is already available, then follows controller
        // changes below. If the same controller arrives again, subscribeToUserGeofences drops the
        // earlier subscription first, so only one stays open.
        subscribeIfControllerAvailable();

        // subscribe to the current controller
        e_2<Controller> controllerObservable = new ControllerUseCase().execute();

        controllerObservable
                .h0(throwable -> {
                    throwable.printStackTrace();
                    return null;
                })
                .v0(controller -> {
                    // A null controller, which is also what the error handler above returns, ends
                    // the geofence subscription.
                    if (controller == null) {
                        RxJavaUtils.unSubscribe(subscription);
                    } else {
                        subscribeToUserGeofences(controller);
                    }
                });
    }

    /**
     * The list cached before this update is the "old" side of the diff. If reading the cache
     * fails, an empty old list is used, which clears every local geofence before the new ones are
     * added.
     */
    private void applyGeofenceList(List<UserGeofence> userGeofenceList) {
        GeofenceCacheService cacheService = Injection.provideGeofenceCacheService();
        cacheService.getCachedGeoFences()
                .x0(a.c())
                .v(Throwable::printStackTrace)
                .h0(throwable -> new ArrayList<>())
                .w0(cachedGeoFences -> {
                    // Only the current user's tags under 250 are changed here, through remote
                    // remove and save calls. New tags are built for this, so the list that gets
                    // cached keeps its original radii.
                    enforceMinimumRadius(userGeofenceList);
                    cacheService.onNewGeoFenceList(userGeofenceList);
                    // The cache is updated even without geofence permission, so the next diff
                    // starts from the latest list.
                    if (PermissionFlowManager.canUseGeofence(Injection.provideContext())) {
                        deleteRemovedGeoTags(cachedGeoFences, userGeofenceList);
                        addNewGeoTags(cachedGeoFences, userGeofenceList);
                    }
                }, Throwable::printStackTrace);
    }

    private void subscribeToUserGeofences(final Controller controller) {
        // Drop any earlier user-data subscription so each controller has a single listener.
        RxJavaUtils.unSubscribe(subscription);

        // subscribe to changes on the geofence list of the anonymous user
        subscription = controller.getUserDataProvider()
                .getAnonymousUserData()
                .b(HttpUserData.class)
                .X(userData -> userData.userGeofences)
                .s()
                .v(Throwable::printStackTrace)
                .h0(throwable -> null)
                .v0(userGeofenceList -> {
                    // A null list, from missing user data or an error, leaves both the cache and
                    // the local geofences as they are.
                    if (userGeofenceList != null) {
                        applyGeofenceList(userGeofenceList);
                    }
                });
    }

    // observables
    private static e_2<Void> clearAllGeoTags() {
        return e_2
                .P(() -> {
                    GeofenceManager.getDelegate().removeAll();
                    return null;
                })
                .x0(a.d());
    }

    /**
     * Removes local geofences by the string form of their ids. An empty collection makes no
     * delegate call.
     */
    private static void deleteGeoTagsLocally(Collection<GeoTag> geoTags) {
        if (geoTags.size() > 0) {
            List<String> geoIds = e_2
                    .N(geoTags)
                    .X(geoTag -> String.valueOf(geoTag.id))
                    .P0()
                    .N0()
                    .c(new ArrayList<>());
            GeofenceManager.getDelegate().removeGeofences(geoIds);
        }
    }

    /**
     * Emits TRUE after the delete use case succeeds and FALSE when it fails. The local geofence is
     * removed only after the remote delete succeeds.
     */
    private e_2<Boolean> removeGeoTagRemotely(final GeoTag geoTag) {
        DeleteGeoTagUseCase deleteGeoTagUseCase = new DeleteGeoTagUseCase(geoTag);
        return deleteGeoTagUseCase.execute()
                .c0(a.c())
                .w(aVoid -> deleteGeoTagLocally(geoTag))
                .v(Throwable::printStackTrace)
                .X(aVoid -> Boolean.TRUE)
                .h0(throwable -> Boolean.FALSE);
    }

    private static void deleteGeoTagLocally(GeoTag geoTag) {
        GeofenceManager.getDelegate().removeGeofence(String.valueOf(geoTag.id));
    }

    /**
     * Ids are compared through maps built from both lists. The tags returned by getAddedTags, with
     * the new map passed first, are removed locally.
     */
    private static void deleteRemovedGeoTags(List<UserGeofence> oldList, List<UserGeofence> newList) {
        if (oldList.size() > 0) {
            e_2.P(() -> {
                Map<Long, GeoTag> localGeoTags = GeofenceUtils.getGeoTagMap(oldList);
                Map<Long, GeoTag> remoteGeoTagMap = GeofenceUtils.getGeoTagMap(newList);
                return GeofenceUtils.getAddedTags(remoteGeoTagMap, localGeoTags);
            })
                    .x0(a.d())
                    .v0(GeofenceSyncManager::deleteGeoTagsLocally);
        } else {
            // With no old list to compare against, every local geofence is removed. addNewGeoTags
            // then adds the new list.
            clearAllGeoTags().s0();
        }
    }

    /**
     * Geofences of the current user need a minimum radius of 250; smaller ones are removed
     * and saved again with that radius.
     *
     * @param geoTags geofence list
     */
    private void enforceMinimumRadius(List<UserGeofence> geoTags) {
        String currentUserId = Injection.provideCurrentUserPK();
        List<GeoTag> userGeofences = GeofenceListUtils.getGeoTagsForUser(currentUserId, geoTags);

        for (GeoTag geoTag : userGeofences) {
            if (geoTag.radius < 250) {
                // Remove first, then save a copy of the tag with radius 250.
                removeGeoTag(geoTag);
                saveGeoTagNow(new GeoTag.Builder(geoTag).setRadius(250).build());
            }
        }
    }

    /**
     * Needs geofence permission and a last account. Otherwise all local geofences are removed and
     * no fetch is made.
     */
    private e_2<Void> reloadGeoTags() {
        if (PermissionFlowManager.canUseGeofence(Injection.provideContext()) && Injection.provideAccounts().getLastAccount() != null) {
            GetUserGeoTagsUseCase getUserGeoTagsUseCase = new GetUserGeoTagsUseCase();
            return getUserGeoTagsUseCase.execute()
                    .c0(a.c())
                    .X(geoTags -> {
                        // Clear everything first so that geofences absent from the fetched list do
                        // not remain locally.
                        GeofenceManager.getDelegate().removeAll();
                        for (GeoTag geoTag : geoTags) {
                            addGeoTagLocally(geoTag);
                        }
                        return null;
                    }).f(RxUtils.applySchedulers());
        } else {
            return clearAllGeoTags();
        }
    }

    /**
     * Example: a radius of 100 gives a copy with radius 250. A radius of 300 returns the same tag.
     */
    private static GeoTag withMinimumRadius(GeoTag geoTag) {
        if (geoTag.radius < 250) {
            return new GeoTag.Builder(geoTag).setRadius(250).build();
        }
        return geoTag;
    }

    private e_2<Boolean> saveGeoTag(GeoTag geoTag) {
        SaveGeoTagUseCase saveGeoTagUseCase = new SaveGeoTagUseCase(geoTag);
        return saveGeoTagUseCase.execute()
                .c0(a.c())
                .w(aVoid -> addGeoTagLocally(geoTag))
                .v(Throwable::printStackTrace)
                .X(aVoid -> Boolean.TRUE)
                .h0(throwable -> Boolean.FALSE);
    }

    /**
     * Raises each radius to at least 250 and passes all tags to the delegate in one call. An empty
     * collection makes no call.
     */
    private static void addGeoTagsRemotely(Collection<GeoTag> geoTags) {
        if (geoTags.size() > 0) {
            List<GeoTagItem> geoTagItems = e_2
                    .N(geoTags)
                    .X(GeofenceSyncManager::withMinimumRadius)
                    .X(GeoTagItem::new)
                    .P0()
                    .N0()
                    .c(new ArrayList<>());
            GeofenceManager.getDelegate().addGeofences(geoTagItems);
        }
    }

    private void addGeoTagLocally(GeoTag geoTag) {
        GeoTag geoTagChecked = withMinimumRadius(geoTag);
        GeoTagItem geoTagItem = new GeoTagItem(geoTagChecked);
        GeofenceManager.getDelegate().addGeofence(geoTagItem);
    }

    private static void addNewGeoTags(final List<UserGeofence> oldList, final List<UserGeofence> newList) {
        e_2.P(() -> {
            Map<Long, GeoTag> cachedTagMap = GeofenceUtils.getGeoTagMap(oldList);
            Map<Long, GeoTag> remoteTagMap = GeofenceUtils.getGeoTagMap(newList);
            return GeofenceUtils.getChangedTags(remoteTagMap, cachedTagMap);
        })
                .x0(a.d())
                .v0(GeofenceSyncManager::addGeoTagsRemotely);
    }

    // public API
    public static GeofenceSyncManager getInstance() {
        // Created on first call. Because the constructor subscribes at once, that first call
        // starts syncing.
        if (instance == null) {
            instance = new GeofenceSyncManager();
        }
        return instance;
    }

    public void subscribeIfControllerAvailable() {
        Controller activeController = Injection.provideController();
        if (activeController != null) {
            subscribeToUserGeofences(activeController);
        }
    }

    public boolean removeGeoTag(GeoTag geoTag) {
        return removeGeoTagRemotely(geoTag).N0().c(Boolean.FALSE);
    }

    /**
     * Errors are printed and never reach the caller.
     */
    public void syncGeoTagsAsync() {
        reloadGeoTags().h0(throwable -> {
            throwable.printStackTrace();
            return null;
        }).s0();

    }

    public void syncGeoTags() {
        reloadGeoTags().h0(throwable -> {
            throwable.printStackTrace();
            return null;
        }).N0().c(null);
    }

    public boolean saveGeoTagNow(GeoTag geoTag) {
        return saveGeoTag(geoTag).N0().c(Boolean.FALSE);
    }

}
