/*
 * Binds one light or window covering row of a preset house mode to a mode spinner and a dim
 * slider. setupValues stores the device and its LightHouseModeSetting, fills the spinner from
 * LightModeItems, and sets the slider's visibility and position. Picking a mode or moving the
 * slider both end in setLightState, which replaces the setting and saves it with a
 * LightModeUpdate. A failed save shows a toast and refreshes the fragment. skipNextSelection is
 * set whenever this code itself moves the slider or spinner.
 */
package com.prilenia.presetmodes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import com.homeautomation.signature.R;
import com.prilenia.model.ListItemComponent;
import com.prilenia.model.StringPair;
import com.prilenia.common.utils.DeviceUtils;
import com.prilenia.modes.builder.LightModeItems;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.LightHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.LightMode;
import com.lordemex.domain.housemode.update.LightModeUpdate;

public class PresetModeLightSliderTextLayout extends PresetModeSliderTextLayout
{
	/**
	 * Last bound or saved setting; getCurrentLightMode and getDefaultIndex read it, and
	 * setLightState replaces it.
	 */
	protected LightHouseModeSetting lightSetting;
	protected HttpDevice device;

	public PresetModeLightSliderTextLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	// region helpers
	private LightMode getCurrentLightMode()
	{
		// Null means nothing is bound; window coverings report OFF as STOP, so their spinner shows
		// STOP.
		if (lightSetting == null)
		{
			return null;
		}
		LightMode mode = lightSetting.mode;
		if (mode == LightMode.MODE_OFF && DeviceUtils.isWindowCovering(device))
		{
			return LightMode.MODE_STOP;
		}
		return mode;
	}

	private static boolean supportsDimming(HttpDevice device)
	{
		// Only category numbers 2 and 8 get a slider, and window coverings never do.
		return device != null && (device.categoryNum == 2 || device.categoryNum == 8) && !DeviceUtils.isWindowCovering(device);
	}

	private static int resolveDimLevel(LightMode mode, int dimLevel)
	{
		// Example: OFF always gives 0, ON with a stored 0 gives 42, and ON with 75 keeps 75.
		if (mode == LightMode.MODE_OFF)
		{
			return 0;
		}
		else if (dimLevel <= 0)
		{
			return 42;
		}
		return dimLevel;
	}

	protected int indexOfMode(String mode)
	{
		// With no match, or for an empty list, this returns -1.
		int index = -1;
		for (StringPair item : items)
		{
			index++;
			if (item.getKey().equalsIgnoreCase(mode))
			{
				return index;
			}
		}
		return -1;
	}
	// endregion

	// region network
	protected void loadLightModes(HttpDevice device)
	{
		items.clear();
		items.addAll(LightModeItems.buildItems(device, getContext()));
		adapter.notifyDataSetChanged();
	}

	private void setLightState(int dimLevel, LightMode mode)
	{
		// Stored before the checks, so the view keeps the choice even with no fragment or device
		// to save to.
		lightSetting = new LightHouseModeSetting(mode, dimLevel);
		if (modesFragment == null || device == null)
		{
			return;
		}
		HouseMode.ModeType modeType = modesFragment.getModeType();
		modesFragment.showLoading();
		new LightModeUpdate(lightSetting, device.id, modeType).execute()
				.onErrorReturn(error -> {
					error.printStackTrace();
					return false;
				})
				.subscribe(success -> {
					// A failed save is told and the rows are rebuilt from the stored settings.
					if (!success)
					{
						Toast.makeText(getContext(), getContext().getString(R.string.ui7_dataSavedError), Toast.LENGTH_LONG).show();
						modesFragment.refreshDataSource();
					}
					modesFragment.hideLoading();
				});
	}
	// endregion

	// region events
	@Override
	protected void onItemPicked(StringPair item)
	{
		// Matches the picked key to a LightMode by name; an unmatched key changes nothing.
		for (LightMode mode : LightMode.values())
		{
			if (mode.name().equalsIgnoreCase(item.getKey()))
			{
				if (seekBar != null)
				{
					if (item.getKey().equalsIgnoreCase(LightMode.MODE_ON.name()))
					{
						// ON moves the slider to 42, or to its maximum if that is smaller.
						int position = Math.min(42, seekBar.getMax());
						seekBar.setProgress(position);
						seekBar.setEnabled(true);
						seekBar.setAlpha(1);
					}
					else if (item.getKey().equalsIgnoreCase(LightMode.MODE_OFF.name()))
					{
						int position = getMinValue();
						seekBar.setProgress(position);
						seekBar.setEnabled(true);
						seekBar.setAlpha(1);
					}
					else if (item.getKey().equalsIgnoreCase(LightMode.MODE_UNCHANGED.name()))
					{
						// UNCHANGED parks the slider at the same position but disabled and faded
						// to 0.4 alpha.
						int position = Math.min(42, seekBar.getMax());
						seekBar.setProgress(position);
						seekBar.setEnabled(false);
						seekBar.setAlpha(0.4f);
					}
				}
				// With a slider its progress is saved; without one the stored level goes through
				// resolveDimLevel, so ON from a stored 0 saves 42.
				int level = seekBar == null ? resolveDimLevel(mode, lightSetting == null ? 0 : lightSetting.dimLevel) : seekBar.getProgress();
				setLightState(level, mode);
				break;
			}
		}
	}

