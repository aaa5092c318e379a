package com.prilenia.ui8.services.details.description;

import java.util.List;
import java.util.Objects;

/**
 * What the service description page shows: its pages, their tint, and whether the features are
 * listed. Equal states need no redraw.
 */
public class DescriptionState {
    public final boolean showFeatures;
    public final String tint;
    public final List<ServiceDescriptionState> items;

    public DescriptionState(boolean showFeatures, String tint, List<ServiceDescriptionState> items) {
        this.showFeatures = showFeatures;
        this.tint = tint;
        this.items = items;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || DescriptionState.class != o.getClass()) return false;
        DescriptionState that = (DescriptionState) o;
        return showFeatures == that.showFeatures && Objects.equals(tint, that.tint) && Objects.equals(items, that.items);
    }

    @Override
    public int hashCode() {
        return Objects.hash(showFeatures, tint, items);
    }
}
