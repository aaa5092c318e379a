/*
 * Binds a password-strength row to a PasswordErrorState and a PasswordErrorView.Listener. The
 * state's observable fields feed the strength bar's color and level, the message text and its
 * visibility, and whether the action icon is gone. Each field sits in its own observer slot, and a
 * change sets a dirty bit that executeBindings maps back to the views it affects. For the icon,
 * the field behind ModelEnabled is read first, and the one behind ModelVisible is read only when
 * that first value is true; this uses the extra bits 0x100 and 0x200, which live only within one
 * pass. Clicks on the icon go to onHintClicked on the current listener.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.homeautomation.signature.R;
import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.passwordvalidation.PasswordErrorState;
import com.prilenia.ui8.passwordvalidation.PasswordErrorView;

public class PasswordStrengthBindingImpl extends PasswordErrorViewBinding implements ClickBinding.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        // This layout has no included layouts.
        INCLUDES = null;
    }

    /**
     * Slot 4 is the only view found by id; slots 1 to 3 come from the views' binding tags.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.emptyStrengthView, 4);
    }

    /**
     * Starts with every bit set, but invalidateAll in the constructor narrows this to 0x80.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootView;
    private final TextView strengthText;

    private final View.OnClickListener onClickListener;

    // begin constructor
    public PasswordStrengthBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    private PasswordStrengthBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 5 local observable slots (0 to 4), one for each state field registered in
        // executeBindings.
        super(bindingComponent, view, 5
                , (View) bindings[4]
                , (View) bindings[1]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                );
        this.strengthBar.setTag(null);
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        // Slot 2 is also passed to the superclass above; this field holds its own reference to the
        // same view.
        this.strengthText = (TextView) bindings[2];
        this.strengthText.setTag(null);
        this.actionIcon.setTag(null);
        setRootTag(view);
        this.onClickListener = new ClickBinding(this, 1);
        invalidateAll();
    }
    // end constructor

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask in executeBindings, so this bit alone drives a full bind.
            mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 10 sets the listener and id 3 sets the state; any other id returns false.
        if (10 == variableId) {
            setListener((PasswordErrorView.Listener) variable);
        }
        else if (3 == variableId) {
            setViewState((PasswordErrorState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(PasswordErrorView.Listener PasswordListener) {
        this.passwordListener = PasswordListener;
        synchronized(this) {
            // Bit 0x20 is in no mask in executeBindings; the listener is read only at click time,
            // so no view needs rebinding when it changes.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setViewState(PasswordErrorState PasswordModel) {
        this.passwordModel = PasswordModel;
        synchronized(this) {
            // 0x40 is part of every field mask (0xc2, 0xc5, 0xc8, 0xd0), so a new state re-reads
            // and re-registers all of its fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0, a change to the whole observable, counts. Slot 0 maps to bit 0x1, slot 1
        // to 0x2, slot 2 to 0x4, slot 3 to 0x8 and slot 4 to 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeModelVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelMessage((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelEnabled((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelStrength((ObservableInt) object, fieldId);
            case 4 :
                return onChangeModelColor((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelVisible(ObservableBoolean ModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMessage(ObservableField<String> ModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEnabled(ObservableBoolean ModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStrength(ObservableInt ModelStrength, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelColor(ObservableInt ModelColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String ModelMessage = null;
        int ModelColor = 0;
        int ModelStrength = 0;
        boolean ModelEnabled = false;
        boolean ModelVisible = false;
        boolean iconGone = false;
        ObservableField<String> ModelMessage1 = null;
        ObservableBoolean ModelEnabled1 = null;
        ObservableInt ModelStrength1 = null;
        ObservableInt ModelColor1 = null;
        ObservableBoolean ModelVisible1 = null;

        synchronized(this) {
            // Taking and clearing the flags together under the lock means a change that arrives
            // mid-pass sets bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PasswordErrorState Model = passwordModel;

        // 0xdf covers every bit up to 0x80 except the listener's 0x20.
        if ((dirtyFlags & 0xdfL) != 0) {

            if ((dirtyFlags & 0xc2L) != 0) {
                // read Model.message
                ModelMessage1 = (Model != null) ? Model.message : null;
                // Re-registering slot 1 moves the observer to the current message field, or drops
                // it when the state is null.
                updateRegistration(1, ModelMessage1);
                if (ModelMessage1 != null) {
                    // read Model.message.get()
                    ModelMessage = ModelMessage1.get();
                }
            }
            // 0xc5 includes the slot-0 bit 0x1, so a change to that field also re-reads the field
            // in slot 2, because the icon depends on both.
            if ((dirtyFlags & 0xc5L) != 0) {
                // read Model.enabled
                ModelEnabled1 = (Model != null) ? Model.showMeter : null;
                updateRegistration(2, ModelEnabled1);
                if (ModelEnabled1 != null) {
                    // read Model.enabled.get()
                    ModelEnabled = ModelEnabled1.get();
                }
                // Exactly one of 0x200 (true) or 0x100 (false) is added, and only to the local
                // copy; mDirtyFlags never holds these bits.
                if((dirtyFlags & 0xc5L) != 0) {
                    if(ModelEnabled) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                // read Model.strength
                ModelStrength1 = (Model != null) ? Model.width : null;
                updateRegistration(3, ModelStrength1);
                if (ModelStrength1 != null) {
                    // read Model.strength.get()
                    ModelStrength = ModelStrength1.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                // read Model.color
                ModelColor1 = (Model != null) ? Model.strength : null;
                updateRegistration(4, ModelColor1);
                if (ModelColor1 != null) {
                    // read Model.color.get()
                    ModelColor = ModelColor1.get();
                }
            }
        }

        // Model.visible is only read while Model.enabled is true
        if ((dirtyFlags & 0x200L) != 0) {
            // read Model.visible
            ModelVisible1 = (Model != null) ? Model.valid : null;
            // Slot 0 is re-registered only on this path. When ModelEnabled is false, slot 0 keeps
            // its previous registration and ModelVisible stays false.
            updateRegistration(0, ModelVisible1);
            if (ModelVisible1 != null) {
                // read Model.visible.get()
                ModelVisible = ModelVisible1.get();
            }
        }

        // Example: ModelEnabled true with ModelVisible true gives iconGone false, so the icon
        // shows; ModelEnabled false gives iconGone true whatever ModelVisible holds.
        if((dirtyFlags & 0xc5L) != 0) {
            // !(Model.enabled && Model.visible)
            iconGone = !(ModelEnabled ? ModelVisible : false);
        }

        if ((dirtyFlags & 0xd0L) != 0) {
            // One color value both fills the bar's background, converted to a drawable, and colors
            // the message text.
            ViewBindingAdapter.setBackground(this.strengthBar, Converters.convertColorToDrawable(ModelColor));
            this.strengthText.setTextColor(ModelColor);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The bar level is pushed only when the width field, the state or the initial-bind bit
            // changed (0xc8).
            ViewBindingAdapters.setStrengthLevel(this.strengthBar, ModelStrength);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.strengthText, ModelMessage);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // The message's visibility follows ModelEnabled alone; mask 0xc4 leaves out the slot-0
            // bit.
            ViewBindingAdapters.setVisible(this.strengthText, ModelEnabled);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The icon's click listener is attached only on the initial bind, since it never
            // changes.
            this.actionIcon.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0xc5L) != 0) {
            ViewBindingAdapters.setGone(this.actionIcon, iconGone);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        PasswordErrorView.Listener model = passwordListener;

        // The listener is read once into a local. When none is set, a click does nothing; sourceId
        // is ignored.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            model.onHintClicked();
        }

    }
    /* flag mapping
        flag 0 (0x1L): Model.visible
        flag 1 (0x2L): Model.message
        flag 2 (0x4L): Model.enabled
        flag 3 (0x8L): Model.strength
        flag 4 (0x10L): Model.color
        flag 5 (0x20L): PasswordListener
        flag 6 (0x40L): PasswordModel
        flag 7 (0x80L): initial bind
        flag 8 (0x100L): Model.enabled is false
        flag 9 (0x200L): Model.enabled is true
    flag mapping end*/
}
