/*
 * Backs a screen that shows, adds, edits or deletes one custom device setting for a device id: its
 * number, name, description, size, format and value. loadParameter resets the size and format and
 * stores the device id and key. When given a key, it takes the first settings list from the
 * repository and fills the LiveData fields from the setting with that id. Values pass through
 * applyDesiredValue, which renders them as "0x" hex or as decimal text depending on isHex, and
 * setFormat re-renders the current value on every format change. validateInput gates saving and
 * onSave only raises an edit or add event, while saveParameter and deleteParameter write through
 * the repository and report by events or messages.
 */
package com.prilenia.ui8.zwavesettings.editcustomparameter

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.homeautomation.signature.R
import com.prilenia.viewmodel.DoorbellViewModel
import com.prilenia.base.view.utils.livedata.SingleLiveEvent
import com.prilenia.ui8.nma.data.repository.ezlo.DeviceRepository
import com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost
import com.prilenia.ui8.zwavesettings.extensions.DeviceSettingExtensionsKt
import com.prilenia.ui8.zwavesettings.parameterformat.ByteSize
import com.prilenia.ui8.zwavesettings.parameterformat.NumberBase
import com.prilenia.util.Validators
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSetting
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.SetDeviceSettingDictionaryValue
import com.lordemex.domain.util.applyDefaultSchedulers
import com.lordemex.domain.util.applyDefaultSchedulersSingle

/**
 * Keeps screen state only in LiveData fields plus deviceId and parameterKey; nothing reaches the
 * repository until saveParameter or deleteParameter is called.
 */
