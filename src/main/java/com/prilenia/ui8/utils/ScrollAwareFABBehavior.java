/*
 * Fades a floating action button out when content scrolls down and back in when it scrolls up,
 * driven by CoordinatorLayout nested scroll callbacks. The animating flag blocks a new fade until
 * the listener's onAnimationEnd clears it. onStartNestedScroll creates that listener, so it must
 * run before onNestedScroll uses it.
 */
package com.prilenia.ui8.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * FAB floating action button behavior which overrides the behavior given and selectively hides or shows based on scroll events from the
 * given view.
 */
public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    /**
     * Set when a fade starts and cleared only in onAnimationEnd, so reversing direction mid-fade
     * is ignored.
     */
    private boolean animating;
    private VisibilityAnimatorListener listener;

    @SuppressWarnings("unused")
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed,
            int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

        // A positive consumed vertical delta hides the button, only if it is visible and no fade
        // is running. The alpha goes to 0 over 200 ms, then the button becomes INVISIBLE.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE && !animating) {
            setAnimating(true);
            child.animate()
                    .alpha(0)
                    .setDuration(200)
                    .setListener(listener.setTargetVisibility(View.INVISIBLE))
                    .start();
        } else if ((dyConsumed < 0 || dyUnconsumed < 0) && child.getVisibility() != View.VISIBLE && !animating) {
            setAnimating(true);
            // Visibility is made VISIBLE before the fade, so the alpha animation toward 1 can be
            // seen.
            child.setVisibility(View.VISIBLE);
            child.animate()
                    .alpha(1)
                    .setDuration(200)
                    .setListener(listener.setTargetVisibility(View.VISIBLE))
                    .start();
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target,
            int nestedScrollAxes, int type) {
        // A new listener bound to this button is made for each nested scroll start and shared by
        // both fades.
        listener = new VisibilityAnimatorListener(child);

        // Vertical scrolls are always accepted. Other axes defer to the default behavior.
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL ||
                super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    private class VisibilityAnimatorListener extends AnimatorListenerAdapter {

        private final FloatingActionButton fab;
        private int targetVisibility;

        public VisibilityAnimatorListener(FloatingActionButton fab) {
            this.fab = fab;
        }

        VisibilityAnimatorListener setTargetVisibility(int visibility) {
            targetVisibility = visibility;
            return this;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Applies the visibility chosen by the last setTargetVisibility call. INVISIBLE keeps
            // the button's layout space.
            fab.setVisibility(targetVisibility);
            setAnimating(false);
        }
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }
}
