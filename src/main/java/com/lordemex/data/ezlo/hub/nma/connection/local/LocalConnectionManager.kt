/*
 * Discovers hubs on the local network over DNS-SD and keeps a serial-keyed map of them that is
 * persisted and published. Network updates drive it: each Wi-Fi event reloads the persisted list
 * and restarts discovery, while any other connection type stops discovery. Discovery results
 * become LocalControllerInfo objects, are filtered by serial prefix and merged into the working
 * map. The map is persisted and emitted as an immutable copy only when an entry changes. Loading
 * and merging are synchronized because discovery delivers results on an io thread while reloads
 * come from network events.
 */
package com.lordemex.data.ezlo.hub.nma.connection.local

import android.content.Context
import com.github.druk.rx2dnssd.Rx2DnssdEmbedded
import com.lordemex.data.persistence.Persister
import com.lordemex.data.utils.Json
import com.lordemex.data.utils.NetworkConnection
import com.lordemex.data.utils.NetworkConnectionUpdates
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import timber.log.Timber as Logger
import java.io.IOException

/**
 * These are the service type and domain passed to browse; each found service is then resolved and
 * queried for IP records.
 */
private const val DISCOVERY_PROTOCOL = "_ezlo._tcp."
private const val DISCOVERY_DOMAIN = "local."

// Hubs whose serial starts with one of these are not added to the local controller list
private val LOCAL_NOT_SUPPORTED_SERIAL_PREFIXES = listOf("7", "8")

class LocalConnectionManager(
    context: Context,
    networkConnectionUpdates: NetworkConnectionUpdates,
    private val persister: Persister
) {

    private val dnssd = Rx2DnssdEmbedded(context)
    private var localDiscoveryDisposable: Disposable? = null
    private val localControllersSubject: BehaviorSubject<Map<String, LocalControllerInfo>> =
        BehaviorSubject.create()

    // Working map keyed by serial. This map is what gets persisted; a copy of it is published.
    private var localControllers: MutableMap<String, LocalControllerInfo> = mutableMapOf()

    init {
        networkConnectionUpdates.networkConnectionObservable.subscribe {
            // Only Wi-Fi counts as local, so other connections stop browsing, but the controllers
            // already known stay published.
            if (it is NetworkConnection.WiFi) {
                initLocalControllers()
                startLocalDiscovery()
            } else {
                stopLocalDiscovery()
            }
        }
    }

    @Synchronized
    private fun initLocalControllers() {
        val localDevicesJson =
            persister.get(Persister.Keys.LocalControllerList) ?: return

        try {
            val localControllerList =
                Json.get().listFromJson(localDevicesJson, LocalControllerInfo::class.java)
            // This replaces the working map, so controllers discovered earlier survive only if
            // they were persisted.
            localControllers = localControllerList.associateBy { it.serial }.toMutableMap()

            localControllersSubject.onNext(localControllers.toMap())
            Logger.d("Initialized local controller list: $localControllerList")
        } catch (e: IOException) {
            Logger.e("Unable to deserialize local controller list: ${e.message}")

            // Clearing the unreadable value stops the same parse failure from repeating on every
            // later Wi-Fi event.
            persister[Persister.Keys.LocalControllerList] = null
        }
    }

    @Synchronized
    private fun onNewLocalController(newLocalControllerInfo: LocalControllerInfo) {
        // Data class equality means that rediscovering an unchanged hub writes and emits nothing,
        // while any changed field, such as a new ip, replaces the entry.
        if (newLocalControllerInfo != localControllers[newLocalControllerInfo.serial]) {
            localControllers[newLocalControllerInfo.serial] = newLocalControllerInfo

            // The full map is written out each time, so the stored list mirrors localControllers.
            persister[Persister.Keys.LocalControllerList] = Json.get().toJson(localControllers.values.toList())
            localControllersSubject.onNext(localControllers.toMap())
        }
    }

    private fun startLocalDiscovery() {
        Logger.d("Starting local discovery")

        // Disposing first keeps a single browse chain active when Wi-Fi events repeat.
        localDiscoveryDisposable?.dispose()
        localDiscoveryDisposable = dnssd
            .browse(DISCOVERY_PROTOCOL, DISCOVERY_DOMAIN)
            .compose(dnssd.resolve())
            .compose(dnssd.queryIPRecords())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // Lost services are ignored, so a hub that disappears stays in the map with its
                // last address.
                if (it.isLost)
                    return@subscribe

                // Missing values default to "", so a hub without a Serial TXT record is stored
                // under the key "".
                val ip = it.inet4Address?.hostAddress ?: ""
                val port = it.port.toString()
                val hostname = it.hostname ?: ""
                val serial = it.txtRecords["Serial"] as String? ?: ""
                val firmwareVersion = it.txtRecords["Firmware"] as String? ?: ""
                val vendor = it.txtRecords["Vendor"] as String? ?: ""
                val hubType = it.txtRecords["Hub Type"] as String? ?: ""

                val newLocalControllerInfo = LocalControllerInfo(
                    ip, port, hostname, serial, firmwareVersion, vendor, hubType
                )

                Logger.d("Local Discovery Found: $newLocalControllerInfo")

                // For example, serial "70001" is skipped, while "90001" and "" pass the check.
                if (LOCAL_NOT_SUPPORTED_SERIAL_PREFIXES.none { newLocalControllerInfo.serial.startsWith(it) }) {
                    onNewLocalController(newLocalControllerInfo)
                }
            }, { error ->
                Logger.e("Local discovery failed: ${error.message}")
            })
    }

    private fun stopLocalDiscovery() {
        // An already disposed chain is left alone; a null disposable falls through, and the ?.
        // call then does nothing.
        if (localDiscoveryDisposable?.isDisposed != null &&
            localDiscoveryDisposable?.isDisposed!!
        ) return

        localDiscoveryDisposable?.dispose()
    }

    // Before the first emission this returns an empty map rather than null.
    fun getLocalControllers(): Map<String, LocalControllerInfo> =
        localControllersSubject.getValue() ?: mapOf()

    fun observeLocalControllers(): Observable<Map<String, LocalControllerInfo>> {
        return localControllersSubject
    }
}
