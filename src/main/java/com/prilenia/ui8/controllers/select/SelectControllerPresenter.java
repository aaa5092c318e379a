/*
 * Drives the controller selection screen by fetching the account's controllers, giving each a
 * ControllerItemData with a colour status, and pushing the list to the view. A refresh replaces
 * simpleControllers from the interactor and maps them into items that keep old location, label,
 * description and status. It then merges account credential descriptions and checks each
 * controller's details, connection and weather before writing results back into controllerItems.
 * Refreshes start on connectivity changes, on a five-second poll once loading starts, after
 * deletion or disconnection, and on request. Controller.Details are cached, persisted as JSON for
 * connectToHub, and SavedState parcels both lists across recreation.
 */
package com.prilenia.ui8.controllers.select;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import com.homeautomation.signature.R;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.permissions.UserRoles;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.StateHolder;
import com.prilenia.util.PanelConnectionManager;
import com.prilenia.core.DataCoreManager;
import com.prilenia.ui8.controllers.select.ControllerItemData.ControllerItemDataBuilder;
import com.prilenia.ui8.controllers.status.ControllerStatus2;
import com.prilenia.ui8.extensions.ControllerExtensionsKt;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui.wifi.connection.UnitDisconnector;
import com.prilenia.ui.wifi.connection.UnitInteractor;
import com.prilenia.ui8.servicemapping.ServiceStatusHelper;
import com.prilenia.ui8.utils.ControllerModels;
import com.prilenia.util2.BuildFlavorKt;
import com.prilenia.util2.ConnectionStateHolder;
import com.prilenia.util2.ConnectionType;
import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.nma.connection.local.LocalControllerInfo;
import com.lordemex.data.persistence.Persister;
import com.lordemex.data.service.mios.http.retrofit.interceptors.SessionHeaderInterceptor;
import com.lordemex.data.service.mios.models.account.ControllerWeatherRequest;
import com.lordemex.data.service.mios.models.configuration.Controller;
import com.lordemex.data.service.mios.models.configuration.Identity;
import com.lordemex.data.utils.CloudControllerUtils;
import com.lordemex.data.utils.Json;
import com.lordemex.data.utils.NetworkConnection;
import com.lordemex.domain.repositories.base.UnitRepository;
import com.lordemex.domain.account.tasks.ControllerWeatherLoader;
import com.lordemex.domain.usecase.controller.CheckControllerConnectionUseCase;
import com.lordemex.domain.controller2.GetAccountCredentials;
import com.lordemex.domain.usecases.controller.GetUnitDetailsUseCase;
import com.lordemex.domain.usecase.info.ContentType;
import com.lordemex.domain.usecase.info.GetVideoUrlsAction;
import com.lordemex.domain.util.AppRxSchedulers;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit2.adapter.rxjava.HttpException;

public class SelectControllerPresenter extends BasePresenter<ControllerListView> implements ControllerListPresenter, StateHolder<SelectControllerPresenter.SavedState> {

	/**
	 * Period of the poll started in onLoadingStarted; the initial delay is zero, so the first tick
	 * fires at once.
	 */
	private static final int REFRESH_INTERVAL_IN_SECONDS = 5;

	/**
	 * Raw controller list, replaced as a whole on each fetch and on setState; onResult2 and
	 * deleteController resolve ids against it.
	 */
	private final List<Controller.Simple> simpleControllers = new ArrayList<>();
	/**
	 * Details keyed by pKDevice, filled by fetchControllerDetails and from the persisted JSON;
	 * connectToHub reads it to tell NMA controllers apart.
	 */
	private final Map<String, Controller.Details> controllerDetails = new HashMap<>();
	/**
	 * Items shown in the list, keyed by pkDevice; written from network threads inside synchronized
	 * blocks, and in the mios flavour it also holds the cloud entry.
	 */
	private final Map<String, ControllerItemData> controllerItems = new HashMap<>();

	/**
	 * Keeps the details map as JSON under Persister.Keys.ControllerDetails so resume can reload
	 * it.
	 */
	private final Persister persister = Injection.providePersister();

	@Inject
	UnitInteractor controllerInteractor;

	@Inject
	UnitDisconnector hubConnectionUseCase;

	@Inject
	Resources resources;

	@Inject
	AppRxSchedulers schedulers;

