/*
 * Lets the user pick one of a device's events as a scene trigger, check its first argument, and
 * save it. When the view is created, it reads a device id and an optional existing Trigger from
 * the activity's intent extras. It then loads the device from DeviceRepository on the main
 * scheduler, prefills the selection from that trigger, and builds the event list. Tapping an event
 * row resets the argument state through selectEvent. The validate button checks the argument and
 * calls saveTrigger, which adds a new Trigger to SceneEditSession and closes this screen, plus the
 * device picker if its static instance is still set. The argument value, range, comparison and
 * allowed value can also be set through the public accessors.
 */
package com.prilenia.scenes.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.util.ResourceLookup;
import com.prilenia.scenes.adapters.EventArgumentAdapter;
import com.prilenia.scene.enums.TriggerItemType;
import com.prilenia.devices.updates.SceneEditSession;
import com.prilenia.devices.updates.TriggerDescriber;
import com.prilenia.devices.updates.TriggerEventListBuilder;
import com.prilenia.scene.model.SceneDeviceGroupItem;
import com.prilenia.scenes.activities.SelectDeviceActivity;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.prilenia.util2.NumberUtils;
import com.lordemex.data.service.mios.models.Text;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Argument;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Trigger;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.StaticDataItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.AllowedArgumentValue;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.EventArgument;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.StaticDataEvent;
import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;
import com.lordemex.domain.util.AppRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

@SuppressWarnings({"UnusedDeclaration"})
public class EventsFragment extends Fragment {

    @Inject
    DeviceRepository deviceRepository;
    @Inject
    AppRxSchedulers schedulerProvider;

