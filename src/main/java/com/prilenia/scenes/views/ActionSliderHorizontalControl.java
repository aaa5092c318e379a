/*
 * Drives a horizontal scene-action slider from a SliderArguments object, which supplies the
 * maximum, starting progress, minimum, label suffix and details text. updateFromComponent copies
 * those values into the inherited seek bar, and updateLabelPosition places the value label over
 * the thumb. When progress is committed, it is written back into the arguments, optionally into a
 * shared parameter map under paramKey, and then passed to whichever listeners are set.
 * setArguments must be called before a commit, because commitProgress uses the arguments without a
 * null check.
 */
package com.prilenia.scenes.views;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.devices.views.DeviceSliderView;
import com.prilenia.scene.callbacks.OnActionClickListener;
import com.prilenia.scene.callbacks.OnIntValueListener;
import com.prilenia.scene.callbacks.OnIntSelectedListener;
import com.prilenia.scene.model.SliderArguments;

import java.util.HashMap;
import java.util.Locale;

public class ActionSliderHorizontalControl extends DeviceSliderView
{
    protected OnActionClickListener actionSliderInterface;
    private OnIntValueListener temperatureSliderInterface;
    private OnIntSelectedListener timerSliderInterface;
    private TextView detailsTextView;
    /**
     * Stays null unless setParamsMap is called; while null, commits skip the map and the action
     * listener.
     */
    protected HashMap<String, String> paramsMap = null;
    protected String paramKey;
    private SliderArguments arguments;

    public ActionSliderHorizontalControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderArguments getArguments() {
        return arguments;
    }

    public SeekBar getSeeekbar() {
        return seekBar;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        detailsTextView = (TextView) findViewById(R.id.detailsTextView);
    }

    @Override
    protected void commitProgress() {
        // With progress 42, the arguments hold 42 and the map gets "42" under paramKey.
        arguments.setProgress(seekBar.getProgress());
        if (paramsMap != null) {
            paramsMap.put(paramKey, String.valueOf(seekBar.getProgress()));
            // Called after the map is updated, so the listener reads the new value.
            if (actionSliderInterface != null) {
                actionSliderInterface.onClick();
            }
        }
        if(temperatureSliderInterface != null) {
            temperatureSliderInterface.onValueChanged(seekBar.getProgress());
        }
        if(timerSliderInterface != null) {
            timerSliderInterface.onSelected(seekBar.getProgress());
        }
    }

    @Override
    protected void updateLabelPosition() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) seekLabel.getLayoutParams();

        // Offset is thumb left plus half the label width; a thumb at 100 px with a 60 px label
        // gives 130.
        int position = seekBar.getSeekBarThumb().getBounds().left;
        position += seekLabel.getWidth() / 2;

        // A zero or negative offset falls back to the default left dimension.
        if (position <= 0) {
            position = getResources().getDimensionPixelOffset(R.dimen.dimmer_default_left);
        }

        lp.leftMargin = position;

        seekLabel.setLayoutParams(lp);
        
        
        if(arguments != null)
        {
        	Spanned detailed = Html.fromHtml(arguments.getLabel());
        	
        	// The HTML label is stripped to plain text by %s; progress 42 with a label of °C shows
        	// "42 °C".
        	String progress = String.format(Locale.getDefault(), "%d %s", seekBar.getProgress(), detailed);
        	seekLabel.setText(progress);
        }
        else
        {
        	// Without arguments the label shows just the number.
        	seekLabel.setText(String.format(Locale.getDefault(), "%d", seekBar.getProgress()));
        }
        
        
    }

    @Override
    public void updateFromComponent() {
        // Before setArguments nothing changes; the max is set before the progress because SeekBar
        // clamps progress to the current max.
        if(arguments != null)
        {
        	seekBar.setMax(arguments.getMax());
        	seekBar.setProgress(arguments.getProgress()); 
        	// Stored in the minValue field inherited from DeviceSliderView.
        	minValue = arguments.getMinValue();
            detailsTextView.setText(Html.fromHtml(arguments.getDetails()));
        }
    }

    public void setActionSliderInterface(OnActionClickListener actionSliderInterface) {
        this.actionSliderInterface = actionSliderInterface;
    }

    public void setArguments(SliderArguments arguments)
    {
        this.arguments = arguments;
    }

    public void setParamKey(String paramKey) {
        this.paramKey = paramKey;
    }

    public void setParamsMap(HashMap<String, String> paramsMap) {
        this.paramsMap = paramsMap;
    }

    public void setTemperatureSliderInterface(OnIntValueListener temperatureSliderInterface) {
        this.temperatureSliderInterface = temperatureSliderInterface;
    }

    public void setTimerSliderInterface(OnIntSelectedListener timerSliderInterface) {
        this.timerSliderInterface = timerSliderInterface;
    }
}
