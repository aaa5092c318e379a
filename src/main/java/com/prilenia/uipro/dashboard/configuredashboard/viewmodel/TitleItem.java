package com.prilenia.uipro.dashboard.configuredashboard.viewmodel;

import androidx.databinding.ObservableField;

/**
 * View model for a title item inside the list. Can be bounded to show different titles.
 */
public final class TitleItem {

    private final ObservableField<String> title;

    public final ObservableField<String> getTitle() {
        return this.title;
    }

    /**
     * No null check here, so the title may start as null.
     */
    public TitleItem(String _title) {
        this.title = new ObservableField(_title);
    }

}
