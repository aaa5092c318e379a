/*
 * Base row for preset-mode items that pair a percentage slider with a drop-down. After inflation
 * it binds the name, spinner and seek bar, and takes the modes fragment when the context is
 * PresetModesActivity. setupValues reads the step and maximum from the device's static data and
 * rescales the seek bar, whose progress counts steps; the label shows progress times step.
 * Subclasses react through setSliderProgress when a drag ends and through onItemPicked when the
 * user picks from the spinner.
 */
package com.prilenia.presetmodes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.base.views.SliderSeekBar;
import com.prilenia.adapters.DropDownAdapter;
import com.prilenia.ui.callbacks.RangeValueListener;
import com.prilenia.model.ListItemComponent;
import com.prilenia.model.StringPair;
import com.prilenia.presetmodes.activities.PresetModesActivity;
import com.prilenia.presetmodes.fragments.PresetModesFragment;
import com.prilenia.util2.NumberUtils;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.StaticDataItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControlState;
import com.lordemex.domain.controller2.StaticDataLookup;

import java.util.ArrayList;
import java.util.Locale;

public class PresetModeSliderTextLayout extends LinearLayout implements RangeValueListener {

  protected ArrayList<StringPair> items;
  protected SliderSeekBar seekBar;
  protected Spinner spinner;
  protected TextView seekText;
  protected TextView nameText;
  /**
   * Value per seek-bar unit. The bar's max is maxValue / step, truncated, so 100 / 3 gives 33 and
   * the top value is 99.
   */
  protected double step = 1;
  protected DropDownAdapter adapter;
  protected boolean skipNextSelection;
  protected PresetModesFragment modesFragment;
  private int maxValue = 100;

  public PresetModeSliderTextLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private void bindViews() {
    seekText = findViewById(R.id.seekTextView);
    seekBar = findViewById(R.id.seekBar);
    if (seekBar != null) {
      seekBar.setSliderInterface(this);
      seekBar.setMax((int) (maxValue / step));
      seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
          // Keeps the label following the thumb on every progress change, whether it comes from
          // the user or from code.
          updateLabel();
        }

        @Override public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override public void onStopTrackingTouch(SeekBar seekBar) {
          // Progress counts steps, so it is turned back into a value before the hook; progress 7
          // with step 5 gives 35.
          setSliderProgress((int) (seekBar.getProgress() * step));
        }
      });
    }
  }

  /**
   * No-op here; subclasses override it to act on a finished drag.
   */
  protected void setSliderProgress(final int value) {
  }

  private void setupSpinner() {
    spinner = findViewById(R.id.spinner);
    // Starts empty; onItemSelected reads the picked entry from this list by position.
    items = new ArrayList<>(0);
    adapter = new DropDownAdapter(getContext());

    adapter.setItems(items);
    if (spinner != null) {
      spinner.setAdapter(adapter);
      spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
          // The first selection after setupValues comes from the layout itself, not the user
          if (skipNextSelection) {
            skipNextSelection = false;
          } else {
            final StringPair item = items.get(position);
            onItemPicked(item);
          }
        }

        @Override public void onNothingSelected(AdapterView<?> parent) {
        }
      });
    }
  }

  /**
   * No-op hook for a spinner choice made by the user.
   */
  protected void onItemPicked(final StringPair item) {
  }

  protected int getDefaultIndex() {
    return 0;
  }

  @Override public void onValueCommitted() {
    updateLabel();
  }

  @Override public int getMinValue() {
    return 0;
  }

  protected void findViewsAndSetup() {
    nameText = findViewById(R.id.nameTextView);
    spinner = findViewById(R.id.spinner);
    setupSpinner();
    bindViews();
    if (getContext() instanceof PresetModesActivity) {
      modesFragment = ((PresetModesActivity) getContext()).getPresetModesFragment();
    }
  }

  protected void updateLabel() {
    if (seekBar == null || seekText == null) {
      return;
    }
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) seekText.getLayoutParams();
    // The label's left margin is the thumb's left edge plus half the label width, so thumb left
    // 120 and width 60 give 150. Before layout both can be 0, so a margin of 0 or less falls back
    // to a fixed dimension.
    int xPos = seekBar.getSeekBarThumb().getBounds().left + seekText.getWidth() / 2;
    if (xPos <= 0) {
      xPos = getResources().getDimensionPixelOffset(R.dimen.dimmer_default_left);
    }
    params.leftMargin = xPos;
    seekText.setLayoutParams(params);
    final String percentSymbol = getContext().getString(R.string.percent_symbol);
    // Shows progress times step with no decimals; progress 7 and step 5 give 35 followed by the
    // percent symbol.
    seekText.setText(String.format(Locale.getDefault(), "%.0f%s", seekBar.getProgress() * step,
        percentSymbol));
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    findViewsAndSetup();
  }

  public void setupValues(final ListItemComponent component) {
    // Reset first so a component without matching static data gets step 1 and maximum 100, not the
    // previous device's values.
    step = 1;
    maxValue = 100;
    // Take step and maximum from the dimming control in the device's static data
    if (component != null && component.getPayload() != null
        && component.getPayload() instanceof HttpDevice) {
      final HttpDevice device = (HttpDevice) component.getPayload();
      final StaticDataItem staticData = StaticDataLookup.getStaticDataItem(device.deviceJsonFilename);
      if (staticData != null && staticData.tab != null && staticData.tab.control != null) {
        for (DeviceControl control : staticData.tab.control) {
          if (control.states == null) {
            continue;
          }
          for (DeviceControlState state : control.states) {
            // Service ids match regardless of case, and if several states match, the last one
            // wins; parseInt is given 100 as its default.
            if (state.display != null && "urn:upnp-org:serviceId:Dimming1"
                .equalsIgnoreCase(state.display.service)) {
              step = state.display.step;
              maxValue = NumberUtils.parseInt(state.display.maxValue, 100);
            }
          }
        }
      }
    }
    // Keeps maxValue / step finite and positive for the seek bar's max.
    if (step <= 0) {
      step = 1;
    }
    if (seekBar != null) {
      seekBar.setMax((int) (maxValue / step));
    }
    skipNextSelection = true;
  }
}
