package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.uipro.scenes.editor.users.SelectUsersViewModel;

/**
 * Screen binding with a done button, a user list and an included sceneToolbar binding. The titleText
 * argument is not kept.
 */
public abstract class SceneSelectUserBinding extends ViewDataBinding {

    public final Button doneButton;
    public final RecyclerView usersRv;
    public final ToolbarBinding sceneToolbar;

    protected SelectUsersViewModel usersModel;

    protected SceneSelectUserBinding(Object bindingComponent, View root, int localFieldCount, Button doneButton, ToolbarBinding sceneToolbar, TextView titleText,
                                     RecyclerView usersRv) {
        super(bindingComponent, root, localFieldCount);
        this.doneButton = doneButton;
        this.sceneToolbar = sceneToolbar;
        // Registers the sceneToolbar as a child binding, so its lifecycle owner and rebinding follow
        // this one.
        setContainedBinding(sceneToolbar);
        this.usersRv = usersRv;
    }


    public static SceneSelectUserBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static SceneSelectUserBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
        // Inflated without a parent and not attached, so the caller must attach the root view
        // itself.
        return (SceneSelectUserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.scene_select_user_fragment, null, false, bindingComponent);
    }

    public abstract void setUsers(SelectUsersViewModel usersModel);
}