    // The allowed value that matches the argument; saveTrigger uses it to replace the trigger name
    // and the stored argument value.
    private AllowedArgumentValue selectedArgumentValue;
    private ConfirmDialog dialog;
    private DeviceWithStaticData device;
    private EventArgumentAdapter adapter;
    // Copied into the saved argument only when non-empty; selectEvent sets it to the first entry
    // of the argument's comma-separated list.
    private String comparison;
    private TextView deviceTitleView;
    private TriggerEventListBuilder eventDataSource;
    // Id of the chosen event. The item click compares against it to detect a change, and
    // saveTrigger stores it as the trigger template.
    private String template = "";
    private Button validateButton;
    private ListView listView;
    private StaticDataEvent selectedEvent;
    private Trigger trigger;
    // Raw argument text that the validate listener checks and saveTrigger stores, unless an
    // allowed value overrides it.
    private String argumentValue;
    private View progressLayout;
    // Bounds in the form "low|high", read only when argumentValue contains a pipe; set only
    // through setArgumentRange.
    private String argumentRange;

    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only event rows respond; taps on rows of any other item type do nothing.
            if (adapter.getItemViewType(position) == TriggerItemType.ITEM_TRIGGER_EVENT.getValue()) {
                SceneDeviceGroupItem stepItem = (SceneDeviceGroupItem) adapter.getItem(position);
                StaticDataEvent event = (StaticDataEvent) stepItem.getPayload();
                // if the event has changed
                if (!template.equals(event.id)) {
                    // A different event resets the argument state through selectEvent, and the
                    // adapter then highlights the new id.
                    template = event.id;
                    selectEvent(event);
                    adapter.setDisplayName(event.id);
                    adapter.notifyDataSetChanged();
                    updateValidateButton();
                }
                // Enabled on every event-row tap, including a repeat tap on the current event.
                validateButton.setEnabled(true);
            }
        }
    };
    private final View.OnClickListener validateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the first argument is checked, and only when its dataType is "i4"
            // (case-insensitive). Events with no arguments or another type go straight to
            // saveTrigger.
            if (selectedEvent.argumentList != null && !selectedEvent.argumentList.isEmpty()) {
                // only the first argument is validated
                EventArgument argument = selectedEvent.argumentList.get(0);
                if ("i4".equalsIgnoreCase(argument.dataType)) {
                    if (NumberUtils.isInteger(argumentValue)) {
                        int value = Integer.valueOf(argumentValue);
                        boolean minIsNumeric = NumberUtils.isInteger(argument.minValue);
                        boolean maxIsNumeric = NumberUtils.isInteger(argument.maxValue);
                        // BatteryLevel has a fixed inclusive range of 1 to 99, checked instead of
                        // the argument's min and max; for example, 0 and 100 are rejected and 99
                        // passes.
                        if (argument.name.equals("BatteryLevel") && (value < 1 || value > 99)) {
                            showError(getString(R.string.ui7_value_battery_level));
                            return;
                        } else {
                            // Both bounds are inclusive. With min 0 and max 100, a value of 100
                            // passes and 101 shows the error.
                            if (minIsNumeric && maxIsNumeric) {
                                int min = NumberUtils.parseInt(argument.minValue, 0);
                                int max = NumberUtils.parseInt(argument.maxValue, 100);
                                // check if the value is in between min and max
                                if (value < min || value > max) {
                                    showError(getString(R.string.ui7_scenes_invalid_event_arguments));
                                    return;
                                }
                            } else if (minIsNumeric) {
                                int min = NumberUtils.parseInt(argument.minValue, 0);
                                if (value < min) {
                                    showError(getString(R.string.ui7_scenes_invalid_event_arguments));
                                    return;
                                }
                            } else if (maxIsNumeric) {
                                int max = NumberUtils.parseInt(argument.maxValue, 100);
                                if (value > max) {
                                    showError(getString(R.string.ui7_scenes_invalid_event_arguments));
                                    return;
                                }
                            }
                        }
                    } else {
                        // A non-integer value is accepted only as a "low|high" pair inside
                        // argumentRange.
                        if (argumentValue != null && argumentValue.contains("|")) {
                            // ranges[0] is the lower bound and ranges[1] the upper one.
                            String[] ranges = argumentRange.split("\\|");
                            String[] lowMiddle = argumentValue.split("\\|");
                            // The pair must have exactly two non-empty integer parts with
                            // ranges[0] <= low <= high <= ranges[1]. The length check comes first,
                            // so the index reads are short-circuited on bad input. With range
                            // "0|100", "20|80" passes, "80|20" fails because low exceeds high, and
                            // "20|120" fails the upper bound.
                            if (lowMiddle.length != 2 ||
							    lowMiddle[0].length() == 0 ||
								lowMiddle[1].length() == 0 ||
								!NumberUtils.isInteger(lowMiddle[0]) ||
								!NumberUtils.isInteger(lowMiddle[1]) ||
								Integer.valueOf(lowMiddle[0]) < Integer.valueOf(ranges[0]) ||
								Integer.valueOf(lowMiddle[0]) > Integer.valueOf(lowMiddle[1]) ||
								Integer.valueOf(lowMiddle[1]) > Integer.valueOf(ranges[1])) {
                                // The message lists both range bounds after the invalid-input
                                // text, on separate lines.
                                showError(String.format("%s%n%s %s - %s", getString(R.string.ui7_invalid_input), getString(R.string.ui7_scenes_enter_numeric_value_in_range), ranges[0], ranges[1]));
                                return;
                            }
                        } else {
                            // A null value or a non-integer without a pipe is rejected.
                            showError(getString(R.string.ui7_scenes_invalid_event_arguments));
                            return;
                        }
                    }
                }
            }
            // Reached when there is no argument, the type is not i4, or every check passed.
            saveTrigger();
        }
    };
    // Holds the device-load subscription; clearing it in onDestroyView and onDetach disposes the
    // pending load callback.
    private CompositeDisposable disposables = new CompositeDisposable();

    // Prefills state from an existing trigger; for a new trigger it returns without touching the
    // button.
    private void applyTriggerItem(StaticDataItem staticItem) {
        if (trigger == null) return;
        StaticDataEvent triggerEvent = TriggerDescriber.findEventForTrigger(trigger, staticItem);
        selectedEvent = triggerEvent;
        // The template is taken from the trigger itself, so the list highlights the stored event
        // id.
        template = trigger.getTemplate();
        EventArgument selectedEventArgument = TriggerDescriber.findEventArgument(trigger.getTemplate(), selectedEvent);

        // Only the first stored argument supplies the value and comparison.
        if (!trigger.getArguments().isEmpty()) {
            Argument triggerArgument = trigger.getArguments().get(0);
            argumentValue = triggerArgument.getValue();
            comparison = triggerArgument.getComparison();
        }
        // The allowed value is looked up only when the template names a matching argument and a
        // value was stored.
        if (selectedEventArgument != null && !TextUtils.isEmpty(argumentValue)) {
            this.selectedArgumentValue = TriggerDescriber.findAllowedValue(selectedEventArgument, argumentValue);
        }

        // A prefilled trigger can be saved again without tapping an event first.
        validateButton.setEnabled(true);
    }

    private void setupAdapter() {
        // Does nothing until the device has loaded, since the title and event list come from it.
        if (device == null) return;

        deviceTitleView.setText(String.format("%s %s...", this.getString(R.string.ui7_scenes_create_trigger_type_device_whenever), device.getDevice().name));
        eventDataSource = new TriggerEventListBuilder(this.device);
        eventDataSource.buildEventItems();
        adapter = new EventArgumentAdapter(getActivity());
        adapter.setItems(eventDataSource.getEventItems());
        // Highlights the prefilled event. This depends on applyTriggerItem running before
        // setupAdapter, as the load callback does.
        if (selectedEvent != null) {
            adapter.setDisplayName(template);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Initializes the view from the activity intent.
     */
    private void initFromIntent() {
        // The listener is attached before the early return, so the button is wired even when there
        // are no extras.
        validateButton.setOnClickListener(validateClickListener);
        if (getActivity() == null || getActivity().getIntent() == null ||
			getActivity().getIntent().getExtras() == null) {
            return;
        }
        Bundle bundle = getActivity().getIntent().getExtras();
        // A null trigger means a new trigger is being created; a null device id skips loading
        // entirely.
        String deviceId = bundle.getString("DeviceParam");
        trigger = bundle.getParcelable("TriggerParam");
        loadDevice(deviceId);
    }

    private void loadDevice(String deviceId) {
        if (deviceId == null) return;
        // While progress is visible, EventsActivity ignores back presses.
        showProgress(true);
        // The subscription is handed to disposables through clearWith, and results are delivered
        // on the main scheduler because they update views.
        RxSubscribeKt.clearWith(deviceRepository.getDevice(deviceId)
                .observeOn(schedulerProvider.getMain())
                .subscribe(
                        device -> {
                            // Order matters: the device is stored first, the trigger state is
                            // applied, and then the adapter is built so it can highlight the
                            // prefilled event.
                            this.device = device;
                            applyTriggerItem(device.getStaticDataItem());
                            setupAdapter();
                            showProgress(false);
                        },
                        error -> {
                            // On failure, only the progress view is hidden; the list stays empty
                            // and the validate button stays disabled.
                            showProgress(false);
                            error.printStackTrace();
                        }
                ), disposables);
    }

    private void initViews(View view) {
        TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        this.deviceTitleView = (TextView) view.findViewById(R.id.deviceTitle);
        this.listView = (ListView) view.findViewById(R.id.listView);
        titleTextView.setText(R.string.ui7_scenes_trigger_type_device_trigger);
        progressLayout = view.findViewById(R.id.progressLayout);
        validateButton = (Button) view.findViewById(R.id.validateButton);
        // Disabled until an event row is tapped or an existing trigger is applied.
        validateButton.setEnabled(false);
    }

    private void updateValidateButton() {
        // Visibility follows whether an event is selected; enablement is set separately.
        if (selectedEvent != null) {
            validateButton.setVisibility(View.VISIBLE);
        } else {
            validateButton.setVisibility(View.GONE);
        }
    }

    // Builds a fresh Trigger rather than editing the one passed in, and relies on device and
    // selectedEvent being set.
    private void saveTrigger() {
        Trigger trigger = new Trigger();
        trigger.setDeviceId(device.getDevice().id);
        trigger.setTemplate(template);
        if (selectedEvent.atomSceneType != null) {
            trigger.setAtomSceneType(selectedEvent.atomSceneType);
        }
        trigger.setArmedState(selectedEvent.isArmedState);
        trigger.setAtomTriggers(selectedEvent.atomTriggers);
        trigger.setText(selectedEvent.label);
        if (selectedEvent.argumentList != null && !selectedEvent.argumentList.isEmpty()) {
            EventArgument argument = selectedEvent.argumentList.get(0);
            Argument triggerArgument = new Argument();
            triggerArgument.setValue(argumentValue);
            triggerArgument.setId(argument.id);
            triggerArgument.setSceneField(argument.sceneField);
            // The name is set in steps: first the argument's humanFriendlyText, then the allowed
            // value's resolved text, and finally the event label when the name is still empty.
            if (argument.humanFriendlyText != null) {
                String text = argument.humanFriendlyText.text;
                if (text != null) {
                    trigger.setName(text);
                }
            }
            if (selectedArgumentValue != null && selectedArgumentValue.text != null) {
                Text text = selectedArgumentValue.text;
                if (text.text != null) {
                    if (this.getContext() != null) {
                        trigger.setName(ResourceLookup.getStringResource(getContext(), text.langTag, text.text));
                    }
                    // For the PIN code text, the allowed value's key is stored; otherwise its
                    // value is stored, or the key when the value is null. This replaces the typed
                    // argumentValue.
                    if (text.text.contains("PIN Code #_ARGUMENT_VALUE_")) {
                        triggerArgument.setValue(selectedArgumentValue.key);
                    } else if (selectedArgumentValue.value != null) {
                        triggerArgument.setValue(selectedArgumentValue.value);
                    } else {
                        triggerArgument.setValue(selectedArgumentValue.key);
                    }
                }

            }
            // An empty comparison leaves the argument without one.
            if (!TextUtils.isEmpty(comparison)) {
                triggerArgument.setComparison(comparison);
            }
            trigger.getArguments().add(triggerArgument);
        }

        // fall back to the event label when no name was set
        if (TextUtils.isEmpty(trigger.getName()) && getContext() != null && selectedEvent.label != null && selectedEvent.label.text != null) {
            trigger.setName(ResourceLookup.getStringResource(getContext(), selectedEvent.label.langTag, selectedEvent.label.text));
        }

        // The trigger goes into the shared edit session; this screen returns only an empty OK
        // result.
        SceneEditSession.getInstance().addTrigger(trigger);
        // also close the device picker if it is still open
        if (SelectDeviceActivity.instance != null) {
            // Finishes this screen and makes the open device picker return OK, so both close
            // together; the static reference is then cleared. Exceptions here are swallowed.
            try {
                getActivity().finish();
                SelectDeviceActivity.instance.returnResult();
                SelectDeviceActivity.instance = null;
            } catch (Exception e) {
                // ignored
            }
        } else {
            // Without an open picker, only this screen closes, with an empty OK intent.
            Intent intent = new Intent();
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    private void showError(String errorMessage) {
        // Dismisses a still-visible dialog first so that only one error dialog is shown.
        if (!isDetached()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
        dialog = new ConfirmDialog(getActivity());
        dialog.show();
        // The title and message are set after show().
        dialog.setTitleAndMessage(getString(R.string.ui7_error), errorMessage);
    }

    /**
     * Sets the new {@code StaticDataEvent} to the selectedEvent field and saves the default
     * selected allowed value.
     */
    private void selectEvent(StaticDataEvent event) {
        selectedEvent = event;
        // Clears the value, comparison and allowed value so that nothing from the previous event
        // carries over.
        selectedArgumentValue = null;
        comparison = null;
        argumentValue = null;
        if (event.argumentList == null || event.argumentList.isEmpty()) return;
        EventArgument argument = event.argumentList.get(0);
        if (!argument.allowedArgumentValues.isEmpty()) {
            // There is no break, so the last allowed value whose value matches defaultValue
            // (case-insensitive) wins.
            for (AllowedArgumentValue allowedArgumentValue : argument.allowedArgumentValues) {
                if (allowedArgumentValue.value != null &&
					allowedArgumentValue.value.equalsIgnoreCase(argument.defaultValue)) {
                    selectedArgumentValue = allowedArgumentValue;
                }
            }
        }
        if (!TextUtils.isEmpty(argument.comparison)) {
            // Only the first entry is used; for a list "a,b", comparison becomes "a".
            String[] splitComparison = argument.comparison.split(",");
            comparison = splitComparison[0];
        }
    }

    private void showProgress(boolean show) {
        progressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setArgumentRange(String argumentRange) {
        this.argumentRange = argumentRange;
    }

    public String getArgumentValue() {
        return argumentValue;
    }

    public AllowedArgumentValue getSelectedArgumentValue() {
        return selectedArgumentValue;
    }

    public void setSelectedArgumentValue(AllowedArgumentValue selectedArgumentValue) {
        this.selectedArgumentValue = selectedArgumentValue;
    }

    public DeviceWithStaticData getDeviceWithStaticData() {
        return device;
    }

    public String getComparison() {
        return comparison;
    }

    public void setComparison(String comparison) {
        this.comparison = comparison;
    }

    // EventsActivity calls this to block back presses while the device is loading.
    public boolean isProgressShowing() {
        return (progressLayout.getVisibility() == View.VISIBLE);
    }

    public void setArgumentValue(String argumentValue) {
        this.argumentValue = argumentValue;
    }

    // Requires the device to have loaded; before that, device is null.
    public HttpDevice getHttpDevice() {
        return device.getDevice();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs before onViewCreated, so deviceRepository and schedulerProvider are ready
        // when loadDevice uses them.
        ComponentHolder.getAppComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injections
        ComponentHolder.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_events, container, false);
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        disposables.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound first, because initFromIntent wires validateButton and loadDevice
        // toggles progressLayout.
        initViews(view);
        initFromIntent();
    }
}
