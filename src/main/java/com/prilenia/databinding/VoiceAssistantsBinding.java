/*
 * Base binding for a voice assistants screen with a SwipeRefreshLayout, a LinearLayout container
 * and a RecyclerView. It holds a VoiceAssistantsPresenter and a VoiceAssistantsViewModel, which
 * are set through abstract setters.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilenia.ui8.voiceassistants.VoiceAssistantsPresenter;
import com.prilenia.ui8.voiceassistants.VoiceAssistantsViewModel;

public abstract class VoiceAssistantsBinding extends ViewDataBinding {

    public final SwipeRefreshLayout refreshLayout;
    protected VoiceAssistantsPresenter assistantsModel;
    public final LinearLayout container;
    public final RecyclerView recyclerView;
    protected VoiceAssistantsViewModel assistantsState;

    protected VoiceAssistantsBinding(Object _bindingComponent, View _root, int _localFieldCount 
            , SwipeRefreshLayout i0, LinearLayout i1, RecyclerView i2) {
        super(_bindingComponent, _root, _localFieldCount);
        // Arguments map in order: i0 the refresh layout, i1 the container and i2 the recycler
        // view.
        this.refreshLayout = i0;
        this.container = i1;
        this.recyclerView = i2;
    }
    public abstract void setModel(VoiceAssistantsPresenter model);
    public abstract void setState(VoiceAssistantsViewModel state);
}
