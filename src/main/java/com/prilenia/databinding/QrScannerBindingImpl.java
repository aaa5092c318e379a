/*
 * Binds a QR scan screen to a ScanQrCodeViewModel and hands the same view model to the included
 * title bar binding. The view model's enabled LiveData sits in observable slot 0 and decides
 * whether the button is enabled, and a click calls requestSubmit. invalidateAll,
 * hasPendingBindings and setLifecycleOwner are each mirrored on the included binding. Each pass
 * ends by running the included binding's own pending work after it has received the view model.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.addcontroller.qr.camera.CameraSourcePreview;
import com.prilenia.ui8.addcontroller.qr.camera.GraphicOverlay;
import com.prilenia.uipro.learningmode.qr.ScanQrCodeViewModel;

/**
 * Binds activity_scan_qr_code.xml to QrScannerBinding: it holds viewModel and binds the included layout_back_title_bar along with it.
 */
public class QrScannerBindingImpl extends QrScannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots: the root at 0, seven views with ids at 1 to 7, and the included layout's
        // binding at 8, placed inside the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"layout_back_title_bar"}, new int[] {8}, new int[] {R.layout.layout_back_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cameraPreview, 1);
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.button, 3);
        sViewsWithIds.put(R.id.graphicOverlay, 4);
        sViewsWithIds.put(R.id.guidelineFrom, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.discription, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewModel.enabled, flag 0x2L: viewModel, flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public QrScannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private QrScannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for enabled.
        super(bindingComponent, root, 1, (CameraSourcePreview) bindings[1], (ConstraintLayout) bindings[2], (Button) bindings[3], (GraphicOverlay) bindings[4], (Guideline) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (SceneItemBinding) bindings[8]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so a full refresh reaches the title bar.
        sceneItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending here, since this binding runs it from
        // executeBindings.
        if (sceneItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ScanQrCodeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ScanQrCodeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData is only observed while a lifecycle owner is set, so the owner is passed to the
        // included binding as well.
        sceneItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot; any fieldId on it marks enabled as dirty.
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
        ScanQrCodeViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            // 0x7 covers enabled, viewModel and invalidate all, so a new view model moves slot 0's
            // observer onto its own enabled LiveData.
            MutableLiveData<Boolean> enabled = viewModel != null ? viewModel.getEnabled() : null;
            updateLiveDataRegistration(0, enabled);
            // safeUnbox turns a null value into false, so with no view model or no value yet the
            // button stays disabled.
            button.setEnabled(enabled != null && safeUnbox(enabled.getValue()));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The button opens the DSK code's entry by hand.
            button.setOnClickListener(viewModel != null ? v -> viewModel.requestSubmit() : null);
            // Runs on viewModel or invalidate all, together with the click listener, so the title
            // bar holds the same view model as this binding after each such pass.
            sceneItem.setViewModel(viewModel);
        }
        // Called on every pass, not only when flags are set, so changes marked in the included
        // binding alone still get applied.
        executeBindingsOn(sceneItem);
    }
}
