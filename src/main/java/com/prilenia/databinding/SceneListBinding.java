/*
 * Abstract data-binding base for a scene list screen with an add button, an empty-state layout and
 * a RecyclerView. It holds a ScenesView in sceneModel and a SceneListViewModel in sceneHandler,
 * each set by its own abstract setter.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prilenia.ui8.scenes.list.ScenesView;
import com.prilenia.ui8.scenes.list.SceneListViewModel;

public abstract class SceneListBinding extends ViewDataBinding {

    public final FloatingActionButton addButton;
    public final LinearLayout emptyLayout;
    public final RecyclerView sceneList;

    protected ScenesView sceneModel;
    protected SceneListViewModel sceneHandler;

    protected SceneListBinding(Object parent, View view, int bindingComponent, FloatingActionButton actionButton, LinearLayout emptyLayout,
                            RecyclerView recyclerView) {
        // The parameter names are shifted: parent is the binding component and the third argument
        // is the local field count.
        super(parent, view, bindingComponent);
        this.addButton = actionButton;
        this.emptyLayout = emptyLayout;
        this.sceneList = recyclerView;
    }

    public abstract void setSceneModel(ScenesView model);

    public abstract void setSceneHandler(SceneListViewModel model);
}
