/*
 * Presenter for the scenes tied to one listed device. On each resume it subscribes to all scenes,
 * sorts them by name, keeps those whose actions or triggers name the view's listed device id,
 * groups them into an action section and a trigger section, diffs the result against the last list
 * and hands it to the view. Delete, open and toggle requests pass through the view's runIfAllowed;
 * delete and open are dropped first when editing is off. Repository work uses the injected
 * schedulers, failures are only logged, and every subscription goes to addDisposable.
 */
package com.prilenia.ui8.devices.scenes;

import androidx.recyclerview.widget.DiffUtil;

import com.prilenia.messaging.BasePresenter;
import com.prilenia.util.ListDiffCallback;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpSceneAction;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Trigger;
import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.useCases.scene.models.HttpSceneData;
import com.lordemex.domain.util.AppRxSchedulers;
import com.lordemex.domain.util.RxSchedulersKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ScenesListPresenter extends BasePresenter<ScenesView> implements ScenesPresenter
{
  /**
   * Public and non-final so the members injector can assign it; loadScenes and the request classes
   * read it without a null check, so it must be set before resume or any request.
   */
  public SceneRepository repository;
  /**
   * Holds the list last handed to the view and is replaced on every diff. It starts empty, so the
   * first diff reports every item as an insertion.
   */
  private List<? extends SceneListItem> sceneItems = new ArrayList<>();
  public AppRxSchedulers rxSchedulers;
  
  public ScenesListPresenter(ScenesView view) {
    super(view);ComponentHolder.getAppComponent().inject(this);
  }
  
  /**
   * Editing is allowed exactly when feature flag 172 is on. deleteScene and openScene return early
   * otherwise, while toggleScene does not check this flag.
   */
  @Override
  public final boolean isEditAllowed() {
    return FeatureGate.isFeature172Enabled();
  }
  
  @Override
  public final void deleteScene(final String sceneId) {
    if (!isEditAllowed())
      return;
    // Runs only when the view's runIfAllowed invokes it; it then wraps the actual deletion in
    // runWithProgress, so the view's gate applies before its progress wrapper.
    final class DeleteSceneRequest extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit>
    {
      DeleteSceneRequest() {
        super(0);
      }

      @Override
      public Unit invoke() {
        execute();
        return Unit.INSTANCE;
      }
      
      public final void execute() {
        final class DeleteSceneTask extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit>
        {
          DeleteSceneTask() {
            super(0);
          }

          @Override
          public Unit invoke() {
            execute();
            return Unit.INSTANCE;
          }

          public final void execute()
          {
            // The deletion runs on the injected schedulers. Success only logs, and failure goes
            // through DeleteSceneErrorHandler to logError, so neither outcome changes the
            // displayed list here.
            io.reactivex.Completable completable = RxSchedulersKt.applySchedulersCompletable(ScenesListPresenter.this.getRepository().deleteScene(sceneId), ScenesListPresenter.this.getRxSchedulers());
            DeleteSceneSuccessAction successAction = DeleteSceneSuccessAction.INSTANCE;
            DeleteSceneErrorHandler errorHandler = new DeleteSceneErrorHandler(ScenesListPresenter.this);
            ScenesListPresenter.this.addDisposable(completable.subscribe(successAction, new FunctionConsumer(errorHandler)));
          }
        }
        ((ScenesView)ScenesListPresenter.this.view).runWithProgress(new DeleteSceneTask());
      }
    }
    ((ScenesView)this.view).runIfAllowed(new DeleteSceneRequest());
  }
  
  @Override
  public final void openScene(final HttpSceneData sceneData) {
    if (!isEditAllowed())
      return;
    final class OpenSceneRequest extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit>
    {
      OpenSceneRequest() {
        super(0);
      }

      @Override
      public Unit invoke() {
        execute();
        return Unit.INSTANCE;
      }
      
      /**
       * Opening only hands the scene data to the view; no repository call is made.
       */
      public final void execute() {
        ((ScenesView)ScenesListPresenter.this.view).openSceneDetails(sceneData);
      }
    }
    ((ScenesView)this.view).runIfAllowed(new OpenSceneRequest());
  }
  
  @Override
  public final void resume() {
    // The base resume runs first; each resume then starts a new getScenes subscription and adds
    // one more disposable.
    super.resume();loadScenes();
  }
  
  public final SceneRepository getRepository() {
    return this.repository;
  }
  
  public final AppRxSchedulers getRxSchedulers() {
    return this.rxSchedulers;
  }
  
  @Override
  public final void toggleScene(final HttpScene scene) {
    // Unlike delete, the toggle runs without runWithProgress, and only the view's runIfAllowed
    // gates it.
    final class EnableSceneRequest extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit>
    {
      EnableSceneRequest() {
        super(0);
      }

      @Override
      public Unit invoke() {
        execute();
        return Unit.INSTANCE;
      }
      
      public final void execute() {
        // scene.isPaused() is passed as the value, so true is sent for a paused scene and false
        // for an active one.
        io.reactivex.Completable completable = RxSchedulersKt.applySchedulersCompletable(ScenesListPresenter.this.getRepository().setSceneEnabled(scene, scene.isPaused()), ScenesListPresenter.this.getRxSchedulers());
        EnableSceneSuccessAction successAction = EnableSceneSuccessAction.INSTANCE;
        EnableSceneErrorHandler errorHandler = new EnableSceneErrorHandler(ScenesListPresenter.this);
        ScenesListPresenter.this.addDisposable(completable.subscribe(successAction, new FunctionConsumer(errorHandler)));
      }
    }
    ((ScenesView)this.view).runIfAllowed(new EnableSceneRequest());
  }
  
  /**
   * Without basic features the view shows a permission error. With them, the PIN dialog appears
   * only when feature flag 172 is on; otherwise nothing is shown.
   */
  @Override
  public final void checkScenePermissions() {
    if (!FeatureGate.hasBasicFeatures())
      view.showPermissionError();
    else if (FeatureGate.isFeature172Enabled())
      view.showPinDialog();
  }

  private final void loadScenes()
  {
    // Each emission of getScenes passes through three map steps: it is sorted by name, turned into
    // sectioned list items and diffed against the previous list, and only then is applySchedulers
    // applied before delivery to the consumer.
    io.reactivex.Observable sortedScenes = this.repository.getScenes().map(SortScenesByNameMapper.INSTANCE);
    // Function reference whose receiver is this presenter; invoke casts the emitted value and
    // calls the private toSceneItems.
    final class ToSceneItemsFunction extends FunctionReferenceImpl
        implements kotlin.jvm.functions.Function1
    {
      ToSceneItemsFunction(ScenesListPresenter presenter)
      {
        super(1, presenter, ScenesListPresenter.class, "toSceneItems", "toSceneItems(Ljava/lang/Iterable;)Ljava/util/List;", 0);
      }

      @Override
      public final Object invoke(Object sceneDataList)
      {
        return ((ScenesListPresenter) receiver).toSceneItems((Iterable<? extends HttpSceneData>) sceneDataList);
      }
    }
    ToSceneItemsFunction toSceneItemsFunction = new ToSceneItemsFunction(this);
    io.reactivex.Observable sceneListItems = sortedScenes.map(new FunctionMapper(toSceneItemsFunction));
    // Same pattern for calculateDiff. Because calculateDiff also stores the new list, this map
    // step updates sceneItems as a side effect of each emission.
    final class CalculateDiffFunction extends FunctionReferenceImpl
        implements kotlin.jvm.functions.Function1
    {
      CalculateDiffFunction(ScenesListPresenter presenter)
      {
        super(1, presenter, ScenesListPresenter.class, "calculateDiff",
            "calculateDiff(Ljava/util/List;)Lcom/prilenia/util/ListDiffCallback$DiffResultHolder;",
            0);
      }

      @Override
      public final Object invoke(Object items)
      {
        return ((ScenesListPresenter) receiver).calculateDiff((List<? extends SceneListItem>) items);
      }
    }
    CalculateDiffFunction calculateDiffFunction = new CalculateDiffFunction(this);
    io.reactivex.Observable diffResults = sceneListItems.map(new FunctionMapper(calculateDiffFunction));
    io.reactivex.Observable result = RxSchedulersKt.applySchedulers(diffResults, this.rxSchedulers);
    io.reactivex.functions.Consumer consumer = new io.reactivex.functions.Consumer<ListDiffCallback.DiffResultHolder<SceneListItem>>()
    {
      @Override
      public final void accept(ListDiffCallback.DiffResultHolder<SceneListItem> diffResult)
      {
        StringBuilder builder = new StringBuilder("Scenes loaded, size: ");
        // When the holder's items is null, the log shows the text null in place of a size.
        List<SceneListItem> items = diffResult.items;builder.append(items != null ? Integer.valueOf(items.size()) : null);

        timber.log.Timber.d(builder.toString());
        ScenesView scenesView = (ScenesView)ScenesListPresenter.this.view;
        scenesView.showScenes(diffResult);
      }
    };
    // Error path of the load subscription. As a local class it can call the private logError
    // directly, whereas the top-level handler classes go through dispatchError.
    final class LogErrorFunction extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1
    {
      LogErrorFunction(ScenesListPresenter presenter)
      {
        super(1, presenter, ScenesListPresenter.class, "logError", "logError(Ljava/lang/Throwable;)V", 0);
      }

      @Override
      public Object invoke(Object error)
      {
        handleError((Throwable) error);
        return Unit.INSTANCE;
      }

      public final void handleError(Throwable error)
      {
        ((ScenesListPresenter) receiver).logError(error);
      }
    }
    LogErrorFunction logErrorFunction = new LogErrorFunction(this);
    // An error ends this subscription after it is logged, so the view keeps the last list until a
    // later resume subscribes again.
    io.reactivex.disposables.Disposable disposable = result.subscribe(consumer, new FunctionConsumer(logErrorFunction));

    addDisposable(disposable);
  }

  private final void logError(Throwable error) {
    // Only the message is logged, not the stack trace; a null message is printed as null.
    timber.log.Timber.e("Message: %s", error.getMessage());
  }

  // Gives the error handler classes access to logError.
  public static final void dispatchError(ScenesListPresenter presenter, Throwable error) {
    presenter.logError(error);
  }

  /**
   * Builds two sections, each in input order: scenes with an action on the listed device go under
   * ActionScenesHeaderItem, then scenes triggered by it go under DefaultScene. A scene that
   * matches both appears in both sections, and a section with no scenes gets no header. For
   * example, sorted scenes A (action), B (trigger) and C (both) become header, A, C, DefaultScene,
   * B, C.
   */
  private final List<SceneListItem> toSceneItems(Iterable<? extends HttpSceneData> sceneDataList)
  {
    List<HttpSceneData> actionScenes = new ArrayList<>();
    // sceneDataList is walked twice, once per section, so it must allow repeated iteration; the
    // list from the sorting step does.
    for (HttpSceneData sceneData : sceneDataList)
    {
      if (containsDeviceAction(sceneData))
        actionScenes.add(sceneData);
    }
    List<HttpSceneData> triggerScenes = new ArrayList<>();
    for (HttpSceneData sceneData : sceneDataList)
    {
      if (containsDeviceTrigger(sceneData))
        triggerScenes.add(sceneData);
    }

    List<SceneListItem> items = new ArrayList<>();
    if (!actionScenes.isEmpty()) {
      items.add(ActionScenesHeaderItem.INSTANCE);
      List<SceneListItem> actionItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(actionScenes, 10));
      for (HttpSceneData sceneData : actionScenes) {
        actionItems.add(new SceneItem(sceneData));
      }
      items.addAll(actionItems);
    }
    if (!triggerScenes.isEmpty()) {
      items.add(DefaultScene.INSTANCE);
      List<SceneListItem> triggerItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(triggerScenes, 10));
      for (HttpSceneData sceneData : triggerScenes) {
        triggerItems.add(new SceneItem(sceneData));
      }
      items.addAll(triggerItems);
    }
    return items;
  }

  private final ListDiffCallback.DiffResultHolder<SceneListItem> calculateDiff(List<? extends SceneListItem> items)
  {
    // The callback is built before sceneItems is replaced, so it takes the previous list as old
    // and the argument as new. Swapping these two steps would diff the list against itself.
    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new SceneDiffCallback(items));this.sceneItems = items;return new ListDiffCallback.DiffResultHolder<>(diffResult, (List<SceneListItem>) items);
  }

  private final boolean containsDeviceAction(HttpSceneData sceneData)
  {
    // groups must not be null. A group with null or empty actions is skipped, and the first action
    // whose device id equals the view's listed id returns true; areEqual also matches two nulls.
    List<HttpSceneAction> groups = sceneData.scene.groups;
    for (HttpSceneAction group : groups) {
      List<HttpActionData> actions = group.getActions();
      if (actions == null || actions.isEmpty())
        continue;
      for (HttpActionData action : actions) {
        if (Intrinsics.areEqual(action.getDeviceId(), view.getListedDeviceId()))
          return true;
      }
    }
    return false;
  }

  private final boolean containsDeviceTrigger(HttpSceneData sceneData)
  {
    boolean found = false;
    // triggers is read without a null check, and the loop stops at the first trigger for the
    // listed device.
    List<Trigger> triggers = sceneData.scene.triggers;
    for (Trigger trigger : triggers) {
      if (Intrinsics.areEqual(trigger.getDeviceId(), view.getListedDeviceId())) {
        found = true;
        break;
      }
    }
    return found;
  }

  /**
   * Inner class that reads sceneItems when it is built, which is why calculateDiff must create it
   * before storing the new list.
   */
  private final class SceneDiffCallback extends ListDiffCallback<SceneListItem>
  {
    public SceneDiffCallback(List<? extends SceneListItem> newItems)
    {
      super((List<SceneListItem>) ScenesListPresenter.this.sceneItems, (List<SceneListItem>) newItems);
    }
    
    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition)
    {
      // Row identity is full equality: a SceneItem matches only when its sceneData is equal, and
      // each singleton header matches only itself.
      return Intrinsics.areEqual(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
    
    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition)
    {
      SceneListItem oldItem = oldList.get(oldItemPosition);
      SceneListItem newItem = newList.get(newItemPosition);
      // When both items are HttpScene instances, only their ids are compared.
      if ((Object) oldItem instanceof HttpScene) {
        if ((Object) newItem instanceof HttpScene)
        {
          boolean sameId = Intrinsics.areEqual(((HttpScene) (Object) oldItem).id, ((HttpScene) (Object) newItem).id);
          return sameId;
        }
      }
      return Intrinsics.areEqual(oldItem, newItem);
    }
  }
}
