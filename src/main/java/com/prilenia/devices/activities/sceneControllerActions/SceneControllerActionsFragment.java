/*
 * Shows a scene controller's buttons as a generated column of Buttons and, for the selected
 * button, a data-bound list of its actions. The presenter is built from a DeviceWithStaticData
 * parcel in the arguments. Once the view exists, the fragment asks the presenter to load actions,
 * and showButtons and showButtonActions are the view callbacks that fill the screen. A click on a
 * generated button goes through ButtonClickListener to handleButtonClick, which restyles every
 * button and rebuilds the action rows. Views in the layout are looked up through a cache that
 * onDestroyView empties.
 */
package com.prilenia.devices.activities.sceneControllerActions;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.prilenia.R;
import com.prilenia.databinding.BaseSceneControllerActionsBinding;
import com.prilenia.devices.fragments.ScenePickActionFragment;
import com.prilenia.helpers.AppUtils;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.util.ObservableUtils;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

public final class SceneControllerActionsFragment extends BasePresenterFragment<SceneControllerActionsPresenter> implements SceneControllerActionsView {

    /**
     * Static factory holder; newInstance is how the required device parcel gets into the
     * arguments.
     */
    public static final SceneControllerActionsFragment.Companion companion = new SceneControllerActionsFragment.Companion(null);

    /**
     * Set in onCreateView; its handler is the presenter and its view model is the action list
     * model.
     */
    private BaseSceneControllerActionsBinding binding;

    /**
     * Created in the constructor, so it already exists when onCreateView binds it and when
     * showButtonActions refreshes it.
     */
    private ActionItemsViewModel viewModel;

    /**
     * Map from view id to view, created on the first lookup and cleared when the view is
     * destroyed.
     */
    private HashMap cachedViews;

    // Lets the button click listener reach the private click handler.
    public static final void onButtonClicked(SceneControllerActionsFragment fragment, ButtonItem button) {
        fragment.handleButtonClick(button);
    }

    @Override
    protected SceneControllerActionsPresenter createPresenter() {
        // Throws IllegalArgumentException when the arguments or the parcel are missing, so the
        // fragment has to be created through newInstance.
        Bundle args = this.getArguments();
        if (args != null) {
            DeviceWithStaticData deviceWithStaticData = (DeviceWithStaticData) args.getParcelable(SceneControllerActionsActivity.Companion.getDeviceComponentKey());
            if (deviceWithStaticData != null) {
                // The presenter is given this fragment as its view, along with the device parcel.
                return new SceneControllerActionsPresenter2((SceneControllerActionsView) this, deviceWithStaticData);
            }
        }
        throw new IllegalArgumentException("DeviceWithStaticData is required");
    }

    private void requestActions() {
        SceneControllerActionsPresenter viewModel = getPresenter();
        // If getPresenter returns null, nothing is requested.
        if (viewModel != null) {
            viewModel.loadActions();
        }

    }

    private void handleButtonClick(ButtonItem button) {
        // The header icon and button styles are updated first, and then the action rows are
        // rebuilt for the same button.
        this.highlightSelectedButton(button.getButtonId());
        this.showButtonActions(button);
    }

