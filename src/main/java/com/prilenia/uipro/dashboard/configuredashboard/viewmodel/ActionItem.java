/*
 * Button model for data binding: exposes an observable title and runs the callback given at
 * construction when performClick is called.
 */
package com.prilenia.uipro.dashboard.configuredashboard.viewmodel;

import androidx.databinding.ObservableField;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * View model for a clickable button in the list.
 */
public final class ActionItem {

    private final ObservableField<String> title;
    private final Function0<Unit> onClick;

    public final void performClick() {
        this.onClick.invoke();
    }

    public final ObservableField<String> getTitle() {
        return this.title;
    }

    public ActionItem(String _title, Function0<Unit> onClick) {
        super();
        Intrinsics.checkNotNullParameter(_title, "_title");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClick = onClick;
        // The title is wrapped in an ObservableField so that bound views update if it is set again
        // later.
        this.title = new ObservableField(_title);
    }
}
