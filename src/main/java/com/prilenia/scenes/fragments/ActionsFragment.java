/*
 * Lets the user choose actions for devices that are already selected, and stores them as one
 * delayed action group of the scene held in SceneEditSession. readIntentExtras takes the
 * comma-separated device ids and the delay from the host activity's intent, and looks up any group
 * already saved under that delay. SceneActionComponent and SceneActionListBuilder turn these into
 * the rows that ComponentListAdapter shows. On validation the device payloads of those rows are
 * folded into sceneAction, and each selected device must end up with at least one action. The
 * group is then saved with a description and the host activity closes.
 */
package com.prilenia.scenes.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.adapters.ComponentListAdapter;
import com.prilenia.model.ListItemComponent;
import com.prilenia.ui.model.ListItemType;
import com.prilenia.devices.components.DeviceButtonComponent;
import com.prilenia.devices.components.DeviceComponentManager;
import com.prilenia.devices.components.DeviceControlComponent;
import com.prilenia.devices.components.DeviceCustomControlComponent;
import com.prilenia.devices.components.DeviceGroup;
import com.prilenia.devices.components.DeviceThermostatComponent;
import com.prilenia.devicehelpers.DeviceStatusFormatter;
import com.prilenia.scene.callbacks.DeviceDataSourceListener;
import com.prilenia.devices.updates.ActionDescriber;
import com.prilenia.devices.updates.DeviceActionsUpdater;
import com.prilenia.devices.updates.SceneActionComponent;
import com.prilenia.devices.updates.SceneActionLabels;
import com.prilenia.devices.updates.SceneActionListBuilder;
import com.prilenia.devices.updates.SceneEditSession;
import com.prilenia.devices.updates.ThermostatActions;
import com.prilenia.scenes.activities.SelectDeviceActivity;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.ui8.voiceassistants.voiceassistantinfo.VoiceAssistantsInfoActivity;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpSceneAction;
import com.lordemex.data.service.mios.models.controller.userdata.scene.ActionParam;
import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the DeviceDataSourceListener for its own list: refreshDataSource republishes itemList's
 * rows to the adapter, and onDeviceSelected passes it on as the callback after device actions
 * change.
 */
public class ActionsFragment extends Fragment implements DeviceDataSourceListener {

    /**
     * Package-private so ActionsFragmentMembersInjector.injectRepository can assign it; onCreate
     * asks the app component to inject this fragment.
     */
    DeviceRepository repository;

    private ListView listView;
    private ComponentListAdapter adapter;
    /**
     * Holds the rows; both the adapter contents and the walk done on validation read from its
     * getItems().
     */
    private SceneActionListBuilder itemList;
    protected SceneActionComponent actionManager;
    private Button validateButton;
    /**
     * Delay of the action group, from the "DelayParam" extra (0 when absent); it is the key for
     * finding an existing group in SceneEditSession and the delay given to a new HttpSceneAction.
     */
    private int delay;
    /**
     * Device ids from the intent; it can hold an empty string when the "SelectedDevices" extra is
     * missing, and countActionsByDevice skips that entry.
     */
    protected Set<String> selectedDeviceIds;
    /**
     * Group being edited; stays null until validation when the session has no group under this
     * delay.
     */
    protected HttpSceneAction sceneAction;
    private View progressLayout;

    /**
     * Cleared in onDestroyView.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public static ActionsFragment newInstance() {
        return new ActionsFragment();
    }

    /**
     * Reload and rebuild run synchronously on the caller's thread between the two visibility
     * switches; afterwards the rebuilt rows go to the adapter and updateVoiceMenuVisibility may
     * enable the options menu.
     */
    private void reloadData() {
        progressLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        validateButton.setVisibility(View.GONE);

        actionManager.reload();
        itemList.rebuild();

        progressLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        validateButton.setVisibility(View.VISIBLE);

        refreshDataSource();
        updateVoiceMenuVisibility();
    }

