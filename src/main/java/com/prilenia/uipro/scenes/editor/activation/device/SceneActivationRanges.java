/*
 * Shared inclusive percent bounds: percentRange covers 0 through 100, while innerPercentRange
 * covers 1 through 99 and leaves out both end values.
 */
package com.prilenia.uipro.scenes.editor.activation.device;

import kotlin.ranges.IntRange;

public final class SceneActivationRanges {
    private static final IntRange percentRange = new IntRange(0, 100);
    private static final IntRange innerPercentRange = new IntRange(1, 99);

    public static final IntRange getInnerPercentRange() {
        return innerPercentRange;
    }

    public static final IntRange getPercentRange() {
        return percentRange;
    }
}
