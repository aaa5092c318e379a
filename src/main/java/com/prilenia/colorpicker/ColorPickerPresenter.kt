/*
 * Turns choices made in the color picker controls into updated control states for a device and
 * reports the result back to the dialog. resume filters the device's static controls down to the
 * supported picker types and records the filtered index of the cold, warm and RGB controls.
 * onColorModeSelected takes the first state of the matching control, writes the new value into its
 * command parameters and keeps a copy with an updated display in currentState. onColorPickerShown
 * hands that state to the color picker component, passes the device to the view and closes it.
 * resume must run before any selection, or controls and the indexes are not yet set.
 */
package com.prilenia.colorpicker

import com.prilenia.devices.components.DeviceColorPickerComponent
import com.prilenia.messaging.BasePresenter
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControlState
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.Display
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData

class ColorPickerPresenter(view: DeviceDetailsView, private val deviceWithStaticData: DeviceWithStaticData, private val colorPickerComponent: DeviceColorPickerComponent) : BasePresenter<DeviceDetailsView>(view), ColorPickerView {

  /**
   * Null until resume runs, and also when the device has no control list. While it is null, every
   * selection leaves currentState null.
   */
  private var controls: List<DeviceControl>? = null
  /**
   * These are positions in the filtered controls, not in the device's full control list. Each
   * stays 0 when no control matches its code, which points at the first filtered control.
   */
  private var coldIndex = 0
  private var warmIndex = 0
  private var rgbIndex = 0
  private val colorTarget = "newColorTarget"
  /**
   * Holds the last state built by onColorModeSelected. Only this state is applied in
   * onColorPickerShown, so a later selection replaces an earlier one.
   */
  private var currentState: DeviceControlState? = null

  private fun filterColorControls(deviceWithStaticData: DeviceWithStaticData): List<DeviceControl>? {
    // filterTo keeps the list order, so the indexes found in resume refer to positions in this
    // filtered list.
    deviceWithStaticData.staticDataItem?.tab?.control?.let { list ->
      return list.filterTo(mutableListOf()) { ColorPickerDialog.getSupportedControlTypes().contains(it.controlType) }
    }

    return null
  }

  private fun formatRgbValue(red: Int, green: Int, blue: Int): String {
    return "R$red,G$green,B$blue"
  }

  private fun formatColorValue(red: Int, green: Int, blue: Int): String {
    // Zeroes slots 0 and 1 and fills slots 2 to 4 with the color, so 10, 20, 30 gives
    // "0=0,1=0,2=10,3=20,4=30".
    return "0=0,1=0,2=$red,3=$green,4=$blue"
  }

  override fun onColorPickerShown() {
    currentState?.let {
      colorPickerComponent.setControlState(it)
    }

    view.showDevice(deviceWithStaticData)
    // Closes the dialog through the view's dismissView, but only while the presenter is attached.
    dismissView()
  }

  override fun resume() {
    super.resume()
    controls = filterColorControls(deviceWithStaticData)

    // Compares the upper-cased code of each control's first state with the mode names, so
    // "color_warm" matches COLOR_WARM. If two controls share a code, the later index wins.
    controls?.forEachIndexed { index, control ->
      when (control.states?.get(0)?.controlCode?.uppercase()) {
        // A cold match records coldIndex.
        ColorPickerMode.COLOR_COLD.name -> coldIndex = index
        ColorPickerMode.COLOR_WARM.name -> warmIndex = index
        ColorPickerMode.PICK_RGB.name -> rgbIndex = index
      }
    }

  }

  override fun getColorValue(): String {
    // Returns the device's name, which the dialog shows as its title.
    return deviceWithStaticData.device.name
  }

  override fun onColorModeSelected(commandType: ColorPickerMode, newValue: String) {
    when (commandType) {
      ColorPickerMode.COLOR_COLD -> {
        currentState = controls?.get(coldIndex)?.states?.get(0)
        // These parameters are written on the state held in controls itself, before any copy with
        // a new display is made.
        currentState?.controlStateCommand?.updateParameter(colorTarget, newValue)
        currentState?.controlStateCommand?.updateParameter("ControlKey", colorTarget)
        currentState?.controlStateCommand?.updateParameter("ControlCode", "color_cold")
        currentState?.controlStateCommand?.updateParameter("Value", newValue)
        currentState?.let {
          it.display?.let { display ->
            val newDisplay = Display.Builder(display).setValue(newValue).build()
            // The display change goes into a new state built from the old one, so the state held
            // in controls keeps its old display.
            currentState = DeviceControlState.Builder(it).setDisplay(newDisplay).build()
          }
        }
      }
      ColorPickerMode.COLOR_WARM -> {
        currentState = controls?.get(warmIndex)?.states?.get(0)
        currentState?.controlStateCommand?.updateParameter(colorTarget, newValue)
        currentState?.controlStateCommand?.updateParameter("ControlKey", colorTarget)
        currentState?.controlStateCommand?.updateParameter("ControlCode", "color_warm")
        currentState?.controlStateCommand?.updateParameter("Value", newValue)

        currentState?.let {
          it.display?.let { display ->
            val newDisplay = Display.Builder(display).setValue(newValue).build()
            currentState = DeviceControlState.Builder(it).setDisplay(newDisplay).build()
          }
        }
      }
      ColorPickerMode.PICK_RGB -> {
        // Expects at least three comma-separated integers; a shorter list or a part that is not a
        // number throws. For "255,128,0" the target parameter becomes "R255,G128,B0" and Value
        // becomes "0=0,1=0,2=255,3=128,4=0".
        val values = newValue.split(",")
        val r = values[0].toInt()
        val g = values[1].toInt()
        val b = values[2].toInt()

        currentState = controls?.get(rgbIndex)?.states?.get(0)
        currentState?.controlStateCommand?.updateParameter(colorTarget, formatRgbValue(r, g, b))
        currentState?.controlStateCommand?.updateParameter("Value", formatColorValue(r, g, b))

        currentState?.let {
          it.display?.let { display ->
            val newDisplay = Display.Builder(display).setValue(formatColorValue(r, g, b)).build()
            currentState = DeviceControlState.Builder(it).setDisplay(newDisplay).build()
          }
        }
      }
    }
  }

  override fun dismissView() {
    if (isAttached()) {
      view.dismissView()
    }
  }
}
