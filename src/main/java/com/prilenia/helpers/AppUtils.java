/*
 * Collects static helpers used across the app: duration and size formatting into plain or styled
 * text, Jackson JSON mapping, Wi-Fi SSID checks, device and alert lookups, copying bundled asset
 * files into app storage, and logout cleanup. A static initializer reads every int field of
 * several generated resource classes by reflection into resourceIdMaps. getResourceId and
 * getLocalizedString then use that map to turn a resource name into an id at runtime.
 * getStoragePath is the shared base directory for the asset copies and cached icons. logout and
 * findDeviceById both work on the shared DataCoreManager.devicesArrayList, while nextId keeps its
 * own atomic counter.
 */
package com.prilenia.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.homeautomation.signature.R;
import com.prilenia.alerts.enums.AlertType;
import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.core.DataCoreManager;
import com.prilenia.geofencing.utils.GeofenceSyncManager;
import com.prilenia.push.PushTokenRegistrar;
import com.prilenia.ui8.stripe.StripeEphemeralKeyProvider;
import com.prilenia.ui8.utils.permission.PermissionFlowManager;
import com.prilenia.util.Validators;
import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.persistence.SharedPreferencePersister;
import com.lordemex.data.service.mios.models.controller.alerts.Alert;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.icons.StateIcon;
import com.lordemex.domain.logout.LogoutUseCase;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import util.log.Logger;

public final class AppUtils {

    /**
     * Holds the next id nextId will hand out. It starts at 1 and wraps back to 1, so 0 is never
     * returned.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(1);

    // IMPORTANT: When using this map, use getResourceId(String name, Class<?> resourceClass) to get item from it
    private static final HashMap<Class, HashMap<String, Integer>> resourceIdMaps = new HashMap<>();

    static {
        // maps each resource class's field names to their ids
        Class[] resourceClasses = {
                com.prilenia.R.anim.class,
                com.prilenia.R.attr.class, com.prilenia.R.bool.class,
                com.prilenia.R.color.class, com.prilenia.R.dimen.class,
                com.prilenia.R.drawable.class, com.prilenia.R.id.class,
                com.prilenia.R.integer.class, com.prilenia.R.layout.class,
                com.prilenia.R.raw.class, com.prilenia.R.string.class,
                com.prilenia.R.style.class,
        };

        // Each listed class gets its own name-to-id map, even if no field could be read, so
        // lookups for these classes always find a map.
        for (Class resourceClass : resourceClasses) {
            HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();
            resourceIdMaps.put(resourceClass, stringIntegerHashMap);
            for (Field field : resourceClass.getDeclaredFields()) {
                try {
                    // getInt(null) reads a static field. A field that is not int-compatible throws
                    // IllegalArgumentException and is only logged, so the map holds just the
                    // readable int fields.
                    stringIntegerHashMap.put(field.getName(), field.getInt(null));
                } catch (IllegalAccessException | ArrayIndexOutOfBoundsException | IllegalArgumentException e) {
                    Logger.d("could not initialize resources map: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Hours become milliseconds as an int (1 hour = 3,600,000), and the time-zone conversion is
     * left to addMillis.
     */
    public static Date addHours(long date, int hoursToAdd) {
        int milisecondsToAdd = hoursToAdd * 60 * 60 * 1000;
        return addMillis(date, milisecondsToAdd);
    }

    /**
     * Android reports the SSID wrapped in double quotes, so they are stripped before
     * Validators.isDeviceId judges it. A null SSID is checked as an empty string.
     */
    public static boolean isOnHomeWifi(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String currentSSID = wifiInfo.getSSID() != null ? wifiInfo.getSSID().replaceAll("\"", "") : "";
        return Validators.isDeviceId(currentSSID);
    }

    public static boolean isValidEmail(String target) {
        Pattern emailPattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
        return emailPattern.matcher(target).matches();
    }

    /**
     * Matches either of two fixed pnp codes, ignoring case. A null pnp gives false.
     */
    private static boolean isSpecialPnp(String pnp) {
        return "4681".equalsIgnoreCase(pnp) || "4631".equalsIgnoreCase(pnp);
    }

