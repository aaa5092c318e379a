/*
 * Keeps the state of the scene currently being edited in one process-wide instance reached through
 * getInstance, until reset drops it. That state is the scene data, a label per action group keyed
 * by delay, one draft timer per schedule kind plus the active kind, a selected timer, a
 * trigger-source classification and the account users with their selection flags. loadScene
 * installs the scene data and loads users. Edits to timers, triggers, geofences and groups change
 * the scene's lists in place through getScene, which creates empty scene data marked as new on
 * first use. A schedule edit fills a draft with setTimer or the setters, checks it with validate,
 * and stores it with saveSchedule, which keeps the timer's position in the list.
 */
package com.prilenia.devices.updates;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.homeautomation.signature.R;
import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.scene.enums.ScheduleType;
import com.prilenia.scene.enums.TriggerSource;
import com.prilenia.scene.model.SceneSortItem;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.account.AccountUsersList;
import com.lordemex.data.service.mios.models.account.AccountUsersListItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.GeofenceScene;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpSceneAction;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Timer;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Trigger;
import com.lordemex.domain.account.tasks.AccountUsersLoader;
import com.lordemex.domain.usecase.controller.status.ServerClock;
import com.lordemex.domain.useCases.scene.models.HttpSceneData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

@SuppressLint("UseSparseArrays")
public class SceneEditSession
{
    /**
     * Created on the first getInstance call and set to null by reset, so the next getInstance
     * starts with empty state.
     */
    private static SceneEditSession instance;

    // Scene object
    private HttpSceneData sceneData;
    /**
     * Maps an action group's delay to its display text. Groups sharing a delay share one entry,
     * and the one written last wins.
     */
    private final SparseArray<String> groupLabels = new SparseArray<>();
    /**
     * Read by updateScheduleType: an empty new scene is classed DEVICE, an empty existing one
     * MANUAL.
     */
    private boolean isNewScene;
    private boolean modified;
    private boolean readOnly;

    // Trigger model or scheduler model
    private TriggerSource scheduleType;

    /**
     * Read by isScheduleValid, where 2 always passes, 1 defers to hasNoConditions and any other
     * value fails.
     */
    private int mode;

    // The scheduler objects
    private Timer onceTimer;
    private Timer dailyTimer;
    private Timer monthlyTimer;
    private Timer intervalTimer;
    private Timer weeklyTimer;
    /**
     * Selects which draft slot addCurrentTimer, validate and saveSchedule work on. It is null
     * after clearTimers.
     */
    private ScheduleType timerType;
    /**
     * The selected timer. clearTimers leaves it as it is, while saveSchedule and removeTimer set
     * it to null.
     */
    private Timer timer;

    /**
     * Built by loadUsers, which appends without clearing, so each loadScene call adds the loaded
     * users again.
     */
    private final ArrayList<SceneSortItem> users = new ArrayList<>(0);
    private String label;
    private ConfirmDialog dialog;
    /**
     * Position of the trigger last removed through markTriggerForRemoval, so that addTrigger can
     * put its replacement back in the same place. -1 means none.
     */
    private int pendingTriggerIndex = -1;

    private void applySceneData(HttpSceneData sceneData)
    {
        // The field is assigned before the next two calls, because both read the scene through
        // getScene, and with the field still null getOrCreateSceneData would build a new empty
        // scene instead.
        this.sceneData = sceneData;
        this.updateScheduleType();
        this.buildGroupLabels();
    }

    /**
     * Rebuilds each label from the scene on the singleton. Entries are added or overwritten, never
     * removed, so labels for delays no longer in the scene stay in the map.
     */
    private void buildGroupLabels()
    {
        HttpSceneAction action;
        String actionLabel;

        for (int i = 0; i < getInstance().getScene().groups.size(); i++)
        {
            action = getInstance().getScene().groups.get(i);
            actionLabel = SceneActionLabels.getActionLabel(Injection.provideContext(), action);

            final String label;
            // Which describer is used depends on ControllerChecks.isNewFirmware(). The older path
            // chains buildLabel, formatName and buildDescription on the resolved action label.
            if (!ControllerChecks.isNewFirmware()) {
                label = SceneActionLabels.buildDescription(
                    HomeAutomationApplication.application,
                    action,
                    SceneActionLabels.formatName(
                        SceneActionLabels.buildLabel(action, actionLabel)));
            } else {
                label = ActionDescriber.INSTANCE.describeSceneAction(action);
            }

            groupLabels.put(action.getDelay(), label);
        }
    }

