/*
 * Maps controller hardware to display data: name strings, small and big images, descriptions and
 * tinted name spans. A model is resolved by matching the server-reported type against each type's
 * display name, ignoring case. Only when that match gives Unknown is the serial number prefix
 * used. Atom and PlugHub serials can also consult a device type id. Every public entry point goes
 * through the shared instance's resolveControllerType or through typeFromSerial, so a change to
 * the matching order affects all callers.
 */
package com.prilenia.ui8.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.res.ResourcesCompat;

import com.homeautomation.signature.R;
import com.prilenia.helpers.AppUtils;
import com.prilenia.support.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;

/**
 * Static routines for resolving and presenting information about controller hardware models.
 */
public final class ControllerModels {

    /**
     * Which different controller types do we currently handle?
     */
    public enum ControllerType {
        /**
         * Each constant holds the model string that server types are matched against, a localized
         * name resource, and small and big drawable resources.
         */
        VeraEdge("Sercomm NA301", R.string.controller_name_na301, R.drawable.vera_edge, R.drawable.vera_edge_big),
        VeraPlus("Sercomm G450", R.string.controller_name_g450, R.drawable.vera_plus, R.drawable.vera_plus_big),
        VeraSecure("Sercomm G550", R.string.controller_name_g550, R.drawable.vera_secure, R.drawable.vera_secure_big),
        Atom("Atom", R.string.controller_name_atom, R.drawable.img_atom, R.drawable.img_atom_big),
        PlugHub("PlugHub", R.string.controller_name_plughub, R.drawable.img_plughub, R.drawable.img_plughub_big),
        VeraLite("MiCasaVerde VeraLite", R.string.controller_name_vera_lite, R.drawable.vera_lite, R.drawable.vera_lite_big),
        Vera3("Sercomm NA900", R.string.controller_name_na900, R.drawable.vera_3, R.drawable.vera_3_big),
        Alexa("Amazon", R.string.controller_name_amazon_alexa, R.drawable.amazon_alexa_controller, R.drawable.amazon_alexa_controller),
        Google("Google", R.string.controller_name_google_home, R.drawable.google_home_controller, R.drawable.google_home_controller),
        /**
         * Unknown has an empty display name, so it is the only type a null or empty server type
         * can match. It borrows the VeraEdge images.
         */
        Unknown("", R.string.controller_name_default, R.drawable.vera_edge, R.drawable.vera_edge_big);

        public int getNameRes() { return nameRes; }

        public int getImageRes() { return imageRes; }
        public int getBigImageRes() { return bigImageRes; }

        private final int nameRes;
        /**
         * The raw model string compared case-insensitively with the server type, and returned
         * as-is by getControllerDescription.
         */
        private final String displayName;
        private final int imageRes;
        private final int bigImageRes;

        ControllerType(String displayName, int nameRes, int imageRes, int bigImageRes) {
            this.displayName = displayName;
            this.nameRes = nameRes;
            this.imageRes = imageRes;
            this.bigImageRes = bigImageRes;
        }

        public String getDisplayName() {
        	return displayName;
		}

		public static final class Companion {
            private Companion() {
            }

            /**
             * A null displayName is compared as "", which matches only Unknown. The first type in
             * declaration order that matches wins. For example, "sercomm g450" returns VeraPlus.
             */
            public ControllerType fromDisplayName(final String displayName) {
                for (ControllerType it : ControllerType.values()) {
                    if (StringsKt.equals(it.getDisplayName(), (null != displayName) ? displayName : "", true))
                        return it;
                }
                return ControllerType.Unknown;
            }
        }

		/**
		 * Static holder for the lookup, so callers reach fromDisplayName through
		 * ControllerType.companion.
		 */
		public static final Companion companion = new Companion();
    }

    /**
     * Hardware options with their name and icon resources.
     */
    public enum HardwareOption {
        /**
         * Options offered as hardware choices, each with a name string and an icon drawable.
         */
        GoogleHome(R.string.google_home, R.drawable.google_home_controller, R.drawable.google_home_controller),
        AmazonAlexa(R.string.amazon_alexa, R.drawable.amazon_alexa_controller, R.drawable.amazon_alexa_controller),
        EzloHardware(R.string.ui8_ezlo_hardware, R.drawable.ezlo_hardware, R.drawable.ezlo_hardware),
        VeraHardware(R.string.ui8_vera_hardware, R.drawable.vera_hardware, R.drawable.vera_hardware);

        public int getIconRes() { return iconRes; }

