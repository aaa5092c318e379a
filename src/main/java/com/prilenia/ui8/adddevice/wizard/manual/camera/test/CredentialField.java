package com.prilenia.ui8.adddevice.wizard.manual.camera.test;

/**
 * The inputs of the camera test screen. The ordinals double as action ids, so reordering the
 * constants changes those ids.
 */
enum CredentialField {
    CAMERA_IP,
    USERNAME,
    PASSWORD,
    CAMERA_NAME
}
