/*
 * Binds a five-field code entry screen to a DskCodeViewModel in both directions. executeBindings
 * observes the five code-part LiveData under local ids 0 to 4 and enabled under id 5, writing each
 * part into its EditText and enabled into the submit button. onFieldChange turns a change under id
 * n into flag 1 << n, so only that part or the button is rewritten. Typing runs the matching
 * InverseBindingListener, which stores the text back into the same part through codePart. The
 * included binding guideline receives the view model and is bound in the same pass.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.learningmode.dskcode.DskCodeViewModel;

/**
 * Binds activity_dsk_code.xml to DskCodeBinding: it holds dskCodeViewModel and binds the included layout_back_title_bar along with it.
 */
public class DskCodeBindingImpl extends DskCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include sits in the root, slot 0, and fills slot 8; the submit button in slot 9 has
        // no id and is found by its tag.
        sIncludes.setIncludes(0, new String[] {"layout_back_title_bar"}, new int[] {8}, new int[] {R.layout.layout_back_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.codeLabel, 1);
        sViewsWithIds.put(R.id.et1, 2);
        sViewsWithIds.put(R.id.et2, 3);
        sViewsWithIds.put(R.id.et3, 4);
        sViewsWithIds.put(R.id.et4, 5);
        sViewsWithIds.put(R.id.et5, 6);
        // Views found by id take slots 1 to 7.
        sViewsWithIds.put(R.id.guideline, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;
    // The submit button.
    @NonNull
    private final Button mboundView9;
    /**
     * et1 to et5 in part order, so index n here, watcher n and codePart n all name the same part.
     */
    private final EditText[] mboundInputs;
    // Each code field writes its text back to its part of the code.
    private final InverseBindingListener[] mInputWatchers = new InverseBindingListener[5];

    /**
     * flags 0x1L-0x10L: dskCodeViewModel.codePart1-5, flag 0x20L: dskCodeViewModel.enabled,
     * flag 0x40L: dskCodeViewModel, flag 0x80L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DskCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DskCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 local fields: ids 0 to 4 for the code parts and 5 for enabled.
        super(bindingComponent, root, 6, (TextView) bindings[1], (EditText) bindings[2], (EditText) bindings[3], (EditText) bindings[4], (EditText) bindings[5], (EditText) bindings[6], (Guideline) bindings[7], (SceneItemBinding) bindings[8]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (Button) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundInputs = new EditText[] {et1, et2, et3, et4, et5};
        for (int part = 0; part < mInputWatchers.length; part++) {
            // A per-iteration copy of the index, so each watcher stays tied to its own part.
            final int index = part;
            mInputWatchers[part] = () -> {
                DskCodeViewModel viewModel = mDskCodeViewModel;
                // With no view model the typed text is not stored anywhere.
                if (viewModel != null) {
                    codePart(viewModel, index).setValue(mboundInputs[index].getText().toString());
                }
            };
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every test in executeBindings, so it alone forces a full pass.
            mDirtyFlags = 0x80L;
        }
        // The included binding is invalidated along with this one.
        guideline.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (guideline.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.dskCodeViewModel == variableId) {
            setDskCodeViewModel((DskCodeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setDskCodeViewModel(@Nullable DskCodeViewModel dskCodeViewModel) {
        this.mDskCodeViewModel = dskCodeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.dskCodeViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        guideline.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 5 map to flags 0x1 to 0x20; e.g. a change in enabled, id 5, sets 0x20, which
        // only the 0xe0 test matches, so just the button is refreshed.
        if (localFieldId < 0 || localFieldId > 5) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    private static MutableLiveData<String> codePart(DskCodeViewModel viewModel, int index) {
        // Indexes 0 to 3 give parts 1 to 4; any other index, 4 included, gives part 5.
        switch (index) {
            case 0: return viewModel.getCodePart1();
            case 1: return viewModel.getCodePart2();
            case 2: return viewModel.getCodePart3();
            case 3: return viewModel.getCodePart4();
            default: return viewModel.getCodePart5();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DskCodeViewModel viewModel = mDskCodeViewModel;
        for (int part = 0; part < mboundInputs.length; part++) {
            // A part is rewritten on its own flag, a new view model (0x40) or a full invalidate
            // (0x80); e.g. index 1, the second part, tests 0x2 | 0xc0 = 0xc2.
            if ((dirtyFlags & ((1L << part) | 0xc0L)) != 0) {
                MutableLiveData<String> code = viewModel != null ? codePart(viewModel, part) : null;
                // Registering under id part routes later changes to onFieldChange with that id; a
                // null LiveData ends the observation.
                updateLiveDataRegistration(part, code);
                // TextViewBindingAdapter.setText skips text equal to what is shown, so a value
                // just written back by a watcher does not reset the field.
                TextViewBindingAdapter.setText(mboundInputs[part], code != null ? code.getValue() : null);
            }
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            MutableLiveData<Boolean> enabled = viewModel != null ? viewModel.getEnabled() : null;
            updateLiveDataRegistration(5, enabled);
            // A missing LiveData or null value leaves the button disabled, as safeUnbox turns null
            // into false.
            mboundView9.setEnabled(enabled != null && safeUnbox(enabled.getValue()));
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // The lambda captures this pass's view model; a new view model sets 0x40 and the
            // listener is replaced.
            mboundView9.setOnClickListener(viewModel != null ? v -> viewModel.submitDskCode() : null);
            guideline.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Watchers are attached only on a full invalidate; each reads mDskCodeViewModel when
            // text changes, so a new view model needs no new watcher.
            for (int part = 0; part < mboundInputs.length; part++) {
                TextViewBindingAdapter.setTextWatcher(mboundInputs[part], null, null, null, mInputWatchers[part]);
            }
        }
        // Runs the included binding's pending work after its view model has been set above.
        executeBindingsOn(guideline);
    }
}
