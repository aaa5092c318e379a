/*
 * Immutable pairing of a DashboardElement2 with view data of any type T, compared by value.
 */
package com.prilenia.uipro.customdashboard.home.model;

import com.lordemex.domain.useCases.dashboard.custom.layout.DashboardElement2;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardElementContent<T> {
    private final DashboardElement2 dashboardElement;
    private final T viewData;

    public DashboardElementContent(DashboardElement2 dashboardElement, T viewData) {
        // The element is required and checked here, while viewData may be null.
        Intrinsics.checkNotNullParameter(dashboardElement, "dashboardElement");
        this.dashboardElement = dashboardElement;
        this.viewData = viewData;
    }

    public final DashboardElement2 getDashboardElement() {
        return this.dashboardElement;
    }

    public final T getViewData() {
        return this.viewData;
    }

    @Override
    public boolean equals(Object it) {
        // Two instances are equal when both fields match by Intrinsics.areEqual, which treats two
        // nulls as equal. Type parameters are erased, so contents with a different T but equal
        // values compare equal.
        if (this != it) {
            if (it instanceof DashboardElementContent) {
                DashboardElementContent other = (DashboardElementContent) it;
                if (Intrinsics.areEqual(this.dashboardElement, other.dashboardElement) && Intrinsics.areEqual(this.viewData, other.viewData)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        DashboardElement2 element = this.dashboardElement;
        // The hash is 31 times the element hash plus the view-data hash, with null counting as 0.
        // For example, an element hash of 2 and a view-data hash of 5 give 67.
        int result = (element != null ? element.hashCode() : 0) * 31;
        T data = this.viewData;
        return result + (data != null ? data.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DashboardElementContent(dashboardElement=" + this.dashboardElement + ", viewData=" + this.viewData + ")";
    }
}
