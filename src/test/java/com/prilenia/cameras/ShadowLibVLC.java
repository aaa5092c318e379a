package com.prilenia.cameras;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.videolan.libvlc.LibVLC;

/**
 * Stands in, for the camera tests only, for libVLC's native loader (LibVLC.loadLibraries): the real one loads
 * libVLC's Android libraries (c++_shared, vlc, vlcjni), which no JVM has, and calls System.exit when that fails.
 * This one loads nothing. With the package instrumented (@Config(instrumentedPackages = "org.videolan")) libVLC's
 * native methods do nothing, so the player plays no video and sends no events.
 */
@Implements(LibVLC.class)
public class ShadowLibVLC {

    @Implementation
    protected static void loadLibraries() {
    }
}
