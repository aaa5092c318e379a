/*
 * Displays one thermostat set point inside a preset mode and opens an editing dialog for it.
 * showSetPoint stores the state, the heating-or-cooling side and a listener, then chooses the
 * value, text colour and background from the state's mode. A tap opens SetPointDialog only for a
 * set point that applies, and only while the shared ToggleState flag is off. The dialog reports
 * back through onModeSettingChanged, which passes the result on to the stored listener.
 */
package com.prilenia.presetmodes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.homeautomation.signature.R;
import com.prilenia.devicehelpers.DeviceStatusFormatter;
import com.prilenia.devicehelpers.ToggleState;
import com.prilenia.modes.dialogs.SetPointDialog;
import com.prilenia.modes.listener.ModeSettingListener;
import com.prilenia.modes.model.ThermostatMode;
import com.prilenia.modes.state.ThermostatState;

public class PresetModeSetPointControl extends RelativeLayout implements ModeSettingListener {

  private ImageView backgroundImage;
  private TextView valueText;

  private ThermostatState setPoint;
  private ModeSettingListener listener;
  private SetPointDialog dialog;
  private boolean isCooling;

  private void findViews() {
    backgroundImage = findViewById(R.id.setPointBackground);
    valueText = findViewById(R.id.messageTextView);
    // Only a set point that applies to the current mode can be edited
    setOnClickListener(view -> {
      // A tap does nothing for ECO, OFF and UNCHANGED, for HEAT while cooling, or for COOL while
      // heating.
      if (!ToggleState.getInstance().isEnabled() && setPoint != null && (setPoint.getMode()
          == ThermostatMode.MODE_AUTO || (setPoint.getMode() == ThermostatMode.MODE_HEAT
          && !isCooling) || setPoint.getMode() == ThermostatMode.MODE_COOL && isCooling)) {
        // Set before the dialog shows so further taps open nothing; showSetPoint sets it back to
        // false.
        ToggleState.getInstance().setEnabled(true);
        dialog = new SetPointDialog(getContext(), setPoint, isCooling, this);
        dialog.show();
      }
    });
  }

  private void applyColors(final int color, final int resourceId) {
    valueText.setTextColor(color);
    backgroundImage.setImageResource(resourceId);
  }

  /**
   * Shows a dash with the state's name in the default colours; used when the set point does not
   * apply to the side shown.
   */
  private void setDefaultText(ThermostatState state) {
    valueText.setText(DeviceStatusFormatter.formatSuperscript("-", state.getName()));
    valueText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_default_day_color));
    backgroundImage.setBackgroundResource(R.drawable.set_point_default);
  }

  public PresetModeSetPointControl(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public void onModeSettingChanged(final ThermostatState setPoint,
      final boolean isCooling) {
    // The dialog can open only after showSetPoint has stored setPoint, and that same call stores
    // listener, so results go to the listener from the latest showSetPoint.
    listener.onModeSettingChanged(setPoint, isCooling);
  }

  /**
   * setPoint must not be null and onFinishInflate must already have run, because the mode and the
   * bound views are used directly. Clearing ToggleState here makes the control tappable again
   * after a dialog.
   */
  public void showSetPoint(final ThermostatState setPoint, final boolean isCooling,
      final ModeSettingListener listener) {
    this.setPoint = setPoint;
    this.isCooling = isCooling;
    this.listener = listener;
    ToggleState.getInstance().setEnabled(false);
    switch (this.setPoint.getMode()) {
      case MODE_AUTO:
        // AUTO shows the value for the current side. For example, cooling with a cool set point of
        // 24.0 shows "24.0" with the state's name, in the cool colour and background.
        final double value = isCooling ? this.setPoint.getCoolSetPoint()
            : this.setPoint.getHeatSetPoint();
        valueText.setText(
            DeviceStatusFormatter.formatSuperscript(String.valueOf(value), this.setPoint.getName()));
        if (isCooling) {
          applyColors(ContextCompat.getColor(getContext(), R.color.set_point_cool),
              R.drawable.set_point_cold);
        } else {
          applyColors(ContextCompat.getColor(getContext(), R.color.set_point_heat),
              R.drawable.set_point_hot);
        }
        break;
      case MODE_COOL:
        if (isCooling) {
          applyColors(ContextCompat.getColor(getContext(), R.color.set_point_cool),
              R.drawable.set_point_cold);
          valueText.setText(DeviceStatusFormatter.formatSuperscript(
              String.valueOf(this.setPoint.getHeatSetPoint()), this.setPoint.getName()));
        } else {
          setDefaultText(this.setPoint);
        }
        break;
      case MODE_HEAT:
        if (isCooling) {
          setDefaultText(this.setPoint);
        } else {
          applyColors(ContextCompat.getColor(getContext(), R.color.set_point_heat),
              R.drawable.set_point_hot);
          valueText.setText(DeviceStatusFormatter.formatSuperscript(
              String.valueOf(this.setPoint.getHeatSetPoint()), this.setPoint.getName()));
        }
        break;
      // ECO picks the value by side as AUTO does, but keeps the default colour and background.
      case MODE_ECO:
        final double ecoValue = isCooling ? this.setPoint.getCoolSetPoint()
            : this.setPoint.getHeatSetPoint();
        valueText.setText(DeviceStatusFormatter.formatSuperscript(String.valueOf(ecoValue),
            this.setPoint.getName()));
        applyColors(ContextCompat.getColor(getContext(), R.color.text_default_day_color),
            R.drawable.set_point_default);
        break;
      case MODE_OFF:
      case MODE_UNCHANGED:
        setDefaultText(this.setPoint);
        break;
    }
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    findViews();
  }
}
