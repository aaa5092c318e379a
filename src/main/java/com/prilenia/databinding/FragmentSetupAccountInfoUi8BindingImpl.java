/*
 * Keeps the account setup form's five EditText inputs in step with eight string fields of a
 * ManualRegisterViewModel, and sends clicks to a SetupAccountInfoPresenter. Setters and
 * field-change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits and, for each local field id 0-7, re-registers the field and shows
 * it: ids 0-4 as text, ids 5-7 as errors on the first three inputs. Typing in the first three
 * inputs writes back through setFieldValue, and the click listeners lead to onItemClicked, which
 * calls the presenter read at click time.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.R;
import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.register.manual.ManualRegisterViewModel;
import com.prilenia.ui8.register.manual.SetupAccountInfoPresenter;

/**
 * Binds fragment_setup_account_info_ui8.xml: it binds the included ui8_register_bottom_button along with it.
 * The inputs show the view model's fields as SetupAccountInfoFragment pairs them (first name in
 * emailField, last name in passwordField, email in confirmField, the user type's label in
 * lastNameObservable, the controllers' summary in firstNameObservable); what the user types into the
 * three text inputs goes back into their fields, and the user type and controllers inputs tell the
 * presenter of their clicks.
 */
public class FragmentSetupAccountInfoUi8BindingImpl extends FragmentSetupAccountInfoUi8Binding
        implements ClickBinding.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The root layout (index 0) includes ui8_register_bottom_button, whose binding is stored
        // at index 6 of the mapped bindings and becomes nextButtonContainer.
        sIncludes.setIncludes(0, new String[] {"ui8_register_bottom_button"}, new int[] {6}, new int[] {R.layout.ui8_register_bottom_button});
        sViewsWithIds = new SparseIntArray();
        // The five inputs with ids map to binding indices 1-5, the same order the constructor
        // passes them to the superclass.
        sViewsWithIds.put(R.id.firstNameInput, 1);
        sViewsWithIds.put(R.id.lastNameInput, 2);
        sViewsWithIds.put(R.id.emailInput, 3);
        sViewsWithIds.put(R.id.userTypeInput, 4);
        sViewsWithIds.put(R.id.controllersInput, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** The rows for the photo, change password, privacy and data management, terms and privacy rights (binding_7..11). */
    @NonNull
    private final View[] mboundRows = new View[5];

    /**
     * flags 0x1L-0x80L: the observed fields (local field ids 0-7: the five shown values, then the
     * three errors), flag 0x100L: viewModel, flag 0x200L: presenter, flag 0x400L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Index 1 is the case in onItemClicked for the user type input, and index 2 below is the case
     * for the controllers input.
     */
    private final View.OnClickListener mCallbackUserType = new ClickBinding(this, 1);

    private final View.OnClickListener mCallbackControllers = new ClickBinding(this, 2);

    /**
     * Each inverse listener writes its input's text into the field with the same local field id
     * that executeBindings shows in that input (0, 1 and 2 for the first three inputs), so input
     * and field stay paired.
     */
    private final InverseBindingListener mFirstNameInputTextAttrChanged = () -> setFieldValue(0, firstNameInput);

    private final InverseBindingListener mLastNameInputTextAttrChanged = () -> setFieldValue(1, lastNameInput);

    private final InverseBindingListener mEmailInputTextAttrChanged = () -> setFieldValue(2, emailInput);

    public FragmentSetupAccountInfoUi8BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 12-slot array: 0 is the root, 1-5 the inputs, 6 the included button
        // binding and 7-11 the rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentSetupAccountInfoUi8BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local field slots, one for each observable that executeBindings registers (ids
        // 0-7).
        super(bindingComponent, root, 8, (EditText) bindings[1], (EditText) bindings[2], (EditText) bindings[3], (EditText) bindings[4], (EditText) bindings[5], (ButtonsBindingBase) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        for (int row = 0; row < mboundRows.length; row++) {
            // The rows sit right after the included binding, so row r is bindings[7 + r]; their
            // tags are cleared like the root's once mapping is done.
            mboundRows[row] = (View) bindings[7 + row];
            mboundRows[row].setTag(null);
        }
        // Makes nextButtonContainer contained in this binding, so a rebind it requests is handled
        // through this one.
        setContainedBinding(this.nextButtonContainer);
        setRootTag(root);
        // Leaves only the invalidate-all flag, so the first pass binds every field and also
        // installs the watchers and click listeners, which no other flag does.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than adding to them, because 0x400 alone already makes
            // executeBindings rebind all eight fields and reinstall the listeners.
            mDirtyFlags = 0x400L;
        }
        nextButtonContainer.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding has any flag left or the included button binding still has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (nextButtonContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 23 is recognised, for the view model, so the presenter can be set only
        // through setPresenter; any other id returns false.
        if (23 == variableId) {
            setViewModel((ManualRegisterViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ManualRegisterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x100 is in the mask every field checks, so a new view model rebinds and
            // re-registers all eight fields, which drops the observations of the old model's
            // fields.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable SetupAccountInfoPresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // 0x200 triggers nothing in executeBindings: the click path reads mPresenter when a
            // click arrives, so a new presenter takes effect without rebinding.
            mDirtyFlags |= 0x200L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on to the included binding so both observe the same owner.
        nextButtonContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications (field id 0) for slots 0-7 count. Each marks bit 1 <<
        // slot; for example, slot 5 (the error shown on the first input) sets 0x20.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 8) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    /** The view model's field with the local field id: the five shown values, then the three errors. */
    private static ObservableField<String> field(ManualRegisterViewModel viewModel, int localFieldId) {
        // Any id above 6 falls to the default and returns the third error field, so callers must
        // keep ids within 0-7.
        switch (localFieldId) {
            case 0: return viewModel.emailField.valueObservable;
            case 1: return viewModel.passwordField.valueObservable;
            case 2: return viewModel.confirmField.valueObservable;
            case 3: return viewModel.lastNameObservable;
            case 4: return viewModel.firstNameObservable;
            case 5: return viewModel.emailField.errorObservable;
            case 6: return viewModel.passwordField.errorObservable;
            default: return viewModel.confirmField.errorObservable;
        }
    }

    private void setFieldValue(int localFieldId, EditText input) {
        // The view model is read when the text changes; with none set, the typed text is dropped.
        ManualRegisterViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // Ids 0-2 give the value fields shown in the same inputs, so the text goes straight
            // back to the field that fed it.
            field(viewModel, localFieldId).set(TextViewBindingAdapter.getTextString(input));
        }
    }

    @Override
    public final void onItemClicked(int index, View view) {
        // The presenter is read when the click arrives; with none set, the click is ignored.
        SetupAccountInfoPresenter presenter = mPresenter;
        if (presenter != null) {
            // The user type input opens the user types (onControllersClicked's body), the controllers input the
            // controller picker (onUserTypeClicked's body).
            // The rows call the methods whose bodies open what the row names: the photo options (onCancelClicked),
            // change password (onTermsClicked), data management consent (onPasswordClicked), the terms
            // (onNextClicked) and the privacy rights (onPhotoClicked).
            switch (index) {
                case 1:
                    presenter.onControllersClicked();
                    break;
                case 2:
                    presenter.onUserTypeClicked();
                    break;
                case 3:
                    presenter.onCancelClicked();
                    break;
                case 4:
                    presenter.onTermsClicked();
                    break;
                case 5:
                    presenter.onPasswordClicked();
                    break;
                case 6:
                    presenter.onNextClicked();
                    break;
                // The default covers index 7, the last row (row 4 gets 3 + 4), and any other
                // unlisted index lands here as well.
                default:
                    presenter.onPhotoClicked();
                    break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are taken and cleared under the lock, so changes arriving during this pass set
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ManualRegisterViewModel viewModel = mViewModel;
        // The array order matches local ids 0-4, and ids 5-7 index the same array at id - 5, so
        // the errors show on the first three inputs.
        EditText[] inputs = {firstNameInput, lastNameInput, emailInput, userTypeInput, controllersInput};
        for (int localFieldId = 0; localFieldId < 8; localFieldId++) {
            // Each slot rebinds when its own bit, the view model bit 0x100 or the invalidate-all
            // bit 0x400 is set; for example, slot 3 checks 0x8 | 0x500 = 0x508.
            if ((dirtyFlags & ((1L << localFieldId) | 0x500L)) != 0) {
                ObservableField<String> field = viewModel == null ? null : field(viewModel, localFieldId);
                // With no view model the field is null, which drops the old observation, and the
                // input is then given a null value.
                updateRegistration(localFieldId, field);
                String value = field == null ? null : field.get();
                if (localFieldId < 5) {
                    TextViewBindingAdapter.setText(inputs[localFieldId], value);
                } else {
                    ViewBindingAdapters.setError(inputs[localFieldId - 5], value);
                }
            }
        }
        // Watchers and click listeners go on only in the invalidate-all pass; they read mViewModel
        // and mPresenter when they fire, so later setter calls need not reinstall them.
        if ((dirtyFlags & 0x400L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, null, mFirstNameInputTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, null, mLastNameInputTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, mEmailInputTextAttrChanged);
            ViewBindingAdapters.setOnClick(this.userTypeInput, mCallbackUserType);
            ViewBindingAdapters.setOnClick(this.controllersInput, mCallbackControllers);
            for (int row = 0; row < mboundRows.length; row++) {
                // Row r gets click index 3 + r, so rows 0-4 use indices 3-7 of onItemClicked.
                ViewBindingAdapters.setOnClick(mboundRows[row], new ClickBinding(this, 3 + row));
            }
        }
        // Runs the included button binding's pending work within this same pass.
        executeBindingsOn(nextButtonContainer);
    }
}
