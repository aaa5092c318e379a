/*
 * A horizontal slider paired with an editable number field, where the shown value is the seek bar
 * progress plus a minimum offset. A typed value is committed on the keyboard's Done action, when
 * the field loses focus, or through the back callback. Each commit clamps the value to the range
 * from minValue to minValue plus the bar's max, writes it back to the field and moves the bar.
 * Every progress change moves the label above the thumb and copies the value into the field.
 * initViews runs from onFinishInflate, and the field's length filter uses whatever minValue is set
 * when setMaxValue runs.
 */
package com.prilenia.devices.views

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.homeautomation.signature.R
import com.prilenia.base.views.SliderSeekBar
import com.prilenia.geofencing.utils.GeofenceUtils
import com.prilenia.ui.callbacks.RangeValueListener
import com.prilenia.ui.callbacks.SimpleCallback
import com.lordemex.data.application.Injection
import java.util.Locale

class GeofenceSliderHorizontalControl(
        context: Context,
        attrs: AttributeSet)
    : LinearLayout(context, attrs), RangeValueListener, TextView.OnEditorActionListener, SeekBar.OnSeekBarChangeListener, SimpleCallback {
    private var seekBar: SliderSeekBar? = null
    private lateinit var seekTextView: TextView
    private var valueEditText: GeofenceSliderEditText? = null
    /**
     * Offset added to the bar's progress to get the shown value; initViews resets it to 0.
     */
    private var minValue: Int = 0


    fun initViews() {
        valueEditText = findViewById(R.id.valueEditText)
        seekTextView = findViewById<TextView>(R.id.seekTextView)!!
        seekBar = findViewById(R.id.seekBar)
        valueEditText?.let { editText ->
            this.minValue = 0
            editText.setOnEditorActionListener(this)
            seekBar?.setSliderInterface(this)
            seekBar?.setOnSeekBarChangeListener(this)
            editText.setBackInterface(this)
            editText
                    .setOnFocusChangeListener { v, hasFocus ->
                        // Commit the typed value when the field loses focus.
                        if (!hasFocus) {
                            onTextCommitted()
                        }
                    }
            // The field length comes from the bar's max before any offset is set, e.g. a max of
            // 500 allows 3 digits.
            val max = seekBar?.max ?: 0
            setEditTextMaxLength(max)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
    }

    /**
     * Calculates the absolute progress from slider.
     *
     * @return The progress with the offset of the minimum value if set.
     */
    fun getProgress(): Int = (seekBar?.progress ?: 0) + minValue

    /**
     * Display progress with the minimum value offset.
     */
    fun setCurrentValue(currentValue: Int) {
        // Converts an absolute value back to progress, e.g. with minValue 10 a value of 25 gives
        // progress 15.
        seekBar?.progress = currentValue - minValue
    }

    fun setMaxValue(maxValue: Int) {
        seekBar?.let { seek ->
            seek.max = maxValue
            // Counts the digits of the largest reachable value, e.g. max 90 with minValue 10 gives
            // 100, so 3 digits.
            setEditTextMaxLength(maxValue + minValue)
        }
    }

    fun setMinValue(minValue: Int) {
        this.minValue = minValue
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Other actions return false so the default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            /* Commit current value and hide the keyboard when action DONE is called */
            onTextCommitted()
            return true
        }
        return false
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        updateSeekText()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}

    override fun onValueCommitted() {
        updateSeekText()
    }

    /**
     * Back callback registered on the edit field through setBackInterface; it commits the same way
     * as Done.
     */
    override fun execute() = onTextCommitted()

    fun onTextCommitted() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(valueEditText?.windowToken, 0)
        // Empty or non-numeric text reads as 0, which the clamp below lifts to minValue when that
        // is above 0.
        var valueFromEditText = readValueFromEditText
        // Clamp example with minValue 10 and max 90: typing 5 gives 10, typing 150 gives 100.
        if (valueFromEditText < minValue) {
            valueFromEditText = minValue
        } else if (valueFromEditText > minValue + (seekBar?.max ?: 0)) {
            valueFromEditText = minValue + (seekBar?.max ?: 0)
        }
        // Rewritten here because setCurrentValue fires no progress callback when the progress is
        // unchanged, so the field would keep the unclamped text.
        valueEditText?.setText(valueFromEditText.toString())
        setCurrentValue(valueFromEditText)
    }

    private val readValueFromEditText: Int
        get() {
            try {
                return valueEditText?.text.toString().toInt()
            } catch (e: NumberFormatException) {
                // Supress value if input is not a number.
                return 0
            }

        }

    private fun setEditTextMaxLength(maxValue: Int) {
        val maxDigits = maxValue.toString().length
        val filterArray = arrayOfNulls<InputFilter>(1)
        // Replaces every filter already on the field with this single length limit.
        filterArray[0] = InputFilter.LengthFilter(maxDigits)
        valueEditText?.filters = filterArray
    }

    override fun getMinValue(): Int = 0

    /**
     * Method that updates the position of seek text slider view and editText.
     */
    private fun updateSeekText() {
        seekBar?.let { seekBar ->
            val value = seekBar.progress + minValue
            val params = seekTextView.layoutParams as LinearLayout.LayoutParams
            val thumbLeft = seekBar.seekBarThumb.bounds.left
            val defaultOffset = resources.getDimensionPixelOffset(R.dimen.dimmer_default_left)
            //  Shift the text left when the value is over the slider's range.
            val verticalGap = if (value > seekBar.max) thumbLeft - defaultOffset else thumbLeft
            // The label's left margin tracks the left edge of the thumb's bounds.
            params.leftMargin = verticalGap
            seekTextView.layoutParams = params
            val defaultLocale = Locale.getDefault()
            val currentFormat =  Injection.provideContext().getString(R.string.geofence_slider_value_format)
            // The format string receives the value and the distance unit from GeofenceUtils.
            val sliderText = String.format(defaultLocale, currentFormat, value, GeofenceUtils.getDistanceUnit())
            seekTextView.text = sliderText
            // Keeps the edit field in step with slider drags and commits.
            valueEditText?.setText(value.toString())
        }
    }
}
