package com.prilenia.view.extensions

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

/**
 * This assumes the view's context is an Activity; any other context makes the cast throw.
 */
private val View.contentRootView: View
    get() = (this.context as Activity)
        .findViewById<ViewGroup>(android.R.id.content)!!
        .getChildAt(0)

// The below functions will calculate actual x/y coordinate of the view within the root view
fun View.getViewGlobalX(contentRootView: ViewGroup? = null): Float {
    var x = this.x
    var parent = this.parent as View?
    // without a given root, stop at the activity's content root
    val root = contentRootView ?: this.contentRootView

    // Parent offsets are summed up to the root, and the root's own offset is left out. A view at x
    // 10 in a parent at x 40 gives 50.
    while (parent != null && parent != root) {
        x += parent.x
        parent = parent.parent as View?
    }

    return x
}

fun View.getViewGlobalY(contentRootView: ViewGroup? = null): Float {
    var y = this.y
    var parent = this.parent as View?
    // without a given root, stop at the activity's content root
    val root = contentRootView ?: this.contentRootView

    // This is the same walk as getViewGlobalX, summing each parent's y.
    while (parent != null && parent != root) {
        y += parent.y
        parent = parent.parent as View?
    }

    return y
}

// Short hands to setCompoundDrawablesWithIntrinsicBounds()
// A drawable that isn't given keeps the current drawable at its position
fun TextView.setDrawables(
    left: Drawable? = this.compoundDrawables[0],
    top: Drawable? = this.compoundDrawables[1],
    right: Drawable? = this.compoundDrawables[2],
    bottom: Drawable? = this.compoundDrawables[3]
) {
    this.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
}

fun EditText.setOnRightDrawableClickListener(onClicked: EditText.() -> Unit) {
    this.setOnTouchListener(object : View.OnTouchListener {

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            // A touch at or right of width minus totalPaddingRight, which covers the drawable, is
            // consumed. onClicked runs only on ACTION_UP.
            if (view is EditText) {
                // touch within the right drawable area
                if (event.x >= (view.width - view.totalPaddingRight)) {
                    // Clicked
                    if (event.action == MotionEvent.ACTION_UP) {
                        onClicked()
                    }

                    // Consume touch
                    return true
                }
            }

            // Other touches fall through, so normal text editing still works.
            return false
        }
    })
}

/**
 * If boolean parameter is provided, set View's Visibility to VISIBLE or GONE accordingly
 * if param is null or View is null, do nothing
 */
fun View?.setVisible(b: Boolean?) {
    b?.let {
        this?.visibility = if (b) View.VISIBLE else View.GONE
    }
}
