/*
 * Row of four house-mode tabs (home, away, night and vacation) that sets the mode type in the
 * modes fragment. After inflation it takes the fragment from PresetModesActivity and binds each
 * tab view under its mode type. A tap maps the tapped view back to its mode and hands it to the
 * fragment. refreshTabs marks only the fragment's current mode as selected.
 */
package com.prilenia.presetmodes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.homeautomation.signature.R;
import com.prilenia.presetmodes.activities.PresetModesActivity;
import com.prilenia.presetmodes.fragments.PresetModesFragment;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;

import java.util.HashMap;
import java.util.Map;

public class PresetModeTabLayout extends FrameLayout {
  /**
   * Keyed by mode type; the click listener searches the values by view id to find the key again.
   */
  private final Map<HouseMode.ModeType, View> tabViews = new HashMap<>();
  private final OnClickListener tabClickListener = new OnClickListener() {
    @Override public void onClick(final View v) {
      if (modesFragment == null) {
        return;
      }
      HouseMode.ModeType value = null;
      for (final Map.Entry<HouseMode.ModeType, View> entry : tabViews.entrySet()) {
        if (v.getId() == entry.getValue().getId()) {
          value = entry.getKey();
          break;
        }
      }
      // A view whose id matches no tab leaves the mode unchanged.
      if (value != null) {
        modesFragment.setModeType(value);
      }
    }
  };
  protected PresetModesFragment modesFragment;

  private void bindTabs() {
    tabViews.put(HouseMode.ModeType.HOME, findViewById(R.id.houseModeTextView));
    tabViews.put(HouseMode.ModeType.AWAY, findViewById(R.id.awayModeTextView));
    tabViews.put(HouseMode.ModeType.NIGHT, findViewById(R.id.nightModeTextView));
    tabViews.put(HouseMode.ModeType.VACATION, findViewById(R.id.vacationModeTextView));
    for (View tab : tabViews.values()) {
      tab.setBackgroundResource(R.drawable.button_home_mode_selector);
      tab.setOnClickListener(tabClickListener);
    }
  }

  public PresetModeTabLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public void refreshTabs() {
    // Every tab is deselected first, so at most one stays selected.
    for (View tab : tabViews.values()) {
      tab.setSelected(false);
    }
    if (modesFragment != null && modesFragment.getModeType() != null) {
      // The current mode must be one of the four keys bound in bindTabs for get to return a view.
      tabViews.get(modesFragment.getModeType()).setSelected(true);
    }
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    if (getContext() instanceof PresetModesActivity) {
      modesFragment = ((PresetModesActivity) getContext()).getPresetModesFragment();
    }
    bindTabs();
  }
}
