/*
 * Matches event rows for DiffUtil: two rows are the same item when their event types are equal,
 * and unchanged when the rows themselves are equal.
 */
package com.prilenia.uipro.scenes.editor.event;

import androidx.recyclerview.widget.DiffUtil;

import com.prilenia.uipro.scenes.editor.event.data.EventViewData;

import kotlin.jvm.internal.Intrinsics;

public final class EventDiffCallback extends DiffUtil.ItemCallback<EventViewData<?>> {

    EventDiffCallback() {
    }

    @Override
    public boolean areItemsTheSame(EventViewData<?> oldItem, EventViewData<?> newItem) {
        // If one list held two rows with the same type, both would be matched as one item.
        return Intrinsics.areEqual(oldItem.getEventType(), newItem.getEventType());
    }

    @Override
    public boolean areContentsTheSame(EventViewData<?> oldItem, EventViewData<?> newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
