/*
 * Sets up a QR camera screen with no bound data: it maps the root layout, the camera preview and
 * the graphic overlay, and hands the last two to the superclass. The dirty-flag methods still
 * follow the binding contract. invalidateAll sets one bit and requests a rebind, and the next
 * executeBindings clears that bit without touching any view.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.ui8.addcontroller.qr.camera.CameraSourcePreview;
import com.prilenia.ui8.addcontroller.qr.camera.GraphicOverlay;

public class QrCameraBinding extends CameraPreviewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The preview and the overlay have no binding tags; looking them up by id puts them at
        // indices 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview, 1);
        sViewsWithIds.put(R.id.graphicOverlay, 2);
    }

    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public QrCameraBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }


    @Override
    protected void executeBindings() {
        // There is nothing to apply; clearing the flag makes hasPendingBindings report false
        // afterwards.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as accepted, and the value is discarded.
        return true;
    }


    private QrCameraBinding(DataBindingComponent component, View view, Object[] objects) {
        // The overlay (index 2) comes before the preview (index 1), in the order the superclass
        // constructor takes them.
        super(component, view, 0
                , (GraphicOverlay) objects[2]
                , (CameraSourcePreview) objects[1]
        );

        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);

        setRootTag(view);
        // Sets the single flag bit so one rebind pass runs, and that pass only clears it.
        invalidateAll();
    }

}