    /**
     * Marks each loaded user as selected when its id is in SceneUserSelection's ids. If the result
     * or its users list is null, nothing is added.
     */
    private void loadUsers()
    {
        final Set<Integer> selectedUserIds = SceneUserSelection.getUserIds();
        // toBlocking().first() blocks the calling thread until the loader emits its first value.
        final AccountUsersList users = new AccountUsersLoader()
            .execute()
            .onErrorReturn(null)
            .toBlocking()
            .first();

        if (users == null || users.users == null) {
            return;
        }

        for (AccountUsersListItem user : users.users)
        {
            // userPK is cast to int both for the item id and for the lookup in the selected-id
            // set.
            final int userPk = (int) user.userPK;
            final SceneSortItem userSortItem = new SceneSortItem(userPk, user.username);
            userSortItem.setSelected(selectedUserIds.contains(userPk));

            this.users.add(userSortItem);
        }
    }

    /**
     * Removes the first geofence whose id equals geoTagPk and whose status matches, ignoring case,
     * "Exit" when entering is true and "Enter" otherwise. Returns its former index, or -1 when
     * nothing matched.
     */
    private int removeGeofence(int geoTagPk, boolean entering)
    {
        final String intentType = entering ? "Exit" : "Enter";
        int idx = -1, matchedIndex = -1;

        for (GeofenceScene geofence : getScene().geofences) {
            idx++;

            if (geofence.getIdGeofence().intValue() == geoTagPk && intentType.equalsIgnoreCase(geofence.getStatus())) {
                matchedIndex = idx;
                break;
            }
        }

        if (matchedIndex >= 0) {
            getScene().geofences.remove(matchedIndex);
        }

        return matchedIndex;
    }

    /**
     * Replaces one geofence condition with another. A nonzero prevGeoTagPk first removes the
     * earlier entry and remembers its index. If an entry with the new id and status is already
     * present, nothing is added. Otherwise a new GeofenceScene is inserted at the remembered
     * index, or appended when there was none. For example, removing index 2 from three entries and
     * then adding a new one puts it back at index 2.
     */
    public void updateGeofence(int prevGeoTagPk, boolean prevEntering, int geoTagPk, boolean entering)
    {
        // With no scene or no tag for geoTagPk, the list is left alone, but scheduleType is still
        // set to NONE.
        final GeoTag tag = DeviceLookup.findGeoTagById(geoTagPk);
        if (getScene() != null && tag != null) {
            int idx = -1;
            int prevIdx = -1;
            GeofenceScene geofenceScene = null;

            if (prevGeoTagPk != 0) {
                prevIdx = this.removeGeofence(prevGeoTagPk, prevEntering);
            }

            for (int i = 0; i < getScene().geofences.size(); i++)
            {
                final GeofenceScene geofence = getScene().geofences.get(i);
                String intentType = "Exit";

                if (!entering) {
                    intentType = "Enter";
                }

                if (geofence.getIdGeofence() == geoTagPk && geofence.getStatus().equalsIgnoreCase(intentType)) {
                    geofenceScene = geofence;
                    idx = i;
                    break;
                }
            }

            if (geofenceScene == null) {
                String intentType = "Exit";

                if (!entering) {
                    intentType = "Enter";
                }

                geofenceScene = new GeofenceScene(
                    geoTagPk,
                    (int) tag.pkUser,
                    1, // WARNING: why is this set to 1 ?
                    intentType
                );
            }

            // When idx >= 0 the matching entry stays where it is, and the geofenceScene found for
            // it is not inserted again.
            if (idx < 0 && prevIdx < 0) {
                getScene().geofences.add(geofenceScene);
            } else if (idx < 0) {
                getScene().geofences.add(prevIdx, geofenceScene);
            }
        }

        this.scheduleType = TriggerSource.NONE;
    }

    /**
     * The flag is passed as removeGeofence's entering argument, and the classification is
     * recomputed afterwards, so removing the last condition can move it back to DEVICE or MANUAL.
     */
    public void removeGeofenceScene(GeofenceScene geofenceScene, boolean isExitGeofence)
    {
        this.removeGeofence(geofenceScene.getIdGeofence(), isExitGeofence);
        this.updateScheduleType();
    }

