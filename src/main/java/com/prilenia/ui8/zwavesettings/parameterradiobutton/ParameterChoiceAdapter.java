/*
 * Shows a setting's choices as a single-selection radio list of data-bound rows. A row is checked
 * when its position equals the shared selectedPosition. The first bound row whose value equals
 * selectedValue sets the initial selection. A click moves selectedPosition, reports the item
 * through onItemSelected and rebinds every row.
 */
package com.prilenia.ui8.zwavesettings.parameterradiobutton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.databinding.RadioButtonBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ParameterChoiceAdapter
    extends ListAdapter<ParameterRadioButtonItemViewData, RecyclerView.ViewHolder> {
  /**
   * Adapter position of the checked row; NO_POSITION means no row shows as checked until a match
   * or a click.
   */
  private int selectedPosition;

  /**
   * Never reset, so submitting a new list later does not re-apply selectedValue.
   */
  private boolean selectionApplied;

  private final String selectedValue;
  private final Function1<ParameterRadioButtonItemViewData, Unit> onItemSelected;

  public ParameterChoiceAdapter(
      DiffUtil.ItemCallback<ParameterRadioButtonItemViewData> itemDiffCallback,
      String selectedValue,
      Function1<? super ParameterRadioButtonItemViewData, Unit> onItemSelected) {
    super(itemDiffCallback);
    this.selectedValue = selectedValue;
    this.onItemSelected = (Function1<ParameterRadioButtonItemViewData, Unit>) onItemSelected;

    selectedPosition = RecyclerView.NO_POSITION;
  }

  public final String getSelectedValue() {
    return selectedValue;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((ParameterChoiceAdapter.ChoiceViewHolder) holder)
        .bind(getItem(position));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RadioButtonBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
        R.layout.parameter_radio_button_item, parent, false);
    return new ParameterChoiceAdapter.ChoiceViewHolder(binding);
  }

  public final class ChoiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final RadioButtonBinding binding;

    private final RadioButton radioButton;

    public ChoiceViewHolder(RadioButtonBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      radioButton = binding.radioButton;
      radioButton.setOnClickListener(this);
    }

    public final void bind(ParameterRadioButtonItemViewData itemViewData) {
      binding.setItemViewData(itemViewData);

      // The initially selected value is looked up only once; after that the user's choice wins.
      if ((!selectionApplied && Intrinsics.areEqual(
          ParameterChoiceAdapter.this.getItem(getAdapterPosition()).getValue(),
          selectedValue))) {
        selectionApplied = true;
        selectedPosition = getAdapterPosition();
      }

      // Every bind sets the checked state explicitly, because a recycled view may still show a
      // previous row's state.
      radioButton.setChecked(selectedPosition == getAdapterPosition());
    }

    @Override
    public void onClick(View view) {
      int position = getAdapterPosition();
      // Clicks on a row that has no adapter position, such as one being removed, are ignored.
      if (position == RecyclerView.NO_POSITION) {
        return;
      }
      selectedPosition = position;
      ParameterRadioButtonItemViewData viewData = ParameterChoiceAdapter.this
          .getItem(position);

      Function1<ParameterRadioButtonItemViewData, Unit> listener = onItemSelected;
      if (listener != null) {
        listener.invoke(viewData);
      }

      // Rebinding all rows is what unchecks the previously selected row; updating only the clicked
      // row would leave two rows checked.
      notifyDataSetChanged();
    }
  }

}