	/**
	 * Subscribes to internet connectivity changes so that every emitted value, observed on the
	 * main thread, triggers a full refresh.
	 */
	public SelectControllerPresenter(ControllerListView view, boolean loadVideos) {
		super(view);
		// Must run before the subscription below, since schedulers and controllerInteractor are
		// only set by injection.
		ComponentHolder.getAppComponent().inject(this);

		if (loadVideos) {
			loadVideoTutorials();
		}

		addRequestDisposable(Injection.provideInternetConnectionUpdates()
				.getInternetConnectionObservable()
				.observeOn(schedulers.getMain())
				.subscribe((value) -> {
					refreshControllers();
				}));
	}

	/**
	 * Replaces each item whose key appears in descriptions with a copy carrying that description;
	 * keys without a matching item are skipped. The map is changed in place and returned, and each
	 * value is cast to String.
	 */
	private static Map<String, ControllerItemData> mergeDescriptions(Map<String, ControllerItemData> items, Map<String, ?> descriptions) {
		for (Map.Entry<String, ?> entry : descriptions.entrySet()) {
			ControllerItemData item = items.get(entry.getKey());
			if (item != null) {
				items.put(entry.getKey(), new ControllerItemDataBuilder(item)
						.setDescription((String) entry.getValue())
						.build());
			}
		}
		return items;
	}

	/**
	 * Calling it again just overwrites the same key, so the cloud entry is never duplicated.
	 */
	private void addCloudControllerItem() {
		ControllerItemData cloudController = createCloudControllerItem();
		synchronized (controllerItems) {
			controllerItems.put(cloudController.pkDevice, cloudController);
		}
	}

	/**
	 * In the mios flavour the cloud entry is put straight back, so a clear leaves exactly that one
	 * item.
	 */
	private void clearControllerItems() {
		controllerItems.clear();
		if (BuildFlavorKt.isMios()) {
			addCloudControllerItem();
		}
	}

	/**
	 * A disconnect error is turned into completion by onErrorComplete, so the switch to local
	 * access and the setup-complete message follow either way, provided a view is attached.
	 */
	private void resetCloudConnection() {
		view.showProgressBar(true);

		addRequestDisposable(controllerInteractor.disconnectUnit()
				.onErrorComplete()
				.subscribe(() -> {
					if (isAttached()) {
						ConnectionStateHolder.setConnectionType(ConnectionType.LocalAccess.INSTANCE);
						view.showUnitSetupComplete();
					}
				}, (e) -> handleError(e)));
	}

	/**
	 * Builds one item per raw controller, keyed by pKDevice; the name falls back to pKDevice when
	 * empty. Status, location, label and description come from oldMap when it has that key,
	 * otherwise NONE or null. Controllers missing from source drop out, and a null source gives an
	 * empty map.
	 */
	private static Map<String, ControllerItemData> mapControllerItems(Iterable<Controller.Simple> source, Map<String, ControllerItemData> oldMap) {
		if (source == null) {
			return new HashMap<>();
		}

		// Runs synchronously on RxJava 1 and blocks until the map is built; for repeated pKDevice
		// values the later one wins.
		return rx.Observable.from(source).map(simple -> {
			ControllerItemData old = oldMap == null ? null : oldMap.get(simple.pKDevice);
			return new ControllerItemDataBuilder()
					.setPkDevice(simple.pKDevice)
					.setControllerName(TextUtils.isEmpty(simple.name) ? simple.pKDevice : simple.name)
					.setSignalStrength(ControllerModels.getControllerBigImage(simple.platform, simple.pKDevice, simple.pKDeviceSubType))
					.setColorStatus(old == null ? ControllerStatus2.NONE : old.colorStatus)
					.setLocation(old == null ? null : old.location)
					.setLabel(old == null ? null : old.label)
					.setDescription(old == null ? null : old.description)
					.setEnabled("1".equalsIgnoreCase(simple.using2G))
					.build();
		}).toMap((data) -> data.pkDevice).toBlocking().firstOrDefault(new HashMap<>());
	}