    /**
     * Uses the same quote stripping as isOnHomeWifi but tests the SSID with
     * Validators.isSerialNumber instead.
     */
    public static boolean isOnOtherWifi(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String currentSSID = wifiInfo.getSSID() != null ? wifiInfo.getSSID().replaceAll("\"", "") : "";
        return Validators.isSerialNumber(currentSSID);
    }

    /**
     * A null device is not special.
     */
    public static boolean isSpecialDevice(HttpDevice device) {
        if (device == null) {
            return false;
        }
        return isSpecialPnp(device.pnp);
    }

    public static boolean isSpecialDevice(DeviceWithStaticData deviceWithStaticData) {
        if (deviceWithStaticData == null) {
            return false;
        }
        // Only the wrapper is null-checked, and getDevice() is dereferenced directly.
        return isSpecialPnp(deviceWithStaticData.getDevice().pnp);
    }

    /**
     * The account and push token are read first, before the persisted state is wiped below. The
     * logout request runs asynchronously, and the geofence sync happens only once it emits and the
     * geofence permission check passes.
     */
    public static void logout() {
        Account account = Injection.provideAccounts().getLastAccount();
        new LogoutUseCase(account, true, PushTokenRegistrar.getToken()).execute()
                .onErrorReturn(throwable -> null)
                .subscribe(response -> {
                    if (PermissionFlowManager.canUseGeofence(Injection.provideContext())) {
                        GeofenceSyncManager.getInstance().syncGeoTagsAsync();
                    }
                }
                );
        // Local clearing does not wait for the logout request to finish.
        StripeEphemeralKeyProvider.clear();
        if (DataCoreManager.devicesArrayList != null) {
            // Locks on the list object itself, so any other code touching the list must hold the
            // same monitor to be excluded.
            synchronized (DataCoreManager.devicesArrayList) {
                DataCoreManager.devicesArrayList.clear();
            }
        }
        SharedPreferencePersister.getInstance().clearAll();
        Injection.provideControllersRepository().clearData().subscribe();
    }

