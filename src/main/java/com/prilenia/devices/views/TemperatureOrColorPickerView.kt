/*
 * A lamp control made of a color gradient, a temperature gradient and a brightness seek bar. After
 * inflation it binds its views and registers as listener with the PluginsFragment of its host
 * activity. Device state flows in through onDeviceData and refreshFromDevice: the load level sets
 * the slider, and the LampValues string sets the color or temperature pointer and pickerMode. User
 * input flows out through sendToPlugin as load level, hue/saturation or color temperature actions.
 * pickerMode then decides which gradient draws its pointer.
 */
package com.prilenia.devices.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.homeautomation.signature.R
import com.prilenia.devices.activities.PhilipsHueLampActivity
import com.prilenia.devices.components.VideoDeviceInfo
import com.prilenia.devices.plugins.PluginsFragment
import com.prilenia.devicehelpers.ColorConverter
import com.prilenia.devicehelpers.SyncAction
import com.prilenia.listeners.DeviceDataListener
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData
import timber.log.Timber

/**
 * Control View to set HUE/SAT, color or temperature or change loadLevel of the lamp
 */
class TemperatureOrColorPickerView @JvmOverloads constructor(context: Context,
                                                             attrs: AttributeSet? = null,
                                                             defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr), DeviceDataListener, GradientView.OnColorChangedListener {
    /**
     * Markers searched for in the LampValues state string.
     */
    private val huePrefix = "hue:"
    private val satPrefix = "sat:"
    private val ctPrefix = "ct:"

    /**
     * UPDATE_* after reading device state, SEND_* after a user pick; NONE leaves both pointers as
     * they are.
     */
    private var pickerMode: SyncAction = SyncAction.NONE
    /**
     * -1 means no temperature has been read or set yet.
     */
    private var temperature: Float = -1f
    private var colorGradientView: GradientView? = null
    private var temperatureGradientView: GradientView? = null
    private var luminositySeekBar: SeekBar? = null
    private var seekTextView: TextView? = null
    private var pluginsFragment: PluginsFragment? = null
    private var deviceWithStaticData: DeviceWithStaticData? = null
    private var deviceNameItemLayout: DeviceNameItemLayout? = null

    /**
     * The label follows every drag step, but the command is sent only on release, so each gesture
     * sends one load level.
     */
    internal var onLuminosityBarListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            seekTextView!!.text = String.format("%d %s", progress, context.getString(R.string.percent_symbol))
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            val params = hashMapOf(loadLevelParam to seekBar.progress.toString())
            sendToPlugin("urn:upnp-org:serviceId:Dimming1", setLoadLevelAction, params)
        }
    }


    private fun applyLampValues(data: DeviceWithStaticData) {
        val lampValues = data.device.states.get("urn:micasaverde-com:serviceId:PhilipsHue1")?.get("LampValues")?.value
        Timber.d("Current lamp values = " + lampValues)
        if (lampValues != null) {
            // Color mode needs both markers; temperature is checked only when they are absent.
            if (lampValues.contains(huePrefix) && lampValues.contains(satPrefix)) {
                pickerMode = SyncAction.UPDATE_COLOR
                // Hue runs from after "hue:" to the first ";" and saturation to the end, e.g.
                // "hue:12000;sat:200" gives "12000" and "200".
                val hue = lampValues.substring(lampValues.indexOf(huePrefix) + huePrefix.length, lampValues.indexOf(";"))
                val saturation = lampValues.substring(lampValues.indexOf(satPrefix) + satPrefix.length, lampValues.length)
                colorGradientView!!.setColor(ColorConverter.hueSatToColor(hue, saturation))
            } else if (lampValues.contains(ctPrefix)) {
                pickerMode = SyncAction.UPDATE_TEMPERATURE
                val temperatureString = lampValues.substring(lampValues.indexOf(ctPrefix) + ctPrefix.length, lampValues.length)
                temperature = temperatureString.toFloat()
                // A stored -1 falls back to MIN_MIREDS, which puts the pointer at position 1.
                if (temperature != -1f) setTemperatureInternal(temperature)
                else setTemperature(MIN_MIREDS)
            }
        }

        // Runs even without lamp values, so pointers follow the current pickerMode.
        updatePointerVisibility()
    }

    private fun registerWithFragment() {
        // The cast requires the host context to be this activity type.
        val activity = context as PhilipsHueLampActivity
        pluginsFragment = activity.pluginsFragment
        pluginsFragment?.let {
            it.setListener(this)
            // Refreshes at once so the view shows state without waiting for a listener callback.
            refreshFromDevice()
        }
    }

    private fun bindViews() {
        colorGradientView = findViewById(R.id.gradientView)
        temperatureGradientView = findViewById(R.id.temperatureGV)
        luminositySeekBar = findViewById(R.id.luminositySeekBar)
        seekTextView = findViewById(R.id.seekTextView)
        deviceNameItemLayout = findViewById(R.id.deviceNameItemView)
        // Three stops: a light HSL color at hue 50, white, and a light HSL color at hue 190.
        temperatureGradientView!!.setGradColors(intArrayOf(
                ColorUtils.HSLToColor(floatArrayOf(50f, 1f, 0.8f)),
                Color.WHITE,
                ColorUtils.HSLToColor(floatArrayOf(190f, 1f, 0.7f))))
        temperatureGradientView!!.setGradAlpha(intArrayOf(0, 0))
        luminositySeekBar!!.setOnSeekBarChangeListener(onLuminosityBarListener)

        temperatureGradientView!!.setOnColorChangedListener(this)
        colorGradientView!!.setOnColorChangedListener(this)

        // Registration comes last because refreshing writes into the views bound above.
        registerWithFragment()
    }


    /**
     * Without a registered fragment, the action is dropped.
     */
    private fun sendToPlugin(serviceId: String, action: String, params: HashMap<String, String>) {
        pluginsFragment?.let {
                    val deviceId = deviceWithStaticData?.device?.idPK
                    it.invokePluginAction(deviceId, serviceId, action, params)
        }
    }

    private fun sendHueSaturation(color: Int) {
        val hueSatVals = ColorConverter.colorToHueSat(color)
        val params = HashMap<String, String>()
        // Hue and saturation are truncated to whole numbers before sending.
        params[hue] = hueSatVals[0].toInt().toString()
        params[saturation] = hueSatVals[1].toInt().toString()
        sendToPlugin("urn:micasaverde-com:serviceId:PhilipsHue1", setHueSatAction, params)
    }

    private fun sendColorTemperature(pointerPosition: Float) {
        // Pointer 0 maps to 500 mireds and 1 to 153, e.g. 0.5 gives 500 - 347 × 0.5 = 326.5,
        // rounded to 327.
        val colorTemperatureInMireds = MAX_MIREDS - (MAX_MIREDS - MIN_MIREDS) * pointerPosition
        val params = HashMap<String, String>()
        params[colorTemperature] = java.lang.Math.round(colorTemperatureInMireds).toString()
        sendToPlugin("urn:micasaverde-com:serviceId:PhilipsHue1", colorTemperatureAction, params)
    }

    private fun updatePointerVisibility() {
        when (pickerMode) {
            SyncAction.SEND_COLOR, SyncAction.UPDATE_COLOR -> {
                temperatureGradientView!!.setDrawPointerCircle(false)
                colorGradientView!!.setDrawPointerCircle(true)
            }
            SyncAction.SEND_TEMPERATURE, SyncAction.UPDATE_TEMPERATURE -> {
                temperatureGradientView!!.setDrawPointerCircle(true)
                colorGradientView!!.setDrawPointerCircle(false)
            }
            else -> {
            }// No pointers
        }
    }

    private fun refreshFromDevice() {
        pluginsFragment?.let {
            deviceWithStaticData = it.device
            var loadLevel: Int = 0
            // A missing load level status leaves loadLevel at 0.
            deviceWithStaticData?.device?.states?.get("urn:upnp-org:serviceId:Dimming1")?.get("LoadLevelStatus")?.value?.toInt()?.let {
                loadLevel = it
            }
            deviceNameItemLayout?.setDeviceName(deviceWithStaticData?.device?.name)
            setUpProgress(loadLevel)
        }
        // Lamp values are applied whenever device data is known, even without a fragment.
        deviceWithStaticData?.let { applyLampValues(it) }
    }

    private fun setTemperatureInternal(colorTemperature: Float) {
        // Inverse of sendColorTemperature, e.g. 327 mireds gives (500 - 327) / 347 ≈ 0.499.
        val mappedTemperature = (MAX_MIREDS - colorTemperature) / (MAX_MIREDS - MIN_MIREDS)
        temperatureGradientView!!.setPointerPositionX(mappedTemperature)
    }

    private fun setUpProgress(loadLevel: Int) {
        luminositySeekBar!!.progress = loadLevel
        seekTextView!!.text = String.format("%d %s", loadLevel, context.getString(R.string.percent_symbol))
    }

    override fun onDeviceData(data: DeviceWithStaticData) {
        deviceWithStaticData = data
        // When a fragment is registered, refreshFromDevice replaces the stored data with the
        // fragment's device.
        refreshFromDevice()
    }

    override fun onColorChanged(gradientView: GradientView, color: Int) {
        // Dispatches on the view id, since both gradients share this listener.
        when (gradientView.id) {
            R.id.gradientView -> {
                sendHueSaturation(color)
                pickerMode = SyncAction.SEND_COLOR
            }
            R.id.temperatureGV -> {
                sendColorTemperature(gradientView.pointerPositionX)
                pickerMode = SyncAction.SEND_TEMPERATURE
            }
        }
        updatePointerVisibility()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindViews()
    }

    /**
     * Before binding, the value is only stored; after binding, it moves the temperature pointer.
     */
    fun setTemperature(colorTemperature: Float) {
        if (temperatureGradientView == null) {
            temperature = colorTemperature
        } else {
            setTemperatureInternal(colorTemperature)
        }
    }

    fun setupValues(info: VideoDeviceInfo?) {
        if (info != null) {
            // A non-null info shows the view and reloads state from the fragment's device.
            visibility = View.VISIBLE
            refreshFromDevice()
        } else {
            visibility = View.GONE
        }
    }

    companion object {
        /**
         * Mired range; 153 maps to pointer 1 and 500 to pointer 0.
         */
        private val MIN_MIREDS = 153f
        private val MAX_MIREDS = 500f

        val setLoadLevelAction = "SetLoadLevelTarget"
        val loadLevelParam = "newLoadlevelTarget"

        val setHueSatAction = "SetHueAndSaturation"
        val hue = "Hue"
        val saturation = "Saturation"

        val colorTemperatureAction = "SetColorTemperature"
        val colorTemperature = "ColorTemperature"
    }
}
