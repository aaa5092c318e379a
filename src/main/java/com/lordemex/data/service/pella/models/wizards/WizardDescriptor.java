/*
 * Holds a wizard's name and its steps keyed by step id, with the lowest id treated as the start.
 * The JSON constructor builds that map from the step list. The Parcel form writes the entry count
 * and then each id with its step, and the reading constructor rebuilds the map from them.
 */
package com.lordemex.data.service.pella.models.wizards;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.Text;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class WizardDescriptor implements Parcelable {
    public final Text name;
    public final Map<Integer, WizardStep> steps;
    public static final int INVALID_STEP_ARGUMENT = -1;

    @JsonCreator
    public WizardDescriptor(@JsonProperty("name") Text name, @JsonProperty("steps") Iterable<WizardStep> steps) {
        this.name = name;
        this.steps = new HashMap<>();
        if (steps != null) {
            for (WizardStep step : steps) {
                // Duplicate ids keep the later step. A null element in the list would throw here
                // on step.id.
                this.steps.put(step.id, step);
            }
        }
    }

    public WizardStep getFirstStep() {
        return getStep(getFirstStepIndex());
    }

    public int getFirstStepIndex() {
        // The smallest key wins regardless of list order, so ids 3, 1, 7 start at 1. With no steps
        // the key set is empty and Collections.min throws NoSuchElementException.
        return Collections.min(steps.keySet());
    }

    public WizardStep getStep(int stepId) {
        // Returns null for an id that has no step.
        return steps.get(stepId);
    }

    public int getStepsCount() {
        return steps.size();
    }

    @Override
    public String toString() {
        return "WizardDescriptor{" +
            "name=" + name +
            ", steps=" + steps +
            '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.name, flags);
        dest.writeInt(this.steps.size());
        for (Map.Entry<Integer, WizardStep> entry : this.steps.entrySet()) {
            // The key goes in boxed through writeValue and comes back as an Integer via readValue,
            // paired with its step in the same order.
            dest.writeValue(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
    }

    protected WizardDescriptor(Parcel in) {
        this.name = in.readParcelable(Text.class.getClassLoader());
        int stepsSize = in.readInt();
        this.steps = new HashMap<>(stepsSize);
        for (int i = 0; i < stepsSize; i++) {
            Integer key = (Integer) in.readValue(Integer.class.getClassLoader());
            WizardStep value = in.readParcelable(WizardStep.class.getClassLoader());
            this.steps.put(key, value);
        }
    }

    public static final Parcelable.Creator<WizardDescriptor> CREATOR = new Parcelable.Creator<WizardDescriptor>() {
        public WizardDescriptor createFromParcel(Parcel source) {
            return new WizardDescriptor(source);
        }

        public WizardDescriptor[] newArray(int size) {
            return new WizardDescriptor[size];
        }
    };
}
