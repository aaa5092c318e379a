/*
 * Binds the camera storage settings screen. Seven observable fields of the view model drive the
 * card image, the title and message text, the action button's label, and whether the progress bar
 * and button are shown. The handler supplies the button's click. Each observable is registered in
 * a slot 0 to 6 whose dirty bit is 1 << slot; the view model and handler setters set 0x80 and
 * 0x100, and invalidateAll sets 0x200. executeBindings rereads all seven fields when any
 * view-model bit is dirty and rebuilds the listener only for handler or full rebinds.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.devices.activities.storageCameraSettings.CameraStoragePresenter;
import com.prilenia.devices.activities.storageCameraSettings.CameraStorageViewModel;
import com.prilenia.support.binding.ViewBindingAdapters;

/**
 * Binds fragment_storage_camera_settings.xml to StorageCameraSettingsBinding: it holds viewModel, handler.
 * The card's picture, its state (title) and message, the progress while formatting, and the action
 * button (format or reformat), which asks the handler to confirm formatting.
 */
public class StorageCameraSettingsBindingImpl extends StorageCameraSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 go to the views with ids, which the base class holds; the constructor reads
        // the image, progress bar and button from slots 6 to 8.
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.subtitleText, 3);
        sViewsWithIds.put(R.id.valueText, 4);
        sViewsWithIds.put(R.id.notAuthorizedText, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final ProgressBar mboundView7;
    @NonNull
    private final Button mboundView8;

    /**
     * flag 0x1L: viewModel.title, 0x2L: viewModel.message, 0x4L: viewModel.positiveText, 0x8L:
     * viewModel.actionVisible, 0x10L: viewModel.progressVisible, 0x20L: viewModel.positiveVisible,
     * 0x40L: viewModel.imageResource, flag 0x80L: viewModel, flag 0x100L: handler, flag 0x200L:
     * invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public StorageCameraSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, the five id views at 1 to 5 and the three bound views at 6 to
        // 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private StorageCameraSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observed fields, one for each view-model observable registered in executeBindings.
        super(bindingComponent, root, 7, (View) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (Button) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x200 is set, and both masks in executeBindings include it, so the next pass
            // rewrites everything.
            mDirtyFlags = 0x200L;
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
            mDirtyFlags |= 0x80L;
        }
        // Notifies listeners of this binding's own viewModel property, in addition to scheduling
        // the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable CameraStoragePresenter handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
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
        // Slots 0 to 6 map to bits 0x1 through 0x40; for example, a change to progressVisible in
        // slot 4 sets 1 << 4 = 0x10.
        if (localFieldId < 0 || localFieldId > 6) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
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
        // 0x2ff covers bits 0x1 to 0x80 and 0x200 but not the handler's 0x100, so a new handler
        // alone leaves the texts and visibilities untouched, while a change to any one field
        // rereads all seven.
        if ((dirtyFlags & 0x2ffL) != 0) {
            ObservableField<String> title = viewModel == null ? null : viewModel.getTitle();
            ObservableField<String> message = viewModel == null ? null : viewModel.getMessage();
            ObservableField<String> positiveText = viewModel == null ? null : viewModel.getPositiveText();
            ObservableBoolean actionVisible = viewModel == null ? null : viewModel.getActionVisible();
            ObservableBoolean progressVisible = viewModel == null ? null : viewModel.getProgressVisible();
            ObservableBoolean positiveVisible = viewModel == null ? null : viewModel.getPositiveVisible();
            ObservableField<Integer> imageResource = viewModel == null ? null : viewModel.getImageResource();
            // Each call moves its slot's listener to the current observable, or removes it when
            // the view model is null, so an earlier view model stops triggering rebinds.
            updateRegistration(0, title);
            updateRegistration(1, message);
            updateRegistration(2, positiveText);
            updateRegistration(3, actionVisible);
            updateRegistration(4, progressVisible);
            updateRegistration(5, positiveVisible);
            updateRegistration(6, imageResource);
            // The progress bar and the button both depend on actionVisible: while it is false,
            // both are hidden whatever their own flags say, and a null view model reads as false
            // for all three.
            boolean action = actionVisible != null && actionVisible.get();
            TextViewBindingAdapter.setText(titleText, title == null ? null : title.get());
            TextViewBindingAdapter.setText(valueText, message == null ? null : message.get());
            TextViewBindingAdapter.setText(mboundView8, positiveText == null ? null : positiveText.get());
            ViewBindingAdapters.setVisible(mboundView7, action && progressVisible != null && progressVisible.get());
            ViewBindingAdapters.setVisible(mboundView8, action && positiveVisible != null && positiveVisible.get());
            ViewBindingAdapters.setImageResource(mboundView6, imageResource == null ? null : imageResource.get());
        }
        // 0x300 is the handler bit plus the full rebind bit, so a new view model does not rebuild
        // the listener.
        if ((dirtyFlags & 0x300L) != 0) {
            // The lambda captures the handler read at this pass; with no handler, the button's
            // listener is cleared.
            mboundView8.setOnClickListener(handler == null ? null : view -> handler.requestFormatConfirmation());
        }
    }
}
