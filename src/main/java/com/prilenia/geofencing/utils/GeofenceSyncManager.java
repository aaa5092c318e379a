/*
 * Keeps the device's registered geofences in step with the geofence list in the current
 * controller's anonymous user data, through one lazily created instance. The constructor
 * subscribes to controller changes, and each list the controller emits goes to applyGeofenceList.
 * That method reads the previously cached list and stores the new one; when geofencing is
 * permitted, it also diffs the two and removes and adds tags through GeofenceManager's delegate.
 * Saving or removing a single tag goes through the save or delete use case and updates the
 * delegate only after that use case emits; failures come back as FALSE rather than an exception.
 * syncGeoTags and syncGeoTagsAsync rebuild the delegate's whole set from the tags
 * GetUserGeoTagsUseCase fetches.
 */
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

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public final class GeofenceSyncManager {

    // members
    private static GeofenceSyncManager instance;
    /**
     * The current user-geofence list subscription; it is replaced on each controller switch and
     * dropped when the controller becomes null.
     */
    private Subscription subscription;

    // constructor
    private GeofenceSyncManager() {
        // Attaches at once to a controller that is already present, so the list is followed before
        // the controller observable emits.
        subscribeIfControllerAvailable();

        // subscribe to the current controller
        Observable<Controller> controllerObservable = new ControllerUseCase().execute();

        // Errors become a null controller, so a failing controller stream unsubscribes the list
        // instead of leaving it attached.
        controllerObservable
                .onErrorReturn(throwable -> {
                    throwable.printStackTrace();
                    return null;
                })
                .subscribe(controller -> {
                    if (controller == null) {
                        RxJavaUtils.unSubscribe(subscription);
                    } else {
                        subscribeToUserGeofences(controller);
                    }
                });
    }

    private void applyGeofenceList(List<UserGeofence> userGeofenceList) {
        GeofenceCacheService cacheService = Injection.provideGeofenceCacheService();
        // The cached list is read before onNewGeoFenceList replaces it, so cachedGeoFences is the
        // previous state and userGeofenceList the new one. A failed read yields an empty previous
        // list, which makes deleteRemovedGeoTags remove every geofence.
        cacheService.getCachedGeoFences()
                .subscribeOn(Schedulers.io())
                .doOnError(Throwable::printStackTrace)
                .onErrorReturn(throwable -> new ArrayList<>())
                .subscribe(cachedGeoFences -> {
                    // Runs blocking remove and save calls for the current user's tags under 250
                    // before the new list is cached.
                    enforceMinimumRadius(userGeofenceList);
                    cacheService.onNewGeoFenceList(userGeofenceList);
                    // Without geofence permission the cache is still updated, but the delegate is
                    // left as it is.
                    if (PermissionFlowManager.canUseGeofence(Injection.provideContext())) {
                        deleteRemovedGeoTags(cachedGeoFences, userGeofenceList);
                        addNewGeoTags(cachedGeoFences, userGeofenceList);
                    }
                }, Throwable::printStackTrace);
    }

    private void subscribeToUserGeofences(final Controller controller) {
        // Only one list subscription is kept; the old one is cancelled before the new controller's
        // subscription is made.
        RxJavaUtils.unSubscribe(subscription);

        // subscribe to changes on the geofence list of the anonymous user
        subscription = controller.getUserDataProvider()
                .getAnonymousUserData()
                .cast(HttpUserData.class)
                .map(userData -> userData.userGeofences)
                .distinctUntilChanged()
                .doOnError(Throwable::printStackTrace)
                .onErrorReturn(throwable -> null)
                .subscribe(userGeofenceList -> {
                    if (userGeofenceList != null) {
                        applyGeofenceList(userGeofenceList);
                    }
                });
    }

    // observables
    private static Observable<Void> clearAllGeoTags() {
        return Observable
                .<Void>fromCallable(() -> {
                    // Runs on a new thread; callers that need it finished block on the returned
                    // observable.
                    GeofenceManager.getDelegate().removeAll();
                    return null;
                })
                .subscribeOn(Schedulers.newThread());
    }

    private static void deleteGeoTagsLocally(Collection<GeoTag> geoTags) {
        if (geoTags.size() > 0) {
            // Converts the numeric ids to the String ids the delegate takes, so id 42 becomes
            // "42"; an empty collection skips the delegate call.
            List<String> geoIds = Observable
                    .from(geoTags)
                    .map(geoTag -> String.valueOf(geoTag.id))
                    .toList()
                    .toBlocking()
                    .firstOrDefault(new ArrayList<>());
            GeofenceManager.getDelegate().removeGeofences(geoIds);
        }
    }

    private Observable<Boolean> removeGeoTagRemotely(final GeoTag geoTag) {
        DeleteGeoTagUseCase deleteGeoTagUseCase = new DeleteGeoTagUseCase(geoTag);
        return deleteGeoTagUseCase.execute()
                .observeOn(Schedulers.io())
                .doOnNext(aVoid -> deleteGeoTagLocally(geoTag))
                .doOnError(Throwable::printStackTrace)
                .map(aVoid -> Boolean.TRUE)
                .onErrorReturn(throwable -> Boolean.FALSE);
    }

    private static void deleteGeoTagLocally(GeoTag geoTag) {
        GeofenceManager.getDelegate().removeGeofence(String.valueOf(geoTag.id));
    }

    private static void deleteRemovedGeoTags(List<UserGeofence> oldList, List<UserGeofence> newList) {
        // An empty previous list leaves nothing to diff, so every registered geofence is removed
        // synchronously. Otherwise the diff runs on a new thread and this method returns before
        // the delegate changes.
        if (oldList.size() > 0) {
            Observable.fromCallable(() -> {
                Map<Long, GeoTag> localGeoTags = GeofenceUtils.getGeoTagMap(oldList);
                Map<Long, GeoTag> remoteGeoTagMap = GeofenceUtils.getGeoTagMap(newList);
                // The new list's map is passed first and the cached one second; the tags returned
                // are removed from the delegate.
                return GeofenceUtils.getAddedTags(remoteGeoTagMap, localGeoTags);
            })
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(GeofenceSyncManager::deleteGeoTagsLocally);
        } else {
            clearAllGeoTags().toBlocking().firstOrDefault(null);
        }
    }

    /**
     * Geofences of the current user need a minimum radius of 250; smaller ones are removed
     * and saved again with that radius.
     *
     * @param geoTags geofence list
     */
    private void enforceMinimumRadius(List<UserGeofence> geoTags) {
        long currentUserId = Injection.provideCurrentUserPK();
        List<GeoTag> userGeofences = GeofenceListUtils.getGeoTagsForUser(currentUserId, geoTags);

        for (GeoTag geoTag : userGeofences) {
            if (geoTag.radius < 250) {
                // Both calls block: the tag is deleted, then saved again as a copy built from it
                // with radius 250.
                removeGeoTag(geoTag);
                saveGeoTagNow(new GeoTag.Builder(geoTag).setRadius(250).build());
            }
        }
    }

    private Observable<Void> reloadGeoTags() {
        // Needs both geofence permission and a last account; otherwise the reload only clears
        // every geofence.
        if (PermissionFlowManager.canUseGeofence(Injection.provideContext()) && Injection.provideAccounts().getLastAccount() != null) {
            GetUserGeoTagsUseCase getUserGeoTagsUseCase = new GetUserGeoTagsUseCase();
            return getUserGeoTagsUseCase.execute()
                    .observeOn(Schedulers.io())
                    .<Void>map(geoTags -> {
                        // Replaces the delegate's whole set: everything is removed, then each
                        // fetched tag is added with its radius raised to at least 250.
                        GeofenceManager.getDelegate().removeAll();
                        for (GeoTag geoTag : geoTags) {
                            addGeoTagLocally(geoTag);
                        }
                        return null;
                    }).compose(RxUtils.applySchedulers());
        } else {
            return clearAllGeoTags();
        }
    }

    /**
     * Returns a copy with radius 250 when the radius is smaller; for example, 100 becomes 250,
     * while 300 is returned unchanged.
     */
    private static GeoTag withMinimumRadius(GeoTag geoTag) {
        if (geoTag.radius < 250) {
            return new GeoTag.Builder(geoTag).setRadius(250).build();
        }
        return geoTag;
    }

    private Observable<Boolean> saveGeoTag(GeoTag geoTag) {
        SaveGeoTagUseCase saveGeoTagUseCase = new SaveGeoTagUseCase(geoTag);
        return saveGeoTagUseCase.execute()
                .observeOn(Schedulers.io())
                .doOnNext(aVoid -> addGeoTagLocally(geoTag))
                .doOnError(Throwable::printStackTrace)
                .map(aVoid -> Boolean.TRUE)
                .onErrorReturn(throwable -> Boolean.FALSE);
    }

    private static void addGeoTagsRemotely(Collection<GeoTag> geoTags) {
        if (geoTags.size() > 0) {
            // Each tag is raised to the minimum radius before it is wrapped, and an empty
            // collection skips the delegate call.
            List<GeoTagItem> geoTagItems = Observable
                    .from(geoTags)
                    .map(GeofenceSyncManager::withMinimumRadius)
                    .map(GeoTagItem::new)
                    .toList()
                    .toBlocking()
                    .firstOrDefault(new ArrayList<>());
            GeofenceManager.getDelegate().addGeofences(geoTagItems);
        }
    }

    private void addGeoTagLocally(GeoTag geoTag) {
        GeoTag geoTagChecked = withMinimumRadius(geoTag);
        GeoTagItem geoTagItem = new GeoTagItem(geoTagChecked);
        GeofenceManager.getDelegate().addGeofence(geoTagItem);
    }

    private static void addNewGeoTags(final List<UserGeofence> oldList, final List<UserGeofence> newList) {
        Observable.fromCallable(() -> {
            Map<Long, GeoTag> cachedTagMap = GeofenceUtils.getGeoTagMap(oldList);
            Map<Long, GeoTag> remoteTagMap = GeofenceUtils.getGeoTagMap(newList);
            // The cached map goes second, as in deleteRemovedGeoTags; the result is handed to
            // addGeoTagsRemotely on a new thread.
            return GeofenceUtils.getChangedTags(remoteTagMap, cachedTagMap);
        })
                .subscribeOn(Schedulers.newThread())
                .subscribe(GeofenceSyncManager::addGeoTagsRemotely);
    }

    // public API
    public static GeofenceSyncManager getInstance() {
        // The instance is created on the first call, and its constructor starts the controller
        // subscriptions.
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
        // Blocks the calling thread; returns FALSE on failure or when nothing is emitted.
        return removeGeoTagRemotely(geoTag).toBlocking().firstOrDefault(Boolean.FALSE);
    }

    public void syncGeoTagsAsync() {
        // Errors are printed and swallowed; nothing is reported back to the caller.
        reloadGeoTags().onErrorReturn(throwable -> {
            throwable.printStackTrace();
            return null;
        }).subscribe();

    }

    public void syncGeoTags() {
        // Blocks until the reload or clear finishes; errors are printed and swallowed.
        reloadGeoTags().onErrorReturn(throwable -> {
            throwable.printStackTrace();
            return null;
        }).toBlocking().firstOrDefault(null);
    }

    public boolean saveGeoTagNow(GeoTag geoTag) {
        // Blocks; returns TRUE only when the save use case emitted and the tag was then added to
        // the delegate.
        return saveGeoTag(geoTag).toBlocking().firstOrDefault(Boolean.FALSE);
    }

}
