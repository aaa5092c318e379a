/*
 * Slider control that shows a SliderSeekBar with a value label that follows the thumb; its data is
 * read from and written back to a DeviceSliderComponent. Views are bound in onFinishInflate.
 * Callers then pass the component to setSliderComponent and call updateFromComponent to load max,
 * min, step and the current value. When the user releases the thumb, progress is rounded down to
 * the step, stored in the component, passed to an optional listener and, when action data exists,
 * reported to the hosting DeviceDataSourceListener. Label text and position are recomputed on the
 * next pre-draw after each progress change.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.base.views.SliderSeekBar;
import com.prilenia.ui.callbacks.RangeValueListener;
import com.prilenia.helpers.AppUtils;
import com.prilenia.util.HtmlUtils;
import com.prilenia.devices.components.DeviceSliderComponent;
import com.prilenia.scene.callbacks.DeviceDataSourceListener;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.util2.NumberUtils;
import com.lordemex.data.service.mios.models.Text;
import com.lordemex.data.service.mios.models.controller.userdata.scene.ActionParam;

import java.util.Locale;

import rx.functions.Action1;

/**
 * UI of single slider
 */

public class DeviceSliderView extends LinearLayout implements RangeValueListener {

    protected DeviceSliderComponent sliderComponent;
    protected SliderSeekBar seekBar;
    protected TextView seekLabel;
    protected int minValue;
    /**
     * Zero means no stepping; see getAdjustedSeekBarProgress.
     */
    private int stepSize;
    private Action1<Integer> optionalListener;

    public DeviceSliderView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * Exact, case-sensitive name match that returns the first hit or null. It expects action data
     * to be present.
     */
    private ActionParam findArgument(String name) {
        for (ActionParam actionParam : this.sliderComponent.getActionData().getArguments()) {
            if (actionParam.name.equals(name)) {
                return actionParam;
            }
        }
        return null;
    }

    /**
     * Starts from the percent string resource. The control state's symbol text replaces it when
     * that text is non-empty, and a string resource named by langTag replaces it again when one is
     * found. Returns null only when no component is set.
     */
    private Spanned getSpannedSymbol() {
        Spanned symbol = null;
        if (this.sliderComponent != null) {

            String labelSymbol = getContext().getString(R.string.percent_symbol);

            Text symbolText = null;
            if (this.sliderComponent.getControlState() != null) {
                symbolText = this.sliderComponent.getControlState().labelSymbol;
            }

            if (symbolText != null) {
                if (symbolText.text != null && symbolText.text.length() > 0) {
                    labelSymbol = symbolText.text;
                }
                if (symbolText.langTag != null && symbolText.langTag.length() > 0) {
                    final int localizedSymbolId = AppUtils.getResourceId(symbolText.langTag, com.prilenia.R.string.class);
                    if (localizedSymbolId > 0) {
                        labelSymbol = getContext().getString(localizedSymbolId);
                    }
                }
            }
            symbol = HtmlUtils.toSpanned(labelSymbol);
        }
        return symbol;
    }

    /**
     * Aims the label at the thumb's left bound plus half the label width, pulls it back so it fits
     * inside the view, and uses a default offset when the result is not positive. Example: thumb
     * left 300 and label width 60 give 330; 330 + 60 is 50 past a 340-wide view, so the margin
     * becomes 280.
     */
    private int getTextLeftMargin() {
        final int width = seekLabel.getWidth();
        final int rootWidth = this.getWidth();
        int left = seekBar.getSeekBarThumb().getBounds().left + width / 2;
        if (left + width > rootWidth) {
            left -= left + width - rootWidth;
        }
        if (left <= 0) {
            left = this.getResources().getDimensionPixelOffset(R.dimen.dimmer_default_left);
        }
        return left;
    }

    /**
     * Progress 45 with symbol % gives 45%; a null symbol gives just the number.
     */
    private String formatLabel(Spanned symbol) {
        return String.format(Locale.getDefault(), "%d%s", getAdjustedSeekBarProgress(), symbol == null ? "" : symbol);
    }

    @Override
    public void onValueCommitted() {
        updateLabelPosition();
    }

