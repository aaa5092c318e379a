/*
 * Dialog shell that places a subclass-supplied content fragment between a header and a save
 * button. onCreateView inflates the shared layout and stores its binding. onViewCreated then runs
 * setupToolbar and puts getContentFragment() into the content frame. The style from getStyle
 * decides whether the title sits in the toolbar header or in a separate title text view. The save
 * button calls onCloseClicked, which by default hides the keyboard and dismisses the dialog. Any
 * method that reads binding throws if it runs before onCreateView has set it.
 */
package com.prilenia.fragments.generic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.databinding.SceneSelectionDialogFragmentBinding;
import com.prilenia.databinding.ToolbarBinding;
import com.prilenia.dialog.BaseDialogFragment;
import com.prilenia.view.extensions.AndroidUtils;
import com.prilenia.view.extensions.FragmentExtensions;
import com.prilenia.view.extensions.ToolbarExtensions;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class ToolbarDialogFragment extends BaseDialogFragment {
    /**
     * Defaults to CONTENT. Because the field is private and final, subclasses change the style by
     * overriding getStyle, which is what setupToolbar reads.
     */
    private final ToolbarStyle style = ToolbarStyle.CONTENT;
    /**
     * Set in onCreateView. Until then it is null and every access throws, so setSaveEnabled must
     * not be reached before the view exists.
     */
    private SceneSelectionDialogFragmentBinding binding;
    private HashMap viewCache;

    /**
     * Zero-argument callback (hence the arity 0 passed to super) that is given to the header in
     * CONTENT style. Invoking it closes the dialog through close().
     */
    public static final class CloseFromContent extends Lambda<Unit> implements Function0<Unit> {
        final ToolbarDialogFragment fragment;

        @Override
        public Unit invoke() {
            invokeClose();
            return Unit.INSTANCE;
        }

        public final void invokeClose() {
            this.fragment.close();
        }

        CloseFromContent(ToolbarDialogFragment toolbarDialogFragment) {
            super(0);
            this.fragment = toolbarDialogFragment;
        }
    }

    /**
     * Behaves the same as CloseFromContent but is the header's close callback in TOOLBAR style.
     * Overriding close() changes both callbacks.
     */
    public static final class CloseFromToolbar extends Lambda<Unit> implements Function0<Unit> {
        final ToolbarDialogFragment fragment;

        @Override
        public Unit invoke() {
            invokeClose();
            return Unit.INSTANCE;
        }

        public final void invokeClose() {
            this.fragment.close();
        }

        CloseFromToolbar(ToolbarDialogFragment toolbarDialogFragment) {
            super(0);
            this.fragment = toolbarDialogFragment;
        }
    }

    /**
     * TOOLBAR draws the title in the toolbar header and hides the title text view. CONTENT gives
     * the header no title and shows it in the title text view.
     */
    public enum ToolbarStyle {
        TOOLBAR,
        CONTENT
    }

    /**
     * Must run after onCreateView, since every branch reads binding. Example: if getStyle()
     * returns TOOLBAR, the header receives getTitle() and CloseFromToolbar. With CONTENT it
     * receives a null title and CloseFromContent, and titleTV is filled instead. Both styles then
     * set the save label and the click handler.
     */
    private final void setupToolbar() {
        if (getStyle() == ToolbarStyle.TOOLBAR) {
            SceneSelectionDialogFragmentBinding sceneSelectionDialogFragmentBinding = this.binding;
            if (sceneSelectionDialogFragmentBinding != null) {
                ToolbarBinding toolbarBinding = sceneSelectionDialogFragmentBinding.dialogToolbar;
                Intrinsics.checkNotNullExpressionValue(toolbarBinding, "binding.dialogToolbar");
                ToolbarExtensions.setupHeaderTitle(toolbarBinding, getTitle(), new CloseFromToolbar(this), true);
                SceneSelectionDialogFragmentBinding sceneSelectionDialogFragmentBinding2 = this.binding;
                if (sceneSelectionDialogFragmentBinding2 != null) {
                    TextView textView = sceneSelectionDialogFragmentBinding2.titleTV;
                    Intrinsics.checkNotNullExpressionValue(textView, "binding.titleTV");
                    // The toolbar already shows the title
                    textView.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            SceneSelectionDialogFragmentBinding sceneSelectionDialogFragmentBinding3 = this.binding;
            if (sceneSelectionDialogFragmentBinding3 != null) {
                ToolbarBinding toolbarBinding2 = sceneSelectionDialogFragmentBinding3.dialogToolbar;
                Intrinsics.checkNotNullExpressionValue(toolbarBinding2, "binding.dialogToolbar");
                // Passes null as the title, because in this style the title goes to titleTV below.
                ToolbarExtensions.setupHeader(toolbarBinding2, null, new CloseFromContent(this), true);
                SceneSelectionDialogFragmentBinding sceneSelectionDialogFragmentBinding4 = this.binding;
                if (sceneSelectionDialogFragmentBinding4 != null) {
                    TextView textView2 = sceneSelectionDialogFragmentBinding4.titleTV;
                    Intrinsics.checkNotNullExpressionValue(textView2, "binding.titleTV");
                    textView2.setText(getTitle());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        SceneSelectionDialogFragmentBinding sceneSelectionDialogFragmentBinding5 = this.binding;
        if (sceneSelectionDialogFragmentBinding5 != null) {
            sceneSelectionDialogFragmentBinding5.saveBtn.setText(getSaveLabelRes());
            SceneSelectionDialogFragmentBinding sceneSelectionDialogFragmentBinding6 = this.binding;
            if (sceneSelectionDialogFragmentBinding6 != null) {
                // Routes clicks to onCloseClicked rather than close, so a subclass can act on save
                // before closing or instead of closing.
                sceneSelectionDialogFragmentBinding6.saveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ToolbarDialogFragment.this.onCloseClicked();
                    }
                });
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Hides the keyboard from the dialog's root view only while the fragment has a context, then
     * calls dismiss() in either case. If a context exists but binding is unset, it throws before
     * dismissing.
     */
    protected void close() {
        Context context = getContext();
        if (context != null) {
            ViewDataBinding viewDataBinding = this.binding;
            if (viewDataBinding != null) {
                AndroidUtils.hideKeyboardFromView(context, viewDataBinding.getRoot());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        dismiss();
    }

    /**
     * Called each time the view is created. Its result replaces whatever is in the content frame.
     */
    protected abstract Fragment getContentFragment();

    protected ToolbarStyle getStyle() {
        return this.style;
    }

    /**
     * String resource for the save button's label; override it for a different label.
     */
    protected int getSaveLabelRes() {
        return R.string.ui7_general_ucase_save;
    }

    protected abstract String getTitle();

    /**
     * The default save action only closes; overrides decide whether to call super.
     */
    protected void onCloseClicked() {
        close();
    }

    /**
     * Lets a subclass enable or disable the save button. Throws if the view has not been created
     * yet.
     */
    protected final void setSaveEnabled(boolean enabled) {
        SceneSelectionDialogFragmentBinding sceneSelectionDialogFragmentBinding = this.binding;
        if (sceneSelectionDialogFragmentBinding != null) {
            Button button = sceneSelectionDialogFragmentBinding.saveBtn;
            Intrinsics.checkNotNullExpressionValue(button, "binding.saveBtn");
            button.setEnabled(enabled);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The base class's return value is discarded; this class always returns its own inflated
        // layout.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // Inflated without a parent container, so the root gets no layout params from viewGroup.
        SceneSelectionDialogFragmentBinding inflate = SceneSelectionDialogFragmentBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "SceneSelectionDialogFrag\u2026Binding.inflate(inflater)");
        this.binding = inflate;
        if (inflate != null) {
            // Makes the fragment the lifecycle owner so that LiveData bound in the layout updates
            // while the fragment is active.
            inflate.setLifecycleOwner(this);
            ViewDataBinding viewDataBinding = this.binding;
            if (viewDataBinding != null) {
                return viewDataBinding.getRoot();
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Header setup comes first and relies on the binding set in onCreateView.
        setupToolbar();
        SceneSelectionDialogFragmentBinding sceneSelectionDialogFragmentBinding = this.binding;
        if (sceneSelectionDialogFragmentBinding != null) {
            FrameLayout frameLayout = sceneSelectionDialogFragmentBinding.contentFL;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.contentFL");
            // Uses the frame's own id as the container id and swaps in whatever fragment
            // getContentFragment returns.
            FragmentExtensions.replaceFragment(this, frameLayout.getId(), getContentFragment());
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views, which belong to the destroyed hierarchy.
        _$_clearFindViewByIdCache();
    }
}
