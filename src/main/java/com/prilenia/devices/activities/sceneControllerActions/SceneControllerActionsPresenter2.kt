/*
 * Loads a scene controller's buttons and their saved shortcuts from the device states and writes
 * edits back to the device. loadActions fills mode and scene option lists, builds ButtonItem
 * groups of SceneControllerAction from the ButtonMapping and NumButtons states, applies the saved
 * SceneShortcuts string, then shows the buttons. The view sends an edited shortcut such as "3=5-0"
 * to the listener, which updates the matching action, refreshes that button and saves the whole
 * shortcut string. buttonGroups is the state all of this shares, so edits only take effect after
 * loadActions has filled it.
 */
package com.prilenia.devices.activities.sceneControllerActions

import android.text.TextUtils
import com.homeautomation.signature.R
import com.prilenia.listeners.TextInputListener
import com.prilenia.messaging.BasePresenter
import com.prilenia.model.StringPair
import com.lordemex.data.application.Injection
import com.lordemex.domain.controller2.SetDeviceVariable
import com.lordemex.domain.useCases.scene.vera.GetHttpScenesUseCase
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData
import java.util.regex.Pattern

class SceneControllerActionsPresenter2(view: SceneControllerActionsView, private val deviceWithStaticData: DeviceWithStaticData) : BasePresenter<SceneControllerActionsView>(view),
        SceneControllerActionsPresenter {

    /**
     * One entry per button, keyed by actionId; parseShortcuts is the only place that adds to it.
     */
    private var buttonGroups: MutableList<ButtonItem> = mutableListOf()

    /**
     * Keys "0" to "4" with mode labels; key "0" means no action.
     */
    private var modeOptions: ArrayList<StringPair>? = null
    /**
     * Keys are scene ids, values scene names.
     */
    private var sceneOptions: ArrayList<StringPair>? = null

    private var actionCount: Int = 0

    private val listener = object : TextInputListener {
        override fun onValueEntered(newShortcut: String) {
            // The first two characters give the index, e.g. "12=0-2" gives 12 and "3=5-0" gives
            // "3=" and then 3.
            val actionIndex = parseLeadingNumber(newShortcut, "=")
            findActionIdForButton(actionIndex)?.let { buttonId ->
                buttonGroups.find { it.buttonId == buttonId }?.let { buttonItem ->
                    buttonItem.actionsList.find { it.actionIndex == actionIndex }?.let {
                        val tokens = getShortcutValues(newShortcut)
                        // A leading "0" marks a mode: "3=0-2" sets icon 2 and disables the action,
                        // while "3=5-0" sets scene 5 and enables it.
                        if (tokens[0] == "0") {
                            it.iconIndex = tokens[1].toInt()
                            it.isEnabled = false
                        } else {
                            it.iconIndex = tokens[0].toInt()
                            it.isEnabled = true
                        }
                        it.actionDescription = buildActionLabel(it)
                        view.showButtonActions(buttonItem)
                    }
                }
                // Saving runs whenever a button owns the index, and it rewrites the shortcuts of
                // every button.
                saveShortcuts()
            }
        }
    }

    /**
     * Hands the view the listener that receives edited shortcut strings.
     */
    override fun getDevice() = listener

    /**
     * getSceneDevices gives the scene list and getScenes the mode list; both are empty before
     * loadActions.
     */
    override fun getSceneDevices() = sceneOptions ?: arrayListOf()

    override fun getScenes() = modeOptions ?: arrayListOf()

    override fun onActionClick(mappedActionString: String) {
        // Empty strings and the literal "null" in any case open no dialog.
        if (!mappedActionString.isNullOrEmpty() && !mappedActionString.equals("null", true)) {
            view.showSceneShortcutDialog(mappedActionString)
        }
    }

    override fun loadActions() {
        // Options must be loaded before the shortcuts, because restoring builds labels by looking
        // up these lists.
        loadModeOptions()
        loadSceneOptions()
        loadShortcuts()

        view.showButtons(buttonGroups)

        // The first button's actions are shown by default.
        if (buttonGroups.size > 0) {
            view.showButtonActions(buttonGroups[0])
        }
    }

    /**
     * Inverse of getShortcutValues, e.g. an enabled action 3 with icon 5 gives "3=5-0" and a
     * disabled one with icon 2 gives "3=0-2".
     */
    override fun resolveActionValue(sceneControllerAction: SceneControllerAction): String {

        val sb = StringBuilder()

        sb.append(sceneControllerAction.actionIndex)
        sb.append("=")

        if (sceneControllerAction.isEnabled) {
            sb.append(sceneControllerAction.iconIndex)
            sb.append("-")
            sb.append("0")
        } else {
            sb.append("0")
            sb.append("-")
            sb.append(sceneControllerAction.iconIndex)
        }

        return sb.toString()
    }

    /**
     * With a null list the option is silently dropped.
     */
    private fun addOption(key: String, value: String, options: MutableList<StringPair>?) {
        val option = StringPair().also {
            it.key = key
            it.value = value
        }
        options?.add(option)
    }

    private fun loadModeOptions() {

        val context = Injection.provideContext()

        modeOptions = arrayListOf()

        addOption("0", context.getString(R.string.ui7_scene_controller_no_action), modeOptions)
        addOption("1", context.getString(R.string.ui7_preset_mode_at_home), modeOptions)
        addOption("2", context.getString(R.string.ui7_preset_mode_away), modeOptions)
        addOption("3", context.getString(R.string.ui7_preset_mode_night), modeOptions)
        addOption("4", context.getString(R.string.ui7_preset_mode_vacation), modeOptions)

    }

    private fun loadSceneOptions() {
        sceneOptions = arrayListOf()
        // A null result leaves the scene list empty.
        val scenes = GetHttpScenesUseCase.getScenes()

        scenes?.forEach {
            addOption(it.id.toString(), it.name, sceneOptions)
        }
    }

    private fun getShortcutValues(shortcut: String): Array<String> {
        // Takes the text after the first "=" and splits it on "-", e.g. "3=5-0" gives ["5", "0"].
        return shortcut.substring(shortcut.indexOf("=") + 1).split("-").toTypedArray()
    }

    private fun parseShortcuts(shortcuts: String?, buttons: String?) {
        if (TextUtils.isEmpty(shortcuts)) {
            return
        }

        var shortcutList: List<String> = shortcuts?.split(",") ?: mutableListOf()
        var buttonList: MutableList<String> = buttons?.split(",")?.toMutableList() ?: mutableListOf()

        // A null button string gives an empty list and ends parsing here.
        if (shortcutList.isEmpty() || buttonList.size <= 0) {
            return
        }

        // A purely numeric first entry is not a button description and is skipped
        val firstElement = buttonList[0]
        if (!TextUtils.isEmpty(firstElement)) {
            // matches() needs the whole entry to be digits, so "4" is removed but "4-a" is kept.
            val startsWithNumber = NUMBER_PATTERN.matcher(firstElement).matches()
            if (startsWithNumber) {
                buttonList.removeAt(0)
            }
        }

        actionCount = buttonList.size

        for (svc in buttonList) {
            // The entry's leading number is the action index, e.g. "4-a" gives 4.
            val actionIndex = parseLeadingNumber(svc, "-")
            // Finds the mapping entry whose last two characters, minus "-", equal the index, e.g.
            // "2-4" gives "-4" and then 4; its leading number, here 2, becomes the button id.
            val isInList = shortcutList.find { it.substring(it.length - 2).replace("-", "").toInt() == actionIndex }
            val actionId = if (isInList != null) parseLeadingNumber(isInList, "-") else null
            if (svc.contains("=") && svc.contains("button") && actionId != null) {
                // Keeps the text from after "=" through the first "button", e.g. "4-a=b_button_x"
                // gives "b_button".
                val actionValue = svc.substring(svc.indexOf("=") + 1, svc.indexOf("button") + 6)
                val action = SceneControllerAction(actionIndex)
                action.actionId = actionId
                val actionName = Injection.provideContext().getString(view.getStringResourceId(actionValue))
                // The placeholder in the label is replaced by the button number.
                action.actionName = actionName.replace("_BUTTON_NUMBER_", action.actionId.toString())

                // Actions sharing a button id are grouped in entry order; the first action of an
                // id creates its group.
                buttonGroups.find { it.buttonId == action.actionId }?.let {
                    it.actionsList.add(action)
                } ?: run {
                    val buttonItem = ButtonItem(action.actionId, mutableListOf(action))
                    buttonGroups.add(buttonItem)
                }
            }
        }
    }

    /**
     * Only called after a button was found, so at least one action exists and the last character
     * is the trailing comma.
     */
    private fun buildShortcutString(): String {
        val sb = StringBuilder()
        buttonGroups.forEach {
            it.actionsList.forEach {
                sb.append(resolveActionValue(it))
                sb.append(",")
            }
        }

        sb.deleteCharAt(sb.length - 1)
        return sb.toString()
    }

    private fun saveShortcuts() = updateDeviceVariable(deviceWithStaticData.device.idPK, SERVICE_SCENE_CONTROLLER, SCENE_SHORTCUTS, buildShortcutString())
    private fun loadShortcuts() {
        // ButtonMapping, NumButtons and SceneShortcuts all come from the scene controller service;
        // missing saved shortcuts become "".
        val shortcuts = deviceWithStaticData.device.states.get(SERVICE_SCENE_CONTROLLER)?.get(BUTTON_MAPPING)?.value
        val buttons = deviceWithStaticData.device.states.get(SERVICE_SCENE_CONTROLLER)?.get(NUM_BUTTONS)?.value
        val data = deviceWithStaticData.device.states.get(SERVICE_SCENE_CONTROLLER)?.get(SCENE_SHORTCUTS)?.value ?: ""

        parseShortcuts(shortcuts, buttons)

        actionCount.div(if (buttonGroups.size > 0) buttonGroups.size else 1)
        // Runs after parsing, since restoring only updates actions that parsing created.
        restoreShortcuts(data)
    }

    private fun restoreShortcuts(data: String) {
        if (data.isNotEmpty()) {
            val shortcuts = data.split(",")
            for (s in shortcuts) {
                // Each entry has the same "index=a-b" form the listener receives.
                val actionIndex = parseLeadingNumber(s, "=")
                val tokens = getShortcutValues(s)
                // Restoring stops at the first shortcut without a matching button action
                val buttonId = findActionIdForButton(actionIndex) ?: return

                val buttonItem = buttonGroups.find { it.buttonId == buttonId } ?: return

                val action = buttonItem.actionsList.find { it.actionIndex == actionIndex }

                if (action == null) {
                    return
                }

                // Unlike the listener, the mode branch only sets the icon and leaves isEnabled as
                // it is.
                if (tokens[0] == "0") {
                    action.iconIndex = tokens[1].toInt()
                } else {
                    action.iconIndex = tokens[0].toInt()
                    action.isEnabled = true
                }

                val actionLabel = buildActionLabel(action)
                action.actionDescription = actionLabel

                buttonGroups.find { it.buttonId == buttonId }?.apply {
                    actionsList.indexOfFirst { it.actionIndex == actionIndex }.let { index ->
                        if (index >= 0) {
                            actionsList[index] = action
                        }
                    }
                }
            }
        } else {
            // With no saved shortcuts every action is labelled as having no action.
            buttonGroups.forEach {
                it.actionsList.forEach {
                    it.actionDescription = Injection.provideContext().getString(R.string.ui7_scene_controller_no_action)
                }
            }
        }
    }

    fun updateDeviceVariable(deviceId: String?, serviceId: String?, variable: String, newValue: String?) {
        // The bar is hidden on success and on error alike; an error tells the user the actions were not saved.
        showProgressBar(true)
        // SetDeviceVariable takes the variable and value before the service and device, the
        // reverse of this method's order.
        SetDeviceVariable(variable, newValue, serviceId, deviceId).execute().subscribe(
                {
                    showProgressBar(false)
                },
                {
                    showProgressBar(false)
                    showMessage(R.string.ui8_save_actions_error)
                }
        )
    }

    /**
     * Scans every button; if several own the same index, the last one wins, and null means none
     * does.
     */
    private fun findActionIdForButton(gotoAction: Int): Int? {
        var id: Int? = null
        buttonGroups.forEach {
            it.actionsList.find { it.actionIndex == gotoAction }?.let { action ->
                id = action.actionId
            }
        }
        return id
    }

    // Reads the number from the first two characters, without the given separator
    private fun parseLeadingNumber(string: String, sequenceToRemove: String): Int {
        // Needs at least two characters; single-digit indexes work because the separator follows,
        // e.g. "7=0-1" gives "7=" and then 7.
        return string.substring(0, 2).replace(sequenceToRemove, "").toInt()
    }

    private fun buildActionLabel(scac: SceneControllerAction?): String {
        if (scac == null) {
            return ""
        }
        val context = Injection.provideContext()
        // Enabled actions are looked up among scenes by id, disabled ones among modes.
        val data = findOptionByValue(scac.iconIndex.toString(), if (scac.isEnabled) sceneOptions else modeOptions)

        // E.g. a disabled action with icon 2 finds key "2" and gets the active-mode text plus that
        // mode's label; icon 0 or an unknown id gives the no-action label.
        return if (data != null && data.key != "0") {
            String.format("%s %s", if (scac.isEnabled) {
                context.getString(R.string.ui7_scene_controller_active_scene)
            } else {
                context.getString(R.string.ui7_scene_controller_active_mode)
            }, data.value)
        } else {
            context.getString(R.string.ui7_scene_controller_no_action)
        }
    }

    /**
     * Returns the first option whose key equals the value, or null for a null list.
     */
    private fun findOptionByValue(value: String, options: Iterable<StringPair>?) = options?.find { it.key == value }

    companion object {
        private val NUMBER_PATTERN = Pattern.compile("[0-9]+")
        private const val SERVICE_SCENE_CONTROLLER = "urn:micasaverde-com:serviceId:SceneController1"
        private const val BUTTON_MAPPING = "ButtonMapping"
        private const val NUM_BUTTONS = "NumButtons"
        private const val SCENE_SHORTCUTS = "SceneShortcuts"

    }
}
