/*
 * Stores the TextView from constructor argument i0 and passes the observed-field count through to
 * ViewDataBinding; the model field is left for subclasses to fill.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.voichat.VoiChatViewData;

/**
 * Base binding exposing one TextView. Subclasses implement setModel for the VoiChatViewData.
 */
public abstract class VoiceChatBinding3 extends ViewDataBinding {

    // views
    public final TextView textView;
    // variables
    protected VoiChatViewData model;

    protected VoiceChatBinding3(Object _bindingComponent, View _root, int _localFieldCount 
            , TextView i0) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = i0;
    }
    public abstract void setModel(VoiChatViewData model);
}
