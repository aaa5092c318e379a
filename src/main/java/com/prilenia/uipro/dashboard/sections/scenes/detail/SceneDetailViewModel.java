/*
 * Backs a scene detail screen: it holds the current scene, exposes LiveData for the enabled
 * switch, icon and status text, and sends enable, delete and publish requests to SceneRepository.
 * Enable toggles update the UI at once and pass through a throttled PublishSubject, so only the
 * settled value reaches the repository, and a failed request flips the UI back. Each user action
 * goes through runWhenAllowed, which either raises permissionDeniedEvent or, when the feature gate
 * is on, runs the action. setScene must be called first, because sending and deleting do nothing
 * while scene is null.
 */
package com.prilenia.uipro.dashboard.sections.scenes.detail;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.devices.updates.SceneEditSession;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.restrictions.RestrictionsHelper;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.useCases.scene.models.HttpSceneData;
import com.lordemex.domain.util.AppRxSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SceneDetailViewModel extends DoorbellViewModel {

    @NotNull
    private final SingleLiveEvent<Boolean> permissionDeniedEvent;

    @NotNull
    private final SingleLiveEvent<Boolean> enableEvent;

    @NotNull
    private final SingleLiveEvent<HttpSceneData> sceneLiveData;

    /**
     * Receives every toggle's new value; the throttle set up in the constructor turns these into
     * repository calls.
     */
    @NotNull
    private final PublishSubject<Boolean> enableSubject;

    /**
     * Subscription to the throttled toggle stream; it is disposed in onCleared, after which a
     * toggle still waiting in the throttle window is never sent.
     */
    @NotNull
    private final Disposable enableDisposable;

    @NotNull
    private final MutableLiveData<Boolean> isEnabled;

    @NotNull
    private final MutableLiveData<Integer> iconRes;

    @NotNull
    private final MutableLiveData<String> statusText;

    /**
     * Set only through setScene with a non-null value; until then sendEnabled and deleteScene do
     * nothing and publishScene emits null.
     */
    @Nullable
    private HttpSceneData scene;

    private final SceneRepository sceneRepository;
    private final AppRxSchedulers rxSchedulers;

    public SceneDetailViewModel(@NotNull Application application, @NotNull SceneRepository sceneRepository, @NotNull AppRxSchedulers rxSchedulers) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(sceneRepository, "sceneRepository");
        Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulers");
        this.sceneRepository = sceneRepository;
        this.rxSchedulers = rxSchedulers;


        this.isEnabled = new MutableLiveData();
        this.iconRes = new MutableLiveData();
        this.statusText = new MutableLiveData();
        this.sceneLiveData = new SingleLiveEvent();
        this.enableEvent = new SingleLiveEvent();
        this.permissionDeniedEvent = new SingleLiveEvent();
        PublishSubject<Boolean> enableSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(enableSubject, "PublishSubject.create<Boolean>()");
        this.enableSubject = enableSubject;
        // Only the last toggle within the throttle window is sent to the controller
        this.enableDisposable = this.enableSubject.throttleLast(3L, TimeUnit.SECONDS).subscribe(new Consumer<Boolean>() {
            // throttleLast with a time unit runs on RxJava's computation scheduler by default, so
            // this callback and the repository call it starts begin off the main thread.
            @Override
            public final void accept(Boolean newEnabledValue) {
                Intrinsics.checkNotNullExpressionValue(newEnabledValue, "newEnabledValue");
                // Every value that passes the throttle is sent, even when it equals the
                // previously sent one.
                SceneDetailViewModel.this.applyEnabled(newEnabledValue);
            }
        });
    }

    private final void applyEnabled(boolean newEnabledValue) {
        this.sendEnabled(newEnabledValue);
    }

    /**
     * Restrictions are checked first, so a denied user gets permissionDeniedEvent even when the
     * feature gate is off; an allowed user with the gate off gets no event and the action is
     * silently dropped.
     */
    private final void runWhenAllowed(Function0<Unit> action) {
        if (!RestrictionsHelper.isAllowed(this.getAppContext())) {
            this.permissionDeniedEvent.setValue(Boolean.TRUE);
        } else if (FeatureGate.isFeature302Enabled()) {
            action.invoke();
        }
    }

    @SuppressLint("CheckResult")
    private final void sendEnabled(boolean newEnabledValue) {
        // Read once into a local so the null check and the use see the same scene.
        HttpSceneData sceneData = this.scene;
        if (sceneData != null) {
            SceneRepository repository = this.sceneRepository;
            HttpScene httpScene = sceneData.scene;
            Intrinsics.checkNotNullExpressionValue(httpScene, "scene.scene");
            // observeOn moves both outcomes to the main thread, which the error handler needs
            // because it writes LiveData with setValue. The returned Disposable is not kept, which
            // is what the CheckResult suppression covers.
            repository.setSceneEnabled(httpScene, newEnabledValue).observeOn(this.rxSchedulers.getMain()).subscribe(EnableSceneAction.INSTANCE, new SceneEnableErrorHandler(newEnabledValue));
        }

    }

    /**
     * Keeps the three enabled-state LiveData in step; for example true gives isEnabled true, the
     * ui7_enabled string and the scene_enable drawable.
     */
    private final void updateEnabledUi(boolean value) {
        this.isEnabled.setValue(value);
        this.statusText.setValue(this.getAppString(value ? R.string.ui7_enabled : R.string.ui7_disabled));
        this.iconRes.setValue(value ? R.drawable.scene_enable : R.drawable.scene_disable);
    }


    @SuppressLint("CheckResult")
    public final void deleteScene() {
        HttpSceneData sceneData = this.scene;
        if (sceneData != null) {
            // The refresh is triggered before the delete request is subscribed, so it does not
            // wait for the result.
            this.triggerRefresh();
            SceneRepository repository = this.sceneRepository;
            String sceneId = sceneData.scene.id;
            Intrinsics.checkNotNullExpressionValue(sceneId, "scene.scene.id");
            // No observeOn here: both consumers only log, so they run on whatever thread the
            // repository's completion uses.
            repository.deleteScene(sceneId).subscribe(DeleteSceneAction.INSTANCE, DeleteSceneErrorHandler.INSTANCE);
        }

    }

    @NotNull
    public final SingleLiveEvent<Boolean> getPermissionDeniedEvent() {
        return this.permissionDeniedEvent;
    }

    @NotNull
    public final SingleLiveEvent<Boolean> getEnableEvent() {
        return this.enableEvent;
    }

    @NotNull
    public final SingleLiveEvent<HttpSceneData> getSceneLiveData() {
        return this.sceneLiveData;
    }

    @Nullable
    public final HttpSceneData getScene() {
        return this.scene;
    }

    /**
     * A null value is ignored and the previous scene is kept. The UI is updated before the field
     * is stored, with enabled taken as not paused, so a paused scene shows as disabled.
     */
    public final void setScene(@Nullable HttpSceneData value) {
        if (value != null) {
            HttpScene httpScene = value.scene;
            Intrinsics.checkNotNullExpressionValue(httpScene, "value.scene");
            this.updateEnabledUi(!httpScene.isPaused());
            this.scene = value;
        }
    }

    @NotNull
    public final MutableLiveData<Boolean> isEnabled() {
        return this.isEnabled;
    }

    @NotNull
    public final MutableLiveData<Integer> getIconRes() {
        return this.iconRes;
    }

    @NotNull
    public final MutableLiveData<String> getStatusText() {
        return this.statusText;
    }

    /**
     * Optimistic toggle: the UI flips at once and the new value is queued for the throttled send.
     */
    public final void toggleEnabled() {
        this.runWhenAllowed(new InnerEnableClass());
    }

    /**
     * Only raises enableEvent; nothing is sent to the repository here.
     */
    public final void requestEnable() {
        this.runWhenAllowed(new InnerEnableActionClass());
    }

    @Override
    protected void onCleared() {
        // Disposed before super so no throttled value reaches sendEnabled once the view model is
        // cleared.
        this.enableDisposable.dispose();
        super.onCleared();
    }

    /**
     * Error consumer bound to the value that was sent; it restores the opposite value, so a failed
     * send of false puts the switch back to enabled, and it skips that write once the view model
     * is cleared.
     */
    private final class SceneEnableErrorHandler
            implements Consumer<Throwable> {

        private final boolean newEnabledValue;

        SceneEnableErrorHandler(boolean newEnabledValue) {
            this.newEnabledValue = newEnabledValue;
        }

        @Override
        public final void accept(Throwable error) {
            timber.log.Timber.d("Enable scene failed");
            if (!SceneDetailViewModel.this.isCleared()) {
                SceneDetailViewModel.this.updateEnabledUi(!this.newEnabledValue);
            }

        }
    }

    private final class InnerEnableClass
            extends Lambda<Unit>
            implements Function0<Unit> {

        InnerEnableClass() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            // Reads the value last shown, not the scene's stored state, so rapid taps build on
            // each other.
            Boolean currentValue = SceneDetailViewModel.this.isEnabled().getValue();
            boolean newEnabledValue = false;
            // Only an explicit false becomes true; true and null (nothing shown yet) both become
            // false.
            if (currentValue != null && !currentValue) {
                newEnabledValue = true;
            }
            // The UI changes before onNext so the next tap reads the new value even though the
            // send waits for the throttle; three taps within 3 seconds from enabled show false,
            // true, false, and only false is sent when the window ends.
            SceneDetailViewModel.this.updateEnabledUi(newEnabledValue);
            SceneDetailViewModel.this.enableSubject.onNext(newEnabledValue);
            return Unit.INSTANCE;
        }
    }

    private final class InnerEnableActionClass
            extends Lambda<Unit>
            implements Function0<Unit> {

        InnerEnableActionClass() {
            super(0);
        }

        @Override
        public final Unit invoke() {

            SceneDetailViewModel.this.getEnableEvent().setValue(Boolean.TRUE);
            return Unit.INSTANCE;
        }
    }

    public final void publishScene() {
        this.runWhenAllowed(new PublishSceneAction());
    }

    private final class PublishSceneAction
            extends Lambda<Unit>
            implements Function0<Unit> {

        PublishSceneAction() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            // Resets the shared edit session before emitting the current scene, then triggers a
            // refresh; the emitted value is null if no scene has been set.
            SceneEditSession.reset();
            SceneDetailViewModel.this.getSceneLiveData().setValue(SceneDetailViewModel.this.getScene());
            SceneDetailViewModel.this.triggerRefresh();
            return Unit.INSTANCE;
        }
    }
}