    /**
     * Adds the milliseconds, then formats the result as GMT text and parses that text back in the
     * default zone. The returned Date therefore shows the GMT clock time as local time: in a GMT+2
     * zone, 12:00 local plus 0 ms comes back as 10:00 local. The pattern stops at seconds, so
     * sub-second millis are dropped. If parsing fails, the unconverted sum is returned.
     */
    public static Date addMillis(long date, int millisToAdd) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        calendar.add(Calendar.MILLISECOND, millisToAdd);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date result = calendar.getTime();
        SimpleDateFormat formatterLocal = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss", Locale.getDefault());
        try {
            result = formatterLocal.parse(formatter.format(result));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Start an activity
     *
     * @param packageName The package name of the app
     */
    public static void openAppOrStore(Activity activity, String packageName) {
        try {
            PackageManager pm = activity.getPackageManager();
            // Serves only as an install probe: it throws NameNotFoundException when the package is
            // absent, which sends the user to the store page.
            activity.getPackageManager().getApplicationInfo(packageName, 0);
            Intent appIntent = pm.getLaunchIntentForPackage(packageName);
            // An installed app with no launcher entry yields a null intent, and then nothing is
            // started.
            if (appIntent != null) {
                activity.startActivity(appIntent);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // App not installed, open in the store
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * A new ObjectMapper with default settings is used on each call. A serialization failure is
     * printed and returns null rather than throwing.
     */
    public static String toJson(Object o) {
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            return objectMapper.writeValueAsString(o);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Adds entries to a string collection from an input string
     *
     * @param collection resulting collection
     * @param str        input comma separated string
     */
    private static void addCommaSeparated(Collection<String> collection, String str) {
        // Splits on every comma without trimming. "a,,b" adds "a", "" and "b", while "a," adds
        // only "a" because the empty rest ends the loop. An empty input adds nothing.
        while (str.length() > 0) {
            String commaSeparated;
            String rest;
            if (str.contains(",")) {
                commaSeparated = str.substring(0, str.indexOf(","));
                rest = str.substring(str.indexOf(",") + 1);
            } else {
                commaSeparated = str;
                rest = "";
            }
            collection.add(commaSeparated);
            str = rest;
        }
    }

    /**
     * Applies 1.5x size, bold and the given color over the whole text. formatDurationStyled uses
     * it for the numeric parts.
     */
    public static SpannableString createHighlightedText(String text, int color) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new RelativeSizeSpan(1.5f), 0, text.length(), 0); // set size
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), 0);
        ss.setSpan(new ForegroundColorSpan(color), 0, text.length(), 0);
        return ss;
    }

    /**
     * Copies the bundled certificate asset into the storage directory only when no copy exists
     * yet. An existing file is never refreshed.
     */
    public static void copyCaCertificate() {
        String folderPath = getStoragePath();
        File certificateFile = new File(folderPath, "cacert.pem");
        String assets = "certificate/cacert.pem";
        boolean certificateExists = certificateFile.exists();
        if (!certificateExists) {
            try {
                certificateFile.createNewFile();
                InputStream inputStream = HomeAutomationApplication.application.getAssets().open(assets);
                OutputStream outputStream = new FileOutputStream(certificateFile);
                byte[] buffer = new byte[1024];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                inputStream.close();
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                // Removes a partly written file so the next call sees it missing and retries the
                // copy.
                certificateFile.delete();
            }
        }
    }

    /**
     * Returns true for null, empty or whitespace-only names (these are logged), and otherwise
     * returns the inverse of Validators.isUnicodeText.
     */
    public static boolean isInvalidRoomName(String name) {
        boolean invalid = true;
        if (name != null && !TextUtils.isEmpty(name.trim())) {
            if (Validators.isUnicodeText(name)) {
                invalid = false;
            }
        } else {
            Logger.d("Room Name invalid");
        }
        return invalid;
    }

    public static void copySettingsIfNeeded() {
        String folderPath = AppUtils.getStoragePath();
        File settingsFile = new File(folderPath, "settings.json");
        int currentVersion = HomeAutomationApplication.application.getResources().getInteger(R.integer.settings_version);
        SharedPreferences prefs = HomeAutomationApplication.application.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        int savedVersion = prefs.getInt("SettingsVersion", 0);
        // Copies again when the file is missing or the saved version differs from the bundled
        // settings_version. A first run reads 0 as the saved version.
        if (!settingsFile.exists() || savedVersion != currentVersion) {
            try {
                String assets = "settings/settings.json";
                settingsFile.createNewFile();
                InputStream inputStream = HomeAutomationApplication.application.getAssets().open(assets);
                OutputStream outputStream = new FileOutputStream(settingsFile);
                byte[] buffer = new byte[1024];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                inputStream.close();
                outputStream.flush();
                outputStream.close();
                // The version is stored only after a full copy, so a failed copy is retried on the
                // next call. commit() writes synchronously.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("SettingsVersion", currentVersion);
                editor.commit();
            } catch (IOException e) {
                settingsFile.delete();
            }
        }
    }

    /**
     * Removes all whitespace before measuring, so "" and " \t" are blank. A null argument throws.
     */
    public static boolean isBlank(String editText) {
        return editText.replaceAll("\\s", "").length() <= 0;
    }

    /**
     * Reads the "Commands" state of the HaDevice1 service and splits it on commas into a sorted
     * set, so duplicates collapse. A missing service or state gives an empty set.
     */
    public static Set<String> getDeviceCommands(HttpDevice httpDevice) {
        TreeSet<String> commands = new TreeSet<>();
        Map<String, HttpDeviceState> classStates = httpDevice.states.get("urn:micasaverde-com:serviceId:HaDevice1");
        if (classStates != null) {
            if (classStates.containsKey("Commands")) {
                String rawCommands = classStates.get("Commands").value;
                addCommaSeparated(commands, rawCommands);
            }
        }
        return commands;
    }

    /**
     * The parts are joined as str1, str2, a space, spacer and a space. For example "" + "3" +
     * "mins" gives "3 mins ", which always leaves a trailing space.
     */
    public static final SpannableString concatSpannables(SpannableString str1, SpannableString str2, String spacer) {
        SpannableString stringResult;
        CharSequence combination = TextUtils.concat(str1, str2, " ", spacer, " ");
        stringResult = new SpannableString(combination);
        return stringResult;
    }

    /**
     * Returns the dialog already shown and cancelable, with the warning title and
     * permission-denied message set after show().
     */
    public static ConfirmDialog showPermissionDenied(final Context context) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setTitleAndMessage(context.getString(R.string.ui7_warning), context.getString(R.string.ui7_permission_denied));
        return dialog;
    }

