/*
 * Backs one selectable event row. The constructor keeps the given values in final fields and wraps
 * several of them in data-binding observables. It then derives enabled flags for the comparison,
 * prefix, suffix, argument, input and max-input controls from the current selection and from which
 * values are non-empty. refreshStates rewrites the selection observable and recomputes every flag.
 * getInputValue, getMaxInputValue, getSelectedArgument and getSelectedComparison read the
 * observables, while equals, hashCode and toString use only the constructor values.
 */
package com.prilenia.uipro.scenes.editor.activation.device.viewdata;

import android.text.InputType;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prilenia.model.StringPair;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.StaticDataEvent;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * This data model is the base for scene activation device event.
 */
public final class SceneDeviceEventViewData {
    private final StaticDataEvent event;
    private final String eventName;
    private final List<String> comparisonItems;
    private final String prefix;
    private final String suffix;
    private final List<StringPair> allowedArguments;
    /**
     * This is the constructor snapshot; the live choice is selectedComparisonObservable, which
     * getSelectedComparison reads.
     */
    private final String selectedComparison;
    private final StringPair selectedArgument;
    /**
     * Initial text. getInputValue reads inputValueObservable instead, but the enabled checks and
     * inputMode use this field.
     */
    private final String inputValue;
    private final String maxInputValue;
    /**
     * Selection as passed to the constructor. refreshStates changes only selectedObservable, so
     * this field, and therefore equals, keeps the first value.
     */
    private final boolean selected;
    /**
     * Called with this object by invokeSelectionChanged. It is part of equals, so two rows holding
     * different callback objects are never equal.
     */
    private final Function1<SceneDeviceEventViewData,Unit> onSelectionChanged;

    // Observable data
    private final ObservableField<String> eventNameObservable;
    /**
     * Read by isSelected, so every has... and is...Applicable check follows this observable rather
     * than the selected field.
     */
    private final ObservableBoolean selectedObservable;
    private final ObservableField<String> selectedComparisonObservable;
    private final ObservableBoolean comparisonEnabled;
    private final ObservableBoolean prefixEnabled;
    private final ObservableBoolean suffixEnabled;
    private final ObservableField<StringPair> selectedArgumentObservable;
    private final ObservableBoolean allowedArgumentsEnabled;
    private final ObservableField<String> inputValueObservable;
    private final ObservableBoolean inputEnabled;
    private final ObservableField<String> maxInputValueObservable;
    private final ObservableBoolean maxInputEnabled;
    /**
     * Input type flags fixed at construction from inputValue and never recomputed.
     */
    private final int inputMode;

    @SuppressWarnings("unchecked")
    public SceneDeviceEventViewData(
            StaticDataEvent event,
            String eventName,
            List<String> comparisonItems,
            String prefix,
            String suffix, List<? extends StringPair> allowedArguments,
            String selectedComparison,
            StringPair selectedArgument,
            String inputValue,
            String maxInputValue,
            boolean selected,
            Function1<? super SceneDeviceEventViewData,Unit> onSelectionChanged) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventName, "eventName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(comparisonItems, "comparisonItems");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(prefix, "prefix");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(suffix, "suffix");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(allowedArguments, "allowedArguments");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inputValue, "inputValue");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(maxInputValue, "maxInputValue");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onSelectionChanged, "onSelectionChanged");

        this.event = event;
        this.eventName = eventName;
        this.comparisonItems = comparisonItems;
        this.prefix = prefix;
        this.suffix = suffix;
        // Stored without copying, under the wider element type.
        this.allowedArguments = (List<StringPair>) allowedArguments;
        this.selectedComparison = selectedComparison;
        this.selectedArgument = selectedArgument;
        this.inputValue = inputValue;
        this.maxInputValue = maxInputValue;
        this.selected = selected;
        this.onSelectionChanged = (Function1<SceneDeviceEventViewData,Unit>) onSelectionChanged;

