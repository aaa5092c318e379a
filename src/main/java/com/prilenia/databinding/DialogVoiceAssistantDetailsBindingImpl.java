/*
 * Binds the voice-assistant removal dialog to a RemoveVoiceAssistantViewModel. Its icon is an
 * ObservableInt, and its title, description and remove-button text are ObservableFields. The model
 * is set only through setVariable, which stores it in a private field, sets dirty bit 0x2 and
 * schedules a rebind. Observable changes come back through onFieldChange, where local slot n sets
 * bit 0x4 << n. executeBindings rebinds only the views whose bits are set. On a new model or
 * invalidate, it re-registers every observable and replaces all three click listeners.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.voiceassistants.details.RemoveVoiceAssistantViewModel;

/**
 * Binds dialog_voice_assistant_details.xml.
 */
public class DialogVoiceAssistantDetailsBindingImpl extends DialogVoiceAssistantDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view has an id; all seven are found through their layout tags.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final Button mboundView4;
    @NonNull
    private final Button mboundView5;
    @NonNull
    private final Button mboundView6;
    @Nullable
    private RemoveVoiceAssistantViewModel mViewModel;

    /**
     * flag 0x1L: invalidate all, flag 0x2L: viewModel, flags 0x4L-0x20L: its icon, title, description and
     * button text.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogVoiceAssistantDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root, icon, two texts and three buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogVoiceAssistantDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: slot 0 for the icon, and slots 1 to 3 for the three texts, matching
        // the updateRegistration calls below.
        super(bindingComponent, root, 4);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 lies inside every mask in executeBindings, so the first pass binds all views and
            // listeners.
            mDirtyFlags = 0x1L;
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
        // 23: the removal's view model, as VoiceAssistantDetailsFragment binds it.
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException for a value that is not a
            // RemoveVoiceAssistantViewModel. Null is accepted and clears the views on the next
            // pass.
            this.mViewModel = (RemoveVoiceAssistantViewModel) variable;
            synchronized (this) {
                // 0x2 is also inside every mask, so a new model rebinds everything.
                mDirtyFlags |= 0x2L;
            }
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n maps to bit 0x4 << n; ids outside 0 to 3 return false.
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 1:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 2:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            case 3:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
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
            // Copying and clearing under the lock keeps a change that arrives during the view
            // updates for the next pass.
            mDirtyFlags = 0;
        }
        final RemoveVoiceAssistantViewModel viewModel = mViewModel;
        // 0x7 is invalidate (0x1), model (0x2) and icon (0x4).
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableInt iconRes = viewModel != null ? viewModel.getIconRes() : null;
            // Moves slot 0's listener to the current model's ObservableInt, or drops it when there
            // is none.
            updateRegistration(0, iconRes);
            // With no model or no icon field, the adapter gets resource id 0.
            ViewBindingAdapters.setImageResource(mboundView1, iconRes != null ? iconRes.get() : 0);
        }
        // Without a model, the array holds three nulls, so the loop still runs three times and
        // unregisters and clears each text.
        ObservableField<?>[] texts = viewModel == null ? new ObservableField<?>[3]
                : new ObservableField<?>[]{viewModel.getRemovalTitle(), viewModel.getDescriptionText(), viewModel.getRemoveButtonText()};
        // Index i lines up with texts[i] and with local slot i + 1.
        TextView[] textViews = {mboundView2, mboundView3, mboundView4};
        for (int i = 0; i < texts.length; i++) {
            // For text i the mask is 0x3 plus bit 0x8 << i. For example, a description change sets
            // 0x10 through slot 2; only i = 1 gives 0x3 | 0x10 = 0x13, so just mboundView3 is
            // rebound.
            if ((dirtyFlags & (0x3L | (0x8L << i))) != 0) {
                updateRegistration(i + 1, texts[i]);
                // Each field's value is cast to CharSequence, so a field holding any other type
                // makes this line throw.
                TextViewBindingAdapter.setText(textViews[i], texts[i] != null ? (CharSequence) texts[i].get() : null);
            }
        }
        // The listeners depend only on the model, so text or icon changes never rebuild them.
        if ((dirtyFlags & 0x3L) != 0) {
            // Remove sends the assistant's remove command; the other button opens its own app's page; cancel closes.
            mboundView4.setOnClickListener(viewModel == null ? null : view -> viewModel.onRemoveClicked());
            // As with the remove button, a null model leaves this button and the next with no
            // listener.
            mboundView5.setOnClickListener(viewModel == null ? null : view -> viewModel.postRedirect());
            mboundView6.setOnClickListener(viewModel == null ? null : view -> viewModel.markActionDone());
        }
    }
}
