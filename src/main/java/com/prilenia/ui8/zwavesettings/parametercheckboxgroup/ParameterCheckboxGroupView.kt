/*
 * Shows a device setting as a list of checkboxes backed by a ParameterCheckBoxListViewModel.
 * setupViews creates the adapter, loads the DeviceSetting into the view model and starts observing
 * its items. A tapped checkbox goes to toggleItem, and the updated item list comes back through
 * getItems into the adapter. getValue returns the view model's selected values.
 */
package com.prilenia.ui8.zwavesettings.parametercheckboxgroup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.prilenia.databinding.ParameterCheckboxGroupViewBinding
import com.prilenia.ui8.zwavesettings.parametergeneralview.ValueHolder
import com.prilenia.ui8.zwavesettings.viewmodels.ParameterViewFactory
import com.prilenia.viewmodel.activity.ViewModelDelegate
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSetting

class ParameterCheckboxGroupView constructor(context: Context,
                                             attrs: AttributeSet? = null,
                                             defStyle: Int = 0) : LinearLayout(context, attrs, defStyle), ValueHolder {

    private val viewModelDelegate = ViewModelDelegate(
        context,
        ParameterCheckBoxListViewModel::class.java,
        ParameterViewFactory()
    )
    private val binding = ParameterCheckboxGroupViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val lifecycleOwner by lazy { context as? LifecycleOwner ?: throw RuntimeException("LifecycleOwner not found") }
    val activity: FragmentActivity by lazy {
        try {
            context as FragmentActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("Please ensure that the provided Context is a valid FragmentActivity")
        }
    }

    /**
     * This is assigned only in setupViews, and the items observer reads it, so item updates must
     * not be observed before setupViews has run.
     */
    private lateinit var adapter: ParameterCheckBoxAdapter

    fun getViewModel(): ParameterCheckBoxListViewModel {
        return viewModelDelegate.viewModel
    }
    
    override fun getValue(): Any? {
        return getViewModel().getSelectedValues()
    }

    init {
        binding.setLifecycleOwner(lifecycleOwner)
        binding.setParameter(getViewModel())
    }

    fun setupViews(deviceSettings: DeviceSetting) {
        // Each call builds a new adapter that diffs list updates with the view model's callback
        // and passes each tapped item to toggleItem.
        adapter = ParameterCheckBoxAdapter(getViewModel().getDiffCallback()) { selectedItem ->
            getViewModel().toggleItem(selectedItem)
        }
        binding.itemsRV.adapter = adapter
        getViewModel().loadSettings(deviceSettings)
        // Observing starts last, once the adapter exists, because each emitted item list is
        // submitted straight to it.
        observeItems()
    }

    private fun observeItems() {
        getViewModel().getItems().observe(lifecycleOwner) {
            adapter.submitList(it)
        }
    }
}
