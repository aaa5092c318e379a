/*
 * Builds the flat list of rows for a three-step scene editor, chosen by the mode held in the
 * shared SceneEditSession singleton. rebuildItems clears the list, stores the session and
 * dispatches to the mode 1, 2 or 3 builder. Each builder appends rows in a fixed order through
 * createItem, so the list order is the display order. Mode 1 shows each trigger with operator
 * rows, mode 2 shows a trigger summary and the actions sorted by delay, and mode 3 shows summaries
 * of both earlier steps plus the final settings. The session field is set only in rebuildItems, so
 * helpers that read it, including the public addTriggerItems, need a rebuildItems call first.
 */
package com.prilenia.devices.updates;

import android.content.Context;
import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.prilenia.scene.enums.TriggerSource;
import com.prilenia.model.ListItemComponent;
import com.prilenia.model.StringPair;
import com.prilenia.ui.model.ListItemType;
import com.prilenia.ui.model.ModeType;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.UserGeofence;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.GeofenceScene;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpSceneAction;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Timer;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Trigger;
import com.lordemex.domain.geofence.usecase.GetUserGeofencesUseCase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class SceneItemBuilder {
    /**
     * Read once from resources in the constructor; on new firmware, addPlusItemIfNeeded offers
     * another trigger only while triggerCount is below it.
     */
    private final int maxTriggerCount;
    /**
     * Set by addTriggerItems as it appends each trigger row; addOperatorItem reads it to tell how
     * many trigger rows come before the next one, and addPlusItemIfNeeded compares it with
     * maxTriggerCount.
     */
    protected int triggerCount;
    /**
     * Null until rebuildItems runs.
     */
    protected SceneEditSession session;
    /**
     * Returned by getItems without a copy, so callers see every later rebuild in the same list.
     */
    protected ArrayList<ListItemComponent> items = new ArrayList<>(0);
    /**
     * This context comes from Injection, not from the constructor argument, which is used only to
     * read the maximum trigger count.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private final Context context = Injection.provideContext();

    public SceneItemBuilder(final Context context) {
        maxTriggerCount = context.getResources().getInteger(R.integer.atom_max_trigger_count);
    }

    /**
     * Returns one delay for each action in the scene, ascending; duplicate delays are kept, so two
     * actions at 10 give two entries of 10.
     */
    private ArrayList<Integer> sortedDelays() {
        final ArrayList<Integer> rc = new ArrayList<>();
        final SceneEditSession sceneEditSession = SceneEditSession.getInstance();
        final List<HttpSceneAction> actions = sceneEditSession.getScene().groups;
        for (HttpSceneAction h : actions) {
            rc.add(h.getDelay());
        }
        // sort the delays so they appear in ascending order
        Collections.sort(rc);

        return rc;
    }

    private void addStepTwoInfo() {
        ListItemComponent item = createItem(ListItemType.ITEM_SCENE_INFO_ITEM);
        if (context != null) {
            item.setPayload(context.getString(R.string.ui7_scenes_step_two_what));
        }
        items.add(item);
    }

    /**
     * The cancel row appears only when a schedule type is chosen and the scene already has at
     * least one timer, device trigger or geofence.
     */
    private void addTriggerCancel() {
        if (session.getScheduleType() != TriggerSource.NONE && (!session.getScene().timers.isEmpty() ||
                !session.getScene().triggers.isEmpty() || !session.getScene().geofences.isEmpty())) {
            items.add(createItem(ListItemType.ITEM_SCENE_TRIGGER_CANCEL));
        }
    }

    /**
     * Sorting a copy leaves the scene's own group order unchanged; delays 30, 0, 10 become rows
     * with payloads 0, 10, 30.
     */
    private void addActionItems() {
        // First, get the actions, then sort them, to add them to the list.
        List<HttpSceneAction> sortedActions = new ArrayList<>(SceneEditSession.getInstance().getScene().groups);
        Collections.sort(sortedActions, new Comparator<HttpSceneAction>() {
            @Override
            public int compare(HttpSceneAction item1, HttpSceneAction item2) {
                return item1.getDelay() - item2.getDelay();
            }
        });

        for (HttpSceneAction action : sortedActions) {
            ListItemComponent item = createItem(ListItemType.ITEM_ACTION);
            // The payload is the action's delay, not the action, so the row has to find its action
            // by delay.
            item.setItemId(15);
            item.setPayload(action.getDelay());
            items.add(item);
        }
    }

    private void addEditHelp() {
        items.add(createItem(ListItemType.ITEM_SCENE_EDIT_HELP));
    }

    private void addStepThreeRunsInfo() {
        ListItemComponent item = createItem(ListItemType.ITEM_SCENE_INFO_ITEM);
        if (context != null) {
            item.setPayload(context.getString(R.string.ui7_scenes_step_three_scene_runs));
        }
        items.add(item);
    }

    private void addNameItem() {
        ListItemComponent item = createItem(ListItemType.ITEM_SCENE_NAME);
        items.add(item);
    }

    private void addStepThreeWhenInfo() {
        ListItemComponent item = createItem(ListItemType.ITEM_SCENE_INFO_ITEM);
        if (context != null) {
            item.setPayload(context.getString(R.string.ui7_scenes_step_three_when_scene_runs));
        }
        items.add(item);
    }

    /**
     * Id 10 marks the plus row under the actions, apart from the trigger plus row with id 7.
     */
    private void addPlusItem() {
        ListItemComponent item = createItem(ListItemType.ITEM_SCENE_PLUS);
        item.setItemId(10);
        items.add(item);
    }

    /**
     * Adds the trigger plus row when no schedule type is chosen yet and the scene has at least one
     * trigger of any kind, which is also when addTriggerTab adds no tab row.
     */
    private void addPlusItemIfNeeded() {
        if (session.getScheduleType() == TriggerSource.NONE && (!session.getScene().timers.isEmpty() ||
                !session.getScene().triggers.isEmpty() || !session.getScene().geofences.isEmpty())) {
            // On older firmware there is no limit; on new firmware with a maximum of 5, the row
            // appears at 4 trigger rows and not at 5.
            if (!ControllerChecks.INSTANCE.isNewFirmware() || triggerCount < maxTriggerCount) {
                ListItemComponent item = createItem(ListItemType.ITEM_SCENE_PLUS);
                item.setItemId(7);
                items.add(item);
            }
        }
    }

    /**
     * The payload is the step number the collapsed header shows, as 1 or 2.
     */
    private void addStepUnselected(int stepNumber) {
        ListItemComponent item = createItem(ListItemType.ITEM_SCENE_STEP_UNSELECTED);
        try {
            stepNumber = Integer.valueOf(stepNumber);
        } catch (Exception e) {
        }
        item.setPayload(stepNumber);
        items.add(item);
    }

    /**
     * Step three: collapsed summaries of steps one and two, then the run-mode, notify, room and
     * name settings.
     */
    private void buildMode3Items() {
        addStepUnselected(1);
        addTriggerSummary();
        addStepUnselected(2);
        addActionKeyValues();
        addStepSelected();
        addStepThreeRunsInfo();
        addSelectAnyMode();
        addStepThreeWhenInfo();
        addSelectNotify();
        addSelectRoom();
        addNameItem();
    }

    /**
     * Step two: the trigger summary stays visible above the action list and its plus row.
     */
    private void buildMode2Items() {
        addStepUnselected(1);
        addTriggerSummary();
        addStepSelected();
        addStepTwoInfo();
        addSelectDevice();
        addActionItems();
        addPlusItem();
    }

    /**
     * The select-devices prompt appears only while the scene has no actions; once one exists the
     * action rows replace it.
     */
    private void addSelectDevice() {
        if (SceneEditSession.getInstance().getScene().groups.isEmpty()) {
            ListItemComponent item = createItem(ListItemType.ITEM_SCENE_SELECT_DEVICE);
            item.setItemId(9);
            item.setPayload(R.string.ui7_scenes_step_two_select_devices);
            items.add(item);
        }
    }

    private void addSelectAnyMode() {
        ListItemComponent item = createItem(ListItemType.ITEM_SCENE_SELECT);
        item.setItemId(12);
        if (context != null) {
            item.setPayload(R.string.ui7_create_scene_i_am_in_any_mode);
        }
        items.add(item);
    }

    private void addSelectNotify() {
        ListItemComponent item = createItem(ListItemType.ITEM_SCENE_SELECT);
        item.setItemId(13);
        if (context != null) {
            item.setPayload(R.string.ui7_scenes_step_three_notify);
        }
        items.add(item);
    }

    /**
     * The payload is the current mode, so in mode 2 the open header reads as step 2.
     */
    private void addStepSelected() {
        ListItemComponent item = createItem(ListItemType.ITEM_SCENE_STEP_SELECTED);
        int stepNum = 0;
        try {
            stepNum = Integer.valueOf(session.getMode());
        } catch (Exception e) {
        }
        item.setPayload(stepNum);
        items.add(item);
    }

    /**
     * Order matters: addTriggerItems sets triggerCount before addPlusItemIfNeeded compares it with
     * the maximum.
     */
    private void buildMode1Items() {
        addStepSelected();
        addTriggerItems();
        addTriggerTab();
        addTriggerCancel();
        addPlusItemIfNeeded();
    }

    /**
     * Rebuilds from scratch each time, so rows never pile up across calls.
     */
    public void rebuildItems() {
        items.clear();

        session = SceneEditSession.getInstance();
        // The edit help row always goes first, before any step rows.
        if (session.isModified()) {
            addEditHelp();
        }
        // A mode of 0 is stored back as 1, so a new session opens on step one; any mode other than
        // 1 to 3 leaves the list with at most the help row.
        if (session.getMode() == 0)
            session.setMode(1);

        switch (session.getMode()) {
            case 1:
                buildMode1Items();
                break;
            case 2:
                buildMode2Items();
                break;
            case 3:
                buildMode3Items();
                break;
        }
    }

    /**
     * Every row starts with a null payload, scene source and id 0; callers override what they
     * need.
     */
    protected ListItemComponent createItem(final ListItemType itemType) {
        final ListItemComponent item = new ListItemComponent();
        item.setItemType(itemType);
        item.setPayload(null);
        item.setSourceType(ModeType.SCENE);
        item.setItemId(0);
        return item;
    }

    /**
     * Mode 3 step-two summary: one placeholder row with empty key and value when there are no
     * actions, or else one row for each action in delay order.
     */
    protected void addActionKeyValues() {
        if (SceneEditSession.getInstance().getScene().groups.isEmpty()) {
            final ListItemComponent item = createItem(ListItemType.ITEM_KEY_VALUE);
            final StringPair p = new StringPair();
            p.setKey("");
            p.setValue("");
            item.setPayload(p);
            item.setItemId(11);
            items.add(item);
        } else {
            ArrayList<Integer> sortedKeys = sortedDelays();
            for (int i = 0; i < sortedKeys.size(); ++i) {
                final ListItemComponent item = createItem(ListItemType.ITEM_KEY_VALUE);
                final int key = sortedKeys.get(i);
                // Group labels are looked up by delay, so actions sharing a delay get the same
                // label.
                final String name = SceneEditSession.getInstance().getGroupLabels().get(key);
                final StringPair p = new StringPair();
                p.setKey(null);
                p.setValue(name);
                item.setPayload(p);
                item.setItemId(11);
                items.add(item);
            }
        }
    }

    /**
     * Builds the one-row step-one summary. The key counts each kind, joined by the "and" string,
     * and the value describes the first trigger found in the order device trigger, timer,
     * geofence. For example, 2 device triggers and 1 timer give a key of 2 plus the plural
     * device-trigger string, "and", 1 plus the schedule string, and a value that describes the
     * first device trigger.
     */
    protected void addTriggerSummary() {
        final ListItemComponent item = createItem(ListItemType.ITEM_KEY_VALUE);

        // get info from the shared scene object
        HttpScene scene = SceneEditSession.getInstance().getScene();

        // the key counts the triggers of each kind, the value describes the first one
        String key1 = null;
        String value1 = null;

        if (!scene.triggers.isEmpty() && context != null) {
            if (scene.triggers.size() == 1) {
                key1 = String.format("1 %s", context.getString(R.string.ui7_scenes_trigger_type_device_trigger));
            } else {
                key1 = String.format(Locale.getDefault(), "%d %s", scene.triggers.size(), context.getString(R.string.ui7_general_ucase_device_trigger_plural));
            }
            // New firmware text comes from TriggerTextFormatter; otherwise TriggerDescriber builds
            // it from the device's static event data.
            if (ControllerChecks.INSTANCE.isNewFirmware()) {
                value1 = TriggerTextFormatter.INSTANCE.getTriggerText(scene.triggers.get(0), SceneEditSession.getInstance().isNewScene());
            } else {
                value1 = TriggerDescriber.describeTrigger(context, scene.triggers.get(0));
            }
        }

        // schedules
        if (!scene.timers.isEmpty() && context != null) {
            // The prefix is empty when no device triggers were counted, so the key then starts
            // with the timer count.
            String prefix = "";
            if (!TextUtils.isEmpty(key1)) {
                prefix = key1 + String.format(Locale.getDefault(), " %s ", context.getString(R.string.ui7_general_lcase_and));
            }

            if (scene.timers.size() == 1) {
                key1 = prefix + String.format("1 %s", context.getString(R.string.ui7_general_ucase_schedule_trigger));
            } else {
                key1 = prefix + String.format(Locale.getDefault(), "%d %s", scene.timers.size(), context.getString(R.string.ui7_general_ucase_schedule_trigger_plural));
            }
            // A timer describes the summary only when no device trigger text was produced.
            if (TextUtils.isEmpty(value1)) {
                Timer timer = scene.timers.get(0);
                TimerScheduleFormatter timerFormatter = new TimerScheduleFormatter(context, timer);
                value1 = timerFormatter.getScheduleText();
            }
        }

        // location triggers
        if (scene.geofences != null && !scene.geofences.isEmpty() && context != null) {
            // Same joining as for timers, extending whatever key the earlier kinds built.
            String prefix = "";
            if (key1 != null && key1.length() > 0) {
                prefix = key1 + String.format(Locale.getDefault(), " %s ", context.getString(R.string.ui7_general_lcase_and));
            }
            if (scene.geofences.size() == 1) {
                key1 = prefix + String.format("1 %s", context.getString(R.string.ui7_general_ucase_location_trigger));
            } else {
                key1 = prefix + String.format(Locale.getDefault(), "%d %s", scene.geofences.size(), context.getString(R.string.ui7_general_ucase_location_trigger_plural));
            }
            // A geofence gives the value only when neither a device trigger nor a timer did.
            if (value1 == null || (value1.length() == 0)) {
                GeofenceScene geofence = scene.geofences.get(0);
                // Every geotag of every user geofence is scanned; if more than one tag matches the
                // id, the last one wins.
                Iterable<UserGeofence> userGeofences = GetUserGeofencesUseCase.getUserGeofences();
                GeoTag foundGeoTag = null;
                if (userGeofences != null) {
                    for (UserGeofence ug : userGeofences) {
                        for (GeoTag gt : ug.geoTags) {
                            if (gt.id == geofence.getIdGeofence()) {
                                foundGeoTag = gt;
                            }
                        }
                    }
                }

                if (foundGeoTag != null) {
                    String action = "";
                    // A status other than "Exit" or "Enter" leaves the action empty, giving "name:
                    // " with nothing after it.
                    if (geofence.getStatus().equals("Exit")) {
                        action = context.getString(R.string.ui7_geofence_exit);
                    } else if (geofence.getStatus().equals("Enter")) {
                        action = context.getString(R.string.ui7_geofence_enter);
                    }
                    value1 = String.format("%s: %s", foundGeoTag.name, action);
                }
            }
        }

        // When any trigger exists, "..." is appended once to show that more than the first one may
        // apply; a value that already ends in "..." is left alone.
        if (scene.timers != null && (scene.triggers != null && scene.geofences != null) && (scene.triggers != null && !scene.triggers.isEmpty() || !scene.timers.isEmpty() || !scene.geofences.isEmpty())) {

            if (value1 != null && !value1.endsWith("...")) {
                value1 = value1 + "...";
            }
        }

        // A scene with no triggers of any kind is summed up as a manually run scene.
        if (scene.timers == null || scene.triggers == null || scene.geofences == null
                || scene.triggers.isEmpty() && scene.timers.isEmpty() && scene.geofences.isEmpty() && context != null) {
            value1 = context.getString(R.string.ui7_scenes_description_trigger_manual);
        }

        final StringPair p = new StringPair();
        p.setKey(key1);
        p.setValue(value1);
        item.setPayload(p);
        item.setItemId(8);
        items.add(item);
    }

    /**
     * The room row takes only the type; its id and source repeat createItem's defaults.
     */
    protected void addSelectRoom() {
        final ListItemComponent item = createItem(ListItemType.ITEM_SCENE_SELECT_ROOM);
        item.setItemId(0);
        item.setSourceType(ModeType.SCENE);
        items.add(item);
    }

    /**
     * The condition row appears only with more than one trigger overall and when the resource flag
     * enables AND conditions.
     */
    protected void addTriggerConditionItem() {
        int triggerCount = session.getScene().triggers.size() + session.getScene().timers.size() + session.getScene().geofences.size();
        if (triggerCount > 1 && context.getResources().getBoolean(R.bool.hasSceneTriggersAndOperator)) {
            items.add(createItem(ListItemType.ITEM_TRIGGER_CONDITION));
        }
    }

    /**
     * Appends device triggers, then timers, then geofences, each followed by addOperatorItem.
     * Geofence rows are added only when the resource flag allows geofences.
     */
    public void addTriggerItems() {
        // Reset here so addOperatorItem and addPlusItemIfNeeded count only rows from this pass.
        triggerCount = 0;
        final HttpScene scene = session.getOrCreateSceneData().scene;

        for (Trigger thisTrigger : scene.triggers) {
            final ListItemComponent item = createItem(ListItemType.ITEM_SCENE_SELECTED_TRIGGER);
            item.setPayload(thisTrigger);
            items.add(item);
            triggerCount++;

            addOperatorItem();
        }

        for (Timer thisTimer : scene.timers) {
            final ListItemComponent item = createItem(ListItemType.ITEM_SCENE_SELECTED_TRIGGER);
            item.setPayload(thisTimer);
            items.add(item);
            triggerCount++;

            addOperatorItem();
        }

        if (context != null && context.getResources().getBoolean(R.bool.isGeofenceAvailable)) {
            for (GeofenceScene geofenceScene : scene.geofences) {
                final ListItemComponent item = createItem(ListItemType.ITEM_SCENE_SELECTED_TRIGGER);
                item.setPayload(geofenceScene);
                items.add(item);
                triggerCount++;

                addOperatorItem();
            }
        }

        // Runs after all trigger rows, so the condition row sits below them.
        addTriggerConditionItem();
    }

    /**
     * The tab row appears when a schedule type is chosen or the scene has no triggers yet, so a
     * new scene always offers a trigger type.
     */
    protected void addTriggerTab() {
        if (session.getScheduleType() != TriggerSource.NONE || !session.getOrCreateSceneData().hasTriggers()) {
            items.add(createItem(ListItemType.ITEM_SCENE_TRIGGER_TAB));
        }
    }

    /**
     * Adds an operator row after a trigger row when the scene has more than one trigger in total
     * and more remain. With 3 triggers, operators follow the first and second rows (triggerCount 1
     * and 2) but not the third (3 is not below 3).
     */
    protected void addOperatorItem() {
        HttpScene scene = session.getScene();

        int triggerCount = 0;
        if (scene.triggers != null)
            triggerCount = scene.triggers.size();
        if (scene.timers != null)
            triggerCount += scene.timers.size();
        if (scene.geofences != null)
            triggerCount += scene.geofences.size();

        // The scene total counts all geofences, including those left out by addTriggerItems.
        if (triggerCount > 1 && this.triggerCount < triggerCount) {
            ListItemComponent item = createItem(ListItemType.ITEM_TRIGGER_OPERATOR);
            // The row is on only when the scene operator is exactly "AND"; a null or any other
            // operator gives false.
            item.setValue((session.getScene().triggersOperator != null) ?
                    session.getScene().triggersOperator.equals("AND") : false);
            items.add(item);
        }
    }

    public ArrayList<ListItemComponent> getItems() {
        return items;
    }

    public SceneEditSession getScene() {
        return session;
    }
}
