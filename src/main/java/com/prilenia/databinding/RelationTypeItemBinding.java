/*
 * Base binding for a relation-type list item, a label and a radio button, bound to a
 * RelationTypeItem. The two inflate methods build it from select_relation_type_item with either
 * the default or a given component.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.uipro.scenes.details.prompt.logic.RelationTypeItem;

public abstract class RelationTypeItemBinding extends ViewDataBinding {

    public static RelationTypeItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RelationTypeItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // Returns the binding created for the inflated layout; when attachToRoot is false, the row
        // is not added to root.
        return (RelationTypeItemBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.select_relation_type_item, root, attachToRoot, component);
    }
    // variables
    protected RelationTypeItem relationModel;
    // views
    public final TextView label;
    public final RadioButton radioButton;

    protected RelationTypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount 
            , TextView i0, RadioButton i1) {
        super(_bindingComponent, _root, _localFieldCount);
        // Arguments map in order: i0 the label and i1 the radio button.
        this.label = i0;
        this.radioButton = i1;
    }
    public abstract void setRelationModel(RelationTypeItem relationModel);
}
