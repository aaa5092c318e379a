/*
 * A FrameLayout chip that flips a boolean on each tap and paints the matching icon, text and text
 * color from a pair of on/off values. The constructor reads the start state and all pair values
 * from XML, paints every part through refresh and then installs the click handler. Each setter
 * stores one value and repaints only the part it affects. setChecked repaints everything and then
 * tells onCheckedChangeListener.
 */
package com.prilenia.uipro.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.homeautomation.signature.R
import com.prilenia.R.styleable
import com.prilenia.databinding.ControlSwitchLayoutBinding

/**
 * The Control Switch is a tap-able chip which can toggle between on/off state with an
 * optional text field.
 *
 * The following attributes can be set:
 *   - backgroundOff
 *   - backgroundOn
 *   - textOff
 *   - textOn
 *   - textColorOff
 *   - textColorOn
 *
 * This switch has a tap listener of type:
 *   - [ControlSwitch.OnCheckedChangeListener]
 */
class ControlSwitch : FrameLayout {

    interface OnCheckedChangeListener{
        fun onToggled(checked: Boolean)
    }

    /**
     * Called after every setChecked, including taps and calls that pass the current value. It is
     * not called for the start value read from XML.
     */
    var onCheckedChangeListener: OnCheckedChangeListener? = null

    @DrawableRes
    private var backgroundOn = R.drawable.switch_on_background

    fun setBackgroundOn(@DrawableRes backgroundOn: Int) {
        this.backgroundOn = backgroundOn
        updateIcon()
    }

    @DrawableRes
    private var backgroundOff = R.drawable.switch_off_background

    fun setBackgroundOff(@DrawableRes backgroundOff: Int) {
        this.backgroundOff = backgroundOff
        updateIcon()
    }

    private var textOn = ""

    fun setTextOn(textOn: String) {
        this.textOn = textOn
        updateText()
    }

    private var textOff = ""

    fun setTextOff(textOff: String) {
        this.textOff = textOff
        updateText()
    }

    @ColorRes
    private var textColorOn = R.color.client_color

    /**
     * Takes a color resource id, not a color int. resolveColor turns it into a color when the text
     * is painted.
     */
    fun setTextColorOn(@ColorRes textColorOn: Int) {
        this.textColorOn = textColorOn
        updateTextColor()
    }

    @ColorRes
    private var textColorOff = R.color.text_dark_color

    fun setTextColorOff(@ColorRes textColorOff: Int) {
        this.textColorOff = textColorOff
        updateTextColor()
    }

    /**
     * Inflated with attachToParent true, so the layout's views become children of this switch when
     * the instance is built. The setters call it, so they work only after construction.
     */
    private val binding: ControlSwitchLayoutBinding = DataBindingUtil
        .inflate(LayoutInflater.from(context), R.layout.control_switch_layout, this, true)

    private var checked = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
        refresh()
        bindClickListener()
    }

    private fun applyAttributes(attrs: AttributeSet?){
        // Indices into the ControlSwitch styleable.
        context.obtainStyledAttributes(attrs, styleable.ControlSwitch).apply {
            // Each default here matches its field's initializer, so an attribute left out of the
            // XML keeps the same value as a switch built without it. The start state is unchecked.
            checked = getBoolean(2, false)

            backgroundOn = getResourceId(1,
                    R.drawable.switch_on_background)
            backgroundOff = getResourceId(0,
                    R.drawable.switch_off_background)

            textOn = getString(6) ?: ""
            textOff = getString(5) ?: ""

            textColorOn = getResourceId(4,
                    R.color.client_color)
            textColorOff = getResourceId(3,
                    R.color.text_dark_color)

            recycle()
        }
    }

    private fun bindClickListener() = setOnClickListener { setChecked(!checked) }

    private fun updateIcon(){
        binding.rightIcon.setImageResource(if(checked) backgroundOn else backgroundOff)
    }

    private fun refresh(){
        updateText()
        updateTextColor()
        updateIcon()
        // Exactly one of the two toggle images is shown: the right one when checked and the left
        // one when unchecked.
        setViewVisible(binding.rightToggleImageView, checked)
        setViewVisible(binding.leftToggleImageView, !checked)
    }

    private fun updateText(){
        binding.switchTextView.text = if(checked) textOn else textOff
        // The text view is gone only when both texts are empty. If only one is set, the text view
        // stays visible in both states. For example, with textOn "On" and textOff "", the view
        // stays visible but blank while the switch is off.
        setViewVisible(binding.switchTextView, (textOn.isNotEmpty() || textOff.isNotEmpty()))
    }

    private fun updateTextColor(){
        binding.switchTextView.setTextColor(resolveColor(if(checked) textColorOn else textColorOff))
    }


    private fun setViewVisible(view: View, visible: Boolean){
        view.visibility = if(visible) View.VISIBLE else View.GONE
    }

    private fun resolveColor(@ColorRes resId: Int) = ContextCompat.getColor(context, resId)

    val isChecked
        get() = checked

    /**
     * The state is set and every part is repainted before the listener fires, so the listener sees
     * the view already updated.
     */
    fun setChecked(checked: Boolean){
        this.checked = checked
        refresh()
        onCheckedChangeListener?.onToggled(checked)
    }
}
