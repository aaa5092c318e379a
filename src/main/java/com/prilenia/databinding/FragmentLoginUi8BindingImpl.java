/*
 * Keeps the login views in step with a LoginViewModel and turns button clicks into presenter
 * calls. Setters and field-change callbacks OR bits into mDirtyFlags under the object's lock and
 * request a rebind. executeBindings later takes and clears those bits and updates only the views
 * whose bits are set. Typed text flows back through two InverseBindingListeners into the view
 * model's ObservableFields, which in turn mark the field dirty again. Each button gets a
 * ClickBinding carrying a source id from 1 to 4, and onItemClicked maps that id to a presenter
 * method.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.homeautomation.signature.R;
import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.ui8.login.fragment.LoginPresenter;
import com.prilenia.ui8.login.fragment.LoginViewModel;

/**
 * Binds fragment_login_ui8. The username and password fields are two-way bound to the view model;
 * forgotUsernameHidden hides the forgot username button; the buttons call the presenter.
 */
public class FragmentLoginUi8BindingImpl extends FragmentLoginUi8Binding implements ClickBinding.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the array mapBindings returns; slot 0 is the root,
     * so the constructor's bindings[1] to bindings[9] line up with these entries.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.usernameInputLayout, 1);
        sViewsWithIds.put(R.id.usernameEditText, 2);
        sViewsWithIds.put(R.id.passwordInputLayout, 3);
        sViewsWithIds.put(R.id.passwordEditText, 4);
        sViewsWithIds.put(R.id.progressView, 5);
        sViewsWithIds.put(R.id.forgotPasswordButton, 6);
        sViewsWithIds.put(R.id.forgotUsernameButton, 7);
        sViewsWithIds.put(R.id.loginButton, 8);
        sViewsWithIds.put(R.id.registerButton, 9);
    }

    /**
     * Created once in the constructor, each with its own source id that onItemClicked switches on:
     * 1 login, 2 forgot password, 3 forgot username, 4 register.
     */
    private final View.OnClickListener mLoginCallback;
    private final View.OnClickListener mForgotPasswordCallback;
    private final View.OnClickListener mForgotUsernameCallback;
    private final View.OnClickListener mRegisterCallback;

    // Typed text goes back into the view model's fields.
    private final InverseBindingListener mUsernameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // Setting the field notifies slot 0, which schedules setText.
                // TextViewBindingAdapter.setText skips text equal to what the view already shows,
                // so the round trip stops there.
                viewModel.username.set(TextViewBindingAdapter.getTextString(usernameEditText));
            }
        }
    };
    private final InverseBindingListener mPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.password.set(TextViewBindingAdapter.getTextString(passwordEditText));
            }
        }
    };

    /**
     * Bits: 0x1 username changed, 0x2 password changed, 0x4 forgotUsernameHidden changed, 0x8 new
     * view model, 0x10 new presenter, 0x20 full rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentLoginUi8BindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the number of slots: the root at index 0 plus the nine views listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentLoginUi8BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 username, 1 password, 2 forgotUsernameHidden.
        super(bindingComponent, root, 3
                , (Button) bindings[6]
                , (Button) bindings[7]
                , (Button) bindings[8]
                , (EditText) bindings[4]
                , (TextInputLayout) bindings[3]
                , (ProgressBar) bindings[5]
                , (Button) bindings[9]
                , (EditText) bindings[2]
                , (TextInputLayout) bindings[1]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        mLoginCallback = new ClickBinding(this, 1);
        mForgotPasswordCallback = new ClickBinding(this, 2);
        mForgotUsernameCallback = new ClickBinding(this, 3);
        mRegisterCallback = new ClickBinding(this, 4);
        // The click listeners are assigned before this call because the full rebind it requests
        // attaches them; the -1 initial flags are replaced by the single full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough because 0x20 is part of every mask
            // executeBindings tests, so it rewrites all views and reattaches every listener.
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
    public boolean setVariable(int variableId, Object variable) {
        // Only the view model is reachable through this generic setter, under the same id
        // setViewModel announces. A presenter must go to setPresenter directly, and any other id
        // returns false.
        if (23 == variableId) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x8 is in all three field masks, so a new view model reloads username, password and
            // forgotUsernameHidden and moves each observation to the new fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setPresenter(LoginPresenter presenter) {
        // The presenter is read when a click arrives, so no view changes with it.
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Accepts only whole-object notifications (field id 0, which ObservableField sends from
        // set) for the three registered slots; anything else is reported as unhandled.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            // Slot 0 sets 0x1, slot 1 sets 0x2, slot 2 sets 0x4.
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
        LoginViewModel viewModel = mViewModel;
        String username = null;
        String password = null;
        // These defaults apply when the view model or a field is missing: null text and a visible
        // forgot username button.
        boolean forgotUsernameHidden = false;

        // 0x29 is username change, new view model or full rebind. For example, setViewModel leaves
        // 0x8, and 0x8 & 0x29 is nonzero, so this branch runs.
        if ((dirtyFlags & 0x29L) != 0) {
            ObservableField<String> usernameField = viewModel != null ? viewModel.username : null;
            // Moves slot 0's observation to the current field, or drops it when the field is null,
            // so edits to an old view model's field no longer mark this binding dirty.
            updateRegistration(0, usernameField);
            username = usernameField != null ? usernameField.get() : null;
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            ObservableField<String> passwordField = viewModel != null ? viewModel.password : null;
            updateRegistration(1, passwordField);
            password = passwordField != null ? passwordField.get() : null;
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            ObservableField<Boolean> hiddenField = viewModel != null ? viewModel.forgotUsernameHidden : null;
            updateRegistration(2, hiddenField);
            // safeUnbox turns a null Boolean into false, so a missing value keeps the button
            // visible.
            forgotUsernameHidden = ViewDataBinding.safeUnbox(hiddenField != null ? hiddenField.get() : null);
        }

        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(usernameEditText, username);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            TextViewBindingAdapter.setText(passwordEditText, password);
        }
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        if ((dirtyFlags & 0x2cL) != 0) {
            forgotUsernameButton.setVisibility(forgotUsernameHidden ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The watchers and listeners are fixed objects, so they are attached on a full rebind only.
            TextViewBindingAdapter.setTextWatcher(usernameEditText, null, null, null, mUsernameWatcher);
            TextViewBindingAdapter.setTextWatcher(passwordEditText, null, null, null, mPasswordWatcher);
            loginButton.setOnClickListener(mLoginCallback);
            forgotPasswordButton.setOnClickListener(mForgotPasswordCallback);
            forgotUsernameButton.setOnClickListener(mForgotUsernameCallback);
            registerButton.setOnClickListener(mRegisterCallback);
        }
    }

    @Override
    public final void onItemClicked(int sourceId, View view) {
        // With no presenter set, clicks do nothing.
        LoginPresenter presenter = mPresenter;
        if (presenter == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                // Passes the view model as it is at click time, which may be null.
                presenter.onLoginClicked(mViewModel);
                break;
            case 2:
                presenter.onForgotPasswordClicked();
                break;
            case 3:
                presenter.onForgotUsernameClicked();
                break;
            case 4:
                presenter.onCreateAccountClicked();
                break;
            default:
                break;
        }
    }
}
