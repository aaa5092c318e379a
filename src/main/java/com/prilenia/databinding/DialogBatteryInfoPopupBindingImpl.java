/*
 * Drives the battery-warning popup from four LiveData values on its view model: the icon resource,
 * title, description and button background. Each value gets a local field slot from 0 to 3, and
 * onFieldChange turns a change in slot n into dirty bit 1<<n. A new view model sets 0x10 and
 * invalidateAll sets 0x20. executeBindings masks the bits it took, so a single changed value
 * rebinds only its own view. Either wide bit rebinds everything and re-registers the observers on
 * the current model.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.batteryinfo.BatteryInfoPopupViewModel;

/**
 * Binds dialog_battery_info_popup.xml: it holds viewModel for the layout; the warning's icon, title and description,
 * and the close button (on the warning's background) to viewModel.dismiss.
 */
public class DialogBatteryInfoPopupBindingImpl extends DialogBatteryInfoPopupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view has an id; the root and the four bound views are found by their layout tags.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final Button mboundView4;

    /**
     * flag 0x1L: viewModel.iconRes, flag 0x2L: viewModel.title2, flag 0x4L: viewModel.description,
     * flag 0x8L: viewModel.background, flag 0x10L: viewModel, flag 0x20L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogBatteryInfoPopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, icon, title, description and button, in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogBatteryInfoPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one per LiveData the popup watches.
        super(bindingComponent, root, 4);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies inside every mask in executeBindings, so the first pass binds all views
            // and the listener.
            mDirtyFlags = 0x20L;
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
            setViewModel((BatteryInfoPopupViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BatteryInfoPopupViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x10 also lies inside every mask, so a new model rebinds all four values and the
            // close listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // LiveData registered in executeBindings is observed through this owner; with none set,
        // later value changes do not reach the views.
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 to 3 exist; any other id is ignored and reported as not handled.
        if (localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized (this) {
            // Slot n becomes bit 1<<n. A new description (slot 2) sets 0x4, and among the masks
            // below only 0x34 contains it.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear happen together under the lock, so a change that lands during the
            // view updates waits for the next pass.
            mDirtyFlags = 0;
        }
        BatteryInfoPopupViewModel viewModel = mViewModel;
        // 0x31 is the icon bit plus the model and invalidate bits; each block below follows the
        // same pattern with its own bit.
        if ((dirtyFlags & 0x31L) != 0) {
            MutableLiveData<Integer> iconRes = viewModel != null ? viewModel.getIconRes() : null;
            // Moves slot 0's observer to the current model's LiveData, or unregisters the slot
            // when there is none.
            updateLiveDataRegistration(0, iconRes);
            Integer icon = iconRes != null ? iconRes.getValue() : null;
            // A missing icon leaves whatever image the view already shows, rather than clearing
            // it.
            if (icon != null) {
                this.mboundView1.setImageResource(icon);
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            MutableLiveData<String> title = viewModel != null ? viewModel.getTitle2() : null;
            updateLiveDataRegistration(1, title);
            // A null LiveData or a null value sets the text to null.
            TextViewBindingAdapter.setText(this.mboundView2, title != null ? title.getValue() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            MutableLiveData<String> description = viewModel != null ? viewModel.getDescription() : null;
            updateLiveDataRegistration(2, description);
            TextViewBindingAdapter.setText(this.mboundView3, description != null ? description.getValue() : null);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            MutableLiveData<Drawable> background = viewModel != null ? viewModel.getBackground() : null;
            updateLiveDataRegistration(3, background);
            // With no LiveData or no value, null is passed to the background adapter.
            ViewBindingAdapter.setBackground(this.mboundView4, background != null ? background.getValue() : null);
        }
        // The close listener depends only on the model itself, so value changes (bits 0x1 to 0x8)
        // never rebuild it.
        if ((dirtyFlags & 0x30L) != 0) {
            // A null model removes the listener.
            this.mboundView4.setOnClickListener(viewModel == null ? null : v -> viewModel.dismiss());
        }
    }
}