	/**
	 * Joins city, region and country of the first entry with ", ", skipping parts that are empty
	 * or the literal text "null". Example: city "Austin", empty region, country "USA" builds
	 * "Austin, USA, ", and cutting at the last separator gives "Austin, USA". A null, empty or
	 * null-headed list yields "".
	 */
	private static String formatWeatherLocation(List<ControllerWeatherRequest.GetWeatherData> weatherDataList) {
		StringBuilder weatherLocationBuilder = new StringBuilder();

		if (weatherDataList != null && !weatherDataList.isEmpty() && weatherDataList.get(0) != null) {
			ControllerWeatherRequest.Location locationResponse = weatherDataList.get(0).weather.location;

			if (!TextUtils.isEmpty(locationResponse.city) && !locationResponse.city.contentEquals("null")) {
				weatherLocationBuilder.append(locationResponse.city);
				weatherLocationBuilder.append(", ");
			}

			if (!TextUtils.isEmpty(locationResponse.region) && !locationResponse.region.contentEquals("null")) {
				weatherLocationBuilder.append(locationResponse.region);
				weatherLocationBuilder.append(", ");
			}

			if (!TextUtils.isEmpty(locationResponse.country) && !locationResponse.country.contentEquals("null")) {
				weatherLocationBuilder.append(locationResponse.country);
				weatherLocationBuilder.append(", ");
			}
		}

		// Trims only when something was appended, because lastIndexOf returns -1 on an empty
		// builder.
		return (weatherLocationBuilder.length() > 0) ?
				weatherLocationBuilder.substring(0, weatherLocationBuilder.lastIndexOf(", ")) :
				weatherLocationBuilder.toString();
	}

	/**
	 * Built fresh on each call with fixed name, ONLINE status and empty description and location,
	 * so it needs no network data.
	 */
	private ControllerItemData createCloudControllerItem() {
		return new ControllerItemDataBuilder()
				.setPkDevice("cloud_controller")
				.setControllerName("Cloud")
				.setDescription("")
				.setLocation("")
				.setSignalStrength(R.drawable.ezlo_hardware)
				.setColorStatus(ControllerStatus2.ONLINE)
				.build();
	}

	/**
	 * Case-insensitive lookup used by deleteController; returns the first match or null.
	 */
	private Controller.Simple findSimpleByIdIgnoreCase(String pkDevice) {
		for (Controller.Simple simpleController : simpleControllers) {
			if (simpleController.pKDevice.equalsIgnoreCase(pkDevice)) {
				return simpleController;
			}
		}
		return null;
	}

	/**
	 * Exact-case lookup used by onResult2; returns the first match or null.
	 */
	private Controller.Simple findSimpleById(String pkDevice) {
		for (Controller.Simple simpleController : simpleControllers) {
			if (simpleController.pKDevice.equals(pkDevice)) {
				return simpleController;
			}
		}
		return null;
	}

	/**
	 * Offline, the mapped items pass through unchanged. Online, account credentials are loaded and
	 * merged in as descriptions; a failure there becomes an empty map, so the items still emit
	 * without new descriptions.
	 */
	private Observable<Map<String, ControllerItemData>> mergeControllerStatuses(Map<String, ControllerItemData> mappedItems) {
		if (!Injection.provideInternetConnectionUpdates().isConnectedToInternet()) {
			return Observable.just(mappedItems);
		}

		return RxJavaInterop.toV2Observable(executeUseCaseWithProgress(new GetAccountCredentials(), false)
				.onErrorReturn(ignored -> new HashMap<>())
				.map(descriptions -> mergeDescriptions(mappedItems, descriptions))
		);
	}

	/**
	 * Emits a (location, "") pair for one controller. A loader error becomes a null list, which
	 * the helpers turn into an empty location, and a later error becomes ("", ""). The final
	 * flatMap replaces the temperature format with "", and firstOrError fails if the loader
	 * completes without emitting.
	 */
	private Single<Pair<String, String>> fetchWeatherInfo(String pkDevice) {
		return RxJavaInterop.toV2Observable(executeUseCaseWithProgress(new ControllerWeatherLoader(pkDevice), false)
				.take(1)
				.onErrorReturn(e -> {
					timber.log.Timber.e(e, "error on GetControllerWeatherLocationCase for " + pkDevice);
					return null;
				})
				.map(weatherInfoList -> new Pair<>(formatWeatherLocation(weatherInfoList), extractTempFormat(weatherInfoList)))
				.onErrorReturn(e -> new Pair<>("", ""))
				.flatMap(weatherInfo -> {
					String location = (!TextUtils.isEmpty(weatherInfo.first)) ? weatherInfo.first : "";
					return rx.Observable.just(new Pair<>(location, ""));
				})
		).firstOrError();
	}

