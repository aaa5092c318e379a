/*
 * Keeps the camera test form in step with a TestCameraViewModel and routes its buttons to a
 * TestCameraContract. Setters and field-change callbacks only set bits in mDirtyFlags and request
 * a rebind. executeBindings takes and clears them, then re-registers and redraws each of nine
 * observables (ids 0-8) whose own bit, the view model bit or the invalidate-all bit is set. Four
 * text inputs, one inside the included name layout, write typed text back through setInput. Click
 * listeners capture the presenter at bind time, so replacing the presenter needs its own rebind.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.adddevice.wizard.manual.camera.test.TestCameraContract;
import com.prilenia.ui8.adddevice.wizard.manual.camera.test.TestCameraViewModel;
import com.prilenia.ui8.base.views.TextInputLayoutWithError;

/**
 * Binds fragment_test_camera.xml: it holds presenter for the layout and binds the included camera_name_layout along with it.
 * The view model's IP, username, password and camera name (the included layout's input) are typed
 * in two-way; the status (shown while visible) shows progress while loading and the error while
 * error; statusText names the device; test goes to presenter.testConnection, rooms to
 * openRoomPicker and continue (enabled once the test passed) to continueSetup.
 */
public class FragmentTestCameraBindingImpl extends FragmentTestCameraBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The root includes camera_name_layout, stored at index 4 and passed on as
        // cameraNameLayout.
        sIncludes.setIncludes(0, new String[] {"camera_name_layout"}, new int[] {4}, new int[] {R.layout.camera_name_layout});
        sViewsWithIds = new SparseIntArray();
        // Only these four have ids; the other indexed views (6-15) are kept in private fields.
        sViewsWithIds.put(R.id.cameraIpInput, 1);
        sViewsWithIds.put(R.id.usernameInput, 2);
        sViewsWithIds.put(R.id.passwordInput, 3);
        sViewsWithIds.put(R.id.cameraPreview, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EditText mboundView6;
    @NonNull
    private final EditText mboundView7;
    @NonNull
    private final EditText mboundView8;
    @NonNull
    private final Button mboundView9;
    @NonNull
    private final LinearLayout mboundView10;
    @NonNull
    private final ProgressBar mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final Button mboundView14;
    @NonNull
    private final Button mboundView15;

    private final InverseBindingListener mboundView6NewValue = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Each listener reads mViewModel when the text changes, so it follows whichever view
            // model is current; with none, a null field is passed and setInput does nothing.
            setInput(mViewModel == null ? null : mViewModel.ipAddress.valueObservable, mboundView6);
        }
    };
    private final InverseBindingListener mboundView7NewValue = new InverseBindingListener() {
        @Override
        public void onChange() {
            setInput(mViewModel == null ? null : mViewModel.username.valueObservable, mboundView7);
        }
    };
    private final InverseBindingListener mboundView8NewValue = new InverseBindingListener() {
        @Override
        public void onChange() {
            setInput(mViewModel == null ? null : mViewModel.password.valueObservable, mboundView8);
        }
    };
    /**
     * The EditText is looked up inside the included layout on each change; if it is null, setInput
     * skips the write.
     */
    private final InverseBindingListener nameNewValue = () -> setInput(mViewModel == null ? null : mViewModel.nameField.title.valueObservable, cameraNameLayout.nameInput.getEditText());

    /**
     * flags 0x1L..0x100L: viewModel's ipAddress, username, password and nameField.title values,
     * visible, loading, error, enabled, statusText (local field ids 0..8); flag 0x200L: presenter,
     * flag 0x400L: viewModel, flag 0x800L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentTestCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: 0 is the root, 1-3 the input layouts, 4 the included binding, 5 the preview
        // and 6-15 the bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentTestCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local slots, for the observables registered at ids 0-8.
        super(bindingComponent, root, 9, (TextInputLayoutWithError) bindings[1], (TextInputLayoutWithError) bindings[2], (TextInputLayoutWithError) bindings[3], (CameraNameLayoutBinding) bindings[4], (ImageView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (EditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (Button) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ProgressBar) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (Button) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (Button) bindings[15];
        this.mboundView15.setTag(null);
        // Makes the included binding contained in this one, so its rebinds are handled through
        // this binding.
        setContainedBinding(this.cameraNameLayout);
        setRootTag(root);
        // Leaves only 0x800, which every block in executeBindings tests, so the first pass binds
        // all views and installs the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are set, not ORed, because 0x800 on its own covers every update block.
            mDirtyFlags = 0x800L;
        }
        cameraNameLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included name layout's pending work also counts.
        if (cameraNameLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.presenter == variableId) {
            setPresenter((TestCameraContract) variable);
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((TestCameraViewModel) variable);
            return true;
        }
        // Unknown variable ids return false, so the caller can tell that this layout has no such
        // variable.
        return false;
    }

    @Override
    public void setPresenter(@Nullable TestCameraContract presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // 0x200 appears only in the click-listener mask 0xa00.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TestCameraViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x400 is in every observable mask, so a new view model re-registers all nine
            // observables.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed to the included binding too.
        cameraNameLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications mark a slot, using bit 1 << localFieldId; for example,
        // statusText at slot 8 sets 0x100.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    private static void setInput(ObservableField<String> field, TextView input) {
        // A null field (no view model) or a null input (a name layout without an EditText) makes
        // this a no-op.
        if (field != null && input != null) {
            field.set(TextViewBindingAdapter.getTextString(input));
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TestCameraViewModel viewModel = mViewModel;
        TestCameraContract presenter = mPresenter;
        // Fetched once per pass. When it is null, both the name text and its watcher are skipped,
        // and the watcher is set only on a later invalidate-all pass.
        EditText nameInput = cameraNameLayout.nameInput.getEditText();
        // Mask 0xc01 = invalidate all 0x800 | viewModel 0x400 | ipAddress 0x1; each block below
        // follows the same pattern with its own bit.
        if ((dirtyFlags & 0xc01L) != 0) {
            ObservableField<String> ipAddress = viewModel != null ? viewModel.ipAddress.valueObservable : null;
            updateRegistration(0, ipAddress);
            TextViewBindingAdapter.setText(mboundView6, ipAddress != null ? ipAddress.get() : null);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            ObservableField<String> username = viewModel != null ? viewModel.username.valueObservable : null;
            updateRegistration(1, username);
            TextViewBindingAdapter.setText(mboundView7, username != null ? username.get() : null);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            ObservableField<String> password = viewModel != null ? viewModel.password.valueObservable : null;
            updateRegistration(2, password);
            TextViewBindingAdapter.setText(mboundView8, password != null ? password.get() : null);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            ObservableField<String> name = viewModel != null ? viewModel.nameField.title.valueObservable : null;
            updateRegistration(3, name);
            if (nameInput != null) {
                TextViewBindingAdapter.setText(nameInput, name != null ? name.get() : null);
            }
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            ObservableBoolean visible = viewModel != null ? viewModel.visible : null;
            updateRegistration(4, visible);
            // A missing view model or flag counts as false, and false is what goes to setVisible.
            ViewBindingAdapters.setVisible(mboundView10, visible != null && visible.get());
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            ObservableBoolean loading = viewModel != null ? viewModel.loading : null;
            updateRegistration(5, loading);
            ViewBindingAdapters.setVisible(mboundView11, loading != null && loading.get());
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            ObservableBoolean error = viewModel != null ? viewModel.error : null;
            updateRegistration(6, error);
            ViewBindingAdapters.setVisible(mboundView12, error != null && error.get());
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            ObservableBoolean enabled = viewModel != null ? viewModel.enabled : null;
            updateRegistration(7, enabled);
            // Continue is enabled only while enabled is true; without a view model it stays
            // disabled.
            mboundView15.setEnabled(enabled != null && enabled.get());
        }
        // 0xd00 = 0x800 | 0x400 | statusText's 0x100.
        if ((dirtyFlags & 0xd00L) != 0) {
            ObservableField<String> statusText = viewModel != null ? viewModel.statusText : null;
            updateRegistration(8, statusText);
            TextViewBindingAdapter.setText(mboundView13, statusText != null ? statusText.get() : null);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            // Mask 0xa00 = 0x800 | presenter 0x200. The lambdas capture this pass's presenter, so
            // a new presenter must flag 0x200 to take effect, and a null presenter removes all
            // three listeners.
            mboundView9.setOnClickListener(presenter == null ? null : v -> presenter.testConnection());
            mboundView14.setOnClickListener(presenter == null ? null : v -> presenter.openRoomPicker());
            mboundView15.setOnClickListener(presenter == null ? null : v -> presenter.continueSetup());
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // Watchers are installed only on a full invalidation; they read the current view model
            // themselves.
            TextViewBindingAdapter.setTextWatcher(mboundView6, null, null, null, mboundView6NewValue);
            TextViewBindingAdapter.setTextWatcher(mboundView7, null, null, null, mboundView7NewValue);
            TextViewBindingAdapter.setTextWatcher(mboundView8, null, null, null, mboundView8NewValue);
            if (nameInput != null) {
                TextViewBindingAdapter.setTextWatcher(nameInput, null, null, null, nameNewValue);
            }
        }
        // Runs the included layout's bindings in the same pass.
        executeBindingsOn(cameraNameLayout);
    }
}
