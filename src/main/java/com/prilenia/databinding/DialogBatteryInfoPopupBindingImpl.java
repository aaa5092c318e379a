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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.batteryinfo.BatteryInfoPopupViewModel;

/**
 * Binds dialog_battery_info_popup.xml: it holds viewModel for the layout. The warning's background,
 * icon, title and description; the close button sends the view model's dismiss event, which
 * closes the dialog.
 */
public class DialogBatteryInfoPopupBindingImpl extends DialogBatteryInfoPopupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final Button mboundView5;

    /**
     * flag 0x1L: viewModel.background, 0x2L: viewModel.iconRes, 0x4L: viewModel.title2, 0x8L:
     * viewModel.description, flag 0x10L: viewModel, flag 0x20L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogBatteryInfoPopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogBatteryInfoPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            mDirtyFlags |= 0x10L;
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
        if (localFieldId < 0 || localFieldId > 3) {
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
        BatteryInfoPopupViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3fL) != 0) {
            MutableLiveData<Drawable> background = viewModel == null ? null : viewModel.getBackground();
            MutableLiveData<Integer> iconRes = viewModel == null ? null : viewModel.getIconRes();
            MutableLiveData<String> title = viewModel == null ? null : viewModel.getTitle2();
            MutableLiveData<String> description = viewModel == null ? null : viewModel.getDescription();
            updateLiveDataRegistration(0, background);
            updateLiveDataRegistration(1, iconRes);
            updateLiveDataRegistration(2, title);
            updateLiveDataRegistration(3, description);
            mboundView1.setBackground(background == null ? null : background.getValue());
            ViewBindingAdapters.setImageResource(mboundView2, iconRes == null ? null : iconRes.getValue());
            TextViewBindingAdapter.setText(mboundView3, title == null ? null : title.getValue());
            TextViewBindingAdapter.setText(mboundView4, description == null ? null : description.getValue());
        }
        if ((dirtyFlags & 0x30L) != 0) {
            mboundView5.setOnClickListener(viewModel == null ? null : view -> viewModel.getDismissEvent().setValue(true));
        }
    }
}
