/*
 * Snaps a horizontally scrolling list so that a span-aligned item sits at the start edge, and
 * reports each chosen position through onSnapped. SnapHelper calls findTargetSnapPosition after a
 * fling and findSnapView when scrolling settles, and calculateDistanceToFinalSnap turns the chosen
 * view into a scroll offset. snapPosition is the shared state: findClosestSnapView updates it, and
 * findTargetSnapPosition steps from it by whole spans of spanCount items. One OrientationHelper is
 * created lazily and then reused.
 */
package com.prilenia.uipro.dashboard.sections.utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PositionSnapHelper extends SnapHelper {
    /**
     * Created on first use by getOrientationHelper and reused for every later call.
     */
    private OrientationHelper orientationHelper;
    private final Function1<Integer, Unit> onSnapped;
    /**
     * Last position chosen by findClosestSnapView; starts at 0.
     */
    private int snapPosition;
    /**
     * Items per span; span starts are the positions divisible by it. It must not be 0, because it
     * is used as a divisor.
     */
    private final int spanCount;

    public PositionSnapHelper(int spanCount, Function1<? super Integer, Unit> onSnapped) {
        Intrinsics.checkNotNullParameter(onSnapped, "onSnapped");
        this.spanCount = spanCount;
        this.onSnapped = (Function1<Integer, Unit>) onSnapped;
    }

    // Prefers the first item, the last item or the current snap position; otherwise the span start closest to the start edge
    private final View findClosestSnapView(RecyclerView.LayoutManager layoutManager) {
        // A non-linear manager or an empty list gives null, which means no snap and no onSnapped
        // call.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }
        OrientationHelper helper = getOrientationHelper(layoutManager);
        int startAfterPadding = getStartAfterPadding(layoutManager);
        View view = null;
        int closestDistance = Integer.MAX_VALUE;
        int position = -1;
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            if (child != null) {
                // Distance of the child's decorated start from the padded start edge, used only by
                // the span-start fallback.
                int abs = Math.abs(getViewStart(child, helper) - startAfterPadding);
                // The first item lying flush at offset 0 is taken when snapPosition is not already
                // 0, so a list scrolled back to its beginning snaps to item 0.
                if (helper.getDecoratedStart(child) == 0 && this.snapPosition != 0 && layoutManager.getPosition(child) == 0) {
                    view = child;
                    position = layoutManager.getPosition(child);
                    break;
                } else if (helper.getDecoratedEnd(child) != helper.getEndAfterPadding() || this.snapPosition == layoutManager.getItemCount() - 1 || layoutManager.getPosition(child) != layoutManager.getItemCount() - 1) {
                    // If the current snap position already sits exactly on the start edge, it is
                    // kept.
                    if (this.snapPosition == layoutManager.getPosition(child) && getDistanceToStart(layoutManager, child) == 0) {
                        view = child;
                        position = layoutManager.getPosition(child);
                        break;
                    } else {
                        // Example: with spanCount 3, only positions 0, 3, 6 and so on compete, and
                        // the one with the smallest distance wins.
                        if (layoutManager.getPosition(child) % this.spanCount == 0 && abs < closestDistance) {
                            closestDistance = abs;
                            view = child;
                            position = layoutManager.getPosition(child);
                        }
                    }
                } else {
                    view = child;
                    position = layoutManager.getPosition(child);
                    break;
                }
            }
        }
        // When no child qualifies, the previous snapPosition is kept and onSnapped is not called.
        this.snapPosition = position == -1 ? this.snapPosition : position;
        if (position != -1) {
            // Called on each successful lookup, even when the position has not changed.
            this.onSnapped.invoke(Integer.valueOf(position));
        }
        return view;
    }

    private final int getViewStart(View view, OrientationHelper helper) {
        return helper.getDecoratedStart(view);
    }

    private final int getStartAfterPadding(RecyclerView.LayoutManager layoutManager) {
        return getOrientationHelper(layoutManager).getStartAfterPadding();
    }

    private final int getDistanceToStart(RecyclerView.LayoutManager layoutManager, View view) {
        return getViewStart(view, getOrientationHelper(layoutManager)) - getStartAfterPadding(layoutManager);
    }

    private final OrientationHelper getOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        if (this.orientationHelper == null) {
            // Measures along the horizontal axis, which is why calculateDistanceToFinalSnap
            // returns the offset as x with y set to 0.
            OrientationHelper helper = OrientationHelper.createHorizontalHelper(layoutManager);
            Intrinsics.checkNotNullExpressionValue(helper, "OrientationHelper.create…ntalHelper(layoutManager)");
            this.orientationHelper = helper;
        }
        OrientationHelper helper = this.orientationHelper;
        if (helper != null) {
            return helper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("orientationHelper");
        throw null;
    }

    private final boolean isSnapCandidate(View view, RecyclerView.LayoutManager layoutManager, boolean forward) {
        // For a forward fling, views already past the start edge (negative distance) are
        // candidates; for a backward fling, views still ahead of it (positive distance) are.
        if (forward) {
            if (getDistanceToStart(layoutManager, view) < 0) {
                return true;
            }
        } else if (getDistanceToStart(layoutManager, view) > 0) {
            return true;
        }
        return false;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        Intrinsics.checkNotNullParameter(targetView, "targetView");
        int viewStart = getOrientationHelper(layoutManager).getDecoratedStart(targetView);
        OrientationHelper helper = this.orientationHelper;
        if (helper != null) {
            // Example: a target starting at 120 with padding 16 gives {104, 0}, so the list
            // scrolls 104 pixels horizontally and the view's start lands on the padded edge.
            return new int[]{viewStart - helper.getStartAfterPadding(), 0};
        }
        Intrinsics.throwUninitializedPropertyAccessException("orientationHelper");
        throw null;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Requires a LinearLayoutManager; any other manager fails this cast.
        return findClosestSnapView((LinearLayoutManager) layoutManager);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (layoutManager == null) {
            return -1;
        }
        // The sign of the velocity on the scrolling axis sets the direction: positive means
        // forward.
        boolean forward = layoutManager.canScrollHorizontally() ? velocityX > 0 : velocityY > 0;
        // Forward scans upward from position 0 and backward scans downward from the last item,
        // skipping positions that have no attached view.
        int position = forward ? 0 : layoutManager.getItemCount() - 1;
        while (forward ? position <= layoutManager.getItemCount() - 1 : position >= 0) {
            View view = layoutManager.findViewByPosition(position);
            // The first attached view that is not a candidate ends the scan, and its position sets
            // how far the fling moves from snapPosition.
            if (view != null && !isSnapCandidate(view, layoutManager, forward)) {
                if (forward) {
                    // Move forward by whole spans from the current snap position
                    int distance = position - this.snapPosition;
                    // Ceiling division: with spanCount 3, snapPosition 3 and position 7, distance
                    // 4 gives 1 step plus 1 for the remainder, so the target is 3 + 3 * 2 = 9.
                    int steps = distance / this.spanCount;
                    if (distance % this.spanCount != 0) {
                        steps++;
                    }
                    return this.snapPosition + this.spanCount * steps;
                }
                // Example: spanCount 3, snapPosition 9 and position 4 give distance 5, which is 2
                // steps, so the target is 9 - 6 = 3.
                int distance = this.snapPosition - position;
                int steps = distance / this.spanCount;
                if (distance % this.spanCount != 0) {
                    steps++;
                }
                int base;
                // Example: with 11 items, spanCount 3 and snapPosition 10, the base is 10 - 1 + 3
                // = 12; position 8 gives 1 step, so the target is 9, which is span-aligned.
                if (this.snapPosition == layoutManager.getItemCount() - 1 && this.snapPosition % this.spanCount != 0) {
                    // The last position is rounded up to the next span boundary
                    base = this.snapPosition - this.snapPosition % this.spanCount + this.spanCount;
                } else {
                    base = this.snapPosition;
                }
                return base - this.spanCount * steps;
            }
            position = forward ? position + 1 : position - 1;
        }
        // If no non-candidate view is found, the fling goes to the far end of the list in its
        // direction.
        if (forward) {
            return layoutManager.getItemCount() - 1;
        }
        return 0;
    }
}
