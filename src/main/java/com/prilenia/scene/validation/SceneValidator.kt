/*
 * Checks a scene before it is saved and reports the result through one of two callbacks instead of
 * a return value. validateScene tries each rule in a fixed order, stops at the first failure and
 * passes that rule's string resource id to onSceneValidationError. The scene goes to onSceneValid
 * only when every rule passes. The rules require groups or users, no ONCE timer set in the past by
 * the controller's clock, a name of valid length and characters, and a name unique among the other
 * scenes.
 */
package com.prilenia.scene.validation

import android.text.TextUtils
import com.homeautomation.signature.R
import com.prilenia.scene.enums.ScheduleType
import com.prilenia.util.Validators
import com.prilenia.util2.DateFormats
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene
import java.text.ParseException
import java.util.Calendar

object SceneValidator {

    fun validateScene(
        scene: HttpScene,
        sceneName: String?,
        sceneList: List<HttpScene>?,
        controllerTime: Calendar,
        onSceneValid: (scene: HttpScene) -> Unit,
        onSceneValidationError: (errorMessageId: Int) -> Unit
    ) {
        // The order of the branches decides which single message is shown: a scene with no groups
        // and a name that is too long reports only the condition error.
        val errorMessageId: Int? = when {
            (!hasGroupsOrUsers(scene)) -> R.string.ui7_scene_validation_condition
            (!isOnceTimerValid(scene, controllerTime)) -> R.string.ui7_scene_error_schedule_type_once_set_in_the_past
            (!isValidLength(sceneName)) -> R.string.ui7_scene_name_not_valid
            (!isValidCharacters(sceneName)) -> R.string.ui7_only_valid_characters
            (!isNameUnique(sceneName, sceneList, scene.id)) -> R.string.ui7_scene_name_not_unique
            else -> null
        }

        errorMessageId?.let {
            onSceneValidationError(it)
        } ?: run {
            onSceneValid(scene)
        }
    }

    private fun hasGroupsOrUsers(scene: HttpScene): Boolean {
        return scene.groups.size > 0 || !TextUtils.isEmpty(scene.usersId)
    }

    private fun isValidLength(sceneName: String?): Boolean {
        val length = sceneName?.length ?: 0
        // A null name counts as length 0, so null and "" both fail; 30 characters pass and 31
        // fail. The length is not trimmed, so "   " passes this check.
        return length in 1..30
    }

    private fun isNameUnique(sceneName: String?, sceneList: List<HttpScene>?, sceneId: String?): Boolean {
        if (sceneName == null) {
            return false
        }

        val trimmedName = sceneName.trim()
        if (sceneList != null) {
            for (existingScene in sceneList) {
                // Names are compared trimmed and ignoring case, so " Night " clashes with "night".
                // A scene with the same id is the one being edited and is skipped. A null sceneId
                // becomes "-1", so a new scene is checked against every listed scene.
                if (existingScene.name.trim().equals(trimmedName, true) && existingScene.id != (sceneId ?: "-1")) {
                    return false
                }
            }
        }

        return true
    }

    private fun isValidCharacters(sceneName: String?): Boolean {
        return Validators.isFreeText(sceneName)
    }

    /**
     * A ONCE timer with time set is invalid if the time set is before current time when creating that invalid scene
     *
     * returns true if there are no invalid ONCE timers, otherwise false
     */
    private fun isOnceTimerValid(scene: HttpScene, controllerCurrentTimeCalendar: Calendar): Boolean {
        val onceTimers = scene.timers.filter { it.type == ScheduleType.ONCE.id }

        if (onceTimers.isEmpty()) {
            return true
        }

        for (onceTimer in onceTimers) {
            // The timestamp is parsed in the controller's time zone so that it is compared with
            // the controller's clock and not the device's.
            val setTimeFormat = DateFormats.dateTimeSecondsShort
            setTimeFormat.timeZone = controllerCurrentTimeCalendar.timeZone
            var absoluteTimeParsed = try {
                setTimeFormat.parse(onceTimer.absoluteTime ?: "")
            } catch (ex: ParseException) {
                // A missing or unparsable absoluteTime is skipped, and later ONCE timers are
                // still examined.
                continue
            }

            // If time set is before now, then it's invalid -> return false
            if (absoluteTimeParsed.before(controllerCurrentTimeCalendar.time)) {
                return false
            }
        }

        return true
    }
}
