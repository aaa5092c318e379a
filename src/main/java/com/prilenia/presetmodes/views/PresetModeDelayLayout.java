/*
 * Shows a delay in seconds. When the feature gate allows, tapping it opens a slider dialog from 0
 * to 300 and saves a changed value. With item id 19 the value is the current mode's delay,
 * labelled as seconds before changing, and is saved through presenter. With item id 20 it is the
 * breach delay, labelled as seconds before reporting, and is saved through BreachDelayUpdate. Any
 * other id shows 0, and a changed value only updates the shown number. The fragment comes from a
 * PresetModesActivity host, and presenter is injected after inflation.
 */
package com.prilenia.presetmodes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.base.views.NumericSliderDialog;
import com.prilenia.model.ListItemComponent;
import com.prilenia.ui.callbacks.ChoiceDialogListener;
import com.prilenia.presetmodes.activities.PresetModesActivity;
import com.prilenia.presetmodes.fragments.PresetModesFragment;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui.wifi.connection.PresetModeInteractor;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.lordemex.domain.housemode.BreachDelayUpdate;
import com.lordemex.domain.util.AppRxSchedulers;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

public class PresetModeDelayLayout extends LinearLayout implements ChoiceDialogListener {
    protected int value;
    protected NumericSliderDialog dialog;
    private TextView detailsText;
    private TextView valueText;
    public AppRxSchedulers dataStore;
    public PresetModeInteractor presenter;

    private int valueType;
    private PresetModesFragment modesFragment;

    public PresetModeDelayLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * The remote save runs in the background with errors only printed. The shown value is updated
     * at once, whatever the outcome.
     */
    private void updateValue(int type, int value) {
        if (type == 19) {
            RxSubscribeKt.subscribeAndPrintError(presenter.setModeDelay(modesFragment.getModeType(), value));
        } else if (type == 20) {
            // The Rx 1 result is converted to an RxJava 2 Completable, so the same subscribe
            // helper handles both save types.
            RxSubscribeKt.subscribeAndPrintError(RxJavaInterop.toV2Completable(new BreachDelayUpdate(value).execute().toCompletable()));
        }
        this.value = value;
        valueText.setText(String.valueOf(value));
    }

    private void bindViews() {
        if (getContext() instanceof PresetModesActivity)
            modesFragment = ((PresetModesActivity) getContext()).getPresetModesFragment();
        valueText = (TextView) findViewById(R.id.valueText);
        detailsText = (TextView) findViewById(R.id.detailsText);
        if (valueText != null) {
            // When the gate is off, the number is dimmed and not clickable, so no picker can open.
            if (FeatureGate.isFeature582Enabled()) {
                valueText.setAlpha(1.0f);
                valueText.setEnabled(true);
                valueText.setOnClickListener(v -> showPicker());
            } else {
                valueText.setAlpha(0.4f);
                valueText.setEnabled(false);
            }
        }
    }

    public void showPicker() {
        dialog = new NumericSliderDialog(getContext());
        dialog.show();
        // The slider spans 0 to 300, starts at the current value, and reports back to this
        // layout's chooseYes.
        dialog.setupValues(this, 0, 0.0, 300.0, value);
    }

    @Override
    public void chooseYes(int id) {
        int value = dialog.getValue();
        // Picking the value already shown, for example 30 when 30 is current, saves nothing.
        if (value != this.value) updateValue(valueType, value);
    }

    @Override
    public void chooseNo(int i) {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
        // Injection runs after bindViews, so presenter is not set until inflation finishes.
        ComponentHolder.getAppComponent().inject(this);

    }

    public void setupValues(ListItemComponent component) {
        // A null component leaves the row unchanged.
        if (component != null) {
            valueType = component.getItemId();
            value = 0;
            if (valueType == 19) {
                // Ids 19 and 20 require an Integer payload for this cast.
                value = (Integer) component.getPayload();
                detailsText.setText(R.string.ui7_preset_modes_seconds_before_changing);
            } else if (valueType == 20) {
                value = (Integer) component.getPayload();
                detailsText.setText(R.string.ui7_preset_modes_seconds_before_reporting);
            }

            valueText.setText(String.valueOf(value));
        }
    }
}
