/*
 * Shows one scene trigger event as a list row and, when it is the selected event, lets the user
 * set its first argument. setupValues is the entry point: it binds a StaticDataEvent and fills the
 * label. For the selected event it then builds the comparison spinner and hands off to
 * setupArgument and setupInputValue for the value controls. Every choice is written straight back
 * to the EventsFragment taken from the hosting EventsActivity, which holds the shared comparison,
 * selected allowed value, argument value and range. Views are looked up in onFinishInflate, so
 * setupValues must only run after inflation.
 */
package com.prilenia.scenes.views;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.cameras.models.persons.Person;
import com.prilenia.adapters.DropDownAdapter;
import com.prilenia.model.StringPair;
import com.prilenia.util.ResourceLookup;
import com.prilenia.devicehelpers.DeviceDataParser;
import com.prilenia.scene.dto.SceneNameDto;
import com.prilenia.scenes.activities.EventsActivity;
import com.prilenia.scenes.fragments.EventsFragment;
import com.prilenia.util2.NumberUtils;
import com.lordemex.data.service.mios.models.Text;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.AllowedArgumentValue;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.EventArgument;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.SceneField;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.StaticDataEvent;
import com.lordemex.data.service.mios.ws.atom_device.ButtonState;
import com.lordemex.data.service.mios.ws.atom_device.Item;

import java.util.ArrayList;
import java.util.List;

public class EventItemLayout extends LinearLayout {
    /**
     * The event bound by the last setupValues call; reset to null first so a non-event item leaves
     * nothing stale behind.
     */
    private StaticDataEvent event;
    /**
     * Assigned only when the context is an EventsActivity, yet read unchecked by nearly every
     * method below, so the row relies on that host.
     */
    private EventsFragment eventsFragment;

    private TextView labelView;
    private ImageView selectImage;
    private TextView prefixView;
    private LinearLayout argLayout;
    private TextView suffixView;
    private Spinner allowedValueSpinner;
    private EditText allowedValueEdit;
    private EditText allowedMaxValueEdit;
    private LinearLayout allowedValueLayout;
    /**
     * Set to true at the start of every setupArgument call; this class assigns it no other value.
     */
    private boolean textInputMode;

    private TextView rangeSeparatorView;
    private LinearLayout comparisonLayout;
    private Spinner comparisonSpinner;
    private DropDownAdapter comparisonAdapter;
    /**
     * Kept as fields so the next setupInputValue can detach them before attaching new ones;
     * otherwise a rebound row would stack watchers and write the argument value several times per
     * keystroke.
     */
    private TextWatcher minValueWatcher;
    private TextWatcher maxValueWatcher;

