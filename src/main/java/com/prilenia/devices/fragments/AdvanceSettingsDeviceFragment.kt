/*
 * Builds the rows of a device's advanced-settings screen and hands them to the list adapter.
 * loadDevice lets the base class load the device, then checks its type, parent, protocol and
 * status, and appends one VideoDeviceInfo row for each setting that applies. Each row carries its
 * own index, and most also carry the device. The finished list replaces items in a single
 * assignment, and setAdapter later copies items into the adapter and redraws it.
 */
package com.prilenia.devices.fragments

import com.homeautomation.signature.R
import com.prilenia.devices.components.IndexedBase
import com.prilenia.devices.components.VideoDeviceInfo
import com.prilenia.devices.plugins.PluginsFragment
import com.prilenia.ui8.bundle.ControllerChecks
import com.lordemex.data.models.devices.DeviceProtocol
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData
import timber.log.Timber

class AdvanceSettingsDeviceFragment : PluginsFragment() {

	/**
	 * Read once when the fragment is created, so a later firmware change is not seen until a new
	 * fragment is made.
	 */
	private val zWaveEnabled: Boolean = ControllerChecks.isNewFirmware()

	override fun updateDevice(deviceWithStaticData: DeviceWithStaticData) {
		super.updateDevice(deviceWithStaticData)

		Timber.d("refreshAdapter: ${items.size}")

		showProgressBar(false)
	}

	override fun addDeviceItem(tmpItemsList: ArrayList<IndexedBase>) {
		super.addDeviceItem(tmpItemsList)

		Timber.d("addDetailsComponent: ${tmpItemsList.size}")

		// Runs after the base class has built deviceItem, so the description it set is overwritten
		// with the companion constant.
		deviceItem.description = DEFAULT_DETAILS_TEXT
	}

	override fun loadDevice(deviceId: String) {
		super.loadDevice(deviceId)

		val itemsList = ArrayList<IndexedBase>()

		// If the device or its inner device is null, no rows are built and items keeps its
		// previous contents.
		device?.let {
			it.device?.let {
				val name = it.name
				val deviceType = it.deviceType
				val pnp = it.pnp

				// The order of these calls fixes the order of the rows, with the base device row
				// always first.
				addDeviceItem(itemsList)

				if (!deviceType.startsWith("voi")) {
					addDeviceNameItem(itemsList)
				}

				// The room row is skipped both for devices with a parent and for types starting
				// with "voi".
				if (!it.hasParent() && !deviceType.startsWith("voi")) {
					addRoomItem(itemsList)
				}
				if (deviceType.startsWith("voi")) {
					addVoiceNameItem(itemsList, name)
				}
				if (deviceType == "urn:schemas-micasaverde-com:device:EzvizCamera:1") {
					addEzvizPrivacyItem(itemsList)
					addEzvizAlertItem(itemsList)
					addEzvizStreamItem(itemsList)
				}
				if (deviceType == "urn:schemas-micasaverde-com:device:HoneywellLyric:1") {
					addLyricItem(itemsList)
				}

				if (isKeypadOrDoorLock()) {
					addDoorLockItem(itemsList)
				}

				// pnp holds the protocol as the decimal text of a DeviceProtocol ordinal, so it
				// matches only DeviceProtocol.Z_Wave.ordinal.toString(). The row also needs the
				// firmware check, the resource flag and a device type other than "controller".
				if (zWaveEnabled && pnp != null &&
					pnp == DeviceProtocol.Z_Wave.ordinal.toString() &&
					resources.getBoolean(R.bool.showZwaveSettingsButton) &&
					it.deviceType != "controller"
				) {
					addZWaveNameItem(itemsList, name)
				}
				// The default row is added only when the status equals 2.
				if (it.status == 2) {
					addDefaultItem(itemsList)
				}

				// A copy is stored, so later changes to itemsList cannot reach items.
				this.items = ArrayList<IndexedBase>(itemsList)
			}
		}
	}

	private fun addDeviceNameItem(list: MutableList<IndexedBase>) {
		val deviceNameItem = VideoDeviceInfo().apply {
			index = 6
			description = this@AdvanceSettingsDeviceFragment.device?.device?.name
		}

		list.add(deviceNameItem)
	}

	private fun addLyricItem(list: ArrayList<IndexedBase>) {
		val lyricItem = VideoDeviceInfo().apply {
			index = 20
			device = this@AdvanceSettingsDeviceFragment.device
			isEnabled = true
		}

		list.add(lyricItem)
	}

	private fun addDoorLockItem(list: MutableList<IndexedBase>) {
		val doorLockItem = VideoDeviceInfo().apply {
			index = 13
			device = this@AdvanceSettingsDeviceFragment.device
			payload = "urn:micasaverde-com:serviceId:DoorLock1"
			isEnabled = true
		}

		list.add(doorLockItem)
	}

	private fun addZWaveNameItem(list: ArrayList<IndexedBase>, name: String) {
		val ZWaveNameItem = VideoDeviceInfo().apply {
			index = 19
			device = this@AdvanceSettingsDeviceFragment.device
			isEnabled = true
			description = name
		}

		list.add(ZWaveNameItem)
	}

	private fun addVoiceNameItem(list: ArrayList<IndexedBase>, name: String) {
		val VoiceNameItem = VideoDeviceInfo().apply {
			index = 18
			device = this@AdvanceSettingsDeviceFragment.device
			isEnabled = true
			description = name
		}

		list.add(VoiceNameItem)
	}

	private fun addEzvizAlertItem(list: MutableList<IndexedBase>) {
		val EzvizAlert = VideoDeviceInfo().apply {
			index = 17
			device = this@AdvanceSettingsDeviceFragment.device
			isEnabled = true
		}

		list.add(EzvizAlert)
	}

	private fun addEzvizStreamItem(list: ArrayList<IndexedBase>) {
		val EzvizStream = VideoDeviceInfo().apply {
			index = 16
			device = this@AdvanceSettingsDeviceFragment.device
			isEnabled = true
		}

		list.add(EzvizStream)
	}

	private fun addEzvizPrivacyItem(list: MutableList<IndexedBase>) {
		val EzvizPrivacy = VideoDeviceInfo().apply {
			index = 15
			device = this@AdvanceSettingsDeviceFragment.device
			isEnabled = true
		}

		list.add(EzvizPrivacy)
	}

	private fun addRoomItem(list: MutableList<IndexedBase>) {
		val roomItem = VideoDeviceInfo().apply {
			index = 5
			isEnabled = true
			room = this@AdvanceSettingsDeviceFragment.device?.room
		}

		list.add(roomItem)
	}

	/**
	 * The String?.equals extension returns false for a null deviceType, so a missing device counts
	 * as neither type.
	 */
	private fun isKeypadOrDoorLock() =
		(device?.device?.deviceType.equals("urn:schemas-micasaverde-com:device:Keypad:1") ||
				device?.device?.deviceType.equals("urn:schemas-micasaverde-com:device:DoorLock:1"))


	override fun setAdapter() {
		// The adapter gets its own copy, so later reassignments of items take effect only on the
		// next setAdapter call.
		adapter.setItems(ArrayList(items))
		adapter.notifyDataSetChanged()
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	companion object {

		private const val DEFAULT_DETAILS_TEXT = ""
	}
}
