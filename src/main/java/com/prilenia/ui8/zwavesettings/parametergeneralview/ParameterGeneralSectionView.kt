/*
 * Chooses and hosts one input control for a single device setting, picked by the setting's value
 * type, and exposes whatever that control currently holds through `value`. `setupViews` builds the
 * control, stores it in `controlView` and adds it as the only child. It does so only while the
 * layout has no children, so it works once per view instance. Reading `value` before a control has
 * been assigned throws. That happens if `setupViews` was never called or the value type matched no
 * branch.
 */
package com.prilenia.ui8.zwavesettings.parametergeneralview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.prilenia.ui8.zwavesettings.devicesetting.ParameterActionView
import com.prilenia.ui8.zwavesettings.parameterinput.ParameterInputBoxView
import com.prilenia.ui8.zwavesettings.parameterradiobutton.ParameterRadioButtonView
import com.prilenia.ui8.zwavesettings.parametercolor.ParameterRgbView
import com.prilenia.ui8.zwavesettings.parameterscalableview.ParameterScalableView
import com.prilenia.ui8.zwavesettings.parameterslider.ParameterSliderView
import com.prilenia.ui8.zwavesettings.parameterboolean.ParameterBooleanView
import com.prilenia.ui8.zwavesettings.parametercheckboxgroup.ParameterCheckboxGroupView
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSetting
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSettingValueType

/**
 * Horizontally layed section ([LinearLayout]). It's responsible to hold special view-setting pair.
 * You can define simply [DeviceSetting] to represent this view.
 */

class ParameterGeneralSectionView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  /**
   * The control chosen by `setupViews`. Because it is `lateinit`, any read before assignment
   * throws UninitializedPropertyAccessException, and a value type that matches no branch leaves it
   * unassigned.
   */
  private lateinit var controlView: ValueHolder

  /**
   * Delegates to the active control, so the runtime type of the result depends on which control
   * `setupViews` picked.
   */
  val value: Any?
    get() = controlView.value

  /**
   * Set up internal ParameterView based on [DeviceSetting].
   *
   * @param deviceSetting Device setting which describe subview responsibility.
   */
  fun setupViews(deviceSetting: DeviceSetting) {
    // A later call with a different setting is ignored once a child exists. If no branch matched,
    // nothing was added, so the next call tries again.
    if (childCount == 0) {
      when {
        // INT settings get a slider only when both bounds are present. For example, min 0 and max
        // 99 give a slider with range 0..99. If either bound is null, the setting falls back to a
        // free input box seeded with the current value.
        deviceSetting.valueType == DeviceSettingValueType.INT.valueType ->
          deviceSetting.valueMin.let {
            deviceSetting.valueMax.let { max ->
              if (it != null && max != null) {
                val sliderView = ParameterSliderView(context)
                sliderView.setRange(it, max)
                controlView = sliderView
                addView(sliderView)
              } else {
                val inputBoxView = ParameterInputBoxView(context)
                inputBoxView.setupViews(deviceSetting.value)
                controlView = inputBoxView
                addView(inputBoxView)
              }
            }
          }
        // TOKEN settings get radio buttons, which configure themselves from the whole setting.
        deviceSetting.valueType == DeviceSettingValueType.TOKEN.valueType -> {
          val radioButtonView = ParameterRadioButtonView(context)
          radioButtonView.setupViews(deviceSetting)
          controlView = radioButtonView
          addView(radioButtonView)
        }
        // ARRAY settings get a checkbox group built from the setting.
        deviceSetting.valueType == DeviceSettingValueType.ARRAY.valueType -> {
          val checkboxView = ParameterCheckboxGroupView(context)
          checkboxView.setupViews(deviceSetting)
          controlView = checkboxView
          addView(checkboxView)
        }
        deviceSetting.valueType == DeviceSettingValueType.RGB.valueType -> {
          val rgbView = ParameterRgbView(context)
          rgbView.setupViews(deviceSetting)
          controlView = rgbView
          addView(rgbView)
        }
        // TEMPERATURE settings use the scalable view.
        deviceSetting.valueType == DeviceSettingValueType.TEMPERATURE.valueType -> {
          val temperatureView = ParameterScalableView(context)
          temperatureView.setupViews(deviceSetting)
          controlView = temperatureView
          addView(temperatureView)
        }
        deviceSetting.valueType == DeviceSettingValueType.BOOL.valueType -> {
          val booleanValueView = ParameterBooleanView(context)
          booleanValueView.setupViews(deviceSetting)
          controlView = booleanValueView
          addView(booleanValueView)
        }
        // ACTION and SINGLE both go to the same action view through `addActionView`.
        deviceSetting.valueType == DeviceSettingValueType.ACTION.valueType -> addActionView(
          deviceSetting
        )
        deviceSetting.valueType == DeviceSettingValueType.SINGLE.valueType -> addActionView(
          deviceSetting
        )
      }
    }
  }

  /**
   * Follows the same three steps as the other branches: configure the view, record it as
   * `controlView` so `value` reads from it, then add it as a child.
   */
  private fun addActionView(deviceSetting: DeviceSetting) {
    val actionParameterView = ParameterActionView(context)
    actionParameterView.setupViews(deviceSetting)
    controlView = actionParameterView
    addView(actionParameterView)
  }

}
