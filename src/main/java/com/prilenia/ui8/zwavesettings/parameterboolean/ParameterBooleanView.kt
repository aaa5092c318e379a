/*
 * Shows one on/off device setting as a switch bound to a SwitchSettingViewModel. setupViews binds
 * the DeviceSetting into the view model, and each change to the switch is written back through
 * setSelected. getValue then reports the view model's current selection to whoever collects values
 * through ValueHolder.
 */
package com.prilenia.ui8.zwavesettings.parameterboolean

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.prilenia.databinding.ParameterBooleanBinding
import com.prilenia.ui8.zwavesettings.parametergeneralview.ValueHolder
import com.prilenia.ui8.zwavesettings.viewmodels.ParameterViewFactory
import com.prilenia.viewmodel.activity.ViewModelDelegate
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSetting

class ParameterBooleanView constructor(context: Context,
                                       attrs: AttributeSet? = null,
                                       defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle), ValueHolder {

    private val viewModelDelegate = ViewModelDelegate(
        context,
        SwitchSettingViewModel::class.java,
        ParameterViewFactory()
    )
    private val binding = ParameterBooleanBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * This is forced on first access in init, so a context that is not a LifecycleOwner aborts
     * construction.
     */
    private val lifecycleOwner by lazy { context as? LifecycleOwner ?: throw RuntimeException("LifecycleOwner not found") }
    val activity: FragmentActivity by lazy {
        try {
            context as FragmentActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("Please ensure that the provided Context is a valid FragmentActivity")
        }
    }

    fun getViewModel(): SwitchSettingViewModel {
        return viewModelDelegate.viewModel
    }

    /**
     * Returns the selection the view model holds at this moment and does not read the switch
     * widget directly.
     */
    override fun getValue(): Any? {
        return getViewModel().getSelected().value
    }

    init {
        binding.setLifecycleOwner(lifecycleOwner)
        binding.setParameter(getViewModel())
        // Every checked-state change, including one made in code, is copied into the view model,
        // so getValue follows the switch.
        binding.toggleSwitch.setOnCheckedChangeListener { compoundButton, aBoolean ->
            getViewModel().setSelected(aBoolean)
        }
    }

    fun setupViews(deviceSettings: DeviceSetting) {
        getViewModel().bindSetting(deviceSettings)
    }
}
