package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.devices.activities.storageCameraSettings.CameraStoragePresenter;
import com.prilenia.devices.activities.storageCameraSettings.CameraStorageViewModel;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds fragment_storage_camera_settings.xml to StorageCameraSettingsBinding: it holds viewModel, handler.
 */
public class StorageCameraSettingsBindingImpl extends StorageCameraSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.subtitleText, 3);
        sViewsWithIds.put(R.id.valueText, 4);
        sViewsWithIds.put(R.id.notAuthorizedText, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** The card's picture, the progress while it formats, and format / reformat (the handler's confirmation). */
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final ProgressBar mboundView7;
    @NonNull
    private final Button mboundView8;

    /**
     * flag 0x1L: viewModel, flag 0x2L: handler, flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public StorageCameraSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private StorageCameraSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7, (View) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView7 = (ProgressBar) bindings[7];
        this.mboundView8 = (Button) bindings[8];
        for (int i = 6; i < 9; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
            setViewModel((CameraStorageViewModel) variable);
            return true;
        }
        if (BR.handler == variableId) {
            setHandler((CameraStoragePresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CameraStorageViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable CameraStoragePresenter handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId >= 0 && localFieldId < 7) {
            synchronized (this) {
                mDirtyFlags |= 0x8L << Math.min(localFieldId, 5);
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
        CameraStorageViewModel viewModel = this.viewModel;
        CameraStoragePresenter handler = this.handler;
        // The card's state (and capacity) and what it means.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> title = viewModel == null ? null : viewModel.getTitle();
            updateRegistration(0, title);
            TextViewBindingAdapter.setText(titleText, title == null ? null : title.get());
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ObservableField<String> message = viewModel == null ? null : viewModel.getMessage();
            updateRegistration(1, message);
            TextViewBindingAdapter.setText(valueText, message == null ? null : message.get());
        }
        if ((dirtyFlags & 0x25L) != 0) {
            ObservableField<Integer> imageResource = viewModel == null ? null : viewModel.getImageResource();
            updateRegistration(2, imageResource);
            int image = safeUnbox(imageResource == null ? null : imageResource.get());
            if (image != 0) {
                mboundView6.setImageResource(image);
            }
        }
        if ((dirtyFlags & 0x45L) != 0) {
            ObservableBoolean progressVisible = viewModel == null ? null : viewModel.getProgressVisible();
            updateRegistration(3, progressVisible);
            mboundView7.setVisibility(progressVisible != null && progressVisible.get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            ObservableField<String> positiveText = viewModel == null ? null : viewModel.getPositiveText();
            updateRegistration(4, positiveText);
            TextViewBindingAdapter.setText(mboundView8, positiveText == null ? null : positiveText.get());
        }
        if ((dirtyFlags & 0x105L) != 0) {
            ObservableBoolean actionVisible = viewModel == null ? null : viewModel.getActionVisible();
            ObservableBoolean positiveVisible = viewModel == null ? null : viewModel.getPositiveVisible();
            updateRegistration(5, actionVisible);
            updateRegistration(6, positiveVisible);
            boolean shown = actionVisible != null && actionVisible.get() && positiveVisible != null && positiveVisible.get();
            mboundView8.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            mboundView8.setOnClickListener(handler == null ? null : v -> handler.requestFormatConfirmation());
        }
    }
}
