/*
 * Data-binding adapter that checks both arguments for null, throwing if either is missing, and
 * then passes the content to the layout's own setContent.
 */
package com.prilenia.uipro.customdashboard.home.views;

import com.prilenia.uipro.customdashboard.home.model.DashboardElementContent;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardElementContentLayoutKt {
    public static final void setContent(DashboardElementContentLayout $this$setContent, DashboardElementContent<?> data) {
        Intrinsics.checkNotNullParameter($this$setContent, "$this$setContent");
        Intrinsics.checkNotNullParameter(data, "data");
        $this$setContent.setContent(data);
    }
}
