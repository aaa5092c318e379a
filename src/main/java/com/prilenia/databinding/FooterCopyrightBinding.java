package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;

public class FooterCopyrightBinding extends IntValueBinding implements com.prilenia.callbacks2.ClickBinding.ClickCallback {

    // views
    private final android.widget.FrameLayout container;
    private final android.widget.TextView titleView;
    private final android.widget.TextView copyrightView;
    // listeners
    private final android.view.View.OnClickListener callback;
    /**
     * Bits: 1 for firstValue, 2 for viewModel, 4 for secondValue and 8 for a full rebind, which
     * the constructor sets through invalidateAll.
     */
    private long dirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * With no id map, all three views are found through binding tags and fill indices 0 to 2.
     */
    private static final SparseIntArray viewIdValues = null;

    public FooterCopyrightBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdValues));
    }

    private FooterCopyrightBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // 0 observer slots: the values are plain ints and an Action0, so onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0);

        // initialize views
        this.container = (android.widget.FrameLayout) views[0];
        this.container.setTag(null);
        this.titleView = (android.widget.TextView) views[1];
        this.titleView.setTag(null);
        this.copyrightView = (android.widget.TextView) views[2];
        this.copyrightView.setTag(null);

        // bind view
        this.setRootTag(root);

        this.callback = new com.prilenia.callbacks2.ClickBinding(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            this.dirtyFlags = 8L;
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

        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Both colors are read after the flags are cleared, so a setter running in between still
        // sets a bit and causes another pass.
        int firstValue = this.firstValue;
        int secondValue = this.secondValue;

        // 9 is 8 + 1: the background is rewritten on a full rebind or a new firstValue. For
        // example, setSecondValue alone gives 4, which skips this block and matches only the 12
        // block.
        if ((dirtyFlags & 9) != 0) {

            // The color int is converted to a drawable, because setBackground takes a Drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(firstValue));
        }
        if ((dirtyFlags & 12) != 0) {

            this.titleView.setTextColor(secondValue);
            this.copyrightView.setTextColor(secondValue);
        }
        // Bit 2 matches no block, since a new Action0 needs no view update and onItemClicked reads
        // the field when the click happens.
        if ((dirtyFlags & 8) != 0) {

            this.copyrightView.setOnClickListener(this.callback);
            // Visibility comes from a boolean resource, so it is set once on a full rebind and
            // never changes with the variables.
            com.prilenia.support.binding.ViewBindingAdapters.setVisible(this.copyrightView, this.copyrightView.getResources().getBoolean(R.bool.showCopyrightFooterHelpIcon));
        }
    }

    @Override
    public final void onItemClicked(int position, android.view.View view) {

        // check the handler
        rx.functions.Action0 viewModel = this.viewModel;
        final boolean handlerNotNull = viewModel != null;
        if (!handlerNotNull) {
            return;
        }
        // emulate binding click event
        viewModel.call();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        if (1 == variableId) {
            // The Integer is unboxed to call setFirstValue(int), so a null variable for ids 1 or
            // 20 throws NullPointerException.
            this.setFirstValue((java.lang.Integer) variable);
        } else if (10 == variableId) {
            this.setViewModel((rx.functions.Action0) variable);
        } else if (20 == variableId) {
            this.setSecondValue((java.lang.Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFirstValue(int firstValue) {

        // invalidate the property
        this.firstValue = firstValue;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(rx.functions.Action0 viewModel) {

        // invalidate the property
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setSecondValue(int secondValue) {

        // invalidate the property
        this.secondValue = secondValue;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

}
