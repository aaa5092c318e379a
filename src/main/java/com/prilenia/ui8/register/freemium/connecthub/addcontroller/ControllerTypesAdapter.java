/*
 * Shows a list of ControllerTypesViewData rows in a RecyclerView and passes each tap to a function
 * the caller supplies. ListAdapter diffs every submitted list with the given item callback.
 * onCreateViewHolder inflates one data-bound row per holder, and onBindViewHolder pushes the item
 * into that row's binding. The holder's click handler looks the item up again by adapter position
 * before it calls the listener.
 */
package com.prilenia.ui8.register.freemium.connecthub.addcontroller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.databinding.ConnectHubItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ControllerTypesAdapter extends ListAdapter<ControllerTypesViewData, RecyclerView.ViewHolder> {
  private final Function1<ControllerTypesViewData, Unit> onItemClickListener;

  public ControllerTypesAdapter(DiffUtil.ItemCallback<ControllerTypesViewData> diffCallback,
      Function1<? super ControllerTypesViewData, Unit> itemClickListener) {
    super(diffCallback);
    Intrinsics.checkNotNullParameter(diffCallback, "itemDiffCallback");
    // Stored without a null check; onClick tests it before every call.
    this.onItemClickListener = (Function1<ControllerTypesViewData, Unit>) itemClickListener;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // The cast holds because onCreateViewHolder returns only ControllerTypeViewHolder instances,
    // whatever the view type.
    ControllerTypeViewHolder viewHolder = (ControllerTypeViewHolder) holder;
    ControllerTypesViewData itemViewData = getItem(position);
    Intrinsics.checkNotNullExpressionValue(itemViewData, "getItem(position)");
    viewHolder.bind(itemViewData);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // Passing false for attachToParent leaves it to RecyclerView to add the row view itself.
    ConnectHubItemBinding binding =
        (ConnectHubItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.controller_type_item, parent, false);
    Intrinsics.checkNotNullExpressionValue(binding, "binding");
    return new ControllerTypeViewHolder(binding);
  }

  public final class ControllerTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final ConnectHubItemBinding binding;

    public ControllerTypeViewHolder(ConnectHubItemBinding binding) {
      super(binding.getRoot());
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;
      // One listener is registered per holder, once, here. Rebinding the holder to another item
      // needs no new listener, because the item is resolved at click time.
      binding.getRoot().setOnClickListener(this);
    }

    public final void bind(ControllerTypesViewData itemViewData) {
      Intrinsics.checkNotNullParameter(itemViewData, "itemViewData");
      binding.setViewData(itemViewData);
    }

    @Override
    public void onClick(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      // The position is NO_POSITION while the row is being removed or before a pending list update
      // is laid out. Such taps are dropped instead of reading a wrong or missing item.
      int position = getAdapterPosition();
      if (position == RecyclerView.NO_POSITION) {
        return;
      }
      ControllerTypesViewData viewData =
          ControllerTypesAdapter.this.getItem(position);
      Function1 itemClickListener =
          ControllerTypesAdapter.this.onItemClickListener;
      if (itemClickListener != null) {
        Intrinsics.checkNotNullExpressionValue(viewData, "viewData");
        Unit unit = (Unit) itemClickListener.invoke(viewData);
      }
    }
  }
}
