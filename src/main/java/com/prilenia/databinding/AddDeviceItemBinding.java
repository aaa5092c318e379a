/*
 * Binds one add-device row: a LinearLayout whose clicks are reported to the item's owner listener,
 * and two TextViews that show the item's name and subtitle observable strings. Setters and
 * observer callbacks only set bits in dirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock, and updates only the views they select. Bit 0x1 means name
 * changed, 0x2 subtitle changed, 0x4 a new view model, and 0x8 a full invalidate that also
 * attaches the click listener. Clicks go through mCallback6 to onItemClicked, which hands the
 * current view model back through its weakly held owner.
 */
package com.prilenia.databinding;

import androidx.databinding.ObservableField;

import java.lang.ref.WeakReference;

public class AddDeviceItemBinding extends AddDeviceItemBindingBase implements com.prilenia.callbacks2.ClickBinding.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then overwrites it with 0x8,
     * which is enough for the first executeBindings to run every branch.
     */
    private long dirtyFlags = -1L;

    private final android.widget.LinearLayout linearLayout;

    private final android.widget.TextView titleTextView;

    private final android.widget.TextView textView;

    /**
     * Click listener with source id 1, built in the constructor; it forwards row clicks to
     * onItemClicked of this binding.
     */
    private final android.view.View.OnClickListener mCallback6;

    public AddDeviceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {

        // mapBindings returns an array of 3 views, indexed as the private constructor reads them:
        // 0 is the LinearLayout, 1 the title TextView, 2 the subtitle TextView.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AddDeviceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {

        // The 2 tells the base class how many observable slots this binding watches; it must match
        // local field ids 0 and 1 used with updateRegistration and handled in onFieldChange.
        super(bindingComponent, root, 2
        );
        this.linearLayout = (android.widget.LinearLayout) bindings[0];

        this.linearLayout.setTag(null);

        this.titleTextView = (android.widget.TextView) bindings[1];

        this.titleTextView.setTag(null);

        this.textView = (android.widget.TextView) bindings[2];

        this.textView.setTag(null);

        // Stores this binding as the root view's tag, so the binding can later be looked up from
        // the view.
        setRootTag(root);

        // listeners

        mCallback6 = new com.prilenia.callbacks2.ClickBinding(this, 1);

        // invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending title or subtitle bits are replaced by 0x8;
            // nothing is lost because every rebind mask includes 0x8.
            dirtyFlags = 0x8L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has views to update.
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        // 13 is the only variable id this layout accepts; any other id returns false so the caller
        // knows nothing was applied.
        if (13 == variableId) {
            setViewModel((com.prilenia.ui8.adddevice.item.AddDeviceItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.prilenia.ui8.adddevice.item.AddDeviceItem viewModel) {

        this.viewModel = viewModel;

        synchronized (this) {
            // 0x4 is in both masks 0xd and 0xe, so both text branches re-read their fields from
            // the new view model.
            dirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(13);

        super.requestRebind();
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 for the name
        // field, 1 for the subtitle field; returning true tells the base class a rebind is needed.
        switch (localFieldId) {

            case 0:

                return onChangeTitle((ObservableField<String>) object, fieldId);

            case 1:

                return onChangeSubtitle((ObservableField<String>) object, fieldId);
        }

        return false;
    }

    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {

        // fieldId 0 reports a change to the whole observable value; other property ids are ignored
        // and return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {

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
            // Copying and zeroing under the lock means a change that arrives while views are being
            // updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        java.lang.String viewModelSubtitle = null;

        java.lang.String viewModelTitle = null;

        ObservableField<String> viewModelTitlestringviewCom = null;

        ObservableField<String> viewModelSubtitlestringviewCom = null;

        com.prilenia.ui8.adddevice.item.AddDeviceItem viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {

            // Example: if only the subtitle changed, dirtyFlags is 0x2; 0x2 & 0xd is 0, so this
            // block is skipped and the title view is left alone, while 0x2 & 0xe is 2 and the
            // subtitle branch runs.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    viewModelTitlestringviewCom = viewModel.name;
                }

                // Points slot 0 at the current name field, dropping any earlier one; with no view
                // model, null is registered and viewModelTitle stays null.
                updateRegistration(0, viewModelTitlestringviewCom);

                if (viewModelTitlestringviewCom != null) {
                    // read viewModel.name.get()
                    viewModelTitle = viewModelTitlestringviewCom.get();
                }
            }

            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitlestringviewCom = viewModel.subtitle;
                }

                updateRegistration(1, viewModelSubtitlestringviewCom);

                if (viewModelSubtitlestringviewCom != null) {
                    // read viewModel.subtitle.get()
                    viewModelSubtitle = viewModelSubtitlestringviewCom.get();
                }
            }
        }

        // mCallback6 never changes, so it is attached only on a full invalidate.
        if ((dirtyFlags & 0x8L) != 0) {

            this.linearLayout.setOnClickListener(this.mCallback6);
        }

        if ((dirtyFlags & 0xdL) != 0) {

            // A null title, from a missing view model or field, is passed on as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, viewModelTitle);
        }

        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelSubtitle);
        }
    }

    @Override

    public final void onItemClicked(int sourceId, android.view.View callbackArg_0) {

        // the source id is not checked; this binding has a single click callback
        com.prilenia.ui8.adddevice.item.AddDeviceItem viewModel = this.viewModel;

        // Any link may be missing: no view model, no owner reference, or an owner already garbage
        // collected so get returns null; in each case the click is dropped without error.
        if (viewModel != null) {

            WeakReference<com.prilenia.support.ResultListener<com.prilenia.ui8.adddevice.item.AddDeviceItem>> owner = viewModel.owner;

            if (owner != null) {

                com.prilenia.support.ResultListener<com.prilenia.ui8.adddevice.item.AddDeviceItem> listener = owner.get();

                if (listener != null) {

                    // The listener receives the same item object that is bound to this row.
                    listener.onReceived(viewModel);
                }
            }
        }
    }
}
