/*
 * Exposes four views of the scene controller actions layout as public final fields and keeps the
 * ActionItemsViewModel in a protected field. Two abstract setters take the presenter and the view
 * model; the presenter has no field of its own here. The constructor only stores what it is given,
 * after handing the first three arguments to ViewDataBinding.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.prilenia.devices.activities.sceneControllerActions.ActionItemsViewModel;
import com.prilenia.devices.activities.sceneControllerActions.SceneControllerActionsPresenter;

/**
 * The actions of a scene controller: the current mode, the button icon and the list of actions.
 */
public abstract class BaseSceneControllerActionsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentButtonScroll;
    @NonNull
    public final TextView currentModeTextView;
    @NonNull
    public final ImageView iconButtonImageView;
    @NonNull
    public final RecyclerView recyclerView;
    protected ActionItemsViewModel mViewModel;

    protected BaseSceneControllerActionsBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout contentButtonScroll, TextView currentModeTextView, ImageView iconButtonImageView, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.contentButtonScroll = contentButtonScroll;
        this.currentModeTextView = currentModeTextView;
        this.iconButtonImageView = iconButtonImageView;
        this.recyclerView = recyclerView;
    }

    public abstract void setHandler(@Nullable SceneControllerActionsPresenter handler);

    public abstract void setViewModel(@Nullable ActionItemsViewModel viewModel);
}
