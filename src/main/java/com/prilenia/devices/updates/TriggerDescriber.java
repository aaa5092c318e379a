/*
 * Turns a scene trigger into display text using the static event definitions of the device it
 * watches. describeTrigger finds the device and its static data item, picks the event by the
 * trigger's template, and joins one text per argument; if none resolves, it falls back to the
 * event label or the device name. Four device types then adjust that text, by filling in a value,
 * a person or light-scene name, or the trigger's own name. The other public methods give the
 * device name, describe a day and time restriction, and parse the times used in it.
 */
package com.prilenia.devices.updates;

import android.content.Context;
import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.prilenia.cameras.models.persons.Person;
import com.prilenia.devicehelpers.DeviceDataParser;
import com.prilenia.scene.constants.SceneConstants;
import com.prilenia.scene.dto.SceneNameDto;
import com.prilenia.util.ResourceLookup;
import com.prilenia.util2.DateFormats;
import com.prilenia.util2.TimeUtils;
import com.lordemex.data.service.mios.models.Text;
import com.lordemex.data.service.mios.models.controller.userdata.device.Device;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Argument;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Trigger;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.StaticDataItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.AllowedArgumentValue;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.EventArgument;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.StaticDataEvent;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class TriggerDescriber {
    /**
     * Argument ids are compared as strings, so a numeric id 2 matches "2"; a null event, argument
     * list or no match gives null.
     */
    public static EventArgument findEventArgument(String id, StaticDataEvent ev) {
        if (ev == null) {
            return null;
        }

        Iterable<EventArgument> args = ev.argumentList;
        if (args == null) {
            return null;
        }

        for (EventArgument arg : args) {
            if (String.valueOf(arg.id).equals(id)) {
                return arg;
            }
        }
        return null;
    }

    /**
     * A null argument gives null; otherwise key must be non-null and the argument's allowed values
     * must exist.
     */
    public static AllowedArgumentValue findAllowedValue(EventArgument arg, String key) {
        if (arg == null) {
            return null;
        }

        for (AllowedArgumentValue val : arg.allowedArgumentValues) {
            if (key.equals(val.key)) {
                return val;
            }
        }
        return null;
    }

    /**
     * Returns the first event whose id equals the template; a null item, a missing event list or
     * no match gives null.
     */
    private static StaticDataEvent findEvent(StaticDataItem item, String id) {
        if (item != null && item.eventsList != null) {
            for (StaticDataEvent ev : item.eventsList) {
                if (ev.id.equals(id)) {
                    return ev;
                }
            }
        }
        return null;
    }

    /**
     * Joins one text per argument with ", ". A null argument, or one with neither allowed-value
     * text nor human-friendly text, adds nothing, so an empty result tells the caller to use the
     * event label instead.
     */
    private static String buildArgumentsText(Context context, List<Argument> arguments,
                                             StaticDataEvent event, String deviceName) {
        StringBuilder strbld = new StringBuilder();
        for (int index = 0; index < arguments.size(); ++index) {
            Argument myArg = arguments.get(index);

            Text textToUse = null;
            if (myArg != null) {
                EventArgument argInfo = findEventArgument(myArg.getId(), event);
                AllowedArgumentValue allowedValue = findAllowedValue(argInfo, myArg.getValue());

                // The text for the chosen value wins over the argument's general text; each needs
                // a non-empty language tag, which is what ResourceLookup resolves.
                if (allowedValue != null && allowedValue.text != null && (!TextUtils.isEmpty(allowedValue.text.langTag))) {
                    textToUse = allowedValue.text;
                } else if (argInfo != null && argInfo.humanFriendlyText != null && !TextUtils.isEmpty(argInfo.humanFriendlyText.langTag)) {
                    // The allowed value has no text, try to generate one based on the human-friendly text.
                    textToUse = argInfo.humanFriendlyText;
                }
            }

            // Formatting fills in the device name, the value and the comparison, as in
            // formatArgument.
            if (textToUse != null) {
                String argTxt = ResourceLookup.getStringResource(context, textToUse.langTag, textToUse.text);
                if (!TextUtils.isEmpty(argTxt)) {
                    // argTxt contains the string before the replacement
                    argTxt = formatArgument(context, argTxt, deviceName, myArg.getValue(), myArg.getComparison());
                }
                // Text that resolves or formats to empty is skipped so no stray ", " appears.
                if (!TextUtils.isEmpty(argTxt)) {
                    if (strbld.length() > 0) {
                        strbld.append(", ");
                    }
                    strbld.append(argTxt);
                }
            }
        }

        return strbld.toString();
    }

    /**
     * Fallback text: the event label with the device name filled in, or else the device name
     * alone, or the unnamed-device string when there is no name.
     */
    private static String eventLabelText(Context context, StaticDataEvent event, String deviceName) {
        String theRc = "";

        // The label is formatted with an empty value and comparison, so a value placeholder in it
        // becomes empty.
        if (event != null && event.label != null && !TextUtils.isEmpty(event.label.langTag)) {

            Text label = event.label;
            String strRc = ResourceLookup.getStringResource(context, label.langTag, label.text);
            theRc = formatArgument(context, strRc, deviceName, "", "");

        } else {
            if (TextUtils.isEmpty(deviceName)) {
                theRc = context.getString(R.string.ui7_unnamed_device);
            } else {
                theRc = deviceName;
            }
        }

        return theRc;
    }

    // Builds a readable description of the given trigger
    public static String describeTrigger(Context context, Trigger trigger) {
        // A device that is not found leaves the static data, event and type null; the text then
        // comes from the label fallback and no type-specific step runs.
        HttpDevice dev = null;
        StaticDataItem staticDataItem = null;
        String deviceType = null;
        dev = DeviceLookup.findDeviceById(trigger.getDeviceId());
        if (dev != null) {
            String staticFile = dev.deviceJsonFilename;
            staticDataItem = DeviceLookup.findStaticDataItem(staticFile);
            deviceType = dev.deviceType;
        }
        final String deviceName = (dev != null) ? dev.name : "";

        StaticDataEvent evt = findEvent(staticDataItem, trigger.getTemplate());
        String theText = buildArgumentsText(context, trigger.getArguments(), evt, deviceName);

        // Arguments that gave no text fall back to the event label or device name.
        if (TextUtils.isEmpty(theText)) {
            theText = eventLabelText(context, evt, deviceName);
        }

        // Without a device type the generic text is final.
        if (TextUtils.isEmpty(deviceType)) {
            return theText;
        }

        // For the thermostat type, the first argument's raw value replaces the value placeholder.
        if (deviceType.equalsIgnoreCase("urn:schemas-orangelabs-com:device:OrangeLabs_WISER_THERMOSTAT:1")) {
            theText = thermostatText(trigger, theText);
        }

        // The camera and light-bridge types swap an id argument for a person or light-scene name
        // when one is found.
        if (deviceType.equalsIgnoreCase("urn:schemas-orangelabs-com:device:OrangeLabs_NETATMO_CAMERA:1")) {
            theText = personText(dev, evt, trigger, theText);
        } else if (deviceType.equalsIgnoreCase("urn:schemas-micasaverde-com:device:PhilipsHue:1")) {
            theText = hueText(dev, evt, trigger, theText);
        }

        // The relay type drops everything built so far and uses the trigger's own name with the
        // device name.
        if (deviceType.equalsIgnoreCase("urn:schemas-micasaverde-com:device:Relay:1")) {
            theText = relayText(context, trigger, deviceName);
        }

        return theText;
    }

    /**
     * An unknown device gives an empty name.
     */
    public static String deviceName(Trigger trigger) {
        final Device device = DeviceLookup.findDeviceById(trigger.getDeviceId());
        return (device != null) ? device.name : "";
    }

    /**
     * Fills the restriction template with the day names and the start and stop times; a trigger
     * without days gives "".
     */
    public static String describeRestriction(Context context, Trigger t) {
        if (TextUtils.isEmpty(t.getDaysOfWeek())) {
            // if no restriction exists on this trigger, return the empty string.
            return "";
        }

        String fmt = context.getString(R.string.ui7_trigger_restriction_description);
        // Days are comma-separated indexes passed to TimeUtils.getShortDayName; a non-numeric
        // entry is logged and skipped.
        String[] indexes = t.getDaysOfWeek().split(",");
        StringBuilder daysTxt = new StringBuilder();

        for (int i = 0; i < indexes.length; ++i) {
            try {
                String dayName = TimeUtils.getShortDayName(context, Integer.parseInt(indexes[i]));

                if (daysTxt.length() > 0) {
                    daysTxt.append(", ");
                }
                daysTxt.append(dayName);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }

        // The template's placeholders are replaced literally; a placeholder missing from the
        // template is simply not filled.
        String rc = fmt.replace("_DAYS_OF_WEEK_", daysTxt.toString());
        String startTime = t.getStartTime();
        // An empty or unparseable start time falls back to 0:00; if formatting throws, the raw
        // string is kept.
        try {
            startTime = DateFormats.time24Hour.format(TriggerDescriber.parseTime(0, 0, t.getStartTime()) // 12:00AM
                    .getTime());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // An empty or unparseable stop time falls back to 23:59.
        String stopTime = t.getStopTime();
        try {
            stopTime = DateFormats.time24Hour.format(TriggerDescriber.parseTime(23, 59, t.getStopTime()) // 11:59PM
                    .getTime());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Times are shown in 24-hour format.
        rc = rc.replace("_START_TIME_", startTime);
        rc = rc.replace("_STOP_TIME_", stopTime);
        return rc;
    }

    /**
     * Returns today at the given fallback hour and minute, replaced by timeToParse when that
     * parses together with today's date.
     */
    public static Calendar parseTime(int hours, int minutes, String timeToParse) {
        Calendar outTime = Calendar.getInstance();
        outTime.setTime(new Date());
        outTime.set(Calendar.HOUR, hours);
        outTime.set(Calendar.MINUTE, minutes);
        // Forcing AM makes hours count from midnight.
        outTime.set(Calendar.AM_PM, Calendar.AM);

        // The time string is put after today's ISO date so the date-time-minutes format can parse
        // it; on a ParseException the fallback stays.
        if (!TextUtils.isEmpty(timeToParse)) {
            try {
                String isoDate = DateFormats.isoDate.format(outTime.getTime());
                String dateTimeMinutes = String.format("%s %s", isoDate, timeToParse);
                outTime.setTime(DateFormats.dateTimeMinutes.parse(dateTimeMinutes));
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
        }

        return outTime;
    }

    /**
     * Public wrapper over findEvent that picks the event by the trigger's template.
     */
    public static StaticDataEvent findEventForTrigger(Trigger trigger, StaticDataItem staticDataItem) {
        StaticDataEvent evt = findEvent(staticDataItem, trigger.getTemplate());

        return evt;
    }

    /**
     * Applies the substitutions in order: device name, argument value, then the comparison word.
     */
    private static String formatArgument(Context context, String theText, String deviceName,
                                         String argValue, String comparison) {
        theText = replaceDeviceName(context, theText, deviceName);
        // Every occurrence of the value separator becomes argValue.
        theText = theText.replace(SceneConstants.ARGUMENT_VALUE_SEPARATOR, argValue);

        // "<" gives the below word, ">" the above word, and any other comparison keeps the
        // combined above/below word; comparison must be non-null when the placeholder is present.
        if (theText.contains("_COMPARISON_ABOVE_BELOW_")) {
            String comparisonStr = context.getString(R.string.ui7_event_comparison_above_below);
            if (comparison.equals("<")) {
                comparisonStr = context.getString(R.string.ui7_event_comparison_below);
            } else if (comparison.equals(">")) {
                comparisonStr = context.getString(R.string.ui7_event_comparison_above);
            }
            theText = theText.replace("_COMPARISON_ABOVE_BELOW_", comparisonStr);
        }

        return theText;
    }

    /**
     * Needs at least two event arguments; the first trigger argument holds a person id, matched
     * without case against the parsed persons.
     */
    private static String personText(HttpDevice dev, StaticDataEvent evt, Trigger trigger, String fallback) {
        String theText = fallback;

        // With no event, too few arguments or no matching person, the fallback text is returned
        // unchanged.
        if (evt != null && evt.argumentList != null && evt.argumentList.size() >= 2) {
            List<Person> knownPersons = DeviceDataParser.parsePersons(dev);
            for (Person p : knownPersons) {
                // The second event argument's raw text is used, not a resource lookup, with the
                // value placeholder filled by the username.
                if (p.getPersonId().equalsIgnoreCase(trigger.getArguments().get(0).getValue())) {
                    theText = evt.argumentList.get(1).humanFriendlyText.text;
                    theText = theText.replace(SceneConstants.ARGUMENT_VALUE_SEPARATOR, p.getUsername());
                    break;
                }
            }
        }

        return theText;
    }

    /**
     * Uses the trigger's name as the template, so a name with no device-name placeholder gets the
     * device name prefixed.
     */
    private static String relayText(Context context, Trigger trigger, String deviceName) {
        String theText = trigger.getName();
        theText = replaceDeviceName(context, theText, deviceName);

        return theText;
    }

    /**
     * A trigger without arguments keeps the fallback as it is.
     */
    private static String thermostatText(Trigger trigger, String fallback) {
        String theText = fallback;

        if (!trigger.getArguments().isEmpty()) {
            theText = theText.replace(SceneConstants.ARGUMENT_VALUE_SEPARATOR, trigger.getArguments().get(0).getValue());
        }

        return theText;
    }

    /**
     * Same shape as personText, but the first argument holds a light-scene id, matched against the
     * scenes parsed from the device.
     */
    private static String hueText(HttpDevice dev, StaticDataEvent evt, Trigger trigger, String fallback) {
        String theText = fallback;

        // find that scene and show the name instead of its ID
        if (evt != null && evt.argumentList != null && evt.argumentList.size() >= 2) {
            List<SceneNameDto> lightScenes = DeviceDataParser.parseBridgeScenes(dev);
            for (SceneNameDto lightScene : lightScenes) {
                if (lightScene.getId().equalsIgnoreCase(trigger.getArguments().get(0).getValue())) {
                    theText = evt.argumentList.get(1).humanFriendlyText.text;
                    theText = theText.replace(SceneConstants.ARGUMENT_VALUE_SEPARATOR, lightScene.getName());
                    break;
                }
            }

        }

        return theText;
    }

    /**
     * An empty device name becomes the unnamed-device string.
     */
    private static String replaceDeviceName(Context context, String theText, String deviceName) {
        String theName = deviceName;
        if (TextUtils.isEmpty(theName)) {
            theName = context.getString(R.string.ui7_unnamed_device);
        }

        // If the text has no device placeholder, the name is prefixed with ": ", as in "Kitchen:
        // opened".
        if (theText.contains("_DEVICE_NAME_")) {
            theText = theText.replace("_DEVICE_NAME_", theName);
        } else {
            theText = theName + ": " + theText;
        }

        return theText;
    }
}
