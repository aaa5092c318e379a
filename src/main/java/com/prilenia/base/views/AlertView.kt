/*
 * Base for the top banner alerts: subclasses supply the content view, the title handling and the
 * two callbacks, while this class handles entry, positioning and exit. On attach, the content view
 * is pinned to the top, padded below the status bar and given the drop-down animation. hide() runs
 * onHiding, plays the exit animation and removes the view when the animation ends.
 */
package com.prilenia.base.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.homeautomation.signature.R
import timber.log.Timber

@SuppressLint("ViewConstructor")
abstract class AlertView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var enterAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.top_down)
    private var exitAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.top_up)

    abstract val containerView: View

    abstract fun setTitle(title: String?)

    // Hides immediately and detaches from the parent shortly afterwards.
    private fun removeFromParent() {
        clearAnimation()
        visibility = View.GONE
        // Removal is posted 100 ms later rather than done inside the animation callback, and any
        // error is only logged.
        postDelayed({
            try {
                if (parent != null) {
                    try {
                        (parent as ViewGroup).removeView(this)
                    } catch (e: Exception) {
                        Timber.e("Cannot remove from parent layout")
                    }
                }
            } catch (t: Exception) {
                Timber.e(t)
            }
        }, 100)
    }

    private val statusBarHeight: Int
        private get() {
            // Reads the platform's status_bar_height dimension and falls back to 0 px when the
            // resource id is not found.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        }

    fun hide() {
        onHiding()
        try {
            val listener: Animation.AnimationListener = object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    removeFromParent()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            }
            // Each call sets the listener again, replacing any earlier one; onDetachedFromWindow
            // clears it.
            exitAnimation.setAnimationListener(listener)
            startAnimation(exitAnimation)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    abstract fun onHiding()

    abstract fun onTimedOut()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val container = containerView
        (container.layoutParams as LayoutParams).gravity = Gravity.TOP
        container.setPadding(0, statusBarHeight, 0, 0)
        setAnimation(enterAnimation)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Once the listener is dropped, a later end of the exit animation no longer triggers
        // removeFromParent.
        exitAnimation.setAnimationListener(null)
    }
}
