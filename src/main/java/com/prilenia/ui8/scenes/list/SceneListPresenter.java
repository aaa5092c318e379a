/*
 * Builds the scene list for the view and forwards row actions to the scene repository. resume
 * starts loading: scenes are sorted by room name, grouped into title-plus-scenes sections with
 * unassigned scenes first, given an optional header, then diffed against the previous list on an
 * io thread and handed to the view on the main thread. The field items holds the last list sent to
 * the view; it is guarded by its own monitor because diffing, header toggling and scene counting
 * reach it from different threads. Adding a scene goes through a restriction check that counts
 * scenes in items.
 */
package com.prilenia.ui8.scenes.list;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.util.CollectionUtils;
import com.prilenia.util.ListDiffCallback;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.restrictions.RestrictionsHelper;
import com.prilenia.ui8.bundle.AnalyticsTracker;
import com.prilenia.ui8.bundle.ScenesOpenEvent;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.util2.ConnectionStateHolder;
import com.lordemex.data.application.Injection;
import com.lordemex.data.persistence.Persister;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.usecase.restrictions.UserRestrictionsUseCase;
import com.lordemex.domain.useCases.scene.models.HttpSceneData;

import io.reactivex.Observable;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class SceneListPresenter extends BasePresenter<ScenesPresenter> implements ScenesView {
    /**
     * Package-private so SceneListPresenterInjector can assign these three fields; they are null
     * until the constructor's inject call.
     */
    AnalyticsTracker screenTracker;
    UserRestrictionsUseCase sceneStatusRepository;
    SceneRepository sceneRepository;

    /**
     * Last list passed to the view; it is replaced only inside calculateDiff and read only under
     * synchronized (items).
     */
    private final List<ListItem> items = new ArrayList<>();
    /**
     * Set by setHeaderToggled and read by each later loadScenes run, so reloaded lists keep the
     * header state.
     */
    private boolean showHeader;
    /**
     * Evaluated once at construction; observeHasScenes shows loading only while this is true and
     * no scene is running.
     */
    private final boolean hasPermission = FeatureGate.isUpgradeNeeded() || RestrictionsHelper.hasRestrictions(Injection.provideContext());
    /**
     * Snapshot taken at construction; refreshList uses it to choose between the limit check and
     * opening a new scene directly.
     */
    private final boolean isLocalMode = ConnectionStateHolder.isLocal();

    SceneListPresenter(final ScenesPresenter view) {
        super(view);
        // Injection must come first: screenTracker is null until this call fills it.
        ComponentHolder.getAppComponent().inject(this);
        screenTracker.logEvent(ScenesOpenEvent.INSTANCE);
    }

    private void logError(final Throwable throwable) {
        timber.log.Timber.e(throwable);
    }

    private void observeHasScenes() {
        // Example: hasPermission true and an emission of false gives setLoading(true); any true
        // emission gives false.
        addDisposable(sceneRepository.isSceneRunning()
            .subscribe(hasScenes -> view.setLoading(hasPermission && !hasScenes), this::logError));
    }

    /**
     * Rebuilds the whole list on each repository emission; map steps and the diff run on the io
     * scheduler, and only setItems runs on the main thread.
     */
    private void loadScenes() {
        addDisposable(sceneRepository.getScenes()
            .map(this::sortByRoom)
            .map(this::groupByRoom)
            .map(sceneList -> {
                if (showHeader) {
                    addHeader(sceneList);
                }
                return sceneList;
            })
            .onErrorReturn(th -> {
                logError(th);
                return new ArrayList<>();
            })
            .map(this::calculateDiff)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(holder -> {
                timber.log.Timber.d("Scenes loaded, size: " + (holder.items != null ? holder.items.size() : 0));
                view.setItems(holder);
            }, this::logError));
    }

    /**
     * Expects a non-empty list: get(0) throws on an empty one, which in setHeaderToggled reaches
     * its onErrorReturn.
     */
    private List<ListItem> removeHeader(final List<ListItem> sceneList) {
        if (sceneList.get(0).getType() == ItemType.HEADER) {
            sceneList.remove(0);
        }
        return sceneList;
    }

    /**
     * Works on a copy so the repository's list is not reordered; scenes with no room name compare
     * as "".
     */
    private List<HttpSceneData> sortByRoom(final List<HttpSceneData> scenes) {
        // This sort relies on the fact that sorting is stable, and also on the fact that
        // scene-list grouping is based on consecutive, equal room id's
        List<HttpSceneData> sortedScenes = new ArrayList<>(scenes);
        Collections.sort(sortedScenes, (scene1, scene2) -> roomName(scene1).compareToIgnoreCase(roomName(scene2)));
        return sortedScenes;
    }

    /**
     * Scenes with no room or an empty room name go to the unassigned group. That section is
     * inserted at index 0, so for scene A in "Kitchen" and scene B with no room the result is
     * [Title(null), B, Title("Kitchen"), A].
     */
    private List<ListItem> groupByRoom(final Iterable<HttpSceneData> scenes) {
        List<HttpSceneData> roomScenes = new ArrayList<>();
        List<HttpSceneData> unassignedScenes = new ArrayList<>();

        for (HttpSceneData scene : scenes) {
            if (scene.room == null || TextUtils.isEmpty(scene.room.name)) {
                unassignedScenes.add(scene);
            } else {
                roomScenes.add(scene);
            }
        }

        List<ListItem> groupedItems = new ArrayList<>();
        if (!roomScenes.isEmpty()) {
            groupedItems.addAll(buildRoomSections(roomScenes));
        }

        if (!unassignedScenes.isEmpty()) {
            groupedItems.addAll(0, buildUnassignedSection(unassignedScenes));
        }

        return groupedItems;
    }

    /**
     * Fetches the user's restrictions, then opens billing if the scene count has hit the global
     * limit, otherwise the new-scene screen; a failed fetch shows a generic error message.
     */
    private void checkSceneLimit() {
        view.showProgressBar(true);
        addRequestDisposable(sceneStatusRepository.fetchRestrictions()
            .subscribe(userRestrictions -> {
                int scenesCount = countScenes();
                if (userRestrictions.getGlobalScenes().isLimitReached(scenesCount)) {
                    view.openBilling();
                } else {
                    view.openNewScene();
                }
            }, th -> {
                logError(th);
                view.showMessage(R.string.kUnexpectedErrorHappend);
            }));
    }

    /**
     * Mutates and returns the given list; the header item carries no value.
     */
    private List<ListItem> addHeader(final List<ListItem> sceneList) {
        sceneList.add(0, new ListItem(ItemType.HEADER, null));
        return sceneList;
    }

    /**
     * A title with null text marks the unassigned section; its scenes follow sorted by name.
     */
    private List<ListItem> buildUnassignedSection(final List<HttpSceneData> scenes) {
        List<ListItem> items = new ArrayList<>();
        items.add(toTitleItem(null));
        items.addAll(sortScenesByName(scenes));
        return items;
    }

    /**
     * Requires a non-empty list, which groupByRoom guarantees. It walks scenes in order and starts
     * a new section whenever roomId differs from the previous run's: for room ids r1, r1, r2 it
     * yields [Title(r1 name), two r1 scenes by name, Title(r2 name), r2 scene].
     */
    private List<ListItem> buildRoomSections(final List<HttpSceneData> scenes) {
        List<ListItem> sectionizedItems = new ArrayList<>();

        HttpSceneData firstScene = scenes.get(0);
        String currentRoomId = firstScene.scene.roomId;
        String currentRoomName = roomName(firstScene);
        sectionizedItems.add(toTitleItem(currentRoomName));

        List<HttpSceneData> pendingScenes = new ArrayList<>();
        for (HttpSceneData s : scenes) {
            if (!TextUtils.equals(s.scene.roomId, currentRoomId)) {
                sectionizedItems.addAll(sortScenesByName(pendingScenes));
                sectionizedItems.add(toTitleItem(roomName(s)));
                // Safe to clear because sortScenesByName has already copied the pending scenes
                // into new ListItems.
                pendingScenes.clear();

                currentRoomId = s.scene.roomId;
            }
            pendingScenes.add(s);
        }
        // Flushes the final room's scenes, which the loop never reaches a room change for.
        sectionizedItems.addAll(sortScenesByName(pendingScenes));

        return sectionizedItems;
    }

    private ListItem<HttpSceneData> toSceneItem(final HttpSceneData scene) {
        return new ListItem<>(ItemType.SCENE, scene);
    }

    /**
     * Sorts the caller's list in place, case-insensitively, with null names treated as "".
     */
    private List<ListItem> sortScenesByName(final List<HttpSceneData> sceneList) {
        Collections.sort(sceneList, (scene1, scene2) -> sceneName(scene1).compareToIgnoreCase(sceneName(scene2)));

        final List<ListItem> sceneItems = new ArrayList<>();
        for (HttpSceneData scene : sceneList) {
            sceneItems.add(toSceneItem(scene));
        }

        return sceneItems;
    }

    private ListItem<String> toTitleItem(final String text) {
        return new ListItem<>(ItemType.TITLE, text);
    }

    private ListDiffCallback.DiffResultHolder<ListItem> calculateDiff(final List<ListItem> newItems) {
        // The callback is given a copy of items: the view dispatches the result later, when items
        // may hold a newer list already, and dispatching writes changed items into the old list.
        synchronized (items) {
            // Old and new lists are diffed and items is replaced in one locked step, so a
            // concurrent header toggle or scene count never sees a half-updated list.
            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new SceneDiffCallback(new ArrayList<>(items), newItems));

            items.clear();
            items.addAll(newItems);

            // The holder keeps newItems itself while items holds its own copy of the elements.
            return new ListDiffCallback.DiffResultHolder<>(diffResult, newItems);
        }
    }

    /**
     * Reads items under the lock because checkSceneLimit calls this from the restriction callback
     * while calculateDiff may run on an io thread.
     */
    private int countScenes() {
        synchronized (items) {
            return CollectionsKt.filter(items, item -> item.getValue() == ItemType.SCENE).size();
        }
    }

    private String sceneName(final HttpSceneData scene) {
        // A null name becomes "" so the compareToIgnoreCase sort does not throw.
        String name = scene.scene.name;
        return name != null? name : "";
    }

    private String roomName(final HttpSceneData scene) {
        // Null-safe at every level; any missing piece yields "", which sorts before named rooms.
        return scene != null && scene.room != null && scene.room.name != null? scene.room.name : "";
    }

    /**
     * Stores the flag for future reloads, then works on a copy of items so items itself changes
     * only in calculateDiff.
     */
    @Override
    public void setHeaderToggled(final boolean toggled) {
        addDisposable(Observable.just(toggled)
            .map(needsShow -> {
                showHeader = needsShow;

                final List<ListItem> newItems;
                synchronized (items) {
                    newItems = new ArrayList<>(items);
                }
                if (needsShow) {
                    addHeader(newItems);
                } else {
                    removeHeader(newItems);
                }
                return newItems;
            })
            .onErrorReturn(th -> {
                logError(th);
                return items;
            })
            .map(this::calculateDiff)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(result -> {
                view.setItems(result);
                // Scrolling to the top after setItems brings a newly added header into view.
                view.scrollToTop();
            }, this::logError));
    }

    @Override
    public void onRunScene(final HttpSceneData sceneData) {
        // Without this feature flag the tap does nothing, and no progress is shown.
        if (!FeatureGate.isFeature302Enabled()) {
            return;
        }
        // Progress is set before the request starts; this method never clears it on success or
        // failure.
        view.updateSceneProgress(sceneData.scene.id, 1);
        addDisposable(sceneRepository.runScene(sceneData.scene.id)
            .subscribe(() -> timber.log.Timber.d("Run scene success"), this::logError));
    }

    @Override
    public void onDeleteScene(final String sceneId) {
        // The delete request starts only if the view runs the callback it is given, for example
        // after the user confirms.
        view.requestDelete(() -> addRequestDisposable(sceneRepository.deleteScene(sceneId)
            .subscribe(() -> timber.log.Timber.d("Delete scene success"), this::logError)));
    }

    @Override
    public void onEditScene(final HttpSceneData sceneData) {
        view.openScene(sceneData);
    }

    @Override
    public void resume() {
        super.resume();
        // Loading and running-state observation restart on each resume.
        loadScenes();
        observeHasScenes();

        final String ezResult = Injection.providePersister().get(Persister.Keys.NeedSetLocationEzlo);
        // The dialog appears only when NeedSetLocationEzlo is exactly "default" and
        // ShowScenesLocationDialogEzlo holds any value at all.
        final boolean isNeedSetLocation = ezResult != null && ezResult.equals("default");
        final String shown = Injection.providePersister().get(Persister.Keys.ShowScenesLocationDialogEzlo);
        final boolean showScenesLocationDialog = shown != null;
        if (isNeedSetLocation && showScenesLocationDialog) {
            view.showLocationDialog();
        }
    }

    @Override
    public void onToggleScene(final HttpScene scene) {
        view.checkRestrictionsThen(() -> {
            // The new flag is the scene's current paused state: a paused scene is sent true and a
            // running one false.
            final boolean enabled = scene.isPaused();
            addDisposable(sceneRepository.setSceneEnabled(scene, enabled)
                .doOnSubscribe(disposable -> {
                    if (isAttached()) {
                        view.setScenePaused(scene.id, enabled);
                    }
                })
                .subscribe(() -> timber.log.Timber.d("Enable scene success"), this::logError));
        });
    }

    @Override
    public void refreshList() {
        // Offline, the tap does nothing at all.
        if (!Injection.provideInternetConnectionUpdates().isConnectedToInternet()) {
            return;
        }

        // Without basic features, loading is shown; with them, feature 202 decides, and local mode
        // adds a restriction check before opening a new scene. If neither branch applies, nothing
        // happens.
        if (!FeatureGate.hasBasicFeatures()) {
            view.showLoading();
        } else if (FeatureGate.isFeature202Enabled()) {
            if (isLocalMode) {
                checkSceneLimit();
            } else {
                view.openNewScene();
            }
        }
    }

    /**
     * Scene items match by scene id and compare contents by full equality; title and header items
     * match on their values alone.
     */
    private static class SceneDiffCallback extends ListDiffCallback<ListItem> {

        SceneDiffCallback(final List<ListItem> oldList, final List<ListItem> newList) {
            super(oldList, newList);
        }

        private boolean hasSameContent(final HttpSceneData scene1, final HttpSceneData scene2) {
            return CollectionUtils.isEqualOrBothNull(scene1, scene2);
        }

        private boolean hasSameId(final HttpSceneData scene1, final HttpSceneData scene2) {
            return TextUtils.equals(scene1.scene.id, scene2.scene.id);
        }

        // Content comparison
        @Override
        public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
            // Positions past either list count as different rather than throwing.
            if (oldItemPosition >= oldList.size() || newItemPosition >= newList.size()) {
                return false;
            }

            final ListItem oldItem = oldList.get(oldItemPosition);
            final ListItem newItem = newList.get(newItemPosition);
            if (oldItem == null || newItem == null) {
                return false;
            }

            final ItemType itemType = oldItem.getType();
            if (itemType != newItem.getType()) {
                return false;
            }
            if (itemType == ItemType.SCENE) {
                // Only the old value is type-checked; the new one is cast on the assumption that
                // equal types carry equal value types.
                return oldItem.getValue() instanceof HttpSceneData
                    && hasSameContent((HttpSceneData) oldItem.getValue(), (HttpSceneData) newItem.getValue());
            }
            // Titles match when their text is equal, for example two "Kitchen" titles; headers
            // match because both values are null.
            return CollectionUtils.isEqualOrBothNull(oldList.get(oldItemPosition).getValue(),
                newList.get(newItemPosition).getValue());
        }

        // Identity comparison
        @Override
        public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
            if (oldItemPosition >= oldList.size() || newItemPosition >= newList.size()) {
                return false;
            }

            // Any exception while comparing, such as a failed cast, makes the items count as
            // different.
            try {
                final ListItem oldItem = oldList.get(oldItemPosition);
                final ListItem newItem = newList.get(newItemPosition);
                if (oldItem == null || newItem == null) {
                    return false;
                }

                final ItemType itemType = oldItem.getType();
                if (itemType != newItem.getType()) {
                    return false;
                }
                if (itemType == ItemType.SCENE) {
                    return oldItem.getValue() instanceof HttpSceneData
                        && hasSameId((HttpSceneData) oldItem.getValue(), (HttpSceneData) newItem.getValue());
                }
                return CollectionUtils.isEqualOrBothNull(oldItem.getValue(), newItem.getValue());
            } catch (final Exception ignored) {}
            return false;
        }
    }
}
