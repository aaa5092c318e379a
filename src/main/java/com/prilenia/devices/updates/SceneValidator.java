/*
 * Validates an edited scene and reports through a callback either an error string resource id or
 * success with the name. Checks run in a fixed order and stop at the first failure: the scene
 * needs groups or a users id, no one-time timer may lie before the current server time, and the
 * name must pass character rules, differ from the untitled default and not duplicate another
 * scene's name. Uniqueness ignores the scene whose id matches the one held by SceneEditSession, so
 * that session must hold the scene under edit.
 */
package com.prilenia.devices.updates;

import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.helpers.AppUtils;
import com.prilenia.scene.enums.ScheduleType;
import com.prilenia.util.Validators;
import com.prilenia.util2.DateFormats;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Timer;
import com.lordemex.domain.controller2.AccountDevicesSource;
import com.lordemex.domain.usecase.controller.status.ServerClock;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Scene Validator
 */
public final class SceneValidator {

    /**
     * Returns true only when a scene with a different id has the same trimmed name; a null or
     * empty list gives false and scenes with empty names are skipped, so keeping a scene's own
     * name passes.
     */
    private static boolean isNameTaken(String sceneName, List<HttpScene> scenes) {

        if (scenes == null || scenes.isEmpty()) {
            return false;
        }
        String currentSceneIdPkId = SceneEditSession.getInstance().getScene().id;
        for (HttpScene scene : scenes) {
            if (!TextUtils.isEmpty(scene.name)) {
                if (scene.name.trim().equals(sceneName.trim()) && !scene.id.equals(currentSceneIdPkId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void validateScene(HttpScene scene,
                                     String name,
                                     SceneValidationCallback callback,
                                     List<HttpScene> scenes) {
        // A scene needs at least one group or a non-empty usersId.
        if (scene.groups.size() <= 0 && TextUtils.isEmpty(scene.usersId)) {
            callback.onError(R.string.ui7_scene_validation_condition);
            return;
        }
        if (!isScheduleValid(scene)) {
            callback.onError(R.string.ui7_scene_error_schedule_type_once_set_in_the_past);
            return;
        }
        validateName(name, callback, scenes);
    }


    private static void validateName(String name, SceneValidationCallback callback, List<HttpScene> scenes) {
        // The length check runs only after isFreeText fails: a 31-character name that fails it
        // gets the not-valid error, while a short name that fails it gets the characters error.
        if (name == null || !Validators.isFreeText(name)) {
            if (name != null && (name.length() < 1 || name.length() > 30)) {
                callback.onError(R.string.ui7_scene_name_not_valid);
            } else {
                callback.onError(R.string.ui7_only_valid_characters);
            }
            return;
        }
        // Compared untrimmed against the localized default name from app resources.
        if (name.equals(HomeAutomationApplication.Companion.getAppContext().getString(
                R.string.ui7_scenes_step_three_untitled_scene))) {
            callback.onError(R.string.ui7_scene_name_not_changed);
            return;
        }

        if (isNameTaken(name.trim(), scenes)) {
            callback.onError(R.string.ui7_scene_name_not_unique);
            return;
        }
        callback.onSuccess(name);
    }

    /**
     * Returns false as soon as any one-time timer's absolute time is earlier than the current
     * server time; other schedule types never fail.
     */
    private static boolean isScheduleValid(HttpScene scene) {
        List<Timer> timers = scene.timers;
        ScheduleType scheduleType;

        // Server seconds are converted to milliseconds and shifted by the account time zone
        // offset; the Calendar round trip yields the same instant in milliseconds.
        Date currentServerDate = AppUtils.addHours(ServerClock.getServerTimeSeconds() * 1000L,
                AccountDevicesSource.getTimeZoneOffset());
        Calendar currentTime = Calendar.getInstance();
        currentTime.setTime(currentServerDate);
        long currentServerTimestamp = currentTime.getTimeInMillis();

        // Kept across timers: a failed parse clears the previously parsed date
        Date onceDate = null;
        // Unknown types stay INTERVAL, and a daily timer counts as DAILY only when all seven days
        // are listed, otherwise WEEKLY.
        for (Timer timer : timers) {
            scheduleType = ScheduleType.INTERVAL;
            int type = timer.getType();
            if (type == ScheduleType.INTERVAL.getCategory()) {
                scheduleType = ScheduleType.INTERVAL;
            } else if (type == ScheduleType.DAILY.getCategory()) {
                if (TextUtils.equals(timer.getDaysOfWeek(), "1,2,3,4,5,6,7")) {
                    scheduleType = ScheduleType.DAILY;
                } else {
                    scheduleType = ScheduleType.WEEKLY;
                }
            } else if (type == ScheduleType.MONTHLY.getCategory()) {
                scheduleType = ScheduleType.MONTHLY;
            } else if (type == ScheduleType.ONCE.getCategory()) {
                scheduleType = ScheduleType.ONCE;
            }

            if (scheduleType == ScheduleType.ONCE && !TextUtils.isEmpty(timer.getAbsoluteTime())) {
                try {
                    onceDate = DateFormats.dateTimeSecondsShort.parse(timer.getAbsoluteTime());
                } catch (ParseException e) {
                    onceDate = null;
                    e.printStackTrace();
                }
                // An unparseable time becomes 0, so any current time is later and the scene is
                // rejected.
                long selectedOnceTime = onceDate != null ? onceDate.getTime() : 0;
                if (currentServerTimestamp > selectedOnceTime) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * onError receives a string resource id; onSuccess receives the validated, untrimmed name.
     */
    public interface SceneValidationCallback {
        void onError(int idError);

        void onSuccess(String message);
    }
}
