/*
 * Builds the static UI description of a hub device: one item holding a single tab whose controls
 * are picked from the device's items, category and subcategory. buildItem is the public entry
 * point. It calls buildTabs, which wraps the list from buildControls in one tab. buildControls
 * checks for a light item first, then a UV item, then maps the device's category and subcategory
 * to a numeric pair and matches it against fixed cases. Each case asks a new DeviceControlFactory
 * for label, variable, multi-state, slider or color-temperature controls. The class keeps no
 * per-device state; the shared instance only gives callers a single object to call.
 */
package com.prilenia.staticdata;

import com.prilenia.devicehelpers.DeviceStateHelper;
import com.prilenia.ui.devicecontrol.ControlCommands;
import com.prilenia.ui.devicecontrol.DeviceControlFactory;
import com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets.ColorPresets;
import com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets.ControlPresets;
import com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets.ControlSpec;
import com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets.DimmerSpec;
import com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets.EcoPresets;
import com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets.LightPresets;
import com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets.ModePresets;
import com.prilenia.ui8.devices.hub.staticdata.devicecontrol.presets.UvPresets;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.EzloDevice;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.CommonDeviceUtilsKt;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ItemsGetterKt;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ItemsNames;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.StaticDataItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.StaticDataTab;
import com.lordemex.data.service.mios.ws.atom_device.Item;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceStaticDataFactory {
   /**
    * Shared instance, assigned once in the static initializer when the class is loaded, so it is
    * set before any caller can read it.
    */
   public static final DeviceStaticDataFactory instance;

   /**
    * Private so that the static initializer is the only place an instance is created.
    */
   private DeviceStaticDataFactory() {
   }

   /**
    * Returns the ordered controls for one device's tab, or an empty list when nothing applies. The
    * first matching rule wins: no items, then a light item, then a UV item, then the (category,
    * subcategory) pair. For example, a device with both a light item and category pair (2,2) gets
    * only the two light controls.
    */
   private final List<DeviceControl> buildControls(EzloDevice device) {
      // A null or empty item list gives an empty list before any lookup, so the item loops further
      // down never run on a null collection.
      if (device.getItems() == null || device.getItems().isEmpty()) {
         return CollectionsKt.emptyList();
      } else {
         // A new control factory is created on each call, and all controls for this device come
         // from this one object.
         DeviceControlFactory factory = new DeviceControlFactory();
         // The light check comes before any category test, so a device with a light item gets the
         // light label and variable controls whatever its category is.
         if (CommonDeviceUtilsKt.isNotNull(ItemsGetterKt.getLightItem(device))) {
            return CollectionsKt.listOf(new DeviceControl[]{factory.getLabelControl(LightPresets.light()), factory.getVariableControl(LightPresets.light())});
         } else if (CommonDeviceUtilsKt.isNotNull(ItemsGetterKt.getUVItem(device))) {
            return CollectionsKt.listOf(new DeviceControl[]{factory.getLabelControl(UvPresets.uv()), factory.getVariableControl(UvPresets.uv())});
         } else {
            // (category, subcategory) of the device
            Pair type = TuplesKt.to(DeviceMapper.getCategoryTypes().get(device.getCategory()), DeviceMapper.getSubcategoryTypes().get(device.getSubcategory()));
            // The match uses Pair equality on boxed integers. A category or subcategory missing
            // from the DeviceMapper tables becomes null in the pair, matches no case, and ends at
            // the empty list. Subcategories 1 to 5 of category 4 all return the same single
            // multi-state control.
            if (Intrinsics.areEqual(type, TuplesKt.to(4, 1))) {
               return CollectionsKt.listOf(factory.getMultiStateControl(ControlPresets.categoryFour(), ControlCommands.Companion.categoryFour()));
            }

            if (Intrinsics.areEqual(type, TuplesKt.to(4, 5))) {
               return CollectionsKt.listOf(factory.getMultiStateControl(ControlPresets.categoryFour(), ControlCommands.Companion.categoryFour()));
            }

            if (Intrinsics.areEqual(type, TuplesKt.to(4, 3))) {
               return CollectionsKt.listOf(factory.getMultiStateControl(ControlPresets.categoryFour(), ControlCommands.Companion.categoryFour()));
            }

            if (Intrinsics.areEqual(type, TuplesKt.to(4, 2))) {
               return CollectionsKt.listOf(factory.getMultiStateControl(ControlPresets.categoryFour(), ControlCommands.Companion.categoryFour()));
            }

            if (Intrinsics.areEqual(type, TuplesKt.to(4, 4))) {
               return CollectionsKt.listOf(factory.getMultiStateControl(ControlPresets.categoryFour(), ControlCommands.Companion.categoryFour()));
            }

            // Takes the first item named "dimmer" and stops scanning. If the device has none,
            // dimmerItem stays null and is passed to forDimmer as null. The multi-state control
            // comes first and the slider second.
            if (Intrinsics.areEqual(type, TuplesKt.to(2, 2))) {
               DeviceControl[] controls = new DeviceControl[2];
               Item dimmerItem = null;
               for (Item item : device.getItems()) {
                  if (Intrinsics.areEqual(item.getName(), "dimmer")) {
                     dimmerItem = item;
                     break;
                  }
               }
               controls[0] = factory.getMultiStateControl(DimmerSpec.create(), ControlCommands.Companion.forDimmer(dimmerItem));
               controls[1] = factory.getDimmerSlider(device);
               return CollectionsKt.listOf(controls);
            }

            // Same two controls, in the same order, as the (2,2) case.
            if (Intrinsics.areEqual(type, TuplesKt.to(2, 3))) {
               DeviceControl[] controls = new DeviceControl[2];
               Item dimmerItem = null;
               for (Item item : device.getItems()) {
                  if (Intrinsics.areEqual(item.getName(), "dimmer")) {
                     dimmerItem = item;
                     break;
                  }
               }
               controls[0] = factory.getMultiStateControl(DimmerSpec.create(), ControlCommands.Companion.forDimmer(dimmerItem));
               controls[1] = factory.getDimmerSlider(device);
               return CollectionsKt.listOf(controls);
            }

            // Six controls in a fixed order: dimmer multi-state, slider, line break, then warm,
            // cold and rgb color-temperature controls. The line break sits between the dimmer pair
            // and the color row.
            if (Intrinsics.areEqual(type, TuplesKt.to(2, 4))) {
               DeviceControl[] controls = new DeviceControl[6];
               Item dimmerItem = null;
               for (Item item : device.getItems()) {
                  if (Intrinsics.areEqual(item.getName(), "dimmer")) {
                     dimmerItem = item;
                     break;
                  }
               }
               controls[0] = factory.getMultiStateControl(DimmerSpec.create(), ControlCommands.Companion.forDimmer(dimmerItem));
               controls[1] = factory.getDimmerSlider(device);
               controls[2] = factory.getLineBreakControl();
               controls[3] = factory.getColorTemperatureControl(device, ColorPresets.color(), "warm");
               controls[4] = factory.getColorTemperatureControl(device, ColorPresets.color(), "cold");
               controls[5] = factory.getColorTemperatureControl(device, ColorPresets.color(), "rgb");
               return CollectionsKt.listOf(controls);
            }

            // The same six-control layout as (2,4), but with a different choice of the item behind
            // the multi-state control.
            if (Intrinsics.areEqual(type, TuplesKt.to(2, 1))) {
               DeviceControl[] controls = new DeviceControl[6];
               // Prefer the dimmer item, then the switch item, then an empty item
               Item targetItem = null;
               for (Item item : device.getItems()) {
                  if (Intrinsics.areEqual(item.getName(), "dimmer")) {
                     targetItem = item;
                     break;
                  }
               }
               if (targetItem == null) {
                  for (Item item : device.getItems()) {
                     if (Intrinsics.areEqual(item.getName(), "switch")) {
                        targetItem = item;
                        break;
                     }
                  }
               }
               // The dimmer item wins over the switch item, and a new empty Item is used when
               // neither exists. So forDimmer in this case never gets null. For example, items
               // named "switch" and "dimmer" pick "dimmer"; only "switch" picks "switch"; neither
               // picks the empty Item.
               controls[0] = factory.getMultiStateControl(DimmerSpec.create(), ControlCommands.Companion.forDimmer(targetItem == null
                       ? new Item()
                       : targetItem));
               controls[1] = factory.getDimmerSlider(device);
               controls[2] = factory.getLineBreakControl();
               controls[3] = factory.getColorTemperatureControl(device, ColorPresets.color(), "warm");
               controls[4] = factory.getColorTemperatureControl(device, ColorPresets.color(), "cold");
               controls[5] = factory.getColorTemperatureControl(device, ColorPresets.color(), "rgb");
               return CollectionsKt.listOf(controls);
            }

            // Every category 3 case except subcategory 7 follows this pattern: the first item
            // named "switch" (or null) goes to forSwitch, with the DimmerSpec layout.
            if (Intrinsics.areEqual(type, TuplesKt.to(3, 1))) {
               Item switchItem = null;
               for (Item item : device.getItems()) {
                  if (Intrinsics.areEqual(item.getName(), "switch")) {
                     switchItem = item;
                     break;
                  }
               }
               return CollectionsKt.listOf(factory.getMultiStateControl(DimmerSpec.create(), ControlCommands.Companion.forSwitch(switchItem)));
            }

            if (Intrinsics.areEqual(type, TuplesKt.to(3, 2))) {
               Item switchItem = null;
               for (Item item : device.getItems()) {
                  if (Intrinsics.areEqual(item.getName(), "switch")) {
                     switchItem = item;
                     break;
                  }
               }
               return CollectionsKt.listOf(factory.getMultiStateControl(DimmerSpec.create(), ControlCommands.Companion.forSwitch(switchItem)));
            }

            if (Intrinsics.areEqual(type, TuplesKt.to(3, 3))) {
               Item switchItem = null;
               for (Item item : device.getItems()) {
                  if (Intrinsics.areEqual(item.getName(), "switch")) {
                     switchItem = item;
                     break;
                  }
               }
               return CollectionsKt.listOf(factory.getMultiStateControl(DimmerSpec.create(), ControlCommands.Companion.forSwitch(switchItem)));
            }

            if (Intrinsics.areEqual(type, TuplesKt.to(3, 4))) {
               Item switchItem = null;
               for (Item item : device.getItems()) {
                  if (Intrinsics.areEqual(item.getName(), "switch")) {
                     switchItem = item;
                     break;
                  }
               }
               return CollectionsKt.listOf(factory.getMultiStateControl(DimmerSpec.create(), ControlCommands.Companion.forSwitch(switchItem)));
            }

            if (Intrinsics.areEqual(type, TuplesKt.to(3, 5))) {
               Item switchItem = null;
               for (Item item : device.getItems()) {
                  if (Intrinsics.areEqual(item.getName(), "switch")) {
                     switchItem = item;
                     break;
                  }
               }
               return CollectionsKt.listOf(factory.getMultiStateControl(DimmerSpec.create(), ControlCommands.Companion.forSwitch(switchItem)));
            }

            // Starts from the standard eco spec and switches to the alternative spec when
            // DeviceStateHelper.hasPrefix343 returns true for the device type id. Only the spec
            // changes; the command source is still the first "switch" item.
            if (Intrinsics.areEqual(type, TuplesKt.to(3, 7))) {
               ControlSpec spec = EcoPresets.standard();
               Boolean matchesDeviceType = DeviceStateHelper.hasPrefix343(device.getDeviceTypeId());
               if (matchesDeviceType) {
                  spec = EcoPresets.alternative();
               }
               Item switchItem = null;
               for (Item item : device.getItems()) {
                  if (Intrinsics.areEqual(item.getName(), "switch")) {
                     switchItem = item;
                     break;
                  }
               }
               return CollectionsKt.listOf(factory.getMultiStateControl(spec, ControlCommands.Companion.forSwitch(switchItem)));
            }

            // Subcategory 0 of category 3 is handled the same way as subcategories 1 to 5.
            if (Intrinsics.areEqual(type, TuplesKt.to(3, 0))) {
               Item switchItem = null;
               for (Item item : device.getItems()) {
                  if (Intrinsics.areEqual(item.getName(), "switch")) {
                     switchItem = item;
                     break;
                  }
               }
               return CollectionsKt.listOf(factory.getMultiStateControl(DimmerSpec.create(), ControlCommands.Companion.forSwitch(switchItem)));
            }

            // Uses the same "switch" lookup as category 3 but builds its commands with
            // forAlternateSwitch instead of forSwitch.
            if (Intrinsics.areEqual(type, TuplesKt.to(24, 0))) {
               Item switchItem = null;
               for (Item item : device.getItems()) {
                  if (Intrinsics.areEqual(item.getName(), "switch")) {
                     switchItem = item;
                     break;
                  }
               }
               return CollectionsKt.listOf(factory.getMultiStateControl(DimmerSpec.create(), ControlCommands.Companion.forAlternateSwitch(switchItem)));
            }

            // Looks up the first item named "door_lock"; when there is none, null is passed to
            // forDoorLock.
            if (Intrinsics.areEqual(type, TuplesKt.to(7, 0))) {
               Item lockItem = null;
               for (Item item : device.getItems()) {
                  if (Intrinsics.areEqual(item.getName(), "door_lock")) {
                     lockItem = item;
                     break;
                  }
               }
               return CollectionsKt.listOf(factory.getMultiStateControl(ControlPresets.doorLock(), ControlCommands.Companion.forDoorLock(lockItem)));
            }

            // Each branch below except the barrier case assigns this list and falls through to the
            // single return at the end.
            List controls;
            if (Intrinsics.areEqual(type, TuplesKt.to(5, 1))) {
               // Thermostat controls are joined in order, with all mode controls first and then
               // all set-point controls, into a new list.
               controls = CollectionsKt.plus(factory.getThermostatModeControls(device), factory.getThermostatSetPointControls(device));
            } else if (Intrinsics.areEqual(type, TuplesKt.to(8, 1))) {
               // Dimmer controls for this pair come in full from the control factory, not from the
               // item lookup used in category 2.
               controls = factory.getDimmerControls(device);
            } else if (Intrinsics.areEqual(type, TuplesKt.to(17, 0))) {
               // Unlike the other preset pairs, this case puts the variable control before the
               // label control.
               controls = CollectionsKt.listOf(new DeviceControl[]{factory.getVariableControl(ControlPresets.categorySeventeen()), factory.getLabelControl(ControlPresets.categorySeventeen())});
            } else if (Intrinsics.areEqual(type, TuplesKt.to(16, 0))) {
               controls = CollectionsKt.listOf(new DeviceControl[]{factory.getLabelControl(ModePresets.mode()), factory.getVariableControl(ModePresets.mode())});
            } else if (Intrinsics.areEqual(type, TuplesKt.to(18, 0))) {
               // Gives the same two light controls as the light-item check at the top, for devices
               // of this pair that have no light item.
               controls = CollectionsKt.listOf(new DeviceControl[]{factory.getLabelControl(LightPresets.light()), factory.getVariableControl(LightPresets.light())});
            } else if (Intrinsics.areEqual(type, TuplesKt.to(32, 0))) {
               // The barrier item name comes from the ItemsNames.BARRIER constant, not a string
               // literal. The branch returns directly instead of assigning controls.
               Item barrierItem = null;
               for (Item item : device.getItems()) {
                  if (Intrinsics.areEqual(item.getName(), ItemsNames.BARRIER.getItemName())) {
                     barrierItem = item;
                     break;
                  }
               }
               return CollectionsKt.listOf(factory.getMultiStateControl(ControlPresets.barrier(), ControlCommands.Companion.forBarrier(barrierItem)));
            } else {
               // Any pair not matched above, including pairs with a null part, gives an empty
               // control list, not an error.
               controls = CollectionsKt.emptyList();
            }

            return controls;
         }
      }
   }

   /**
    * Always returns exactly one tab of type "flash", even when buildControls returns an empty
    * list.
    */
   private final List<StaticDataTab> buildTabs(EzloDevice device) {
      return CollectionsKt.listOf((new StaticDataTab.Builder()).setTabType("flash").setControl(this.buildControls(device)).build());
   }

   /**
    * Assembles the result from a new, empty events list, the single tab built from ezloDevice, and
    * the given device type and default icon. The item is built in builder order, with the controls
    * computed during this call.
    */
   public final StaticDataItem buildItem(EzloDevice ezloDevice, String deviceType, String defaultIcon) {
      StaticDataItem item = (new StaticDataItem.Builder()).setEventsList(new ArrayList()).setTabs(this.buildTabs(ezloDevice)).setDeviceType(deviceType).setDefaultIcon(defaultIcon).build();
      return item;
   }

   static {
      // Runs once, at class initialization, to create and publish the shared instance.
      DeviceStaticDataFactory factory = new DeviceStaticDataFactory();
      instance = factory;
   }
}
