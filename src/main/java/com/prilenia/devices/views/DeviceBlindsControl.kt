/*
 * A blinds control view: a vertical slider plus open, close, stop, favorite, step up/down and
 * save/cancel buttons, all driving a single device. Dependencies are injected during construction,
 * but nothing else is usable until bindDevice stores the device, looks up the child views and sets
 * each button's component from the device's static-data controls. Button clicks and slider drags
 * end up in sendCommandWithValue, which finds the matching control state command, replaces its
 * "Value" parameter and sends it through the repository. The downPressed and upPressed flags are
 * shared by the slider and step-button listeners, so a single drag direction is reported once
 * until a release clears them.
 */
package com.prilenia.devices.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.homeautomation.signature.R
import com.prilenia.devices.activities.blindsSettings.ControlCommandFinder
import com.prilenia.devices.components.DeviceButtonComponent
import com.prilenia.devices.components.VideoDeviceInfo
import com.prilenia.ui8.di.holder.ComponentHolder
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ItemsNames
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.convertToInteger
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommandParametersItem
import com.lordemex.domain.repositories.base.DeviceRepository
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData
import com.lordemex.domain.util.applyDefaultSchedulersCompletable
import javax.inject.Inject

class DeviceBlindsControl(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    init {
        // The init block runs before the later property initializers, so only lateinit injection
        // happens here; the listener objects below are built afterwards in the same constructor,
        // before bindViews can attach them.
        injectDependencies()
    }

    /**
     * Assigned only in bindViews; reading it before bindDevice has bound a device throws
     * UninitializedPropertyAccessException.
     */
    lateinit var blindsSliderView: BlindsSliderView
        private set
    private lateinit var blindsBottomButton: DeviceButtonControl
    private lateinit var blindsTopButton: DeviceButtonControl
    private lateinit var blindsStopButton: DeviceButtonControl
    private lateinit var blindsFavoriteButton: DeviceButtonControl
    lateinit var blindsDownButton: DeviceButtonControl
        private set
    lateinit var blindsUpButton: DeviceButtonControl
        private set
    private lateinit var saveButton: DeviceButtonControl
    private lateinit var cancelButton: DeviceButtonControl
    /**
     * Set to true by the slider listener the first time a drag moves toward a higher progress. It
     * is cleared on release, or when the down button is lifted.
     */
    @get:JvmName("isDownPressed")
    var downPressed: Boolean = false
    /**
     * Counterpart of downPressed for drags toward a lower or equal destination; cleared the same
     * way.
     */
    @get:JvmName("isUpPressed")
    var upPressed: Boolean = false
    /**
     * Set by bindDevice and read by every send, so sending a command before bindDevice throws.
     */
    private lateinit var deviceWithStaticData: DeviceWithStaticData

    @Inject
    lateinit var deviceRepository: DeviceRepository
    /**
     * Slider value the bottom button jumps to; the top button uses 0. The dimmer value is inverted
     * against the same 100 in bindDevice.
     */
    private val downwardsProgress: Int
        get() = 100
    private val upwardsProgress: Int
        get() = 0

    private lateinit var topBottomButtonsLayout: LinearLayout
    private lateinit var saveCancelButtonsLayout: LinearLayout

    private fun injectDependencies() {
        ComponentHolder.getAppComponent().inject(this)
    }

    /**
     * Every lookup uses !!, so the inflated layout must contain each of these ids or binding
     * throws a NullPointerException.
     */
    private fun bindViews(showSettings: Boolean) {
        topBottomButtonsLayout = findViewById<LinearLayout>(R.id.topBottomButtonsLayout)!!
        saveCancelButtonsLayout = findViewById<LinearLayout>(R.id.saveCancelButtonsLayout)!!
        blindsSliderView = findViewById<BlindsSliderView>(R.id.blindsSliderView)!!
        blindsBottomButton = findViewById<DeviceButtonControl>(R.id.blinds_bottom_button)!!
        blindsTopButton = findViewById<DeviceButtonControl>(R.id.blinds_top_button)!!
        blindsStopButton = findViewById<DeviceButtonControl>(R.id.blinds_stop_button)!!
        blindsFavoriteButton = findViewById<DeviceButtonControl>(R.id.blinds_favorite_button)!!
        blindsDownButton = findViewById<DeviceButtonControl>(R.id.blinds_down_button)!!
        blindsUpButton = findViewById<DeviceButtonControl>(R.id.blinds_up_button)!!
        saveButton = findViewById<DeviceButtonControl>(R.id.save_button)!!
        cancelButton = findViewById<DeviceButtonControl>(R.id.cancel_button)!!
        findViewById<LinearLayout>(R.id.buttons)
        // Only the top and bottom buttons get a pressed drawable. Every button gets transparent
        // text colours, so only the drawables show state.
        blindsTopButton.selectedBackgroudResId = R.drawable.ic_btn_top
        blindsTopButton.pressedBackgroundResId = R.drawable.ic_btn_top_selected
        blindsTopButton.defaultBackgroundResId = R.drawable.ic_btn_top
        blindsTopButton.selectedTextColordResId = R.color.transparent_color
        blindsTopButton.defaultTextColordResId = R.color.transparent_color
        blindsBottomButton.selectedBackgroudResId = R.drawable.ic_btn_bottom
        blindsBottomButton.pressedBackgroundResId = R.drawable.ic_btn_bottom_selected
        blindsBottomButton.defaultBackgroundResId = R.drawable.ic_btn_bottom
        blindsBottomButton.selectedTextColordResId = R.color.transparent_color
        blindsBottomButton.defaultTextColordResId = R.color.transparent_color
        blindsFavoriteButton.selectedBackgroudResId = R.drawable.ic_btn_favorite_selected
        blindsFavoriteButton.defaultBackgroundResId = R.drawable.ic_btn_favorite
        blindsFavoriteButton.selectedTextColordResId = R.color.transparent_color
        blindsFavoriteButton.defaultTextColordResId = R.color.transparent_color
        blindsStopButton.selectedBackgroudResId = R.drawable.ic_btn_stop_selected
        blindsStopButton.defaultBackgroundResId = R.drawable.ic_btn_stop
        blindsStopButton.selectedTextColordResId = R.color.transparent_color
        blindsStopButton.defaultTextColordResId = R.color.transparent_color
        blindsDownButton.selectedBackgroudResId = R.drawable.ic_btn_down_selected
        blindsDownButton.defaultBackgroundResId = R.drawable.ic_btn_down
        blindsDownButton.selectedTextColordResId = R.color.transparent_color
        blindsDownButton.defaultTextColordResId = R.color.transparent_color
        blindsUpButton.selectedBackgroudResId = R.drawable.ic_btn_up_selected
        blindsUpButton.defaultBackgroundResId = R.drawable.ic_btn_up
        blindsUpButton.selectedTextColordResId = R.color.transparent_color
        blindsUpButton.defaultTextColordResId = R.color.transparent_color
        // The slider moves to the end first, and then the button component's state is committed;
        // the commit is skipped when no component was set up.
        blindsBottomButton.setOnClickListener { v ->
            blindsSliderView.setProgress(downwardsProgress)
            (v as DeviceButtonControl).buttonComponent?.commitState()
        }
        blindsTopButton.setOnClickListener { v ->
            blindsSliderView.setProgress(upwardsProgress)
            (v as DeviceButtonControl).buttonComponent?.commitState()
        }
        // Stopping only cancels the slider's animation and leaves its progress wherever it is.
        blindsStopButton.setOnClickListener { v ->
            blindsSliderView.cancelAnimation()
            (v as DeviceButtonControl).buttonComponent?.commitState()
        }
        blindsFavoriteButton.setOnClickListener(ButtonComponentClickListener)
        // Save and cancel do not use their button components; they send "wc_set_state" directly
        // with "store" or "off" as the value.
        saveButton.setOnClickListener { sendCommandWithValue("wc_set_state", "store") }
        cancelButton.setOnClickListener { sendCommandWithValue("wc_set_state", "off") }
        // The down and up buttons share one touch listener and one long-click listener, which tell
        // them apart by identity.
        blindsDownButton.setOnTouchListener(downTouchListener)
        blindsDownButton.setOnLongClickListener(longClickListener)
        blindsUpButton.setOnTouchListener(downTouchListener)
        blindsUpButton.setOnLongClickListener(longClickListener)
        blindsSliderView.verticalSeekBar.setOnTouchListener(sliderTouchListener)

        // Settings mode hides the favorite button and the top/bottom row; otherwise the
        // save/cancel row is hidden.
        if (showSettings) {
            blindsFavoriteButton.visibility = View.GONE
            topBottomButtonsLayout.visibility = View.GONE
        } else {
            saveCancelButtonsLayout.visibility = View.GONE
        }
    }

    /**
     * Only ACTION_UP matters here. Lifting either step button clears its flag, cancels the slider
     * animation and sends "wc_move_increase_decrease_stop" with value "0".
     */
    private val downTouchListener = object : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                if (v === blindsDownButton) {
                    downPressed = false
                    blindsSliderView.cancelAnimation()
                    sendCommand("wc_move_increase_decrease_stop")
                }
                if (v === blindsUpButton) {
                    upPressed = false
                    blindsSliderView.cancelAnimation()
                    sendCommand("wc_move_increase_decrease_stop")
                }
            }
            // Returning false leaves the event unconsumed, so the button's own touch handling,
            // including long-press detection, still runs.
            return false
        }
    }

    /**
     * A long press on a step button commits that button's component state; lifting it later sends
     * the stop command from the touch listener above.
     */
    private val longClickListener = object : View.OnLongClickListener {
        override fun onLongClick(v: View): Boolean {
            if (v === blindsDownButton) {
                blindsDownButton.buttonComponent?.commitState()
            }
            if (v === blindsUpButton) {
                blindsUpButton.buttonComponent?.commitState()
            }
            return false
        }
    }

    /**
     * When shoulAnimate is false, every event is consumed by the final return true, so the seek
     * bar never sees it.
     */
    private val sliderTouchListener = object : View.OnTouchListener {
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            if (blindsSliderView.shoulAnimate) {
                if (motionEvent.action == MotionEvent.ACTION_MOVE) {
                    // The flags keep a drag from sending the same direction twice
                    if (blindsSliderView.animationDestination > blindsSliderView.getProgress()) {
                        if (!downPressed) {
                            downPressed = true
                            sendCommandWithValue("wc_pop_state", blindsSliderView.animationDestination.toString())
                        }
                    } else if (!upPressed) {
                        upPressed = true
                        sendCommandWithValue("wc_pop_state", blindsSliderView.animationDestination.toString())
                    }
                } else if (motionEvent.action == MotionEvent.ACTION_UP) {
                    // On release, both flags reset and the slider's actual progress is sent, not
                    // the animation destination.
                    upPressed = false
                    downPressed = false
                    blindsSliderView.cancelAnimation()
                    sendCommandWithValue(
                        "wc_pop_state",
                        blindsSliderView.getProgress().toString()
                    )
                } else {
                    // Any other action, such as ACTION_DOWN or ACTION_CANCEL, resets the flags and
                    // stops the animation. Returning false then lets the seek bar handle the event
                    // itself.
                    upPressed = false
                    downPressed = false
                    blindsSliderView.cancelAnimation()
                    return false
                }
            }
            // ACTION_MOVE and ACTION_UP are consumed here and don't reach the seek bar's own
            // handler.
            return true
        }
    }

    fun sendCommand(command: String) {
        // Commands that need no value are sent with "0".
        sendCommandWithValue(command, "0")
    }

    /**
     * The command of the control's state carrying this control code is used. If no matching
     * control or command exists, nothing is sent.
     */
    fun sendCommandWithValue(command: String, state: String) {
        // The control is looked up by the command string. Within it, only the first state whose
        // controlCode equals that same string is used.
        val staticDataControl = ControlCommandFinder.instance.findControl(deviceWithStaticData.staticDataItem?.tab?.control, command)
        val controlStateCommand = staticDataControl?.states?.firstOrNull { it.controlCode == command }?.controlStateCommand
        // Removing the previous "Value" entry before adding the new one keeps repeated sends
        // through this method from piling up Value parameters on the same command object.
        val oldValue =
            controlStateCommand?.parameters?.find { it.name == "Value" }
        controlStateCommand?.parameters?.remove(oldValue)
        controlStateCommand?.parameters?.add(ControlStateCommandParametersItem("Value", state))

        // The request is fire-and-forget: completion is ignored through EmptyAction, and errors
        // are only printed through ErrorPrintingConsumer.
        if (controlStateCommand != null) {
            deviceRepository.sendControlState(deviceWithStaticData.device, controlStateCommand)
                .applyDefaultSchedulersCompletable()
                    .subscribe(EmptyAction, ErrorPrintingConsumer)
        }
    }


    /**
     * Does nothing when detailsComponent has no device. In that case views stay unbound, and any
     * later send or listener that reads the lateinit fields throws.
     */
    fun bindDevice(detailsComponent: VideoDeviceInfo, showSettings: Boolean) {
        detailsComponent.device?.run {
            this@DeviceBlindsControl.deviceWithStaticData = this
            bindViews(showSettings)


            // Controls are read from the device's static data tab; each lookup below may return
            // null.
            val controls = deviceWithStaticData.staticDataItem?.tab?.control
            deviceWithStaticData.items
                ?.find { it.name == ItemsNames.DIMMER_ITEM_NAME.itemName }
                ?.value
                ?.let {
                    // The dimmer value is inverted onto the slider: a dimmer value of 25 puts the
                    // slider at 75, and 0 puts it at 100.
                    val progress = 100 - it.convertToInteger()
                    blindsSliderView.setProgress(progress)
                }

            // A button gets a DeviceButtonComponent only when a control matches its command.
            // Otherwise it keeps whatever component it already had, and with none the ?. calls in
            // the listeners do nothing.
            ControlCommandFinder.instance.findControl(controls, "wc_close")?.let {
                blindsBottomButton.setupValues(
                    DeviceButtonComponent(
                        deviceWithStaticData,
                        it
                    )
                )
            }
            ControlCommandFinder.instance.findControl(controls, "wc_open")?.let {
                blindsTopButton.setupValues(
                    DeviceButtonComponent(
                        deviceWithStaticData,
                        it
                    )
                )
            }
            ControlCommandFinder.instance.findControl(controls, "wc_stop")?.let {
                blindsStopButton.setupValues(
                    DeviceButtonComponent(
                        deviceWithStaticData,
                        it
                    )
                )
            }
            ControlCommandFinder.instance.findControl(controls, "wc_favorite")?.let {
                blindsFavoriteButton.setupValues(
                    DeviceButtonComponent(
                        deviceWithStaticData,
                        it
                    )
                )
            }
            // Save and cancel still get components, but their click listeners send "wc_set_state"
            // directly and never call commitState.
            ControlCommandFinder.instance.findControl(controls, "store")?.let {
                saveButton.setupValues(
                    DeviceButtonComponent(
                        deviceWithStaticData,
                        it
                    )
                )
            }
            ControlCommandFinder.instance.findControl(controls, "off")?.let {
                cancelButton.setupValues(
                    DeviceButtonComponent(
                        deviceWithStaticData,
                        it
                    )
                )
            }
        }
    }

}