    /**
     * Uses form encoding, so a space becomes "+".
     */
    public static String urlEncode(String value) {
        String returnValue = "";
        try {
            returnValue = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // It should NOT happen
        }
        return returnValue;
    }

    /**
     * Divides by 1024 three times and formats the largest quotient that is at least 1, with one
     * decimal. For example, 1536 gives KbSize 1.5 and MbSize about 0.0015, so the KbSize branch
     * produces "1.5" plus that branch's label. Values under 1024 are formatted unscaled.
     */
    public static final String formatSize(long value) {
        double KbSize = value / 1024.0;
        double MbSize = KbSize / 1024.0;
        double TbSize = MbSize / 1024.0;

        String result = "";
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        if (TbSize >= 1) {
            result = decimalFormat.format(TbSize).concat(" Tb");
        } else if (MbSize >= 1) {
            result = decimalFormat.format(MbSize).concat(" Gb");
        } else if (KbSize >= 1) {
            result = decimalFormat.format(KbSize).concat(" Mb");
        } else {
            result = decimalFormat.format(value).concat(" Kb");
        }
        return result;
    }

    /**
     * The value is in seconds, and at most two units are shown, from days down to minutes. For
     * example, 90061 s gives days 1 and hours 1, and returns after the hour part. 3700 s gives
     * hours 1 and minutes 1, and the leading space is stripped. Under 60 s, only the seconds are
     * shown, so 0 gives "0" plus the seconds label.
     */
    public static final String formatDuration(long value, final Context context) {
        String result = "";

        int cnt = 0;
        long minutes = value / 60;

        long hours = minutes / 60;

        long days = hours / 24;

        if (days >= 1) {
            if (days == 1) {
                result = days + " " + context.getString(R.string.ui7_general_ucase_day).toLowerCase();
            } else {
                result = days + " " + context.getString(R.string.kDays).toLowerCase();
            }
            cnt++;
        }
        // Only the remainder under a day is shown after the days.
        hours = hours % 24;
        if (hours >= 1) {
            if (hours == 1) {
                result += " " + hours + " " + context.getString(R.string.hour).toLowerCase();
            } else {
                result += " " + hours + " " + context.getString(R.string.ui7_general_ucase_hours).toLowerCase();
            }
            cnt++;
            // Returning here can only happen when days were added first, so the result starts with
            // a digit and needs no space stripping.
            if (cnt == 2) {
                return result;
            }
        }
        minutes = minutes % 60;

        if (minutes >= 1) {
            if (minutes == 1) {
                result += " " + minutes + " " + context.getString(R.string.min_short).toLowerCase();
            } else {
                result += " " + minutes + " " + context.getString(R.string.mins_short).toLowerCase();
            }
            cnt++;
            if (cnt == 2) {
                // This branch may start with a space when days were 0, so it strips that space
                // before the early return.
                return result.startsWith(" ") ? result.replaceFirst(" ", "") : result;
            }
        }
        if (cnt == 0) {
            result += value + " " + context.getString(R.string.sec_short).toLowerCase();
        }
        if (result.startsWith(" ")) {
            result = result.replaceFirst(" ", "");
        }
        return result;
    }

