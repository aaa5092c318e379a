/*
 * Shows SmartStartItemViewData rows in a RecyclerView. ListAdapter diffs each submitted list with
 * the supplied ItemCallback, every row is inflated from smart_start_device_item through data
 * binding, and binding a row just hands its item to the layout's item variable.
 */
package com.prilenia.uipro.smartstart.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.databinding.SmartStartListItemBinding;

public final class SmartStartListAdapter extends ListAdapter<SmartStartItemViewData, RecyclerView.ViewHolder> {
  public SmartStartListAdapter(DiffUtil.ItemCallback<SmartStartItemViewData> itemDiffCallback) {
    super(itemDiffCallback);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((SmartStartViewHolder) holder).bind(getItem(position));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToParent is false because RecyclerView adds the row view to the parent itself.
    SmartStartListItemBinding binding = (SmartStartListItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.smart_start_device_item, parent, false);
    return new SmartStartViewHolder(binding);
  }

  public static final class SmartStartViewHolder extends RecyclerView.ViewHolder {
    private final SmartStartListItemBinding binding;

    public SmartStartViewHolder(SmartStartListItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public final void bind(SmartStartItemViewData itemViewData) {
      // Setting the variable schedules a rebind instead of running it at once, so the views change
      // on the next frame.
      this.binding.setItem(itemViewData);
    }
  }

}