    /**
     * Walks every child of contentButtonScroll and skips any child that is not a Button. The
     * button whose view id matches gets the selected background and light text, and it also picks
     * the header icon; every other button goes back to normal styling. The icon name comes from
     * the child's position, not from its id: the third child, at index 2, selects
     * nodon_wall_switch_3.
     */
    private void highlightSelectedButton(int selectedButtonId) {
        LinearLayout buttonContainer = (LinearLayout) this._$_findCachedViewById(R.id.contentButtonScroll);
        Intrinsics.checkNotNullExpressionValue(buttonContainer, "contentButtonScroll");
        int lastIndex = buttonContainer.getChildCount() - 1;
        // With no children, lastIndex is -1 and the loop is skipped.
        if (0 <= lastIndex) {
            int index = 0;

            while (true) {
                Button button = (Button) (((LinearLayout) this._$_findCachedViewById(R.id.contentButtonScroll)).getChildAt(index) instanceof Button ? ((LinearLayout) this._$_findCachedViewById(R.id.contentButtonScroll)).getChildAt(index) : null);
                if (button != null) {
                    if (selectedButtonId == button.getId()) {
                        int resId = AppUtils.getResourceId("nodon_wall_switch_" + (index + 1), R.drawable.class);
                        // A result of 0 or less falls back to the nodon_wall_switch_0 drawable.
                        if (resId > 0) {
                            ((ImageView) this._$_findCachedViewById(R.id.iconButtonImageView)).setImageResource(resId);
                        } else {
                            ((ImageView) this._$_findCachedViewById(R.id.iconButtonImageView)).setImageResource(com.homeautomation.signature.R.drawable.nodon_wall_switch_0);
                        }

                        button.setBackgroundResource(com.homeautomation.signature.R.drawable.button_light_selected);
                        Context selectedContext = this.getContext();
                        // checkNotNull throws if the fragment no longer has a context.
                        Intrinsics.checkNotNull(selectedContext);
                        button.setTextColor(androidx.core.content.ContextCompat.getColor(selectedContext, com.homeautomation.signature.R.color.text_light_color));
                    } else {
                        button.setBackgroundResource(com.homeautomation.signature.R.drawable.button_light_normal);
                        Context normalContext = this.getContext();
                        Intrinsics.checkNotNull(normalContext);
                        button.setTextColor(androidx.core.content.ContextCompat.getColor(normalContext, com.homeautomation.signature.R.color.text_normal_color));
                    }
                }

                // The loop stops after the last index, so it covers indexes 0 to lastIndex
                // inclusive.
                if (index == lastIndex) {
                    break;
                }

                ++index;
            }
        }

    }

    @Override
    public int getStringResourceId(@NotNull String actionName) {
        Resources resources = this.getResources();
        Context context = this.getContext();
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNullExpressionValue(context, "context!!");
        return resources.getIdentifier(actionName, "string", context.getPackageName());
    }

    @Override
    public void showButtonActions(@NotNull ButtonItem button) {
        Intrinsics.checkNotNullParameter(button, "button");
        List actionViewModels = (List) (new ArrayList());

        for (SceneControllerAction action : button.getActionsList()) {
            SceneControllerActionsPresenter presenter = getPresenter();
            // Without a presenter no rows are added, so an empty list is passed on.
            if (presenter != null) {
                actionViewModels.add(new ActionViewModel(action.getActionName(), action.getActionDescription(), presenter.resolveActionValue(action), presenter));
            }
        }

        ObservableUtils.refreshItems(this.viewModel.getItems(), actionViewModels, this);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflatedBinding = FragmentUtils.inflateBinding(inflater, com.homeautomation.signature.R.layout.fragment_scene_controller_actions, container, 23, this.viewModel);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "FragmentUtils.inflate(in\u2026 BR.viewModel, viewModel)");
        this.binding = (BaseSceneControllerActionsBinding) inflatedBinding;

