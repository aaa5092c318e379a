/*
 * Shows one step of a multi-step scene editor. It builds a list of step items with
 * SceneItemBuilder from the SceneEditSession singleton, and routes list taps, next, back, help and
 * save either to other screens or to changes in the session. On view creation it binds views. If
 * the activity intent carries extras, it first loads the scene from them on an IO thread behind a
 * wait dialog, then builds the list; without extras it builds the list at once. The session's mode
 * decides which step the next button opens and whether save is shown. A successful save through
 * sceneRepository resets the session and finishes the activity; Rx work kept in disposables is
 * cleared in onDestroy.
 */
package com.prilenia.scenes.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.base.views.ChooseDialog;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.base.views.ProgressDialogFragment;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.scene.enums.TriggerSource;
import com.prilenia.devices.updates.SceneEditSession;
import com.prilenia.devices.updates.SceneItemBuilder;
import com.prilenia.devices.updates.SceneValidator;
import com.prilenia.scenes.activities.SceneStepActivity;
import com.prilenia.scenes.activities.SelectDelayActivity;
import com.prilenia.scenes.activities.SelectDeviceActivity;
import com.prilenia.scenes.activities.SelectDeviceForActionActivity;
import com.prilenia.scenes.activities.SelectHouseModeActivity;
import com.prilenia.scenes.activities.SelectUsersActivity;
import com.prilenia.adapters.ComponentListAdapter;
import com.prilenia.ui.callbacks.ChoiceDialogListener;
import com.prilenia.ui.model.ListItemType;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui.wifi.connection.SceneInteractor;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.domain.useCases.scene.models.HttpSceneData;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SceneStepFragment extends Fragment {

    /**
     * Session singleton shared across the scene screens; every step reads and writes the scene
     * being edited through it.
     */
    private final SceneEditSession sceneManager = SceneEditSession.getInstance();

    /**
     * True while the help item is shown in the list; flipped by the help button.
     */
    private boolean selectionMode = false;

    /**
     * Leaving help mode on next clears the modified flag that the help toggle set. It then opens
     * SceneStepActivity at the step after the current mode and finishes this activity.
     */
    private final View.OnClickListener nextClickListener = view -> {
        if (selectionMode) {
            sceneManager.setModified(false);
        }

        Intent intent = new Intent(getActivity(), SceneStepActivity.class);

        int mode = sceneManager.getMode();
        // Mode 1 leads to step 2 and mode 2 to step 3. Any other mode, including 3, goes back to
        // step 1.
        switch (mode) {
            case 2:
                intent.putExtra("SceneStep", 3);
                break;
            case 1:
                intent.putExtra("SceneStep", 2);
                break;
            default:
                intent.putExtra("SceneStep", 1);
                break;
        }

        if (getActivity() != null) {
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    };

    private final View.OnClickListener backClickListener = view -> showCancelConfirmation();

    private LinearLayout nextLayout;

    /**
     * Set when a save completes while no activity is attached, so that onAttach can finish the
     * activity instead.
     */
    boolean finishOnAttach = false;

    private LinearLayout saveLayout;
    protected SceneItemBuilder stepsHelper;

    protected TextView backButton;
    private TextView titleView;

    private ChooseDialog cancelDialog;

    private ListView listView;

    private ComponentListAdapter stepAdapter;

    /**
     * Dispatches on the item id, not the list position, so ids come from the items
     * SceneItemBuilder produced; ids other than 7 to 13 are ignored.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch ((int) id) {
                case 7:

                    // Only when the gate allows it: picks the trigger source from the controller
                    // firmware check, rebuilds the steps and scrolls to the last item.
                    if (FeatureGate.isUnrestricted1()) {
                        if (ControllerChecks.INSTANCE.isNewFirmware()) {
                            sceneManager.setScheduleType(TriggerSource.SCHEDULE);
                        } else {
                            sceneManager.setScheduleType(TriggerSource.DEVICE);
                        }

                        updateSteps();
                        listView.smoothScrollToPosition(stepAdapter.getCount() - 1);
                    }

                    break;
                case 8:
                    // Restarts the flow at step 1 in a new SceneStepActivity and closes the
                    // current one.
                    Intent intent = new Intent(getActivity(), SceneStepActivity.class);
                    intent.putExtra("SceneStep", 1);
                    if (getActivity() != null) {
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    }
                    break;
                case 9:
                    // Clears the static instance before opening the device picker with delay 0.
                    // Results return to the activity under request code 2; the house-mode and user
                    // pickers use 3 and 4.
                    SelectDeviceActivity.instance = null;
                    Intent selectActionIntent = new Intent(getActivity(), SelectDeviceForActionActivity.class);
                    selectActionIntent.putExtra("DelayParam", 0);
                    if (getActivity() != null) {
                        getActivity().startActivityForResult(selectActionIntent, 2);
                    }
                    break;
                case 10:
                    // Opens the delay picker with no DelayParam extra.
                    if (getActivity() != null) {
                        Intent delayIntent = new Intent(getActivity(), SelectDelayActivity.class);
                        getActivity().startActivity(delayIntent);
                    }
                    break;
                case 11:
                    Intent addDeviceConditionIntent = new Intent(getActivity(), SceneStepActivity.class);
                    addDeviceConditionIntent.putExtra("SceneStep", 2);
                    if (getActivity() != null) {
                        getActivity().startActivity(addDeviceConditionIntent);
                        getActivity().finish();
                    }
                    break;
                case 12:
                    Intent houseModeIntent = new Intent(getActivity(), SelectHouseModeActivity.class);
                    if (getActivity() != null) {
                        getActivity().startActivityForResult(houseModeIntent, 3);
                    }
                    break;
                case 13:
                    Intent selectUserIntent = new Intent(getActivity(), SelectUsersActivity.class);
                    if (getActivity() != null) {
                        getActivity().startActivityForResult(selectUserIntent, 4);
                    }
                    break;
            }
        }
    };

    /**
     * Holds the scene load and save subscriptions so onDestroy can cancel them.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private View helpButton;
    /**
     * Older-style Rx subscription, released in onDestroy.
     */
    private rx.Subscription subscription;
    private ProgressDialogFragment waitDialog;
    private ConfirmDialog errorDialog;
    SceneInteractor sceneRepository;

    /**
     * The help button's selected state is the source of truth. Each tap flips it, mirrors it into
     * the session's modified flag, adds or removes the help item at position 0, and scrolls to the
     * top when the item is shown.
     */
    private final View.OnClickListener helpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectionMode = !helpButton.isSelected();

            helpButton.setSelected(selectionMode);
            sceneManager.setModified(selectionMode);

            stepAdapter.addOrRemoveItem(selectionMode, ListItemType.ITEM_SCENE_EDIT_HELP, 0);

            if (selectionMode) {
                listView.smoothScrollToPosition(0);
            }
        }
    };

    /**
     * Runs initSceneFromIntent on the IO scheduler, then on the main thread hides the wait dialog
     * and builds the title and list. The view refresh has to wait for this, because refreshView
     * and updateSteps read the scene the action stores in the session.
     */
    private void loadSceneAsync() {
        showWaitDialog();

        Disposable loadingSceneDisposable = io.reactivex.Completable
                .fromAction(this::initSceneFromIntent)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    hideWaitDialog();
                    refreshView();
                    updateSteps();
                });

        disposables.add(loadingSceneDisposable);
    }

    /**
     * Copies the step and the scene from the intent into the session. Scene data is read only when
     * the session has none, so edits already in the session survive a move between steps.
     */
    private void initSceneFromIntent() {
        Activity activity = getActivity();
        Intent intent = activity != null ? getActivity().getIntent() : null;

        if (intent != null) {
            Bundle extras = intent.getExtras();

            // Relies on setupFromIntent having checked that the extras exist before starting the
            // load.
            int step = extras.getInt("SceneStep", 1);

            // A step of 0 is treated as step 1.
            if (step == 0) {
                step = 1;
            }

            sceneManager.setMode(step);

            if (sceneManager.getSceneData() == null) {
                // A missing SceneIsNew flag means new. An existing scene whose parcel is absent
                // falls back to an empty scene flagged as new.
                boolean isNew = extras.getBoolean("SceneIsNew", true);
                sceneManager.setNewScene(isNew);

                if (isNew) {
                    sceneManager.loadScene(new HttpSceneData.Builder().build());
                } else {
                    HttpSceneData sceneData = extras.getParcelable("SceneParam");

                    if (sceneData != null) {
                        sceneManager.loadScene(new HttpSceneData.Builder(sceneData).build());
                        // The label is the scene name with surrounding whitespace trimmed, or null
                        // when there is no name.
                        sceneManager.setLabel(sceneData.scene.name != null ? sceneData.scene.name.trim() : null);
                    } else {
                        sceneManager.loadScene(new HttpSceneData.Builder().build());
                        sceneManager.setNewScene(true);
                    }
                }
            }
        }
    }

    private void setupFromIntent() {
        Activity activity = getActivity();
        Intent intent = activity != null ? getActivity().getIntent() : null;

        if (intent != null && intent.getExtras() != null) {
            loadSceneAsync();
        } else {
            refreshView();
        }
    }

    /**
     * Used when saving: a scene counts as new when its id is "0", compared without case. This is
     * separate from the session flag that picks the title.
     */
    private boolean isNewScene() {
        return sceneManager.getScene().id.equalsIgnoreCase("0");
    }

    /**
     * Dismisses any wait dialog already tracked before creating a new one, so the field always
     * refers to the dialog just shown.
     */
    private void showWaitDialog() {
        if (!isDetached() && waitDialog != null) {
            waitDialog.dismissIfAdded();
            waitDialog = null;
        }

        waitDialog = ProgressDialogFragment.create(null, getString(R.string.ui7_please_wait));
        waitDialog.show(getChildFragmentManager(), "DialogTag");
    }

    private void initViews(View view) {
        bindViews(view);
        setupFromIntent();
    }

    /**
     * Replaces a showing error dialog with a fresh one; the title and message are set after
     * show().
     */
    final void showError(int id) {

        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }

        errorDialog = new ConfirmDialog(getContext());

        errorDialog.show();
        errorDialog.setTitleAndMessage(getString(R.string.ui7_error), getString(id));
    }

    private void hideWaitDialog() {
        if (!isDetached() && waitDialog != null) {
            waitDialog.dismissIfAdded();
            waitDialog = null;
        }
    }

    /**
     * Saves a scene built from the session's scene. On success the edits are cleared and the
     * activity is finished, or the finish is deferred to onAttach. On failure the wait dialog is
     * hidden, an error is shown and the message is logged.
     */
    final void saveScene() {
        showWaitDialog();

        HttpSceneData.Builder sceneBuilder = new HttpSceneData.Builder();
        sceneBuilder.setScene(sceneManager.getScene());
        Disposable saveDisposable = sceneRepository.saveScene(sceneBuilder.build(), isNewScene())
                .subscribe(
                        () -> {
                            hideWaitDialog();
                            clearSceneEdits();

                            if (getActivity() != null) {
                                getActivity().finish();
                            } else {
                                finishOnAttach = true;
                            }
                        },

                        error -> {
                            hideWaitDialog();
                            showError(R.string.kFailedToSaveScene);
                            timber.log.Timber.e("Failed to save scene: " + error.getMessage());
                        }
                );
        disposables.add(saveDisposable);
    }

    public void updateSaveLayoutVisibility() {
        // Save appears only in mode 3.
        boolean visible = sceneManager.getMode() == 3;

        saveLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Creates a new SceneItemBuilder on every call, so each refreshView starts from freshly built
     * items.
     */
    protected void initStepsHelper() {
        if (getActivity() != null) {
            stepsHelper = new SceneItemBuilder(getActivity());
            if (stepsHelper != null) {
                stepsHelper.rebuildItems();
            }
        }
    }

    public void updateNextLayoutVisibility() {
        // Next is shown only while the session reports a valid schedule.
        boolean visible = sceneManager.isScheduleValid();
        nextLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void bindViews(View itemView) {
        titleView = itemView.findViewById(R.id.titleTextView);

        backButton = itemView.findViewById(R.id.backButton);
        backButton.setOnClickListener(backClickListener);

        listView = itemView.findViewById(R.id.listView);
        listView.setOnItemClickListener(itemClickListener);

        helpButton = itemView.findViewById(R.id.helpButton);
        helpButton.setOnClickListener(helpClickListener);
        helpButton.setVisibility(View.VISIBLE);

        nextLayout = itemView.findViewById(R.id.nextLayout);
        nextLayout.setOnClickListener(nextClickListener);

        saveLayout = itemView.findViewById(R.id.saveLayout);
        Button saveButton = itemView.findViewById(R.id.saveButton);

        // throttleFirst drops taps for 2 seconds after one is accepted, so a burst of taps runs
        // validation once. The result goes to a SceneStepListener for this fragment.
        com.jakewharton.rxbinding3.view.RxView.clicks(saveButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(aVoid -> SceneValidator.validateScene(sceneManager.getScene(), sceneManager.getLabel(), new SceneStepListener(this), sceneRepository.getScenes()));
    }

    /**
     * Sets the title and rebuilds the step list adapter
     */
    protected void refreshView() {
        // The title depends on the session's new-scene flag, not on the scene id.
        if (sceneManager.isNewScene()) {
            titleView.setText(R.string.ui7_addScene);
        } else {
            titleView.setText(R.string.ui7_scenes_edit_scene);
        }

        // Must come before the adapter is filled, because the items come from stepsHelper.
        initStepsHelper();

        // set adapter
        stepAdapter = new ComponentListAdapter(getActivity());

        // set list view
        stepAdapter.replaceItems(stepsHelper.getItems());
        listView.setAdapter(stepAdapter);

        updateNextLayoutVisibility();
        updateSaveLayoutVisibility();
    }

    protected void clearSceneEdits() {
        // Resets the shared session so the next editor starts without this scene.
        SceneEditSession.reset();
    }

    /**
     * Shows a scene cancel confirmation dialog
     */
    public void showCancelConfirmation() {

        // Hides any previous cancel dialog before creating another.
        if (cancelDialog != null) {
            cancelDialog.hide();
            cancelDialog = null;
        }

        cancelDialog = new ChooseDialog(getActivity());

        cancelDialog.show();
        // Yes resets the session and closes the activity. No does nothing, so the edits are kept.
        cancelDialog.setupValues(new ChoiceDialogListener() {
            @Override
            public void chooseYes(int index) {
                // Clean up and close activity
                clearSceneEdits();

                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void chooseNo(int index) {
            }
        }, 0, getString(R.string.ui7_ConfirmationRequired), getString(R.string.ui7_scenes_confirm_cancel));
    }

    public SceneItemBuilder getStepsHelper() {
        return stepsHelper;
    }

    public ComponentListAdapter getStepAdapter() {
        return stepAdapter;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Completes a finish that saveScene deferred while detached.
        if (finishOnAttach && activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before onCreateView, because bindViews wires the save button to
        // sceneRepository.
        ComponentHolder.getAppComponent().inject(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scene_step, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels a pending load or save so their callbacks don't reach views after destruction.
        disposables.clear();
        RxJavaUtils.unSubscribe(subscription);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The read-only flag works as a one-shot signal on return: the steps are rebuilt once and
        // the flag is cleared, so later resumes skip the rebuild.
        if (SceneEditSession.getInstance().isReadOnly()) {
            updateSteps();
            SceneEditSession.getInstance().setReadOnly(false);
        }
    }

    /**
     * Redraws the current items and rechecks next without rebuilding them; updateSteps rebuilds.
     */
    public void refreshDataSource() {
        updateNextLayoutVisibility();
        stepAdapter.notifyDataSetChanged();
    }

    public void updateSteps() {
        // Does nothing until refreshView has created stepsHelper. The adapter gets a copy of the
        // item list.
        if (stepsHelper != null) {
            stepsHelper.rebuildItems();
            stepAdapter.replaceItems(new ArrayList<>(stepsHelper.getItems()));
            stepAdapter.notifyDataSetChanged();
            updateNextLayoutVisibility();
        }
    }

}
