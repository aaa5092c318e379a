/*
 * Presents the four house modes (home, away, night and vacation) in a dialog, marks the current
 * one, and reports a different choice through `ModeChangeListener`. `onCreate` makes the window
 * background transparent, inflates the layout, and only then runs `setupViews`, because
 * `findViewById` finds nothing before the content view is set. Tapping the mode already in effect
 * just closes the dialog. The configure button opens `PresetModesActivity` and closes the dialog,
 * and cancel only closes it.
 */
package com.prilenia.uipro.dashboard.sections.housemode;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.homeautomation.signature.R;
import com.prilenia.R.id;
import com.prilenia.presetmodes.activities.PresetModesActivity;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.domain.houseMode.config.HouseModeConfig;

public final class PresetModesDialog extends Dialog {

    /**
     * Called from `setMode` only.
     */
    private ModeChangeListener listener;
    /**
     * May be null. Then no mode is highlighted, and tapping a mode neither notifies the listener
     * nor closes the dialog.
     */
    private HouseModeConfig currentMode;

    public PresetModesDialog(Context context, ModeChangeListener presetModeDialogListener, HouseModeConfig currentMode) {
        super(context);
        this.listener = presetModeDialogListener;
        this.currentMode = currentMode;
    }

    // Notifies the listener only when a different mode is picked; nothing happens without a current mode.
    private void setMode(HouseMode.ModeType mode) {
        if (currentMode != null) {
            if (currentMode.getCurrentHouseMode() != mode) {
                listener.onModeSelected(mode);
            }
            dismiss();
        }
    }

    private void setupViews() {
        highlightCurrentMode();
        bindClickListeners();
    }

    private void bindClickListeners() {
        // Each of the four layouts maps to exactly one `ModeType`. If the inflated layout lacks
        // one of these ids, `findViewById` returns null and setting the listener throws.
        LinearLayout homeLayout = findViewById(id.homeLayout);
        homeLayout.setOnClickListener(view -> setMode(HouseMode.ModeType.HOME));

        LinearLayout awayLayout = findViewById(id.awayLayout);
        awayLayout.setOnClickListener(view -> setMode(HouseMode.ModeType.AWAY));

        LinearLayout nightLayout = findViewById(id.nightLayout);
        nightLayout.setOnClickListener(view -> setMode(HouseMode.ModeType.NIGHT));

        LinearLayout vacationLayout = findViewById(id.vacationLayout);
        vacationLayout.setOnClickListener(view -> setMode(HouseMode.ModeType.VACATION));

        Button configureBtn = findViewById(id.configureBtn);
        configureBtn.setOnClickListener(v -> {
            // The activity is started from the dialog's own context, and the dialog is dismissed
            // after it is launched.
            Intent intent = new Intent(getContext(), PresetModesActivity.class);
            getContext().startActivity(intent);
            dismiss();
        });

        Button cancelBtn = findViewById(id.cancelBtn);
        cancelBtn.setOnClickListener(v -> dismiss());
    }

    private void highlightCurrentMode() {
        // A null config and a null mode both skip the switch, so every label and icon keeps its
        // default look.
        HouseMode.ModeType currentModeType = currentMode != null ? currentMode.getCurrentHouseMode() : null;
        if (currentModeType != null) {
            // Only the matching mode is restyled. For example, `HOME` turns the home label
            // `status_green` and swaps the home icon for `ic_mymode_home_selected`.
            switch (currentModeType) {
                case HOME:
                    TextView homeTv = findViewById(id.homeTv);
                    ImageView homeIv = findViewById(id.homeIv);
                    applyHighlight(homeTv, homeIv, R.drawable.ic_mymode_home_selected);
                    break;
                case AWAY:
                    TextView awayTv = findViewById(id.awayTv);
                    ImageView awayIv = findViewById(id.awayIv);
                    applyHighlight(awayTv, awayIv, R.drawable.ic_mymode_away_selected);
                    break;
                case NIGHT:
                    TextView nightTv = findViewById(id.nightTv);
                    ImageView nightIv = findViewById(id.nightIv);
                    applyHighlight(nightTv, nightIv, R.drawable.ic_mymode_night_selected);
                    break;
                case VACATION:
                    TextView vacationTv = findViewById(id.vacationTv);
                    ImageView vacationIv = findViewById(id.vacationIv);
                    applyHighlight(vacationTv, vacationIv, R.drawable.ic_mymode_vacation_selected);
                    break;
                default:
                    break;
            }
        }
    }

    private void applyHighlight(TextView tv, ImageView iv, int drawableRes) {
        // The colour and drawable are resolved against the dialog's context, so they follow that
        // context's resources and theme.
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.status_green));
        iv.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableRes));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The window may be null, so this is guarded. Replacing the default dialog background with
        // a transparent colour leaves only the layout's own drawing visible.
        if (window != null) window.setBackgroundDrawableResource(R.color.transparent_color);
        setContentView(R.layout.dialog_preset_modes);
        setupViews();
    }
}
