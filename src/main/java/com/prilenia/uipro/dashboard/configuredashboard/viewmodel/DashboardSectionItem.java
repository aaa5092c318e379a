/*
 * Row model for an existing dashboard section. It shows the section's title through an observable
 * field and, through remove, passes itself to the callback given at construction so the owner can
 * tell which entry to drop.
 */
package com.prilenia.uipro.dashboard.configuredashboard.viewmodel;

import androidx.databinding.ObservableField;

import com.lordemex.data.service.mios.models.configuration.DashboardSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * View model for a dashboard section entry that can be removed.
 */
public final class DashboardSectionItem {

    private final ObservableField<String> title;
    private final DashboardSection section;
    private final Function1<DashboardSectionItem, Unit> onRemoveClick;

    public final DashboardSection getSection() {
        return this.section;
    }

    public final ObservableField<String> getTitle() {
        return this.title;
    }

    public final void remove() {
        // Passes this item rather than the section, so the callback can use getSection or remove
        // the item from its own list.
        this.onRemoveClick.invoke(this);
    }

    public DashboardSectionItem(DashboardSection dashboardSection, Function1<? super DashboardSectionItem, Unit> _onRemoveClick) {

        super();
        Intrinsics.checkNotNullParameter(dashboardSection, "dashboardSection");
        Intrinsics.checkNotNullParameter(_onRemoveClick, "_onRemoveClick");
        this.section = dashboardSection;
        this.onRemoveClick = (Function1)_onRemoveClick;
        // The title is read from the section only once, here.
        this.title = new ObservableField(dashboardSection.getTitle());
    }

 }
