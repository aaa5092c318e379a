package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.R;
import com.prilenia.uipro.scenes.editor.event.SceneEventViewModel;

/**
 * The binding of scene_event_type_selection_fragment.xml: its views with ids and the variables eventViewModel.
 */
public abstract class SceneEventTypeSelectionFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ToolbarBinding sceneToolbar;

    @NonNull
    public final RecyclerView eventsRv;

    @NonNull
    public final RecyclerView advancedEventsRv;

    @NonNull
    public final RecyclerView eventTypeList;

    @NonNull
    public final RecyclerView selectedTypeList;

    @NonNull
    public final TextView emptyMessage;

    @Bindable
    protected SceneEventViewModel mEventViewModel;

    protected SceneEventTypeSelectionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding sceneToolbar, RecyclerView eventsRv, RecyclerView advancedEventsRv, RecyclerView eventTypeList, RecyclerView selectedTypeList, TextView emptyMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sceneToolbar = sceneToolbar;
        this.eventsRv = eventsRv;
        this.advancedEventsRv = advancedEventsRv;
        this.eventTypeList = eventTypeList;
        this.selectedTypeList = selectedTypeList;
        this.emptyMessage = emptyMessage;
    }

    public abstract void setEventViewModel(@Nullable SceneEventViewModel eventViewModel);

    @Nullable
    public SceneEventViewModel getEventViewModel() {
        return mEventViewModel;
    }

    @NonNull
    public static SceneEventTypeSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneEventTypeSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<SceneEventTypeSelectionFragmentBinding>inflateInternal(inflater, R.layout.scene_event_type_selection_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static SceneEventTypeSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SceneEventTypeSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SceneEventTypeSelectionFragmentBinding>inflateInternal(inflater, R.layout.scene_event_type_selection_fragment, null, false, component);
    }

    public static SceneEventTypeSelectionFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SceneEventTypeSelectionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (SceneEventTypeSelectionFragmentBinding) ViewDataBinding.bind(component, view, R.layout.scene_event_type_selection_fragment);
    }
}
