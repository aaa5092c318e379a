/*
 * Builds the device action stored in a scene from a device's component description, and reads back
 * values already chosen for it. createActionData takes the first action of the manager's first
 * scene action and fills its parameters through buildActionParams. Each argument comes either from
 * a values provider parsed by getValuesFromProvider or from an allowed value range, reusing a
 * value already stored through getActionData when there is one. The text helpers resolve labels
 * that may name a string resource.
 */
package com.prilenia.devices.updates;

import android.content.Context;

import com.prilenia.R;
import com.prilenia.devices.components.DeviceComponentManager;
import com.prilenia.helpers.AppUtils;
import com.prilenia.model.StringPair;
import com.prilenia.model.scenes.Action;
import com.prilenia.model.scenes.Argument;
import com.prilenia.model.scenes.Prefix;
import com.prilenia.model.scenes.Suffix;
import com.prilenia.model.scenes.Text;
import com.prilenia.model.scenes.ValuesProvider;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData;
import com.lordemex.data.service.mios.models.controller.userdata.scene.ActionParam;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SceneActionBuilder {
    /**
     * Precondition: the manager has at least one scene action holding at least one action, and
     * only those first entries are used.
     */
    public static HttpActionData createActionData(DeviceComponentManager manager) {
        HttpActionData actionData = new HttpActionData();
        actionData.setDeviceId(manager.getDevice().getDevice().idPK);
        Action action = manager.getSceneActions().get(0).getActions().get(0);
        actionData.setAction(action.getAction());
        actionData.setService(action.getServiceId());
        actionData.setArguments(buildActionParams(manager, action));
        return actionData;
    }

    /**
     * Returns the value of the first parameter whose name matches exactly. A null list, a null
     * name or no match gives null.
     */
    private static String findArgumentValue(String name, Iterable<ActionParam> argumentsList) {
        if (argumentsList == null || name == null) {
            return null;
        }
        for (ActionParam param : argumentsList) {
            if (param.name.equals(name)) {
                return param.value;
            }
        }
        return null;
    }

    /**
     * Arguments with a values provider take the key of the provider's first pair and are left out
     * when the provider yields nothing. Arguments with a range take the stored value of the same
     * name, or the range minimum when none is stored. Arguments with neither are left out.
     */
    public static List<ActionParam> buildActionParams(DeviceComponentManager deviceComponentManager, Action action) {
        List<ActionParam> actionParamList = new ArrayList<>();
        for (Argument argument : action.getArguments()) {
            if (argument.getValuesProvider() != null) {
                ArrayList<StringPair> stringPairs = getValuesFromProvider(deviceComponentManager.getDevice(), argument.getValuesProvider());
                if (stringPairs.size() > 0) {
                    StringPair pair = stringPairs.get(0);
                    actionParamList.add(new ActionParam(argument.getName(), pair.getKey()));
                }
            } else if (argument.getAllowedValueRange() != null) {
                String value = deviceComponentManager.getActionData(action.getServiceId(), action.getAction()) != null
                        ? findArgumentValue(argument.getName(), deviceComponentManager.getActionData(action.getServiceId(), action.getAction()).getArguments())
                        : null;
                if (deviceComponentManager.getActionData(action.getServiceId(), action.getAction()) == null || value == null) {
                    actionParamList.add(new ActionParam(argument.getName(), String.valueOf(argument.getAllowedValueRange().getMinimum())));
                } else {
                    actionParamList.add(new ActionParam(argument.getName(), value));
                }
            }
        }
        return actionParamList;
    }

    /**
     * Gives the position in values of the first pair whose key equals, ignoring case, any argument
     * value of the stored action. For example, keys [low, mid, high] with a stored value "MID"
     * give 1. No stored action or no match gives 0, the same result as a match on the first pair.
     */
    public static int findValueIndex(Iterable<StringPair> values, DeviceComponentManager deviceComponentManager, Action action) {
        if (deviceComponentManager.getActionData(action.getServiceId(), action.getAction()) == null) {
            return 0;
        }
        List<ActionParam> argumentNames = deviceComponentManager.getActionData(action.getServiceId(), action.getAction()).getArguments();
        if (!argumentNames.isEmpty()) {
            int count = 0;
            for (StringPair pair : values) {
                for (ActionParam param : argumentNames) {
                    if (param.value.equalsIgnoreCase(pair.getKey())) {
                        return count;
                    }
                }
                count++;
            }
        }
        return 0;
    }

    /**
     * The number the device's existing action for this service and action carries in its first
     * argument. No such action, no argument, or a value that is not a number gives 0.
     */
    public static int getCurrentValue(DeviceComponentManager deviceComponentManager, Action action) {
        if (deviceComponentManager.getActions() == null) {
            return 0;
        }
        HttpActionData existing = deviceComponentManager.getActionData(action.getServiceId(), action.getAction());
        if (existing == null || existing.getArguments() == null || existing.getArguments().isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(existing.getArguments().get(0).value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // The state variable holds alternating keys and values joined by the provider's separator
    public static ArrayList<StringPair> getValuesFromProvider(DeviceWithStaticData deviceWithStaticData, ValuesProvider valuesProvider) {
        ArrayList<StringPair> result = new ArrayList<>(0);
        // A missing service, state map or variable, or a null state, gives an empty list.
        if (valuesProvider.getService() != null) {
            if (deviceWithStaticData.getDevice().states.containsKey(valuesProvider.getService())) {
                if (deviceWithStaticData.getDevice().states.get(valuesProvider.getService()) != null) {
                    Map<String, HttpDeviceState> stateMap = deviceWithStaticData.getDevice().states.get(valuesProvider.getService());
                    if (stateMap != null && stateMap.containsKey(valuesProvider.getVariable()) && stateMap.get(valuesProvider.getVariable()) != null) {
                        String intermediateString = stateMap.get(valuesProvider.getVariable()).value;
                        // Each pass takes a key up to the separator, then a value up to the next
                        // separator or to the end of the string. "1,Low,2,High" with "," gives
                        // (1,Low) and (2,High), while a trailing key with no value, as in
                        // "1,Low,2", is dropped.
                        while (intermediateString.contains(valuesProvider.getSeparator())) {
                            StringPair stringPair = new StringPair();
                            stringPair.setKey(intermediateString.substring(0, intermediateString.indexOf(valuesProvider.getSeparator())));
                            intermediateString = intermediateString.substring(intermediateString.indexOf(valuesProvider.getSeparator()) + 1);
                            if (intermediateString.contains(valuesProvider.getSeparator())) {
                                stringPair.setValue(intermediateString.substring(0, intermediateString.indexOf(valuesProvider.getSeparator())));
                                intermediateString = intermediateString.substring(intermediateString.indexOf(valuesProvider.getSeparator()) + 1);
                            } else {
                                stringPair.setValue(intermediateString);
                            }
                            result.add(stringPair);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Text, prefix and suffix all resolve through resolveLocalizedText, and a null object gives an
     * empty string.
     */
    public static String getTextString(Text text, Context context) {
        return text != null ? resolveLocalizedText(text.getText(), text.getLangTag(), context) : "";
    }

    public static String getPrefixString(Prefix prefix, Context context) {
        return prefix != null ? resolveLocalizedText(prefix.getText(), prefix.getLangTag(), context) : "";
    }

    public static String getSuffixString(Suffix suffix, Context context) {
        return suffix != null ? resolveLocalizedText(suffix.getText(), suffix.getLangTag(), context) : "";
    }

    /**
     * A non-empty langTag is looked up as the name of a string resource. When it resolves to an id
     * above 0, the localized string replaces text; otherwise text is shown as given. A null text
     * gives an empty string even when langTag names a resource.
     */
    private static String resolveLocalizedText(String text, String langTag, Context context) {
        if (text == null) {
            return "";
        }
        String stringText = text;
        if (langTag != null && langTag.length() > 0) {
            int resourceId = AppUtils.getResourceId(langTag, R.string.class);
            if (resourceId > 0) {
                stringText = context.getString(resourceId);
            }
        }
        return stringText;
    }
}