    /**
     * Uses the same unit selection as formatDuration, but each number is highlighted through
     * createHighlightedText and joined with concatSpannables. The result starts with the number
     * and keeps the trailing space that concatSpannables adds.
     */
    public static final SpannableString formatDurationStyled(long value, final Context context, int color) {
        SpannableString result;
        result = new SpannableString("");

        int cnt = 0;
        long minutes = value / 60;

        long hours = minutes / 60;

        long days = hours / 24;

        if (days >= 1) {
            SpannableString resDays = createHighlightedText(Long.toString(days), color);
            if (days == 1) {
                result = (AppUtils.concatSpannables(result, resDays, context.getString(R.string.ui7_general_ucase_day).toLowerCase()));
            } else {
                result = (AppUtils.concatSpannables(result, resDays, context.getString(R.string.kDays).toLowerCase()));
            }
            cnt++;
        }
        hours = hours % 24;
        if (hours >= 1) {
            SpannableString resHours = createHighlightedText(Long.toString(hours), color);
            if (hours == 1) {
                result = (AppUtils.concatSpannables(result, resHours, context.getString(R.string.hour).toLowerCase()));
            } else {
                result = (AppUtils.concatSpannables(result, resHours, context.getString(R.string.ui7_general_ucase_hours).toLowerCase()));
            }
            cnt++;
            if (cnt == 2) {
                return result;
            }
        }
        minutes = minutes % 60;

        if (minutes >= 1) {
            SpannableString resMinutes = createHighlightedText(Long.toString(minutes), color);
            if (minutes == 1) {
                result = (AppUtils.concatSpannables(result, resMinutes, context.getString(R.string.min_short).toLowerCase()));
            } else {
                result = (AppUtils.concatSpannables(result, resMinutes, context.getString(R.string.mins_short).toLowerCase()));
            }
            cnt++;

            if (cnt == 2) {
                return result;
            }
        }
        // Under 60 s this version shows a highlighted "0" with the minutes label, not seconds.
        if (cnt == 0) {
            SpannableString resMinutes = createHighlightedText("0", color);
            result = (AppUtils.concatSpannables(result, resMinutes, context.getString(R.string.mins_short).toLowerCase()));
        }
        // Rebuilding from toString() here would drop all spans.
        if (result.charAt(0) == ' ') {
            result = new SpannableString(result.toString().replaceFirst(" ", ""));
        }
        return result;
    }

