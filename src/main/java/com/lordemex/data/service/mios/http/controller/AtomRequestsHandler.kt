/*
 * Fetches device-wizard data and per-kit wizard steps over Retrofit, decodes the JSON responses
 * into models and keeps them in memory, so later calls and the Cached variants answer without a
 * request. Wizard version 2 sends one request per OEM; any other version sends one request per
 * usable protocol and zips them into one merged result. Requests run on the IO scheduler, so the
 * caches are written from background threads: the steps map is guarded by its own lock and the
 * wizard data field is volatile. The Cached methods only read the caches and emit an error until a
 * fetch has filled them.
 */
package com.lordemex.data.service.mios.http.controller

import com.fasterxml.jackson.databind.node.ObjectNode
import com.lordemex.data.service.DataDecoder
import com.lordemex.data.service.mios.WizardDataProvider
import com.lordemex.data.service.mios.http.controller.retrofit.AtomRequests
import com.lordemex.data.service.mios.http.retrofit.MiosRestRetrofitFactory
import com.lordemex.data.service.mios.models.controller.devicewizard.DataDecoderImpl
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.DeviceWizardCategory
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.HttpWizardData
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDevice
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.HttpWizardSteps
import com.lordemex.data.utils.Json
import rx.Observable
import rx.functions.FuncN
import rx.schedulers.Schedulers
import java.io.IOException
import java.util.HashMap

internal class AtomRequestsHandler(environment: String, private val wizardVersion: Int) : WizardDataProvider {

    private val atomRequests: AtomRequests

    /**
     * Written from IO-thread callbacks and read by callers on other threads, hence volatile; null
     * means nothing has been stored yet.
     */
    @Volatile
    private var httpWizardData: HttpWizardData? = null
    /**
     * Keyed by pkKitDevice; every read and write happens inside synchronized(wizardSteps).
     */
    private val wizardSteps = HashMap<String, HttpWizardSteps>()

    private val dataDecoder: DataDecoder<HttpWizardData> = DataDecoderImpl(HttpWizardData::class.java)
    private val stepsDecoder: DataDecoder<HttpWizardSteps> = DataDecoderImpl(HttpWizardSteps::class.java)

    init {
        // The version 2 base has no %s placeholder, so String.format leaves it unchanged and
        // environment has no effect; otherwise environment fills the placeholder, e.g. "dev" gives
        // a base ending in v4/dev.
        val baseUrl = when (wizardVersion) {
            2 -> baseUrlV2
            else -> baseUrlV4
        }

        atomRequests = MiosRestRetrofitFactory.Builder()
                .setBaseUrls(String.format(baseUrl, environment))
                .setTimeout(REQUEST_TIMEOUT_SECONDS)
                .setSessionStartHeaders(null)
                .build()
                .createService(AtomRequests::class.java)
    }

    override fun getWizardSteps(oemName: String, firmwareLanguage: String, pkKitDevice: String, protocol: String): Observable<HttpWizardSteps?> {
        return when {
            // A hit returns the stored steps without a request; the key check and the read take
            // the lock separately.
            synchronized(wizardSteps) { wizardSteps.containsKey(pkKitDevice) } -> Observable.just(synchronized(wizardSteps) { wizardSteps[pkKitDevice] })
            else -> {
                // Only versions other than 2 send protocol to the service.
                val request = when (wizardVersion) {
                    2 -> atomRequests.getWizardSteps(oemName, pkKitDevice)
                    else -> atomRequests.getWizardSteps(oemName, pkKitDevice, protocol)
                }

                executeRequest(request)
                        .map { stringData -> Decoder(stepsDecoder).decode(stringData) }
                        .map { wizardSteps ->
                            if (wizardSteps != null) {
                                // Only successful decodes are stored; a null from a failed decode
                                // is still emitted, and the next call for this kit sends the
                                // request again.
                                synchronized(this.wizardSteps) { this.wizardSteps[pkKitDevice] = wizardSteps }
                            }

                            wizardSteps
                        }
            }
        }
    }

    override fun getWizardStepsCachedData(pkKitDevice: String): Observable<HttpWizardSteps?> {
        return when {
            synchronized(wizardSteps) { wizardSteps.containsKey(pkKitDevice) } -> Observable.just(synchronized(wizardSteps) { wizardSteps[pkKitDevice] })
            else -> Observable.error(RuntimeException(WIZARD_EMPTY))
        }
    }

