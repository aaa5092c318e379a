/*
 * Shows a five-character code entered through a single EditText, codeET. Text changes pass through
 * an Rx stream that keeps only the latest value per 300 ms window and switches to the main thread.
 * That value is drawn into five digit slots with underline colours, then passed to inputListener
 * unless setInput caused it. Taps on a slot or underline call hideKeyboard. The subscription made
 * during construction is disposed when the view is detached.
 */
package com.prilenia.uipro.smartstart.manual.views

import com.jakewharton.rxbinding3.widget.textChanges
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.homeautomation.signature.R
import com.prilenia.databinding.ManualCodeLayoutBinding
import com.prilenia.view.extensions.AndroidUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class CodeInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ManualCodeLayoutBinding
    var inputListener: InputListener? = null
    /**
     * Holds the text-change subscription created in init and disposed in onDetachedFromWindow.
     */
    private var disposable: Disposable? = null;
    /**
     * Slot i shows character i of the input; both lists must keep five entries because showDigits
     * indexes 0..4.
     */
    private val textViews by lazy {
        listOf(binding.digitOneText, binding.digitTwoText, binding.digitThreeText,
            binding.digitFourText, binding.digitFiveText)
    }
    private val underlineViews by lazy {
        listOf(binding.digitOneRow, binding.digitTwoRow, binding.digitThreeRow,
            binding.digitFourRow, binding.digitFiveRow)
    }

    private val emptyUnderlineColor = AndroidUtils.getColor(context, R.color.underline_gray)
    private val filledUnderlineColor = AndroidUtils.getColor(context, R.color.client_color)
    // Cleared by setInput so the programmatic change is not reported to the listener
    private var shouldNotifyListener = true

    init {
        binding = ManualCodeLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        setupListeners()
        hideKeyboard()
    }

    val focusView: View
        get() = binding.codeET

    /**
     * Reads the EditText directly, so it can be ahead of the throttled digits shown.
     */
    val input
        get() = binding.codeET.text.toString()

    fun setInput(input: String) {
        // Five is the number of digit slots; "123456" throws here, while "12" is accepted.
        if (input.length > 5){
            throw IllegalStateException("The input code must not exceed the length of 5")
        }
        shouldNotifyListener = false
        binding.codeET.setText(input)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
    }

    private fun setupListeners(){
        textViews.forEach {
            it.setOnClickListener { hideKeyboard() }
        }

        underlineViews.forEach {
            it.setOnClickListener { hideKeyboard() }
        }

        binding.codeET.apply {
            requestFocus()

            // throttleLast emits the last text seen in each 300 ms window, so typing 1, 12 and 123
            // within one window yields only "123". It runs off the main thread, so observeOn is
            // needed before views are touched.
            disposable = this.textChanges()
                .throttleLast(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.toString() }
                .subscribe({
                    showDigits(it)

                    if (shouldNotifyListener) {
                        inputListener?.onInputChanged(it)
                    }
                    // The flag is restored after every emission, so later typed changes are
                    // reported again.
                    shouldNotifyListener = true
                }, { it.printStackTrace() })
        }
    }

    private fun showDigits(s: String) {
        for (i in 0..4) {
            // For "12" the slots become "1", "2" and three spaces; characters past the fifth are
            // ignored.
            setDigitAt(i, if (s.length > i) s[i].toString() else " ")
        }
    }

    private fun hideKeyboard() {
        AndroidUtils.showKeyboard(context, binding.codeET)
    }

    private fun setDigitAt(position: Int, digit: String) {
        textViews[position].text = digit
        // A space slot is blank, so it gets the empty underline colour.
        underlineViews[position].setBackgroundColor(if (digit.isBlank()) emptyUnderlineColor else filledUnderlineColor)
    }

    interface InputListener{
        fun onInputChanged(input: String)
    }
}
