/*
 * Shows a fixed number of indicators, of which only the selected one displays its number and
 * selected marker. bind reads the adapter's shared selectedPosition to choose which views are
 * visible. setSelectedPosition changes the selection and redraws only the old and new rows. A
 * click on any row passes that row's adapter position to the supplied callback.
 */
package com.prilenia.uipro.smartstart.manual;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.databinding.ManualCodeIndicatorItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ManualCodeIndicatorAdapter
    extends RecyclerView.Adapter<ManualCodeIndicatorAdapter.IndicatorViewHolder> {
  /**
   * The default is 0, so the first indicator is selected before setSelectedPosition is ever
   * called.
   */
  private int selectedPosition;
  private final int itemCount;
  private final Function1<Integer, Unit> onIndicatorClicked;

  @SuppressWarnings("unchecked")
  public ManualCodeIndicatorAdapter(
      int itemCount,
      Function1<? super Integer, Unit> onIndicatorClicked) {
    this.itemCount = itemCount;
    // The cast narrows the wildcard-typed callback to a plain Integer function, and this adapter
    // only ever passes it Integer positions.
    this.onIndicatorClicked = (Function1<Integer, Unit>) onIndicatorClicked;
  }

  @Override
  public IndicatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    ManualCodeIndicatorItemBinding binding = ManualCodeIndicatorItemBinding
        .inflate(inflater, parent, false);
    return new IndicatorViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(IndicatorViewHolder holder, int position) {
    holder.bind(position);
  }

  @Override
  public int getItemCount() {
    return itemCount;
  }

  public final void setSelectedPosition(int position) {
    int previousSelected = selectedPosition;
    // Selecting the position that is already selected returns early, so no rows are redrawn.
    if (position == previousSelected) {
      return;
    }

    selectedPosition = position;

    // Both rows are refreshed so the old one goes back to the unselected look and the new one
    // shows its number. For example, moving from 2 to 5 rebinds only positions 2 and 5.
    notifyItemChanged(previousSelected);
    notifyItemChanged(position);
  }

  public final class IndicatorViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener {
    private final ManualCodeIndicatorItemBinding binding;

    public IndicatorViewHolder(ManualCodeIndicatorItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      // The holder itself handles clicks on its root view for as long as the holder exists.
      binding.getRoot().setOnClickListener(this);
    }

    public final void bind(int position) {
      boolean isSelected = position == selectedPosition;

      if (isSelected) {
        binding.indicatorTV.setVisibility(View.VISIBLE);
        binding.selectedIndicatorView.setVisibility(View.VISIBLE);
        binding.unselectedIndicatorView.setVisibility(View.GONE);
      } else {
        binding.indicatorTV.setVisibility(View.GONE);
        binding.selectedIndicatorView.setVisibility(View.GONE);
        binding.unselectedIndicatorView.setVisibility(View.VISIBLE);
      }

      // Labels count from 1, so position 0 shows "1".
      binding.indicatorTV.setText(String.valueOf(position + 1));
    }

    @Override
    public void onClick(View v) {
      // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while an item is being removed
      // or layout is pending, and that value is passed through unchanged.
      onIndicatorClicked.invoke(getAdapterPosition());
    }
  }
}