    private final View.OnClickListener onValidateClick = v -> {
        if (sceneAction == null) {
            // A new group takes the delay read from the intent and starts with an empty action
            // list.
            sceneAction = new HttpSceneAction(delay, new ArrayList<>());
        }
        // Cleared because addDeviceActions only appends actions not already present; without this,
        // actions dropped in the list would survive from an earlier save of the same group.
        sceneAction.getActions().clear();

        for (ListItemComponent item : itemList.getItems()) {
            // Only these three row types can carry device payloads: either a list of child rows
            // whose payloads are DeviceComponentManager instances, or a single
            // DeviceComponentManager. Other rows and payloads are skipped.
            if (item.getItemType() == ListItemType.ITEM_DEVICE_TYPE_SECTION
                    || item.getItemType() == ListItemType.ITEM_SCENE_ACTION_LABEL
                    || item.getItemType() == ListItemType.ITEM_SCENE_VOICE_ASSISTANT) {

                if (item.getPayload() != null) {
                    //  check if multiple items
                    if (item.getPayload() instanceof ArrayList) {
                        // Raw list: children that are not ListItemComponent rows, or whose payload
                        // is not a DeviceComponentManager, are ignored.
                        final ArrayList array = (ArrayList) item.getPayload();
                        for (int i = 0; i < array.size(); i++) {
                            final Object child = array.get(i);
                            if (child instanceof ListItemComponent) {
                                final ListItemComponent listComponent = (ListItemComponent) child;
                                if (listComponent.getPayload() != null && listComponent.getPayload() instanceof DeviceComponentManager) {
                                    final DeviceComponentManager component = (DeviceComponentManager) listComponent.getPayload();
                                    addDeviceActions(component);
                                }
                            }
                        }
                        continue;

                    } else if (item.getPayload() instanceof DeviceComponentManager) {
                        final DeviceComponentManager component = (DeviceComponentManager) item.getPayload();
                        addDeviceActions(component);
                        continue;
                    }
                }
            }
        }

        // The two checks differ: null stops on a voice assistant action with no value, while a
        // zero count means a selected device contributed nothing; either one returns before the
        // session is touched.
        final Map<String, Integer> countActions = countActionsByDevice();
        if (countActions == null) {
            //  There are actions with no value.
            Toast.makeText(getContext(), R.string.ui8_error_empty_command, Toast.LENGTH_SHORT).show();
            return;
        }

        if (hasZeroCount(countActions)) {
            Toast.makeText(getContext(), R.string.ui7_scenes_select_at_least_a_device_for_action, Toast.LENGTH_SHORT).show();
            return;
        }

        String description;

        // Older firmware gets a description built in four SceneActionLabels steps, each taking the
        // previous step's output; newer firmware uses ActionDescriber on the group alone.
        if (!ControllerChecks.isNewFirmware()) {
            description = SceneActionLabels.getActionLabel(v.getContext(), sceneAction);
            description = SceneActionLabels.buildLabel(sceneAction, description);
            description = SceneActionLabels.formatName(description);

            description = SceneActionLabels.buildDescription(getContext(), sceneAction, description);
        } else {
            description = ActionDescriber.INSTANCE.describeSceneAction(sceneAction);
        }

        // The group is saved into the shared session under its description, and the session is
        // switched to read-only before the screen closes.
        SceneEditSession.getInstance().addGroup(sceneAction, description);
        SceneEditSession.getInstance().setReadOnly(true);

        // When a SelectDeviceActivity is registered in its static field, this activity finishes,
        // that instance returns the result and the static reference is cleared; any exception in
        // these steps is ignored. Otherwise the host activity finishes with RESULT_OK and an empty
        // intent.
        if (SelectDeviceActivity.instance != null) {
            try {
                getActivity().finish();
                SelectDeviceActivity.instance.returnResult();
                SelectDeviceActivity.instance = null;

            } catch (Exception ex) {
            }
        } else {
            final Intent intent = new Intent();
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    };

    /**
     * Counts actions per device id. Voice assistant actions always count but need a non-empty
     * first argument. Other actions count only when their service is non-empty. Every selected
     * device starts at zero. Example: with "5" and "7" selected, two serviced actions on "5" and
     * one empty-service action on "7" give {"5": 2, "7": 0}. Returns null at the first voice
     * action without a value.
     */
    private Map<String, Integer> countActionsByDevice() {
        final Map<String, Integer> result = new HashMap<>();
        for (String id : selectedDeviceIds) {
            // Empty ids, such as the one produced by an absent extra, get no entry and so cannot
            // trigger hasZeroCount.
            if (!TextUtils.isEmpty(id)) {
                result.put(id, 0);
            }
        }

        for (HttpActionData action : sceneAction.getActions()) {
            if (isVoiceAssistantAction(action)) {
                // Voice assistant actions are expected to carry at least one argument; only the
                // first one's value is checked.
                final ActionParam param = action.getArguments().get(0);
                if (!hasValue(param)) {
                    return null;
                }
                incrementCount(result, action.getDeviceId());

            } else {
                // Non-voice actions with an empty service are not counted but stay in sceneAction.
                if (!action.getService().isEmpty()) {
                    incrementCount(result, action.getDeviceId());
                }
            }
        }

        return result;
    }

    /**
     * Compares the action name ignoring case, so "VOI_ALEXA" also counts.
     */
    private boolean isVoiceAssistantAction(HttpActionData action) {
        return action.getAction().equalsIgnoreCase("voi_alexa")
                || action.getAction().equalsIgnoreCase("voi_google");
    }

    private boolean hasValue(ActionParam param) {
        return !TextUtils.isEmpty(param.value);
    }

    /**
     * Ids missing from the map start at 1, so an action on a device outside the selection adds a
     * new key and can never produce a zero.
     */
    private void incrementCount(Map<String, Integer> target, String id) {
        if (target.containsKey(id)) {
            target.put(id, target.get(id) + 1);
        } else {
            target.put(id, 1);
        }
    }

    /**
     * True as soon as one device has zero actions; an empty map gives false, so a selection with
     * no non-empty ids passes this check.
     */
    private boolean hasZeroCount(Map<String, Integer> actionsCount) {
        for (int count : actionsCount.values()) {
            if (count == 0) {
                return true;
            }
        }
        return false;
    }

	/*
	 *
	 *	Initialization methods
	 *
	 */

    private void initViews(View view) {
        validateButton = (Button) view.findViewById(R.id.validateButton);
        validateButton.setOnClickListener(onValidateClick);
        // Order matters: readIntentExtras must fill selectedDeviceIds, delay and sceneAction
        // before initActionManager uses them, itemList needs actionManager, and reloadData needs
        // every view field assigned first.
        readIntentExtras();
        initActionManager();

        itemList = new SceneActionListBuilder(getActivity(), actionManager);
        listView = (ListView) view.findViewById(R.id.listView);
        adapter = new ComponentListAdapter(getActivity());
        listView.setAdapter(adapter);
        progressLayout = view.findViewById(R.id.progressLayout);
        reloadData();
    }

    private void readIntentExtras() {
        // A new set on each call, so ids from an earlier intent do not carry over.
        selectedDeviceIds = new HashSet<>(0);
        // Reads the hosting activity's intent, not fragment arguments; without extras the set
        // stays empty, and delay and sceneAction keep their current values.
        Intent intent = getActivity().getIntent();

        if (intent != null && intent.getExtras() != null) {
            final Bundle bundle = intent.getExtras();

            final String deviceIds = bundle.getString("SelectedDevices", "");
            // Example: "5,7" yields {"5", "7"}; an absent extra yields "", and split gives a
            // single empty id.
            final String[] devices = deviceIds.split(",");
            selectedDeviceIds.addAll(Arrays.asList(devices));
            delay = bundle.getInt("DelayParam", 0);
            // Null when the session holds no group with this delay; validation then creates one.
            sceneAction = SceneEditSession.getInstance().findGroupByDelay(delay);
        }
    }

    /**
     * Protected so subclasses can substitute their own setup; it hands the selection and the
     * possibly null sceneAction to a new SceneActionComponent.
     */
    protected void initActionManager() {
        actionManager = new SceneActionComponent(getActivity());
        actionManager.setDeviceIds(selectedDeviceIds);
        actionManager.setSceneAction(sceneAction);
    }

    /*
	 *
	 *	Action methods
	 *
	 */

    protected void addDeviceActions(DeviceComponentManager device) {
        // Walks the device's control components and appends their action data to sceneAction,
        // skipping any that equals an action already there (see containsAction); the device's own
        // action map is appended last.
        for (DeviceControlComponent component : device.getControlComponents()) {
            if (component instanceof DeviceCustomControlComponent) {
                // Thermostats add nothing at this point: addThermostatParams only trims and merges
                // the device's action map in place, and those entries are appended by the loop
                // over device.getActions() below.
                if (component instanceof DeviceThermostatComponent) {
                    addThermostatParams(device);
                } else {
                    for (DeviceControlComponent subComponent : ((DeviceCustomControlComponent) component).getChildren()) {
                        if (subComponent.getActionData() != null) {
                            // A child that is a button component is added only once it is updated;
                            // every other child with action data is always added.
                            if (subComponent.isUpdated() || !(subComponent instanceof DeviceButtonComponent)) {
                                if (!containsAction(subComponent.getActionData())) {
                                    sceneAction.getActions().add(subComponent.getActionData());
                                }
                            }
                        }
                    }
                }
            } else {
                if (component.getActionData() != null) {
                    if (!containsAction(component.getActionData()))
                        sceneAction.getActions().add(component.getActionData());
                }
            }
        }

        // These entries come in map order, after all component actions, and still pass the same
        // duplicate check.
        if (device.getActions() != null) {
            for (HttpActionData action : device.getActions().values()) {
                if (!containsAction(action)) {
                    sceneAction.getActions().add(action);
                }
            }
        }
    }

    /**
     * Checks if the scene action contains the specified action.
     */
    private boolean containsAction(HttpActionData action) {
        for (HttpActionData item : sceneAction.getActions()) {
            // Two actions match when action name and service are equal ignoring case and the
            // argument lists are equal element by element; null entries in the list are skipped.
            if (item != null && item.getAction().equalsIgnoreCase(action.getAction())
                    && item.getService().equalsIgnoreCase(action.getService())
                    && item.getArguments().equals(action.getArguments())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Edits the device's action map in place, and addDeviceActions appends that map afterwards; a
     * null map is left alone.
     */
    private void addThermostatParams(DeviceComponentManager component) {
        final HashMap<String, HttpActionData> actions = component.getActions();

        if (actions != null) {
            removeEmptyArguments(actions);

            // Merging and trimming run only for devices for which hasWwnService is true; other
            // thermostats keep the cleaned map as it is.
            final boolean hasWWNDevice = DeviceStatusFormatter.hasWwnService(component.getDevice().getDevice());

            if (hasWWNDevice) {
                ThermostatActions.mergeActions(component, actions);
                normalizeActionMap(actions);
            }
        }
    }

    /**
     * Explicit iterators let arguments and whole entries be removed during the loop, which a
     * for-each loop would reject with ConcurrentModificationException. Example: arguments ["21",
     * "-1"] become ["21"], while an action whose only argument is "" or "-1" is removed from the
     * map.
     */
    private static void removeEmptyArguments(HashMap<String, HttpActionData> actions) {
        Iterator<Map.Entry<String, HttpActionData>> iterator = actions.entrySet().iterator();

        while (iterator.hasNext()) {
            final List<ActionParam> arguments = iterator.next().getValue().getArguments();
            final Iterator<ActionParam> argumentIterator = arguments.iterator();

            while (argumentIterator.hasNext()) {
                final String value = argumentIterator.next().value;

                if (value.equalsIgnoreCase("-1") || TextUtils.isEmpty(value)) {
                    argumentIterator.remove();
                }
            }

            if (arguments.size() == 0) {
                iterator.remove();
            }
        }
    }

    private static void normalizeActionMap(HashMap<String, HttpActionData> actions) {
        // A single remaining action is left as it is; removeRedundantActions runs only when two or
        // more are present.
        if (actions.size() > 1) {
            ThermostatActions.removeRedundantActions(actions, null);
        }
    }

    /**
     * Lets DeviceActionsUpdater rework the current rows for the chosen device, then calls
     * refreshDataSource to republish them.
     */
    @Override
    public void onDeviceSelected(DeviceWithStaticData device) {
        DeviceActionsUpdater.INSTANCE.updateDeviceActions(device, itemList.getItems(), this::refreshDataSource);
    }

	/*
	 *
	 *	Android lifecycle
	 *
	 */

    private void openVoiceAssistantsInfo() {
        startActivity(VoiceAssistantsInfoActivity.Companion.createIntent(getContext(), true));
    }

    /**
     * Turns the options menu on when any device category row holds a DeviceGroup named exactly as
     * the localized voice assistants string; this method never turns it off, and null rows are
     * skipped.
     */
    private void updateVoiceMenuVisibility() {
        for (ListItemComponent item : itemList.getItems()) {
            if (item == null) {
                continue;
            }

            if (item.getItemType() == ListItemType.ITEM_DEVICE_CATEGORY && item.getPayload() instanceof DeviceGroup) {
                final DeviceGroup group = (DeviceGroup) item.getPayload();

                if (group.getName().equals(ActionsFragment.this.getString(R.string.ui8_voice_assistants))) {
                    ActionsFragment.this.setHasOptionsMenu(true);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, before onCreateView builds the views.
        ComponentHolder.getAppComponent().inject(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The info button menu appears only after updateVoiceMenuVisibility has enabled the
        // options menu.
        inflater.inflate(R.menu.menu_info_button, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews reads the intent, builds the list and fills it before the view is returned.
        View view = inflater.inflate(R.layout.fragment_actions, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        final int itemId = menuItem.getItemId();

        // The info button opens VoiceAssistantsInfoActivity; other items fall through to the base
        // class.
        if (itemId == R.id.menuInfoButton) {
            openVoiceAssistantsInfo();
            return true;

        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

	/*
	 *
	 *	DeviceDataSourceListener
	 *
	 */

    @Override
    public void refreshDataSource() {
        // The adapter gets its own list of the same row objects, so rows added to or removed from
        // itemList show only after another refreshDataSource call.
        adapter.replaceItems(new ArrayList<>(itemList.getItems()));
        adapter.notifyDataSetChanged();
    }

}