	/**
	 * Loads one unit's details on the network scheduler, caches them, rewrites the persisted list
	 * and maps them to a status. Errors never reach the caller: a permission-denied 403 becomes
	 * RESTRICTED and anything else NONE, which loadControllerItem answers with a direct connection
	 * check.
	 */
	private Single<ControllerStatus2> fetchControllerDetails(String pkDevice) {
		return new GetUnitDetailsUseCase().load(pkDevice)
				.doOnSuccess(detail -> {
					// The put and the serialisation of all values share one lock, so the saved
					// JSON matches the map at that moment.
					synchronized (controllerDetails) {
						controllerDetails.put(detail.pKDevice, detail);
						persister.set(Persister.Keys.ControllerDetails, Json.get().toJson(controllerDetails.values()));
					}
				})
				.map(ControllerExtensionsKt::resolveControllerStatus)
				.onErrorReturn(e -> {
					if (isRestrictedError(e)) {
						return ControllerStatus2.RESTRICTED;
					} else {
						timber.log.Timber.e(e, "error on GetControllerDetailsUseCase for : " + pkDevice + " " + e.getMessage());
						return ControllerStatus2.NONE;
					}
				})
				.subscribeOn(schedulers.getNetwork())
				.observeOn(schedulers.getMain());
	}

	/**
	 * Temperature format of the first entry, or "" for a null, empty or null-headed list.
	 */
	private static String extractTempFormat(List<ControllerWeatherRequest.GetWeatherData> weatherDataList) {
		if (weatherDataList != null && !weatherDataList.isEmpty() && weatherDataList.get(0) != null) {
			return weatherDataList.get(0).weather.tempFormat;
		} else {
			return "";
		}
	}

	/**
	 * Connected units with using2G equal to "1" in any case become UNIT_2G_NETWORK, other
	 * connected units ONLINE, and unconnected ones OFFLINE.
	 */
	private ControllerStatus2 toControllerStatus(Boolean isConnected, Controller.Simple simple) {
		if (isConnected) {
			if (simple.using2G != null && simple.using2G.equalsIgnoreCase("1")) {
				return ControllerStatus2.UNIT_2G_NETWORK;
			} else {
				return ControllerStatus2.ONLINE;
			}
		} else {
			return ControllerStatus2.OFFLINE;
		}
	}

	/**
	 * Takes only the first check result and maps any failure to OFFLINE, so the Single errors only
	 * if the check completes without emitting.
	 */
	private Single<ControllerStatus2> fetchConnectionStatus(Controller.Simple simple) {
		return RxJavaInterop.toV2Observable(executeUseCaseWithProgress(new CheckControllerConnectionUseCase(simple), false)
				.take(1)
				.map((isConnected) -> toControllerStatus(isConnected, simple))
				.onErrorReturn(e -> ControllerStatus2.OFFLINE)
		).firstOrError();
	}

	/**
	 * Returns a copy of the existing item with a fresh status. Without internet the status is
	 * local: on Wi-Fi a controller known to the local connection manager is ONLINE, otherwise
	 * OFFLINE, and off Wi-Fi it is OFFLINE. With internet the details status is used unless it is
	 * NONE, when the connection check decides.
	 */
	private Single<ControllerItemData> loadControllerItem(Controller.Simple simple) {
		// refreshControllers fills this map from the same simpleControllers just before calling
		// here.
		final ControllerItemData existingItem = controllerItems.get(simple.pKDevice);
		final LocalControllerInfo isLocal = Injection.provideLocalConnectionManager()
				.getLocalControllers()
				.get(simple.pKDevice);

		boolean isConnectedToInternet = Injection.provideInternetConnectionUpdates().isConnectedToInternet();
		final NetworkConnection connection = Injection.provideNetworkConnectionUpdates().getNetworkConnection();

		// Not caught per item in refreshControllers, so this error fails the whole batch and leads
		// to a retry.
		if (existingItem == null) {
			return Single.error(new RuntimeException("ControllerItemData not available"));
		}

		if (!isConnectedToInternet) {
			if (connection == NetworkConnection.WiFi.INSTANCE) {
				ControllerStatus2 colorStatus = (isLocal != null) ? ControllerStatus2.ONLINE : ControllerStatus2.OFFLINE;
				final ControllerItemDataBuilder builder = new ControllerItemDataBuilder(existingItem).setColorStatus(colorStatus);
				return Single.just(builder.build());
			} else {
				final ControllerItemDataBuilder builder = new ControllerItemDataBuilder(existingItem).setColorStatus(ControllerStatus2.OFFLINE);
				return Single.just(builder.build());
			}
		}

		return fetchControllerDetails(simple.pKDevice)
				.flatMap((status) -> {
					if (status == ControllerStatus2.NONE) {
						// the weather info is requested alongside, but only the connection status is kept
						return Single.zip(
								fetchConnectionStatus(simple),
								fetchWeatherInfo(simple.pKDevice),
								(connectionStatus, weatherInfo) -> connectionStatus
						);
					} else {
						return Single.just(status);
					}
				})
				.map((status) -> {
					final ControllerItemDataBuilder builder = new ControllerItemDataBuilder(existingItem)
							.setColorStatus(status);
					return builder.build();
				});
	}

