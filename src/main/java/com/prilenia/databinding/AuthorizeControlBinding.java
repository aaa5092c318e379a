/*
 * Binds an authorization layout to an AuthorizeControlViewModel. The view model's authorization
 * code LiveData is mirrored into an edit text in both directions. Two Boolean LiveData set the
 * visibility of the container and of the message text, and clicks on the message text and confirm
 * button call emitClose and authorize. All pending work is one bit set, mDirtyFlags, guarded by
 * synchronized(this): setters and LiveData callbacks OR bits in, and executeBindings swaps it to
 * zero and updates only the views whose bits are set. The included back_title_bar binding is
 * invalidated, rebound and given the lifecycle owner together with this one.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Implements ClickCallback so the two ClickBinding listeners built in the constructor can call
 * back into onItemClicked.
 */
public class AuthorizeControlBinding extends BaseAuthorizeControlBinding implements com.prilenia.callbacks2.ClickBinding.ClickCallback {

    // Method: invalidateAll()
    @Override
    public void invalidateAll() {
        // Overwrites instead of ORing, because 0x10 is in every mask executeBindings tests (0x1f,
        // 0x19, 0x1a, 0x1c, 0x10), so one pass rebinds every view and reruns the listener setup.
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // The included title bar keeps its own flags, so it must be invalidated separately.
        backTitleBar.invalidateAll();
        requestRebind();
    }

    // Method: hasPendingBindings()
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with no own bits set, unbound changes in the included title bar count as pending
        // work.
        if (backTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Method: setVariable(int, Object)
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 23 is accepted, and any other id returns false so the caller knows nothing was
        // stored; a value of another type makes the cast throw ClassCastException.
        if (23 == variableId) {
            setAuthorizeControl((com.prilenia.ui8.authorizecontrol.AuthorizeControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // Fields
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 6 matches the slot count given to mapBindings; the back_title_bar include found
        // under slot 0 is placed at index 5 of the bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"back_title_bar"},
            new int[] {5},
            new int[] {com.homeautomation.signature.R.layout.back_title_bar});
        // Null means no extra views are mapped by id.
        sViewsWithIds = null;
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @NonNull
    private final android.widget.FrameLayout containerLayout;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Inverse half of the two-way text binding: each edit copies the edit text's string into the
     * view model's authorization code LiveData. When the view model or that LiveData is null, the
     * edit is dropped.
     */
    private InverseBindingListener textInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputField);
            com.prilenia.ui8.authorizecontrol.AuthorizeControlViewModel authorizeControl = mAuthorizeControl;
            boolean authorizeControlJavaLangObjectNull = false;
            // authorizeControl
            authorizeControlJavaLangObjectNull = (authorizeControl) != (null);
            if (authorizeControlJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> authorizationCode = authorizeControl.getAuthorizationCode();
                boolean authorizationCodeJavaLangObjectNull = false;
                // authorizeControl.getAuthorizationCode()
                authorizationCodeJavaLangObjectNull = (authorizationCode) != (null);
                if (authorizationCodeJavaLangObjectNull) {
                    authorizationCode.setValue(((text)));
                }
            }
        }
    };
    @Nullable
    private final com.prilenia.databinding.TextItemBinding backTitleBar;
    /**
     * Bits are 0x1 for local field 0, 0x2 for local field 1 (authorization code), 0x4 for local
     * field 2 (authUrlAvailable), 0x8 for a new view model and 0x10 for full invalidation. The
     * constructor's invalidateAll replaces the -1 start value.
     */
    private long mDirtyFlags = -1L;

