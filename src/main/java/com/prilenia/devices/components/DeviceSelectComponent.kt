/*
 * Builds a list of selectable moods for a control, along with the currently selected scene id.
 * Both come from the device state under the service named by the control's "select" state. The
 * list is read as JSON from the configured variable. Setting the scene id also writes it into the
 * control's command as the SceneId parameter, including once during construction.
 */
package com.prilenia.devices.components

import com.prilenia.ui8.devices.moodsList.Mood
import com.lordemex.data.utils.Json
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData
import java.io.IOException

class DeviceSelectComponent(deviceWithStaticData: DeviceWithStaticData, deviceControl: DeviceControl) : DeviceControlComponent(deviceWithStaticData, deviceControl) {
    private val labelText: String?

    private val langTag: String?

    private val serviceName: String?

    private var sceneId: Int = 0

    private val variableName: String?

    private var moods: List<Mood>

    init {
        // Only the first "select" state is used. If there is none, the service, variable, language
        // tag and label text are all null, and both lookups below find nothing.
        val controlState = deviceControl.states.firstOrNull { it.controlCode == "select" }

        this.serviceName = controlState?.display?.service
        this.variableName = controlState?.display?.variable
        this.langTag = controlState?.label?.langTag
        this.labelText = controlState?.label?.text

        // A missing value gives 0. A present but non-numeric value makes toInt throw a
        // NumberFormatException.
        setSceneId(deviceWithStaticData.device.states.get(serviceName)?.get("CurrentSelectedScene")?.value?.toInt() ?: 0)

        moods = parseMoods(deviceWithStaticData.device.states.get(serviceName)?.get(variableName)?.value)
    }

    private fun parseMoods(jsonValue: String?): List<Mood> {
        var moods : MutableList<Mood>

        // A null or empty value gives an empty list, and so does a JSON read that fails with an
        // IOException. In every case the id-0 entry below is still added.
        if (jsonValue == null || jsonValue.length <= 0) {
            moods = ArrayList()
        } else {
            moods = try {
                Json.get().listFromJson(jsonValue, Mood::class.java)
            } catch (e: IOException) {
                e.printStackTrace()
                ArrayList()
            }
        }

        // Extra entry with id 0 that carries the control's own label
        val mood = Mood()

        mood.setId(0)
        val name = mood.MoodName()
        name.ignoreText(langTag)
        name.setText(labelText)
        mood.setName(name)
        moods.add(mood)
        // The sort uses Mood's own ordering, which decides where the id-0 entry ends up among the
        // parsed moods.
        moods.sort()

        return moods
    }

    fun getSceneId(): Int {
        return this.sceneId
    }

    fun getMoods(): List<Mood> {
        return this.moods
    }

    fun setSceneId(sceneId: Int) {
        this.sceneId = sceneId
        // This keeps the outgoing command in step with the field, so the selection a user makes is
        // the one sent.
        this.controlState.controlStateCommand.updateParameter("SceneId", sceneId.toString())
    }
}
