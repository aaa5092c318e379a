/*
 * Binds a layout holding a title text and a clickable container to an ActionItem handler.
 * setHandler, or a change in the handler's title ObservableField, sets bits in dirtyFlags and
 * requests a rebind. executeBindings later takes those bits, re-reads the title, moves its
 * observer to the current field and writes the text. Container clicks reach onItemClicked and are
 * passed to the handler's performClick.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;

public class AddItemBinding extends ConfigureDashboardItemBinding implements com.prilenia.callbacks2.ClickBinding.ClickCallback {

    // views
    private final android.widget.RelativeLayout container;
    // listeners
    private final android.view.View.OnClickListener callback;
    /**
     * Pending-change bits: 1 means the title field changed, 2 means a handler was set, and 4 means
     * a full rebind. The constructor's invalidateAll replaces the initial -1 with 4.
     */
    private long dirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdValues = new SparseIntArray();

    static {
        // The icon is found by id rather than by binding tag and is stored at index 2 of a views
        // array of size 3.
        viewIdValues.put(R.id.addIV, 2);
    }

    public AddItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdValues));
    }

    private AddItemBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The 1 is the number of observable slots, matching the single registration at slot 0 in
        // executeBindings.
        super(bindingComponent, root, 1, (android.widget.ImageView) views[2], (android.widget.TextView) views[1]);

        // initialize views
        this.labelText.setTag(null);
        this.container = (android.widget.RelativeLayout) views[0];
        this.container.setTag(null);

        // bind view
        this.setRootTag(root);

        this.callback = new com.prilenia.callbacks2.ClickBinding(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {
            case 0:
                return this.onChangeLabel((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLabel(androidx.databinding.ObservableField<String> field, int fieldId) {

        // Slot 0 is the title field; only fieldId 0, a whole-value change, marks it dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {

        // Copying and clearing the flags under the lock means a change that arrives while views
        // are being written sets fresh bits for the next pass.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        com.prilenia.uipro.dashboard.configuredashboard.viewmodel.ActionItem handler = this.handler;
        androidx.databinding.ObservableField<String> label = null;
        java.lang.String labelValue = null;

        if ((dirtyFlags & 7) != 0) {

            if (handler != null) {
                // read handler.title
                label = handler.getTitle();
            }
            // Moves the slot-0 observer to the current title field, or removes it when the handler
            // or its title is null.
            this.updateRegistration(0, label);

            if (label != null) {
                // read handler.title.get()
                labelValue = label.get();
            }
        }
        // Example: after setHandler alone, dirtyFlags is 2, so 2 & 7 updates the text while 2 & 4
        // is zero and the listener is left as it was.
        if ((dirtyFlags & 7) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, labelValue);
        }
        // The listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 4) != 0) {

            com.prilenia.support.binding.ViewBindingAdapters.setClickListener(this.container, this.callback);
        }
    }

    @Override
    public final void onItemClicked(int position, android.view.View view) {

        // check the handler
        com.prilenia.uipro.dashboard.configuredashboard.viewmodel.ActionItem handler = this.handler;
        final boolean handlerNotNull = handler != null;
        if (!handlerNotNull) {
            return;
        }
        // emulate binding click event
        handler.performClick();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        if (22 == variableId) {
            this.setHandler((com.prilenia.uipro.dashboard.configuredashboard.viewmodel.ActionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(com.prilenia.uipro.dashboard.configuredashboard.viewmodel.ActionItem handler) {

        // invalidate the property
        this.handler = handler;
        // Bit 2 falls within mask 7, which makes the next pass read the title from the new
        // handler.
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(22);
        super.requestRebind();
    }

}
