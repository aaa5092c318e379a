/*
 * Turns items into a grouped, search-filtered list of header and toggle rows and publishes it
 * through filteredItems. setFilter stores the grouping mode and query, then runs ItemFilter. Its
 * performFiltering drops items whose names match the query poorly, and publishResults groups the
 * survivors under room or type headers. notifySelection passes the ids of selected items to the
 * registered listener. items must be assigned before setFilter, or the published list is empty.
 */
package com.prilenia.uipro.dashboard.sections.toggleitems

import android.app.Application
import android.text.TextUtils
import android.widget.Filter
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import com.homeautomation.signature.R
import com.prilenia.cards.types.DisplayMode
import com.prilenia.ui8.utils.search.KeywordMatcher
import com.prilenia.uipro.common.views.SelectionListener
import com.prilenia.viewmodel.DoorbellViewModel

class ToggleItemsViewModel(application: Application) : SelectionListener, DoorbellViewModel(application) {

    /**
     * Read by the filter and by collectSelectedNames. Assigning it does not re-filter until
     * setFilter runs again.
     */
    var items: List<DashboardToggleItemViewData>? = null
    private var selectionListener: ((List<String>) -> Unit)? = null
    var filterType = DisplayMode.ROOM
        private set
    private val itemFilter = ItemFilter()
    private var currentFilter: CharSequence? = null

    val selectLabel = ObservableField(getAppString(R.string.kSelect))
    val filteredItems = MutableLiveData<List<DashboardDialogItem<*>>>()
    val multiSelectMode = MutableLiveData<Boolean>().apply { value = false }
    val diffCallback: DiffUtil.ItemCallback<DashboardDialogItem<*>> = ItemDiffCallback()

    private val noRoomLabel = appContext.getString(R.string.ui7_general_ucase_no_room)


    /**
     * The defaults are the current mode and query, so setFilter() re-runs the last search, and
     * onSelectionChanged changes only the grouping.
     */
    @JvmOverloads
    fun setFilter(filterType: DisplayMode = this.filterType, query: CharSequence? = currentFilter) {
        this.filterType = filterType
        currentFilter = query
        itemFilter.filter(query)
    }

    fun refreshState() = triggerRefresh()

    fun notifySelection() {
        selectionListener?.invoke(collectSelectedNames())
        triggerRefresh()
    }

    fun setOnSelectionChanged(listener: ((List<String>) -> Unit)?) {
        selectionListener = listener
    }

    override fun onSelectionChanged(category: DisplayMode) {
        setFilter(category)
    }

    /**
     * Returns ids, not names, and returns an empty list when items is null.
     */
    private fun collectSelectedNames() =
            items?.filter { it.selected }?.map { it.id } ?: emptyList()

    private fun buildListItems(
        list: List<DashboardToggleItemViewData>?,
        category: DisplayMode
    ): List<DashboardDialogItem<*>> {
        if (list == null) return emptyList()
        // For example, rooms Kitchen, Hall and Kitchen give two headers after distinct, each later
        // followed by its own rows, with the header order set by HeaderComparator. In TYPE or LIST
        // mode, items with a null type get no header and so never appear.
        val categories = when(category) {
            DisplayMode.ROOM -> {
                list.map { it.room}
            }
            DisplayMode.TYPE, DisplayMode.LIST -> {
                list.mapNotNull { it.type }
            }
        }.distinct()
            .map { DeviceHeaderViewData(it, noRoomLabel) }
            .sortedWith(HeaderComparator())

        val result = mutableListOf<DashboardDialogItem<*>>()
        for (header in categories) {
            result.add(
                    DashboardDialogItem(
                            header.name,
                            ToggleItemType.HEADER,
                            header
                    )
            )
            // Each header pulls in only the rows whose room or type equals that header's name.
            val items = when (category) {
                DisplayMode.ROOM -> list.filter { it.room == header.name }
                DisplayMode.TYPE, DisplayMode.LIST -> list.filter { it.type == header.name }
            }
            result.addAll(items.map {
                DashboardDialogItem(
                        it.id,
                        ToggleItemType.ITEM,
                        it)
            })
        }
        return result
    }

    /**
     * compareValues needs DeviceHeaderViewData to be Comparable, so header order is whatever its
     * compareTo defines.
     */
    class HeaderComparator : Comparator<DeviceHeaderViewData> {
        override fun compare(first: DeviceHeaderViewData, second: DeviceHeaderViewData): Int = compareValues(first, second)
    }

    inner class ItemFilter : Filter() {
        override fun performFiltering(sequence: CharSequence?): FilterResults {
            // The list is copied, so removeAll below never changes items itself.
            val list: MutableList<DashboardToggleItemViewData>? = items?.toMutableList()
            // An empty or null query keeps every item.
            if (!TextUtils.isEmpty(sequence)) {
                val keyword = sequence.toString()
                val normalized = keyword.lowercase(java.util.Locale.getDefault())
                if (normalized.isNotEmpty()) {
                    // The query is tokenized once and reused for every item's score.
                    val tokens = KeywordMatcher.INSTANCE.tokenize(normalized)
                    // Drop items whose name scores too low against the search tokens
                    list?.removeAll { KeywordMatcher.INSTANCE.keywordMatchScore(tokens, it.name) <= 0.1 }
                }
            }
            // values stays null when items is null, and publishResults then builds an empty list.
            val results = FilterResults()
            results.values = list
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(sequence: CharSequence?, results: FilterResults?) {
            // filterType is read at publish time, so a mode change made while filtering is still
            // running is the one used for grouping.
            filteredItems.value = buildListItems(results?.values as List<DashboardToggleItemViewData>?, filterType)
        }
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<DashboardDialogItem<*>>() {
        /**
         * Identity is the id alone, which is the header name for header rows and the item id for
         * toggle rows.
         */
        override fun areItemsTheSame(
                oldItem: DashboardDialogItem<*>,
                newItem: DashboardDialogItem<*>
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
                oldItem: DashboardDialogItem<*>,
                newItem: DashboardDialogItem<*>
        ): Boolean = oldItem == newItem
    }
}
