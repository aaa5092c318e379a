/*
 * Custom layout that shows a number stepper for one device setting and reports the chosen value
 * through ValueHolder. The view model comes from ViewModelDelegate and is bound to the inflated
 * layout in init, and setupViews passes the setting to the view model.
 */
package com.prilenia.ui8.zwavesettings.parameterscalableview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.prilenia.viewmodel.activity.ViewModelDelegate
import com.prilenia.databinding.ParameterScalableViewBinding
import com.prilenia.ui8.zwavesettings.parametergeneralview.ValueHolder
import com.prilenia.ui8.zwavesettings.viewmodels.ParameterViewFactory
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSetting

class ParameterScalableView : RelativeLayout, ValueHolder {

    private val viewModelHolder = ViewModelDelegate(context, NumberStepperViewModel::class.java, ParameterViewFactory())
    private val binding = ParameterScalableViewBinding.inflate(LayoutInflater.from(context), this, true)
    val viewModel: NumberStepperViewModel
        get() = viewModelHolder.viewModel

    /**
     * Cast lazily on first access; a context that is not a FragmentActivity fails with a
     * ClassCastException that carries an explanatory message.
     */
    val activity: FragmentActivity by lazy {
        try {
            context as FragmentActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("Please ensure that the provided Context is a valid FragmentActivity")
        }
    }

    private val lifecycleOwner: LifecycleOwner by lazy {
        (context as? LifecycleOwner
            ?: throw RuntimeException("LifecycleOwner not found"))
    }

    /**
     * Runs during construction after the fields above are initialised; reading lifecycleOwner here
     * forces its lazy cast, so building this view with a context that is not a LifecycleOwner
     * throws.
     */
    init {
        binding.lifecycleOwner = lifecycleOwner
        binding.setParameterViewModel(viewModel)
    }

    /**
     * Returns null when the view model holds no current value.
     */
    override fun getValue(): Any? {
        return viewModel.currentValue.get()?.toInt()
    }

    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    )

    fun setupViews(deviceSettings: DeviceSetting) {
        viewModel.bindSetting(deviceSettings)
    }
}
