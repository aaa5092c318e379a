/*
 * Hosts an inflated title bar that morphs between an expanded card and a full-width collapsed bar
 * as an AppBarLayout scrolls. The listener in onOffsetChangedListener turns the scroll offset into
 * a progress from 0 to 1. From that progress it interpolates the title's width, height, text size,
 * corner radius, translation, margins, padding, colour and alpha. titleWidth and titleHeight, set
 * in initViews and updateTitleWidth, are the expanded endpoints, while screenWidth and
 * actionBarSize are the collapsed ones. editModeEnabled is set true on full collapse and false on
 * full expansion, and it changes how setEditModeEnabled and updateTitleWidth behave; the
 * countdown, progress and mode setters do nothing unless compactHeaderEnabled is true.
 */
package com.prilenia.uipro.dashboard.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.appbar.AppBarLayout
import com.homeautomation.signature.R
import com.prilenia.databinding.ProgressBinding2
import com.prilenia.view.extensions.setDrawables
import com.prilenia.view.extensions.setVisible
import com.prilenia.shared.text.SimpleTextWatcher
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.roundToInt

class DashboardAppBarTitleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Built during construction, but the lambda reads the other fields only when the app bar
     * moves.
     */
    val onOffsetChangedListener = createOffsetChangedListener()

    private val screenWidth = readScreenWidth(context)
    private val actionBarSize = getActionBarHeight(context)

    private val titleTextSize = this.dpToPx(24f)
    /**
     * The collapsed text is 70% of the 24dp expanded size.
     */
    private val titleTextSizeCollapsed = titleTextSize * 0.7f
    private val cornerRadius = dpToPx(12f)
    private val iconPadding = context.resources.getDimension(R.dimen.small_padding_ui8).toInt()
    private val defaultMargin = context.resources.getDimension(R.dimen.default_margin_ui8).toInt()
    private var collapsedIconOffset = 0

    var compactHeaderEnabled = false
    var onTitleClick: (() -> Unit)? = null
    var onChangeModeCancelClick: (() -> Unit)? = null

    private var editModeEnabled = false
    private var titleWidth = 0
    private var titleHeight = 0
    /**
     * Last progress handled; the -1 start ensures the first offset event is processed.
     */
    private var scrollProgress = -1f

    /**
     * Views registered through addUiViews, whose backgrounds fade as the bar collapses.
     */
    private val uiViews = ArrayList<View>()
    /**
     * Inflated with attachToRoot true, so the title views become children of this layout.
     */
    private val binding = DataBindingUtil.inflate<ProgressBinding2>(
        LayoutInflater.from(context),
        R.layout.dashboard_title, this, true
    )

    private fun readScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }

    private fun getActionBarHeight(context: Context): Int {
        val tv = TypedValue()
        // Returns 0 when the theme has no actionBarSize, which makes the collapsed height 0.
        if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.resources.displayMetrics)
        }
        return 0
    }

    private fun initViews() {
        // Trick to init height
        layoutParams = FrameLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
        )
        // Zero specs are UNSPECIFIED, so measuredHeight is the content's natural height, kept as
        // the expanded height that the collapse interpolates from.
        measure(0, 0)
        titleHeight = measuredHeight

        updateTitleWidth()
        binding.titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)

        // Resizes the title on every text change so its width keeps fitting the text.
        binding.titleTV.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                updateTitleWidth()
            }
        })

        // throttleFirst lets through only the first click in each one-second window.
        binding.titleTV.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { onTitleClick?.invoke() }

        binding.titleText.setOnClickListener {
            onChangeModeCancelClick?.invoke()
        }
        binding.modeCountDownTV.setOnClickListener {
            onChangeModeCancelClick?.invoke()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // initViews runs only here, so the measurements and listeners are set up only when the
        // view is inflated from XML.
        initViews()
    }

    fun setTitle(value: String?) {
        binding.titleTV.setText(value)
    }

    private val activeColor = R.color.client_color
    private val titleColor = R.color.dashboard_title

    fun setTitleDrawableStart(titleDrawable: Drawable?) {
        binding.titleTV.setDrawables(
            left = titleDrawable
        )
        // Recomputes the width because the drawable changes the title's content width.
        refreshTitleLayout()
    }

    fun setChangeModeViewsVisible(isVisible: Boolean?) {
        if (!compactHeaderEnabled) return

        binding.modeCountDownTV.setVisible(isVisible)
        binding.titleText.setVisible(isVisible)
    }

    fun setModeProgressVisible(isVisible: Boolean?) {
        if (!compactHeaderEnabled) return

        binding.progressBar.setVisible(isVisible)
    }

    fun setCountdownSeconds(seconds: String?) {
        if (!compactHeaderEnabled) return

        // A null value leaves the previous countdown text in place.
        seconds?.apply { binding.modeCountDownTV.text = this }
    }

    fun setEditModeEnabled(enabled: Boolean) {
        // The field, not the parameter, picks the branch: once fully collapsed, only the collapsed
        // fade is reapplied (1f gives alpha 0) and the end drawable is left untouched.
        if (editModeEnabled) {
            applyTitleAlpha(1f)
        } else {
            // While not collapsed, the parameter chooses whether the right arrow is shown.
            val endDrawable = if (enabled) {
                ContextCompat.getDrawable(context, R.drawable.ic_dashboard_right_arrow)
            } else {
                null
            }
            binding.titleTV.setDrawables(right = endDrawable)

            refreshTitleLayout()
        }
    }

    private fun refreshTitleLayout() {
        updateTitleWidth()
        // When collapsed, a newly set drawable would show at full alpha, so the collapsed fade is
        // applied again.
        if (editModeEnabled) {
            applyTitleAlpha(1f)
        }
    }

    private fun updateTitleWidth() {
        val startLeftDrawable = binding.titleTV.compoundDrawables.filterNotNull()
        // Each present compound drawable adds its intrinsic width plus the drawable padding.
        val compoundsWidth = startLeftDrawable.size * binding.titleTV.compoundDrawablePadding + startLeftDrawable.sumOf { it.intrinsicWidth }

        // Example: one 24px drawable, 8px drawable padding, 100px of text and 8px iconPadding give
        // 24 + 8 + 100 + 16 = 148.
        titleWidth = compoundsWidth + binding.titleTV.paint.measureText(binding.titleTV.text.toString()).roundToInt() + 2 * iconPadding
        // A collapsed title spans the screen; otherwise it is sized to its content.
        binding.titleTV.width = if (editModeEnabled) {
            screenWidth
        } else {
            titleWidth
        }
    }

    private fun applyTitleAlpha(progress: Float) {
        // Progress 0 gives 255, 1 gives 0, and 0.4 gives 153.
        val alpha = ((1 - progress) * 255).toInt()
        uiViews.forEach { view ->
            view.background?.alpha = alpha
        }
        binding.titleTV.compoundDrawables.forEach { drawable ->
            drawable?.alpha = alpha
        }
        binding.modeFL.alpha = 1 - progress
    }

    fun addUiViews(vararg view: View) {
        uiViews.addAll(view)
    }

    private fun getDrawableStart() = binding.titleTV.compoundDrawables[0]

    /**
     * In compoundDrawables, index 2 is the right drawable and index 0 the left.
     */
    private fun getDrawableEnd() = binding.titleTV.compoundDrawables[2]

    private fun createOffsetChangedListener() = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        val progress = abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
        // Skips repeated offsets so the layout work is not redone.
        if (scrollProgress == progress) return@OnOffsetChangedListener
        scrollProgress = progress

        // Shift toward the screen centre; with a 1080px screen and a 600px view at progress 0.5 it
        // is (540 - 300) * 0.5 = 120.
        val offsetParallaxProgressX = (screenWidth / 2 - this@DashboardAppBarTitleLayout.width / 2) * progress
        val offsetParallaxProgressY = (defaultMargin * (1 - progress)).toInt()

        // Example: titleWidth 148 on a 1080px screen at progress 0.5 gives 148 + 466 = 614, plus 9
        // = 623.
        binding.titleTV.width = (titleWidth + (screenWidth - titleWidth) * progress).roundToInt() + 9
        binding.titleTV.height = (titleHeight + (actionBarSize - titleHeight) * progress).roundToInt()
        (binding.titleContainer.background as GradientDrawable).run {
            cornerRadius = this@DashboardAppBarTitleLayout.cornerRadius * (1 - progress)
        }
        binding.titleTV.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            titleTextSize - (titleTextSize - titleTextSizeCollapsed) * progress
        )

        val transitionX: Float
        val transitionY: Int
        // This local colour resource shadows the field, so the collapsed branch reads the field
        // through the qualified name.
        val titleColor: Int
        // Only the exact endpoints set editModeEnabled and swap drawables; frames in between only
        // interpolate.
        when (progress) {
            1f -> {
                transitionX = 0f
                transitionY = collapsedIconOffset
                // Set before calling setEditModeEnabled so that call takes its collapsed branch.
                editModeEnabled = true
                titleColor = this@DashboardAppBarTitleLayout.titleColor
                setEditModeEnabled(false)
            }
            0f -> {
                transitionX = 0f
                transitionY = defaultMargin
                editModeEnabled = false
                titleColor = activeColor
                // Clears the collapsed flag first, so the width returns to titleWidth, and keeps
                // the right arrow only if one is present.
                setEditModeEnabled(getDrawableEnd() != null)
            }
            else -> {
                transitionX = offsetParallaxProgressX
                transitionY = offsetParallaxProgressY
                titleColor = activeColor
            }
        }
        applyTranslationAndMargin(transitionX, transitionY)
        applyTitleAlpha(progress)
        applyTitlePadding(progress)
        binding.titleTV.setTextColor(ContextCompat.getColor(context, titleColor))

    }

    private fun applyTranslationAndMargin(transitionX: Float, transitionY: Int) {
        translationX = transitionX
        (layoutParams as LayoutParams).run {
            marginStart = transitionY
            marginEnd = transitionY
            // Reassigning layoutParams requests a layout, so the new margins take effect.
            layoutParams = this
        }
    }

    private fun applyTitlePadding(progress: Float) {
        val startPaddingDrawable = getDrawableStart()
        val endPaddingDrawable = getDrawableEnd()
        // Each side grows from iconPadding by the drawable's width plus its padding, times
        // progress; with a 24px drawable, 8px padding, 8px iconPadding and progress 0.5 this gives
        // 8 + 16 = 24.
        val endPadding: Int = iconPadding + if (endPaddingDrawable != null) {
            ((endPaddingDrawable.intrinsicWidth + binding.titleTV.compoundDrawablePadding) * progress).toInt()
        } else {
            0
        }

        val paddingStart: Int = iconPadding + if (startPaddingDrawable != null) {
            ((startPaddingDrawable.intrinsicWidth + binding.titleTV.compoundDrawablePadding) * progress).toInt()
        } else {
            0
        }

        binding.titleTV.setPadding(
            /* left = */ endPadding,
            /* top = */ paddingTop,
            /* right = */ paddingStart,
            /* bottom = */ paddingBottom
        )

    }
}