        public int getNameRes() { return nameRes; }

        private final int nameRes;
        private final int iconRes;
        
        HardwareOption(int nameRes, int iconRes, int bigIconRes) {
            this.nameRes = nameRes;
            this.iconRes = iconRes;
        }
    }

    /**
     * Prefixes are tested in the order written and compared case-sensitively. A serial starting
     * with "5" but followed by neither "0" nor "55" falls through to Unknown. For example,
     * "550012" gives VeraSecure, "5123" gives Unknown, and "700123" is handed to
     * resolveAtomOrPlugHub.
     */
    @kotlin.jvm.JvmStatic
    public static ControllerType typeFromSerial(String serialNumber, String deviceTypeId) {
    	if (null == serialNumber) {
    		return ControllerType.Unknown;
		}
        if (StringsKt.startsWith(serialNumber, "3", false)) {
            return ControllerType.VeraLite;
        } else if (StringsKt.startsWith(serialNumber, "4", false)) {
            return ControllerType.VeraEdge;
        } else if (StringsKt.startsWith(serialNumber, "50", false)) {
            return ControllerType.VeraPlus;
        } else if (StringsKt.startsWith(serialNumber, "55", false)) {
            return ControllerType.VeraSecure;
        } else if (StringsKt.startsWith(serialNumber, "7", false)) {
            return resolveAtomOrPlugHub(serialNumber, deviceTypeId);
        } else if (StringsKt.startsWith(serialNumber, "8", false)) {
            return ControllerType.PlugHub;
        } else if (StringsKt.startsWith(serialNumber, "0", false)) {
            return ControllerType.Google;
        } else if (StringsKt.startsWith(serialNumber, "1", false)) {
            return ControllerType.Alexa;
        }
        return ControllerType.Unknown;
    }

    /**
     * When bit value 2 is set in mask, deviceTypeId is replaced with null before delegating; marker
     * is ignored.
     */
    public static /* synthetic */ ControllerType typeFromSerialDefault(String serialNumber, String deviceTypeId, int mask, Object marker) {
        // Bit value 2 marks deviceTypeId as not supplied, so it becomes null before delegation,
        // whatever value was passed.
        if ((mask & 2) != 0) {
            deviceTypeId = null;
        }
        return typeFromSerial(serialNumber, deviceTypeId);
    }

    @kotlin.jvm.JvmStatic
    private static ControllerType resolveAtomOrPlugHub(String serialNumber, String deviceTypeId) {
        // Explicit ids win first: "2" or "Atom" give Atom, and "3" or "PlugHub" give PlugHub. A
        // null id falls back to the serial, and since typeFromSerial only calls this for serials
        // starting with "7", null always yields Atom here. Any other non-null id, such as "5",
        // gives Unknown.
        return Intrinsics.areEqual(deviceTypeId, "2") ? ControllerType.Atom :
                Intrinsics.areEqual(deviceTypeId, "3") ? ControllerType.PlugHub :
                        Intrinsics.areEqual(deviceTypeId, ControllerType.Atom.name()) ? ControllerType.Atom :
                                Intrinsics.areEqual(deviceTypeId, ControllerType.PlugHub.name()) ? ControllerType.PlugHub :
                                        (null == deviceTypeId) ?
                                                ((null != serialNumber) && StringsKt.startsWith(serialNumber, "7", false)) ? ControllerType.Atom : ControllerType.PlugHub :
                                                ControllerType.Unknown;
    }