    /**
     * Reads the slider value from the action arguments: 0 when there are none, otherwise the first
     * argument. On new firmware an argument named Value takes priority, and when its text equals
     * getMaxValue the result is 100. Text that cannot be parsed falls back to 0.
     */
    public int getActionSliderProgress() {
        ActionParam actionParamOfChange = null;
        if (this.sliderComponent != null && this.sliderComponent.getActionData() != null) {
            if (this.sliderComponent.getActionData().getArguments().isEmpty()) {
                return 0;
            }

            actionParamOfChange = this.sliderComponent.getActionData().getArguments().get(0);
            ControllerChecks controllerChecks = ControllerChecks.INSTANCE;
            if (controllerChecks.isNewFirmware()) {
                ActionParam valueParam = findArgument("Value");
                if (valueParam != null) {
                    final String functionOffText = this.sliderComponent.getMaxValue();
                    if (TextUtils.equals(valueParam.value, functionOffText)) {
                        return 100;
                    }
                    actionParamOfChange = valueParam;
                }
            }
        }
        return actionParamOfChange == null ? 0 : NumberUtils.parseInt(actionParamOfChange.value, 0);
    }

    /**
     * Integer division rounds down to a multiple of the step: progress 47 with step 5 gives 45.
     * The zero check avoids dividing by zero.
     */
    public int getAdjustedSeekBarProgress() {
        if (stepSize == 0) {
            return seekBar.getProgress();
        }
        return seekBar.getProgress() / stepSize * stepSize;
    }

    @Override
    public int getMinValue() {
        return minValue;
    }

    public DeviceSliderComponent getSliderComponent() {
        return sliderComponent;
    }

    protected void bindViews() {
        seekLabel = findViewById(R.id.seekTextView);
        seekBar = findViewById(R.id.seekBar);
        if (seekBar != null) {
            seekBar.setSliderInterface(this);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                // Only the release commits, so dragging updates the label without writing to the
                // component on every tick.
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    commitProgress();
                    if (optionalListener != null) {
                        optionalListener.call(getAdjustedSeekBarProgress());
                    }
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Also fires for setProgress calls from code, which keeps the label in line
                    // after updateFromComponent.
                    updateLabelPosition();
                }
            });
        }
    }

    protected void commitProgress() {
        if (sliderComponent != null) {
            int progress = getAdjustedSeekBarProgress();
            sliderComponent.setValue(progress);

            // Only when action data is present is the press reported to a hosting context that
            // implements the listener.
            if (sliderComponent.getActionData() != null && getContext() instanceof DeviceDataSourceListener) {
                ((DeviceDataSourceListener) getContext()).onDeviceSelected(sliderComponent.device);
            }
        }
    }

    protected void updateLabelPosition() {
        // Deferred to the pre-draw pass so the label width and thumb bounds reflect the latest
        // layout. The listener removes itself so each request runs once, and returning true lets
        // the draw go ahead.
        seekLabel.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                seekLabel.getViewTreeObserver().removeOnPreDrawListener(this);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) seekLabel.getLayoutParams();
                Spanned symbol = getSpannedSymbol();
                params.leftMargin = getTextLeftMargin();
                seekLabel.setText(formatLabel(symbol));
                seekLabel.setLayoutParams(params);
                return true;
            }
        });
    }

    public void updateFromComponent() {
        if (this.sliderComponent != null) {
            // Max is set before progress because SeekBar clamps progress to the current max; in
            // the other order, a value above the old max would be cut.
            seekBar.setMax(this.sliderComponent.getMax());

            // Only stored for getMinValue; the seek bar itself is not given a minimum here.
            minValue = this.sliderComponent.getMin();

            stepSize = this.sliderComponent.getStep();


            // Without action data the component's live value is shown; otherwise the value parsed
            // from the action arguments is shown.
            int progress = (this.sliderComponent.getActionData() == null) ? this.sliderComponent.getValue() : getActionSliderProgress();
            seekBar.setProgress(progress);

        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    public void setOptionalSliderListener(Action1<Integer> optionalListener) {
        this.optionalListener = optionalListener;
    }

    public void setSliderComponent(DeviceSliderComponent sliderComponent) {
        this.sliderComponent = sliderComponent;
    }

    /**
     * When enabled, a transparent filter in SRC_ATOP mode leaves the progress drawable's own
     * colors, and the label gets the client text color. When disabled, both bar and label are
     * tinted gray.
     */
    public void setSliderEnabledColors(boolean set) {
        Resources resources = this.getContext().getResources();
        if (set) {
            this.seekBar.getProgressDrawable().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
            this.seekLabel.setTextColor(resources.getColor(R.color.client_color));
        } else {
            int progressColor = resources.getColor((R.color.gray_line));
            this.seekBar.getProgressDrawable().setColorFilter(progressColor, PorterDuff.Mode.SRC_ATOP);
            this.seekLabel.setTextColor(progressColor);
        }
    }
}