	/**
	 * Videos for the controller content type go straight to the view; failures are only logged.
	 */
	private void loadVideoTutorials() {
		addLegacySubscription(execute(new GetVideoUrlsAction(ContentType.controller))
				.subscribe(view::showVideoTutorials,
						e -> timber.log.Timber.e(e, "CategoriesPresenter GetVideoTutorialsUrlsListUseCase error: " + e.getMessage())));
	}

	/**
	 * The endpoint check comes first, so an unreachable endpoint while offline still shows the bad
	 * data packet text rather than the no-internet one.
	 */
	private void handleError(Throwable e) {
		timber.log.Timber.e(e);

		int strId;
		if (SessionHeaderInterceptor.isEndpointUnreachableError(e.getMessage())) {
			strId = R.string.bad_data_packet;
		} else if (!Injection.provideInternetConnectionUpdates().isConnectedToInternet()) {
			strId = R.string.no_internet_connection;
		} else {
			strId = R.string.kUnexpectedErrorHappend;
		}

		String errorMessage = Injection.provideContext().getString(strId);

		view.setProgressVisible(false);
		view.showError(errorMessage);
	}

	/**
	 * Runs the full refresh pipeline; in the mios flavour the cloud entry is shown before any
	 * fetch. After raw controllers are stored, mapped and merged, the map is rebuilt under the
	 * lock and every item is reloaded in parallel. Any error resubscribes up to three more times,
	 * fetching again from the start; the last error is only logged.
	 */
	private void refreshControllers() {
		if (BuildFlavorKt.isMios()) {
			addCloudControllerItem();
			showControllerList();
		}

		timber.log.Timber.d("Refreshing controllers list...");

		addDisposable(controllerInteractor.getControllers()
				.subscribeOn(schedulers.getNetwork())
				.doOnNext((simpleControllerList) -> {
					timber.log.Timber.d("Fetched controllers: " + simpleControllerList);
					simpleControllers.clear();
					simpleControllers.addAll(simpleControllerList);
				})
				.doOnError((e) -> {
					// Fires only for errors from the fetch itself; items drop back to the cloud
					// entry (mios) or nothing before retry resubscribes.
					clearControllerItems();
				})
				.map((newControllers) -> {
					// The copy supplies old status, location, label and description to carry over
					// into the new items.
					final Map<String, ControllerItemData> mappedData = mapControllerItems(newControllers, new HashMap<>(controllerItems));
					return mappedData;
				})
				.flatMap(this::mergeControllerStatuses)
				.doOnNext((unused) -> {
					// Clear and putAll share one lock so writers on other threads cannot slip
					// items in between them.
					synchronized (controllerItems) {
						clearControllerItems();
						controllerItems.putAll(unused);
					}
				})
				.flatMapSingle((unused) -> {
					// Walks simpleControllers as stored above; flatMap runs the per-controller
					// loads together and toList emits once all have finished.
					return Observable.fromIterable(simpleControllers)
							.flatMap((targetController) ->
									loadControllerItem(targetController)
											.toObservable()
							)
							.map((itemData) -> {
								if (itemData != null) {
									synchronized (controllerItems) {
										controllerItems.put(itemData.pkDevice, itemData);
									}
								}
								return itemData;
							})
							.toList();
				})
				.retry(3)
				.observeOn(schedulers.getMain())
				.doOnSubscribe((unused) -> {
					if (isAttached()) {
						view.setRefreshing(true);
					}
				})
				.doOnTerminate(() -> {
					if (isAttached()) {
						view.setRefreshing(false);
					}
				})
				.subscribe((unused) -> {
					showControllerList();
				}, (e) -> {
					timber.log.Timber.e("Error loading controllers: %s", e.getMessage());
				}));
	}

