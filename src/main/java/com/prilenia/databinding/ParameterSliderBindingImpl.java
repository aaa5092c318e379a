/*
 * Fills the slider's value, minimum and maximum labels from the value editor view model's three
 * LiveData: raw value, start value and end value. executeBindings walks them in a loop where index
 * i is both the local field id and the position in the view array. So texts[i] is observed as
 * field i and written to views[i]. The seek bar itself receives no value in this code.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.base.views.SliderSeekBar;
import com.prilenia.ui8.base.views.SeekBarTextView;
import com.prilenia.ui8.zwavesettings.parameterslider.ValueEditorViewModel;

/**
 * Binds parameter_slider_view.xml to ParameterSliderBinding: it holds model.
 */
public class ParameterSliderBindingImpl extends ParameterSliderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The views with ids fill slots 1 to 4 and are passed to the superclass in that order.
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.seekBar, 1);
        sViewsWithIds.put(R.id.valueView, 2);
        sViewsWithIds.put(R.id.minLabel, 3);
        sViewsWithIds.put(R.id.maxLabel, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: model, flag 0x2L: invalidate all, flags 0x4L to 0x10L: model.rawValue, startValue, endValue
     * (local fields 0 to 2).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ParameterSliderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ParameterSliderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: rawValue, startValue and endValue.
        super(bindingComponent, root, 3, (SliderSeekBar) bindings[1], (SeekBarTextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-pass bit. Together with 0x1 it is part of every loop mask.
            mDirtyFlags = 0x2L;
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
            setModel((ValueEditorViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable ValueEditorViewModel model) {
        this.model = model;
        synchronized (this) {
            // 0x1 makes each label read its LiveData again from the new model.
            mDirtyFlags |= 0x1L;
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
        // Field 0, 1 or 2 sets 0x4, 0x8 or 0x10. For example, a change to endValue (field 2) sets
        // 0x10.
        if (localFieldId >= 0 && localFieldId < 3 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ValueEditorViewModel model = this.model;
        // The value the slider stands at over its thumb, the range's ends beside it.
        LiveData<?>[] texts = model == null ? new LiveData<?>[3] : new LiveData<?>[] {model.getRawValue(), model.getStartValue(), model.getEndValue()};
        // Must stay in the same order as texts, because the loop pairs the two arrays by index.
        TextView[] views = {valueView, minLabel, maxLabel};
        for (int i = 0; i < texts.length; i++) {
            // The mask for index i is view model, full pass, or that field's bit. For i = 1 it is
            // 0x3 | 0x8 = 0xb, so a startValue change refreshes only minLabel.
            if ((dirtyFlags & (0x3L | 0x4L << i)) != 0) {
                // With no model, texts[i] is null. That drops the observer, and the next lines
                // clear the label.
                updateLiveDataRegistration(i, texts[i]);
                Object text = texts[i] == null ? null : texts[i].getValue();
                // Values of any type are shown through toString. A null value clears the text.
                TextViewBindingAdapter.setText(views[i], text == null ? null : text.toString());
            }
        }
    }
}
