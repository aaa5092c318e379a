/*
 * Reads extra kit devices and their wizard steps from raw JSON resources. getAdditionalKitDevices
 * returns an empty list when the hasAdditionalDevices flag is off, the resource cannot be read or
 * parsing fails. loadWizardSteps turns a pkDevice into a raw resource name with wizardKeyFor and
 * returns null on a read or parse failure. The presenter uses containsKitDevice to decide whether
 * a device's steps come from here.
 */
package com.prilenia.ui8.adddevice.utils;

import android.content.res.Resources;

import com.homeautomation.signature.R;
import com.prilenia.helpers.AppUtils;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDevicesList;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.HttpWizardSteps;
import com.lordemex.data.utils.Json;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class KitDeviceLoader
{
    /**
     * LITERAL makes the dash match as plain text rather than as regex syntax.
     */
    private static final Pattern DASH_PATTERN = Pattern.compile("-", Pattern.LITERAL);

    public static List<KitDevice> getAdditionalKitDevices()
    {
        Resources resources = Injection.provideContext()
                                       .getResources();

        if (!resources.getBoolean(R.bool.hasAdditionalDevices))
        {
            return new ArrayList<>();
        }

        int rawFileId = R.raw.additional_plugins;
        byte[] jsonBytes = com.prilenia.util2.AppUtils.readRawResource(resources, rawFileId);
        KitDevicesList result = null;

        if(jsonBytes != null)
        {
            try
            {
                result = Json.get().fromJson(jsonBytes, KitDevicesList.class);
            }
            catch (IOException e)
            {
                Timber.e("error parsing additional plugins kit device: %s", e.getMessage());
            }
        }

        return result == null ? new ArrayList<>() : result.kitDeviceVariables;
    }

    /**
     * Every dash becomes an underscore, so "12-34" gives "wizard_12_34". quoteReplacement keeps
     * the replacement literal.
     */
    public static String wizardKeyFor(String pkDevice)
    {
        return "wizard_" + DASH_PATTERN.matcher(pkDevice).replaceAll(Matcher.quoteReplacement("_"));
    }

    public static HttpWizardSteps loadWizardSteps(String pkDevice)
    {
        String rawKey = wizardKeyFor(pkDevice);
        int resId = AppUtils.getResourceId(rawKey, com.prilenia.R.raw.class);
        Resources resources = Injection.provideContext()
                                       .getResources();

        byte[] jsonData = com.prilenia.util2.AppUtils.readRawResource(resources, resId);
        HttpWizardSteps result = null;

        if(jsonData != null)
        {
            try
            {
                result = Json.get().fromJson(jsonData, HttpWizardSteps.class);
            }
            catch (IOException e)
            {
                Timber.e("error parsing additional plugins wizard parameters: %s", e.getMessage());
            }
        }

        return result;
    }

    /**
     * Matching ignores case. A null pkKitDevice argument never matches, but a device with a null
     * pkKitDevice throws.
     */
    public static boolean containsKitDevice(List<KitDevice> devices, String pkKitDevice)
    {
        for(KitDevice device : devices)
        {
            if(device.pkKitDevice.equalsIgnoreCase(pkKitDevice))
            {
                return true;
            }
        }

        return false;
    }
}
