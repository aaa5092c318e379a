/*
 * Shows an action row for one device setting through a data-bound layout whose state comes from a
 * DeviceSettingTextViewModel obtained from ViewModelDelegate. setupViews hands the DeviceSetting
 * to that view model, and every message the view model emits is shown as a toast. Construction
 * needs a context that is a LifecycleOwner, because both the binding and the message observer are
 * attached to it.
 */
package com.prilenia.ui8.zwavesettings.devicesetting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.prilenia.databinding.ParameterActionViewBinding
import com.prilenia.support.MessageDisplay
import com.prilenia.ui8.zwavesettings.parametergeneralview.ValueHolder
import com.prilenia.ui8.zwavesettings.viewmodels.ParameterViewFactory
import com.prilenia.viewmodel.activity.ViewModelDelegate
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSetting

class ParameterActionView constructor(context: Context,
                                      attrs: AttributeSet? = null,
                                      defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle), ValueHolder {

    private val viewModelDelegate = ViewModelDelegate(context, DeviceSettingTextViewModel::class.java, ParameterViewFactory())
    private val binding = ParameterActionViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * This is first read in init, so a context that is not a LifecycleOwner makes construction
     * fail with this RuntimeException.
     */
    private val lifecycleOwner by lazy { context as? LifecycleOwner ?: throw RuntimeException("LifecycleOwner not found") }
    /**
     * This is evaluated only when read, so a context that is not a FragmentActivity fails here and
     * not during construction.
     */
    val activity: FragmentActivity by lazy {
        try {
            context as FragmentActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("Please ensure that the provided Context is a valid FragmentActivity")
        }
    }

    fun getViewModel(): DeviceSettingTextViewModel {
        return viewModelDelegate.viewModel
    }

    override fun getValue(): Any? {
        return ""
    }

    /**
     * This runs after the property initializers above, so the delegate and binding already exist
     * when the owner and the view model are attached.
     */
    init {
        binding.setLifecycleOwner(lifecycleOwner)
        binding.setParameter(getViewModel())
        observeToasts()
    }

    fun setupViews(deviceSettings: DeviceSetting) {
        getViewModel().updateDeviceSetting(deviceSettings)
    }

    fun observeToasts() {
        // Each emitted message builds and shows its own toast, and the observer is tied to the
        // lifecycle owner.
        getViewModel().getMessages().observe(lifecycleOwner) {
            MessageDisplay.Builder(context).apply {
                setMessage(it)
                setStyle(MessageDisplay.Style.TOAST)
                show()
            }
        }
    }
}
