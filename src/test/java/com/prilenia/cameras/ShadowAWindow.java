package com.prilenia.cameras;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.videolan.libvlc.AWindow;
import org.videolan.libvlc.IVLCVout;

/**
 * Stands in, for the camera tests only, for libVLC's video output attaching to the player's views (AWindow.attachViews):
 * the real one hands the views' surfaces to the native player, and a JVM's SurfaceView has no surface. This one
 * attaches nothing, so a player given its media plays it nowhere.
 */
@Implements(AWindow.class)
public class ShadowAWindow {

    @Implementation
    protected void attachViews(IVLCVout.OnNewVideoLayoutListener onNewVideoLayoutListener) {
    }
}
