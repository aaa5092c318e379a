/*
 * Loads scenes from the repository into the section's item list, wrapping each one in
 * DashboardSceneViewData with its room name and two click actions. Loading starts in the
 * constructor; a failure becomes an empty list, and results are handled on the main scheduler. A
 * row's plain click runs the scene and flags that row as loading until the run ends. An actions
 * click publishes a ClickedScene through clickedScene for the section view to open a dialog.
 */
package com.prilenia.uipro.dashboard.sections.scenes;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;

import com.homeautomation.signature.R;
import com.prilenia.devicehelpers.CategoryLabels;
import com.prilenia.uipro.dashboard.sections.SectionsViewModel;
import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.useCases.scene.models.HttpSceneData;
import com.lordemex.domain.util.AppRxSchedulers;

import io.reactivex.Observable;
import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The type Dashboard viewModel.
 */
public final class SceneViewModel extends SectionsViewModel<DashboardSceneViewData> {

    private final SceneRepository sceneRepository;
    /**
     * Holds no value until the first actions click, and nothing here clears it afterwards, which
     * is why a newly bound observer must skip the value it finds.
     */
    private final MutableLiveData<DashboardSceneViewData.ClickedScene> clickedScene = new MutableLiveData<>();
    /**
     * One instance is shared by every adapter built from this view model.
     */
    private final DiffUtil.ItemCallback<DashboardSceneViewData> diffCallback = new SceneDiffCallback();

    /**
     * Instantiates a new Dashboard viewmodel.
     *
     * @param application   the application
     * @param rxSchedulers  the rx schedulers
     * @param sceneRepository the scene repository
     */
    public SceneViewModel(Application application,
                          AppRxSchedulers rxSchedulers,
                          SceneRepository sceneRepository) {
        super(application, rxSchedulers);
        this.sceneRepository = sceneRepository;

        // Loading begins during construction, so sceneRepository must already be assigned; the
        // assignment above ensures that.
        loadScenes();
    }

    public DiffUtil.ItemCallback<DashboardSceneViewData> getDiffCallback() {
        return diffCallback;
    }

    /**
     * Gets clicked scene.
     *
     * @return the clicked scene
     */
    public final MutableLiveData<DashboardSceneViewData.ClickedScene> getClickedScene() {
        return clickedScene;
    }

    public void loadScenes() {
        Observable<List<HttpSceneData>> scenes =
                sceneRepository.getScenes()
                        .onErrorReturn(ErrorToEmptyList.INSTANCE)
                        .observeOn(getRxSchedulers().getMain());

        // the error callback is left to its default
        safeSubscribe(scenes, new LoadScenesAction(), null);
    }

    @Override
    public String getEmptyListMessage() {
        return getAppString(R.string.ui7_no_scenes);
    }

    @Override
    public String getNoSelectionMessage() {
        return getAppString(R.string.uipro_dashboard_no_scenes_selected);
    }

    /**
     * Run Scene selected action.
     */
    private final void runScene(String sceneId) {
        // The row is marked as loading before the request is sent; both result actions clear the
        // flag, so it resets on success and on failure.
        updateItemRunning(sceneId, true);
        Completable completable = sceneRepository.runScene(sceneId).observeOn(getRxSchedulers().getMain());

        /**
         * The type Run success action.
         */
        final class RunSuccessAction extends Lambda<Unit> implements Function0<Unit> {

            /**
             * Instantiates a new Run success action.
             */
            RunSuccessAction() {
                super(0);
            }

            public Unit invoke() {
                runSuccess();
                return Unit.INSTANCE;
            }

            public final void runSuccess() {
                updateItemRunning(sceneId, false);
                timber.log.Timber.d("Scene run success");
            }
        }

        /**
         * The type Run failure action.
         */
        final class RunFailureAction extends Lambda<Unit> implements Function1<Throwable, Unit> {

            /**
             * Instantiates a new Run failure action.
             */
            RunFailureAction() {
                super(1);
            }

            public Unit invoke(Throwable error) {
                updateItemRunning(sceneId, false);
                timber.log.Timber.d("Scene run failure: " + error.getMessage());
                return Unit.INSTANCE;
            }
        }

        safeSubscribe(completable, new RunSuccessAction(), new RunFailureAction());
    }

    /**
     * Update scene running.
     *
     * @param sceneId the scene id
     * @param isRunning whether the scene is running
     */
    private final void updateItemRunning(String sceneId, boolean isRunning) {
        // Only the first row with a matching id is updated; a list that has not loaded yet, or an
        // unknown id, leaves everything unchanged.
        List<DashboardSceneViewData> itemList = (List) getItemsLiveData().getValue();

        if (itemList != null) {
            DashboardSceneViewData itemData = null;
            for (DashboardSceneViewData sceneData : itemList) {
                if (Objects.equals(sceneData.getSceneData().scene.id, sceneId)) {
                    itemData = sceneData;
                    break;
                }
            }
            DashboardSceneViewData itemViewData = itemData;

            if (itemViewData != null) {
                ObservableBoolean isLoading = itemViewData.isLoading();

                if (isLoading != null) {
                    // ObservableBoolean notifies bound views directly, so the row's loading state
                    // changes without a new list or a diff pass.
                    isLoading.set(isRunning);
                }
            }
        }
    }

    /**
     * The type Load scenes action.
     */
    public final class LoadScenesAction extends Lambda<Unit> implements Function1<List<? extends HttpSceneData>, Unit> {

        /**
         * Instantiates a new Load scenes action.
         */
        public LoadScenesAction() {
            super(1);
        }

        public Unit invoke(List<? extends HttpSceneData> scenes) {
            // Presizes the list to the number of scenes when the input is a Collection, and to 10
            // otherwise.
            List<DashboardSceneViewData> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(scenes, 10));

            for (HttpSceneData sceneData : scenes) {
                // scenes without an id become null and are filtered out below
                items.add(sceneData.scene.id.length() == 0 ? null : new DashboardSceneViewData(sceneData,
                        CategoryLabels.INSTANCE.roomName(getApplication(), sceneData.room),
                        new SceneClickAction(),
                        new SceneActionsClickAction(),
                        null));
            }

            // filterNotNull drops the skipped scenes; for example, three scenes with one empty id
            // leave two items.
            setAllItems(CollectionsKt.toMutableList(CollectionsKt.filterNotNull(items)));
            // the message is left to its default
            SectionsViewModel.updateItemsWithDefaults$default(SceneViewModel.this, null, 1, null);
            return Unit.INSTANCE;
        }

        /**
         * The type Scene click action.
         */
        public final class SceneClickAction extends Lambda<Unit> implements Function1<HttpSceneData, Unit> {

            /**
             * Instantiates a new Scene click action.
             */
            public SceneClickAction() {
                super(1);
            }

            public Unit invoke(HttpSceneData sceneData) {
                // Each click starts its own run; two quick clicks on one row send two requests,
                // and whichever finishes first clears the loading flag.
                runScene(sceneData.scene.id);
                return Unit.INSTANCE;
            }
        }

        /**
         * The type Scene actions click action.
         */
        public final class SceneActionsClickAction extends Lambda<Unit> implements Function1<DashboardSceneViewData.ClickedScene, Unit> {

            /**
             * Instantiates a new Scene actions click action.
             */
            public SceneActionsClickAction() {
                super(1);
            }

            public Unit invoke(DashboardSceneViewData.ClickedScene scene) {
                // setValue requires the main thread, so this action must be invoked from it.
                getClickedScene().setValue(scene);
                return Unit.INSTANCE;
            }
        }
    }
}
