/*
 * Custom layout that edits an integer setting with a SeekBar and exposes the result through
 * ValueHolder. The view model comes from ViewModelDelegate and is bound in init, which also
 * applies a default range of 0 to 100. setRange maps the SeekBar's zero-based progress onto that
 * range and pushes each progress change into the view model as a raw string. getValue later reads
 * that string back as an Int.
 */
package com.prilenia.ui8.zwavesettings.parameterslider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.prilenia.viewmodel.activity.ViewModelDelegate
import com.prilenia.databinding.ParameterSliderBinding
import com.prilenia.ui8.zwavesettings.parametergeneralview.ValueHolder
import com.prilenia.ui8.zwavesettings.viewmodels.ParameterViewFactory

class ParameterSliderView : RelativeLayout, ValueHolder {

    private var seekBarListener: SeekBar.OnSeekBarChangeListener? = null
    private val viewModelHolder = ViewModelDelegate(context, ValueEditorViewModel::class.java, ParameterViewFactory())
    private val binding = ParameterSliderBinding.inflate(LayoutInflater.from(context), this, true)
    val viewModel: ValueEditorViewModel
        get() = viewModelHolder.viewModel

    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    )

    val activity: FragmentActivity by lazy {
        try {
            (context as FragmentActivity)
        } catch (e: ClassCastException) {
            throw ClassCastException("Please ensure that the provided Context is a valid FragmentActivity")
        }
    }

    private val lifecycleOwner: LifecycleOwner by lazy {
        (context as? LifecycleOwner
            ?: throw RuntimeException("LifecycleOwner not found"))
    }

    /**
     * Can be called again to change the range, and each call replaces the SeekBar listener so the
     * offset uses the new minimum. For example, min 10 and max 50 give a SeekBar max of 40, and
     * progress 15 is stored as "25".
     */
    fun setRange(
        min: Int = 0, max: Int = 100
    ) {
        viewModel.setRange(min, max)
        binding.seekBar.max = max - min
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // SeekBar progress starts at 0, so it is shifted by the range minimum
                seekBarListener?.onProgressChanged(seekBar, progress + min, fromUser)
                binding.valueView.alignToProgress(seekBar)
                viewModel.setRawValue((progress + min).toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seekBarListener?.onStartTrackingTouch(seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seekBarListener?.onStopTrackingTouch(seekBar)
            }
        })
    }

    /**
     * Reading lifecycleOwner throws if the context is not a LifecycleOwner. The setRange() call
     * gives the slider a 0 to 100 range until a caller sets another one.
     */
    init {
        binding.lifecycleOwner = lifecycleOwner
        binding.setModel(viewModel)
        setRange()
    }

    /**
     * Returns null when the view model holds no raw value yet.
     */
    override fun getValue(): Any? {
        return viewModel.rawValue.value?.toInt()
    }
}
