/*
 * Shows EventViewData items in a RecyclerView, each row inflated from EventTypeItemBinding and
 * bound by handing its item to the binding. ListAdapter and the supplied DiffUtil callback own the
 * current list, and rows read it by position through getEventAt. A row click looks up its position
 * when the click happens and passes the item found there to the onEventClicked callback.
 */
package com.prilenia.uipro.scenes.editor.event;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.databinding.EventTypeItemBinding;
import com.prilenia.uipro.scenes.editor.event.data.EventViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EventViewAdapter extends ListAdapter<EventViewData<?>, EventViewAdapter.EventViewHolder> {

    /**
     * Called with the item behind a clicked row; every view holder reaches it through
     * getOnEventClicked on the outer adapter.
     */
    private final Function1<EventViewData<?>, Unit> onEventClicked;

    @SuppressWarnings("unchecked")
    public EventViewAdapter(@NonNull DiffUtil.ItemCallback<EventViewData<?>> diffCallback, @NonNull Function1<? super EventViewData<?>, Unit> onEventClicked) {
        super(diffCallback);

        // A function that accepts any supertype of EventViewData also accepts EventViewData
        // itself, so storing it under the narrower type keeps invoke working for every item passed
        // to it.
        this.onEventClicked = (Function1<EventViewData<?>, Unit>) onEventClicked;
    }

    @NonNull
    public final Function1<EventViewData<?>, Unit> getOnEventClicked() {
        return onEventClicked;
    }

    @Override
    public void onBindViewHolder(@NonNull EventViewHolder holder, int index) {
        EventViewData<?> eventViewData = getEventAt(index);
        holder.getBinding().setEventViewData(eventViewData);
    }

    @NonNull
    @Override
    public EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        EventTypeItemBinding binding = EventTypeItemBinding.inflate(inflater, parent, false);
        return new EventViewHolder(binding);
    }

    private EventViewData<?> getEventAt(int position) {
        return getItem(position);
    }

    public final class EventViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        private final EventTypeItemBinding binding;

        public EventViewHolder(@NonNull EventTypeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The listener is set once per holder, and holders are reused for other items, so it
            // reads the position at click time instead of capturing the item that was bound.
            this.binding.getRoot().setOnClickListener(view -> {
                int position = getAdapterPosition();
                // NO_POSITION comes back while the row is being removed or the list is still
                // updating, so the click is dropped instead of reading a stale index.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                EventViewAdapter outerAdapter = getOuterAdapter();
                EventViewData<?> viewData = outerAdapter.getEventAt(position);
                getOnEventClicked().invoke(viewData);
            });
        }

        @NonNull
        public final EventTypeItemBinding getBinding() {
            return binding;
        }

        @NonNull
        final EventViewAdapter getOuterAdapter() {
            return EventViewAdapter.this;
        }
    }
}
