/*
 * Binds the voice chat screen to a VoiChatViewModel. setChat stores the model and raises bit 0x4.
 * The model's input text and input text color fields, registered at slots 0 and 1, raise 0x1 and
 * 0x2 through onFieldChange. executeBindings reads both fields whenever any bit is set. It then
 * writes the text, the color and the two button listeners only when their own bit, the chat bit or
 * the full-rebind bit is set.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.base.views.WaveFormView;
import com.prilenia.ui8.voichat.VoiChatViewModel;

/**
 * Binds activity_voi_chat.xml to VoiceChatBinding: it holds chat.
 */
public class VoiceChatBindingImpl extends VoiceChatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footer, 1);
        sViewsWithIds.put(R.id.chatET, 2);
        sViewsWithIds.put(R.id.sendButton, 3);
        sViewsWithIds.put(R.id.micButton, 4);
        sViewsWithIds.put(R.id.voiChatRV, 5);
        // Slot 0 is the root; slots 1 to 6 go to the base constructor in this order.
        sViewsWithIds.put(R.id.waveForm, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: chat.inputText, flag 0x2L: chat.inputTextColor, flag 0x4L: chat, flag 0x8L:
     * invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VoiceChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private VoiceChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (RelativeLayout) bindings[1], (EditText) bindings[2], (Button) bindings[3], (ImageButton) bindings[4], (RecyclerView) bindings[5], (WaveFormView) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x8, so the first pass writes everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        if (BR.chat == variableId) {
            setChat((VoiChatViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setChat(@Nullable VoiChatViewModel chat) {
        this.mChat = chat;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.chat);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the input text and slot 1 the text color; no other slot is observed.
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 1:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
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
            // The bits are taken and zeroed together under the lock, so a change during this pass
            // stays for the next one.
            mDirtyFlags = 0;
        }
        final VoiChatViewModel chat = mChat;
        String chatInputText = null;
        // These are the defaults for a null chat: no text, and color 0, which the color step below
        // skips.
        int chatInputTextColor = 0;
        // 0xf is any bit, so both fields are re-registered on every pass that has work; with a
        // null chat, both slots are registered to null.
        if ((dirtyFlags & 0xfL) != 0) {
            ObservableField<String> inputText = chat != null ? chat.getInputText() : null;
            updateRegistration(0, inputText);
            chatInputText = inputText != null ? inputText.get() : null;
            ObservableInt inputTextColor = chat != null ? chat.getInputTextColor() : null;
            updateRegistration(1, inputTextColor);
            chatInputTextColor = inputTextColor != null ? inputTextColor.get() : 0;
        }
        // 0xd is the text, chat or full-rebind bit. Example: a color-only change sets 0x2; the
        // text is still read above, but 0x2 & 0xd is 0, so setText is skipped.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.chatET, chatInputText);
        }
        // 0xe is the color, chat or full-rebind bit. A color value of 0 leaves the current text
        // color unchanged, including when the chat is cleared.
        if ((dirtyFlags & 0xeL) != 0 && chatInputTextColor != 0) {
            // The field holds a color resource id, which getColorFromResource resolves against the
            // edit text.
            this.chatET.setTextColor(getColorFromResource(this.chatET, chatInputTextColor));
        }
        // 0xc is a new chat or a full rebind. Each listener keeps the chat of this pass, and a
        // null chat clears both listeners.
        if ((dirtyFlags & 0xcL) != 0) {
            // The send button sends the input and the mic button starts or stops listening.
            this.sendButton.setOnClickListener(chat == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chat.sendInput();
                }
            });
            this.micButton.setOnClickListener(chat == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chat.onMicClick();
                }
            });
        }
    }
}