	/**
	 * Restores cached details so connectToHub can tell NMA controllers apart before any network
	 * load. Missing JSON does nothing; JSON that fails to parse is logged and the stored value set
	 * to null. Loaded entries overwrite entries with the same key.
	 */
	private void loadSavedControllerDetails() {
		final String savedDetailsJson = persister.get(Persister.Keys.ControllerDetails);

		if (savedDetailsJson == null) {
			return;
		}

		try {
			final List<Controller.Details> saveDetails = Json.get().listFromJson(savedDetailsJson, Controller.Details.class);
			for (final Controller.Details details : saveDetails) {
				controllerDetails.put(details.pKDevice, details);
			}
		} catch (IOException ex) {
			timber.log.Timber.e("Unable to deserialize controller details list: %s", ex.getMessage());
			persister.set(Persister.Keys.ControllerDetails, null);
		}
	}

	/**
	 * True only for an HTTP 403 with message FORBIDDEN whose body is exactly one of the two
	 * permission denial texts; any other error, or a failure reading the body, gives false.
	 */
	private static boolean isRestrictedError(Throwable e) {
		boolean isRestricted = false;

		if (e instanceof HttpException) {
			final HttpException httpException = (HttpException) e;

			try {
				if (httpException.code() == 403 && httpException.message().contentEquals("FORBIDDEN")) {
					String message = httpException.response().errorBody().string();

					if (message.contentEquals("ERROR:Permission 14 denied") ||
							message.contentEquals("ERROR:PK_Device not allowed for current user")) {
						isRestricted = true;
					}
				}
			} catch (IOException exception) {
				timber.log.Timber.e("error interpreting error: " + e.getMessage() + " " + exception.getMessage());
			}
		}

		return isRestricted;
	}

	private void showControllerList() {
		if (isAttached()) {
			view.showControllers(controllerItems.values());
		}
	}

	@Override
	public void syncControllers() {
		// Progress is shown on subscribe; errors are printed and turned into completion, so the
		// progress indicator is hidden either way.
		addRequestDisposable(hubConnectionUseCase.disconnect()
				.doOnSubscribe(update -> view.setProgressVisible(true))
				.onErrorComplete(e -> {
					e.printStackTrace();
					return true;
				})
				.doOnComplete(() -> {
					view.setProgressVisible(false);
				})
				.subscribe());
	}

	@Override
	public void pause() {
		PanelConnectionManager.getInstance().setEnabled(true);
		super.pause();
	}

	@Override
	public void onResult2(String pkDevice) {
		if (pkDevice.isEmpty()) {
			handleError(new Throwable("There is no pkDeviceId"));
			return;
		}

		if (CloudControllerUtils.isCloudController(pkDevice)) {
			resetCloudConnection();
			return;
		}

		final ControllerItemData controllerData = controllerItems.get(pkDevice);
		final Controller.Simple simpleController = findSimpleById(pkDevice);

		if (controllerData == null || simpleController == null) {
			handleError(new Throwable("There is no controllerItem or controllerSimple"));
			return;
		}

		connectToHub(controllerData, simpleController, resources.getBoolean(R.bool.isConfirmDisconnectUnitDialogDisplayed));
	}

	@Override
	public void refresh() {
		refreshControllers();
	}

	@Override
	public void resume() {
		super.resume();
		loadSavedControllerDetails();

		if (!controllerItems.isEmpty()) {
			view.showControllers(controllerItems.values());
		}

		view.setHelpVisible(UserRoles.isEndUser());
	}

	@Override
	public void deleteController(String pkDeviceId) {
		final Controller.Simple simpleController = findSimpleByIdIgnoreCase(pkDeviceId);
		if (simpleController == null) {
			return;
		}
		if (view != null) {
			view.setRefreshing(true);
		}
		addRequestDisposable(controllerInteractor.removeUnitController(simpleController)
				.subscribeOn(schedulers.getNetwork())
				.observeOn(schedulers.getMain())
				.onErrorComplete(e -> {
					timber.log.Timber.d("Error remove controllers: %s", e.getMessage());
					return true;
				})
				.doOnComplete(() -> {
					refreshControllers();
				})
				.subscribe());
	}

