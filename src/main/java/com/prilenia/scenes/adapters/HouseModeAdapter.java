/*
 * Lists the four house modes as toggle rows backed by a selection set shared with the caller.
 * Tapping a row adds its mode to that set or removes it, then redraws the row's icon at once.
 * getView sets the label and icon from the same set, so recycled rows stay in step with the
 * selection.
 */
package com.prilenia.scenes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.modes.builder.ModeItemBuilder;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode.ModeType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * HouseModeAdapter
 * <p/>
 * Adapter for mode view
 *
 */

public class HouseModeAdapter extends BaseAdapter {

    /**
     * Holds the row label and the mode of the position the row is currently bound to.
     */
    class HouseModeViewHolder {
        TextView label;
        /**
         * This changes when the row is recycled. The click listener reads it at click time, so a
         * tap toggles the mode the row currently shows.
         */
        ModeType mode;

        HouseModeViewHolder(ModeType modeType, View view) {
            this.mode = modeType;
            this.label = (TextView) view.findViewById(R.id.modeTextView);
            view.setOnClickListener(view1 -> {
                if (selectedModes.contains(this.mode)) {
                    selectedModes.remove(this.mode);
                } else {
                    selectedModes.add(this.mode);
                }
                // Only this row's icon is redrawn; other rows read the set on their next getView.
                label.setCompoundDrawablesWithIntrinsicBounds(0, 0, getIconRes(this.mode), 0);
            });
        }
    }

    private List<ModeType> modes;
    private Context context;
    private Set<ModeType> selectedModes;
    private LayoutInflater inflater;

    public HouseModeAdapter(Context context, Set<ModeType> selectedModes) {
        this.context = context;
        // Kept by reference: taps change the caller's set, and getSelectedModes returns that same
        // set.
        this.selectedModes = selectedModes;
        this.inflater = LayoutInflater.from(context);

        populateModes();
    }

    private int getIconRes(ModeType mode) {
        if (selectedModes.contains(mode)) {
            return R.drawable.device_selected_selector;
        }
        return R.drawable.device_unselected_selector;
    }

    private void populateModes() {
        this.modes = new ArrayList(0);
        // The fixed order sets the positions: HOME is 0, AWAY is 1, NIGHT is 2 and VACATION is 3.
        Collections.addAll(this.modes, ModeType.HOME, ModeType.AWAY, ModeType.NIGHT, ModeType.VACATION);
    }

    public Set<ModeType> getSelectedModes() {
        return selectedModes;
    }

    @Override
    public int getCount() {
        return this.modes.size();
    }

    @Override
    public Object getItem(int position) {
        return this.modes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        ModeType mode = this.modes.get(position);
        HouseModeViewHolder viewHolder;
        if (rowView == null) {
            rowView = this.inflater.inflate(R.layout.house_mode_item, parent, false);
            viewHolder = new HouseModeViewHolder(mode, rowView);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (HouseModeViewHolder) rowView.getTag();
            // The listener set at creation keeps working because it reads the holder's mode, which
            // is repointed here.
            viewHolder.mode = mode;
        }

        viewHolder.label.setText(this.context.getString(ModeItemBuilder.getModeLabelRes(mode)));
        // A selected mode shows the selected drawable at the right end of the label.
        viewHolder.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, getIconRes(mode), 0);

        return rowView;
    }
}