class ParameterEditViewModel(application: Application, private val deviceRepository: DeviceRepository) :
    DoorbellViewModel(application), ToolbarHost {
    /**
     * Only written through setDeleteVisible, which showDeleteButton calls with true; nothing in
     * this class calls it with false.
     */
    private val deleteVisible = MutableLiveData<Boolean>()
    /**
     * Raised by onSave when editing; the adding path raises addRequested instead.
     */
    private val saveSuccess = SingleLiveEvent<Boolean>()
    private val addRequested = SingleLiveEvent<Boolean>()
    private val closeRequest = SingleLiveEvent<Boolean>()
    private val deleteSuccess = SingleLiveEvent<Boolean>()
    /**
     * editSuccess and addSuccess are posted by saveParameter when the repository returns true,
     * chosen by isEditing.
     */
    private val editSuccess = SingleLiveEvent<Boolean>()
    private val addSuccess = SingleLiveEvent<Boolean>()
    private val cancelRequest = SingleLiveEvent<Boolean>()
    private val deleteRequest = SingleLiveEvent<Boolean>()
    private val saveEnabled = MutableLiveData<Boolean>()
    private val isEditing = MutableLiveData<Boolean>()
    private val parameterName = MutableLiveData<String>()
    private val formatType = MutableLiveData<NumberBase>()
    private val formatLabel = MutableLiveData<String>()
    private val dataSize = MutableLiveData<ByteSize>()
    private val dataSizeLabel = MutableLiveData<String>()
    private val parameterNumber = MutableLiveData<String>()
    /**
     * Status text from getStatusTextRes for the loaded setting; it is never sent when saving.
     */
    private val displayValue = MutableLiveData<String>()
    /**
     * Starts empty rather than null, but loadParameter can overwrite it with null when the setting
     * has no description; buildSettingValue then sends an empty string.
     */
    private val parameterDescription = MutableLiveData<String>("")
    /**
     * Holds the value as shown: "0x"-prefixed hex when isHex is true, decimal text otherwise.
     */
    private val desiredValue = MutableLiveData<String>()
    /**
     * setFormat writes this with value, not postValue, so applyDesiredValue, which reads it right
     * after, already sees the new mode.
     */
    private val isHex = MutableLiveData<Boolean>()
    private val title = MutableLiveData<CharSequence>()
    /**
     * Starts true and is what the getEnabled override returns.
     */
    private val enabled = MutableLiveData<Boolean>(true)
    /**
     * Stored by loadParameter even when null or empty; saveParameter and deleteParameter read it
     * at call time, so loadParameter has to run first.
     */
    private var deviceId: String? = null
    /**
     * Null or empty means a new parameter: loadParameter loads nothing and saveParameter uses the
     * repository's default key. deleteParameter does nothing only when it is null.
     */
    private var parameterKey: String? = null

    val saveSuccess2: LiveData<Boolean>
        get() = saveSuccess

    /**
     * The one-shot event attachView raises through setEnabled(true); the screen closes on it.
     */
    val enabled2: LiveData<Boolean>
        get() = super.getEnabled()

    /**
     * Posts isEditing and the title, resets size to one byte and format to decimal, and only then
     * checks the device id. A bad id therefore still leaves these defaults in place and shows
     * bad_data_packet.
     */
    fun loadParameter(deviceId: String?, parameterKey: String?, isEditing: Boolean) {
        this.isEditing.postValue(isEditing)
        if (isEditing) {
            title.postValue(getAppString(R.string.ui8_parameter_details))
        } else {
            title.postValue(getAppString(R.string.ui8_new_zwave_parameter))
        }
        setDataSize(ByteSize.ONE)
        setFormat(NumberBase.DECIMAL)
        this.deviceId = deviceId
        this.parameterKey = parameterKey
        if (deviceId.isNullOrEmpty()) {
            showMessage(R.string.bad_data_packet)
            return
        }

        // With no key there is nothing to load, so the fields stay blank for adding.
        if (!parameterKey.isNullOrEmpty()) {
            // take(1) uses only the current list. first throws when no setting has the key as its
            // id, and that reaches the error callback as bad_data_packet.
            safeSubscribe(
                deviceRepository.observeDeviceSettings(deviceId)
                    .take(1L)
                    .applyDefaultSchedulers()
                    .map { list: List<DeviceSetting> ->
                        list.first { it._id == parameterKey }
                    },
                { setting: DeviceSetting ->
                    this.parameterName.value = setting.label.text
                    this.parameterNumber.value = setting.parameterNumber.toString()
                    this.displayValue.value = getAppString(DeviceSettingExtensionsKt.getStatusTextRes(setting))
                    val description3 = setting.description?.text
                    parameterDescription.value = description3
                    // Format is set before the value because setFormat sets isHex at once, so the
                    // loaded number is rendered in that base; for example, 26 under a hex format
                    // becomes "0x1a".
                    setFormat(NumberBase.companion.fromKey(setting.format))
                    applyDesiredValue(setting.value.toString())
                    setDataSize(ByteSize.companion.fromValue(setting.parameterSize))
                }
            ) { it: Throwable ->
                it.printStackTrace()
                showMessage(R.string.bad_data_packet)
            }
        }
    }

    // In hex mode the value is shown as "0x" followed by two-digit hex, otherwise as decimal
    private fun applyDesiredValue(string: String) {
        // Empty input changes nothing and the previous value stays.
        if (string.isNotEmpty()) {
            if (isHex.value == true) {
                // && binds tighter than ||, so either a prefixed hex string or a bare hex string
                // passes. The digits after "0x" are parsed as hex, bare digits as decimal (bare text
                // with hex letters as hex), and printed as hex, e.g. "26" becomes "0x1a".
                if (string.startsWith("0x") && Validators.isHex(string) || Validators.isHex("0x$string")) {
                    // %02x pads to at least two digits, so 5 becomes "0x05", while 300 becomes
                    // "0x12c". When the check above fails, desiredValue is not written here.
                    val result = String.format(
                        "%02x", string
                            .substringAfter("0x").let { if (string.startsWith("0x")) it.toInt(16) else it.toIntOrNull() ?: it.toInt(16) }
                    )
                    desiredValue.value = "0x$result"
                }
            } else {
                // In decimal mode, input that is not hex becomes an empty string here and is
                // replaced below by the raw input.
                desiredValue.value = toDecimalString(string)
            }
            // Falls back to the raw input only when the result is null or empty; a failed hex
            // check leaves any earlier non-empty value in place.
            val text = desiredValue.value
            if (text == null || text.isEmpty()) {
                desiredValue.value = string
            }
        }
    }

    // Decimal form of a hex value, or an empty string when the input is not hex
    private fun toDecimalString(input: String): String {
        return if (Validators.isHex(input)) {
            // Lowercasing lets a "0X" prefix match the "0x" split, so "0X1A" gives "1a" and then
            // "26". Text without the prefix is parsed whole, and digits above 7fffffff make
            // parseInt throw NumberFormatException.
            val value = input.lowercase()
            Integer.parseInt(value.substringAfter("0x"), 16).toString()
        } else {
            ""
        }
    }

    fun getDeleteRequest(): SingleLiveEvent<Boolean> {
        return deleteRequest
    }

    fun getCancelRequest(): SingleLiveEvent<Boolean> {
        return cancelRequest
    }

    fun getIsEditing(): MutableLiveData<Boolean> {
        return isEditing
    }

    val isHex2: MutableLiveData<Boolean>
        get() = isHex

    fun getCloseRequest(): SingleLiveEvent<Boolean> {
        return closeRequest
    }

    fun getAddSuccess(): SingleLiveEvent<Boolean> {
        return addSuccess
    }

    fun getDeleteSuccess(): SingleLiveEvent<Boolean> {
        return deleteSuccess
    }

    fun getEditSuccess(): SingleLiveEvent<Boolean> {
        return editSuccess
    }

    fun getSaveEnabled(): MutableLiveData<Boolean> {
        return saveEnabled
    }

    /**
     * Checks only name, number and value; description, size and format may be unset. The result is
     * posted, not set, so observers see it later on the main thread.
     */
    fun validateInput() {
        val parameterName = parameterName.value
        if (!parameterName.isNullOrEmpty() &&
                !parameterNumber.value.isNullOrEmpty()) {
            val desiredValue = desiredValue.value
            if (!desiredValue.isNullOrEmpty()) {
                setSaveEnabled(true)
                return
            }
        }
        setSaveEnabled(false)
    }

    fun requestDelete() {
        deleteRequest.postValue(true)
    }

    fun showDeleteButton() {
        setDeleteVisible(true)
    }

    fun requestCancel() {
        cancelRequest.postValue(true)
    }

    fun requestClose() {
        closeRequest.postValue(true)
    }

    fun onSave() {
        // In hex mode an invalid value only shows a message. The method never writes to the
        // repository: it emits saveSuccess when editing or addRequested when adding, for observers
        // to act on.
        if (isHex.value == true && !Validators.isHex(desiredValue.value.toString())) {
            showMessage(R.string.ui8_invalid_hex_value)
        } else if (isEditing.value == true) {
            setSaveSuccess(true)
        } else {
            setAddRequested(true)
        }
    }

    fun saveParameter() {
        val deviceId = deviceId
        if (deviceId != null && deviceId.isNotEmpty()) {
            safeSubscribe(
                deviceRepository.observeGeneralDeviceSetting(deviceId)
                    .firstOrError()
                    .flatMap { generalSetting: DeviceSetting ->
                        val settingValue = buildSettingValue(parameterNumber.value)
                        if (settingValue != null) {
                            val key = parameterKey
                            if (!key.isNullOrEmpty()) {
                                return@flatMap deviceRepository.makeCustomDeviceSetting(
                                    generalSetting._id,
                                    key,
                                    settingValue
                                )
                            }
                            // Without a parameter key the repository's default key is used
                            return@flatMap deviceRepository.makeCustomDeviceSetting(
                                generalSetting._id,
                                value = settingValue
                            )
                        } else {
                            return@flatMap null
                        }
                    }
                    .applyDefaultSchedulersSingle(),
                { success: Boolean ->
                    val isEdit = isEditing.value == true
                    if (success && isEdit) {
                        editSuccess.postValue(true)
                    } else if (success && !isEdit) {
                        addSuccess.postValue(true)
                    } else if (!success && isEdit) {
                        showMessage(R.string.ui8_edit_parameter_error)
                    } else if (!success && !isEdit) {
                        showMessage(R.string.ui8_add_parameter_error)
                    }
                }
            ) { it: Throwable ->
                it.printStackTrace()
                if (isEditing.value == true) {
                    showMessage(R.string.ui8_edit_parameter_error)
                } else {
                    showMessage(R.string.ui8_add_parameter_error)
                }
            }
        } else {
            // A missing or empty device id shows bad_data_packet without calling the repository.
            showMessage(R.string.bad_data_packet)
        }
    }

    /**
     * Returns null when the name or value is missing, or the number text is absent or not an
     * integer. A missing description is sent empty, size falls back to 1 and format to decimal.
     */
    private fun buildSettingValue(desiredValueText: String?): SetDeviceSettingDictionaryValue.Value? {
        // All fields are read before the number is parsed; for example, number text "12" with hex
        // value "0x1a" gives number 12 and value 26 through toDecimalString.
        val parameterName = parameterName.value ?: return null
        val parameterDescription = parameterDescription.value ?: ""
        val parameterSize = dataSize.value?.value ?: 1
        val desiredValueNumber = desiredValue.value ?: return null
        val formatKey = formatType.value?.key ?: NumberBase.DECIMAL.key

        if (desiredValueText == null) return null
        // A value that is not a number in its mode, such as "abc" in decimal, makes toInt throw
        // inside saveParameter's flatMap, so it reaches the error callback rather than yielding
        // null.
        return desiredValueText.toIntOrNull()?.let { parameterNumber ->
            SetDeviceSettingDictionaryValue.Value(
                parameterNumber,
                parameterName,
                parameterDescription,
                parameterSize,
                if (isHex.value == true) toDecimalString(desiredValueNumber).toInt() else desiredValueNumber.toInt(),
                formatKey
            )
        }
    }

    fun setAddRequested(requested: Boolean) {
        addRequested.postValue(requested)
    }

    /**
     * Posts both the size and its label so views bound to either stay in step.
     */
    fun setDataSize(dataSize: ByteSize) {
        this.dataSize.postValue(dataSize)
        dataSizeLabel.postValue(dataSize.label)
    }

    fun setDeleteVisible(deleteVisible: Boolean) {
        this.deleteVisible.postValue(deleteVisible)
    }

    /**
     * formatType and formatLabel are posted, and the current value is re-rendered at the end, so
     * switching from decimal "26" to hex shows "0x1a".
     */
    fun setFormat(format: NumberBase) {
        formatType.postValue(format)
        formatLabel.postValue(getAppString(format.labelRes))
        // Compares by key, so any NumberBase whose key equals HEXA's counts as hex.
        isHex.value = format.key == NumberBase.HEXA.key
        val value = desiredValue.value
        if (value != null) {
            applyDesiredValue(value)
        }
    }

    fun setSaveEnabled(saveEnabled: Boolean) {
        this.saveEnabled.postValue(saveEnabled)
    }

    fun setSaveSuccess(saveSuccess: Boolean) {
        this.saveSuccess.postValue(saveSuccess)
    }

    override fun getTitle(): MutableLiveData<CharSequence> {
        return title
    }

    /**
     * Needs both a device id and a key; if either is null, nothing happens and no message is
     * shown. An empty key is still sent.
     */
    fun deleteParameter() {
        val uuid = deviceId
        if (uuid != null) {
            val formDropDownItemType = parameterKey
            if (formDropDownItemType != null) {
                safeSubscribe(
                    deviceRepository.setGeneralDeviceSetting(uuid, formDropDownItemType)
                        .applyDefaultSchedulersSingle(),
                    { success: Boolean ->
                        if (!success) {
                            showMessage(R.string.ui8_delete_parameter_error)
                        } else {
                            deleteSuccess.postValue(true)
                        }
                    }
                ) { it: Throwable ->
                    it.printStackTrace()
                    showMessage(R.string.ui8_delete_parameter_error)
                }
            }
        }
    }

    fun getAddRequested(): LiveData<Boolean> {
        return addRequested
    }

    fun getDataSize(): MutableLiveData<ByteSize> {
        return dataSize
    }

    fun getDataSizeLabel(): MutableLiveData<String> {
        return dataSizeLabel
    }

    fun getDeleteVisible(): LiveData<Boolean> {
        return deleteVisible
    }

    /**
     * Text the view writes here is not reformatted until setFormat runs; onSave and
     * buildSettingValue read it as it stands.
     */
    fun getDesiredValue(): MutableLiveData<String> {
        return desiredValue
    }

    override fun attachView(view: View) {
        // Only sets enabled through the base setEnabled; the view argument is unused.
        setEnabled(true)
    }

    fun getDeviceRepository(): DeviceRepository {
        return deviceRepository
    }

    fun getFormatType(): MutableLiveData<NumberBase> {
        return formatType
    }

    fun getFormatLabel(): MutableLiveData<String> {
        return formatLabel
    }

    fun getParameterDescription(): MutableLiveData<String> {
        return parameterDescription
    }

    fun getParameterNumber(): MutableLiveData<String> {
        return parameterNumber
    }

    fun getParameterName(): MutableLiveData<String> {
        return parameterName
    }

    /**
     * Returns this class's own enabled field, which starts true; enabled2 calls super.getEnabled()
     * and so bypasses this override.
     */
    override fun getEnabled(): MutableLiveData<Boolean> {
        return enabled
    }

    fun getDisplayValue(): MutableLiveData<String> {
        return displayValue
    }
}
