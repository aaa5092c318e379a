/*
 * Holds the bindable state for the Wi-Fi setup step: static step items, buttons and a diffing list
 * of access-point rows. Each OnItemBindClass maps an item class to a binding variable id and a row
 * layout, so the adapter picks the layout from each item's runtime class. The diff list compares
 * rows by SSID to decide identity, and by access point and checked state to decide whether a row
 * must be rebound. The constructor copies the given lists into observable lists once, while
 * wifiItemIds starts empty.
 */
package com.prilenia.ui8.adddevice.wifisetup

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableList
import com.homeautomation.signature.R
import com.prilenia.util.CollectionUtils
import com.prilenia.ui8.adddevice.stepbase.StepItemHolder
import com.prilenia.ui8.adddevice.stepitems.HtmlTextItem
import com.prilenia.ui8.adddevice.stepitems.KitButtonItem
import com.prilenia.ui8.adddevice.stepitems.TextInputItem
import com.prilenia.ui8.adddevice.stepitems.TextItem
import com.prilenia.ui8.adddevice.stepitems.TitleItem
import com.prilenia.ui8.adddevice.stepitems.WizardStepItem
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

class WifiSetupViewModel(baseStepItem: BaseStepItem, itemList: List<WizardStepItem>, buttons: List<KitButtonItem>): StepItemHolder(baseStepItem) {
    val loading: ObservableBoolean = ObservableBoolean(false)
    val itemBinding: OnItemBindClass<WizardStepItem>
    val buttonBinding: OnItemBindClass<KitButtonItem>
    val wifiBinding: OnItemBindClass<AccessPointItemViewModel>
    val items: ObservableList<WizardStepItem>
    val buttons: ObservableList<KitButtonItem>
    val wifiItemIds: DiffObservableList<AccessPointItemViewModel>
    /**
     * Lets DiffObservableList keep a row in place when the same SSID reappears, instead of
     * removing and re-inserting it.
     */
    class AccessPointDiffCallback : DiffObservableList.Callback<AccessPointItemViewModel> {
        override public fun areItemsTheSame(oldItem: AccessPointItemViewModel, newItem: AccessPointItemViewModel): Boolean {
            val ssid: String? = oldItem.accessPoint.getSsid()
            val newSsid: String? = newItem.accessPoint.getSsid()
            // A null old SSID never counts as the same item, so such rows are replaced rather than
            // updated on each diff.
            if (ssid != null) {
                return ssid.contentEquals(newSsid ?: "")
            }
            return false
        }

        override public fun areContentsTheSame(oldItem: AccessPointItemViewModel, newItem: AccessPointItemViewModel): Boolean {
            // Both the access point and the checked flag must match. A change only in checked
            // state therefore rebinds the row without moving it.
            return CollectionUtils.isEqualOrBothNull(oldItem.accessPoint, newItem.accessPoint) &&
                    CollectionUtils.isEqualOrBothNull(oldItem.checked, newItem.checked)
        }
    }

    init {
         // The number in each map call is the binding variable the item is set into, so each
         // layout must declare the variable with that id: TextInputItem and TitleItem use 23, the
         // others 13.
         itemBinding = OnItemBindClass<WizardStepItem>().also {
             it.map(HtmlTextItem::class.java, 13, R.layout.item_add_device_item_text)
                 .map(TextInputItem::class.java, 23, R.layout.item_add_device_item_checkbox)
                 .map(TextItem::class.java, 13, R.layout.item_add_device_item_image)
                 .map(TitleItem::class.java, 23, R.layout.item_add_device_item_headline)
         }
        buttonBinding = OnItemBindClass<KitButtonItem>()
            .map(KitButtonItem::class.java, 13, R.layout.item_add_device_item_button)
        this.wifiBinding = OnItemBindClass<AccessPointItemViewModel>()
            .map(AccessPointItemViewModel::class.java, 13, R.layout.item_add_device_step_template30_item_wifi)
        this.items = ObservableArrayList()
        this.buttons = ObservableArrayList()
        // Updates to this list are diffed with AccessPointDiffCallback, so rows for unchanged
        // SSIDs are kept rather than rebuilt.
        this.wifiItemIds = DiffObservableList<AccessPointItemViewModel>(AccessPointDiffCallback())
        // Copies the constructor lists into the observable lists. Later changes to the caller's
        // lists are not reflected here.
        this.items.addAll(itemList)
        this.buttons.addAll(buttons)
    }
}
