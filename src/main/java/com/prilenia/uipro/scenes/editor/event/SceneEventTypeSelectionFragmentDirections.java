/*
 * Builds the NavDirections for each route out of the event-type selection screen: house-mode
 * actions, devices, schedule activation and activation group. Each static factory passes its
 * required arguments to a private constructor, which rejects nulls and stores the values in a map
 * by name. Navigation then reads getActionId for the route and getArguments for a Bundle built
 * from that map, written as Parcelable, Serializable or typed arrays. Only the devices route
 * carries optional values, added with chained setters before navigating.
 */
package com.prilenia.uipro.scenes.editor.event;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.homeautomation.signature.R;
import com.prilenia.uipro.scenes.details.data.HouseModeActionData;
import com.prilenia.uipro.scenes.details.data.TimerTriggerData;
import com.prilenia.uipro.scenes.details.data.TriggerGroupActivationData;
import com.prilenia.uipro.scenes.editor.devices.data.SceneDeviceSelectionScope;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpSceneAction;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Trigger;

import java.io.Serializable;
import java.util.HashMap;

public class SceneEventTypeSelectionFragmentDirections {


    @NonNull
    public static EventTypeToActivationGroup toActivationGroup(@NonNull TriggerGroupActivationData triggerGroupActivationData) {
        return new EventTypeToActivationGroup(triggerGroupActivationData);
    }

    @NonNull
    public static EventTypeToScheduleActivation toScheduleActivation(@NonNull TimerTriggerData timerTriggerData) {
        return new EventTypeToScheduleActivation(timerTriggerData);
    }

    @NonNull
    public static EventTypeToDevices toDevices(@NonNull SceneDeviceSelectionScope deviceSelectionScope,
                                               @NonNull String[] selectedDeviceIds) {
        return new EventTypeToDevices(deviceSelectionScope, selectedDeviceIds);
    }

    @NonNull
    public static EventTypeToHouseModeActions toHouseModeActions(@NonNull HouseModeActionData houseModeActionData) {
        return new EventTypeToHouseModeActions(houseModeActionData);
    }

