/*
 * Turns a camera device's reported state into display data: loadCameraEvents reads two JSON
 * strings, one for events and one for persons, from a single service's variables. It parses both
 * with Jackson and passes the lists to buildCameraEvents, which builds one CameraEvent per event
 * and attaches the matching person's photo. The other helpers read further service variables to
 * decide whether two-way audio is offered and whether camera buttons are disabled. No state is
 * kept between calls.
 */
package com.prilenia.devicehelpers;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.homeautomation.signature.R;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.cameras.models.CameraEvent;
import com.prilenia.cameras.models.events.EventsValue;
import com.prilenia.cameras.models.persons.Person;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

public class CameraEventMapper {
    /**
     * Treats videoTime as seconds since the epoch and multiplies in long arithmetic, so 90 becomes
     * 90000 ms without int overflow; the text uses the device's default locale and time zone.
     */
    private static String formatEventTime(Integer videoTime) {
        long videoTimeMillis = videoTime * 1000L;
        DateFormat formatter = new SimpleDateFormat("MM/dd/yy HH:mm:ss", Locale.getDefault());
        return formatter.format(new Date(videoTimeMillis));
    }

    public static ArrayList<CameraEvent> loadCameraEvents(DeviceWithStaticData device) {
        ArrayList<CameraEvent> events = new ArrayList<>();
        ObjectMapper mapper = new ObjectMapper();
        String eventsString = null;
        String personString = null;
        if (device.getDevice().states.containsKey("urn:orangelabs-com:NetatmoCamera:Informations1")) {
            Map<String, HttpDeviceState> variables = device.getDevice().states.get("urn:orangelabs-com:NetatmoCamera:Informations1");
            HttpDeviceState eventsState = variables.get("eventsJSON");
            HttpDeviceState personsState = variables.get("personsJSON");
            eventsString = eventsState != null ? eventsState.value : null;
            personString = personsState != null ? personsState.value : null;
        }
        // Both strings are required; if the service or either variable is missing, nothing is
        // parsed and the empty list is returned.
        if (eventsString != null && personString != null) {
            try {
                // A collection JavaType keeps the element type, which List.class alone loses at
                // runtime; without it Jackson would build maps instead of EventsValue objects.
                JavaType typeEvents = TypeFactory.defaultInstance().constructCollectionType(List.class, EventsValue.class);
                List<EventsValue> eventsAsList = mapper.readValue(eventsString, typeEvents);

                JavaType typePersons = TypeFactory.defaultInstance().constructCollectionType(List.class, Person.class);
                List<Person> personsList = mapper.readValue(personString, typePersons);
                // The list is replaced only after both documents parse, so a failure in either
                // leaves the caller with an empty list rather than a partial one.
                events = buildCameraEvents(eventsAsList, personsList);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return events;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so an event without a person id matches the
     * first person that also lacks one.
     */
    private static Person findPersonById(List<Person> personList, String personId) {
        Optional<Person> result = personList.stream().filter(person -> TextUtils.equals(personId, person.getPersonId())).findFirst();
        return result.orElse(null);
    }

    /**
     * True only when TwoWayAudio is "1"; a missing service or variable, or a null or empty value,
     * gives false.
     */
    public static boolean supportsTwoWayAudio(DeviceWithStaticData device) {
        if(device.getDevice().states.containsKey("urn:micasaverde-com:serviceId:Camera1")) {
            Map<String, HttpDeviceState> vars = device.getDevice().states.get("urn:micasaverde-com:serviceId:Camera1");
            if(vars != null && vars.containsKey("TwoWayAudio")) {
                String status = vars.get("TwoWayAudio").value;
                if(status != null && status.length() > 0) {
                    return status.equalsIgnoreCase("1");
                }
            }
        }
        return false;
    }

    /**
     * Any CommFailure value other than "0", such as "1", counts as a failure; a device without the
     * service or variable counts as healthy.
     */
    private static boolean hasCommFailure(DeviceWithStaticData device) {
        if (device.getDevice().states.containsKey("urn:micasaverde-com:serviceId:HaDevice1"))  {
            Map<String, HttpDeviceState> vars = device.getDevice().states.get("urn:micasaverde-com:serviceId:HaDevice1");
            if(vars.containsKey("CommFailure")) {
                return !vars.get("CommFailure").value.equalsIgnoreCase("0");
            }
        }
        return false;
    }

    public static ArrayList<CameraEvent> buildCameraEvents(List<EventsValue> eventsValues, List<Person> personList) {
        ArrayList<CameraEvent> cameraEvents = new ArrayList<>();
        for (EventsValue event : eventsValues) {
            CameraEvent cameraEvent = new CameraEvent();

            // A type string matching neither PERSON nor MOVEMENT leaves the type unset.
            if (TextUtils.equals(event.getType(), CameraEvent.Types.PERSON.getType())) {
                cameraEvent.setTypes(CameraEvent.Types.PERSON);
            }

            if (TextUtils.equals(event.getType(), CameraEvent.Types.MOVEMENT.getType())) {
                cameraEvent.setTypes(CameraEvent.Types.MOVEMENT);
            }

            cameraEvent.setId(event.getId());
            cameraEvent.setEventName(stripBoldTags(event.getMessage()));
            cameraEvent.setDate(formatEventTime(event.getTime()));
            // Only an exact, case-sensitive "available" marks a video; null or other text gives
            // false.
            if (TextUtils.equals(event.getVideoStatus(), AVAILABLE_VALUE)) {
                cameraEvent.setHaveVideo(true);
            } else {
                cameraEvent.setHaveVideo(false);
            }

            cameraEvent.setVideoId(event.getVideoId());

            Person matchedPerson = findPersonById(personList, event.getPersonId());

            // Without a matching person, neither the photo flag nor the face flag is written; a
            // face counts as unknown when the person has an image but no username.
            if (matchedPerson != null) {
                if (!(isNullOrEmpty(matchedPerson.getPersonImage()))) {
                    cameraEvent.setUnKnowFace(isNullOrEmpty(matchedPerson.getUsername()));
                    cameraEvent.setPhoto(true);
                    cameraEvent.setPersonImage(matchedPerson.getPersonImage());
                } else {
                    cameraEvent.setPhoto(false);
                }
            }
            cameraEvents.add(cameraEvent);
        }
        return cameraEvents;
    }

    private static String stripBoldTags(String message) {
        return message.replace("<b>", "").replace("</b>", "");
    }

    /**
     * Parsed as !isUnrestricted || (flag && hasCommFailure): buttons are disabled whenever the
     * gate reports restricted, otherwise only when the resource flag is on and the device reports
     * a communication failure.
     */
    public static boolean shouldDisableCameraButtons(DeviceWithStaticData camera, Context context) {
        boolean isUnrestricted = FeatureGate.isUnrestricted2();
        return !isUnrestricted ||
                context.getResources().getBoolean(R.bool.disable_camera_buttons_when_failed) && hasCommFailure(camera);
    }

    private static boolean isNullOrEmpty(String string) {
        return TextUtils.isEmpty(string);
    }

    private static final CharSequence AVAILABLE_VALUE = "available";
}
