package com.prilenia.base.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.ui.callbacks.ChoiceDialogListener;

/**
 * Picks a whole number between a minimum and a maximum with a slider. Like ChooseDialog, either
 * button dismisses it and then passes chooseIndex to the listener, which reads the picked number
 * through getValue.
 */
public class NumericSliderDialog extends Dialog {

    private TextView valueTextView;
    private SeekBar seekBar;
    private ChoiceDialogListener chooseInterface;
    private int chooseIndex;
    private int minValue;

    public NumericSliderDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_numeric_slider);

        valueTextView = (TextView) findViewById(R.id.numericValueTextView);
        seekBar = (SeekBar) findViewById(R.id.numericSeekBar);
        Button yesButton = (Button) findViewById(R.id.yesButton);
        Button noButton = (Button) findViewById(R.id.noButton);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                valueTextView.setText(String.valueOf(getValue()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        yesButton.setOnClickListener(v -> {
            dismiss();
            if (chooseInterface != null)
                chooseInterface.chooseYes(chooseIndex);
        });
        noButton.setOnClickListener(v -> {
            dismiss();
            if (chooseInterface != null)
                chooseInterface.chooseNo(chooseIndex);
        });
    }

    /**
     * The views exist only once the dialog is shown, so this is called after show(). Bounds and
     * value are rounded down to whole numbers; for example min 10, max 40 and value 21.5 give a
     * slider of 30 steps starting at 21.
     */
    public void setupValues(ChoiceDialogListener chooseInterface, int chooseIndex, double min, double max, double value) {
        this.chooseInterface = chooseInterface;
        this.chooseIndex = chooseIndex;
        this.minValue = (int) min;
        seekBar.setMax((int) max - minValue);
        seekBar.setProgress((int) value - minValue);
        valueTextView.setText(String.valueOf(getValue()));
    }

    public int getValue() {
        return minValue + seekBar.getProgress();
    }
}
