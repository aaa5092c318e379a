/*
 * Presents five LiveData texts from the view model in TextViews and routes four clicks to it. Each
 * text holds local slot 0-4 with bit 0x4 << slot. onFieldChange sets that bit, and executeBindings
 * loops over the five texts, refreshing each whose own bit, a new view model (0x1) or invalidate
 * all (0x2) is set.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.zwavesettings.defaultparametersdetails.DefaultParameterDetailsViewModel;
import com.prilenia.ui8.zwavesettings.parametergeneralview.ParameterGeneralSectionView;

/**
 * Binds activity_default_parameter_details.xml: it holds viewModel for the layout.
 */
public class ActivityDefaultParameterDetailsBindingImpl extends ActivityDefaultParameterDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only parameterGeneralView has an id, at index 1; the other views are found by their
        // tags.
        sViewsWithIds.put(R.id.parameterGeneralView, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** Back (the toolbar's attachView), the title, the parameter's label, number, status and description. */
    @NonNull
    private final ImageButton mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    /** Save (postEditEvent: the saved-changes dialog, then the value is saved) and reset (postSaveEvent: the restore confirmation). */
    @NonNull
    private final Button mboundView8;
    @NonNull
    private final Button mboundView9;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all, flags 0x4L to 0x40L: viewModel.title, labelText,
     * parameterNumberText, valueText, descriptionText (local fields 0 to 4).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDefaultParameterDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityDefaultParameterDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are five local fields, one per LiveData text, in the order of the texts array in
        // executeBindings.
        super(bindingComponent, root, 5, (ParameterGeneralSectionView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageButton) bindings[2];
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView8 = (Button) bindings[8];
        this.mboundView9 = (Button) bindings[9];
        // Indices 2-9 are the remaining bound views. Index 0 is cleared above, and index 1,
        // parameterGeneralView, keeps its tag.
        for (int i = 2; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            setViewModel((DefaultParameterDetailsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DefaultParameterDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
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
        // Only slots 0-4 with fieldId 0 count; for example, slot 3 (valueText) sets 0x4 << 3 =
        // 0x20.
        if (localFieldId >= 0 && localFieldId < 5 && fieldId == 0) {
            synchronized (this) {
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
        DefaultParameterDetailsViewModel viewModel = mViewModel;
        // With no view model, an array of five nulls keeps the loop length. Each registration is
        // then dropped and each text cleared.
        LiveData<?>[] texts = viewModel == null ? new LiveData<?>[5] : new LiveData<?>[] {viewModel.getTitle(),
                viewModel.getLabelText(), viewModel.getParameterNumberText(), viewModel.getValueText(), viewModel.getDescriptionText()};
        // This order must match texts, so views[i] shows texts[i], and texts[i]'s slot is i.
        TextView[] views = {mboundView3, mboundView4, mboundView5, mboundView6, mboundView7};
        for (int i = 0; i < texts.length; i++) {
            // Shift binds before OR, so i = 4 gives 0x3 | 0x40 = 0x43.
            if ((dirtyFlags & (0x3L | 0x4L << i)) != 0) {
                updateLiveDataRegistration(i, texts[i]);
                Object text = texts[i] == null ? null : texts[i].getValue();
                // toString lets a value of any type display, and a null value clears the view.
                views[i].setText(text == null ? null : text.toString());
            }
        }
        // The listeners depend only on which view model is set. mboundView6, which also shows
        // valueText, calls postResetEvent, while mboundView8 and mboundView9 call postEditEvent
        // and postSaveEvent.
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView2.setOnClickListener(viewModel == null ? null : viewModel::attachView);
            mboundView6.setOnClickListener(viewModel == null ? null : v -> viewModel.postResetEvent());
            mboundView8.setOnClickListener(viewModel == null ? null : v -> viewModel.postEditEvent());
            mboundView9.setOnClickListener(viewModel == null ? null : v -> viewModel.postSaveEvent());
        }
    }
}
