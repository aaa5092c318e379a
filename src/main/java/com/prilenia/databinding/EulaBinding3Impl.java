/*
 * Fills a device-info screen from an EulaViewModel made of observable fields and wires one tap to
 * a presenter set as the navigator. Each model field owns one of eight observable slots and one
 * dirty bit. Bit 0x100 marks a new model, 0x200 a new navigator and 0x400 invalidate-all.
 * executeBindings reads and clears the bits, then re-registers each field whose own bit, model bit
 * or invalidate bit is set and pushes its value through ViewBindingAdapters or
 * TextViewBindingAdapter. A field change reported through onFieldChange sets only that field's
 * bit, so the next pass touches one view.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.addcontroller.eula.EulaViewModel;

/**
 * Binds fragment_congratulation_device_info_ui8.xml to EulaBinding3: the view model's controller image
 * (logo), welcome text (header), serial number (subtitle) and MAC address (footer), the EULA text (body,
 * shown while the EULA is visible) and the assign text (the model's assign label, shown while assigning;
 * a tap is the navigator's continue).
 */
public class EulaBinding3Impl extends EulaBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 12 in the bindings array. The superclass receives all twelve views in this
        // order, and only some of them are bound below.
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.logoImage, 2);
        sViewsWithIds.put(R.id.headerText, 3);
        sViewsWithIds.put(R.id.subtitleText, 4);
        sViewsWithIds.put(R.id.spacerTop, 5);
        sViewsWithIds.put(R.id.spacerBottom, 6);
        sViewsWithIds.put(R.id.bodyText, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.acceptText, 9);
        sViewsWithIds.put(R.id.declineText, 10);
        sViewsWithIds.put(R.id.headerLayout, 11);
        sViewsWithIds.put(R.id.footerText, 12);
    }

    @NonNull
    private final LinearLayout mboundView0;

    @Nullable
    private com.prilenia.ui8.addcontroller.eula.EulaPresenter mNavigator;

    /**
     * flag 0x1L: viewModel.imageRes, flag 0x2L: viewModel.welcomeText, flag 0x4L: viewModel.serialNumber,
     * flag 0x8L: viewModel.macAddress, flag 0x10L: viewModel.eulaText, flag 0x20L: viewModel.eulaVisible,
     * flag 0x40L: viewModel.modelName, flag 0x80L: viewModel.assignVisible, flag 0x100L: viewModel,
     * flag 0x200L: navigator, flag 0x400L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public EulaBinding3Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: index 0 is the root layout and 1 to 12 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private EulaBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 observable slots: 0 imageRes, 1 welcomeText, 2 serialNumber, 3 macAddress, 4 eulaText,
        // 5 eulaVisible, 6 modelName, 7 assignVisible.
        super(bindingComponent, root, 8, (LinearLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (Guideline) bindings[5], (Guideline) bindings[6], (TextView) bindings[7], (View) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (ConstraintLayout) bindings[11], (TextView) bindings[12]);
        // The root layout sits at index 0, and its binding tag is cleared once mapBindings has
        // found it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces every bit with 0x400 alone. Each block's mask includes that bit, so the
            // next pass rebinds all views and the listener.
            mDirtyFlags = 0x400L;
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
            setViewModel((EulaViewModel) variable);
            return true;
        }
        // The navigator is a separate variable with its own bit, so setting it alone rebinds only
        // the click listener.
        if (BR.navigator == variableId) {
            setNavigator((com.prilenia.ui8.addcontroller.eula.EulaPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EulaViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setNavigator(@Nullable com.prilenia.ui8.addcontroller.eula.EulaPresenter navigator) {
        this.mNavigator = navigator;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.navigator);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 to 7 with whole-object notices (field id 0) are accepted. Other calls leave
        // the flags as they are.
        if (localFieldId < 0 || localFieldId > 7 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Slot n sets bit 1 << n. For example, a change in eulaVisible on slot 5 sets 0x20,
            // which matches only the 0x520 block.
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
        EulaViewModel viewModel = mViewModel;
        com.prilenia.ui8.addcontroller.eula.EulaPresenter navigator = mNavigator;
        // Each mask is the field's own bit plus 0x100 for the model and 0x400 for invalidate-all.
        // The navigator bit 0x200 appears only in the listener's mask.
        if ((dirtyFlags & 0x501L) != 0) {
            ObservableInt imageRes = viewModel == null ? null : viewModel.imageRes;
            updateRegistration(0, imageRes);
            // With no model or no field, resource id 0 is passed to the adapter.
            ViewBindingAdapters.setImageResource(logoImage, imageRes == null ? 0 : imageRes.get());
        }
        if ((dirtyFlags & 0x502L) != 0) {
            ObservableField<CharSequence> welcomeText = viewModel == null ? null : viewModel.welcomeText;
            updateRegistration(1, welcomeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(headerText, welcomeText == null ? null : welcomeText.get());
        }
        if ((dirtyFlags & 0x504L) != 0) {
            ObservableField<String> serialNumber = viewModel == null ? null : viewModel.serialNumber;
            updateRegistration(2, serialNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, serialNumber == null ? null : serialNumber.get());
        }
        if ((dirtyFlags & 0x508L) != 0) {
            ObservableField<String> macAddress = viewModel == null ? null : viewModel.macAddress;
            updateRegistration(3, macAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(footerText, macAddress == null ? null : macAddress.get());
        }
        if ((dirtyFlags & 0x510L) != 0) {
            ObservableField<CharSequence> eulaText = viewModel == null ? null : viewModel.eulaText;
            updateRegistration(4, eulaText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(bodyText, eulaText == null ? null : eulaText.get());
        }
        // bodyText takes its text from eulaText and its visibility from eulaVisible in separate
        // blocks, so either can change without redoing the other. A missing model or field passes
        // false.
        if ((dirtyFlags & 0x520L) != 0) {
            ObservableBoolean eulaVisible = viewModel == null ? null : viewModel.eulaVisible;
            updateRegistration(5, eulaVisible);
            ViewBindingAdapters.setVisible(bodyText, eulaVisible != null && eulaVisible.get());
        }
        if ((dirtyFlags & 0x540L) != 0) {
            ObservableField<CharSequence> modelName = viewModel == null ? null : viewModel.modelName;
            updateRegistration(6, modelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(acceptText, modelName == null ? null : modelName.get());
        }
        // acceptText is split the same way: its text comes from modelName and its visibility from
        // assignVisible. Visibility is false when either the model or the field is null.
        if ((dirtyFlags & 0x580L) != 0) {
            ObservableBoolean assignVisible = viewModel == null ? null : viewModel.assignVisible;
            updateRegistration(7, assignVisible);
            ViewBindingAdapters.setVisible(acceptText, assignVisible != null && assignVisible.get());
        }
        // Mask 0x600 is the navigator bit plus invalidate-all. The listener does not read the
        // model, so a model change leaves it in place.
        if ((dirtyFlags & 0x600L) != 0) {
            // The lambda captures this pass's navigator, and a null navigator clears the listener.
            acceptText.setOnClickListener(navigator == null ? null : view -> navigator.onContinueClicked());
        }
    }
}
