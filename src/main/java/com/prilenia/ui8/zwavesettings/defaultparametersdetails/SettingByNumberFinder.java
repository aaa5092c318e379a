/*
 * RxJava mapping function that picks, from a list of device settings, the first one whose
 * parameter number equals the number it was built with. loadSetting in
 * DefaultParameterDetailsViewModel uses it to narrow the repository stream to that one setting.
 */
package com.prilenia.ui8.zwavesettings.defaultparametersdetails;

import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSetting;

import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

final class SettingByNumberFinder<T, R> implements Function {
    final Integer parameterNumber;

    SettingByNumberFinder(Integer parameterNumber) {
        this.parameterNumber = parameterNumber;
    }


    // Returns the first setting whose parameter number matches, or throws if there is none
    public final DeviceSetting apply(List<DeviceSetting> settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        DeviceSetting match = null;
        Iterator<DeviceSetting> it = settings.iterator();
        while (it.hasNext()) {
            DeviceSetting next = it.next();
            int settingNumber = next.getParameterNumber();
            Integer parameterNumber = this.parameterNumber;
            boolean matches = true;
            // A null parameterNumber never matches, so the scan then ends with the exception
            // below. Example: for numbers 3, 7, 7 and parameterNumber 7, the entry at index 1 is
            // returned.
            if (parameterNumber == null || settingNumber != parameterNumber.intValue()) {
                matches = false;
            }
            if (matches) {
                match = next;
                break;
            }
        }
        if (match != null) {
            return match;
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    @Override
    public Object apply(Object o) {
        // Bridge for the raw Function interface; the incoming object is cast to List, so an object
        // of any other type throws ClassCastException.
        return apply((List) o);
    }
}
