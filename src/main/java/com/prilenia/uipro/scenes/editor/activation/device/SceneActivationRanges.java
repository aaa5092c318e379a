package com.prilenia.uipro.scenes.editor.activation.device;

import kotlin.f0.g_2;

public final class SceneActivationRanges {
    /**
     * Both ranges are shared static instances. The inner one drops the end values 0 and 100 of the
     * full one.
     */
    private static final g_2 percentRange = new g_2(0, 100);
    private static final g_2 innerPercentRange = new g_2(1, 99);

    public static final g_2 getInnerPercentRange() {
        return innerPercentRange;
    }

    public static final g_2 getPercentRange() {
        return percentRange;
    }
}
