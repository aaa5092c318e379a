/*
 * Abstract binding base for a scene activation group screen: it keeps a recycler view, a switch, a
 * label, a button, an edit text, a footer text and an included toolbar binding, plus a
 * SceneActivationGroupViewModel slot. The static inflate methods build it from a fixed layout
 * resource through ViewDataBinding.inflateInternal, and setViewModel on the returned concrete
 * binding supplies the data.
 */
package com.prilenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.uipro.common.views.ControlSwitch;
import com.prilenia.uipro.scenes.editor.activation.group.SceneActivationGroupViewModel;

/**
 * Data binding for the scene activation group fragment layout
 */
public abstract class SceneActivationGroupBinding extends ViewDataBinding {

    public final RecyclerView activationRv;

    public final LinearLayout container;

    public final ControlSwitch controlSwitch;

    public final TextView label;

    public final Button button;

    public final EditText editText;

    public final ToolbarBinding sceneToolbar;

    public final TextView footer;
    protected SceneActivationGroupViewModel viewModel;

    /**
     * Arguments are positional and must follow the layout's view order; the TextView passed as
     * header is stored as footer.
     */
    protected SceneActivationGroupBinding(final Object bindingComponent, final View view,
            final int offset,
            final LinearLayout fifthContainer,
            final LinearLayout fifthDivider, final RecyclerView activationRv,
            final TextView sceneLabel, final LinearLayout divider,
            final LinearLayout container, final TextView activationDelayFooter,
            final TextView activateForLabel, final ControlSwitch controlSwitch,
            final TextView activateAfterTitle, final TextView label,
            final ImageView activateForTitle, final Button button,
            final EditText editText, final ImageView switchDelayTitle,
            final LinearLayout switchSceneTitle, final ToolbarBinding sceneToolbar,
            final TextView header) {
        super(bindingComponent, view, offset);

        this.activationRv = activationRv;
        this.container = container;
        this.controlSwitch = controlSwitch;
        this.label = label;
        this.button = button;
        this.editText = editText;
        this.sceneToolbar = sceneToolbar;

        // Registering the toolbar as a contained binding ties its rebinds and lifecycle to this
        // binding.
        setContainedBinding(sceneToolbar);

        this.footer = header;
    }

    public static SceneActivationGroupBinding inflate(final LayoutInflater inflater) {
        // Uses the default component configured on DataBindingUtil, which is null if none was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SceneActivationGroupBinding inflate(final LayoutInflater inflater,
            final Object component) {
        // No parent and attachToRoot false, so the caller must add the returned root view to a
        // container itself; the cast relies on the layout resource mapping to this binding type.
        return (SceneActivationGroupBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.scene_activation_group_fragment,
                null,
                false,
                component);
    }

    public abstract void setViewModel(final SceneActivationGroupViewModel viewModel);
}
