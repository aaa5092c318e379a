/*
 * Shows a scene's activations and actions, either for a new scene or for editing an existing one,
 * and relays the user's choices to a view model kept in the hosting activity's store.
 * Factory.newInstance puts the scene in the arguments. onViewCreated reads it back, initializes
 * the view model, builds the toolbar and both lists, and then subscribes to the view model. Events
 * open child dialogs or start screens on the host activity, and the listener methods push the
 * picked values back into the view model. The binding and the adapters are rebuilt for each view.
 */
package com.prilenia.uipro.scenes.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.base.views.ProgressDialogFragment;
import com.prilenia.fragments.base.BaseFragment;
import com.prilenia.view.extensions.ToolbarExtensions;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.prilenia.databinding.SceneDetailsFragmentBinding;
import com.prilenia.databinding.ToolbarBinding;
import com.prilenia.support.MessageDisplay;
import com.prilenia.ui8.register.freemium.billing.description.BillingDescriptionActivity;
import com.prilenia.uipro.scenes.details.adapter.ActionAdapter;
import com.prilenia.uipro.scenes.details.adapter.ActivationAdapter;
import com.prilenia.uipro.scenes.details.data.ActionItem;
import com.prilenia.uipro.scenes.details.data.ActivationItem;
import com.prilenia.uipro.scenes.details.data.Activations;
import com.prilenia.uipro.scenes.details.data.DeviceActionData;
import com.prilenia.uipro.scenes.details.data.DeviceTriggerData;
import com.prilenia.uipro.scenes.details.data.HouseModeActionData;
import com.prilenia.uipro.scenes.details.data.SelectUsersData;
import com.prilenia.uipro.scenes.details.data.TimerTriggerData;
import com.prilenia.uipro.scenes.details.data.TriggerGroupActivationData;
import com.prilenia.uipro.scenes.details.housemodes.HouseModesFragment;
import com.prilenia.uipro.scenes.details.prompt.logic.LogicOperator;
import com.prilenia.uipro.scenes.details.prompt.logic.SelectRelationFragment;
import com.prilenia.uipro.scenes.details.roomselect.RoomSelectFragment;
import com.prilenia.uipro.scenes.details.prompt.text.DescriptionFragment;
import com.prilenia.uipro.scenes.editor.SceneEditorActivity;
import com.prilenia.uipro.scenes.editor.event.data.SelectionType;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpSceneAction;
import com.lordemex.domain.useCases.scene.models.HttpSceneData;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SceneDetailsFragment extends BaseFragment implements HouseModesFragment.HouseModesCallback, RoomSelectFragment.RoomSelectListener,
        SelectRelationFragment.SelectRelationListener,  DescriptionFragment.Listener {

    /**
     * Static entry point for creating fragments; the marker argument only selects the public
     * constructor.
     */
    public static final Factory Companion = new Factory((DefaultConstructorMarker) null);
    /**
     * Created in setupViews for each new view and read through getActivationsAdapter, which throws
     * while this is still null.
     */
    private ActivationAdapter activationsAdapter;
    /**
     * Created in setupViews alongside the activations adapter and read through getActionsAdapter,
     * which throws while this is null.
     */
    private ActionAdapter actionsAdapter;
    private HashMap viewCache29;
    /**
     * Filled by SceneDetailsFragmentInjector; it must be set before the view model is first read
     * in onCreateView, because the lazy factory producer reads it at that moment.
     */
    public SceneDetailsViewModelFactory viewModelFactory;
    /**
     * Resolved on the first getValue against the activity's ViewModelStore, so the activity and
     * any of its fragments asking for this class share one instance; the factory is consulted only
     * when that store has none yet.
     */
    private final Lazy viewModelDelegate;
    /**
     * Set in onCreateView; every read checks for null and throws an uninitialized-property
     * exception if it is missing.
     */
    private SceneDetailsFragmentBinding binding;
    /**
     * The most recent progress dialog, replaced on each true loading value.
     */
    private ProgressDialogFragment loadingDialog;
    /**
     * The most recent error dialog, kept so that a null error message can dismiss it.
     */
    private androidx.appcompat.app.AlertDialog errorDialog;

    public SceneDetailsFragment() {
        super();
        // Defers reading viewModelFactory until the lazy resolves, so constructing the fragment
        // does not need the factory to be injected yet.
        final class ViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            ViewModelFactoryProducer() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                return SceneDetailsFragment.this.getViewModelFactory();
            }
        }
        ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer();
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SceneDetailsViewModel.class),
                new ActivityViewModelStoreProducer(this), factoryProducer);
    }

    /**
     * Static accessors let the anonymous observers reach private state; both adapter getters throw
     * if setupViews has not run for the current view.
     */
    public static final ActionAdapter getActionsAdapter(SceneDetailsFragment fragment) {
        ActionAdapter actionAdapter = fragment.actionsAdapter;
        if (actionAdapter != null) {
            return actionAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("actionsAdapter");
        throw null;
    }

    public static final ActivationAdapter getActivationsAdapter(SceneDetailsFragment fragment) {
        ActivationAdapter activationAdapter = fragment.activationsAdapter;
        if (activationAdapter != null) {
            return activationAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activationsAdapter");
        throw null;
    }

    public static final androidx.appcompat.app.AlertDialog getErrorDialog(SceneDetailsFragment fragment) {
        return fragment.errorDialog;
    }

    public static final ProgressDialogFragment getLoadingDialog(SceneDetailsFragment fragment) {
        return fragment.loadingDialog;
    }

    /**
     * Resolves the view model lazy if nothing has read it yet.
     */
    public static final SceneDetailsViewModel getSceneViewModel(SceneDetailsFragment fragment) {
        return fragment.getSceneDetailsViewModel();
    }

    public static final void setLoadingDialog(SceneDetailsFragment fragment, ProgressDialogFragment progressDialogFragment) {
        fragment.loadingDialog = progressDialogFragment;
    }

    /**
     * Goes through showErrorDialog, which also records the new dialog in errorDialog.
     */
    public static final void showErrorMessage(SceneDetailsFragment fragment, String str) {
        fragment.showErrorDialog(str);
    }

    private final void setupViews(HttpSceneData sceneData) {
        // Example: a null scene, from missing arguments or Factory.newInstance(null), gives the
        // new-scene title; any non-null scene gives the edit-program title.
        int titleRes = sceneData == null ? R.string.ui7_new_scene : R.string.ui7_scene_edit_program;
        SceneDetailsFragmentBinding sceneDetailsFragmentBinding = this.binding;
        if (sceneDetailsFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ToolbarBinding toolbar = sceneDetailsFragmentBinding.sceneToolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.sceneToolbar");
        // Toolbar back action: behaves like the system back button
        final class NavigateBack extends Lambda<Unit> implements Function0<Unit> {
            NavigateBack() {
                super(0);
            }

            @Override
            public Unit invoke() {
                // Does nothing when the fragment has no activity, for example after it has been
                // detached.
                ComponentActivity activity = SceneDetailsFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }
        }
        ToolbarExtensions.setupHeader(toolbar, titleRes, new NavigateBack(), true);
        // Fresh adapters are created on every view creation, each diffing with a callback supplied
        // by the view model, so a recreated view never reuses adapters bound to the old
        // RecyclerViews.
        this.activationsAdapter = new ActivationAdapter(getSceneDetailsViewModel().getTriggerDiffCallback());
        this.actionsAdapter = new ActionAdapter(getSceneDetailsViewModel().getActionDiffCallback());
        SceneDetailsFragmentBinding sceneDetailsFragmentBinding2 = this.binding;
        if (sceneDetailsFragmentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = sceneDetailsFragmentBinding2.activationRv;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.activationRv");
        ActivationAdapter activationAdapter = this.activationsAdapter;
        if (activationAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activationsAdapter");
            throw null;
        } else {
            recyclerView.setAdapter(activationAdapter);
            SceneDetailsFragmentBinding sceneDetailsFragmentBinding3 = this.binding;
            if (sceneDetailsFragmentBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView recyclerView2 = sceneDetailsFragmentBinding3.actionRv;
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.actionRv");
            ActionAdapter actionAdapter = this.actionsAdapter;
            if (actionAdapter != null) {
                recyclerView2.setAdapter(actionAdapter);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("actionsAdapter");
                throw null;
            }
        }
    }

    /**
     * Registers every observer with the view lifecycle owner, so the observers stop when the view
     * is destroyed and are registered again for the next view. It must run after setupViews
     * because the list observers call the adapter getters.
     */
    private final void observeViewModel() {
        getSceneDetailsViewModel().getMessages().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public final void onChanged(String it) {
                // Each delivered message becomes its own toast, so a repeated value shows a
                // repeated toast.
                MessageDisplay.Builder builder = new MessageDisplay.Builder(SceneDetailsFragment.this.getContext());
                builder.setMessage(it);
                builder.setStyle(MessageDisplay.Style.TOAST);
                builder.show();
            }
        });
        getSceneDetailsViewModel().getErrorMessage().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public final void onChanged(String error) {
                // The error LiveData acts as dialog state: non-null text opens an error dialog and
                // null closes the stored one. Example: pressing OK sets the message to null
                // through showErrorDialog's listener, and that null arrives here and dismisses the
                // dialog.
                if (error != null) {
                    SceneDetailsFragment.showErrorMessage(SceneDetailsFragment.this, error);
                    return;
                }
                androidx.appcompat.app.AlertDialog errorDialog = SceneDetailsFragment.getErrorDialog(SceneDetailsFragment.this);
                if (errorDialog != null) {
                    errorDialog.dismiss();
                }
            }
        });
        getSceneDetailsViewModel().getLoading().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean isLoading) {
                // A null loading value throws here instead of being treated as false.
                Intrinsics.checkNotNullExpressionValue(isLoading, "isLoading");
                if (isLoading) {
                    // Each true value dismisses any earlier progress dialog, then creates and
                    // shows a new one and replaces the stored reference. A false value dismisses
                    // the most recent one.
                    DialogFragment previousDialog = SceneDetailsFragment.getLoadingDialog(SceneDetailsFragment.this);
                    if (previousDialog != null) {
                        previousDialog.dismiss();
                    }
                    SceneDetailsFragment.setLoadingDialog(SceneDetailsFragment.this, ProgressDialogFragment.create(null, SceneDetailsFragment.this.getString(R.string.ui7_please_wait)));
                    DialogFragment loadingDialog = SceneDetailsFragment.getLoadingDialog(SceneDetailsFragment.this);
                    if (loadingDialog != null) {
                        loadingDialog.show(SceneDetailsFragment.this.getChildFragmentManager(), ProgressDialogFragment.class.getSimpleName());
                        return;
                    }
                    return;
                }
                DialogFragment loadingDialog2 = SceneDetailsFragment.getLoadingDialog(SceneDetailsFragment.this);
                if (loadingDialog2 != null) {
                    loadingDialog2.dismiss();
                }
            }
        });
        // Each event below opens one screen or dialog. Request codes group the results by kind:
        // 1001 activations; 1002 device, timer and trigger-group triggers; 1003 actions; 1004
        // device and house-mode actions; 1005 users. The activity, not this fragment, starts them,
        // so results arrive in the activity's onActivityResult.
        SingleLiveEvent<Activations> activationEvent = getSceneDetailsViewModel().getActivationsEvent();
        LifecycleOwner activationOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(activationOwner, "this.viewLifecycleOwner");
        activationEvent.observe(activationOwner, new Observer<Activations>() {
            @Override
            public final void onChanged(Activations activations) {
                FragmentActivity activity = SceneDetailsFragment.this.getActivity();
                // When the fragment has no activity this emission opens nothing.
                if (activity != null) {
                    // mask 24: actions and the last flag take their default values
                    activity.startActivityForResult(SceneEditorActivity.createIntent(SceneDetailsFragment.this.getContext(), SelectionType.ACTIVATION, activations, null, false), 1001);
                }
            }
        });
        SingleLiveEvent<HttpSceneAction[]> actionEvent = getSceneDetailsViewModel().getActionsEvent();
        LifecycleOwner actionOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(actionOwner, "this.viewLifecycleOwner");
        actionEvent.observe(actionOwner, new Observer<HttpSceneAction[]>() {
            @Override
            public final void onChanged(HttpSceneAction[] actions) {
                FragmentActivity activity = SceneDetailsFragment.this.getActivity();
                if (activity != null) {
                    // mask 20: activations and the last flag take their default values
                    activity.startActivityForResult(SceneEditorActivity.createIntent(SceneDetailsFragment.this.getContext(), SelectionType.ACTION, null, actions, false), 1003);
                }
            }
        });
        SingleLiveEvent<String> houseModesEvent = getSceneDetailsViewModel().getModeEvent();
        LifecycleOwner houseModesOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(houseModesOwner, "this.viewLifecycleOwner");
        houseModesEvent.observe(houseModesOwner, new Observer<String>() {
            @Override
            public final void onChanged(String it) {
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // The mode string goes to a child house modes dialog; this fragment implements its
                // callback in setSelectedModes.
                HouseModesFragment.FACTORY.newInstance(it).show(SceneDetailsFragment.this.getChildFragmentManager(), HouseModesFragment.class.getSimpleName());
            }
        });
        SingleLiveEvent<Room> roomEvent = getSceneDetailsViewModel().getRoomEvent();
        LifecycleOwner roomOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(roomOwner, "this.viewLifecycleOwner");
        roomEvent.observe(roomOwner, new Observer<Room>() {
            @Override
            public final void onChanged(Room it) {
                // The room is handed to the child room picker without a null check; this fragment
                // receives the choice through onRoomSelected.
                RoomSelectFragment.Companion.newInstance(it).show(SceneDetailsFragment.this.getChildFragmentManager(), RoomSelectFragment.class.getSimpleName());
            }
        });
        SingleLiveEvent<SelectUsersData> usersEvent = getSceneDetailsViewModel().getUsersEvent();
        LifecycleOwner usersOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(usersOwner, "this.viewLifecycleOwner");
        usersEvent.observe(usersOwner, new Observer<SelectUsersData>() {
            @Override
            public final void onChanged(SelectUsersData it) {
                FragmentActivity activity = SceneDetailsFragment.this.getActivity();
                if (activity != null) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    activity.startActivityForResult(SceneEditorActivity.Companion.createSelectUsersIntent(SceneDetailsFragment.this.getContext(), it), 1005);
                }
            }
        });
        SingleLiveEvent<LogicOperator> relationEvent = getSceneDetailsViewModel().getRelationTypeEvent();
        LifecycleOwner relationOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(relationOwner, "this.viewLifecycleOwner");
        relationEvent.observe(relationOwner, new Observer<LogicOperator>() {
            @Override
            public final void onChanged(LogicOperator it) {
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // The current operator preselects the child relation dialog, whose listener is
                // implemented by onRelationSelected.
                SelectRelationFragment.Companion.newInstance(it).show(SceneDetailsFragment.this.getChildFragmentManager(), SelectRelationFragment.class.getSimpleName());
            }
        });
        // Raw Observer: the Object overload casts and forwards to the typed overload, so a value
        // that is not a List fails with a ClassCastException.
        getSceneDetailsViewModel().getTriggersAndGroups().observe(getViewLifecycleOwner(), new Observer() {
            public final void onChanged(List<ActivationItem> it) {
                getActivationsAdapter(SceneDetailsFragment.this).submitList(it);
            }

            @Override
            public void onChanged(Object value) {
                onChanged((List) value);
            }
        });
        getSceneDetailsViewModel().getActionsAndDevices().observe(getViewLifecycleOwner(), new Observer() {
            public final void onChanged(Pair<? extends List<ActionItem>, ? extends List<DeviceWithStaticData>> it) {
                // The action items and the device list arrive as one Pair, so the adapter
                // refreshes both in a single call.
                getActionsAdapter(SceneDetailsFragment.this).updateItems(it.getFirst(), it.getSecond());
            }

            @Override
            public void onChanged(Object value) {
                // Same cast-and-forward bridge as the triggers observer, this time to a Pair.
                onChanged((Pair) value);
            }
        });
        SingleLiveEvent<Boolean> sceneNameEvent = getSceneDetailsViewModel().getSaveEvent();
        LifecycleOwner sceneNameOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(sceneNameOwner, "this.viewLifecycleOwner");
        sceneNameEvent.observe(sceneNameOwner, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean noop) {
                // The event's Boolean is ignored; it only opens the name prompt, and the entered
                // name comes back through onTextSaved, which saves.
                DescriptionFragment.Companion.newInstance(R.string.ui7_scenes_name_your_new_scene, R.string.ui7_scenes_step_three_scene_name).show(SceneDetailsFragment.this.getChildFragmentManager(), DescriptionFragment.class.getSimpleName());
            }
        });
        SingleLiveEvent<DeviceTriggerData> deviceTriggerEvent = getSceneDetailsViewModel().getDeviceTriggerEvent();
        LifecycleOwner deviceTriggerOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(deviceTriggerOwner, "this.viewLifecycleOwner");
        deviceTriggerEvent.observe(deviceTriggerOwner, new Observer<DeviceTriggerData>() {
            @Override
            public final void onChanged(DeviceTriggerData it) {
                FragmentActivity activity = SceneDetailsFragment.this.getActivity();
                if (activity != null) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    activity.startActivityForResult(SceneEditorActivity.Companion.createDeviceTriggerIntent(SceneDetailsFragment.this.getContext(), it), 1002);
                }
            }
        });
        SingleLiveEvent<TimerTriggerData> timerTriggerEvent = getSceneDetailsViewModel().getTimerTriggerEvent();
        LifecycleOwner timerTriggerOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(timerTriggerOwner, "this.viewLifecycleOwner");
        timerTriggerEvent.observe(timerTriggerOwner, new Observer<TimerTriggerData>() {
            @Override
            public final void onChanged(TimerTriggerData it) {
                FragmentActivity activity = SceneDetailsFragment.this.getActivity();
                if (activity != null) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    activity.startActivityForResult(SceneEditorActivity.Companion.createTimerTriggerIntent(SceneDetailsFragment.this.getContext(), it), 1002);
                }
            }
        });
        SingleLiveEvent<TriggerGroupActivationData> triggerGroupEvent = getSceneDetailsViewModel().getTriggerGroupEvent();
        LifecycleOwner triggerGroupOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(triggerGroupOwner, "this.viewLifecycleOwner");
        triggerGroupEvent.observe(triggerGroupOwner, new Observer<TriggerGroupActivationData>() {
            @Override
            public final void onChanged(TriggerGroupActivationData it) {
                FragmentActivity activity = SceneDetailsFragment.this.getActivity();
                if (activity != null) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    activity.startActivityForResult(SceneEditorActivity.Companion.createTriggerGroupActivationIntent(SceneDetailsFragment.this.getContext(), it), 1002);
                }
            }
        });
        SingleLiveEvent<DeviceActionData> deviceActionEvent = getSceneDetailsViewModel().getDeviceActionEvent();
        LifecycleOwner deviceActionOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(deviceActionOwner, "this.viewLifecycleOwner");
        deviceActionEvent.observe(deviceActionOwner, new Observer<DeviceActionData>() {
            @Override
            public final void onChanged(DeviceActionData it) {
                FragmentActivity activity = SceneDetailsFragment.this.getActivity();
                if (activity != null) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    activity.startActivityForResult(SceneEditorActivity.Companion.createDeviceActionIntent(SceneDetailsFragment.this.getContext(), it), 1004);
                }
            }
        });
        SingleLiveEvent<HouseModeActionData> houseModeActionEvent = getSceneDetailsViewModel().getHouseModeActionEvent();
        LifecycleOwner houseModeActionOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(houseModeActionOwner, "this.viewLifecycleOwner");
        houseModeActionEvent.observe(houseModeActionOwner, new Observer<HouseModeActionData>() {
            @Override
            public final void onChanged(HouseModeActionData it) {
                FragmentActivity activity = SceneDetailsFragment.this.getActivity();
                if (activity != null) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    activity.startActivityForResult(SceneEditorActivity.Companion.createHouseModeActionIntent(SceneDetailsFragment.this.getContext(), it), 1004);
                }
            }
        });
        SingleLiveEvent<Boolean> restrictedEvent = getSceneDetailsViewModel().getRestrictionEvent();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        restrictedEvent.observe(viewLifecycleOwner, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean noop) {
                // Plain startActivity: no result is expected from the billing description screen.
                SceneDetailsFragment.this.startActivity(BillingDescriptionActivity.createIntent(SceneDetailsFragment.this.getContext()));
            }
        });
    }

    /**
     * Builds a dialog with one OK button whose click clears the view model error, which makes the
     * error observer dismiss errorDialog. The builder's return value is cast to AlertDialog before
     * it is stored.
     */
    private final void showErrorDialog(String error) {
        MessageDisplay.Builder builder = new MessageDisplay.Builder(getContext());
        builder.setStyle(MessageDisplay.Style.DIALOG);
        builder.setTitleRes(R.string.error);
        builder.setMessage(error);
        builder.setNegativeTextRes(R.string.ok);
        builder.setListener(new MessageDisplay.ButtonClickListener() {
            @Override
            public final void onButtonClick(MessageDisplay.ButtonType it) {
                SceneDetailsFragment.getSceneViewModel(SceneDetailsFragment.this).setErrorMessage(null);
            }
        });
        this.errorDialog = (androidx.appcompat.app.AlertDialog) builder.show();
    }

    /**
     * Each listener method below forwards a choice from its child dialog straight to the view
     * model, so the scene state lives in the view model and not in these dialogs.
     */
    @Override
    // HouseModesFragment.HouseModesCallback
    public void setSelectedModes(Set<? extends HouseMode.ModeType> modes) {
        Intrinsics.checkNotNullParameter(modes, "modes");
        getSceneDetailsViewModel().setHouseModes(modes);
    }

    @Override
    // RoomSelectFragment.RoomSelectListener
    public void onRoomSelected(Room room) {
        getSceneDetailsViewModel().setRoom(room);
    }

    @Override
    // SelectRelationFragment.SelectRelationListener
    public void onRelationSelected(LogicOperator selectedRelationType) {
        Intrinsics.checkNotNullParameter(selectedRelationType, "selectedRelationType");
        getSceneDetailsViewModel().setRelationType(selectedRelationType);
    }
    @Override
    // DescriptionFragment.Listener
    public void onTextSaved(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        getSceneDetailsViewModel().setSceneNameAndSave(name);
    }

    /**
     * Throws an uninitialized-property exception if injection has not happened; the lazy factory
     * producer calls this on the first view model access.
     */
    public final SceneDetailsViewModelFactory getViewModelFactory() {
        SceneDetailsViewModelFactory viewModelFactory = this.viewModelFactory;
        if (viewModelFactory != null) {
            return viewModelFactory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        throw null;
    }

    @Override
    // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates with the fragment's own layout inflater and no parent, ignoring the passed
        // inflater and container; the framework attaches the returned root itself.
        SceneDetailsFragmentBinding inflated = SceneDetailsFragmentBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "SceneDetailsFragmentBind\u2026g.inflate(layoutInflater)");
        this.binding = inflated;
        SceneDetailsFragmentBinding sceneDetailsFragmentBinding = this.binding;
        if (sceneDetailsFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Bound to the view lifecycle and to the shared view model so layout expressions can read
        // view model state.
        sceneDetailsFragmentBinding.setLifecycleOwner(getViewLifecycleOwner());
        SceneDetailsFragmentBinding sceneDetailsFragmentBinding2 = this.binding;
        if (sceneDetailsFragmentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        sceneDetailsFragmentBinding2.setViewModel(getSceneDetailsViewModel());
        ViewDataBinding viewDataBinding = this.binding;
        if (viewDataBinding != null) {
            return viewDataBinding.getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        HttpSceneData httpSceneData;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // A missing arguments bundle or a missing key both give null, which puts the screen in
        // new-scene mode.
        Bundle arguments = getArguments();
        if (arguments != null) {
            httpSceneData = (HttpSceneData) arguments.getParcelable("IN_SCENE_DATA");
        } else {
            httpSceneData = null;
        }
        // Order matters: initialize runs first so the view model holds the scene before anything
        // reads it, and setupViews creates the adapters that the list observers in
        // observeViewModel need.
        getSceneDetailsViewModel().initialize(httpSceneData);
        setupViews(httpSceneData);
        observeViewModel();
    }

    /**
     * The first call resolves the lazy, which needs an attached activity and an injected
     * viewModelFactory.
     */
    private final SceneDetailsViewModel getSceneDetailsViewModel() {
        return (SceneDetailsViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    // BaseFragment
    public void _$_clearFindViewByIdCache() {
        // Clears the view cache only when one has been created.
        HashMap hashMap = this.viewCache29;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    // BaseFragment, androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass teardown so the cache empties each time a view goes away.
        _$_clearFindViewByIdCache();
    }

    // Supplies the view model store of the hosting activity
    public static final class ActivityViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        final Fragment fragment;

        public ActivityViewModelStoreProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelStore invoke() {
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // the view model cannot be read before attach or after detach.
            ComponentActivity activity = fragment.requireActivity();
            Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
            ViewModelStore viewModelStore = activity.getViewModelStore();
            Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "requireActivity().viewModelStore");
            return viewModelStore;
        }
    }

    /**
     * Reached through Companion; newInstance builds a fragment carrying its scene argument.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final SceneDetailsFragment newInstance(HttpSceneData sceneData) {
            SceneDetailsFragment fragment = new SceneDetailsFragment();
            Bundle bundle = new Bundle();
            // A null sceneData is stored as null under the key onViewCreated reads, which opens
            // the screen in new-scene mode.
            bundle.putParcelable("IN_SCENE_DATA", sceneData);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