    /**
     * Generates a identifier which is unique within the course of the running application.
     *
     * @return a value to use as a resource identifier
     */
    public static int nextId() {
        // A compare-and-set loop: if another thread changes the counter between get and set, the
        // CAS fails and the loop rereads, so no id is handed out twice before wrapping.
        for (; ; ) {
            final int result = idCounter.get();

            // wraps around before exceeding 0x00ffffff
            int newValue = result + 1;
            // Keeps ids within the low 24 bits, below generated resource ids, which have a nonzero
            // high byte. When the counter is 0x00ffffff, that value is returned and the counter
            // resets to 1.
            if (newValue > 0x00ffffff) {
                newValue = 1;
            }
            if (idCounter.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * Compares eventType, ignoring case, with each AlertType code as text. The first match in
     * declaration order wins, and the n/a string is the fallback.
     */
    public static int getAlertLabelResource(Alert alert) {
        AlertType[] alertTypes = AlertType.values();

        for (AlertType alertType : alertTypes) {
            if (alert.eventType.equalsIgnoreCase("" + alertType.getCode())) {
                return alertType.getTitleResId();
            }
        }
        return R.string.ui7_na;
    }

    /**
     * A linear search of the shared device list that returns the first device whose idPK equals
     * the key. It returns null when none matches or when pkDevice is null.
     */
    public static DeviceWithStaticData findDeviceById(final String pkDevice) {
        for (DeviceWithStaticData deviceWithStaticData : DataCoreManager.devicesArrayList) {
            if (deviceWithStaticData.getDevice().idPK.equals(pkDevice)) {
                return deviceWithStaticData;
            }
        }
        return null;
    }

    /**
     * Prefers app-specific external storage and falls back to internal files when that is
     * unavailable. The directory is created if needed and returned with a trailing slash.
     */
    public static String getStoragePath() {
        File dir = HomeAutomationApplication.application.getExternalFilesDir(null);
        if (dir == null) {
            dir = HomeAutomationApplication.application.getFilesDir();
        }
        return ensureDirWithSlash(dir);
    }

    /**
     * Takes the text after the last slash and cuts it at the first dot, so "a/b/icon.v2.png" gives
     * "icon".
     */
    public static String getUrlFileBaseName(String url) {
        String cachedFile = url.substring(url.lastIndexOf("/") + 1);
        String baseName = cachedFile;
        if (cachedFile.indexOf(".") != -1) {
            baseName = cachedFile.substring(0, cachedFile.indexOf("."));
        }
        return baseName;
    }

    /**
     * Returns the path with "/" appended. mkdirs failure is not checked.
     */
    private static String ensureDirWithSlash(File dir) {
        if (dir == null) {
            return null;
        }
        String dirName = dir.getAbsolutePath();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirName + "/";
    }

    /**
     * Return the full file name with the extension stripped
     *
     * @param fullFilePath The full path with the extension (like /mnt/sdcard/Music/test.mp3)
     * @return The file name without extension (like test)
     */
    public static String getNameWithoutExtension(String fullFilePath) {
        File file = new File(fullFilePath);
        String fileName = file.getName();
        int pos = fileName.lastIndexOf(".");
        // Cuts at the last dot, so "a.tar.gz" gives "a.tar". A name that only starts with a dot,
        // such as ".hidden", is returned whole because pos is 0.
        if (pos > 0) {
            return fileName.substring(0, pos);
        } else {
            return fileName;
        }
    }

    /**
     * Get an object mapping to the json content
     *
     * @param json     the json content
     * @param classOfT the desired class to map the content to
     * @return the object mapped to the given class or null in case of parsing errors
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        // Only the unknown-properties check is relaxed. Every other DeserializationFeature keeps
        // the Jackson default.
        T response = null;
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        try {
            response = objectMapper.readValue(json, classOfT);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On a parse failure the stack trace is printed and null is returned.
        return response;
    }

    /**
     * Only http or https icon URLs are handled. The last path segment names the cached file in the
     * storage directory. The local path is returned if that file exists and the remote URL
     * otherwise, and null comes back when there is no icon or the URL is not http(s).
     */
    public static String getLocalIconPath(DeviceWithStaticData deviceWithStaticData) {
        StateIcon stateIcon = deviceWithStaticData.getDeviceStaticData().firstIcon;
        if (stateIcon != null) {
            String deviceIconUrl = stateIcon.image;
            if (deviceIconUrl != null && (deviceIconUrl.startsWith("http://") || stateIcon.image.startsWith("https://"))) {
                String filename = stateIcon.image.substring(stateIcon.image.lastIndexOf('/') + 1);
                String localPath = AppUtils.getStoragePath() + "/" + filename;
                File localFile = new File(localPath);
                return localFile.exists() ? localPath : stateIcon.image;
            }
        }
        return null;
    }

    /**
     * The default is used for a null map, a missing key, or a key mapped to null.
     */
    public static <K, V> V getOrDefaultValue(Map<K, V> map, K key, V defaultValue) {
        V t = null;
        if (map != null) {
            t = map.get(key);
        }
        if (t == null) {
            t = defaultValue;
        }
        return t;
    }


    // =============================================================================================
    // region Localization

    /**
     * Returns resource id by name. If not found, then it returns -1.
     *
     * @param name          resource name
     * @param resourceClass i.e. R.string.class, R.layout.class, etc
     * @return resource id within the R class, or -1 if not found
     */
    public static int getResourceId(String name, final Class<?> resourceClass) {
        // resourceClass must be one of the classes listed in the static initializer. For any other
        // class the outer get returns null and this line throws.
        Integer resourceId = resourceIdMaps.get(resourceClass).get(name);

        if (resourceId == null) {
            Logger.w("Tried to use a resource by name that is not bundled with the app. resource=" + name);
            return -1;
        } else {
            return resourceId;
        }
    }

    /**
     * Falls back to defaultText when the key is null or not found among the com.prilenia.R.string
     * fields.
     */
    public static String getLocalizedString(Context context, String key, String defaultText) {
        String result = defaultText;

        if (key != null) {
            final int keyId = getResourceId(key, com.prilenia.R.string.class);
            if (keyId >= 0) {
                result = context.getString(keyId);
            }
        }
        return result;
    }

    // endregion

    // returns the string for the given resource id
    public static String getStringById(int id){
        // Uses the injected application context. An unknown id makes getString throw
        // Resources.NotFoundException.
        Context context = Injection.provideContext();
        return context.getResources().getString(id);
    }

}