        this.binding.setHandler(getPresenter());
        this.binding.setViewModel(this.viewModel);
        ViewDataBinding rootBinding = this.binding;
        // binding was assigned just above, so this branch does not run in practice.
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        return rootBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.requestActions();
    }

    @Override
    public void showButtons(@NotNull List<ButtonItem> buttonsList) {
        Intrinsics.checkNotNullParameter(buttonsList, "buttonsList");



        for (Object element : buttonsList) {
            final ButtonItem buttonItem = (ButtonItem) element;
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and content height.
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            float normalMargin = this.getResources().getDimension(com.homeautomation.signature.R.dimen.large_margin);
            Resources res = this.getResources();
            Intrinsics.checkNotNullExpressionValue(res, "resources");
            // The large_margin pixel size is divided by the display density. For example, 48 px at
            // density 3.0 gives 16, which is used as the top, right and bottom margin, with no
            // left margin.
            int marginPx = (int) (normalMargin / res.getDisplayMetrics().density);
            layoutParams.setMargins(0, marginPx, marginPx, marginPx);
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            Locale locale = Locale.US;
            String format = "%s %d";
            Object[] formatArgs = new Object[2];
            Context context = this.getContext();
            // The label is the ui7_button string followed by the id, formatted in the US locale;
            // for buttonId 4 it ends in 4. Without a context the first argument is null, and
            // String.format prints it as null.
            formatArgs[0] = context != null ? context.getString(com.homeautomation.signature.R.string.ui7_button) : null;
            formatArgs[1] = buttonItem.getButtonId();
            Object[] args = formatArgs;
            String formatted = String.format(locale, format, Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(locale, format, *args)");
            String name = formatted;
            Button button = new Button(this.getContext());
            // The view id is the buttonId, so ids must be unique among the generated buttons for
            // the highlight lookup to match exactly one.
            button.setId(buttonItem.getButtonId());
            button.setText((CharSequence) name);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel value returned by
            // getDimension.
            button.setTextSize(0, button.getResources().getDimension(com.homeautomation.signature.R.dimen.text_normal_size));
            button.setBackgroundResource(com.homeautomation.signature.R.drawable.button_light_normal);
            Context buttonContext = button.getContext();
            Intrinsics.checkNotNull(buttonContext);
            button.setTextColor(androidx.core.content.ContextCompat.getColor(buttonContext, com.homeautomation.signature.R.color.text_normal_color));
            button.setOnClickListener(new ButtonClickListener(buttonItem, name, layoutParams, this));
            ((LinearLayout) this._$_findCachedViewById(R.id.contentButtonScroll)).addView((View) button, (ViewGroup.LayoutParams) layoutParams);

        }

        // Highlights the button with id 1 and sets the header icon; if no button has that id,
        // every button stays normal. No actions are shown until a button is clicked.
        this.highlightSelectedButton(1);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap views = this.cachedViews;
        if (views != null) {
            views.clear();
        }

    }

    public View _$_findCachedViewById(int viewId) {
        // The map is created on first use, so lookups work whether or not the cache was used
        // before.
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        // A stored null entry looks like a miss, so an id that was not found is searched for again
        // on the next call.
        View view = (View) this.cachedViews.get(viewId);
        if (view == null) {
            View rootView = this.getView();
            // With no root view yet, null is returned and nothing is cached.
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(viewId);
            this.cachedViews.put(viewId, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }


    @Override
    public void showSceneShortcutDialog(@NotNull String sceneShortcut) {
        Intrinsics.checkNotNullParameter(sceneShortcut, "sceneShortcut");
        ScenePickActionFragment scenePickActionFragment = new ScenePickActionFragment();
        SceneControllerActionsPresenter presenter = getPresenter();
        scenePickActionFragment.setComponentModes(presenter != null ? presenter.getScenes() : null);
        presenter = getPresenter();
        scenePickActionFragment.setComponentScenes(presenter != null ? presenter.getSceneDevices() : null);
        presenter = getPresenter();
        scenePickActionFragment.setPickActionListener(presenter != null ? presenter.getDevice() : null);
        scenePickActionFragment.setSceneShortcut(sceneShortcut);
        androidx.fragment.app.FragmentTransaction transaction = null;
        // The cast requires the host context to be a FragmentActivity; with no context,
        // transaction stays null and nothing is added.
        final androidx.fragment.app.FragmentActivity context = (androidx.fragment.app.FragmentActivity) getContext();
        if (context != null) {
            androidx.fragment.app.FragmentManager supportFragmentManager = context.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                transaction = supportFragmentManager.beginTransaction();
            }
        }
        if (transaction != null) {
            transaction.add(scenePickActionFragment, "dialog");
        }
        if (transaction != null) {
            // commitAllowingStateLoss lets the commit go through even after the activity has saved
            // its state, at the cost that the dialog may not be restored.
            transaction.commitAllowingStateLoss();
        }
    }

    public SceneControllerActionsFragment() {
        // The action list model is built eagerly, so it exists before onCreateView.
        this.viewModel = new ActionItemsViewModel();
    }

    public static final class Companion {

        private Companion() {
        }

        public final SceneControllerActionsFragment newInstance(@NotNull DeviceWithStaticData deviceWithStaticData) {
            Intrinsics.checkNotNullParameter(deviceWithStaticData, "deviceWithStaticData");
            SceneControllerActionsFragment sceneControllerActionsFragment = new SceneControllerActionsFragment();
            Bundle bundle = new Bundle();
            // Stores the device under the activity's device component key, which is the same key
            // createPresenter reads.
            bundle.putParcelable(SceneControllerActionsActivity.Companion.getDeviceComponentKey(), deviceWithStaticData);
            sceneControllerActionsFragment.setArguments(bundle);
            return sceneControllerActionsFragment;
        }

        public /* synthetic */ Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }


}