    override fun getWizardData(oemName: String, firmwareLanguage: String, protocols: List<String>): Observable<HttpWizardData> {
        return when {
            // A stored result is returned whatever protocols are passed in this call.
            httpWizardData != null -> Observable.just(httpWizardData)
            // Version 2 ignores protocols; otherwise each protocol except UNKOWN_PROTOCOL gets its
            // own request, and the zip needs every request to emit before mergeWizardDataResults
            // combines and stores them.
            wizardVersion == 2 -> getWizardData(oemName)
            else -> Observable.from(protocols)
                    .filter { protocol -> protocol != UNKOWN_PROTOCOL }
                    .map { protocol -> getWizardData(oemName, protocol) }
                    .toList()
                    .flatMap { request -> Observable.zip(request, mergeWizardDataResults) }
        }
    }

    override fun getWizardCachedData(): Observable<HttpWizardData> =
            when {
                httpWizardData != null -> Observable.just(httpWizardData)
                else -> Observable.error(RuntimeException(WIZARD_EMPTY))
            }

    /**
     * The single-OEM path stores the decoded data as the cache unless decoding returned null.
     */
    private fun getWizardData(oemName: String): Observable<HttpWizardData> =
            atomRequests.getWizardData(oemName)
                    .let { executeRequest(it) }
                    .map { stringData -> cacheWizardData(stringData)?.also { httpWizardData = it } }

    /**
     * The per-protocol path leaves storing to the zip merge, so partial results are never cached.
     */
    private fun getWizardData(oemName: String, protocol: String): Observable<HttpWizardData> =
            atomRequests.getWizardData(oemName, protocol)
                    .let { executeRequest(it) }
                    .map { stringData -> cacheWizardData(stringData) }

    /**
     * Moves subscription, and with it the HTTP call, onto the IO scheduler; callers pick their own
     * observeOn.
     */
    private fun <T> executeRequest(observable: Observable<T>): Observable<T> =
            observable.subscribeOn(Schedulers.io())

    /**
     * This only decodes and never writes httpWizardData; the single-OEM request and the zipped
     * multi-protocol result store it.
     */
    private fun cacheWizardData(stringData: String): HttpWizardData? =
            Decoder(dataDecoder)
                    .decode(stringData)

    // Combines the per-protocol wizard data into one result and keeps it as the cached data
    private val mergeWizardDataResults = FuncN<HttpWizardData> { httpWizardData ->
        var categories: MutableList<DeviceWizardCategory> = arrayListOf<DeviceWizardCategory>()
        // Each result's categories become the receiver of merge, so that list is changed in place
        // and gets the earlier categories appended without duplicates: [A,B] then [B,C] gives
        // [B,C,A]. Devices are appended in order, duplicates included.
        val devices = arrayListOf<KitDevice>()

        (httpWizardData.asList() as? List<HttpWizardData>)?.forEach { data ->
            categories = data.categories
                    .merge(categories)

            devices.addAll(data.kitDevices)
        }

        // This merged value is what later getWizardData and getWizardCachedData calls return.
        HttpWizardData(categories, devices).also { this.httpWizardData = it }
    }

    companion object {
        /** The wizard host's base URLs: the constants, unless a test on the stand-ins points them elsewhere before the
         *  first wizard request (Injection builds the handler once). */
        @JvmStatic
        var baseUrlV2 = ATOM_BASE_URL_V2
        @JvmStatic
        var baseUrlV4 = ATOM_BASE_URL_V4

        /**
         * Message of the error emitted by both Cached methods while nothing is stored.
         */
        private const val WIZARD_EMPTY = "Wizard is empty"
        private const val REQUEST_TIMEOUT_SECONDS = 30L
    }

    /**
     * Parses the JSON text into an ObjectNode and passes it to the DataDecoder; only an
     * IOException becomes null, and other exceptions reach the Observable as errors.
     */
    private class Decoder<T>(private val dataDecoder: DataDecoder<T>) {

        fun decode(data: String): T? {
            return try {
                dataDecoder.decode(Json.get().fromJson(data, ObjectNode::class.java))
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }
    }
}

private const val ATOM_BASE_URL_V2 = "https://dl.wizard-host.example/atom32/v2"
private const val ATOM_BASE_URL_V4 = "https://dl.wizard-host.example/atom32/v4/%s"

/**
 * Protocol value that gets no per-protocol request.
 */
private const val UNKOWN_PROTOCOL = "-1"

// Adds the items of otherList that this list does not contain yet
private fun <E> MutableList<E>.merge(otherList: List<E>): MutableList<E> {
    // contains compares with equals, so the cost grows with the product of the two list sizes.
    otherList.forEach { item ->
        if (!this.contains(item)) {
            this.add(item)
        }
    }

    return this
}
