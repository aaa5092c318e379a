/*
 * Application entry point that boots the app and keeps the controller connection in step with
 * whether the app is in the foreground. In onCreate it localizes resources, turns on crash
 * reporting, installs a global RxJava error handler, and registers factories. It builds
 * configuration objects from string resources and passes them to ConfigurationHolder before
 * calling Injection.initialize. Foreground and background events from AppForegroundState are
 * pushed into a BehaviorSubject. Going to the background saves accounts; coming to the foreground
 * starts an async reconnect, and if that fails the unit is disconnected and the controller list
 * may be opened.
 */
package com.prilenia.application

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.app.Activity

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prilenia.helpers.AppUtils
import com.prilenia.support.AppStateStore
import com.prilenia.support.LoginNavigator
import com.prilenia.util.AppForegroundState
import com.prilenia.util.NetworkMonitor
import com.prilenia.util.PanelConnectionManager
import com.prilenia.geofencing.utils.GeofenceSyncManager
import com.prilenia.ui8.controllers.ControllersListActivity
import com.prilenia.ui8.register.account.SetupAccountActivity
import com.prilenia.ui8.register.manual.NewUserData
import com.prilenia.ui8.di.holder.ComponentHolder
import com.prilenia.ui.wifi.connection.UnitInteractor
import com.prilenia.ui8.utils.ControllerUtils
import com.prilenia.util2.ConnectionStateHolder
import com.prilenia.util2.ServiceLocator
import com.prilenia.presenters.AccountStatusHandler
import com.prilenia.presenters.ControllerActivityHandler
import com.prilenia.presenter.EmptyControllerPresenter
import com.prilenia.presenter.ControllerStatusPresenter
import com.prilenia.messaging.BaseView
import com.prilenia.messaging.ActivityMessengerView
import com.prilenia.messaging.ActivityMessengerFactory
import com.prilenia.messaging.MessageQueueContract
import com.prilenia.messaging.PresenterFactory
import com.prilenia.messaging.AccountListenerActivation
import com.prilenia.presentation.messaging.screen.ScreenPresenter
import com.prilenia.presentation.messaging.screen.TimerFactory
import com.prilenia.drawer.contract.LanguageHelper
import com.homeautomation.signature.R

import com.stripe.android.PaymentConfiguration
import com.lordemex.data.application.ConfigurationHolder
import com.lordemex.data.application.Injection
import com.lordemex.data.persistence.Persister
import com.lordemex.data.service.ControllerConnectionServiceFactory
import com.lordemex.data.service.mios.http.controller.HttpControllerConnectionServiceFactory
import com.lordemex.data.service.mios.mqtt.MqttControllerConnectionServiceFactory
import com.lordemex.data.service.mios.models.configuration.AuthConfiguration
import com.lordemex.data.service.mios.models.configuration.ControllerConfiguration
import com.lordemex.data.service.mios.models.configuration.LinkedinConfiguration
import com.lordemex.data.service.mios.models.configuration.SchemaProtocols
import com.lordemex.data.service.mios.models.controller.devicewizard.DataDecoderImpl
import com.lordemex.data.service.mios.models.controller.userdata.UserDataDecoderImpl
import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserData
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.HttpWizardData
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.HttpWizardSteps
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.MqttUserData
import com.lordemex.data.utils.Json

import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.subjects.BehaviorSubject

import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketException

import timber.log.Timber

/**
 * Acts as Dagger's HasAndroidInjector by handing out dispatchingAndroidInjector, so that field
 * must be assigned before any Android injection asks for it.
 */
