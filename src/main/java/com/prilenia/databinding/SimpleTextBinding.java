/*
 * Shows the observable text of a toolbar view model in a single TextView inside a LinearLayout.
 * The text field is observed under field id 0. A text change, a new view model or invalidateAll()
 * sets a bit and requests a rebind, and executeBindings() then reads the text again and sets it on
 * the view.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.prilenia.ui8.base.ToolbarViewModel;

public class SimpleTextBinding extends CustomActionBarTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No includes and no id lookups; both bound views come from tagged slots 0 and 1.
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final LinearLayout rootView;
    /**
     * Bits: 0x1 text changed, 0x2 view model replaced, 0x4 full rebind set by invalidateAll().
     */
    private long dirtyFlags = -1;

    public SimpleTextBinding(@NonNull DataBindingComponent bindable, @NonNull View rootView) {
        this(bindable, rootView,
                mapBindings(bindable, rootView, 2, sIncludes, sViewsWithIds));
    }

    private SimpleTextBinding(@NonNull DataBindingComponent bindable, @NonNull View rootView, @NonNull Object[] objects) {
        // The 1 equals the single field id onFieldChange() handles.
        super(bindable, rootView, 1, (TextView) objects[1]);
        this.rootView = (LinearLayout) objects[0];
        this.rootView.setTag(null);
        title.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    /**
     * Tag 0 means the text value changed; it sets 0x1 and returns true so a rebind is scheduled.
     */
    private boolean onChangeText(ObservableField<CharSequence> textReceiver, int associatedTag) {
        if (associatedTag == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyStreams;
        synchronized (this) {
            dirtyStreams = dirtyFlags;
            dirtyFlags = 0;
        }
        ToolbarViewModel toolbarViewModel = mViewModel;
        CharSequence text = null;

        // 0x7 covers all three bits, so any change reads the text again. With no model or no text
        // field, null is passed to setText.
        if ((dirtyStreams & 0x7L) != 0) {
            ObservableField<CharSequence> textStream = null;
            if (toolbarViewModel != null) {
                textStream = toolbarViewModel.text;
            }
            // Moves the listener for field id 0 to the current model's text field, so a replaced
            // model no longer triggers rebinds.
            updateRegistration(0, textStream);
            if (textStream != null) {
                text = textStream.get();
            }
        }
        if ((dirtyStreams & 0x7L) != 0) {
            TextViewBindingAdapter.setText(title, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object fieldReceiver, int associatedTag) {
        switch (localFieldId) {
            case 0:
                return onChangeText((ObservableField<CharSequence>) fieldReceiver, associatedTag);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 23 is the toolbar view model; any other id returns false.
        if (23 == variableId) {
            setViewModel((ToolbarViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ToolbarViewModel toolbarViewModel) {
        // The field is written before the 0x2 bit so the next executeBindings() sees it.
        this.mViewModel = toolbarViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
}