	@Override
	protected void setSliderProgress(int progress)
	{
		// The mode is derived from the progress: 30 under OFF saves ON at 30, and 0 under ON or
		// UNCHANGED saves OFF at 0.
		skipNextSelection = true;
		super.setSliderProgress(progress);

		LightMode mode = getCurrentLightMode();
		if (progress > 0 && mode != LightMode.MODE_ON)
		{
			mode = LightMode.MODE_ON;
		}
		else if (progress <= 0 && mode != LightMode.MODE_OFF)
		{
			mode = LightMode.MODE_OFF;
		}
		setLightState(progress, mode);
	}
	// endregion

	// region PresetModeSliderTextLayout
	@Override
	protected int getDefaultIndex()
	{
		// Uses the row of the current mode when it is listed, otherwise the parent's default.
		int index = -1;
		if (lightSetting != null)
		{
			LightMode mode = getCurrentLightMode();
			index = mode == null ? -1 : indexOfMode(mode.name());
			if (index >= 0)
			{
				return index;
			}
		}
		return super.getDefaultIndex();
	}

	@Override
	protected void updateLabel()
	{
		super.updateLabel();

		if (device == null)
		{
			return;
		}

		LightMode currentMode = getCurrentLightMode();
		// Unless flagged or UNCHANGED, the spinner follows the slider: progress above 0 selects ON
		// and 0 selects OFF, with skipNextSelection set before the change.
		if (!skipNextSelection && currentMode != LightMode.MODE_UNCHANGED)
		{
			LightMode mode = (seekBar == null ? 0 : seekBar.getProgress()) > 0 ? LightMode.MODE_ON : LightMode.MODE_OFF;
			int index = indexOfMode(mode.name());
			if (index >= 0 && index != getDefaultIndex())
			{
				skipNextSelection = true;
				spinner.setSelection(index);
			}
		}
	}

	@Override
	protected void findViewsAndSetup()
	{
		super.findViewsAndSetup();
	}

	@Override
	public void setupValues(ListItemComponent entry)
	{
		// The parent binds first; this then checks that the entry holds a LightHouseModeSetting
		// and hides the row if it does not.
		super.setupValues(entry);

		boolean recognized = entry != null && entry.getPayload() instanceof HttpDevice && entry.getValue() instanceof LightHouseModeSetting;
		if (!recognized)
		{
			setVisibility(GONE);
			return;
		}
		setVisibility(VISIBLE);

		device = (HttpDevice) entry.getPayload();
		lightSetting = (LightHouseModeSetting) entry.getValue();

		loadLightModes(device);

		nameText.setText(device.name);
		// Without a fragment or slider it stops after setting the name, leaving the spinner
		// position as it is.
		if (modesFragment == null || seekBar == null)
		{
			return;
		}

		if (!supportsDimming(device))
		{
			seekBar.setVisibility(GONE);
			seekText.setVisibility(GONE);
		}
		else
		{
			seekBar.setVisibility(VISIBLE);
			seekText.setVisibility(VISIBLE);
			int level = lightSetting.dimLevel;
			// The stored level is divided by step to get slider units.
			seekBar.setProgress((int) (level / step));
			if (getCurrentLightMode() == LightMode.MODE_UNCHANGED)
			{
				seekBar.setEnabled(false);
				seekBar.setAlpha(0.4f);
			}
			else
			{
				seekBar.setEnabled(true);
				seekBar.setAlpha(1);
			}
		}

		int defaultIndex = getDefaultIndex();
		// Re-selecting the shown position fires no Spinner event, so skipNextSelection is cleared
		// directly.
		if (spinner.getSelectedItemPosition() == defaultIndex)
		{
			skipNextSelection = false;
			return;
		}
		spinner.setSelection(defaultIndex);
	}
	// endregion
}
