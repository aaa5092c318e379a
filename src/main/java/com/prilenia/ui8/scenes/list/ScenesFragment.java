/*
 * Shows the scene list and carries out what its SceneListPresenter asks of the screen. The
 * presenter hands over ListItem rows with a diff result; setItems maps each to a row model in
 * createItem and gives them, with the diff, to SceneListViewModel. Opening and deleting scenes
 * first pass a restriction check and FeatureGate feature 172. Scene screens open in
 * SceneStepActivity on remote connections and in SceneDetailsActivity otherwise. The help button
 * toggles isProgressVisible, and the callback on that flag informs the presenter and scrolls to
 * the top.
 */
package com.prilenia.ui8.scenes.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;

import com.homeautomation.signature.R;
import com.prilenia.activities.MenuDrawerActivity;
import com.prilenia.base.views.ChooseDialog;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.helpers.AppUtils;
import com.prilenia.support.MessageDisplay;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.util.ListDiffCallback;
import com.prilenia.databinding.SceneListBinding;
import com.prilenia.devices.updates.SceneEditSession;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.restrictions.RestrictionsDisplayable;
import com.prilenia.restrictions.RestrictionsHelper;
import com.prilenia.scenes.activities.SceneStepActivity;
import com.prilenia.ui.callbacks.ChoiceDialogListener;
import com.prilenia.ui8.register.freemium.billing.description.BillingDescriptionActivity;
import com.prilenia.ui8.scenes.list.items.HeaderItem;
import com.prilenia.ui8.scenes.list.items.SceneItemViewModel;
import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.TitleItem;
import com.prilenia.ui8.unitsettings.UnitSettingsActivity;
import com.prilenia.uipro.scenes.details.SceneDetailsActivity;
import com.prilenia.util2.ConnectionStateHolder;
import com.lordemex.domain.useCases.scene.models.HttpSceneData;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

public class ScenesFragment extends BasePresenterFragment<ScenesView> implements ScenesPresenter, MenuDrawerActivity.HelpButtonListener
{
    /**
     * At most one delete dialog is kept; showDeleteConfirmation dismisses a visible one before
     * creating the next.
     */
    private ChooseDialog deleteDialog;
    private ConfirmDialog loadingDialog;
    private final SceneListViewModel viewModel = new SceneListViewModel();
    /**
     * One header instance is reused for every HEADER row, so each refresh hands back the same
     * object.
     */
    private final HeaderItem headerItem = new HeaderItem();
    private SceneListBinding binding;
    /**
     * Kept so onDestroyView can remove exactly the callback that setupViews added.
     */
    private Observable.OnPropertyChangedCallback progressCallback;

    @Nullable
    private Object createItem(ListItem item)
    {
        ItemType type = item.getType();
        // A row without a kind maps to null; setItems still adds that null, so positions stay
        // aligned with the diff.
        if(type == null) return null;
        switch(type)
        {
            case SCENE:
            {
                HttpSceneData scene = (HttpSceneData)item.getValue();
                // Feature flags and connection state are read when the row is built, so a change
                // appears only on the next setItems.
                boolean supportScenes = FeatureGate.isFeature172Enabled();
                boolean supportVacationScenes = FeatureGate.isFeature302Enabled();
                boolean cloudEnabled = !ConnectionStateHolder.isLocal();
                return new SceneItemViewModel(scene, getPresenter(), supportScenes, supportVacationScenes, cloudEnabled);
            }
            case TITLE:
            {
                String value = (String)item.getValue();
                // A null title names the "no room" group.
                String title = value != null ? value : getString(R.string.ui7_no_room);
                return new TitleItem(title);
            }
            case HEADER:
            {
                return headerItem;
            }
        }
        return null;
    }

    private void updateEmptyState()
    {
        // isEditing becomes true only when no rows remain and isProgressVisible is off. For
        // example, an empty list with the help toggle on leaves it false.
        viewModel.isEditing.set(viewModel.refreshTrigger.isEmpty() && !viewModel.isProgressVisible.get());
    }

    @NonNull
    private ChoiceDialogListener createConfirmListener(final Action0 action)
    {
        // Only the yes button runs the action; no does nothing.
        return new ChoiceDialogListener()
        {
            @Override
            public void chooseYes(int which)
            {
                action.call();
            }

            @Override
            public void chooseNo(int which)
            {

            }
        };
    }

