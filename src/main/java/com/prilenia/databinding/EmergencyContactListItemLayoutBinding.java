/*
 * Declares the abstract binding for one emergency contact row: it holds the row's delete button,
 * subtitle and title views, plus the contact that a subclass renders. Each inflate overload passes
 * the row layout to inflateInternal, and the shorter forms fill in the default binding component.
 * bind wraps a view already inflated from that layout. Callers hand the contact to setContact,
 * which a subclass implements, and read it back through getContact.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.ui8.services.configure.contacts.list.EmergencyContactItem;

/**
 * The binding of emergency_contact_list_item_layout.xml: its views with ids and the variable contact.
 */
public abstract class EmergencyContactListItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView deleteButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @Bindable
    protected EmergencyContactItem mContact;

    /**
     * The subclass finds the three views in the inflated layout and passes them in.
     * _localFieldCount tells the base class how many observable slots the subclass tracks.
     */
    protected EmergencyContactListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView deleteButton, TextView subtitleText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteButton = deleteButton;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setContact(@Nullable EmergencyContactItem contact);

    @Nullable
    public EmergencyContactItem getContact() {
        // Returns whatever the subclass's setContact last stored, or null before any contact is
        // set.
        return mContact;
    }

    @NonNull
    public static EmergencyContactListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmergencyContactListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<EmergencyContactListItemLayoutBinding>inflateInternal(inflater, R.layout.emergency_contact_list_item_layout, root, attachToRoot, component);
    }

    @NonNull
    public static EmergencyContactListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmergencyContactListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container itself.
        return ViewDataBinding.<EmergencyContactListItemLayoutBinding>inflateInternal(inflater, R.layout.emergency_contact_list_item_layout, null, false, component);
    }

    public static EmergencyContactListItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static EmergencyContactListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from the row layout, because
        // ViewDataBinding.bind chooses the binding class by that layout id.
        return (EmergencyContactListItemLayoutBinding) ViewDataBinding.bind(component, view, R.layout.emergency_contact_list_item_layout);
    }
}