        eventNameObservable = new ObservableField<>(eventName);
        // selectedObservable must be created before the flags below, because each flag check calls
        // isSelected, which reads it. Moving this line lower causes a NullPointerException.
        selectedObservable = new ObservableBoolean(this.selected);
        selectedComparisonObservable = new ObservableField<>(this.selectedComparison);
        comparisonEnabled = new ObservableBoolean(hasComparisonItems());
        prefixEnabled = new ObservableBoolean(hasPrefix());
        suffixEnabled = new ObservableBoolean(hasSuffix());
        selectedArgumentObservable = new ObservableField<>(this.selectedArgument);
        allowedArgumentsEnabled = new ObservableBoolean(hasAllowedArguments());
        inputValueObservable = new ObservableField<>(this.inputValue);
        // isInputApplicable calls hasAllowedArguments directly, so free input is off whenever the
        // row has allowed arguments for the dropdown.
        inputEnabled = new ObservableBoolean(isInputApplicable());
        maxInputValueObservable = new ObservableField<>(this.maxInputValue);
        maxInputEnabled = new ObservableBoolean(isMaxInputApplicable());
        // Example: "5" gives TYPE_CLASS_NUMBER only, while "0", "-3" or an empty string add
        // TYPE_NUMBER_FLAG_SIGNED so negative numbers can be typed. The length check
        // short-circuits, so an empty string never reaches parseInt. A non-numeric value such as
        // "abc" makes Integer.parseInt throw NumberFormatException, and the object is not built.
        inputMode = this.inputValue.length() > 0 && Integer.parseInt(this.inputValue) > 0
                ? InputType.TYPE_CLASS_NUMBER
                : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
    }

    private boolean hasSuffix() {
        // Empty strings count as absent: a selected row with suffix "" keeps suffixEnabled false.
        return isSelected() && suffix.length() > 0;
    }

    private boolean hasAllowedArguments() {
        // An empty allowedArguments list leaves the argument dropdown off even when the row is
        // selected.
        return isSelected() && allowedArguments.size() > 0;
    }

    private boolean hasComparisonItems() {
        return isSelected() && comparisonItems.size() > 0;
    }

    private boolean isInputApplicable() {
        // Example: a selected row with inputValue "10" and no allowed arguments gives true. The
        // same row with one allowed argument gives false, and an empty inputValue always gives
        // false.
        return isSelected() && inputValue.length() > 0 && !hasAllowedArguments();
    }

    private boolean isMaxInputApplicable() {
        // Requires both a usable input and a non-empty maxInputValue, so the max field is never
        // enabled while the main input is off.
        return isInputApplicable() && maxInputValue.length() > 0;
    }

    private boolean hasPrefix() {
        return isSelected() && prefix.length() > 0;
    }

    /**
     * Returns the current observable value, which may differ from the maxInputValue passed in once
     * something sets the observable.
     */
    public final String getMaxInputValue() {
        return maxInputValueObservable.get();
    }

    /**
     * Hands this row back to the callback. It does not itself change the selection or the flags;
     * those change only through refreshStates.
     */
    public final void invokeSelectionChanged() {
        onSelectionChanged.invoke(this);
    }

    public final StringPair getSelectedArgument() {
        return selectedArgumentObservable.get();
    }

    public final String getSelectedComparison() {
        return selectedComparisonObservable.get();
    }

    /**
     * selectedObservable is set first because every following check reads it through isSelected;
     * the new flag values then reach any bound views. Deselecting turns all six flags off, because
     * each check begins with isSelected.
     */
    public final void refreshStates(boolean selected) {
        selectedObservable.set(selected);
        comparisonEnabled.set(hasComparisonItems());
        prefixEnabled.set(hasPrefix());
        suffixEnabled.set(hasSuffix());
        allowedArgumentsEnabled.set(hasAllowedArguments());
        inputEnabled.set(isInputApplicable());
        maxInputEnabled.set(isMaxInputApplicable());
    }

    /**
     * Returns the stored list itself; the adapter copies it before handing it to the dropdown.
     */
    public final List<StringPair> getAllowedArguments() {
        return allowedArguments;
    }

    public final List<String> getComparisonItems() {
        return comparisonItems;
    }

    public final StaticDataEvent getEvent() {
        return event;
    }

    public final String getEventName() {
        return eventName;
    }

    public final int getInputMode() {
        return inputMode;
    }

    public final ObservableField<String> getInputValueObservable() {
        return inputValueObservable;
    }

    public final ObservableField<String> getMaxInputValueObservable() {
        return maxInputValueObservable;
    }

    public final ObservableField<String> getEventNameObservable() {
        return eventNameObservable;
    }

    public final String getPrefix() {
        return prefix;
    }

    public final ObservableField<StringPair> getSelectedArgumentObservable() {
        return selectedArgumentObservable;
    }

    public final ObservableField<String> getSelectedComparisonObservable() {
        return selectedComparisonObservable;
    }

    public final String getSuffix() {
        return suffix;
    }

    public final String getInputValue() {
        return inputValueObservable.get();
    }

    public final ObservableBoolean getAllowedArgumentsEnabled() {
        return allowedArgumentsEnabled;
    }

    public final ObservableBoolean getComparisonEnabled() {
        return comparisonEnabled;
    }

    public final ObservableBoolean getInputEnabled() {
        return inputEnabled;
    }

    public final ObservableBoolean getMaxInputEnabled() {
        return maxInputEnabled;
    }

    public final ObservableBoolean getPrefixEnabled() {
        return prefixEnabled;
    }

    /**
     * Returns the observable itself for binding; isSelected returns its current value.
     */
    public final ObservableBoolean getSelected() {
        return selectedObservable;
    }

    public final boolean isSelected() {
        return selectedObservable.get();
    }

    public final ObservableBoolean getSuffixEnabled() {
        return suffixEnabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof SceneDeviceEventViewData) {
            final SceneDeviceEventViewData other = (SceneDeviceEventViewData) o;
            // Compares the constructor values, not the observables. A row whose selection or input
            // changed after construction therefore still equals a fresh row built from the same
            // arguments.
            return kotlin.jvm.internal.Intrinsics.areEqual(event, other.event)
                   && kotlin.jvm.internal.Intrinsics.areEqual(eventName, other.eventName)
                   && kotlin.jvm.internal.Intrinsics.areEqual(comparisonItems, other.comparisonItems)
                   && kotlin.jvm.internal.Intrinsics.areEqual(prefix, other.prefix)
                   && kotlin.jvm.internal.Intrinsics.areEqual(suffix, other.suffix)
                   && kotlin.jvm.internal.Intrinsics.areEqual(allowedArguments, other.allowedArguments)
                   && kotlin.jvm.internal.Intrinsics.areEqual(selectedComparison, other.selectedComparison)
                   && kotlin.jvm.internal.Intrinsics.areEqual(selectedArgument, other.selectedArgument)
                   && kotlin.jvm.internal.Intrinsics.areEqual(inputValue, other.inputValue)
                   && kotlin.jvm.internal.Intrinsics.areEqual(maxInputValue, other.maxInputValue)
                   && selected == other.selected
                   && kotlin.jvm.internal.Intrinsics.areEqual(onSelectionChanged, other.onSelectionChanged);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve fields as equals, in the same order, so equal rows hash alike.
        int result = event != null ? event.hashCode() : 0;
        result = 31 * result + (eventName != null ? eventName.hashCode() : 0);
        result = 31 * result + (comparisonItems != null ? comparisonItems.hashCode() : 0);
        result = 31 * result + (prefix != null ? prefix.hashCode() : 0);
        result = 31 * result + (suffix != null ? suffix.hashCode() : 0);
        result = 31 * result + (allowedArguments != null ? allowedArguments.hashCode() : 0);
        result = 31 * result + (selectedComparison != null ? selectedComparison.hashCode() : 0);
        result = 31 * result + (selectedArgument != null ? selectedArgument.hashCode() : 0);
        result = 31 * result + (inputValue != null ? inputValue.hashCode() : 0);
        result = 31 * result + (maxInputValue != null ? maxInputValue.hashCode() : 0);
        result = 31 * result + (selected ? 1 : 0);
        result = 31 * result + (onSelectionChanged != null ? onSelectionChanged.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SceneDeviceEventViewData(event="
            + event
            + ", eventName="
            + eventName
            + ", comparisonItems="
            + comparisonItems
            + ", prefix="
            + prefix
            + ", suffix="
            + suffix
            + ", allowedArguments="
            + allowedArguments
            + ", selectedComparison="
            + selectedComparison
            + ", selectedArgument="
            + selectedArgument
            + ", inputValue="
            + inputValue
            + ", maxInputValue="
            + maxInputValue
            + ", selected="
            + selected
            + ", onSelectionChanged="
            + onSelectionChanged
            + ")";
    }
}
