/*
 * Abstract data-binding base for a scene-details action row bound to an ActionItem. The
 * constructor receives the inflated views, including several layouts and guides, and keeps twelve
 * of them as public fields, among them the title, subtitle, detail, action and thermostat views.
 * The static inflate methods create the concrete binding from the scene_details_action_item
 * layout, and setSceneDetails hands the row its item.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.uipro.scenes.details.data.ActionItem;

public abstract class SceneDetailsActionItemBinding2 extends ViewDataBinding {

    /**
     * Public view fields let adapters and screens reach the row's views directly, without looking
     * them up by id.
     */
    public final ConstraintLayout rootLayout;
    public final ImageView leadingIcon;
    public final TextView titleText;
    public final ImageView actionIcon;
    public final TextView actionLabel;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView subtitleText;
    public final TextView detailText;
    public final ImageView iconIV;
    public final ImageView thermostatIV;
    public final TextView thermostatTV;

    /**
     * Holds the bound item; a subclass assigns it in setSceneDetails and reads it when the
     * bindings run.
     */
    protected ActionItem sceneDetailsModel;

    protected SceneDetailsActionItemBinding2(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout,
                                             ImageView leadingIcon, LinearLayout titleLayout, TextView titleText, ImageView actionIcon, TextView actionLabel,
                                             LinearLayout contentLayout, Guideline headerGuide, ImageView leftIcon, ImageView subTitleDivider, ImageView rightIcon,
                                             TextView subtitleText, TextView detailText, View divider,
                                             ImageView iconIV, ImageView thermostatIV, TextView thermostatTV) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.leadingIcon = leadingIcon;
        this.titleText = titleText;
        this.actionIcon = actionIcon;
        this.actionLabel = actionLabel;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.iconIV = iconIV;
        this.thermostatIV = thermostatIV;
        this.thermostatTV = thermostatTV;
    }


    public static SceneDetailsActionItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set for the process, if any, and delegates to the
        // deprecated overload.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static SceneDetailsActionItemBinding2 inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the layout under root, attaching it only if attachToRoot is
        // true, and returns the generated binding cast to this base type.
        return (SceneDetailsActionItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.scene_details_action_item, root, attachToRoot, bindingComponent);
    }

    /**
     * A subclass stores the item and requests a rebind so the row's views show it.
     */
    public abstract void setSceneDetails(ActionItem sceneDetailsModel);
}
