/*
 * Binds a register screen inside a ScrollView. It has a manual-setup button and two social login
 * views whose visibility follows the view state's hasFacebookLogin and hasLinkedInLogin flags. A
 * TextView shows a highlighted privacy string from resources. setPresenter, setViewState and the
 * two observer callbacks only set bits in dirtyFlags and request a rebind; executeBindings takes
 * and clears the bits and updates only the views they select. Bit 0x1 means hasFacebookLogin
 * changed, 0x2 hasLinkedInLogin changed, 0x4 presenter set, 0x8 view state set, and 0x10 a full
 * invalidate. All three buttons share onItemClicked, which dispatches on each ClickBinding's
 * source id to a presenter method.
 */
package com.prilenia.databinding;

import androidx.databinding.ObservableBoolean;

import com.prilenia.common.binding.OldBaseTextBindingMethods;

public class RegisterBinding extends RegisterBindingBase implements com.prilenia.callbacks2.ClickBinding.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id is mapped to a slot of the bindings array, filling slots 5 to 13, which the
        // constructor passes to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.homeautomation.signature.R.id.header, 6);
        sViewsWithIds.put(org.videolan.R.id.title, 5);
        sViewsWithIds.put(com.homeautomation.signature.R.id.separator, 7);
        sViewsWithIds.put(com.homeautomation.signature.R.id.guidelineStart, 8);
        sViewsWithIds.put(com.homeautomation.signature.R.id.guidelineEnd, 9);
        sViewsWithIds.put(com.homeautomation.signature.R.id.separatorStart, 10);
        sViewsWithIds.put(com.homeautomation.signature.R.id.separatorEnd, 11);
        sViewsWithIds.put(com.homeautomation.signature.R.id.socialButtonStart, 12);
        sViewsWithIds.put(com.homeautomation.signature.R.id.socialButtonEnd, 13);
    }

    /**
     * All bits set until invalidateAll in the constructor replaces the value with 0x10.
     */
    private long dirtyFlags = -1L;

    private final android.widget.ScrollView scrollView;

    private final android.widget.TextView textView;

    private final android.view.View.OnClickListener mCallback2;

    private final android.view.View.OnClickListener mCallback3;

    private final android.view.View.OnClickListener mCallback1;

    public RegisterBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {

        // 14 slots: 0 is the ScrollView root, 1 to 4 are the views read in the constructor, and 5
        // to 13 are the id-mapped views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private RegisterBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {

        // Besides the count of 2 observable slots, the base class receives twelve views from the
        // array, in the order its constructor expects.
        super(bindingComponent, root, 2
                , (android.widget.Button) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[9]
                , (androidx.constraintlayout.widget.Guideline) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[1]
                , (android.view.View) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[11]
                , (androidx.constraintlayout.widget.Guideline) bindings[10]
                , (androidx.constraintlayout.widget.Guideline) bindings[13]
                , (androidx.constraintlayout.widget.Guideline) bindings[12]
                , (android.widget.TextView) bindings[5]
        );
        // button, facebookButton and linkedInButton are inherited fields, so the base constructor
        // must already have set them for these calls to work.
        this.button.setTag(null);

        this.facebookButton.setTag(null);

        this.linkedInButton.setTag(null);

        this.scrollView = (android.widget.ScrollView) bindings[0];

        this.scrollView.setTag(null);

        this.textView = (android.widget.TextView) bindings[4];

        this.textView.setTag(null);

        setRootTag(root);

        // listeners

        mCallback2 = new com.prilenia.callbacks2.ClickBinding(this, 1);

        mCallback3 = new com.prilenia.callbacks2.ClickBinding(this, 2);

        // Source ids: 1 for linkedInButton, 2 for facebookButton, 3 for button, matching the cases
        // in onItemClicked.
        mCallback1 = new com.prilenia.callbacks2.ClickBinding(this, 3);

        // invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask of executeBindings, so this alone reruns every branch.
            dirtyFlags = 0x10L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        // 15 sets the presenter and 23 the view state; other ids return false.
        if (15 == variableId) {
            setPresenter((com.prilenia.ui8.register.SocialMediaRegisterContract) variable);
        } else if (23 == variableId) {
            setViewState((com.prilenia.ui8.register.SocialMediaRegisterViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(com.prilenia.ui8.register.SocialMediaRegisterContract presenter) {

        this.presenter = presenter;

        synchronized (this) {
            // 0x4 is in no mask of executeBindings, so a new presenter changes no view;
            // onItemClicked reads presenter at click time.
            dirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(15);

        super.requestRebind();
    }

    @Override
    public void setViewState(com.prilenia.ui8.register.SocialMediaRegisterViewState viewModel) {

        this.viewModel = viewModel;

        synchronized (this) {
            // 0x8 selects both visibility branches, so both flags are re-read from the new view
            // state.
            dirtyFlags |= 0x8L;
        }

        notifyPropertyChanged(23);

        super.requestRebind();
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Slot 0 is hasFacebookLogin and slot 1 is hasLinkedInLogin, as registered in
        // executeBindings.
        switch (localFieldId) {

            case 0:

                return onChangeViewModelPrivacy((ObservableBoolean) object, fieldId);

            case 1:

                return onChangeViewModelHighlight((ObservableBoolean) object, fieldId);
        }

        return false;
    }

    private boolean onChangeViewModelPrivacy(ObservableBoolean ViewModelPrivacy, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeViewModelHighlight(ObservableBoolean ViewModelHighlight, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }

            return true;
        }

        return false;
    }

    @Override

    protected void executeBindings() {

        long dirtyFlags = 0;

        synchronized (this) {
            // Taken and cleared under the lock, so changes during the update set new bits for
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean viewModelHighlight = false;

        boolean viewModelPrivacy = false;

        ObservableBoolean viewModelPrivacybooleanviewCom = null;

        ObservableBoolean viewModelHighlightbooleanviewCom = null;

        com.prilenia.ui8.register.SocialMediaRegisterViewState viewModel = this.viewModel;

        if ((dirtyFlags & 0x1bL) != 0) {

            // Example: a hasLinkedInLogin change gives 0x2; 0x2 & 0x19 is 0, so this branch is
            // skipped, and only linkedInButton's visibility is updated below.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasFacebookLogin
                    viewModelPrivacybooleanviewCom = viewModel.hasFacebookLogin;
                }

                // With no view state, null is registered and viewModelPrivacy stays false.
                updateRegistration(0, viewModelPrivacybooleanviewCom);

                if (viewModelPrivacybooleanviewCom != null) {
                    // read viewModel.hasFacebookLogin.get()
                    viewModelPrivacy = viewModelPrivacybooleanviewCom.get();
                }
            }

            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasLinkedInLogin
                    viewModelHighlightbooleanviewCom = viewModel.hasLinkedInLogin;
                }

                updateRegistration(1, viewModelHighlightbooleanviewCom);

                if (viewModelHighlightbooleanviewCom != null) {
                    // read viewModel.hasLinkedInLogin.get()
                    viewModelHighlight = viewModelHighlightbooleanviewCom.get();
                }
            }
        }

        // The listeners and the privacy text don't depend on observed data, so they are set only
        // on a full invalidate, not on flag changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.button.setOnClickListener(this.mCallback1);

            this.facebookButton.setOnClickListener(this.mCallback3);

            this.linkedInButton.setOnClickListener(this.mCallback2);

            OldBaseTextBindingMethods.setHighlightedText(this.textView, this.textView.getResources().getString(com.homeautomation.signature.R.string.ui8_m_respect_privacy_highlight));
        }

        if ((dirtyFlags & 0x19L) != 0) {

            // facebookButton's visibility follows hasFacebookLogin; with no view state it receives
            // false.
            com.prilenia.support.binding.ViewBindingAdapters.setVisible(this.facebookButton, viewModelPrivacy);

        }

        if ((dirtyFlags & 0x1aL) != 0) {

            com.prilenia.support.binding.ViewBindingAdapters.setVisible(this.linkedInButton, viewModelHighlight);
        }
    }

    @Override

    public final void onItemClicked(int sourceId, android.view.View callbackArg_0) {

        final boolean hasNotNullField;

        final boolean hasNotNullField2;

        final boolean hasNotNullField3;

        // Each case checks presenter for null at click time, so clicks before setPresenter are
        // dropped; unknown source ids do nothing.
        switch (sourceId) {

            case 1: {
                // Source id 1 comes from linkedInButton.
                hasNotNullField = (this.presenter) != null;

                if (hasNotNullField) {
                    // presenter.requestLinkedInLogin()

                    this.presenter.requestLinkedInLogin();

                }
                break;
            }

            case 2: {
                // Source id 2 comes from facebookButton.
                hasNotNullField2 = (this.presenter) != null;

                if (hasNotNullField2) {
                    // presenter.requestFacebookLogin()

                    this.presenter.requestFacebookLogin();

                }
                break;
            }

            case 3: {
                // Source id 3 comes from button, which starts manual setup.
                hasNotNullField3 = (this.presenter) != null;

                if (hasNotNullField3) {
                    // presenter.onManualSetupRequested()

                    this.presenter.onManualSetupRequested();

                }
                break;
            }
        }
    }
}