    /**
     * Every list must be non-null and empty to get DEVICE or MANUAL. A null list counts as
     * non-empty here and gives NONE.
     */
    private void updateScheduleType()
    {
        if (getScene().timers != null && getScene().timers.isEmpty() && getScene().triggers != null && getScene().triggers.isEmpty() && getScene().geofences != null && getScene().geofences.isEmpty()) {
            if (isNewScene) {
                scheduleType = TriggerSource.DEVICE;
            } else {
                scheduleType = TriggerSource.MANUAL;
            }
        } else {
            scheduleType = TriggerSource.NONE;
        }
    }

    /**
     * Call this before addTrigger when editing a trigger, so the replacement lands at the removed
     * trigger's index. If nothing matched, -1 is stored.
     */
    public void markTriggerForRemoval(Trigger trigger)
    {
        pendingTriggerIndex = removeTrigger(trigger);
    }

    /**
     * Triggers match on name, ignoring case, and on equal device ids. Only the first match is
     * removed. A null trigger or no match returns -1 and leaves the list and classification alone.
     */
    public int removeTrigger(Trigger trigger)
    {
        int idx = -1;
        int matchedIndex = -1;

        if (trigger != null) {
            for (Trigger requestTrigger : getScene().triggers) {
                idx++;

                if (requestTrigger.getName().equalsIgnoreCase(trigger.getName()) && Objects.equals(requestTrigger.getDeviceId(), trigger.getDeviceId())) {
                    matchedIndex = idx;
                    break;
                }
            }
        }

        if (matchedIndex >= 0) {
            getScene().triggers.remove(matchedIndex);
            updateScheduleType();
        }

        return matchedIndex;
    }

    /**
     * Any dialog still showing is dismissed before a new one replaces it, so at most one error
     * dialog from this session is open at a time.
     */
    private void showErrorDialog(Context context, String title, String message)
    {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        dialog = new ConfirmDialog(context);
        dialog.show();
        dialog.setTitleAndMessage(title, message);
    }

    public static void reset()
    {
        instance = null;
    }

    /**
     * Timers compare equal on type and on name, absolute time, days of month, days of week,
     * interval and time, each ignoring case and treating two nulls as equal. Ids are not compared,
     * so an edited copy of a stored timer with the same settings matches it.
     */
    private boolean isSameTimer(Timer lhs, Timer rhs)
    {
        if (lhs.getType() != rhs.getType()) {
            return false;
        }

        if (!equalsNullable(lhs.getName(), rhs.getName())) {
            return false;
        }

        if (!equalsNullable(lhs.getAbsoluteTime(), rhs.getAbsoluteTime())) {
            return false;
        }

        if (!equalsNullable(lhs.getDaysOfMonth(), rhs.getDaysOfMonth())) {
            return false;
        }

        if (!equalsNullable(lhs.getDaysOfWeek(), rhs.getDaysOfWeek())) {
            return false;
        }

        if (!equalsNullable(lhs.getInterval(), rhs.getInterval())) {
            return false;
        }

        return equalsNullable(lhs.getTime(), rhs.getTime());
    }

    /**
     * Inserts at lastModifiedTimerIndex, or, if an equal timer is in the list, at the index of the
     * last equal one, which places the new timer in front of it. Without either, the timer is
     * appended.
     */
    private void addTimer(Timer timer, int lastModifiedTimerIndex)
    {
        final List<Timer> timers = getScene().timers;

        // maxId ends as the largest existing id, or 0 for an empty list. For example, ids 3 and 7
        // give a new timer id 8, and the first timer in an empty list gets id 1.
        int maxId = 0;
        int idx = lastModifiedTimerIndex;

        for (int i = 0; i < timers.size(); i++) {
            final Timer itTimer = timers.get(i);

            if (isSameTimer(timer, itTimer)) {
                idx = i;
            }

            if (itTimer.getId() > maxId) {
                maxId = itTimer.getId();
            }
        }

        // New timers get the next free id
        if (timer.getId() == 0) {
            timer.setId(++maxId);
        }

        if (idx >= 0) {
            timers.add(idx, timer);
        } else {
            timers.add(timer);
        }
    }

    public boolean isNewScene()
    {
        return isNewScene;
    }

    public boolean isReadOnly()
    {
        return readOnly;
    }

    /**
     * True when the classification is MANUAL or NONE, or when any of the timer, trigger and
     * geofence lists has entries. Only a DEVICE or null classification with all three lists empty
     * gives false.
     */
    private boolean hasNoConditions()
    {
        return scheduleType == TriggerSource.MANUAL || scheduleType == TriggerSource.NONE ||
            !getScene().timers.isEmpty() || !getScene().triggers.isEmpty() || !getScene().geofences.isEmpty();
    }

