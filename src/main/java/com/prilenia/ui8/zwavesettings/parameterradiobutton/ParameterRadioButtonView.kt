/*
 * Lists a token setting's choices as radio buttons in a vertical RecyclerView and reports the
 * picked key as the setting's value. setupViews records the setting's current value and builds an
 * adapter with it whose taps go to the view model's selectItem. It then binds the setting to the
 * view model and feeds each item list the view model publishes into that adapter. The recorded
 * value is also the fallback for getValue while nothing is selected.
 */
package com.prilenia.ui8.zwavesettings.parameterradiobutton

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prilenia.ui8.zwavesettings.parametergeneralview.ValueHolder
import com.prilenia.ui8.zwavesettings.viewmodels.ParameterViewFactory
import com.prilenia.viewmodel.activity.ViewModelDelegate
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSetting

/**
 * One radio button per enum entry of a token setting. The list comes from ParameterChoiceViewModel;
 * the value handed out is the chosen entry's key, or the setting's current value until the user
 * picks one.
 */
class ParameterRadioButtonView constructor(context: Context,
                                           attrs: AttributeSet? = null,
                                           defStyle: Int = 0) : LinearLayout(context, attrs, defStyle), ValueHolder {

    private val viewModelDelegate = ViewModelDelegate(
        context,
        ParameterChoiceViewModel::class.java,
        ParameterViewFactory()
    )
    /**
     * Resolved on first use, so the context must be a LifecycleOwner when setupViews observes;
     * otherwise this throws.
     */
    private val lifecycleOwner by lazy { context as? LifecycleOwner ?: throw RuntimeException("LifecycleOwner not found") }
    private val itemsRV = RecyclerView(context)
    private var currentValue: String? = null

    init {
        orientation = VERTICAL
        itemsRV.layoutManager = LinearLayoutManager(context)
        addView(itemsRV, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun getViewModel(): ParameterChoiceViewModel {
        return viewModelDelegate.viewModel
    }

    override fun getValue(): Any? {
        // The selection LiveData's value, then that entry's value; if either is null the setting's
        // recorded value is used, e.g. a setting holding 3 reports "3" before any tap.
        return getViewModel().getSelectedItem().value?.value ?: currentValue
    }

    fun setupViews(deviceSetting: DeviceSetting) {
        // Kept as a string because the adapter and getValue both work with the setting's value in
        // that form.
        currentValue = deviceSetting.value?.toString()
        val adapter = ParameterChoiceAdapter(getViewModel().getDiffCallback(), currentValue) { selectedItem ->
            getViewModel().selectItem(selectedItem)
        }
        itemsRV.adapter = adapter
        // Runs after the adapter is attached, so the list built from the setting lands in an
        // adapter that is already on screen once observation starts.
        getViewModel().bindSetting(deviceSetting)
        getViewModel().getItems().observe(lifecycleOwner) {
            adapter.submitList(it)
        }
    }
}
