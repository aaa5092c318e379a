/*
 * Paints the alarm-sent popup from one ButtonStyle. setListener and invalidateAll only set bits
 * and request a rebind, and executeBindings applies the style later. Since no field is observed,
 * edits to the ButtonStyle object itself show only after the next setListener or invalidateAll.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.BR;
import com.prilenia.dashboard.list.ButtonStyle;

/**
 * Binds monitoring_alarm_sent_popup to its ButtonStyle: background colour on the root, the icon
 * resource (ButtonStyle.height) on the image and the title resource (ButtonStyle.width) on the text.
 */
public class AlarmSentPopupBindingImpl extends AlarmSentPopupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final ImageView iconImage;
    private final TextView titleText;
    /**
     * Bit 1: the style, bit 2: full rebind.
     */
    private long mDirtyFlags = -1L;

    public AlarmSentPopupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 = root (0), icon (1), title (2).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AlarmSentPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        iconImage = (ImageView) bindings[1];
        iconImage.setTag(null);
        titleText = (TextView) bindings[2];
        titleText.setTag(null);
        setRootTag(root);
        // Cuts the all-ones start value down to bit 0x2, so the first pass applies the style if
        // one is set by then.
        invalidateAll();
    }

    @Override
    public void setListener(ButtonStyle listener) {
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        ButtonStyle style = mListener;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // A null style changes nothing, so the views keep whatever they showed before, starting
        // from the layout's own defaults.
        if ((dirtyFlags & 0x3L) != 0 && style != null) {
            rootLayout.setBackgroundColor(style.backgroundColor);
            // 0 is treated as no resource, so the image keeps its previous drawable.
            if (style.height != 0) {
                iconImage.setImageResource(style.height);
            }
            // Skipping 0 keeps the previous text; a non-zero width goes to setText(int), which
            // loads it as a string resource id.
            if (style.width != 0) {
                titleText.setText(style.width);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false and leaves the style unchanged.
        if (BR.listener == variableId) {
            setListener((ButtonStyle) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