    public boolean isScheduleValid()
    {
        switch (this.mode) {
            case 2:
                return true;
            case 1:
                return this.hasNoConditions();
            default:
                return false;
        }
    }

    /**
     * Compares ignoring case, so "Mon" equals "mon". Null equals only null.
     */
    private boolean equalsNullable(String s1, String s2)
    {
        if (s1 != null)
            return s1.equalsIgnoreCase(s2);
        else
            return s2 == null;
    }

    public TriggerSource getScheduleType()
    {
        return scheduleType;
    }

    public Timer getOnceTimer()
    {
        return onceTimer;
    }

    public Timer getMonthlyTimer()
    {
        return monthlyTimer;
    }

    public Timer getIntervalTimer()
    {
        return intervalTimer;
    }

    public Timer getDailyTimer()
    {
        return dailyTimer;
    }

    public Timer getWeeklyTimer()
    {
        return weeklyTimer;
    }

    public String getLabel()
    {
        return label;
    }

    /**
     * Lazily creates the single shared instance on first call. Everything here works on that one
     * object.
     */
    public static SceneEditSession getInstance()
    {
        if (instance == null) {
            instance = new SceneEditSession();
        }

        return instance;
    }

    public Timer getSelectedTimer()
    {
        return timer;
    }

    /**
     * Applies the scene data before loading users, so the classification and group labels are
     * ready when the blocking user load runs.
     */
    public void loadScene(HttpSceneData sceneData)
    {
        this.applySceneData(sceneData);
        loadUsers();
    }

    /**
     * Picks the draft slot matching getTimerType() and passes -1 to addTimer, so the draft is
     * appended unless an equal timer already exists.
     */
    public void addCurrentTimer()
    {
        Timer timer = null;

        switch (getTimerType()) {
            case INTERVAL:
                timer = intervalTimer;
                break;
            case WEEKLY:
                timer = weeklyTimer;
                break;
            case ONCE:
                timer = onceTimer;
                break;
            case MONTHLY:
                timer = monthlyTimer;
                break;
            case DAILY:
                timer = dailyTimer;
                break;
        }

        addTimer(timer, -1);
    }

    /**
     * Clears every draft slot and the active kind, but not the selected timer.
     */
    public void clearTimers()
    {
        intervalTimer = dailyTimer = weeklyTimer = monthlyTimer = onceTimer = null;
        timerType = null;
    }

    public void setNewScene(boolean newScene)
    {
        isNewScene = newScene;
    }

    public void setMode(int _mode)
    {
        mode = _mode;
    }

    public void setScheduleType(TriggerSource scheduleType)
    {
        this.scheduleType = scheduleType;
    }

    public void setReadOnly(boolean readOnly)
    {
        this.readOnly = readOnly;
    }

