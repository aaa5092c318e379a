package com.lordemex.domain.controllerPairing;

public class ControllerPictureUtil {
    // Strips the "controllerPicture_" prefix (18 characters)
    public static String getControllerIdFromPicture(String str) {
        // A name without the prefix gives null; a null argument throws from startsWith.
        if (isControllerPicture(str)) {
            return str.substring(18);
        }
        return null;
    }

    public static boolean isControllerPicture(String str) {
        return str.startsWith("controllerPicture_");
    }
}
