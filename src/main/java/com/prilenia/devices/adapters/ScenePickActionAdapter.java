/*
 * Lets the user pick one action from a single list that shows mode actions at positions 0 to 4 and
 * scene actions from position 5 on. The constructor decodes the current choice from
 * encodedSelection into selectedIndex. Clicks on rows change selectedIndex and redraw the list,
 * and buildSelectionString encodes the chosen row back into the same text form, keeping the text
 * before the separator. The fixed offset 5 assumes the mode list has five entries.
 */
package com.prilenia.devices.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.model.StringPair;

import java.util.ArrayList;

public class ScenePickActionAdapter extends RecyclerView.Adapter<ScenePickActionAdapter.PickActionViewHolder> {

    private final ArrayList<StringPair> modeActions;
    private final ArrayList<StringPair> sceneActions;
    /**
     * Row position of the chosen action: 0 to 4 for a mode, or 5 plus the scene's list index for a
     * scene.
     */
    private int selectedIndex;
    private final String encodedSelection;
    public static String SEPARATOR = "=";

    public ScenePickActionAdapter(String encodedSelection, ArrayList<StringPair> modes, ArrayList<StringPair> scenes) {
        this.encodedSelection = encodedSelection;
        this.modeActions = modes;
        this.sceneActions = scenes;
        restoreSelection();
    }

    // Selection is encoded as "<prefix>=<sceneId>-<modeId>"; scenes are listed after the five mode slots.
    private void restoreSelection() {
        // Takes the text after the first "="; with no "=", indexOf gives -1 and the whole string
        // is used. For "a=12-0", actions is ["12","0"].
        String actionParam = encodedSelection.substring(encodedSelection.indexOf(SEPARATOR) + 1);
        String[] actions = actionParam.split("-");
        StringPair mode = null;
        boolean isScene = true;
        // A non-zero first part names a scene; "0" means the second part names a mode.
        if (!actions[0].equals("0")) {
            mode = findActionById(actions[0], sceneActions);
        } else {
            mode = findActionById(actions[1], modeActions);
            isScene = false;
        }

        if (isScene) {
            for (int i = 0; i < sceneActions.size(); i++) {
                // Identity comparison works because mode was taken from sceneActions itself.
                // Example: scene key "12" found at list index 2 gives selectedIndex 7. If no scene
                // matches, selectedIndex keeps its default of 0.
                if (mode == sceneActions.get(i)) {
                    selectedIndex = i + 5;
                    return;
                }
            }
        } else {
            // Uses the mode's key as its row, so mode keys must be the numbers 0 to 4 in list
            // order; "a=0-3" selects row 3.
            selectedIndex = Integer.parseInt(mode.getKey());
            return;
        }
    }

    /**
     * Scans the whole list and returns the last entry whose key equals id, or null when none does.
     */
    public static StringPair findActionById(String id, Iterable<StringPair> actions) {
        StringPair result = null;
        for (StringPair psp : actions) {
            if (psp.getKey().equals(id)) {
                result = psp;
            }
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return sceneActions.size() + modeActions.size();
    }

    /**
     * Inverse of restoreSelection: with prefix "a", row 2 whose mode key is "2" gives "a=0-2", and
     * row 7 holding scene key "12" gives "a=12-0".
     */
    public String buildSelectionString() {
        String save = "0";
        String action;

        action = encodedSelection.substring(0, encodedSelection.indexOf(ScenePickActionAdapter.SEPARATOR));
        if (selectedIndex < 5) {
            action += "=" + save + "-" + modeActions.get(selectedIndex).getKey();
        } else {
            action += "=" + sceneActions.get(selectedIndex - 5).getKey() + "-" + save;
        }
        return action;
    }

    @Override
    public void onBindViewHolder(PickActionViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public PickActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scene_pick_action, parent, false);
        return new PickActionViewHolder(view);
    }

    public class PickActionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View titleLayout;
        TextView titleText;
        View itemLayout;
        TextView nameText;
        CheckBox checkBox;
        int position;

        public PickActionViewHolder(View itemView) {
            super(itemView);
            titleLayout = itemView.findViewById(R.id.lLItemPickActionTitle);
            titleText = itemView.findViewById(R.id.tVItemPickActionTitle);
            itemLayout = itemView.findViewById(R.id.lLItemPickAction);
            nameText = itemView.findViewById(R.id.tVItemPickActionName);
            checkBox = itemView.findViewById(R.id.cBItemPickAction);

            itemLayout.setOnClickListener(this);
        }

        public void bind(int position) {
            this.position = position;
            // Only the row equal to selectedIndex shows as checked.
            checkBox.setChecked(position == ScenePickActionAdapter.this.selectedIndex);
            // Section headers appear above the first mode row and the first scene row.
            if (position == 0) {
                titleLayout.setVisibility(View.VISIBLE);
                titleText.setText(R.string.ui7_controller_choose_modes);
            } else if (position == 5) {
                titleLayout.setVisibility(View.VISIBLE);
                titleText.setText(R.string.kScenes);
            } else {
                titleLayout.setVisibility(View.GONE);
            }

            if (position < 5) {
                nameText.setText(modeActions.get(position).getValue());
            } else {
                nameText.setText(sceneActions.get(position - 5).getValue());
            }
        }

        @Override
        public void onClick(View view) {
            // Uses the position saved by the last bind, then redraws all rows so the previous
            // check clears.
            ScenePickActionAdapter.this.selectedIndex = position;
            ScenePickActionAdapter.this.notifyDataSetChanged();
        }
    }
}