	@Override
	public void onLoadingStarted() {
		super.onLoadingStarted();

		addDisposable(
				Observable.interval(0, REFRESH_INTERVAL_IN_SECONDS, TimeUnit.SECONDS)
						.observeOn(schedulers.getMain())
						.doOnNext((unused) -> refreshControllers())
						.subscribe()
		);
	}

	@Override
	public void disconnect() {
		addRequestDisposable(controllerInteractor.disconnectUnit()
				.subscribeOn(schedulers.getNetwork())
				.observeOn(schedulers.getMain())
				.doOnSubscribe(unused -> showProgressBar(true))
				.doOnComplete(() -> {
					showProgressBar(false);
					if (isAttached()) {
						refreshControllers();
					}
				})
				.doOnError((e) -> {
					e.printStackTrace();
					showProgressBar(false);
				})
				.onErrorComplete()
				.subscribe());
	}

	@Override
	public void connectToHub(ControllerItemData data, Controller.Simple simple, Boolean needToShowDialog) {
		final Controller.Details details = controllerDetails.get(simple.pKDevice);

		final boolean isNewController = (details != null && details.isNmaController());

		setLoadingVisible(!isNewController);

		// requireNonNull throws NullPointerException for a null data before any connect starts.
		if (!Objects.requireNonNull(data).colorStatus.equals(ControllerStatus2.ONLINE)) {
			return;
		}

		addRequestDisposable(controllerInteractor.connectUnit(simple.pKDevice, details, needToShowDialog)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(update -> view.setProgressVisible(true))
				.doOnComplete(() -> view.setProgressVisible(false))
				.doOnError(e -> view.setProgressVisible(false))
				.subscribe(() -> {
					if (isAttached()) {
						if (isNewController) {
							view.showUnitSetupComplete();
						} else {
							view.showProgressBar(true);
							ServiceStatusHelper.routeForcedPrompt(null, success -> {
								view.showProgressBar(false);
								view.showUnitUpdateSuccess(success);
								return null;
							}, failure -> {
								view.showProgressBar(false);
								view.showUnitUpdateError(failure);
								return null;
							}, () -> {
								view.showProgressBar(false);
								view.showUnitSetupComplete();
							});
						}
					}
				}, e -> {
					if (isAttached()) {
						if (e instanceof UnitRepository.HaveToConfirmUnitChange) {
							DataCoreManager.SHOULD_SHOW_UNIT_3G_DIALOG = true;
							view.showUnitChangeDialog(data, simple);
						} else {
							timber.log.Timber.d("connectToHub: handleError");
							handleError(e);
						}
					}
				})
		);
	}

	@Override
	public boolean accepts(String id) {
		if (CloudControllerUtils.isCloudController(id)) {
			return true;
		}

		boolean hasProPermissions = UserRoles.hasPermission(Identity.Permission.UserPermissionEndUser);

		if (isAttached() && FeatureGate.hasBasicFeatures() && hasProPermissions) {
			view.showControllerId(Integer.parseInt(id));
		}

		return true;
	}

	@Override
	public SavedState getState() {
		return new SavedState(simpleControllers, new ArrayList<>(controllerItems.values()));
	}

	@Override
	public void onViewShown() {
		if (isAttached()) {
			view.showEmptyState();
		}
	}

	@Override
	public void setState(SavedState savedState) {
		if (savedState != null) {
			simpleControllers.clear();
			simpleControllers.addAll(savedState.simpleControllers);

			clearControllerItems();
			for (ControllerItemData controllerItem : savedState.controllerItems) {
				controllerItems.put(controllerItem.pkDevice, controllerItem);
			}
		}
	}

	/**
	 * Parcels raw controllers and items as two typed lists; the Parcel constructor must read them
	 * in the order writeToParcel writes them.
	 */
	static class SavedState implements Parcelable {
		private final List<Controller.Simple> simpleControllers;
		private final List<ControllerItemData> controllerItems;

		protected SavedState(List<Controller.Simple> simpleControllers, List<ControllerItemData> controllerItems) {
			this.simpleControllers = simpleControllers;
			this.controllerItems = controllerItems;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel parcel, int flags) {
			parcel.writeTypedList(simpleControllers);
			parcel.writeTypedList(controllerItems);
		}

		protected SavedState(Parcel in) {
			simpleControllers = in.createTypedArrayList(Controller.Simple.CREATOR);
			controllerItems = in.createTypedArrayList(ControllerItemData.CREATOR);
		}

		public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
	}
}
