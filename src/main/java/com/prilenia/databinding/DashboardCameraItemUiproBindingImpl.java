/*
 * Shows one CameraViewData in a dashboard camera tile and forwards taps to it. Setting the view
 * data marks VIEW_DATA and requests a rebind, while a change in one observed field marks only its
 * own bit. executeBindings then takes and clears the bits and refreshes the parts they select;
 * VIEW_DATA or ALL refreshes all of them. The room subtitle is read directly, not observed, so it
 * changes only with new view data or a full rebind.
 */
package com.prilenia.databinding;

import android.graphics.BitmapFactory;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.BR;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.uipro.dashboard.sections.cameras.CameraViewData;

/**
 * Binds dashboard_camera_item_uipro to a CameraViewData. Observed fields: 0 name, 1 loading,
 * 2 image bytes, 3 enabled, 4 selected. Dirty bits: the field's bit (1 << field), 32 the view data,
 * 64 full rebind.
 */
public class DashboardCameraItemUiproBindingImpl extends DashboardCameraItemUiproBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private static final long VIEW_DATA = 32L;
    private static final long ALL = 64L;

    /**
     * The root FrameLayout at binding index 0 carries the enabled state, the selected state and
     * the click listener.
     */
    private final FrameLayout rootLayout;
    /**
     * A single listener, built in the constructor, reads mCameraViewData at tap time, so it
     * follows later view data without being set again.
     */
    private final View.OnClickListener onClickListener;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with ALL.
     */
    private long mDirtyFlags = -1L;

    public DashboardCameraItemUiproBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 = root (0), image (1), progress (2), name (3), room (4).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DashboardCameraItemUiproBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views reach the base constructor in its parameter order (image, name, progress, room),
        // which differs from their binding indices 1, 3, 2, 4.
        super(bindingComponent, root, 5, (ImageView) bindings[1], (TextView) bindings[3], (ProgressBar) bindings[2],
                (TextView) bindings[4]);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        cameraImage.setTag(null);
        progressBar.setTag(null);
        nameText.setTag(null);
        roomText.setTag(null);
        // A tap while no view data is set does nothing.
        onClickListener = view -> {
            CameraViewData data = mCameraViewData;
            if (data != null) {
                data.invokeClick();
            }
        };
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setCameraViewData(CameraViewData cameraViewData) {
        this.mCameraViewData = cameraViewData;
        synchronized (this) {
            mDirtyFlags |= VIEW_DATA;
        }
        notifyPropertyChanged(BR.cameraViewData);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CameraViewData data = mCameraViewData;
        // New view data or a full rebind refreshes every observed field; otherwise a field is
        // refreshed only for its own bit. For example, a loading change in slot 1 sets 2 and
        // touches only the progress bar.
        boolean dataChanged = (dirtyFlags & (VIEW_DATA | ALL)) != 0L;
        if (dataChanged || (dirtyFlags & 1L) != 0L) {
            ObservableField<String> name = data != null ? data.getNameObservable() : null;
            // Moves slot 0's observer to the current name field; a null leaves the slot empty, so
            // old view data stops driving this tile.
            updateRegistration(0, name);
            nameText.setText(name != null ? name.get() : null);
        }
        if (dataChanged || (dirtyFlags & 2L) != 0L) {
            ObservableField<Boolean> loading = data != null ? data.getLoading() : null;
            updateRegistration(1, loading);
            // Boolean.TRUE.equals treats a null value as not loading.
            ViewBindingAdapters.setVisible(progressBar, loading != null && Boolean.TRUE.equals(loading.get()));
        }
        if (dataChanged || (dirtyFlags & 4L) != 0L) {
            ObservableField<byte[]> image = data != null ? data.getImage() : null;
            updateRegistration(2, image);
            // Bytes are decoded on every refresh of this slot; undecodable bytes yield a null
            // bitmap and leave the image empty, as a null value does.
            byte[] bytes = image != null ? image.get() : null;
            if (bytes != null) {
                cameraImage.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            } else {
                cameraImage.setImageDrawable(null);
            }
        }
        if (dataChanged || (dirtyFlags & 8L) != 0L) {
            ObservableBoolean enabled = data != null ? data.getEnabled() : null;
            updateRegistration(3, enabled);
            // With no view data or no enabled field, the tile stays disabled.
            rootLayout.setEnabled(enabled != null && enabled.get());
        }
        if (dataChanged || (dirtyFlags & 16L) != 0L) {
            ObservableField<Boolean> selected = data != null ? data.getSelected() : null;
            updateRegistration(4, selected);
            rootLayout.setSelected(selected != null && Boolean.TRUE.equals(selected.get()));
        }
        if (dataChanged) {
            roomText.setText(data != null ? data.getSubtitle() : null);
        }
        // Only ALL reattaches the listener; new view data does not need it, because the listener
        // reads the field live.
        if ((dirtyFlags & ALL) != 0L) {
            rootLayout.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = ALL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.cameraViewData == variableId) {
            setCameraViewData((CameraViewData) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots outside 0 to 4 are ignored; within them any property id counts, since fieldId is
        // not checked.
        if (localFieldId < 0 || localFieldId > 4) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }
}
