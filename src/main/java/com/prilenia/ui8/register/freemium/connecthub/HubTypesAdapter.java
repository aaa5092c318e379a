/*
 * Shows hub types in a RecyclerView through ListAdapter, which diffs submitted lists with the
 * given callback. onCreateViewHolder inflates the hub_type_item layout into a ConnectHubBinding2
 * and wraps it in a HubTypeViewHolder. onBindViewHolder hands the item at that position to the
 * binding as its view model. A click on a row's root looks up the holder's current position and
 * passes that entry to the onItemClick function.
 */
package com.prilenia.ui8.register.freemium.connecthub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.databinding.ConnectHubBinding2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class HubTypesAdapter extends ListAdapter<HubType, RecyclerView.ViewHolder> {

	private final Function1<HubType, Unit> onItemClick;

	public HubTypesAdapter(
		DiffUtil.ItemCallback<HubType> itemDiffCallback,
		Function1<? super HubType, Unit> onItemClick
	) {
		super(itemDiffCallback);
		Intrinsics.checkNotNullParameter(itemDiffCallback, "itemDiffCallback");
		// The unchecked cast narrows the wildcard type so the holder can invoke the callback with
		// a HubType; generics are erased, so there is no runtime check.
		this.onItemClick = (Function1<HubType, Unit>) onItemClick;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		// Every holder comes from onCreateViewHolder below, which only creates HubTypeViewHolder,
		// so this cast succeeds.
		HubTypeViewHolder vh = (HubTypeViewHolder) holder;
		Object item = this.getItem(position);
		Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
		vh.bind((HubType) item);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		ConnectHubBinding2 binding =
			(ConnectHubBinding2) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.hub_type_item, parent, false);
		Intrinsics.checkNotNullExpressionValue(binding, "binding");
		return new HubTypeViewHolder(binding);
	}

	public final class HubTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private final ConnectHubBinding2 binding;

		public HubTypeViewHolder(ConnectHubBinding2 binding) {
			super(binding.getRoot());
			Intrinsics.checkNotNullParameter(binding, "binding");
			this.binding = binding;
			// The holder listens on its own root, so one listener per row view serves every item
			// that row shows later.
			binding.getRoot().setOnClickListener(this);
		}

		public final void bind(HubType itemViewData) {
			Intrinsics.checkNotNullParameter(itemViewData, "itemViewData");
			this.binding.setViewModel(itemViewData);
		}

		@Override
		public void onClick(View view) {
			Intrinsics.checkNotNullParameter(view, "view");
			// The position is read at click time, not stored at bind time, so it stays correct
			// after items move.
			int position = this.getAdapterPosition();
			// NO_POSITION means the holder no longer maps to an adapter item, for example after
			// removal; the click is then dropped.
			if (position == RecyclerView.NO_POSITION) {
				return;
			}
			HubType viewData = HubTypesAdapter.this.getItem(position);
			Function1<HubType, Unit> onItemClick = HubTypesAdapter.this.onItemClick;
			// A null callback makes clicks do nothing.
			if (onItemClick != null) {
				Intrinsics.checkNotNullExpressionValue(viewData, "viewData");
				onItemClick.invoke(viewData);
			}
		}
	}
}
