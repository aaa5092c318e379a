/*
 * Binds the speech-to-text screen: the view model's observable text fills the message input, and
 * the send button forwards whatever the input holds to the handler. setViewModel, setHandler,
 * invalidateAll and changes to the observed text each set a bit in dirtyFlags and request a
 * rebind. executeBindings takes the bits and reruns only the parts whose mask they hit. The text
 * is observed in slot 0, so its changes come back through onFieldChange.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.speechtotext.SpeechToTextPresenter;
import com.prilenia.ui8.speechtotext.SpeechViewModel;

/**
 * Binds fragment_speech_to_text.xml: the recognised or typed command into the input, and the send
 * button to the handler with the input's text.
 */
public class SpeechToTextBindingImpl extends SpeechToTextBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags;

    private final LinearLayout rootLayout;

    public SpeechToTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: root 0, send button 1 and input 2 by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private SpeechToTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the view model's text at slot 0.
        super(bindingComponent, root, 1, (LinearLayout) bindings[0], (Button) bindings[1], (EditText) bindings[2]);
        // Every bit stays set until invalidateAll below narrows the value to 0x8.
        dirtyFlags = -1;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is a full rebind, 0x4 the handler, 0x2 the view model, 0x1 its text.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object notice (BR._all) on slot 0 marks the text dirty; ObservableField.set
        // reports its changes that way.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        ObservableField<String> text = mSpeechViewModel != null ? mSpeechViewModel.getText() : null;
        // 0xB is 0x8|0x2|0x1, so a full rebind, a new view model or a new text value rewrites the
        // input; a handler change (0x4) alone does not.
        if ((flags & 0xBL) != 0L) {
            // Moves the slot-0 observation to the current field, or drops it when the view model
            // is null.
            updateRegistration(0, text);
            // A null view model or field leaves the input empty.
            messageInput.setText(text != null ? text.get() : null);
        }
        SpeechToTextPresenter handler = mSpeechHandler;
        // 0xC is 0x8|0x4, so the listener is rebuilt only on a full rebind or a new handler.
        if ((flags & 0xCL) != 0L) {
            // The listener reads the input at tap time, so it sends what the user typed after the
            // last bind rather than the bound text.
            sendButton.setOnClickListener(handler == null ? null
                    : view -> handler.sendTextCommand(messageInput.getText().toString()));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.viewModel == variableId) {
            setViewModel((SpeechViewModel) value);
            return true;
        }
        if (BR.handler == variableId) {
            setHandler((SpeechToTextPresenter) value);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SpeechViewModel viewModel) {
        this.mSpeechViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setHandler(SpeechToTextPresenter handler) {
        this.mSpeechHandler = handler;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.sendButton, 1);
        viewsWithIds.put(R.id.messageInput, 2);
    }
}
