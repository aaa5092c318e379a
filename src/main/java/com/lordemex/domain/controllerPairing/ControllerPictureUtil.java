/*
 * Recognises picture names that start with the controller picture prefix and pulls the controller
 * id out of them.
 */
package com.lordemex.domain.controllerPairing;

public class ControllerPictureUtil {
    // Strips the "controllerPicture_" prefix (18 characters)
    public static String getControllerIdFromPicture(String pictureName) {
        if (isControllerPicture(pictureName)) {
            // For example, "controllerPicture_42" yields "42". The prefix alone yields an empty
            // string, and any other name yields null.
            return pictureName.substring(18);
        }
        return null;
    }

    public static boolean isControllerPicture(String pictureName) {
        // Prefix matching is case-sensitive, and a null name throws NullPointerException.
        return pictureName.startsWith("controllerPicture_");
    }
}
