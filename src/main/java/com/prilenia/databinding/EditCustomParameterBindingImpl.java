/*
 * Binds a parameter edit form to a ParameterEditViewModel in both directions. executeBindings
 * reads ten LiveData from the view model in a fixed order and observes them under local ids 0 to
 * 9. The first eight are written as text into the form and title, the ninth sets clearIcon's
 * visibility and the tenth enables the save button. onFieldChange maps a change under id n to flag
 * 0x4 << n, so only that value is refreshed. Four text watchers copy typed text back into the
 * matching LiveData through setInput, and includedToolbar shares the view model and is bound in
 * the same pass.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.zwavesettings.editcustomparameter.ParameterEditViewModel;

/**
 * Binds activity_edit_custom_parameter.xml to EditCustomParameterBinding: it holds viewModel and binds the included layout_back_title_bar along with it.
 */
public class EditCustomParameterBindingImpl extends EditCustomParameterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include sits in the root, slot 0, and fills slot 10; slots 11 to 14 have no id and
        // are found by tag.
        sIncludes.setIncludes(0, new String[] {"layout_back_title_bar"}, new int[] {10}, new int[] {R.layout.layout_back_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.iconImage, 2);
        sViewsWithIds.put(R.id.parameterNameET, 3);
        sViewsWithIds.put(R.id.clearIcon, 4);
        sViewsWithIds.put(R.id.desiredValueET, 5);
        sViewsWithIds.put(R.id.parameterIdET, 6);
        sViewsWithIds.put(R.id.saveButton, 7);
        sViewsWithIds.put(R.id.scrollView, 8);
        // Views found by id take slots 1 to 9.
        sViewsWithIds.put(R.id.toolbarTitle, 9);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** The description typed, the data size row (requestDelete: its picker), the display format row (requestCancel:
     * its picker) and the parameter's status. */
    @NonNull
    private final EditText mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView14;
    /**
     * The same view as slot 9, kept here so the title LiveData can be written into it.
     */
    private final TextView toolbarTitle;

    // The inputs write back what onSave and saveParameter read.
    private final InverseBindingListener parameterNameETNewValue = () -> setInput(viewModel == null ? null : viewModel.getParameterName(), parameterNameET);
    private final InverseBindingListener desiredValueETNewValue = () -> setInput(viewModel == null ? null : viewModel.getDesiredValue(), desiredValueET);
    private final InverseBindingListener parameterIdETNewValue = () -> setInput(viewModel == null ? null : viewModel.getParameterNumber(), parameterIdET);
    /**
     * Copies the description field back into parameterDescription, in the same way as the lambdas
     * above.
     */
    private final InverseBindingListener mboundView11NewValue = new InverseBindingListener() {
        @Override
        public void onChange() {
            setInput(viewModel == null ? null : viewModel.getParameterDescription(), mboundView11);
        }
    };

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all, flags 0x4L to 0x800L: viewModel.parameterName, desiredValue,
     * parameterNumber, parameterDescription, dataSizeLabel, formatLabel, displayValue, title, isEditing, saveEnabled
     * (local fields 0 to 9).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public EditCustomParameterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots, 0 to 14: root, nine views by id, the include and four views by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private EditCustomParameterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 local fields, one per LiveData read in executeBindings.
        super(bindingComponent, root, 10, (LinearLayout) bindings[1], (ImageView) bindings[2], (EditText) bindings[3], (ImageView) bindings[4], (EditText) bindings[5], (EditText) bindings[6], (Button) bindings[7], (ScrollView) bindings[8], (TextView) bindings[9], (SceneItemBinding) bindings[10]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (EditText) bindings[11];
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView14 = (TextView) bindings[14];
        // Clears the binding tags of slots 11 to 14, the views located by tag.
        for (int i = 11; i < 15; i++) {
            ((View) bindings[i]).setTag(null);
        }
        this.toolbarTitle = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 matches both 0x3 tests and the watcher test, so it alone forces a full pass.
            mDirtyFlags = 0x2L;
        }
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included title bar's pending work also counts as pending here.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Other ids are refused with false and change nothing.
        if (BR.viewModel == variableId) {
            setViewModel((ParameterEditViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ParameterEditViewModel viewModel) {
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
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only value changes (fieldId 0) of ids 0 to 9 count; e.g. saveEnabled, id 9, sets 0x4 <<
        // 9 = 0x800.
        if (localFieldId >= 0 && localFieldId < 10 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L << localFieldId;
            }
            return true;
        }
        return false;
    }

    private static void setInput(MutableLiveData<String> field, TextView input) {
        // With no LiveData, as when there is no view model, the typed text is dropped.
        if (field != null) {
            field.setValue(TextViewBindingAdapter.getTextString(input));
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ParameterEditViewModel viewModel = this.viewModel;
        // With no view model the array holds ten nulls, so every observation ends, every text is
        // cleared, clearIcon is hidden and save is disabled.
        LiveData<?>[] fields = viewModel == null ? new LiveData<?>[10] : new LiveData<?>[] {viewModel.getParameterName(),
                viewModel.getDesiredValue(), viewModel.getParameterNumber(), viewModel.getParameterDescription(),
                viewModel.getDataSizeLabel(), viewModel.getFormatLabel(), viewModel.getDisplayValue(), viewModel.getTitle(),
                viewModel.getIsEditing(), viewModel.getSaveEnabled()};
        // Ordered like the first eight entries of fields, so index i pairs a view with local id i.
        TextView[] texts = {parameterNameET, desiredValueET, parameterIdET, mboundView11, mboundView12, mboundView13, mboundView14, toolbarTitle};
        for (int i = 0; i < fields.length; i++) {
            // An entry is refreshed on a new view model or full invalidate (0x3) or on its own
            // flag; e.g. displayValue, i = 6, tests 0x3 | 0x100 = 0x103.
            if ((dirtyFlags & (0x3L | 0x4L << i)) != 0) {
                updateLiveDataRegistration(i, fields[i]);
                Object value = fields[i] == null ? null : fields[i].getValue();
                if (i < texts.length) {
                    // Any value is shown through toString; null clears the text.
                    TextViewBindingAdapter.setText(texts[i], value == null ? null : value.toString());
                } else if (i == 8) {
                    // Only a parameter being edited can be deleted.
                    clearIcon.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                } else {
                    // Only i = 9, saveEnabled, reaches here; anything but TRUE, null included,
                    // disables save.
                    saveButton.setEnabled(Boolean.TRUE.equals(value));
                }
            }
        }
        // Save (onSave), delete (showDeleteButton: the delete confirmation), the parameter statuses' info
        // (requestClose), the size and format pickers; the title bar's title and back come from the view model.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each lambda captures this pass's view model, so a new view model (0x1) replaces all
            // five listeners.
            saveButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onSave());
            clearIcon.setOnClickListener(viewModel == null ? null : v -> viewModel.showDeleteButton());
            iconImage.setOnClickListener(viewModel == null ? null : v -> viewModel.requestClose());
            mboundView12.setOnClickListener(viewModel == null ? null : v -> viewModel.requestDelete());
            mboundView13.setOnClickListener(viewModel == null ? null : v -> viewModel.requestCancel());
            includedToolbar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Watchers are attached only on a full invalidate; each reads this.viewModel when text
            // changes, so they stay valid across setViewModel calls.
            TextViewBindingAdapter.setTextWatcher(parameterNameET, null, null, null, parameterNameETNewValue);
            TextViewBindingAdapter.setTextWatcher(desiredValueET, null, null, null, desiredValueETNewValue);
            TextViewBindingAdapter.setTextWatcher(parameterIdET, null, null, null, parameterIdETNewValue);
            TextViewBindingAdapter.setTextWatcher(mboundView11, null, null, null, mboundView11NewValue);
        }
        // Binds the included title bar after it has received the view model above.
        executeBindingsOn(includedToolbar);
    }
}
