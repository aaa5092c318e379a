/*
 * Shows the dashboard configuration screen as a RecyclerView list of mixed rows. Each
 * ConfigureDashboardItem carries an ItemType and a viewData payload. The type's ordinal becomes
 * the view type, and onCreateViewHolder inflates the matching data-binding layout into a typed
 * holder. onBindViewHolder then hands the payload to that binding's variable, while ListAdapter
 * handles list diffing with the caller's callback.
 */
package com.prilenia.uipro.dashboard.configuredashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.homeautomation.signature.R
import com.prilenia.databinding.ConfigureDashboardAddSectionItemUiproBinding
import com.prilenia.databinding.ConfigureDashboardButtonItemUiproBinding
import com.prilenia.databinding.ConfigureDashboardImageItemUiproBinding
import com.prilenia.databinding.ConfigureDashboardInputItemUiproBinding
import com.prilenia.databinding.ConfigureDashboardSectionItemUiproBinding
import com.prilenia.databinding.ConfigureDashboardSwitchItemUiproBinding
import com.prilenia.databinding.ConfigureDashboardTitleItemUiproBinding
import com.prilenia.databinding.LineItemLayoutBinding
import com.prilenia.uipro.dashboard.configuredashboard.editor.ItemType
import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.ActionItem
import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.ConfigureDashboardItem
import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.DashboardSectionItem
import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.InputItem
import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.SwitchItem
import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.TitleItem

/**
 * Rows arrive through ListAdapter's submitList, and the diff callback given here decides which
 * rows count as changed and get rebound.
 */
class ConfigureDashboardAdapter(
    diffCallback: DiffUtil.ItemCallback<ConfigureDashboardItem<*>>
) : ListAdapter<ConfigureDashboardItem<*>, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * The enum ordinal is the view type, so RecyclerView pools holders per ItemType. Both create
     * and bind turn it back into the enum with ItemType.values(), which keeps the two sides in
     * step.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // RecyclerView only binds a holder that onCreateViewHolder made for the same view type, so
        // the holder casts match. The viewData casts depend on the item builder pairing each type
        // with its payload class, and a mismatch throws ClassCastException.
        val item = getItem(position)
        val type = getItemViewType(position)
        when(ItemType.values()[type]){
            // The title row's binding takes a plain String, not a wrapper object.
            ItemType.TITLE -> (holder as TitleViewHolder).binding.text =  item.viewData as String
            ItemType.INPUT -> (holder as InputViewHolder).binding.inputItem =  item.viewData as InputItem
            ItemType.SWITCH -> (holder as SwitchViewHolder).binding.switchItem =  item.viewData as SwitchItem
            // ADD_SECTION and BUTTON rows both receive an ActionItem as their binding's handler.
            ItemType.ADD_SECTION -> (holder as AddSectionViewHolder).binding.handler = item.viewData as ActionItem
            ItemType.SECTION -> (holder as SectionViewHolder).binding.sectionItem = item.viewData as DashboardSectionItem
            ItemType.BUTTON -> (holder as ButtonViewHolder).binding.handler = item.viewData as ActionItem
            // IMAGE rows are fed a TitleItem through the dashboardItem variable.
            ItemType.IMAGE ->  (holder as ImageViewHolder).binding.dashboardItem = item.viewData as TitleItem
            // Separator rows carry no data, so nothing is bound.
            ItemType.LINE ->  { }
        }
    }

    /**
     * Each branch inflates with attachToRoot false because RecyclerView attaches the row itself.
     * The parent is still passed so the root's LayoutParams resolve against it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // This when has no else branch, so a new ItemType value will not compile until it gets a
        // layout and holder here.
        return when(ItemType.values()[viewType]){
            ItemType.TITLE -> {
                TitleViewHolder(
                    DataBindingUtil.inflate(inflater, R.layout.configure_dashboard_title_item_uipro, parent, false)
                )
            }
            ItemType.INPUT -> {
                InputViewHolder(
                    DataBindingUtil.inflate(inflater, R.layout.configure_dashboard_input_item_uipro, parent, false)
                )
            }
            ItemType.SWITCH -> {
                SwitchViewHolder(
                    DataBindingUtil.inflate(inflater, R.layout.configure_dashboard_switch_item_uipro, parent, false)
                )
            }
            ItemType.ADD_SECTION -> {
                AddSectionViewHolder(
                        DataBindingUtil.inflate(
                            inflater,
                            R.layout.configure_dashboard_add_section_item_uipro,
                            parent,
                            false
                        )
                    )
            }
            ItemType.SECTION -> {
                SectionViewHolder(
                    DataBindingUtil.inflate(inflater, R.layout.configure_dashboard_section_item_uipro, parent, false)
                )
            }
            ItemType.BUTTON -> {
                ButtonViewHolder(
                    DataBindingUtil.inflate(inflater, R.layout.configure_dashboard_button_item_uipro, parent, false)
                )
            }
            ItemType.IMAGE -> {
                ImageViewHolder(
                    DataBindingUtil.inflate(inflater, R.layout.configure_dashboard_image_item_uipro, parent, false)
                )
            }
            ItemType.LINE -> {
               // This holder does not keep its binding, since onBindViewHolder never writes to it.
               LineViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.line_item_layout_uipro,
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * Each holder only exposes its generated binding so onBindViewHolder can set the layout
     * variable.
     */
    private inner class TitleViewHolder(val binding: ConfigureDashboardTitleItemUiproBinding) :
        RecyclerView.ViewHolder(binding.root)

    private inner class InputViewHolder(val binding: ConfigureDashboardInputItemUiproBinding) :
        RecyclerView.ViewHolder(binding.root)

    private inner class SwitchViewHolder(val binding: ConfigureDashboardSwitchItemUiproBinding) :
        RecyclerView.ViewHolder(binding.root)

    private inner class AddSectionViewHolder(val binding: ConfigureDashboardAddSectionItemUiproBinding) :
        RecyclerView.ViewHolder(binding.root)

    private inner class SectionViewHolder(val binding: ConfigureDashboardSectionItemUiproBinding) :
        RecyclerView.ViewHolder(binding.root)

    private inner class ButtonViewHolder(val binding: ConfigureDashboardButtonItemUiproBinding) :
        RecyclerView.ViewHolder(binding.root)

    private inner class ImageViewHolder(val binding: ConfigureDashboardImageItemUiproBinding) :
        RecyclerView.ViewHolder(binding.root)

    private inner class LineViewHolder(binding: LineItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)
}
