/*
 * Abstract binding for the voi_chat_outbox_item layout. It holds the bindable model and gives
 * static factories that either inflate the layout or attach to a view already inflated from it.
 * Overloads without a component fall back to DataBindingUtil's default component. Each inflate
 * goes through inflateInternal with the layout id, which returns the concrete binding for the
 * layout.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.ui8.voichat.VoiChatViewData;

/**
 * The binding of voi_chat_outbox_item.xml: its views with ids and the variables model.
 */
public abstract class VoiChatOutboxItemBinding extends ViewDataBinding {

    /**
     * Bindable, so the subclass setter's notifyPropertyChanged(BR.model) reaches this binding's
     * listeners.
     */
    @Bindable
    protected VoiChatViewData mModel;

    protected VoiChatOutboxItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@Nullable VoiChatViewData model);

    @Nullable
    public VoiChatViewData getModel() {
        return mModel;
    }

    @NonNull
    public static VoiChatOutboxItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VoiChatOutboxItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is true the view is added to root; when false, root only provides
        // layout parameters.
        return ViewDataBinding.<VoiChatOutboxItemBinding>inflateInternal(inflater, R.layout.voi_chat_outbox_item, root, attachToRoot, component);
    }

    @NonNull
    public static VoiChatOutboxItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VoiChatOutboxItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent to supply layout parameters.
        return ViewDataBinding.<VoiChatOutboxItemBinding>inflateInternal(inflater, R.layout.voi_chat_outbox_item, null, false, component);
    }

    public static VoiChatOutboxItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VoiChatOutboxItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to a view already inflated from this layout; the component serves any binding
        // adapters it provides.
        return (VoiChatOutboxItemBinding) ViewDataBinding.bind(component, view, R.layout.voi_chat_outbox_item);
    }
}