    /**
     * The server type has priority. The serial prefix is consulted only when the display-name
     * match returns Unknown, which includes a null or empty server type.
     */
    private ControllerType resolveControllerType(String typeFromServer, String serialNumber, String deviceTypeId) {
        ControllerType result = ControllerType.companion.fromDisplayName(typeFromServer);
        switch (result) {
            case Unknown:
                result = typeFromSerial(serialNumber, deviceTypeId);
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Gets the name span.
     *
     * @param typeFromServer the type from server
     * @param serialNumber   the serial number
     * @param tintColor      the text color
     * @return the name span
     */
        @kotlin.jvm.JvmStatic
        public static CharSequence buildControllerNameSpan(String typeFromServer, String serialNumber, int tintColor, Context context) {
		// deviceTypeId is passed as null, so a serial starting with "7" always resolves to Atom in
		// the name span.
		ControllerType controllerType = instance.resolveControllerType(typeFromServer, serialNumber, null);
		SpannableString result = new SpannableString(context.getString(controllerType.getNameRes()));

		String controllerPrefix = context.getString(R.string.controller_name_prefix);
		// Alexa and Google names are returned as plain resource text with no colour or font spans.
		if ((ControllerType.Alexa != controllerType) && (ControllerType.Google != controllerType)) {
			// For known types, the spans start after the prefix length, so the prefix text keeps
			// its default styling. Each such name string must be at least as long as the prefix,
			// or setSpan throws. For Unknown, the whole string is styled.
			final int applicationSpanPrefixEnd = (ControllerType.Unknown != controllerType) ? controllerPrefix.length() : 0;

		    result.setSpan(new ForegroundColorSpan(tintColor),
					applicationSpanPrefixEnd,
					result.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			// The font span covers the same range as the colour span.
			Typeface typeface = ResourcesCompat.getFont(context, R.font.open_sans_regular_family);
			result.setSpan(new CustomTypefaceSpan(typeface),
				applicationSpanPrefixEnd,
				result.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return result;
	}

    /**
     * Gets the image of a controller model, by the type from the server or else by the serial number prefix.
     *
     * @return A drawable resource of the controller hardware
     */
    @kotlin.jvm.JvmStatic
    public static int getControllerImage(String typeFromServer, String serialNumber, String deviceTypeId) {
        return instance.resolveControllerType(typeFromServer, serialNumber, deviceTypeId).getImageRes();
    }

    /**
     * Gets the big image of a controller model, by the type from the server or else by the serial number prefix.
     *
     * @return A drawable resource of the controller hardware
     */
    @kotlin.jvm.JvmStatic
    public static int getControllerBigImage(String typeFromServer, String serialNumber, String deviceTypeId) {
        return instance.resolveControllerType(typeFromServer, serialNumber, deviceTypeId).getBigImageRes();
    }

    /**
     * Gets the name of a controller model, by the type from the server or else by the serial number prefix.
     *
     * @return The human friendly display name of the controller hardware
     */
    @kotlin.jvm.JvmStatic
    public static String getControllerName(Context context, String typeFromServer, String serialNumber, String deviceTypeId) {
        // The resolved type's name resource is looked up in the given context, so the text follows
        // that context's locale.
        final String controllerName = context.getString(instance.resolveControllerType(typeFromServer, serialNumber, deviceTypeId).getNameRes());
        return controllerName;
    }

    /**
     * Get a controller hardware description from the serial number prefix.
     *
     * @return The description of the hardware
     */
    @kotlin.jvm.JvmStatic
    public static String getControllerDescription(String serialNumber) {
    	// Mask 2 forces a null device type id, so a serial starting with "7" is described as Atom.
    	ControllerType controllerType = typeFromSerialDefault(serialNumber, null, 2, null);
    	String result = null;
        switch (controllerType) {
            // Unknown, including a null or unmatched serial, is described with the VeraEdge model
            // string, so this method never returns Unknown's empty display name.
            case Unknown:
				result = ControllerType.VeraEdge.getDisplayName();
                break;
            default:
                result = controllerType.getDisplayName();
                break;
        }
		return result;
	}

    @kotlin.jvm.JvmStatic
    public static HardwareOption[] getHardwareOptions() {
    	// values() returns a new array on each call, so a caller can modify it without affecting
    	// the enum.
    	return HardwareOption.values();
	}

	/**
	 * @return A list of all known controller names
	 */
	@kotlin.jvm.JvmStatic
	public static List<String> getControllerTypeNames() {
		// Pairs each localized name with its display name and collects them into a map, so types
		// sharing a localized name keep only one display name.
		ControllerType[] controllerTypes = ControllerType.values();
		Collection destination = new ArrayList<>(controllerTypes.length);
		for (ControllerType controllerType : controllerTypes) {
			destination.add(kotlin.TuplesKt.to(
					AppUtils.getStringById(controllerType.getNameRes()),
					controllerType.getDisplayName()));
		}
		// The map's values, which are the display names, are returned rather than the localized
		// names.
		Iterable stringValues = MapsKt.toMap(destination).values();
		List<String> filteredStringValues = new ArrayList<>();
		for (Object next : stringValues) {
			// Empty display names are dropped, so Unknown never appears in the list.
			boolean isValid = ((String) next).length() > 0;
			if (isValid) { filteredStringValues.add((String) next); }
		}
		return filteredStringValues;
	}

	/**
	 * Singleton
	 */
	public static final ControllerModels instance = new ControllerModels();

	/**
	 * Private so that the static instance is the only object serving resolveControllerType.
	 */
	private ControllerModels() {
	}
}
