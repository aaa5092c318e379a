/*
 * Assembles the StringPair option list for mode pickers. It always puts a default entry first.
 * Then it walks the device's static-data tab, from controls to states, and asks a
 * ControlStateResolver for the mode entry of each state. States the resolver accepts are added
 * with the state's own label. The class also maps house mode types to their label strings and
 * icons.
 */
package com.prilenia.modes.builder;

import android.content.Context;
import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.prilenia.model.StringPair;
import com.prilenia.devicehelpers.DeviceStateHelper;
import com.prilenia.modes.model.ModeEntry;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.StaticDataItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControlState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.StaticDataTab;
import com.lordemex.domain.controller2.StaticDataLookup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class ModeItemBuilder {

  /**
   * defaultMode must be non-null, because toItem reads its fields. The default item comes first
   * even when the device has no static data, so the list is never empty. Two states that resolve
   * to the same mode each add their own item.
   */
  static ArrayList<StringPair> buildItems(HttpDevice currentDevice, Context context,
      ModeEntry defaultMode, ControlStateResolver resolver) {
    final ArrayList<StringPair> items = new ArrayList<>();
    items.add(toItem(defaultMode, null, context));
    items.addAll(collectControlItems(currentDevice, context, resolver));
    return items;
  }

  /**
   * Like buildItems, but states are looked up by control code alone in the given map, with no
   * fallback and no filter.
   */
  static ArrayList<StringPair> buildItemsFromMap(HttpDevice currentDevice, Context context,
      ModeEntry defaultMode, Map<String, ModeEntry> modesByCode) {
    final ArrayList<StringPair> items = buildItems(currentDevice, context, defaultMode,
        new MapControlStateResolver(modesByCode));
    return items;
  }

  private static Collection<StringPair> collectControlItems(HttpDevice currentDevice, Context context,
      ControlStateResolver resolver) {
    // If any level is missing (static-data item, tab, control list, or a control's state list),
    // that part adds nothing. Missing data does not raise an error.
    final StaticDataItem item = StaticDataLookup.getStaticDataItem(currentDevice.deviceJsonFilename);
    final Collection<StringPair> items = new ArrayList<>();
    if (item != null) {
      final StaticDataTab tab = item.tab;
      if (tab != null) {
        final List<DeviceControl> controls = tab.control;
        if (controls != null) {
          for (final DeviceControl control : controls) {
            final List<DeviceControlState> states = control.states;
            if (states != null) {
              items.addAll(resolveStates(states, context, resolver));
            }
          }
        }
      }
    }
    return items;
  }

  /**
   * The key is always the mode name. The value is the given text, or the mode's label resource
   * text when that text is null.
   */
  private static StringPair toItem(ModeEntry mode, String value, Context context) {
    final StringPair mItem = new StringPair();
    mItem.setKey(mode.name);
    if (value == null) {
      value = context.getString(mode.labelRes);
    }
    mItem.setValue(value);
    return mItem;
  }

  private static Collection<StringPair> resolveStates(final Iterable<DeviceControlState> states,
      Context context, ControlStateResolver resolver) {
    final Collection<StringPair> items = new ArrayList<>();
    for (final DeviceControlState state : states) {
      final ModeEntry mode = resolver.resolve(state);
      if (mode != null) {
        // The shown text comes from the state's own label through DeviceStateHelper. The mode's
        // label resource is used only if that call returns null.
        items.add(toItem(mode, DeviceStateHelper.getStateLabel(state, context), context));
      }
    }
    return items;
  }

  /**
   * Any type other than AWAY, NIGHT or VACATION, including HOME, keeps the home label. modeKey
   * must be non-null, since switching on a null enum throws.
   */
  public static int getModeLabelRes(HouseMode.ModeType modeKey) {
    int key = R.string.ui7_create_scene_mode_home;
    switch (modeKey) {
      case AWAY:
        key = R.string.ui7_create_scene_mode_away;
        break;
      case NIGHT:
        key = R.string.ui7_create_scene_mode_night;
        break;
      case VACATION:
        key = R.string.ui7_create_scene_mode_vacation;
        break;
    }
    return key;
  }

  /**
   * Uses the same mapping as getModeLabelRes, with the home icon as the default for every other
   * type.
   */
  public static int getModeIcon(HouseMode.ModeType modeKey) {
    int key = R.drawable.ic_mymode_home;
    switch (modeKey) {
      case AWAY:
        key = R.drawable.ic_mymode_away;
        break;
      case NIGHT:
        key = R.drawable.ic_mymode_night;
        break;
      case VACATION:
        key = R.drawable.ic_mymode_vacation;
        break;
    }
    return key;
  }

  /**
   * resolveStates calls this once for each state, in list order, and keeps each non-null result.
   */
  interface ControlStateResolver {

    /**
     * May return null to exclude the state from the result.
     */
    ModeEntry resolve(DeviceControlState state);
  }

  /**
   * Matches on the state's control code only. The map is used as passed in, not copied.
   */
  private static final class MapControlStateResolver implements ControlStateResolver {
    private final Map<String, ModeEntry> modesByCode;

    private MapControlStateResolver(Map<String, ModeEntry> modesByCode) {
      this.modesByCode = modesByCode;
    }

    @Override
    public ModeEntry resolve(DeviceControlState state) {
      return lookup(state.controlCode);
    }

    ModeEntry lookup(String controlCode) {
      return TextUtils.isEmpty(controlCode) || !modesByCode.containsKey(controlCode) ? null : modesByCode.get(controlCode);
    }
  }
}