    /**
     * Carries one required HouseModeActionData to the house-mode actions destination.
     */
    public static class EventTypeToHouseModeActions implements NavDirections {
        /**
         * Filled only by the constructor, so every instance holds houseModeActionData, and never
         * as null.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private EventTypeToHouseModeActions(@NonNull HouseModeActionData houseModeActionData) {
            if (houseModeActionData == null) {
                throw new IllegalArgumentException("Argument \"houseModeActionData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("houseModeActionData", houseModeActionData);
        }

        @Override
        public int getActionId() {
            // The navigation action resource for this route; equals and hashCode also take it into
            // account.
            return R.id.event_type_to_house_mode_actions;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            // A new Bundle is built on every call from the current map contents.
            Bundle __result = new Bundle();
            if (arguments.containsKey("houseModeActionData")) {
                HouseModeActionData houseModeActionData = (HouseModeActionData) arguments.get("houseModeActionData");
                // Parcelable is chosen when the declared type implements it. A null value would
                // also take this branch, since casting null to Parcelable yields null and
                // putParcelable accepts it. Serializable is the fallback, and a type with neither
                // throws UnsupportedOperationException when the bundle is built, not when the
                // directions are created.
                if (Parcelable.class.isAssignableFrom(HouseModeActionData.class) || houseModeActionData == null) {
                    __result.putParcelable("houseModeActionData", Parcelable.class.cast(houseModeActionData));
                } else if (Serializable.class.isAssignableFrom(HouseModeActionData.class)) {
                    __result.putSerializable("houseModeActionData", Serializable.class.cast(houseModeActionData));
                } else {
                    throw new UnsupportedOperationException(HouseModeActionData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public HouseModeActionData getHouseModeActionData() {
            // Never null, because the constructor rejects null before storing the value.
            return (HouseModeActionData) arguments.get("houseModeActionData");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object != null && getClass() == object.getClass()) {
                EventTypeToHouseModeActions that = (EventTypeToHouseModeActions) object;
                if (arguments.containsKey("houseModeActionData") != that.arguments.containsKey("houseModeActionData")) {
                    return false;
                }
                // Both null counts as equal; otherwise HouseModeActionData's own equals decides.
                if (getHouseModeActionData() != null ? !getHouseModeActionData().equals(that.getHouseModeActionData()) : that.getHouseModeActionData() != null) {
                    return false;
                }
                // Two directions with equal data but different action ids are not equal.
                return getActionId() == that.getActionId();
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Folds the data's hash and then the action id with the 31 multiplier, matching the
            // fields equals compares.
            result = 31 * result + (getHouseModeActionData() != null ? getHouseModeActionData().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        public String toString() {
            return "EventTypeToHouseModeActions(actionId=" + getActionId() + "){"
                + "houseModeActionData=" + getHouseModeActionData()
                + "}";
        }
    }

    /**
     * Carries the device selection scope and the chosen device ids, plus optional triggers and
     * actions, to the device selection destination.
     */
    public static class EventTypeToDevices implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        @NonNull
        public EventTypeToDevices setTriggers(@Nullable Trigger[] triggers) {
            this.arguments.put("triggers", triggers);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public EventTypeToDevices setActions(@Nullable HttpSceneAction[] actions) {
            this.arguments.put("actions", actions);
            return this;
        }

        @SuppressWarnings("unchecked")
        private EventTypeToDevices(@NonNull SceneDeviceSelectionScope deviceSelectionScope,
                                   @NonNull String[] selectedDeviceIds) {
            // Each argument is checked just before it is stored, so a null scope throws before the
            // ids are examined.
            if (deviceSelectionScope == null) {
                throw new IllegalArgumentException("Argument \"deviceSelectionScope\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("deviceSelectionScope", deviceSelectionScope);
            if (selectedDeviceIds == null) {
                throw new IllegalArgumentException("Argument \"selectedDeviceIds\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("selectedDeviceIds", selectedDeviceIds);
        }

        @Override
        public int getActionId() {
            return R.id.event_type_to_devices;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            // Built fresh on each call; the scope goes in first, then the ids, triggers and
            // actions.
            Bundle __result = new Bundle();
            if (arguments.containsKey("deviceSelectionScope")) {
                SceneDeviceSelectionScope deviceSelectionScope = (SceneDeviceSelectionScope) arguments.get("deviceSelectionScope");
                // Chooses between Parcelable and Serializable for the scope in the same way as the
                // other routes, based on what SceneDeviceSelectionScope implements.
                if (Parcelable.class.isAssignableFrom(SceneDeviceSelectionScope.class) || deviceSelectionScope == null) {
                    __result.putParcelable("deviceSelectionScope", Parcelable.class.cast(deviceSelectionScope));
                } else if (Serializable.class.isAssignableFrom(SceneDeviceSelectionScope.class)) {
                    __result.putSerializable("deviceSelectionScope", Serializable.class.cast(deviceSelectionScope));
                } else {
                    throw new UnsupportedOperationException(SceneDeviceSelectionScope.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("selectedDeviceIds")) {
                __result.putStringArray("selectedDeviceIds", (String[]) arguments.get("selectedDeviceIds"));
            }
            // Triggers and actions are always written, as null when their setter was never called,
            // so the receiving side finds both keys in every bundle.
            if (arguments.containsKey("triggers")) {
                __result.putParcelableArray("triggers", (Trigger[]) arguments.get("triggers"));
            } else {
                __result.putParcelableArray("triggers", null);
            }
            if (arguments.containsKey("actions")) {
                __result.putParcelableArray("actions", (HttpSceneAction[]) arguments.get("actions"));
            } else {
                __result.putParcelableArray("actions", null);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public SceneDeviceSelectionScope getDeviceSelectionScope() {
            return (SceneDeviceSelectionScope) arguments.get("deviceSelectionScope");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String[] getSelectedDeviceIds() {
            return (String[]) arguments.get("selectedDeviceIds");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public Trigger[] getTriggers() {
            // Null when setTriggers was never called or was called with null.
            return (Trigger[]) arguments.get("triggers");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public HttpSceneAction[] getActions() {
            return (HttpSceneAction[]) arguments.get("actions");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object != null && getClass() == object.getClass()) {
                EventTypeToDevices that = (EventTypeToDevices) object;
                // Both objects come from the private constructor, so scope and ids are always
                // present and this presence check only matters for the optional keys below.
                if (arguments.containsKey("deviceSelectionScope") != that.arguments.containsKey("deviceSelectionScope")) {
                    return false;
                }
                if (getDeviceSelectionScope() != null ? !getDeviceSelectionScope().equals(that.getDeviceSelectionScope()) : that.getDeviceSelectionScope() != null) {
                    return false;
                }
                if (arguments.containsKey("selectedDeviceIds") != that.arguments.containsKey("selectedDeviceIds")) {
                    return false;
                }
                // Compared element by element, so a different array with the same ids in the same
                // order still matches.
                if (!java.util.Arrays.equals(getSelectedDeviceIds(), that.getSelectedDeviceIds())) {
                    return false;
                }
                // Getters return null both for a key that was never set and for a key set to null,
                // so this presence check is what tells a setTriggers(null) call apart from no call
                // at all.
                if (arguments.containsKey("triggers") != that.arguments.containsKey("triggers")) {
                    return false;
                }
                if (!java.util.Arrays.equals(getTriggers(), that.getTriggers())) {
                    return false;
                }
                if (arguments.containsKey("actions") != that.arguments.containsKey("actions")) {
                    return false;
                }
                if (!java.util.Arrays.equals(getActions(), that.getActions())) {
                    return false;
                }
                return getActionId() == that.getActionId();
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getDeviceSelectionScope() != null ? getDeviceSelectionScope().hashCode() : 0);
            // Arrays.hashCode keeps the hash consistent with the element-wise equals above; a null
            // array hashes to 0.
            result = 31 * result + java.util.Arrays.hashCode(getSelectedDeviceIds());
            result = 31 * result + java.util.Arrays.hashCode(getTriggers());
            result = 31 * result + java.util.Arrays.hashCode(getActions());
            // The action id goes in last, so two directions that differ only in route still hash
            // apart in most cases.
            result = 31 * result + getActionId();
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        public String toString() {
            return "EventTypeToDevices(actionId=" + getActionId() + "){"
                + "deviceSelectionScope=" + getDeviceSelectionScope()
                + ", selectedDeviceIds=" + getSelectedDeviceIds()
                + ", triggers=" + getTriggers()
                + ", actions=" + getActions()
                + "}";
        }
    }

    /**
     * Carries one required TimerTriggerData to the schedule activation destination, with the same
     * map, bundle and equality rules as the house-mode route.
     */
    public static class EventTypeToScheduleActivation implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private EventTypeToScheduleActivation(@NonNull TimerTriggerData timerTriggerData) {
            if (timerTriggerData == null) {
                throw new IllegalArgumentException("Argument \"timerTriggerData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("timerTriggerData", timerTriggerData);
        }

        @Override
        public int getActionId() {
            return R.id.event_type_to_schedule_activation;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("timerTriggerData")) {
                TimerTriggerData timerTriggerData = (TimerTriggerData) arguments.get("timerTriggerData");
                // The write method depends on what TimerTriggerData implements, not on the value
                // held; Parcelable wins when both apply.
                if (Parcelable.class.isAssignableFrom(TimerTriggerData.class) || timerTriggerData == null) {
                    __result.putParcelable("timerTriggerData", Parcelable.class.cast(timerTriggerData));
                } else if (Serializable.class.isAssignableFrom(TimerTriggerData.class)) {
                    __result.putSerializable("timerTriggerData", Serializable.class.cast(timerTriggerData));
                } else {
                    throw new UnsupportedOperationException(TimerTriggerData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public TimerTriggerData getTimerTriggerData() {
            // Never null for instances from toScheduleActivation, since the constructor rejects
            // null.
            return (TimerTriggerData) arguments.get("timerTriggerData");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object != null && getClass() == object.getClass()) {
                EventTypeToScheduleActivation that = (EventTypeToScheduleActivation) object;
                if (arguments.containsKey("timerTriggerData") != that.arguments.containsKey("timerTriggerData")) {
                    return false;
                }
                // Both null counts as equal; otherwise TimerTriggerData's own equals decides.
                if (getTimerTriggerData() != null ? !getTimerTriggerData().equals(that.getTimerTriggerData()) : that.getTimerTriggerData() != null) {
                    return false;
                }
                return getActionId() == that.getActionId();
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getTimerTriggerData() != null ? getTimerTriggerData().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        public String toString() {
            return "EventTypeToScheduleActivation(actionId=" + getActionId() + "){"
                + "timerTriggerData=" + getTimerTriggerData()
                + "}";
        }
    }

    /**
     * Carries one required TriggerGroupActivationData to the activation group destination; its
     * map, bundle and equality follow the other single-argument routes.
     */
    public static class EventTypeToActivationGroup implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private EventTypeToActivationGroup(@NonNull TriggerGroupActivationData triggerGroupActivationData) {
            if (triggerGroupActivationData == null) {
                throw new IllegalArgumentException("Argument \"triggerGroupActivationData\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("triggerGroupActivationData", triggerGroupActivationData);
        }

        @Override
        public int getActionId() {
            return R.id.event_type_to_activation_group;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("triggerGroupActivationData")) {
                TriggerGroupActivationData triggerGroupActivationData = (TriggerGroupActivationData) arguments.get("triggerGroupActivationData");
                // A TriggerGroupActivationData type with neither Parcelable nor Serializable would
                // make every getArguments call throw UnsupportedOperationException.
                if (Parcelable.class.isAssignableFrom(TriggerGroupActivationData.class) || triggerGroupActivationData == null) {
                    __result.putParcelable("triggerGroupActivationData", Parcelable.class.cast(triggerGroupActivationData));
                } else if (Serializable.class.isAssignableFrom(TriggerGroupActivationData.class)) {
                    __result.putSerializable("triggerGroupActivationData", Serializable.class.cast(triggerGroupActivationData));
                } else {
                    throw new UnsupportedOperationException(TriggerGroupActivationData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public TriggerGroupActivationData getTriggerGroupActivationData() {
            return (TriggerGroupActivationData) arguments.get("triggerGroupActivationData");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object != null && getClass() == object.getClass()) {
                EventTypeToActivationGroup that = (EventTypeToActivationGroup) object;
                if (arguments.containsKey("triggerGroupActivationData") != that.arguments.containsKey("triggerGroupActivationData")) {
                    return false;
                }
                if (getTriggerGroupActivationData() != null ? !getTriggerGroupActivationData().equals(that.getTriggerGroupActivationData()) : that.getTriggerGroupActivationData() != null) {
                    return false;
                }
                // Equal data alone is not enough; the action id must match as well.
                return getActionId() == that.getActionId();
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getTriggerGroupActivationData() != null ? getTriggerGroupActivationData().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @SuppressWarnings("unchecked")
        @Override
        public String toString() {
            return "EventTypeToActivationGroup(actionId=" + getActionId() + "){"
                + "triggerGroupActivationData=" + getTriggerGroupActivationData()
                + "}";
        }
    }
}
