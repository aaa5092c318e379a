/*
 * Draws one dashboard camera tile from a CameraViewData: the picture from its image bytes, the
 * enabled state of the whole tile, and a click that calls the model's invokeClick. setViewModel
 * and observable changes set bits in mDirtyFlags. executeBindings then redraws only the parts
 * whose bits are set, and registers listeners on the image and enabled observables as local fields
 * 0 and 1.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.dashboard.sections.cameras.CameraViewData;
import android.graphics.BitmapFactory;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/**
 * Binds dashboard_camera_item_layout.xml to CameraItemBinding: it holds viewModel.
 */
public class CameraItemBindingImpl extends CameraItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // cameraImage takes slot 1. Slot 0 is the root LinearLayout, which the constructor reads
        // by position.
        sViewsWithIds.put(R.id.cameraImage, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all, flags 0x4L and 0x8L: viewModel.image, enabled (local fields 0
     * and 1).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CameraItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the size of the bindings array: the root plus cameraImage.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CameraItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 local fields: 0 for viewModel.image and 1 for viewModel.enabled.
        super(bindingComponent, root, 2, (ImageView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone meets all three masks in executeBindings (0x7, 0xb and 0x3).
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((CameraViewData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CameraViewData viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized (this) {
                // Field 0 sets 0x4 (image) and field 1 sets 0x8 (enabled). Any other field id is
                // refused.
                mDirtyFlags |= 0x4L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CameraViewData viewModel = this.viewModel;
        // The camera's last picture; a tap opens the camera (invokeClick) while the tile is enabled.
        if ((dirtyFlags & 0x7L) != 0) {
            // Reached for 0x4, 0x2 or 0x1 (mask 0x7). A null model or a null image clears the
            // picture below.
            ObservableField<byte[]> image = viewModel == null ? null : viewModel.getImage();
            updateRegistration(0, image);
            byte[] bytes = image == null ? null : image.get();
            if (bytes != null) {
                // BitmapFactory.decodeByteArray decodes the whole array. It returns null for bytes
                // it cannot decode, which leaves the image view empty.
                cameraImage.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            } else {
                cameraImage.setImageDrawable(null);
            }
        }
        // 0xb = 0x8 | 0x2 | 0x1. A null model or a null flag leaves the tile disabled.
        if ((dirtyFlags & 0xbL) != 0) {
            ObservableBoolean enabled = viewModel == null ? null : viewModel.getEnabled();
            updateRegistration(1, enabled);
            mboundView0.setEnabled(enabled != null && enabled.get());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The listener captures this pass's model, so it is rebuilt only on a new model or
            // invalidate all (mask 0x3), not on image or enabled changes.
            mboundView0.setOnClickListener(viewModel == null ? null : v -> viewModel.invokeClick());
        }
    }
}
