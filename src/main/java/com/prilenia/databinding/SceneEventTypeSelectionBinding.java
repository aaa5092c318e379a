/*
 * Abstract binding for the scene_event_type_selection_fragment layout. It exposes two
 * RecyclerViews, an empty-state TextView and an included toolbar binding, and holds a
 * SceneEventViewModel set through an abstract setter. The static inflate methods build it with no
 * parent.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;

public abstract class SceneEventTypeSelectionBinding extends ViewDataBinding {

    // Setters
    public abstract void setEventViewModel(@Nullable com.prilenia.uipro.scenes.editor.event.SceneEventViewModel EventViewModel);




    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView eventsRv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView advancedEventsRv;
    @NonNull
    public final TextView emptyMessage;
    @NonNull
    public final ToolbarBinding sceneToolbar;
    // variables
    @Nullable
    protected com.prilenia.uipro.scenes.editor.event.SceneEventViewModel eventViewModel;
    /**
     * The toolbar arrives as an already created ToolbarBinding, not a plain view.
     */
    protected SceneEventTypeSelectionBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull androidx.recyclerview.widget.RecyclerView eventsRv
        , @NonNull androidx.recyclerview.widget.RecyclerView advancedEventsRv
        , @NonNull TextView emptyMessage
        , @NonNull ToolbarBinding sceneToolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.eventsRv = eventsRv;
        this.advancedEventsRv = advancedEventsRv;
        this.emptyMessage = emptyMessage;
        this.sceneToolbar = sceneToolbar;
        // Registers this binding as the toolbar's container, so the toolbar's rebinds go through
        // this binding.
        setContainedBinding(this.sceneToolbar);
    }

    /**
     * Shortcut that uses the default DataBindingComponent.
     */
    @NonNull
    public static SceneEventTypeSelectionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SceneEventTypeSelectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached, so the caller attaches the root view.
        return ViewDataBinding.<SceneEventTypeSelectionBinding>inflateInternal(inflater, R.layout.scene_event_type_selection_fragment, null, false, bindingComponent);
    }
}