    /**
     * Selects the whole text when an edit gains focus, so typing replaces the prefilled number
     * instead of appending to it.
     */
    private View.OnFocusChangeListener focusSelectAllListener = new View.OnFocusChangeListener() {
         @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                    ((EditText)v). selectAll();
            }
        }
    };


    public EventItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private void bindViews() {

        // Any other context type leaves eventsFragment null.
        if (this.getContext() instanceof EventsActivity) {
            eventsFragment = ((EventsActivity) this.getContext()).getEventsFragment();
        }
        labelView = (TextView) findViewById(R.id.nameTextView);
        rangeSeparatorView = (TextView) findViewById(R.id.rangeSeparatorTextView);
        selectImage = (ImageView) findViewById(R.id.selectImageView);
        argLayout = (LinearLayout) findViewById(R.id.argLayout);
        comparisonLayout = (LinearLayout) findViewById(R.id.comparissonLayout);
        comparisonSpinner = (Spinner) findViewById(R.id.comparissonSpinner);
        prefixView = (TextView) findViewById(R.id.prefixTextView);
        suffixView = (TextView) findViewById(R.id.sufixTextView);
        allowedValueSpinner = (Spinner) findViewById(R.id.allowedValueSpinner);
        allowedValueEdit = (EditText) findViewById(R.id.allowedValueEditTex);
        allowedMaxValueEdit = (EditText) findViewById(R.id.allowedMaxValueEditTex);
        allowedValueLayout = (LinearLayout) findViewById(R.id.allowed_value_layout);
        // The range widgets start hidden; only the dimmable-light branch of setupInputValue shows
        // them.
        rangeSeparatorView.setVisibility(GONE);
        allowedMaxValueEdit.setVisibility(GONE);
        allowedValueEdit.setSelectAllOnFocus(true);
        allowedValueEdit.setOnFocusChangeListener(focusSelectAllListener);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * Data that is not a StaticDataEvent makes the row INVISIBLE, keeping its space, rather than
     * GONE. Selection is an id match: only the event whose id equals selectedId shows its argument
     * area, and a null selectedId makes every row unselected.
     */
    public void setupValues(Object data, String selectedId) {
        event = null;
        if (data instanceof StaticDataEvent) {
            event = (StaticDataEvent) data;
        }
        if (event != null) {
            this.setVisibility(VISIBLE);
            // Hidden by default so unselected rows show only label and marker.
            argLayout.setVisibility(GONE);
            setupLabel();
            if (event.id.equals(selectedId)) {
                selectImage.setImageResource(R.drawable.device_selected_selector);
                argLayout.setVisibility(VISIBLE);
                setupComparison();
                setupArgument();
            } else {
                selectImage.setImageResource(R.drawable.device_unselected_selector);
            }
        } else {
            this.setVisibility(INVISIBLE);
        }
        // isShown needs the edit and all its ancestors visible, so focus moves only on the
        // selected row with a free-text argument, where the focus listener then selects its
        // contents.
        if (allowedValueEdit.isShown())
            allowedValueEdit.requestFocus();
    }

    /**
     * The label is looked up by langTag with its text as fallback, and stays empty when there is
     * no langTag. The device-name and button-number placeholders are then replaced, each with an
     * empty string when unknown.
     */
    private void setupLabel() {
        String label = "";
        if ((event.label != null) && (!TextUtils.isEmpty(event.label.langTag))) {
            label = ResourceLookup.getStringResource(this.getContext(), event.label.langTag, event.label.text == null ? "" : event.label.text);
        }
        label = label.replace("_DEVICE_NAME_", eventsFragment.getHttpDevice().name != null ? eventsFragment.getHttpDevice().name : "");
        label = label.replace("_BUTTON_NUMBER_", getButtonNumber2(eventsFragment.getDeviceWithStaticData().getItems()));
        // Text holding "&" is parsed as HTML so entities such as "&amp;" render as characters.
        if (label.contains("&")) {
            labelView.setText(Html.fromHtml(label));
        } else {
            labelView.setText(label);
        }
    }

    /**
     * Only the first argument is used. Its comparison string is a comma-separated operator list,
     * and the spinner appears only for two or more entries. The entry matching the fragment's
     * stored comparison case-insensitively is preselected, otherwise index 0; for "=,<,>" with "<"
     * stored, selIndex becomes 1.
     */
    private void setupComparison() {
        comparisonLayout.setVisibility(GONE);
        comparisonAdapter = null;
        if ((event.argumentList == null) || event.argumentList.isEmpty())
            return;

        EventArgument arg = event.argumentList.get(0);
        if (!TextUtils.isEmpty(arg.comparison)) {
            String[] arr = arg.comparison.split(",");
            if (arr.length > 1) {
                comparisonLayout.setVisibility(VISIBLE);
                comparisonAdapter = new DropDownAdapter(this.getContext());
                ArrayList<StringPair> items = new ArrayList<StringPair>(0);
                int selIndex = 0, index = -1;
                for (String s : arr) {
                    index++;
                    if (eventsFragment.getComparison() != null &&
                            eventsFragment.getComparison().length() > 0 &&
                            s.equalsIgnoreCase(eventsFragment.getComparison())) {
                        selIndex = index;
                    }
                    // Key and value are both the operator text, so the listener below stores the
                    // operator string itself.
                    StringPair sp = new StringPair();
                    sp.setKey(s);
                    sp.setValue(s);
                    items.add(sp);
                }
                comparisonAdapter.setItems(items);
                comparisonSpinner.setAdapter(comparisonAdapter);
                comparisonSpinner.setSelection(selIndex);
                comparisonSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        eventsFragment.setComparison(((StringPair) comparisonAdapter.getItem(position)).getValue());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
        }
    }

    /**
     * Hidden unless the first argument carries a prefix Text. Showing it also reveals
     * allowedValueLayout, but setupArgument hides that layout again right after this call and
     * re-shows it only when an argument exists.
     */
    private void setupPrefix() {
        prefixView.setVisibility(View.GONE);
        if ((event.argumentList == null) || event.argumentList.isEmpty())
            return;

        EventArgument arg = event.argumentList.get(0);
        if (arg.prefix != null) {
            prefixView.setVisibility(View.VISIBLE);
            allowedValueLayout.setVisibility(VISIBLE);
            // With an empty langTag the prefix stays empty even when its text is set.
            String prefix = "";
            if (!TextUtils.isEmpty(arg.prefix.langTag))
                prefix = ResourceLookup.getStringResource(this.getContext(),
                        arg.prefix.langTag, arg.prefix.text == null ? "" : arg.prefix.text);
            if (prefix.contains("&")) {
                prefixView.setText(Html.fromHtml(prefix));
            } else {
                prefixView.setText(prefix);
            }
        }
    }

    /**
     * Mirrors setupPrefix for the suffix of the first argument.
     */
    private void setupSuffix() {
        suffixView.setVisibility(View.GONE);
        if ((event.argumentList == null) || event.argumentList.isEmpty())
            return;

        EventArgument arg = event.argumentList.get(0);
        if (arg.suffix != null) {
            suffixView.setVisibility(View.VISIBLE);
            allowedValueLayout.setVisibility(VISIBLE);
            String suffix = "";
            if (!TextUtils.isEmpty(arg.suffix.langTag))
                suffix = ResourceLookup.getStringResource(this.getContext(),
                        arg.suffix.langTag, arg.suffix.text == null ? "" : arg.suffix.text);
            if (suffix.contains("&")) {
                suffixView.setText(Html.fromHtml(suffix));
            } else {
                suffixView.setText(suffix);
            }
        }
    }

    /**
     * Each spinner item's key is the display text from getValueText. The preselected index is the
     * last value whose key matches the fragment's selected argument value. For the person and hue
     * preset arguments, a match against the fragment's plain argument value also counts. With no
     * match, index 0 is used.
     */
    private void setupAllowedSpinner(final EventArgument arg) {
                allowedValueSpinner.setVisibility(View.VISIBLE);
                ArrayList<StringPair> items = new ArrayList<StringPair>(0);
                DropDownAdapter adapter = new DropDownAdapter(this.getContext());
                int selIndex = 0, index = -1;

                for (AllowedArgumentValue value : arg.allowedArgumentValues) {
                    index++;
                    if ((eventsFragment.getSelectedArgumentValue() != null) && (eventsFragment.getSelectedArgumentValue().key.equalsIgnoreCase( value.key))) {
                        selIndex = index;
                    }
                    StringPair stringPair = new StringPair();
                    String resId = getValueText(value);
                    stringPair.setKey(resId);
                    if ((arg.name.equalsIgnoreCase("DetectedPerson")) || (arg.name.equalsIgnoreCase("LastHuePreset"))) {
                        if ((eventsFragment != null) && (eventsFragment.getArgumentValue() != null) &&
                                (eventsFragment.getArgumentValue().equalsIgnoreCase(value.key))) {
                            selIndex = index;
                        }
                    }
                    // Entries whose display text holds this placeholder store the raw value; all
                    // others store the display text with the device name filled in.
                    if (resId.contains("PIN Code #_ARGUMENT_VALUE_")) {
                        stringPair.setValue(value.value);
                    } else {
                        stringPair.setValue(resId.replace("_DEVICE_NAME_", eventsFragment.getHttpDevice().name != null ? eventsFragment.getHttpDevice().name : ""));
                    }
                    items.add(stringPair);
                }
                adapter.setItems(items);
                allowedValueSpinner.setAdapter(adapter);
                allowedValueSpinner.setSelection(selIndex);
                // The position is mapped straight back into arg.allowedArgumentValues, which
                // relies on items being built one per value in the same order.
                allowedValueSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        eventsFragment.setSelectedArgumentValue(arg.allowedArgumentValues.get(position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

    }

    /**
     * The old watchers are detached first so the setText calls below do not write into the
     * fragment. A dimmable light with no items and both bounds set gets a second edit and a stored
     * range. For minValue "0" and maxValue "100" that range is "0|100"; unparseable bounds fall
     * back to the 0 and 100 passed in.
     */
    private void setupInputValue(EventArgument arg) {
        int minV = 0, maxV = 100, val = 0;
        allowedValueEdit.removeTextChangedListener(minValueWatcher);
        allowedMaxValueEdit.removeTextChangedListener(maxValueWatcher);

        // Dimmable lights without items get a "min|max" range input
        if ((arg != null) && (!TextUtils.isEmpty(arg.maxValue)) && (!TextUtils.isEmpty(arg.minValue))) {
            if (!TextUtils.isEmpty(eventsFragment.getHttpDevice().deviceType) &&
                    eventsFragment.getHttpDevice().deviceType.equals("urn:schemas-upnp-org:device:DimmableLight:1")) {
                if (eventsFragment.getDeviceWithStaticData().getItems() == null) {
                    minV = NumberUtils.parseInt(arg.minValue, 0);
                    maxV = NumberUtils.parseInt(arg.maxValue, 100);
                    rangeSeparatorView.setVisibility(VISIBLE);
                    allowedMaxValueEdit.setVisibility(VISIBLE);
                    allowedMaxValueEdit.setText(arg.maxValue);
                    eventsFragment.setArgumentRange(minV + "|" + maxV);
                    allowedMaxValueEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                }
            }
        }

        // The initial number is the argument's minimum, or 0. A negative minimum enables signed
        // input; minValue "-10" gives a signed number keyboard and the text "-10".
        if (textInputMode) {
            if (arg != null) {
                val = NumberUtils.parseInt(arg.minValue, 0);
            }
            if (val < 0) {
                allowedValueEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            } else {
                allowedValueEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            }


                allowedValueEdit.setText(Integer.toString(val));


        } else {
            allowedValueEdit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Closes any soft keyboard that is open for this row's window.
        imm.hideSoftInputFromWindow(allowedValueEdit.getWindowToken(), 0);

        // With no stored value, the number now in the edit is parsed back and stored as a string,
        // so the fragment holds a value after the first bind. A zero is set only as the hint.
        if (eventsFragment.getArgumentValue() == null) {
            if (textInputMode) {
                if (allowedValueEdit.getText().length() > 0) {
                    val = Integer.valueOf(allowedValueEdit.getText().toString());
                }
                if (val == 0) {
                    allowedValueEdit.setHint(String.valueOf(val));
                } else {
                    allowedValueEdit.setText(String.valueOf(val));
                }
                eventsFragment.setArgumentValue(String.valueOf(val));
            }

        } else {
            // A stored value with "|" is split into the min and max edits; "20|80" gives 20 and
            // 80. The -1 limit keeps a trailing empty part, so "20|" still yields two parts, the
            // second empty, and the value is stored back rejoined.
            if (eventsFragment.getArgumentValue().contains("&")) {
                allowedValueEdit.setText(Html.fromHtml(eventsFragment.getArgumentValue()));
            } else {
                if (eventsFragment.getArgumentValue().contains("|")) {
                    String[] coord = eventsFragment.getArgumentValue().split("\\|", -1);
                    allowedValueEdit.setText(Html.fromHtml(coord[0]));
                    allowedMaxValueEdit.setText(Html.fromHtml(coord[1]));
                    eventsFragment.setArgumentValue(coord[0] + "|" + coord[1]);
                } else {
                    allowedValueEdit.setText(eventsFragment.getArgumentValue());
                }
            }
        }

        // After each edit the trimmed minimum is stored. "|max" is appended only when the max edit
        // has text: " 30 " with max "90" stores "30|90", and with an empty max it stores "30".
        minValueWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (allowedMaxValueEdit.getText().length() > 0) {
                    eventsFragment.setArgumentValue(s.toString().trim() + "|" + allowedMaxValueEdit.getText().toString().trim());
                } else {
                    eventsFragment.setArgumentValue(s.toString().trim());
                }
            }
        };
        allowedValueEdit.addTextChangedListener(minValueWatcher);
        // Always stores "min|max", so clearing the max field leaves a value like "30|".
        maxValueWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                eventsFragment.setArgumentValue(allowedValueEdit.getText().toString().trim() + "|" + s.toString().trim());
            }
        };
        // Both watchers are attached only after all the setText calls above, so those prefills do
        // not trigger them.
        allowedMaxValueEdit.addTextChangedListener(maxValueWatcher);
    }

    /**
     * Visibility is reset and textInputMode set before each bind. Arguments named for user codes,
     * detected persons or hue presets first get their allowed values rebuilt from device state. A
     * spinner is used when values exist, otherwise the free edit. setupInputValue always runs,
     * even when arg is null.
     */
    private void setupArgument() {
        setupPrefix();
        setupSuffix();
        allowedValueLayout.setVisibility(GONE);
        allowedValueEdit.setVisibility(GONE);
        textInputMode = true;
        allowedValueSpinner.setVisibility(GONE);
        EventArgument arg = null;
        if ((event.argumentList != null) && (!event.argumentList.isEmpty())) {
            arg = event.argumentList.get(0);
            if (arg.name.equals("sl_UserCode")) {
                addPinCodeValues(arg);
            }
            if (arg.name.equals("DetectedPerson")) {
                addPersonValues(arg);
            }
            if (arg.name.equals("LastHuePreset")) {
                addHuePresetValues(arg);
            }
            // Any allowed values filled in above replace the event's own list here.
            if (arg.allowedArgumentValues.size() > 0) {
                setupAllowedSpinner(arg);
            } else {
                allowedValueEdit.setVisibility(VISIBLE);
            }
            allowedValueLayout.setVisibility(VISIBLE);
        }
        setupInputValue(arg);

    }

    /**
     * Runs only for category number 7 with a door-lock PinCode state. That value is split into
     * tab-separated entries of comma-separated fields. Entries with six or more fields become
     * options with field 0 as value; the label is the number string, field 0, " - " and field 5
     * minus its last character, so field 5 "Ann;" shows as "Ann". A star "any" option is always
     * first.
     */
    private void addPinCodeValues(EventArgument arg) {
        if ((eventsFragment.getHttpDevice().categoryNum == 7) && (eventsFragment.getHttpDevice().states.containsKey("urn:micasaverde-com:serviceId:DoorLock1"))) {
            if (eventsFragment.getHttpDevice().states.get("urn:micasaverde-com:serviceId:DoorLock1").containsKey("PinCode")) {
                String pinStr = eventsFragment.getHttpDevice().states.get("urn:micasaverde-com:serviceId:DoorLock1").get("PinCode").value;
                String[] pins = pinStr.split("\t");
                List<AllowedArgumentValue> avList = new ArrayList<AllowedArgumentValue>();
                AllowedArgumentValue av = new AllowedArgumentValue(eventsFragment.getString(R.string.star_symbol), eventsFragment.getString(R.string.ui7_general_ucase_any), arg.humanFriendlyText);
                avList.add(av);
                for (String pin : pins) {
                    String[] pinData = pin.split(",");
                    if (pinData.length > 5) {
                        String value = pinData[0];
                        String label = String.format("%s%s - %s", eventsFragment.getString(R.string.number), pinData[0], pinData[5].substring(0, pinData[5].length() - 1));
                        av = new AllowedArgumentValue(value, label, arg.humanFriendlyText);
                        avList.add(av);
                    }
                }
                arg.allowedArgumentValues = avList;
            }
        }
    }

    /**
     * Runs only for category number 6 with that camera state. Each parsed person with a username
     * becomes an option keyed by person id, and the whole list replaces the argument's allowed
     * values.
     */
    private void addPersonValues(EventArgument arg) {
        if ((eventsFragment.getHttpDevice().categoryNum == 6) && (eventsFragment.getHttpDevice().states.containsKey("urn:orangelabs-com:NetatmoCamera:Informations1"))) {
            List<Person> persons = DeviceDataParser.parsePersons(eventsFragment.getHttpDevice());
            List<AllowedArgumentValue> avList = new ArrayList<AllowedArgumentValue>();
            for (Person person : persons) {
                if (person.getUsername() != null) {
                    AllowedArgumentValue av = new AllowedArgumentValue(person.getPersonId(), person.getPersonId(), new Text(person.getPersonId(), person.getUsername()));
                    avList.add(av);
                }
            }
            arg.allowedArgumentValues = avList;
        }
    }

    /**
     * Runs only for category number 26 with that bridge state; each parsed scene becomes an option
     * keyed by its id, replacing the allowed values.
     */
    private void addHuePresetValues(EventArgument arg) {
        if ((eventsFragment.getHttpDevice().categoryNum == 26) && (eventsFragment.getHttpDevice().states.containsKey("urn:micasaverde-com:serviceId:PhilipsHue1"))) {
            List<SceneNameDto> scenesList = DeviceDataParser.parseBridgeScenes(eventsFragment.getHttpDevice());
            List<AllowedArgumentValue> avList = new ArrayList<AllowedArgumentValue>();
            for (SceneNameDto scene : scenesList) {
                AllowedArgumentValue av = new AllowedArgumentValue(scene.getId(), scene.getId(), new Text(scene.getId(), scene.getName()));
                avList.add(av);
            }
            arg.allowedArgumentValues = avList;
        }
    }

    /**
     * Resolves an option's display text by langTag lookup with its raw text as fallback, or uses
     * the raw text when langTag is empty; a missing Text gives "".
     */
    private String getValueText(AllowedArgumentValue value) {
        String text = "";
        if (value.text != null) {
            if (!TextUtils.isEmpty(value.text.langTag))
                text = ResourceLookup.getStringResource(this.getContext(),
                        value.text.langTag, value.text.text == null ? "" : value.text.text);
            else
                text = value.text.text == null ? "" : value.text.text;
        }

        return text;

    }

    /**
     * Takes the value of the last item-type atom trigger as an id, since the loop does not stop at
     * the first. It returns the button number of the matching Item whose value is a ButtonState,
     * and "" when any step finds nothing.
     */
    private String getButtonNumber2(List<Item> data) {
        String uuid = null;
        if (event.atomTriggers != null) {
            for (SceneField item : event.atomTriggers) {
                if (item.isItem() && (item.getValue() != null)) {
                    uuid = item.getValue().toString();
                }
            }
        }

        if (uuid != null) {
            if (data != null) {
                for (Item item : data) {
                    if (item.get_id().equals(uuid)) {
                        if (item.getValue() instanceof ButtonState) {
                            return String.valueOf(((ButtonState) item.getValue()).getButtonNumber());
                        }
                    }
                }
            }
        }
        return "";
    }

}
