/*
 * Abstract binding for a list row that exposes a title text, a subtitle text and the row's
 * RelativeLayout. A ToolbarHost is stored through an abstract setter in a protected field for
 * subclasses.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SceneItemBinding extends ViewDataBinding {

    // Setters
    public abstract void setViewModel(@Nullable com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost ViewModel);




    // views
    @NonNull
    public final com.prilenia.base.views.RegularTextView titleText;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final com.prilenia.base.views.BoldTextView subtitleText;
    // variables
    @Nullable
    protected com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost viewModel;
    /**
     * Views arrive in the order the concrete subclass reads them from its bindings array.
     */
    protected SceneItemBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull com.prilenia.base.views.RegularTextView titleText
        , @NonNull android.widget.RelativeLayout rootLayout
        , @NonNull android.widget.ImageButton editImageButton
        , @NonNull com.prilenia.base.views.BoldTextView subtitleText
        ) {
        // localFieldCount sizes the observable slots the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
    }
}
