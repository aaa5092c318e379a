package com.prilenia.ui8.zwavesettings.parameterinput

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import com.prilenia.databinding.ParameterInputBoxBinding
import com.prilenia.ui8.zwavesettings.parametergeneralview.ValueHolder
import com.prilenia.ui8.zwavesettings.viewmodels.ParameterViewFactory
import com.prilenia.viewmodel.activity.ViewModelDelegate

/**
 * Free numeric input for an integer setting without a min/max range. The typed text lives in
 * NumericInputViewModel; the value handed out is its integer form.
 */
class ParameterInputBoxView constructor(context: Context,
                                        attrs: AttributeSet? = null,
                                        defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle), ValueHolder {

    private val viewModelDelegate = ViewModelDelegate(
        context,
        NumericInputViewModel::class.java,
        ParameterViewFactory()
    )
    private val binding = ParameterInputBoxBinding.inflate(LayoutInflater.from(context), this, true)
    private val lifecycleOwner by lazy { context as? LifecycleOwner ?: throw RuntimeException("LifecycleOwner not found") }

    fun getViewModel(): NumericInputViewModel {
        return viewModelDelegate.viewModel
    }

    override fun getValue(): Any? {
        return getViewModel().getIntValue()
    }

    init {
        binding.setLifecycleOwner(lifecycleOwner)
        binding.setViewModel(getViewModel())
    }

    /**
     * Seeds the input with the setting's current value.
     */
    fun setupViews(value: Any?) {
        getViewModel().setInputValue(value)
    }
}
