/*
 * Abstract binding base that exposes a CameraSourcePreview and a GraphicOverlay as public fields
 * and declares no bound variables, so hosting code reaches both views directly.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.addcontroller.qr.camera.CameraSourcePreview;
import com.prilenia.ui8.addcontroller.qr.camera.GraphicOverlay;

public abstract class CameraPreviewBinding extends ViewDataBinding {

    public final GraphicOverlay overlay;

    public final CameraSourcePreview preview;

    protected CameraPreviewBinding(final Object bindingComponent, final View view,
            final int offset,
            final GraphicOverlay overlay, final CameraSourcePreview preview) {
        super(bindingComponent, view, offset);

        this.overlay = overlay;
        this.preview = preview;
    }
}