class HomeAutomationApplication : Application(), HasAndroidInjector {
    companion object {
        /**
         * Assigned at the start of onCreate; reading it, or calling getAppContext, before then
         * throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var application: Application

        @JvmStatic
        fun getAppContext(): Context = application.applicationContext
    }

    /**
     * Holds the last foreground flag. It is created with no initial value, so value is null until
     * the first event, and openControllerListActivity treats null the same as background.
     */
    private val connectionStateSubject = BehaviorSubject.create<Boolean>()
    /**
     * Built eagerly when the object is constructed, because it needs no resources;
     * Injection.initialize receives this one instance.
     */
    private val connectionServiceFactory: ControllerConnectionServiceFactory = createConnectionServiceFactory()
    /**
     * These four configurations are lazy because they call getString, which needs the base context
     * attached first; they are first read together by ConfigurationHolder.init in onCreate.
     */
    private val schemaProtocols by lazy { buildSchemaProtocols() }
    private val controllerConfiguration by lazy { buildControllerConfiguration() }
    private val authConfiguration by lazy { buildAuthConfiguration() }
    private val linkedinConfiguration by lazy { buildLinkedinConfiguration() }
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    lateinit var appInitializer: NetworkMonitor
    /**
     * Used by both the connect and the disconnect paths, so it must be set before the first
     * foreground event triggers a reconnect.
     */
    lateinit var selectUnitInteractor: UnitInteractor

    override fun attachBaseContext(base: Context) {
        // Wraps the base context in one localized to the saved language before it is attached, so
        // every resource the application reads uses that language.
        super.attachBaseContext(LanguageHelper.createLocalizedContext(base, LanguageHelper.getSavedLanguage(base)))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the saved language after every configuration change.
        LanguageHelper.applyStoredLanguage(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Set first so that static access through the companion works for everything started later
        // in this method.
        application = this
        initFirebase()
        // Installed before any configuration or injection setup, so undeliverable Rx errors raised
        // during startup already reach the handler.
        initRxErrorHandler()
        registerSetupIntentFactory()
        // This call forces the four lazy builders, and it runs before Injection.initialize.
        ConfigurationHolder.init(schemaProtocols, authConfiguration, controllerConfiguration, linkedinConfiguration)
        Injection.initialize(this, connectionServiceFactory)
        ComponentHolder.initialize(this)
        observeConnectivity()

        // Both singletons are touched here only so that they are created at startup.
        GeofenceSyncManager.getInstance()
        PanelConnectionManager.getInstance()

        initPresenterFactories()
        configurePayments(this)

        ControllerUtils.refreshControllerInstance()
        LanguageHelper.applyStoredLanguage(this)
        // Runs last, after Injection is initialized, because it reads and writes through
        // Injection.providePersister().
        migrateAppVersion()
    }

    override fun androidInjector() = dispatchingAndroidInjector

    /**
     * Start watching for application foreground and background changes.
     */
    private fun observeConnectivity() {
        // Registers the tracker with this application first, then subscribes; the callback gets
        // true for foreground and false for background.
        AppForegroundState.getInstance().register(this)

        AppForegroundState.getInstance().observeForeground {
            if (it) onAppForeground() else onAppBackground()
        }
    }

    private fun configurePayments(context: Context) {
        val publishableKey = context.getString(R.string.stripe_key)
        // The publishable key comes from a string resource; init runs before the getInstance calls
        // that adjust the configuration.
        PaymentConfiguration.init(publishableKey)

        PaymentConfiguration.getInstance().setRequiredBillingAddressFields(2)

        PaymentConfiguration.getInstance().setShouldUseSourcesForCards(true)
    }

    private fun initFirebase() {
        // Forces crash collection on at every launch, whatever was stored earlier.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        FirebaseAnalytics.getInstance(this)
    }

    private fun onAppBackground() {
        Timber.d("App Background")
        connectionStateSubject.onNext(false)
        // Saves accounts each time the app leaves the foreground.
        Injection.provideAccounts().persistAccounts()
    }

    private fun onAppForeground() {
        Timber.d("App Foreground")
        // Emits true before starting the reconnect, so a failed reconnect can open the controller
        // list only while the app is still in front. The presenter factory is registered again on
        // every return to the foreground.
        connectionStateSubject.onNext(true)
        ServiceLocator.registerControllerPresenterFactory(ControllerPresenterFactory)
        restoreControllerConnection()
    }

    private fun openControllerListActivity() {
        // The reconnect error arrives asynchronously. If the app went to the background in the
        // meantime, the subject holds false and nothing is started.
        if (connectionStateSubject.value == true) {
            startActivity(ControllersListActivity.createIntent(applicationContext))
        }
    }

    /**
     * Global handler for errors that RxJava could not deliver to a subscriber.
     */
    private val rxErrorHandler: Consumer<Throwable>
        get() = object : Consumer<Throwable> {
            override fun accept(e: Throwable) {
                // Classifies errors by the wrapped cause. Only the cause is logged, but the
                // original wrapper is what gets forwarded to the uncaught handler.
                val cause = if (e is UndeliverableException) e.cause else e
                FirebaseCrashlytics.getInstance().log("CRASH_RX: $cause")
                // Network failures and interruptions are swallowed so they do not crash the app.
                if (cause is IOException || cause is SocketException) {
                    return
                }
                if (cause is InterruptedException || cause is InterruptedIOException) {
                    return
                }
                // Errors are passed to the current thread's uncaught exception handler; when none
                // is set, the safe call does nothing and the error goes no further.
                if (cause is Error) {
                    Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), e)
                    return
                }
                // Exceptions of these three types are handled the same way as Error, by forwarding
                // to the uncaught exception handler.
                if (cause is NullPointerException || cause is IllegalArgumentException) {
                    // Hand the error over to the current uncaught exception handler.
                    val currentThread = Thread.currentThread()
                    currentThread.uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), e)
                    return
                }
                if (cause is IllegalStateException) {
                    // Hand the error over to the current uncaught exception handler.
                    val currentThread = Thread.currentThread()
                    currentThread.uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), e)
                    return
                }

                // Any other cause is only logged, so it never stops the app.
                Timber.e("Undeliverable exception received, not sure what to do:\n$cause")
            }
        }

    private fun initRxErrorHandler() {
        // Replaces RxJava's default behaviour, which is to crash on undeliverable errors, with the
        // handler above for every stream in the process.
        RxJavaPlugins.setErrorHandler(rxErrorHandler)
    }

    /**
     * Registers the factories that create the presenters for views and activities.
     */
    private fun initPresenterFactories() {
        ServiceLocator.registerViewPresenterFactory(ServiceViewFactory)
        ServiceLocator.registerActivityMessengerFactory(ActivityViewFactory)
    }

    private fun registerSetupIntentFactory() {
        // The login navigator gets the setup intent from this factory, which yields null when
        // there is no pending registration.
        LoginNavigator.setLoginIntentFactory(SetupIntentFactory)
    }

    /**
     * Builds the authentication configuration from the string resources; it is passed to [ConfigurationHolder].
     *
     * @return The built configuration.
     */
    private fun buildAuthConfiguration() = AuthConfiguration(getString(R.string.server_additional_services)).apply {
        pkOem = getString(R.string.pk_oem_id)
        appKey = getString(R.string.android_app_key)
        serverAuth = getString(R.string.server_auth)
        serverAuthAlt = getString(R.string.server_auth_alt)
        pushAppId = getString(R.string.push_notification_id_app)
        pkLanguage = getString(R.string.pk_language)
        xAppCloudHeader = getString(R.string.x_app_headers_api_cloud)
    }

    /**
     * Builds the controller server configuration from the string resources.
     * @return The built configuration.
     */
    private fun buildControllerConfiguration() = ControllerConfiguration().apply {
        serverController = getString(R.string.server_controller)
        serverControllerAlt = getString(R.string.server_controller_alt)
        serverEula = getString(R.string.server_eula)
        serverEulaAlt = getString(R.string.server_auth_alt)
        serverControllersLocator = getString(R.string.server_controller_locator)
        serverControllersLocatorAlt = getString(R.string.server_controller_locator_alt)
        serverCloudEzlo = getString(R.string.server_cloud_ezlo)
        pkOem = getString(R.string.pk_oem_id)
        pkLanguage = getString(R.string.pk_language)
    }

    /**
     * Creates the HTTP controller connection service factory with its decoders, behind the one that connects the
     * MQTT controllers over MQTT.
     */
    private fun createConnectionServiceFactory() = MqttControllerConnectionServiceFactory(HttpControllerConnectionServiceFactory(
            UserDataDecoderImpl(HttpUserData::class.java),
            DataDecoderImpl(HttpWizardData::class.java),
            DataDecoderImpl(HttpWizardSteps::class.java)),
            UserDataDecoderImpl(MqttUserData::class.java))

    /**
     * Constructs the LinkedIn based configuration for the application.
     *
     * @return The built configuration.
     */
    private fun buildLinkedinConfiguration() = LinkedinConfiguration().apply {
        authorizationServer = getString(R.string.server_linkedin_authorization)
        authenticationServer = getString(R.string.server_linkedin_authetication)
        clientIdKey = getString(R.string.linkedin_client_id_key)
        clientSecretKey = getString(R.string.linkedin_client_secret_key)
    }

    /**Builds the protocol schemas from the string resources.
     *
     * @return The constructed [com.lordemex.data.service.mios.models.configuration.SchemaProtocols] object.
     */
    private fun buildSchemaProtocols() = SchemaProtocols(applicationContext.getString(R.string.http_protocol), applicationContext.getString(R.string.mqtt_protocol))

    /**
     * When the saved app version is older than the current one, enables the scenes location dialog and stores the current version.
     */
    private fun migrateAppVersion() {
        // get yields null when no version has been stored yet, for example on a first install.
        val appVersionString = Injection.providePersister().get(Persister.Keys.AppVersion)
        val savedAppVersion = appVersionString ?: "0"

        // Compared with the stored version. Bumping this string makes the dialog flag be set again
        // once, on the first launch after the change.
        val usedVersion = "7.50.797"

        // Numeric comparison, part by part: a missing saved version counts as "0",
        // so the first run sets the flag. An equal version changes nothing, so this runs once per
        // version change.
        if (compareVersions(usedVersion, savedAppVersion) > 0) {
            // The flag is stored as the string "true", because the persister keeps string values.
            Injection.providePersister().set(Persister.Keys.ShowScenesLocationDialogEzlo, true.toString())
            Injection.providePersister().set(Persister.Keys.AppVersion, usedVersion)
        }
    }

    /**
     * Returns a positive, zero or negative number, like compareTo. Missing or non-numeric parts
     * count as 0, so "7.50" equals "7.50.0". Example: "7.50.797" against "7.50.80" compares 7 and
     * 7, then 50 and 50, then 797 and 80, and returns positive. Against "0", 7 beats 0 straight
     * away.
     */
    private fun compareVersions(a: String, b: String): Int {
        val left = a.split(".")
        val right = b.split(".")
        for (i in 0 until maxOf(left.size, right.size)) {
            val diff = (left.getOrNull(i)?.toIntOrNull() ?: 0).compareTo(right.getOrNull(i)?.toIntOrNull() ?: 0)
            if (diff != 0) return diff
        }
        return 0
    }

    /**
     * Disconnects only when both a last account and a current controller exist, then resets the
     * shared connection state so later presenter choices start fresh.
     */
    private fun selectUnitOnResume() {
        val controller = Injection.provideController()
        val accounts = Injection.provideAccounts()

        // Just disconnet
        if (accounts.getLastAccount() != null && controller != null) {
            selectUnitInteractor.disconnectUnit()
            ConnectionStateHolder.reset()
        }
    }

    /**
     * Reconnects to the current controller unless either of the [AppUtils] network checks applies.
     */
    private fun restoreControllerConnection() {
        val controller = Injection.provideController()
        // A reconnect is attempted only when neither AppUtils Wi-Fi check is true and a controller
        // is present; otherwise nothing happens on foreground.
        if (!AppUtils.isOnHomeWifi(applicationContext) && !AppUtils.isOnOtherWifi(applicationContext)) {
            if (controller != null) {
                Timber.d("Restoring connection to ${Injection.provideControllerKey()}")

                val controllerKey = controller.controllerKey

                // Connect to controller
                reconnectToController(controllerKey, null)
            }
        }
    }

    /**
     * The only caller passes null for details, so they are always loaded from the persister.
     */
    private fun reconnectToController(controllerKey: String, details: com.lordemex.data.service.mios.models.configuration.Controller.Details?) {

        val foundDetails = details ?: loadControllerDetails()

        // Connects off the main thread on the io scheduler and delivers the result on the main
        // thread. The dialog flag comes from a boolean resource and is passed through unchanged.
        selectUnitInteractor.connectUnit(controllerKey, foundDetails, resources.getBoolean(R.bool.isConfirmDisconnectUnitDialogDisplayed))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConnectedLogAction, Consumer<Throwable> {
                    Timber.d("Failed to reconnect to ${Injection.provideControllerKey()}")

                    // On failure it disconnects first, then opens the controller list only if an
                    // account exists and the app is still in the foreground.
                    selectUnitOnResume()

                    val accounts = Injection.provideAccounts()

                    if (accounts.getLastAccount() != null) {
                        // Let the user pick a controller again
                        openControllerListActivity()
                    }
                })
    }

    /**
     * Load the [com.lordemex.data.service.mios.models.configuration.Controller.Details] back into the application.
     * @return The details found (null if there is none associated with the persister or the provided controller identifier.)
     */
    private fun loadControllerDetails(): com.lordemex.data.service.mios.models.configuration.Controller.Details? {

        // Holds a JSON list of details for several controllers; the entry for the current
        // controller is chosen below.
        val jsonGroups = Injection.providePersister().get(Persister.Keys.ControllerDetails)

        if (jsonGroups == null) {
            return null
        } else {
            try {
                // Returns the first entry whose pKDevice equals the current controller key; if
                // none matches, the loop ends and the method returns null.
                val details = Json.get().listFromJson(jsonGroups, com.lordemex.data.service.mios.models.configuration.Controller.Details::class.java)

                details.forEach {
                    if (Injection.provideControllerKey() == it.pKDevice) {
                        return it
                    }
                }
            } catch (e: IOException) {
                Timber.e(e, "Unable to deserialize controller details list")
                // Clears the stored list after a failed parse, so that bad data is not read again
                // on every later reconnect.
                Injection.providePersister().set(Persister.Keys.ControllerDetails, null)
            }
        }

        return null
    }

    /**
     * A single shared success callback; it only logs the controller key.
     */
    private object ConnectedLogAction : Action {
        override fun run() {
            Timber.d("Successfully connected to ${Injection.provideControllerKey()}")
        }
    }

    /**
     * Creates the controller presenter: a status presenter when [ConnectionStateHolder.isRemote] is set, an empty one otherwise.
     */
    private object ControllerPresenterFactory : TimerFactory {
        override fun create(view: BaseView, errorMessagesHandler: MessageQueueContract): ScreenPresenter {
            // Chooses on every call rather than once, so each presenter reflects
            // ConnectionStateHolder at the moment it is created.
            return if (ConnectionStateHolder.isRemote()) {
                ControllerStatusPresenter(view, errorMessagesHandler)
            } else {
                EmptyControllerPresenter(errorMessagesHandler)
            }
        }
    }

    /**
     * Creates an [AccountStatusHandler] for a view.
     */
    private object ServiceViewFactory : PresenterFactory {
        override fun create(view: BaseView): AccountListenerActivation {
            return AccountStatusHandler(view)
        }
    }

    /**
     * Creates a [ControllerActivityHandler] for an activity.
     */
    private object ActivityViewFactory : ActivityMessengerFactory {
        override fun create(activity: Activity): ActivityMessengerView {
            return ControllerActivityHandler(activity)
        }
    }

    private object SetupIntentFactory : LoginNavigator.LoginIntentFactory {
        override fun createIntent(context: Context?): Intent? {
            // Sends the user to account setup only while a NewUserData registration state is
            // stored. The flags bring an existing setup screen to the front without an animation,
            // instead of stacking a new one.
            return if (AppStateStore.getRegisterState(NewUserData::class.java) != null) {
                SetupAccountActivity.createIntent(context!!).apply {
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NO_ANIMATION)
                }
            } else {
                null
            }
        }
    }
}