    private void showLoadingDialog()
    {
        // A loading dialog that is already showing is dismissed, so only the newest one stays on
        // screen.
        if(loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
        // The new dialog is whatever AppUtils.showPermissionDenied returns; it is kept so the next
        // call can dismiss it.
        loadingDialog = AppUtils.showPermissionDenied(getContext());
    }

    private void openSceneDetails(HttpSceneData scene)
    {
        Intent intent;

        // Remote connections edit through the step flow, starting at step 3 with the existing
        // scene; others open SceneDetailsActivity for it.
        if(ConnectionStateHolder.isRemote())
        {
            // Clears the shared edit session before the step flow starts.
            SceneEditSession.reset();
            intent = new Intent(getActivity(), SceneStepActivity.class);
            intent.putExtra("SceneIsNew", false);
            intent.putExtra("SceneParam", scene);
            intent.putExtra("SceneStep", 3);
        }
        else
        {
            intent = SceneDetailsActivity.newIntent(getActivity(), scene);
        }
        startActivity(intent);
    }

    private void openUnitSettings()
    {
        Intent intent = new Intent(getContext(), UnitSettingsActivity.class);
        getContext().startActivity(intent);
    }

    private void setupViews()
    {
        setTitle(R.string.ui7_scenes);

        // Fires on every change to isProgressVisible, including the change made by
        // onHelpButtonClick.
        progressCallback = new Observable.OnPropertyChangedCallback()
        {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId)
            {
                boolean visible = viewModel.isProgressVisible.get();
                getPresenter().setHeaderToggled(visible);
                if(visible)
                {
                    // Turning the flag on scrolls the list back to its first row.
                    binding.sceneList.smoothScrollToPosition(0);
                }
            }
        };
        // Registered once per view. onDestroyView removes it because viewModel outlives the view
        // and the callback reaches into binding.
        viewModel.isProgressVisible.addOnPropertyChangedCallback(progressCallback);
    }

