/*
 * Holds a control's label as plain text plus a string resource id looked up from the label's
 * language tag, so the UI can prefer a localised string. The lookup helper is injected through the
 * app component in registerBus, and the init block reads it, so injection must already have
 * happened by then. Otherwise the lateinit access throws.
 */
package com.prilenia.devices.components

import com.prilenia.R
import com.prilenia.ui8.bundle.ResourceIdLookup
import com.prilenia.ui8.di.holder.ComponentHolder
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData
import javax.inject.Inject

class DeviceLabelComponent(deviceWithStaticData: DeviceWithStaticData?, deviceControl: DeviceControl) : DeviceControlComponent(deviceWithStaticData, deviceControl) {
    private val text: String

    @Inject lateinit var resourceUtils: ResourceIdLookup

    private var labelResId: Int? = null

    init {
        // Falls back to an empty string when the control has no label or label text.
        this.text = this.controlState?.label?.text ?: ""

        // The language tag is resolved against the R.string class, and a null result means no
        // matching resource.
        this.labelResId = this.resourceUtils.getResourceId(this.controlState?.label?.langTag, R.string::class.java)
    }

    fun getText(): String {
        return this.text
    }

    fun getLabelResId(): Int? {
        return this.labelResId
    }

    override fun registerBus() {
        ComponentHolder.getAppComponent().inject(this)
    }

    companion object {
        private val serialVersionUID: Long = 104L
    }
}
