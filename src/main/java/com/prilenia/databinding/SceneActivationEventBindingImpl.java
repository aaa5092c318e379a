/*
 * Binds one scene activation event row to a SceneDeviceEventViewData in both directions. Ten of
 * the model's observables are registered as local fields 0 to 9, in the order observed() lists
 * them. A change to one sets bit 1 << id, a new model sets 0x400 and invalidateAll sets 0x800.
 * executeBindings reads those bits and updates only the views whose masks match. On a full pass it
 * also attaches the check box, text and spinner listeners, which read the model when they fire and
 * write edits back through Input and Choice.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.scenes.editor.activation.device.viewdata.SceneDeviceEventViewData;

/**
 * Binds scene_activation_event_item.xml to SceneActivationEventBinding: it holds model.
 */
public class SceneActivationEventBindingImpl extends SceneActivationEventBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids put views in slots 1 to 10, the order the constructor hands them to the base
        // class; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.nameEdit, 1);
        sViewsWithIds.put(R.id.descriptionEdit, 2);
        sViewsWithIds.put(R.id.comparisonSpinner, 3);
        sViewsWithIds.put(R.id.allowedValueSpinner, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.subtitleText, 6);
        sViewsWithIds.put(R.id.hintText, 7);
        sViewsWithIds.put(R.id.errorText, 8);
        sViewsWithIds.put(R.id.checkBox, 9);
        sViewsWithIds.put(R.id.footerText, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flags 0x1L to 0x200L: the model's observables in the order observed() lists them (local fields 0 to 9),
     * flag 0x400L: model, flag 0x800L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SceneActivationEventBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SceneActivationEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten local field slots, matching the ten observables that observed() returns.
        super(bindingComponent, root, 10, (EditText) bindings[1], (EditText) bindings[2], (Spinner) bindings[3], (Spinner) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (CheckBox) bindings[9], (TextView) bindings[10]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the invalidate-all bit is needed, because every step in executeBindings tests a
            // mask that includes 0x800.
            mDirtyFlags = 0x800L;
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
        if (BR.model == variableId) {
            setModel((SceneDeviceEventViewData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable SceneDeviceEventViewData model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any registered slot counts, and its bit is its id shifted left: allowedArgumentsEnabled
        // in slot 3 sets 1L << 3 = 0x8.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    /** The model's observables this row shows, by local field id. */
    private static androidx.databinding.Observable[] observed(SceneDeviceEventViewData model) {
        // With no model, an array of ten nulls comes back, so the registration loop drops every
        // slot's observer. The order of this array fixes each observable's local id and therefore
        // its dirty bit, which the masks in executeBindings depend on.
        return model == null ? new androidx.databinding.Observable[10] : new androidx.databinding.Observable[] {
                model.getEventNameObservable(), model.getSelected(), model.getComparisonEnabled(),
                model.getAllowedArgumentsEnabled(), model.getPrefixEnabled(), model.getSuffixEnabled(),
                model.getInputEnabled(), model.getMaxInputEnabled(), model.getInputValueObservable(),
                model.getMaxInputValueObservable()};
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SceneDeviceEventViewData model = this.model;
        androidx.databinding.Observable[] observed = observed(model);
        // Registrations are redone only for a new model or a full invalidation; a plain field
        // change keeps the current ones.
        if ((dirtyFlags & 0xC00L) != 0) {
            for (int i = 0; i < observed.length; i++) {
                updateRegistration(i, observed[i]);
            }
        }
        // Listeners are attached once per full invalidation rather than once per model. This works
        // because each listener reads this.model when it fires.
        if ((dirtyFlags & 0x800L) != 0) {
            // The row's check box opens its event; the inputs and choices go back to the model.
            checkBox.setOnClickListener(view -> {
                SceneDeviceEventViewData current = this.model;
                if (current != null) {
                    current.invokeSelectionChanged();
                }
            });
            TextViewBindingAdapter.setTextWatcher(nameEdit, null, null, null, new Input(true));
            TextViewBindingAdapter.setTextWatcher(descriptionEdit, null, null, null, new Input(false));
            comparisonSpinner.setOnItemSelectedListener(new Choice(true));
            allowedValueSpinner.setOnItemSelectedListener(new Choice(false));
        }
        // With no model, the row's views keep whatever they last showed; only the registrations
        // were dropped above.
        if (model == null) {
            return;
        }
        // Each mask is 0xC00 plus one field bit, so a step runs for a new model, a full
        // invalidation, or a change to its own observable.
        if ((dirtyFlags & 0xC01L) != 0) {
            TextViewBindingAdapter.setText(titleText, model.getEventNameObservable().get());
        }
        if ((dirtyFlags & 0xC02L) != 0) {
            checkBox.setChecked(model.getSelected().get());
        }
        if ((dirtyFlags & 0xC04L) != 0) {
            comparisonSpinner.setVisibility(model.getComparisonEnabled().get() ? View.VISIBLE : View.GONE);
            // indexOf gives -1 when the selected comparison is not in the list, and select then
            // leaves the spinner unchanged.
            select(comparisonSpinner, model.getComparisonItems().indexOf(model.getSelectedComparison()));
        }
        if ((dirtyFlags & 0xC08L) != 0) {
            allowedValueSpinner.setVisibility(model.getAllowedArgumentsEnabled().get() ? View.VISIBLE : View.GONE);
            select(allowedValueSpinner, model.getAllowedArguments().indexOf(model.getSelectedArgument()));
        }
        if ((dirtyFlags & 0xC10L) != 0) {
            subtitleText.setText(model.getPrefix());
            subtitleText.setVisibility(model.getPrefixEnabled().get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xC20L) != 0) {
            hintText.setText(model.getSuffix());
            hintText.setVisibility(model.getSuffixEnabled().get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xC40L) != 0) {
            nameEdit.setInputType(model.getInputMode());
            nameEdit.setVisibility(model.getInputEnabled().get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xC80L) != 0) {
            descriptionEdit.setVisibility(model.getMaxInputEnabled().get() ? View.VISIBLE : View.GONE);
        }
        // 0xD00 is 0x800 | 0x400 | 0x100, and 0x100 is the bit of local field 8, the input value.
        if ((dirtyFlags & 0xD00L) != 0) {
            // TextViewBindingAdapter.setText skips text equal to the current contents, so writing
            // back the value the Input watcher just stored leaves the field untouched.
            TextViewBindingAdapter.setText(nameEdit, model.getInputValueObservable().get());
        }
        // 0xE00 adds bit 0x200, which belongs to local field 9, the maximum input value.
        if ((dirtyFlags & 0xE00L) != 0) {
            TextViewBindingAdapter.setText(descriptionEdit, model.getMaxInputValueObservable().get());
        }
    }

    private static void select(Spinner spinner, int position) {
        // Applies a position only when it is non-negative and below the adapter's count; a spinner
        // without an adapter is left alone.
        if (position >= 0 && spinner.getAdapter() != null && position < spinner.getAdapter().getCount()) {
            spinner.setSelection(position);
        }
    }

    /** Writes the typed value (or the maximum value) back to the model. */
    private final class Input implements InverseBindingListener {
        /**
         * True for the value field edited in nameEdit, false for the maximum field edited in
         * descriptionEdit.
         */
        private final boolean value;

        Input(boolean value) {
            this.value = value;
        }

        @Override
        public void onChange() {
            SceneDeviceEventViewData current = model;
            // Text typed before a model is set is not stored anywhere.
            if (current != null) {
                (value ? current.getInputValueObservable() : current.getMaxInputValueObservable())
                        .set(TextViewBindingAdapter.getTextString(value ? nameEdit : descriptionEdit));
            }
        }
    }

    /** Writes the picked comparison (or allowed value) back to the model. */
    private final class Choice implements AdapterView.OnItemSelectedListener {
        /**
         * True for comparisonSpinner, false for allowedValueSpinner.
         */
        private final boolean comparison;

        Choice(boolean comparison) {
            this.comparison = comparison;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            SceneDeviceEventViewData current = model;
            if (current == null) {
                return;
            }
            // Positions past the end of the model's list are ignored, for example when the
            // spinner's adapter holds more entries than getComparisonItems().
            if (comparison && position < current.getComparisonItems().size()) {
                current.getSelectedComparisonObservable().set(current.getComparisonItems().get(position));
            } else if (!comparison && position < current.getAllowedArguments().size()) {
                current.getSelectedArgumentObservable().set(current.getAllowedArguments().get(position));
            }
        }

        /**
         * Nothing is written back when the selection is cleared; the model keeps its last choice.
         */
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
