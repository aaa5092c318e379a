/*
 * Abstract binding for the activity_voi_enrollment_complete layout. It exposes the toolbar and
 * success text view, which the concrete subclass passes in, and holds the bindable
 * VoiceEnrollmentView model. It also offers static factories. Overloads without a component use
 * DataBindingUtil's default one, inflate goes through inflateInternal with the layout id, and bind
 * attaches to an existing view of the layout.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.homeautomation.signature.R;
import com.prilenia.ui8.voiceassistants.voienrollment.VoiceEnrollmentView;

/**
 * The binding of activity_voi_enrollment_complete.xml: its views with ids and the variables model.
 */
public abstract class VoiEnrollmentCompleteBinding extends ViewDataBinding {

    /**
     * Public final and set once in the constructor from the view the subclass found in the layout.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView successTextView;

    /**
     * Bindable, so the subclass setter's notifyPropertyChanged(BR.model) reaches this binding's
     * listeners.
     */
    @Bindable
    protected VoiceEnrollmentView mModel;

    protected VoiEnrollmentCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, TextView successTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.successTextView = successTextView;
    }

    public abstract void setModel(@Nullable VoiceEnrollmentView model);

    @Nullable
    public VoiceEnrollmentView getModel() {
        return mModel;
    }

    @NonNull
    public static VoiEnrollmentCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VoiEnrollmentCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is true the view is added to root; when false, root only supplies
        // layout parameters.
        return ViewDataBinding.<VoiEnrollmentCompleteBinding>inflateInternal(inflater, R.layout.activity_voi_enrollment_complete, root, attachToRoot, component);
    }

    @NonNull
    public static VoiEnrollmentCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VoiEnrollmentCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent to supply layout parameters.
        return ViewDataBinding.<VoiEnrollmentCompleteBinding>inflateInternal(inflater, R.layout.activity_voi_enrollment_complete, null, false, component);
    }

    public static VoiEnrollmentCompleteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VoiEnrollmentCompleteBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to a view already inflated from this layout; the component serves any binding
        // adapters it provides.
        return (VoiEnrollmentCompleteBinding) ViewDataBinding.bind(component, view, R.layout.activity_voi_enrollment_complete);
    }
}
