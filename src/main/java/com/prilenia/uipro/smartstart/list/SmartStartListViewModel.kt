/*
 * Holds the state of the SmartStart provisioning list screen. loadDevices fetches the provisioning
 * list and turns each device into a SmartStartItemViewData with a short DSK text, a status label
 * and remove and edit callbacks. It then sorts the rows by device name and posts them to items,
 * hasItems and emptyState. The list is loaded when the view model is built, and again on each
 * ZwaveSmartStartProvisioningRemoved broadcast until onCleared. Removal takes two steps: a row's
 * remove callback stores the device in removeRequest, and deleteDevice later sends that device's
 * _id to the removal use case.
 */
package com.prilenia.uipro.smartstart.list

import android.annotation.SuppressLint
import android.app.Application
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import com.homeautomation.signature.R
import com.prilenia.viewmodel.DoorbellViewModel
import com.prilenia.base.view.utils.livedata.SingleLiveEvent
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository
import com.prilenia.ui8.utils.search.KeywordMatcher
import com.prilenia.util.status.ResourceProvider
import com.lordemex.data.ezlo.hub.nma.models.pojo.SmartStartDevice
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.ZwaveSmartStartProvisioningRemoved
import com.lordemex.domain.usecase.smartstart.SmartStartDskUseCase
import com.lordemex.domain.usecase.smartstart.SmartStartProvisioningUseCase
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import rx.Observable
import java.util.Locale

class SmartStartListViewModel(
   application: Application,
   private val deviceStatusUtil: ResourceProvider,
   private val removeDevicesUseCase: SmartStartDskUseCase,
   private val devicesListUseCase: SmartStartProvisioningUseCase,
   private val broadcasts: BroadcastRepository
): DoorbellViewModel(application), Filterable {

	val diffCallback: DiffUtil.ItemCallback<SmartStartItemViewData> = SmartStartDiffCallback()

	val emptyState = MutableLiveData<Boolean>()
	val hasItems = MutableLiveData<Boolean>()
	val refreshEvent = SingleLiveEvent<Unit>()
	val removing = MutableLiveData<Boolean>()

	val editRequest = SingleLiveEvent<SmartStartDevice>()
	val removeRequest = MutableLiveData<SmartStartDevice>()

	val items = MutableLiveData<List<SmartStartItemViewData>>()
	val observableItems: ObservableList<SmartStartItemViewData> = ObservableArrayList()
	val filteredItems = MutableLiveData<List<SmartStartItemViewData>>()

	private var broadcastsDisposable: Disposable? = null

	/**
	 * Loading starts as soon as the view model is built, before the broadcast subscription exists.
	 */
	init {
		loadDevices()
		subscribeToBroadcasts()
	}

	private fun requestEdit(item: SmartStartItemViewData) {
		editRequest.setValue(item.smartStartDevice)
	}

	@SuppressLint("CheckResult")
	private fun subscribeToBroadcasts() {
		// Each removal event reloads the whole list rather than dropping one row.
		broadcastsDisposable = broadcasts.observeEventsFromService(ZwaveSmartStartProvisioningRemoved::class.java).subscribe({
			loadDevices()
		}, {
			// On a stream error the loading state is cleared and a generic error is shown; the
			// subscription ends, so no more reloads follow.
			setLoading(false)
			timber.log.Timber.e("Remove broadcast failure: ${it.message}")
			showMessage(R.string.kUnexpectedErrorHappend)
		})
	}

	override fun onCleared() {
		broadcastsDisposable?.dispose()
		super.onCleared()
	}

	private fun requestRemove(item: SmartStartItemViewData) {
		// Set synchronously with value so deleteDevice can read it at once; as a LiveData setter
		// this must run on the main thread.
		removeRequest.value = item.smartStartDevice
		setRemoving(true)
	}

	/**
	 * postValue lets any thread call this; the value reaches observers later, on the main thread.
	 */
	fun setRemoving(removing: Boolean) { this.removing.postValue(removing) }

	//helper methods

	fun emitRefresh() { refreshEvent.value = Unit }

	//filterable

	override fun getFilter(): Filter {
		return object: Filter() {
			override fun performFiltering(query: CharSequence): FilterResults {
				val filtered = arrayListOf<SmartStartItemViewData>()
				val normalizedQuery = query.toString().lowercase(Locale.getDefault())

				if(normalizedQuery.isEmpty()) {
					// An empty query keeps every loaded item; both branches need items to already
					// hold a list.
					filtered.addAll(items.value!!)
				} else {
					val queryTokens = KeywordMatcher.INSTANCE.tokenize(normalizedQuery)
					items.value!!.forEach { item ->
						// keep items whose match score reaches the minimum relevance
						if (KeywordMatcher.INSTANCE.smartStartItemScore(queryTokens, item) >= 0.1) {
							filtered.add(item)
						}
					}
				}

				val results = FilterResults()
				results.values = filtered

				return results
			}

			override fun publishResults(query: CharSequence, results: FilterResults) {
				results.values?.let {
					val list = it as List<SmartStartItemViewData>

					// The same ObservableArrayList is cleared and refilled, and filteredItems
					// posts that very instance, so its observers share one mutable list.
					observableItems.clear()
					Observable.from(list).toList()
						.subscribe { p -> observableItems.addAll(p) }
					filteredItems.postValue(observableItems)
				}
			}
		}
	}

	//Actions

	fun deleteDevice() {
		val command = Single.fromCallable {
			// Read inside fromCallable, so removeRequest is checked at subscription time; with no
			// pending device the chain fails with IllegalArgumentException and reaches the error
			// callback below.
			removeRequest.value?._id ?: throw IllegalArgumentException("Device id not found")
		}.flatMapCompletable { id ->
			removeDevicesUseCase.execute(listOf(id))
		}.doOnSubscribe { setLoading(true) }

		// On success this only logs; this method does not reload the list.
		safeSubscribe(command, DeleteProvisionLogAction, {
				showMessage(R.string.kUnexpectedErrorHappend)
			}
		)
	}

	fun loadDevices() {
		val command = devicesListUseCase.getProvisioning()
			.doOnSubscribe { setLoading(true) }
			.map { provisioning ->
				provisioning.provisioning.map { device ->
					val dsk = device.dsk
					// Only the first and last element of dsk go into the format string; a null dsk
					// puts the text null in both places.
					val parcialDsk = getAppStringFormatted(R.string.ui8_smart_start_encrypt_dsk, "${dsk?.get(0)}", "${dsk?.last()}")
					val status = deviceStatusUtil.getStatusDisplay(device.status)

					SmartStartItemViewData(parcialDsk, status, device,
						{ requestRemove(it) },
						{ requestEdit(it) }
					)
				}.sortedWith(ItemOrderComparator())
			}
			.onErrorReturn {
				// A failed load becomes an empty list, so it reaches the success branch and shows
				// the empty state.
				setLoading(false)
				listOf()
			}

		safeSubscribe(command, { list ->
			setLoading(false)
			// hasItems and emptyState are always posted as opposites.
			hasItems.postValue(list.isNotEmpty())
			emptyState.postValue(list.isEmpty())
			items.postValue(list)
		}, { e ->
			setLoading(false)
			hasItems.postValue(false)
			emptyState.postValue(true)
			timber.log.Timber.d(e)
		})
	}
}