    public void setModified(boolean modified)
    {
        this.modified = modified;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    /**
     * A null timer clears all drafts. Otherwise only the slot matching the timer's type category
     * is set, together with timerType, and other drafts are kept. A type matching none of the
     * checked categories changes nothing.
     */
    public void setTimer(Timer timer)
    {
        if (timer == null) {
            clearTimers();
            return;
        }

        int type = timer.getType();

        if (type == ScheduleType.INTERVAL.getCategory()) {
            this.intervalTimer = timer;
            this.timerType = ScheduleType.INTERVAL;
        } else if (type == ScheduleType.DAILY.getCategory()) {
            // A daily-category timer counts as daily only when its days string is exactly the
            // seven days in this order. "1,3,5", or the same days in another order, makes it
            // weekly.
            final String daysOfWeek = timer.getDaysOfWeek();

            // Every day of the week means a daily timer, anything else is weekly
            if (TextUtils.equals(daysOfWeek, "1,2,3,4,5,6,7")) {
                this.dailyTimer = timer;
                this.timerType = ScheduleType.DAILY;
            } else {
                this.weeklyTimer = timer;
                this.timerType = ScheduleType.WEEKLY;
            }
        } else if (type == ScheduleType.MONTHLY.getCategory()) {
            this.monthlyTimer = timer;
            this.timerType = ScheduleType.MONTHLY;
        } else if (type == ScheduleType.ONCE.getCategory()) {
            this.onceTimer = timer;
            this.timerType = ScheduleType.ONCE;
        }
    }

    public void setTimerType(ScheduleType type)
    {
        timerType = type;
    }

    public void setOnceTimer(Timer timer)
    {
        onceTimer = timer;
    }

    public void setDailyTimer(Timer timer)
    {
        dailyTimer = timer;
    }

    public void setIntervalTimer(Timer timer)
    {
        intervalTimer = timer;
    }

    public void setMonthlyTimer(Timer timer)
    {
        monthlyTimer = timer;
    }

    public void setWeeklyTimer(Timer timer)
    {
        weeklyTimer = timer;
    }

    public HttpScene getScene()
    {
        return getOrCreateSceneData().scene;
    }

    /**
     * On first use this builds empty scene data, marks the scene as new, and applies it. That
     * classifies the empty scene as DEVICE and builds no labels.
     */
    public HttpSceneData getOrCreateSceneData()
    {
        // The local variable below shadows the field, and applySceneData is what stores it in the
        // field.
        if (sceneData == null) {
            HttpSceneData sceneData = new HttpSceneData.Builder().build();
            isNewScene = true;
            applySceneData(sceneData);
        }

        return sceneData;
    }

    /**
     * Unlike getOrCreateSceneData, this returns null when no scene has been loaded or created.
     */
    public HttpSceneData getSceneData()
    {
        return sceneData;
    }

    public ScheduleType getTimerType()
    {
        return timerType;
    }

    public void setSelectedTimer(Timer timer)
    {
        this.timer = timer;
    }

    /**
     * A trigger matching an existing one by name, ignoring case, and by device id replaces it in
     * place. Otherwise it goes to the index saved by markTriggerForRemoval while that index is
     * still inside the list, or is appended. The saved index is reset in every case.
     */
    public void addTrigger(Trigger trigger)
    {
        int idx = -1;
        int matchedIndex = -1;

        for (Trigger requestTrigger : getScene().triggers) {
            idx++;

            if (requestTrigger.getName().equalsIgnoreCase(trigger.getName()) && Objects.equals(requestTrigger.getDeviceId(), trigger.getDeviceId())) {
                matchedIndex = idx;
                break;
            }
        }

        if (matchedIndex >= 0) {
            getScene().triggers.set(matchedIndex, trigger);
        } else if (pendingTriggerIndex >= 0 && pendingTriggerIndex < getScene().triggers.size()) {
            getScene().triggers.add(pendingTriggerIndex, trigger);
            pendingTriggerIndex = -1;
        } else {
            getScene().triggers.add(trigger);
        }
        pendingTriggerIndex = -1;

        // Any trigger makes the scene a NONE-classified scene, and the timer drafts and active
        // kind are discarded.
        this.scheduleType = TriggerSource.NONE;
        this.clearTimers();
    }

    /**
     * Groups are keyed by delay: an action with a delay already present replaces that group,
     * otherwise it is appended. The label map is updated under the same delay either way.
     */
    public void addGroup(HttpSceneAction action, String description)
    {
        int i = -1;

        for (int x = 0; x < getScene().groups.size(); x++) {
            if (getScene().groups.get(x).getDelay() == action.getDelay()) {
                i = x;
                break;
            }
        }

        if (i == -1) {
            getScene().groups.add(action);
        } else {
            getScene().groups.set(i, action);
        }

        groupLabels.put(action.getDelay(), description);
    }

    public boolean isModified()
    {
        return modified;
    }

    /**
     * Removes the first stored timer equal to the argument and recomputes the classification.
     * Independently of any match, a selected timer that is set is cleared together with all
     * drafts.
     */
    public void removeTimer(Timer timer)
    {
        int idx = -1;
        int matchedIndex = -1;

        for (Timer itTimer : getScene().timers) {
            idx++;

            if (isSameTimer(timer, itTimer)) {
                matchedIndex = idx;
                break;
            }
        }

        if (matchedIndex >= 0) {
            getScene().timers.remove(matchedIndex);
            updateScheduleType();
        }

        if (this.timer != null) {
            this.timer = null;
            clearTimers();
        }
    }

    /**
     * Returns the first group whose delay equals the argument, or null if none does.
     */
    public HttpSceneAction findGroupByDelay(int delay)
    {
        for (HttpSceneAction group : getInstance().getScene().groups) {
            if (group.getDelay() == delay) {
                return group;
            }
        }

        return null;
    }

    public SparseArray<String> getGroupLabels()
    {
        return groupLabels;
    }

    public int getMode()
    {
        return mode;
    }

    /**
     * Checks only the draft for the active kind, showing an error dialog and returning false on
     * the first failure. A null kind returns false without a dialog, and a DAILY kind passes
     * because it has no case.
     */
    public boolean validate(Context context)
    {
        if (this.timerType == null) {
            return false;
        }

        String daysOfMonth;
        String absoluteTime;

        switch (this.timerType) {
            case INTERVAL:
                int minutes = 0;

                try {
                    String interval = intervalTimer.getInterval();
                    // Drops the interval's last character and all spaces before parsing. Any
                    // failure, including a null interval, shows the range message.
                    interval = interval.substring(0, interval.length() - 1).replace(" ", "");
                    minutes = Integer.parseInt(interval);
                } catch (Exception e) {
                    showErrorDialog(context, context.getString(R.string.ui7_error), String.format("%s 1 - 1440", context.getString(R.string.ui7_scenes_enter_numeric_value_in_range)));
                    return false;
                }

                // The bounds are inclusive: 1 and 1440 pass, while 0 and 1441 are rejected.
                if (minutes < 1 || minutes > 1440) {
                    showErrorDialog(context, context.getString(R.string.ui7_error), String.format("%s 1 - 1440", context.getString(R.string.ui7_scenes_enter_numeric_value_in_range)));
                    return false;
                }

                break;
            case MONTHLY:
                daysOfMonth = monthlyTimer.getDaysOfMonth();

                if (TextUtils.isEmpty(daysOfMonth)) {
                    showErrorDialog(context, context.getString(R.string.ui7_error), context.getString(R.string.ui7_scenes_select_at_least_one_day_of_month));
                    return false;
                }

                break;
            case WEEKLY:
                daysOfMonth = weeklyTimer.getDaysOfWeek();

                if (TextUtils.isEmpty(daysOfMonth)) {
                    showErrorDialog(context, context.getString(R.string.ui7_error), context.getString(R.string.ui7_scenes_select_at_least_one_day_of_week));
                    return false;
                }

                break;
            case ONCE:
                absoluteTime = onceTimer.getAbsoluteTime();

                if (TextUtils.isEmpty(absoluteTime)) {
                    showErrorDialog(context, context.getString(R.string.ui7_error), context.getString(R.string.ui7_schedule_specific_date_time_in_the_past));
                    return false;
                }

                // Starts as the current server-clock time. If parsing fails below, this value
                // stays, and it is then compared with a clock reading taken a moment later.
                Date newDate = new Date(ServerClock.currentTimeMillis());
                // The single-letter pattern fields also accept values without leading zeros. It
                // parses with the device's default locale.
                SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-M-d H:m", Locale.getDefault());

                try {
                    newDate = dateFormatter.parse(absoluteTime);
                } catch (ParseException e) {
                }

                // Rejects a date-time earlier than the server clock's current time.
                if (new Date(ServerClock.currentTimeMillis()).after(newDate)) {
                    showErrorDialog(context, context.getString(R.string.ui7_error), context.getString(R.string.ui7_schedule_specific_date_time_in_the_past));
                    return false;
                }

                break;
        }

        return true;
    }

    /**
     * Removes the stored timer equal to the active draft and passes its former index to addTimer,
     * so the edited timer goes back into the same position, or is appended when it is new. The
     * drafts and the selected timer are then cleared and the classification recomputed.
     */
    public void saveSchedule()
    {
        final List<Timer> timers = getScene().timers;
        int existingInstanceIndex = -1;
        final Timer timer = this.getTimerForType();

        if (timer != null) {
            for (int i = 0; i < timers.size(); i++) {
                final Timer itTimer = timers.get(i);

                if (isSameTimer(timer, itTimer)) {
                    existingInstanceIndex = i;
                    break;
                }
            }
        }

        if (existingInstanceIndex >= 0) {
            timers.remove(existingInstanceIndex);
            getScene().timers = timers;
        }

        this.addTimer(timer, existingInstanceIndex);
        this.clearTimers();
        this.timer = null;
        this.updateScheduleType();
    }

    /**
     * Maps the active kind to its draft slot. The result is null if that slot is empty.
     */
    private Timer getTimerForType()
    {
        switch (this.timerType) {
            case INTERVAL:
                return intervalTimer;
            case DAILY:
                return dailyTimer;
            case WEEKLY:
                return weeklyTimer;
            case MONTHLY:
                return monthlyTimer;
            case ONCE:
                return onceTimer;
        }

        return null;
    }

    public ArrayList<SceneSortItem> getUsers()
    {
        return users;
    }
}
