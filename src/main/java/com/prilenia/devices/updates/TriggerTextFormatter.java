/*
 * Builds the display text for a scene trigger from its name, its arguments, and the devices and
 * items in DataCoreManager.ezloDevices. getTriggerText picks one of three sources. A user-lock
 * trigger outside list cards shows its bare name. A trigger with arguments gets a description
 * built from its text, first argument and unit. Any other trigger shows its name with the
 * device-name placeholder filled in. A button-number placeholder is then filled in on whichever
 * text was chosen, and the class holds no state of its own.
 */
package com.prilenia.devices.updates;

import android.content.Context;

import com.prilenia.R;
import com.prilenia.helpers.AppUtils;
import com.prilenia.core.DataCoreManager;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene.TriggerMapper;
import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.EzloDevice;
import com.lordemex.data.service.mios.models.Text;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Argument;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Trigger;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.AtomTriggerType;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.FieldOptions;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.SceneField;
import com.lordemex.data.service.mios.ws.atom_device.ButtonState;
import com.lordemex.data.service.mios.ws.atom_device.Item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class TriggerTextFormatter {

    public static final TriggerTextFormatter INSTANCE = new TriggerTextFormatter();

    private TriggerTextFormatter() {
    }

    /**
     * Returns the name of the first device whose id equals deviceId; a missing name and no match
     * both give an empty string.
     */
    private final String getDeviceName(String deviceId) {
        Iterable devices = DataCoreManager.ezloDevices;
        Iterator iterator = devices.iterator();

        while (iterator.hasNext()) {
            EzloDevice device = (EzloDevice) iterator.next();
            if (Objects.equals(device.get_id(), deviceId)) {
                String name = device.getName();
                if (name != null) {
                    return name;
                }
                return "";
            }
        }

        return "";
    }

    private final String describeTrigger(Trigger trigger) {
        // Joins three parts with single spaces, so an empty argument or unit still leaves its
        // separating space.
        return this.resolveText(trigger.getText()) + " " + this.getArgumentText(trigger) + " " + this.resolveText(TriggerMapper.INSTANCE.getUnitText(this.findItem(trigger)));
    }

    /**
     * Takes the item id from the first atom-trigger field marked as an item. It then searches the
     * items of every device, not only the trigger's own device, and returns the first item with
     * that id or null.
     */
    private final Item findItem(Trigger trigger) {
        Iterable atomTriggers = trigger.getAtomTriggers();
        Iterator iterator;
        Object element;
        SceneField sceneField = null;
        if (atomTriggers != null) {
            iterator = atomTriggers.iterator();
            while (iterator.hasNext()) {
                SceneField field = (SceneField) iterator.next();
                if (field.isItem()) {
                    sceneField = field;
                    break;
                }
            }
        }

        // The id is the string form of the field's value, so it is compared as text against each
        // item id.
        String itemId = String.valueOf(sceneField != null ? sceneField.getValue() : null);
        Iterable devices = DataCoreManager.ezloDevices;
        Collection allItems = new ArrayList();
        iterator = devices.iterator();

        while (iterator.hasNext()) {
            EzloDevice device = (EzloDevice) iterator.next();
            CollectionsKt.addAll(allItems, device.getItems());
        }

        iterator = allItems.iterator();

        // Ends with element null when the items run out, or with the first item whose id matches.
        do {
            if (!iterator.hasNext()) {
                element = null;
                break;
            }

            element = iterator.next();
        } while (!Objects.equals(((Item) element).get_id(), itemId));

        return (Item) element;
    }

    /**
     * Gives the ButtonState's button number as text, or an empty string when no item is found or
     * its value is not a ButtonState.
     */
    private final String getButtonNumberText(Trigger trigger) {
        Item item = this.findItem(trigger);
        Object value = item != null ? item.getValue() : null;
        if (value instanceof ButtonState) {
            ButtonState state = (ButtonState) value;
            return String.valueOf(state.getButtonNumber());
        } else {
            return "";
        }
    }

    private final String resolveText(Text text) {
        if (text != null) {
            Context context = Injection.provideContext();
            // The lang tag is looked up as a string resource name. A result above -1 means the
            // resource exists, and its localized text is used instead of the stored raw text.
            int resId = AppUtils.getResourceId(text.langTag, R.string.class);
            if (resId > -1) {
                return context.getResources().getString(resId);
            } else {
                String rawText = text.text;
                if (rawText == null) {
                    rawText = "";
                }

                return rawText;
            }
        } else {
            return "";
        }
    }

    /**
     * Only the first argument is used, and the first field check that passes decides. Editable
     * fields show the argument's value and option-item fields show the trigger's name. Option
     * lists show the label of the option whose value, as a string, equals the argument value. Any
     * other case gives an empty string.
     */
    private final String getArgumentText(Trigger trigger) {
        String result = "";
        List arguments = trigger.getArguments();
        if (arguments != null && !arguments.isEmpty()) {
            Argument arg = (Argument) arguments.get(0);
            SceneField field = arg.getSceneField();
            String value;
            if (field != null && field.isEditable()) {
                value = arg.getValue();
                if (value != null) {
                    result = value;
                }
            } else if (field != null && field.hasOptionItemValue()) {
                value = trigger.getName();
                if (value != null) {
                    result = value;
                }
            } else if (field != null && field.hasOptions()) {
                Iterable options = field.getOptions();
                FieldOptions fieldOption = null;
                if (options != null) {
                    Iterator iterator = options.iterator();

                    while (iterator.hasNext()) {
                        FieldOptions option = (FieldOptions) iterator.next();
                        if (Objects.equals(String.valueOf(option.getValue()), arg.getValue())) {
                            fieldOption = option;
                            break;
                        }
                    }
                }

                Text label = fieldOption != null ? fieldOption.getLabel() : null;
                if (label != null) {
                    result = this.resolveText(label);
                }
            }
        }

        return result;
    }

    private final boolean hasArguments(Trigger trigger) {
        Collection arguments = trigger.getArguments();
        return arguments != null && !arguments.isEmpty();
    }

    public final String getTriggerText(Trigger trigger, boolean forListCard) {
        String defaultText = trigger.getName();
        String triggerText = null;
        // List cards skip this branch, so a lock-operation trigger there falls through to the
        // argument or name branches.
        if (trigger.getAtomSceneType() == AtomTriggerType.IS_USER_LOCK_OPERATION && !forListCard) {
            triggerText = trigger.getName();
        } else if (this.hasArguments(trigger)) {
            triggerText = this.describeTrigger(trigger);
        } else if (defaultText != null) {
            String deviceId = trigger.getDeviceId();
            String deviceName = this.getDeviceName(deviceId == null ? "" : deviceId);
            // Case-sensitive replace of the placeholder; a missing device id is looked up as an
            // empty string.
            triggerText = StringsKt.replace(defaultText, "_DEVICE_NAME_", deviceName, false);
        }

        if (triggerText != null) {
            // Applies after any branch, including the bare lock-operation name; without a
            // ButtonState item the placeholder becomes empty.
            triggerText = StringsKt.replace(triggerText, "_BUTTON_NUMBER_", this.getButtonNumberText(trigger), false);
        }

        // A null name in the lock or name branch ends as an empty string.
        if (triggerText != null) {
            return triggerText;
        } else {
            return "";
        }
    }
}
