/*
 * Static helpers over the injected persister for onboarding, consent and account state. Boolean
 * flags are stored as "true"/"false" strings, objects and lists as JSON through the shared mapper,
 * and other values as plain strings. Flags go through setFlag and getFlag. Clearing a value means
 * setting its key to null. Geo-fence state alone lives in the fixed persister, so clearAll never
 * touches it.
 */
package com.prilenia.support;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.homeautomation.signature.R;
import com.prilenia.ui8.servicerequests.EmergencyContactStore;
import com.prilenia.ui8.services.configure.contacts.EmergencyContactData;
import com.lordemex.data.application.Injection;
import com.lordemex.data.persistence.Persister;
import com.lordemex.data.persistence.SharedPreferenceFixedPersister;
import com.lordemex.data.utils.Json;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import static com.lordemex.data.persistence.Persister.Keys.*;

public final class AppStateStore {

    private static Persister getPersister() {
        return Injection.providePersister();
    }

    /**
     * Reads the RegisterState JSON and maps it onto the caller's type. An absent or empty value,
     * or any parse or mapping error, returns null, and the error is only printed.
     */
    public static <T> T getRegisterState(Class<T> type) {
        final String value = getPersister().get(RegisterState);
        if (!TextUtils.isEmpty(value)) {
            try {
                return Json.get().getMapper().readValue(value, type);
            } catch (JsonParseException e) {
                e.printStackTrace();
            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * A serialisation failure is printed and leaves the previously stored state unchanged, because
     * set is never reached.
     */
    public static <T> void saveRegisterState(T data) {
        Persister persister = getPersister();
        try {
            persister.set(RegisterState, Json.get().toJson(data));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    public static boolean isProfileDataUploaded() {
        return getFlag(IsProfileDataploaded);
    }

    public static void setProfileDataUploaded(boolean isProfileDataUploaded) {
        setFlag(IsProfileDataploaded, isProfileDataUploaded);
    }

    /**
     * Whether the account's subscription can be managed from the app.
     */
    public static void storeCanManage(boolean canManage) {
        setFlag(CanManage, canManage);
    }

    public static boolean isAccountCreated() {
        return getFlag(IsAccountCreated);
    }

    public static void setAccountCreated(boolean isAccountCreated) {
        setFlag(IsAccountCreated, isAccountCreated);
    }

    public static boolean isControllerAssigned() {
        return getFlag(isControllerAssigned);
    }

    public static void setControllerAssigned(boolean isControllerAssigned) {
        // isControllerAssigned is both a Persister.Keys constant and this parameter's name, so the
        // key must be qualified here; the getter has no such parameter and uses it unqualified.
        setFlag(Persister.Keys.isControllerAssigned, isControllerAssigned);
    }

    public static String getNoticePk() {
        return getPersister().get(NoticePK);
    }

    public static boolean isNoticeAccepted() {
        return getFlag(Persister.Keys.NoticeAccepted);
    }

    public static void setNoticePk(String pk) {
        getPersister().set(NoticePK, pk);
    }

    public static void setNoticeAccepted(boolean isAccepted) {
        setFlag(NoticeAccepted, isAccepted);
    }

    public static String getEulaVersion() {
        return Injection.providePersister().get(EULAVersion);
    }

    /**
     * The write runs on a new thread, so a getEulaVersion call made right after this returns may
     * still see the old value.
     */
    public static void saveEulaVersion(String value) {
        new Thread(() -> {
            Persister persister = Injection.providePersister();
            persister.set(EULAVersion, value);
        }).start();
    }

    public static boolean isEulaAccepted() {
        return getFlag(EulaAccepted);
    }

    public static void setEulaAccepted(boolean isAccepted) {
        setFlag(EulaAccepted, isAccepted);
    }

    public static <T> T getConsentValue(Class<T> type) {
        // Same read path as getRegisterState: an empty value or a parse error gives null.
        final String value = getPersister().get(ConsentValue);
        if (!TextUtils.isEmpty(value)) {
            try {
                return Json.get().getMapper().readValue(value, type);
            } catch (JsonParseException e) {
                e.printStackTrace();
            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static <T> void saveConsentValue(T data) {
        Persister persister = getPersister();
        try {
            persister.set(ConsentValue, Json.get().toJson(data));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            // Unlike saveRegisterState, a serialisation failure here also clears the stored value,
            // so a later getConsentValue returns null instead of stale consent.
            persister.set(ConsentValue, null);
        }
    }

    public static boolean isConsentAccepted() {
        return getFlag(ConsentAccepted);
    }

    public static void setConsentAccepted(boolean isAccepted) {
        setFlag(ConsentAccepted, isAccepted);
    }

    /**
     * Kept in the fixed persister rather than the regular one, as the string "true" or "false", so
     * clearAll does not reset it.
     */
    public static void setGeoFenceActivated(boolean isGeoFenced) {
        Injection.provideFixedPersister()
                .set(SharedPreferenceFixedPersister.Keys.GeoFenceActivated, String.valueOf(isGeoFenced));
    }

    public static boolean isGeoFenceActivated() {
        // Boolean.parseBoolean turns a missing (null) value into false.
        return Boolean.parseBoolean(Injection.provideFixedPersister()
                .get(SharedPreferenceFixedPersister.Keys.GeoFenceActivated));
    }

    public static String getAgeCountryValue() {
        return getPersister().get(AgePKCountryValue);
    }

    public static void setAgeCountryValue(String value) {
        getPersister().set(AgePKCountryValue, value);
    }

    public static boolean isAgeComplianceAccepted() {
        return getFlag(AgeComplianceAccepted);
    }

    public static void setAgeComplianceAccepted(boolean isAccepted) {
        setFlag(AgeComplianceAccepted, isAccepted);
    }

    /**
     * A missing key reads as false, and so does any stored string other than "true" in any letter
     * case.
     */
    private static boolean getFlag(Persister.Keys flag) {
        Persister persister = getPersister();
        return persister.has(flag) && Boolean.parseBoolean(persister.get(flag));
    }

    public static boolean hasEmergencyContacts() {
        // Only a missing key or a failed parse gives false; any non-null parsed list, even an
        // empty one, counts as having contacts.
        List<EmergencyContactData> contacts = getEmergencyContacts();
        return contacts != null;
    }

    public static void saveEmergencyContacts(List<EmergencyContactData> list) {
        Persister persister = Injection.providePersister();
        // Clears the key first, then writes the whole list as JSON; if serialisation then fails,
        // the key stays cleared rather than holding the old list.
        if (persister.has(ListEmergencyContacts)) {
            persister.set(ListEmergencyContacts, null);
        }

        try {
            persister.set(ListEmergencyContacts, Json.get().toJson(list));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    private static void setFlag(Persister.Keys key, boolean value) {
        Persister persister = getPersister();
        persister.set(key, String.valueOf(value));
    }

    public static void clearNoticePk() {
        setNoticePk(null);
    }

    public static void clearConsentValue() {
        saveConsentValue(null);
    }

    public static void clearAgeCountryValue() {
        setAgeCountryValue(null);
    }

    /**
     * Resets the onboarding, EULA, notice, age and consent keys to null; emergency contacts,
     * CanManage, IsEmergencyContactsConfigured and the geo-fence flag keep their values.
     */
    public static void clearAll() {

        Persister persister = getPersister();
        persister.set(IsAccountCreated, null);
        persister.set(isControllerAssigned, null);
        persister.set(RegisterState, null);
        persister.set(IsProfileDataploaded, null);

        persister.set(EulaAccepted, null);
        persister.set(EULAVersion, null);
        persister.set(NoticePK, null);
        persister.set(NoticeAccepted, null);
        persister.set(AgeComplianceAccepted, null);
        persister.set(AgePKCountryValue, null);
        persister.set(ConsentAccepted, null);
        persister.set(ConsentValue, null);
        persister.set(ControllerAlreadyHasAccount, null);
    }

    public static boolean isPrivacyImplementationEnabled() {
        // Comes from a boolean resource, not from stored state, so clearAll does not change it.
        return Injection.provideContext().getResources().getBoolean(R.bool.hasPrivacyImplementation);
    }

    public static void clearEulaVersion() {
        // Goes through the threaded save, so the null is also written asynchronously.
        saveEulaVersion(null);
    }

    public static void setEmergencyContactsConfigured(boolean isConfigured) {
        setFlag(IsEmergencyContactsConfigured, isConfigured);
    }

    public static void addEmergencyContact(EmergencyContactData emergencyContactData) {
        Persister persister = Injection.providePersister();
        // Starts from the stored list if it parses, appends the new contact and rewrites the whole
        // list. If the old list fails to parse, it is dropped and only the new contact is saved.
        Collection<EmergencyContactData> list = new ArrayList<>();
        if (persister.has(ListEmergencyContacts)) {
            List<EmergencyContactData> temps = getEmergencyContacts();
            if (temps != null)
                list.addAll(temps);
        }
        list.add(emergencyContactData);

        try {
            persister.set(ListEmergencyContacts, Json.get().toJson(list));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    public static void removeEmergencyContact(EmergencyContactData emergencyContactData) {
        // Loads contacts through EmergencyContactStore rather than getEmergencyContacts. It
        // removes every entry equal to the argument, duplicates included, and saves only when at
        // least one matched.
        List<EmergencyContactData> list = EmergencyContactStore.loadSavedContacts();
        if (list.size() > 0 && list.contains(emergencyContactData)) {
            Iterator<EmergencyContactData> iterator = list.iterator();
            while (iterator.hasNext()) {
                EmergencyContactData temp = iterator.next();
                if (temp.equals(emergencyContactData)) {
                    iterator.remove();
                }
            }
            saveEmergencyContacts(list);
        }
    }

    public static void setControllerAlreadyHasAccount(boolean isControllerAlreadyHasAccount) {
        setFlag(ControllerAlreadyHasAccount, isControllerAlreadyHasAccount);
    }

    public static boolean isControllerAlreadyHasAccount() {
        return getFlag(ControllerAlreadyHasAccount);
    }

    public static void clearEmergencyContacts() {
        Persister persister = Injection.providePersister();
        if (persister.has(ListEmergencyContacts)) {
            persister.set(ListEmergencyContacts, null);
        }
    }

    /**
     * Returns null when the key is missing or its JSON cannot be read, otherwise the parsed list.
     */
    public static List<EmergencyContactData> getEmergencyContacts() {
        Persister persister = Injection.providePersister();
        List<EmergencyContactData> list = null;
        if (persister.has(ListEmergencyContacts)) {
            try {
                list = Json.get().listFromJson(persister.get(ListEmergencyContacts), EmergencyContactData.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
