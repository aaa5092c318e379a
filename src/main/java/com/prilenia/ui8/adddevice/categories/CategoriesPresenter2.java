/*
 * Builds the add-device category list: on each resume it loads wizard categories and starter kit
 * devices, groups them under collapsible section headers, hides the items of collapsed sections,
 * diffs the result against the last shown list and hands view models to the view. Data flows
 * resume → loadAll → buildItems → subscribeItems, which runs filterVisible, computeDiff and
 * applyDiffResult. The load chain and the header toggle both read and write items and
 * categoryHeaders, so the methods touching them lock on the presenter. Taps come back through
 * onReceived, which toggles a header, opens a category or smart start, or resolves a kit's wizard
 * parameters.
 */
package com.prilenia.ui8.adddevice.categories;

import androidx.recyclerview.widget.DiffUtil;

import com.homeautomation.signature.R;
import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.util.CollectionUtils;
import com.prilenia.util.ListDiffCallback;
import com.prilenia.util2.Feature2;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.util2.ConnectionStateHolder;
import com.prilenia.ui8.adddevice.categories.viewmodels.BaseCategoryViewModel;
import com.prilenia.ui8.adddevice.utils.KitDeviceLoader;
import com.prilenia.ui8.adddevice.WizardParameters;
import com.prilenia.ui8.adddevice.categories.items.CategoryItem;
import com.prilenia.ui8.adddevice.categories.items.CategoryKey;
import com.prilenia.ui8.adddevice.categories.items.CategorySummary;
import com.prilenia.ui8.adddevice.categories.items.KitDeviceCategory;
import com.prilenia.ui8.adddevice.categories.items.StaticCategoryItem;
import com.prilenia.ui8.adddevice.categories.items.WizardCategory;
import com.prilenia.ui8.adddevice.devices.DeviceWizardPresenter;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.utils.ControllerSetupHelper;
import com.prilenia.ui8.utils.StateObservableFactory;
import com.prilenia.ui8.videotutorial.VideoIntents;
import com.lordemex.data.models.devices.DeviceProtocol;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.HttpWizardData;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.HttpWizardSteps;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;
import com.lordemex.data.utils.ParseUtils;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.repositories.base.UnitRepository;
import com.lordemex.domain.controller.WizardDataLoader;
import com.lordemex.domain.controller.WizardStepsLoader;
import com.lordemex.domain.usecase.info.GetVideoUrlsAction;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class CategoriesPresenter2 extends BasePresenter<CategoriesView> implements CategoriesPresenter {

  /**
   * Package-private so the injector in this package can assign it; set at the end of the
   * constructor and first read when resume reaches loadCategories.
   */
  UnitRepository unitRepository;
  /**
   * Holds one header per section kind; the header's isStarterKit flag is what filterVisible reads
   * to decide whether that section's items are shown.
   */
  private final Map<CategoryKey.Kind, CategoryKey> categoryHeaders = new HashMap<>();

  /**
   * The full list, including items of collapsed sections, so toggleHeader can re-filter it without
   * reloading.
   */
  private List<CategoryItem> items = new ArrayList<>();
  /**
   * Written as a side effect inside loadCategories; applyDiffResult reads its kitDevices and copes
   * with it still being null.
   */
  private HttpWizardData wizardData;
  /**
   * Null until GetVideoUrlsAction emits and stays null when showVideos is false; category
   * selection substitutes an empty list in that case.
   */
  private List<VideoUrlResponse> videoTutorials;
  /**
   * The list last handed to the view; computeDiff diffs against it and then replaces it, so the
   * first diff against the empty list is all inserts.
   */
  private List<CategoryItem> previousItems = new ArrayList<>();

  /**
   * Category to open once, after the first successful delivery of the list; subscribeItems clears
   * it so later reloads do not open it again.
   */
  private String pendingCategoryId;
  private String pendingCategoryName;

  private final boolean checkLocation;
  private final String controllerSerial;
  private final boolean isOffline;
  private final String accountId;
  private final String countryCode;
  private final int roomId;

  private boolean showSmartStart;

  CategoriesPresenter2(CategoriesView view, boolean checkLocation,
                       String controllerSerial, boolean showVideos,
                       String categoryKeyToOpen, String categoryNameToOpen,
                       String accountId, String countryCode, int roomId, boolean showSmartStart) {
    super(view);
    this.checkLocation = checkLocation;
    this.controllerSerial = controllerSerial;

    if (showVideos) {
      loadVideoTutorials();
    }

    // When this firmware check is true, loadAll skips connecting to the controller, the loaders
    // receive the flag, and the additional kit devices are left out of the get-started list.
    isOffline = ControllerChecks.INSTANCE.isNewFirmware();

    this.accountId = accountId;
    this.countryCode = countryCode;
    this.roomId = roomId;

    this.showSmartStart = showSmartStart;

    pendingCategoryId = categoryKeyToOpen;
    pendingCategoryName = categoryNameToOpen;

    // unitRepository is only needed once resume starts loadCategories, so injecting last is
    // enough.
    ComponentHolder.getAppComponent().inject(this);
  }

  /**
   * The starter kit section comes first, then the categories; a section with no items gets no
   * header. Example: 2 kits and 3 categories give [kit header, kit, kit, categories header, c1,
   * c2, c3].
   */
  private synchronized List<CategoryItem> buildItems(final CategoriesBundle bundle) {
    // A new list is filled on every load; loadAll then inserts into this same instance and keeps
    // it.
    List<CategoryItem> items = new ArrayList<>();

    if (bundle.starterKitItems.size() > 0) {
      CategoryKey key = CategoriesPresenterHelper.createStaterKitHeader();
      items.add(key);
      items.addAll(bundle.starterKitItems);

      categoryHeaders.put(CategoryKey.Kind.STATER_KIT, key);
    }

    if (bundle.categories.size() > 0) {
      boolean isGraber = HomeAutomationApplication.application.getResources().getBoolean(R.bool.isGraberFlavor);
      if (!isGraber) {
        // Sorts bundle.categories in place, which is the list added below; the raw cast means
        // every entry must be a WizardCategory or the comparator throws ClassCastException.
        sortCategories((List<WizardCategory>) (List) bundle.categories);
      }

      // The categories header shows its icon only when no starter kit header is recorded.
      boolean showIcon = !categoryHeaders.containsKey(CategoryKey.Kind.STATER_KIT);
      CategoryKey key = CategoriesPresenterHelper.createCategoryHeader(showIcon);
      items.add(key);
      items.addAll(bundle.categories);

      categoryHeaders.put(CategoryKey.Kind.CATEGORIES, key);
    }

    return items;
  }

  private void addStarterKit(final CategorySummary categorySummary) {
    // Loads the wizard steps for the tapped kit with a progress indicator; whether any wizard
    // exists decides between onParametersReady and applyParameters.
    addNetworkSubscription(executeUseCaseWithProgress(new WizardStepsLoader(categorySummary.starterKit.pkKitDevice, this.accountId, controllerSerial, countryCode, roomId, categorySummary.starterKit.protocol, isOffline), true)
            .map(steps -> hasWizards(steps))
            .subscribe(hasWizardSteps -> {
              // The result can arrive after the view detached; it is dropped then.
              if (!isAttached()) {
                return;
              }

              WizardParameters parameters = new WizardParameters(categorySummary.starterKit.pkKitDevice
                      , categorySummary.starterKit.model
                      , DeviceProtocol.fromOrdinal(ParseUtils.safeParseInteger(categorySummary.starterKit.protocol, DeviceProtocol.UNKNOWN.ordinal()))
                      , VideoIntents.filterByModel(videoTutorials, ParseUtils.safeParseInteger(categorySummary.starterKit.pkKitDevice, 0), categorySummary.starterKit.model)
                      , categorySummary.starterKit.plugin
                      , categorySummary.starterKit.deviceFile
                      , null);

              if (hasWizardSteps) {
                view.onParametersReady(parameters);
              } else {
                view.applyParameters(parameters);
              }
            }, error -> showLoadError(error)));
  }

  private void showLoadError(Throwable error) {
    showMessage(R.string.bad_data_packet);

    timber.log.Timber.e(error);
    error.printStackTrace();
  }

  // The tapped header flips its state; every other header takes the tapped header's previous state.
  private synchronized void toggleHeader(final CategoryKey key) {
    // Cleared here and refilled by the second map step, so afterwards the map holds exactly the
    // new header objects placed in items.
    categoryHeaders.clear();
    List<CategoryItem> localItems = Observable.from(items)
            .map(item -> {
              if (item instanceof CategoryKey) {
                CategoryKey itemKey = (CategoryKey) item;
                // Headers are matched by their section kind, not by object identity, so a stale
                // header instance from the view still toggles the right section.
                if (itemKey.item.equals(key.item)) {
                  return new CategoryKey(key.item, !key.isStarterKit);
                } else {
                  return new CategoryKey(itemKey.item, key.isStarterKit);
                }
              }

              return item;
            })
            .map(item -> {
              if (item instanceof CategoryKey) {
                CategoryKey headerKey = (CategoryKey) item;
                categoryHeaders.put(headerKey.item, headerKey);
              }

              return item;
            })
            .toList().toBlocking().firstOrDefault(new ArrayList<>());

    items = localItems;

    // Re-runs filtering and diffing on the in-memory list only; nothing is reloaded.
    subscribeItems(Observable.from(items).toList());
  }

  private void applyDiffResult(final ListDiffCallback.DiffResultHolder<CategoryItem> diffHolder) {
    // The factory may return null for an item it does not map; those items are dropped before
    // reaching the view.
    final List<BaseCategoryViewModel> newItems = Observable.from(diffHolder.items)
            .map(categoryItem -> CategoryItemFactory.createItem(categoryItem, this))
            .filter(categoryItem -> categoryItem != null)
            .toList().toBlocking().first();

    if (isAttached()) {

      view.setCategories(newItems);

      // Kits from the wizard data come first, then the additional kit devices when online.
      List<KitDevice> getStartedItems = new ArrayList<>();
      if (wizardData != null && wizardData.kitDevices != null) {
        getStartedItems.addAll(wizardData.kitDevices);
      }
      if (!isOffline) {
        getStartedItems.addAll(KitDeviceLoader.getAdditionalKitDevices());
      }
      view.showVideosAndDevices(videoTutorials, getStartedItems);
    }
  }

  private void addKitDevice(final KitDeviceCategory kitCategory) {
    addLegacySubscription(executeUseCaseWithProgress(new WizardStepsLoader(kitCategory.kitDevice.pkKitDevice, this.accountId, controllerSerial, countryCode, roomId, kitCategory.kitDevice.protocol, isOffline), true)
            .map(DeviceWizardPresenter::hasWizards)
            .subscribe(hasWizardSteps -> {
              if (!isAttached()) {
                return;
              }

              WizardParameters parameters = new WizardParameters(kitCategory.kitDevice.pkKitDevice
                      , kitCategory.kitDevice.model
                      , DeviceProtocol.fromOrdinal(ParseUtils.safeParseInteger(kitCategory.kitDevice.protocol, 0))
                      , VideoIntents.filterByModel(new ArrayList<>(), ParseUtils.safeParseInteger(kitCategory.kitDevice.pkKitDevice, 0), kitCategory.kitDevice.model)
                      , kitCategory.kitDevice.plugin
                      , kitCategory.kitDevice.deviceFile
                      , null);

              if (hasWizardSteps) {
                view.onParametersReady(parameters);
              } else {
                view.applyParameters(parameters);
              }
            }, error -> showLoadError(error)));
  }

  private Subscription subscribeItems(final Observable<List<CategoryItem>> source) {
    // Filtering and diffing happen before applySchedulers is composed; the diff must run for every
    // emission in order because each one moves previousItems forward.
    return source.map(this::filterVisible).map(this::computeDiff).compose(RxUtils.applySchedulers())
            .subscribe(diffHolder -> {
              applyDiffResult(diffHolder);

              // Uses the pending name and id only on the first successful delivery, then clears
              // the id.
              if (pendingCategoryId != null) {
                view.notifyCategorySelected(pendingCategoryName, pendingCategoryId, videoTutorials != null ? videoTutorials : Collections.emptyList());
                pendingCategoryId = null;
              }

              // Pairs with showProgressBar(true) in resume; the error path hides it too.
              showProgressBar(false);

            }, error -> {
              showLoadError(error);
              showProgressBar(false);
            });
  }

  private Observable<List<CategoryItem>> loadAll() {
    // Offline, the lists load without a controller connection; otherwise connectController must
    // emit before anything is loaded.
    Observable<CategoriesBundle> source = isOffline ? loadHeaderSources(true) : ControllerSetupHelper.connectController()
            .flatMap(aVoid -> loadHeaderSources(false));

    // Every bundle emission rebuilds the whole list, resetting the headers to what the helper
    // creates.
    return source.map(CategoriesBundle -> buildItems(CategoriesBundle))
            .map(items -> {
              synchronized (this) {
                // Puts the smart start entry above both headers, only when the controller reports
                // the feature and the caller asked for it; inside the lock so toggleHeader never
                // sees the list between insert and assignment.
                if (ConnectionStateHolder.hasFeature(Feature2.SMART_START) && showSmartStart) {
                  items.add(0, new StaticCategoryItem(R.string.ui8_zwave_smart_start_name,
                          R.string.ui8_zwave_smart_start_description, R.drawable.ic_zwave_smart_start));
                }
                this.items = items;
              }

              return items;
            });
  }

  private Observable<CategoriesBundle> loadHeaderSources(final boolean withoutController) {
    // combineLatest waits until both sources have emitted once, then emits a new bundle whenever
    // either emits again, for example on each state change when checkLocation is set; categories
    // are the first constructor argument.
    return Observable.combineLatest(buildCategoriesSource(), CategoriesPresenterHelper.getStarterKitDevices(controllerSerial
            , accountId, withoutController, countryCode, roomId), CategoriesBundle::new);
  }

  private void loadVideoTutorials() {
    addLegacySubscription(execute(new GetVideoUrlsAction()).subscribe(videoTutorials -> CategoriesPresenter2.this.videoTutorials = videoTutorials,
            error -> timber.log.Timber.e(error, "CategoriesPresenter GetVideoTutorialsUrlsListUseCase error")));
  }

  private List<CategoryItem> sortCategories(List<WizardCategory> data) {
    // Uses the default locale's collator, so names order by locale rules rather than raw character
    // codes.
    Collator collator = Collator.getInstance();
    collator.setStrength(Collator.NO_DECOMPOSITION);
    Collections.sort(data, (category1, category2) -> collator.compare(category1.description, category2.description));

    return new ArrayList<>(data);
  }

  private Observable<List<CategoryItem>> buildCategoriesSource() {
    // With checkLocation, categories reload on each emission of observeState; when the gate is off
    // the list is empty, so buildItems adds no categories header.
    if (checkLocation) {
      return StateObservableFactory.observeState()
              .flatMap(state -> {
                if (FeatureGate.isFeatureEnabled(1800)) {
                  return loadCategories(controllerSerial, countryCode, this.roomId);
                } else {
                  return Observable.just(new ArrayList<>());
                }
              });
    } else {
      return loadCategories(controllerSerial, countryCode, this.roomId);
    }
  }

  private ListDiffCallback.DiffResultHolder<CategoryItem> computeDiff(final List<CategoryItem> newItems) {
    DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new ListDiffCallback<CategoryItem>(previousItems, newItems) {
      @Override
      public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
        // Item identity is plain equality, with two nulls counted as equal.
        return CollectionUtils.isEqualOrBothNull(oldList.get(oldItemPosition), newList.get(newItemPosition));
      }

      @Override
      public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
        // Items of different classes are never treated as unchanged.
        if (!oldList.get(oldItemPosition).getClass().equals(newList.get(newItemPosition).getClass())) {
          return false;
        }

        if (oldList.get(oldItemPosition) instanceof CategoryKey) {
          CategoryKey oldKey = (CategoryKey) oldList.get(oldItemPosition);
          CategoryKey newKey = (CategoryKey) newList.get(newItemPosition);

          return oldKey.item.equals(newKey.item);
        } else if (oldList.get(oldItemPosition) instanceof CategorySummary) {
          CategorySummary oldCategorySummary = (CategorySummary) oldList.get(oldItemPosition);
          CategorySummary newCategorySummary = (CategorySummary) newList.get(newItemPosition);

          return oldCategorySummary.starterKit.pkKitDevice.equals(newCategorySummary.starterKit.pkKitDevice);
        } else if (oldList.get(oldItemPosition) instanceof WizardCategory) {
          WizardCategory oldWizardCategory = (WizardCategory) oldList.get(oldItemPosition);
          WizardCategory newWizardCategory = (WizardCategory) newList.get(newItemPosition);

          return oldWizardCategory.title.equals(newWizardCategory.title);
        }

        // StaticCategoryItem and any other type are always reported as changed, so they are
        // rebound on every update.
        return false;
      }
    });

    // Replaced after every diff so the next emission is compared with what the view now shows.
    previousItems = newItems;

    return new ListDiffCallback.DiffResultHolder<>(diff, newItems);
  }

  // Keeps the headers, the smart start item and the items of sections whose header is expanded.
  private synchronized List<CategoryItem> filterVisible(Iterable<CategoryItem> items) {
    return Observable.from(items)
            .filter(item -> item != null)
            .filter(item -> {
              // When a section has no recorded header, its items fall through to the last check
              // and are hidden.
              if (item instanceof WizardCategory) {
                if (categoryHeaders.containsKey(CategoryKey.Kind.CATEGORIES)) {
                  CategoryKey categoryKey = categoryHeaders.get(CategoryKey.Kind.CATEGORIES);
                  return categoryKey.isStarterKit;
                }
              } else if (item instanceof CategorySummary) {
                if (categoryHeaders.containsKey(CategoryKey.Kind.STATER_KIT)) {
                  CategoryKey categoryKey = categoryHeaders.get(CategoryKey.Kind.STATER_KIT);
                  return categoryKey.isStarterKit;
                }
              } else if (item instanceof StaticCategoryItem) {
                return true;
              }

              return item instanceof CategoryKey;
            })
            .toList().toBlocking().firstOrDefault(new ArrayList<>());
  }

  private Observable<List<CategoryItem>> loadCategories(String controllerSerial, String countryCode, int roomId) {
    // The repository's RxJava 2 stream is bridged to RxJava 1 keeping only the latest value under
    // backpressure; each protocols emission reloads the categories.
    return hu.akarnokd.rxjava.interop.RxJavaInterop.toV1Observable(unitRepository.getDeviceProtocols().toObservable(), io.reactivex.BackpressureStrategy.LATEST).flatMap(deviceProtocols -> {
      // Protocols are sent as ordinal strings; a protocol with ordinal 2 becomes "2".
      List<String> protocols = Observable.from(deviceProtocols).map(deviceProtocol -> String.valueOf(deviceProtocol.ordinal())).toList().toBlocking().first();
      return Observable.combineLatest(CategoriesPresenterHelper.getCategoryImageUrl(controllerSerial, accountId, isOffline, countryCode, roomId)
              , executeUseCaseWithProgress(new WizardDataLoader(accountId, controllerSerial, countryCode, roomId, protocols, isOffline, false), true)
              , (imageUrl, data) -> {
                // Stored for applyDiffResult, which builds the get-started list from it.
                wizardData = data;

                boolean isGraber = HomeAutomationApplication.application.getResources().getBoolean(R.bool.isGraberFlavor);
                return CategoriesPresenterHelper.createCategoriesList(imageUrl, data, isOffline, deviceProtocols, isGraber);
              }).map(categories -> new ArrayList<>(categories));
    });
  }

  private static boolean hasWizards(final HttpWizardSteps src) {
    // A null or empty wizard list counts as no wizard.
    return src.wizards != null && src.wizards.size() > 0;
  }

  @Override
  public void onReceived(final CategoryItem item) {
    if (item instanceof WizardCategory) {
      // Checked inside the WizardCategory branch because a KitDeviceCategory is also a
      // WizardCategory and needs its steps loaded instead of opening a category.
      if (item instanceof KitDeviceCategory) {
        addKitDevice((KitDeviceCategory) item);
      } else {
        WizardCategory wizardCategory = (WizardCategory) item;
        view.notifyCategorySelected(wizardCategory.title, wizardCategory.key, videoTutorials != null ? videoTutorials : Collections.emptyList());
      }
    } else if (item instanceof CategoryKey) {
      toggleHeader((CategoryKey) item);
    } else if (item instanceof CategorySummary) {
      addStarterKit((CategorySummary) item);
    } else if (item instanceof StaticCategoryItem) {
      view.openSmartStart();
    }
  }

  @Override
  public void resume() {
    super.resume();

    // subscribeItems hides it again on success or error.
    showProgressBar(true);

    // Every resume starts a fresh load; the subscription is registered with the presenter.
    addLegacySubscription(subscribeItems(loadAll()));
  }

  /**
   * Pairs the categories list and the starter kit items from one combineLatest emission for
   * buildItems.
   */
  public static class CategoriesBundle {

    public final List<CategoryItem> categories;
    public final List<CategoryItem> starterKitItems;

    CategoriesBundle(final List<CategoryItem> categories, final List<CategoryItem> starterKitItems) {
      this.categories = categories;
      this.starterKitItems = starterKitItems;
    }
  }
}