    private void showDeleteConfirmation(final Action0 action)
    {
        if(deleteDialog != null && deleteDialog.isShowing())
        {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        deleteDialog = new ChooseDialog(getContext());
        deleteDialog.show();
        // The dialog is shown first and then filled with its listener and texts.
        deleteDialog.setupValues(createConfirmListener(action), 0, getString(R.string.ui7_ConfirmationRequired), getString(R.string.ui7_scene_confirm_delete));
    }

    private void showLocationDismissDialog()
    {
        MessageDisplay.Builder builder = new MessageDisplay.Builder(getContext());
        builder.setStyle(MessageDisplay.Style.DIALOG);
        builder.setTitleRes(R.string.ui7_scenes_confirm_cancel);
        builder.setMessageRes(R.string.ui7_scenes_location_dismiss_dialog_description);
        builder.setPositiveTextRes(R.string.ui7_set_location);
        builder.setNegativeTextRes(R.string.ui7_set_later);
        builder.setListener(buttonType ->
                            {
                                // Only the positive button acts; the negative one just closes this
                                // second dialog.
                                if(buttonType == MessageDisplay.ButtonType.POSITIVE)
                                {
                                    openUnitSettings();
                                }
                            });
        builder.show();
    }

    ///////////////////////////////////////////////////////////////////////////
    //region Inherited methods

    @Override
    protected ScenesView createPresenter()
    {
        // The fragment passes itself as the screen the presenter drives.
        return new SceneListPresenter(this);
    }

    @Override
    public void checkRestrictionsThen(Action0 action)
    {
        // When restrictions block, the action is dropped, not deferred; a context that can display
        // restrictions shows them.
        if(!RestrictionsHelper.isAllowed(getContext()))
        {
            if(getContext() instanceof RestrictionsDisplayable)
            {
                ((RestrictionsDisplayable)getContext()).displayApplicationRestrictions();
            }
            return;
        }
        action.call();
    }

    @Override
    public void setItems(ListDiffCallback.DiffResultHolder<ListItem> items)
    {
        List<Object> models = new ArrayList<>();
        // Models are built in the same order as the items, so the diff result's positions match
        // the list given to refreshTrigger.
        for(ListItem item : items.items)
        {
            models.add(createItem(item));
        }
        // The binding gets the new models before refreshTrigger takes the diff, and the empty
        // state is computed last from the updated list.
        viewModel.itemBinding.setItems(models);
        viewModel.refreshTrigger.update(models, items.diffResult);
        updateEmptyState();
    }

    @Override
    public void setScenePaused(String id, boolean paused)
    {
        // Linear scan. Rows that are not scenes, including null rows, fail the instanceof check
        // and are skipped, and an unknown id changes nothing.
        for(Object value : viewModel.refreshTrigger)
        {
            if(!(value instanceof SceneItemViewModel)) continue;
            SceneItemViewModel item = (SceneItemViewModel)value;
            if(item.scene.id.equals(id))
            {
                // onToggleScene passes the scene's new enabled state here, so true stores not paused.
                item.scene.paused = paused ? 0 : 1;
                // refreshIcon runs after paused is written, so the row shows the new value.
                item.refreshIcon();
                break;
            }
        }
    }

    @Override
    public void showLocationDialog()
    {
        MessageDisplay.Builder builder = new MessageDisplay.Builder(getContext());
        builder.setStyle(MessageDisplay.Style.DIALOG);
        builder.setMessageRes(R.string.ui7_scenes_location_dialog_description);
        builder.setPositiveTextRes(R.string.ui7_set_location);
        builder.setNegativeTextRes(R.string.ui7_set_later);
        builder.setListener(buttonType ->
                            {
                                if(buttonType == MessageDisplay.ButtonType.POSITIVE)
                                {
                                    openUnitSettings();
                                }
                                // Negative opens a second dialog that offers the choice again;
                                // other button types do nothing.
                                if(buttonType == MessageDisplay.ButtonType.NEGATIVE)
                                {
                                    showLocationDismissDialog();
                                }
                            });
        builder.show();
    }

    @Override
    public void openNewScene()
    {
        Intent intent;

        // Same routing as openSceneDetails. The remote step flow starts at step 1 with SceneIsNew
        // true and no scene; otherwise SceneDetailsActivity gets a null scene.
        if(ConnectionStateHolder.isRemote())
        {
            SceneEditSession.reset();
            intent = new Intent(getActivity(), SceneStepActivity.class);
            intent.putExtra("SceneIsNew", true);
            intent.putExtra("SceneStep", 1);
        }
        else
        {
            intent = SceneDetailsActivity.newIntent(getActivity(), null);
        }
        startActivity(intent);
    }

    @Override
    public void openBilling()
    {
        startActivity(BillingDescriptionActivity.createIntent(getContext()));
    }

    // endregion Inherited methods

    ///////////////////////////////////////////////////////////////////////////
    //region Lifecycle methods

    @SuppressWarnings("ConstantConditions")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        // Binds viewModel under variable id 23, then binds the presenter as the scene model and
        // viewModel as the scene handler.
        binding = FragmentUtils.inflateBinding(inflater, R.layout.fragment_scenes_ui8, container, 23, viewModel);
        binding.setSceneModel(getPresenter());
        binding.setSceneHandler(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void onDestroyView()
    {
        // Must be removed before the view goes away; otherwise a later flag change would scroll a
        // destroyed list, and each new view would add another callback.
        viewModel.isProgressVisible.removeOnPropertyChangedCallback(progressCallback);
        super.onDestroyView();
    }

    // endregion Lifecycle methods

    ///////////////////////////////////////////////////////////////////////////
    //region ScenesPresenter methods

    @Override
    public void setLoading(boolean loading)
    {
        // The loading flag is written into isEmptyVisible.
        viewModel.isEmptyVisible.set(loading);
    }

    @Override
    public void updateSceneProgress(String id, int progress)
    {
        // Stops at the first scene with the id; progress for an id not in the list is ignored.
        for(Object value : viewModel.refreshTrigger)
        {
            if(!(value instanceof SceneItemViewModel)) continue;
            SceneItemViewModel item = (SceneItemViewModel)value;
            if(item.scene.id.equals(id))
            {
                item.updateStatus(progress);
                break;
            }
        }
    }

    @Override
    public void openScene(HttpSceneData scene)
    {
        // When blocked, restrictions are shown where possible and nothing opens; with feature 172
        // off, a tap also does nothing.
        if(!RestrictionsHelper.isAllowed(getContext()))
        {
            if(getContext() instanceof RestrictionsDisplayable)
            {
                ((RestrictionsDisplayable)getContext()).displayApplicationRestrictions();
            }
            return;
        }
        if(FeatureGate.isFeature172Enabled())
        {
            openSceneDetails(scene);
        }
    }

    @Override
    public void requestDelete(Action0 action)
    {
        // Same gate as openScene; the delete action runs only after the user confirms.
        if(!RestrictionsHelper.isAllowed(getContext()))
        {
            if(getContext() instanceof RestrictionsDisplayable)
            {
                ((RestrictionsDisplayable)getContext()).displayApplicationRestrictions();
            }
            return;
        }
        if(FeatureGate.isFeature172Enabled())
        {
            showDeleteConfirmation(action);
        }
    }

    @Override
    public void scrollToTop()
    {
        // Needs the view to exist, because binding is set in onCreateView.
        binding.sceneList.smoothScrollToPosition(0);
    }

    // endregion ScenesPresenter methods

    ///////////////////////////////////////////////////////////////////////////
    //region MenuDrawerActivity.HelpButtonListener and ScenesPresenter methods

    @Override
    public void onHelpButtonClick(View v)
    {
        // The button's selected state is the toggle: each click flips it and copies it into
        // isProgressVisible, which fires progressCallback.
        boolean visible = !v.isSelected();
        v.setSelected(visible);
        viewModel.isProgressVisible.set(visible);
    }

    @Override
    public void showLoading()
    {
        showLoadingDialog();
    }

    // endregion MenuDrawerActivity.HelpButtonListener and ScenesPresenter methods
}