    public AuthorizeControlBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the 6 bound views and the included
        // binding in the index order the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Runs for local field 1, which executeBindings registers to the authorization code LiveData,
     * and sets 0x2 so that only the edit text is rebound. Only fieldId 0 counts as a change; any
     * other id returns false and schedules nothing.
     */
    private boolean onTitleChanged(MutableLiveData<String> liveData, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * Runs for local field 2, the authUrlAvailable LiveData; bit 0x4 drives only the message text
     * visibility.
     */
    private boolean onEnabledChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    /**
     * Runs for local field 0, which holds the LiveData that getAuthUrlAvailable returns in the
     * 0x19 branch; bit 0x1 drives only the container visibility.
     */
    private boolean onStatusChanged(LiveData<Boolean> liveData, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    // Method: executeBindings()
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step, so a change that arrives while views
        // are updating sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> authorizeControlStatus = null;
        boolean authorizeControlStatusJavaLangObjectNull = false;
        boolean authorizeControlJavaLangObjectNull = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> authorizeControlAuthUrlAvailable = null;
        com.prilenia.ui8.authorizecontrol.AuthorizeControlViewModel authorizeControl = mAuthorizeControl;
        java.lang.Boolean authorizeControlAuthUrlAvailableGetValue = null;
        boolean authorizeControlStatusGetValue = false;
        java.lang.String authorizeControlAuthorizationCodeDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> authorizeControlAuthorizationCodeData = null;

        // 0x1f covers every bit, so the view model reference is checked whenever anything is
        // dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


                // read authorizeControl
                authorizeControlJavaLangObjectNull = (authorizeControl) != (null);
            // 0x19 means full invalidation, a new view model, or a local field 0 change. Example:
            // setAuthorizeControl sets 0x8, and 0x8 & 0x19 = 0x8, so this branch runs, and so do
            // the 0x1a and 0x1c branches.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (authorizeControlJavaLangObjectNull) {
                        // read authorizeControl.status
                        authorizeControlStatus = authorizeControl.getAuthUrlAvailable();
                    }
                    // Re-registering on each pass moves the observer from the old view model's
                    // LiveData to the current one; with a null view model the slot gets null and
                    // stops observing.
                    updateLiveDataRegistration(0, authorizeControlStatus);


                    // read authorizeControl.status.getValue()
                    authorizeControlStatusGetValue = ViewDataBinding.safeUnbox(authorizeControlStatus != null ? authorizeControlStatus.getValue() : null);
            }
            // Example: an edit updates the code LiveData and onTitleChanged sets 0x2. Since 0x2 &
            // 0x1a = 0x2 while 0x2 & 0x19 and 0x2 & 0x1c are 0, only this branch rereads.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (authorizeControlJavaLangObjectNull) {
                        // read authorizeControl.authorizationCode
                        authorizeControlAuthorizationCodeData = authorizeControl.getAuthorizationCode();
                    }
                    updateLiveDataRegistration(1, authorizeControlAuthorizationCodeData);

                if (authorizeControlAuthorizationCodeData != null) {
                    // read authorizeControl.authorizationCode.getValue()
                    authorizeControlAuthorizationCodeDataGetValue = authorizeControlAuthorizationCodeData.getValue();
                }
            }
            // safeUnbox turns a missing LiveData or a null value into false, so setVisible gets
            // false until authUrlAvailable holds true.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (authorizeControlJavaLangObjectNull) {
                        // read authorizeControl.authUrlAvailable
                        authorizeControlAuthUrlAvailable = authorizeControl.getAuthUrlAvailable();
                    }
                    updateLiveDataRegistration(2, authorizeControlAuthUrlAvailable);


                    // read authorizeControl.authUrlAvailable.getValue()
                    authorizeControlAuthUrlAvailableGetValue = authorizeControlAuthUrlAvailable != null ? authorizeControlAuthUrlAvailable.getValue() : null;
                    // read safeUnbox(authorizeControl.authUrlAvailable.getValue())
                    authorizeControlStatusJavaLangObjectNull = ViewDataBinding.safeUnbox(authorizeControlAuthUrlAvailableGetValue);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, authorizeControlAuthorizationCodeDataGetValue);
        }
        // Text watcher, click listeners and the enabled state are set only on full invalidation,
        // that is after construction or an explicit invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            // Only the after-change callback is supplied, and it carries the inverse listener that
            // writes each edit back.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, textInverseListener);
            com.prilenia.support.binding.ViewBindingAdapters.setOnClick2(this.messageText, mCallback3);
            com.prilenia.support.binding.ViewBindingAdapters.setEnabled(this.messageText, true);
            com.prilenia.support.binding.ViewBindingAdapters.setOnClick2(this.confirmButton2, mCallback5);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.prilenia.support.binding.ViewBindingAdapters.setVisible(this.messageText, authorizeControlStatusJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.prilenia.support.binding.ViewBindingAdapters.setVisible(this.containerLayout, authorizeControlStatusGetValue);
        }
        // Runs the included title bar's pending bindings in the same pass, after this layout's own
        // views.
        executeBindingsOn(backTitleBar);
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {
        // Source ids are the ones given to the ClickBinding instances in the constructor: 1 for
        // the message text listener and 2 for the confirm button. The view model is read at click
        // time, so a null view model makes the click a no-op; other ids do nothing.
        switch (sourceId) {
            case 1: {
                boolean authorizeControlJavaLangObjectNull = false;
                com.prilenia.ui8.authorizecontrol.AuthorizeControlViewModel authorizeControl = mAuthorizeControl;
                // authorizeControl != null
                authorizeControlJavaLangObjectNull = (authorizeControl) != (null);
                if (authorizeControlJavaLangObjectNull) {




                    authorizeControl.emitClose();
                }
                break;
            }
            case 2: {
                boolean authorizeControlJavaLangObjectNull = false;
                com.prilenia.ui8.authorizecontrol.AuthorizeControlViewModel authorizeControl = mAuthorizeControl;
                // authorizeControl != null
                authorizeControlJavaLangObjectNull = (authorizeControl) != (null);
                if (authorizeControlJavaLangObjectNull) {





                    authorizeControl.authorize();
                }
                break;
            }
        }
    }
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner, or its LiveData expressions are not observed.
        backTitleBar.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setAuthorizeControl(@Nullable com.prilenia.ui8.authorizecontrol.AuthorizeControlViewModel AuthorizeControl) {
        this.mAuthorizeControl = AuthorizeControl;
        synchronized(this) {
            // 0x8 is in every read mask, so on the next pass all three LiveData slots are
            // re-registered against the new view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    private AuthorizeControlBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local observable slots, indexes 0 to 2, that
        // updateLiveDataRegistration uses.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.inputField.setTag(null);
        this.messageText.setTag(null);
        this.backTitleBar = (com.prilenia.databinding.TextItemBinding) bindings[5];
        // Marks this binding as the title bar's container, so rebind requests from the title bar
        // are routed here.
        setContainedBinding(this.backTitleBar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (android.widget.FrameLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.confirmButton2.setTag(null);
        setRootTag(root);
        // Ids 2 and 1 are the sourceId values that onItemClicked switches on.
        this.mCallback5 = new com.prilenia.callbacks2.ClickBinding(this, 2);
        this.mCallback3 = new com.prilenia.callbacks2.ClickBinding(this, 1);
        // Ends with a full invalidation so the first pass binds every view and attaches the
        // listeners.
        invalidateAll();
    }
    // Method: onFieldChange(int, Object, int)
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are those passed to updateLiveDataRegistration in executeBindings; any
        // other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onStatusChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
}
