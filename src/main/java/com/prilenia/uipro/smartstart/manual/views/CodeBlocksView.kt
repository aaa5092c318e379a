package com.prilenia.uipro.smartstart.manual.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.prilenia.databinding.CodeBlocksLayoutBinding

class CodeBlocksView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: CodeBlocksLayoutBinding
    /**
     * Lazy because binding is assigned in init, which runs after this declaration; an eager list
     * would read binding before it is set. The list order defines block positions 0..7.
     */
    private val textViews by lazy {
        listOf(binding.statusText, binding.unitText, binding.descriptionText,
            binding.valueText, binding.typeText, binding.dateText,
            binding.timeText, binding.nameText)
    }

    var onBlockClickListener: OnBlockClickListener? = null

    init {
        binding = CodeBlocksLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        textViews.forEachIndexed { index, textView ->
            textView.setOnClickListener {
                // The text is read at click time, so the listener gets the current value. With no
                // listener the click does nothing.
                onBlockClickListener?.onBlockClick(index, textView.text.toString())
            }
        }
    }

    /**
     * Sets the text for a specific block
     * @param position The index of the block (0-7)
     * @param text The text to set
     */
    fun setBlockText(position: Int, text: String) {
        // Positions outside 0..7 throw instead of being ignored.
        val textView = textViews.getOrNull(position)
            ?: throw IllegalArgumentException("Invalid position: $position. Valid range: 0..${textViews.size - 1}")
        textView.text = text
    }

    /**
     * Sets text for the blocks from a list, in order
     * @param blocks List of texts to set (at most 8 items)
     */
    fun setBlocks(blocks: List<String>) {
        // Fewer than eight items leave the remaining blocks unchanged. A ninth item throws after
        // the first eight have been set.
        blocks.forEachIndexed { index, text ->
            setBlockText(index, text)
        }
    }

    /**
     * Interface for block click events
     */
    interface OnBlockClickListener {
        fun onBlockClick(position: Int, text: String)
    }
}
