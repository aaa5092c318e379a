/*
 * A temperature-style numeric stepper: up and down buttons change an integer value kept in a
 * DeviceSliderComponent, and tapping the number opens a slider dialog for a direct pick. A tap
 * steps by 1 and commits at once through setTarget. A long press sets a held flag and starts a
 * main-thread loop that keeps stepping. Releasing the button clears the flag and commits the value
 * it reached. setTarget is the single commit path: it shows the value, stores it in the component
 * and, when the component has action data, reports the device to a host context that implements
 * DeviceDataSourceListener.
 */
package com.prilenia.devices.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.base.views.NumericSliderDialog;
import com.prilenia.ui.callbacks.ChoiceDialogListener;
import com.prilenia.core.DataCoreManager;
import com.prilenia.util.HtmlUtils;
import com.prilenia.devices.components.DeviceSliderComponent;
import com.prilenia.scene.callbacks.DeviceDataSourceListener;

public class DeviceSliderNumericControl extends LinearLayout implements ChoiceDialogListener {
    private TextView unitText;
    private TextView targetTempText;
    private ImageButton downButton;
    private ImageButton upButton;

    private NumericSliderDialog numberDialog;
    private DeviceSliderComponent sliderComponent;
    /**
     * Set by the repeat loop whenever it actually stepped the value. Cleared only when setTarget
     * reaches the host listener. The release handlers commit only while it is true.
     */
    private boolean valueChanged;
    /**
     * Each held flag is raised by a long press and lowered on release. The repeat loop keeps
     * rescheduling itself while either flag is true.
     */
    private boolean upHeld;
    private boolean downHeld;

    public DeviceSliderNumericControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The worker thread only posts the stepping runnable to the main looper, so every step, text
     * update and flag read runs on the UI thread. Steps go through setValue, not setCurrentValue;
     * the commit happens on release. Up is checked before down, so if both flags are set only up
     * steps.
     */
    private void startRepeat() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Runnable r = new Runnable() {
                    public void run() {
                        if (sliderComponent != null) {
                            // Example: value 20 with max 22 and up held steps to 21, then 22.
                            // After that the value stops changing, but the runnable keeps
                            // reposting until the button is released.
                            if (upHeld && sliderComponent.getValue() < sliderComponent.getMax()) {
                                sliderComponent.setValue(sliderComponent.getValue() + 1);
                                targetTempText.setText(String.valueOf(sliderComponent.getValue()));
                                valueChanged = true;
                            } else if (downHeld && sliderComponent.getValue() > sliderComponent.getMin()) {
                                sliderComponent.setValue(sliderComponent.getValue() - 1);
                                targetTempText.setText(String.valueOf(sliderComponent.getValue()));
                                valueChanged = true;
                            }
                            // Reposts itself every 250 ms while a button is held. Holding a
                            // button steps the value by 1 about four times a second, never past
                            // min or max.
                            if (upHeld || downHeld)
                                new Handler(Looper.getMainLooper()).postDelayed(this, 250);

                        }
                    }
                };
                new Handler(Looper.getMainLooper()).post(r);
            }
        }).start();
    }

    private void bindViews() {
        targetTempText = (TextView) findViewById(R.id.targetTempText);
        unitText = (TextView) findViewById(R.id.unitTextView);
        downButton = (ImageButton) findViewById(R.id.downImageButton);
        upButton = (ImageButton) findViewById(R.id.upImageButton);
        setClickListeners();
        setLongClickListeners();
        setTouchListeners();
    }

    private void setClickListeners() {
        if (downButton != null) {
            downButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap at the limit does nothing. With value 5 and min 5, down is ignored; at
                    // 6 it commits 5 at once.
                    if (sliderComponent != null && sliderComponent.getValue() > sliderComponent.getMin())
                        setTarget(sliderComponent.getValue() - 1);
                }
            });
        }
        if (upButton != null) {
            upButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sliderComponent != null && sliderComponent.getValue() < sliderComponent.getMax())
                        setTarget(sliderComponent.getValue() + 1);
                }
            });
        }
        if (targetTempText != null) {
            targetTempText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNumberDialog();
                }
            });
        }
    }

    private void setLongClickListeners() {
        if (downButton != null) {
            downButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning true consumes the long press, so Android delivers no click when
                    // the finger lifts.
                    downHeld = true;
                    startRepeat();
                    return true;
                }
            });
        }
        if (upButton != null) {
            upButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    upHeld = true;
                    startRepeat();
                    return true;
                }
            });
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setTouchListeners() {
        if (upButton != null) {
            // The listener returns false, so the button's own click and long-click handling still
            // runs. After a repeat, release commits the final stepped value. After a plain tap,
            // valueChanged is false and only the click handler commits.
            upButton.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // ACTION_UP always ends the repeat, ACTION_CANCEL only while held
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL && upHeld) {
                        upHeld = false;
                        if (valueChanged)
                            setTarget(sliderComponent.getValue());
                    }
                    return false;
                }
            });
        }
        if (downButton != null) {
            downButton.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL && downHeld) {
                        downHeld = false;
                        if (valueChanged)
                            setTarget(sliderComponent.getValue());
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Without action data, or when the context is not a DeviceDataSourceListener, the value is
     * still shown and stored, but valueChanged stays set.
     */
    private void setTarget(int target) {
        targetTempText.setText(String.valueOf(target));
        sliderComponent.setCurrentValue(target);
        if (sliderComponent.getActionData() != null) {
            if (getContext() instanceof DeviceDataSourceListener) {
                ((DeviceDataSourceListener) getContext()).onDeviceSelected(sliderComponent.device);
                valueChanged = false;
            }
        }
    }

    @Override
    public void chooseYes(int stringId) {
        // numberDialog is assigned in showNumberDialog, so this callback relies on the dialog
        // having been opened from there.
        setTarget(numberDialog.getValue());
    }

    @Override
    public void chooseNo(int stringId) {
    }


    public void showNumberDialog() {
        double value = 0;
        if (sliderComponent != null)
            value = sliderComponent.getValue();
        numberDialog = new NumericSliderDialog(getContext());
        numberDialog.show();
        // setupValues runs after show() and receives this control as the listener, so confirming
        // lands in chooseYes. The start value falls back to 0 only when there is no component.
        numberDialog.setupValues(this, 0, sliderComponent.getMin(), sliderComponent.getMax(), value);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The view fields are filled only here, so setupValues must not be called before inflation
        // finishes.
        bindViews();
    }

    public void setupValues(DeviceSliderComponent deviceControlComponent) {
        sliderComponent = deviceControlComponent;
        if (sliderComponent != null) {
            targetTempText.setText(String.valueOf(sliderComponent.getValue()));
            // The unit is a degree sign followed by F or C, chosen from the global Fahrenheit flag
            // at the time of this call. It is not refreshed if the flag changes later.
            String symbol = String.format("%s%s", HtmlUtils.toSpanned(getContext().getString(R.string.degree)), getContext().getString(DataCoreManager.IS_FAHRENHEIT ? R.string.fahrenheit : R.string.celsius));
            unitText.setText(symbol);
        }
    }
}
