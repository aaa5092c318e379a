/*
 * Holds data-binding observables: four text values and a set of boolean flags for alert, enabled
 * and valid states, all starting as empty strings or false. Each value setter ignores null or
 * empty input; otherwise it stores the text and raises one related flag, and the apply methods
 * raise alert and enabled flags. Code in this class only ever sets flags to true, never back to
 * false. The getters return the observable objects themselves, so bound views see every change.
 */
package com.prilenia.devices.activities.camerasExtraSettings;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public final class ExtraSettingsViewModel{
    /**
     * Starts as an empty string, not null, so bindings read "" until a non-empty value is set.
     */
    private final ObservableField<String> firstValue = new ObservableField<>("");

    private final ObservableField<String> secondValue = new ObservableField<>("");

    private final ObservableField<String> thirdValue = new ObservableField<>("");

    private final ObservableField<String> fourthValue = new ObservableField<>("");

    private final ObservableBoolean firstAlert = new ObservableBoolean(false);

    private final ObservableBoolean thirdAlert = new ObservableBoolean(false);

    private final ObservableBoolean secondAlert = new ObservableBoolean(false);

    private final ObservableBoolean firstEnabled = new ObservableBoolean(false);

    private final ObservableBoolean fifthAlert = new ObservableBoolean(false);

    private final ObservableBoolean fourthAlert = new ObservableBoolean(false);

    private final ObservableBoolean secondEnabled = new ObservableBoolean(false);

    private final ObservableBoolean fourthEnabled = new ObservableBoolean(false);

    private final ObservableBoolean firstValid = new ObservableBoolean(false);

    private final ObservableBoolean secondValid = new ObservableBoolean(false);

    private final ObservableBoolean thirdValid = new ObservableBoolean(false);

    private final ObservableBoolean fourthValid = new ObservableBoolean(false);

    /**
     * thirdAlert, fourthAlert, sixthEnabled, sixthAlert and seventhFlag have no setter here and
     * change only through their getters.
     */
    private final ObservableBoolean sixthEnabled = new ObservableBoolean(false);

    private final ObservableBoolean sixthAlert = new ObservableBoolean(false);

    private final ObservableBoolean seventhFlag = new ObservableBoolean(false);


    public final ObservableField<String> getFirstValue(){
        return this.firstValue;
    }

    public final ObservableField<String> getSecondValue(){
        return this.secondValue;
    }

    public final ObservableField<String> getThirdValue(){
        return this.thirdValue;
    }

    public final ObservableField<String> getFourthValue(){
        return this.fourthValue;
    }

    public final ObservableBoolean getFirstAlert(){
        return this.firstAlert;
    }

    public final ObservableBoolean getSecondAlert(){
        return this.secondAlert;
    }

    public final ObservableBoolean getFifthAlert(){
        return this.fifthAlert;
    }

    public final ObservableBoolean getFourthAlert(){
        return this.fourthAlert;
    }

    public final ObservableBoolean getThirdAlert(){
        return this.thirdAlert;
    }

    public final ObservableBoolean getFirstEnabled(){
        return this.firstEnabled;
    }

    public final ObservableBoolean getSecondEnabled(){
        return this.secondEnabled;
    }

    public final ObservableBoolean getFourthEnabled(){
        return this.fourthEnabled;
    }

    public final ObservableBoolean getFirstValid(){
        return this.firstValid;
    }

    public final ObservableBoolean getSecondValid(){
        return this.secondValid;
    }

    public final ObservableBoolean getThirdValid(){
        return this.thirdValid;
    }

    public final ObservableBoolean getFourthValid(){
        return this.fourthValid;
    }

    public final ObservableBoolean getSixthEnabled(){
        return this.sixthEnabled;
    }

    public final ObservableBoolean getSixthAlert(){
        return this.sixthAlert;
    }

    public final ObservableBoolean getSeventhFlag(){
        return this.seventhFlag;
    }

    /**
     * Example: null or "" changes nothing; "a" stores "a" and sets fourthEnabled.
     */
    public final void setFirstValue(final String firstValue){
        if(firstValue!=null&&firstValue.length()>0){
            this.firstValue.set(firstValue);
            this.fourthEnabled.set(true);
        }
    }

    /**
     * Each value setter raises a flag with a different index: second sets firstValid, third sets
     * secondValid, fourth sets thirdValid; no method here raises fourthValid.
     */
    public final void setSecondValue(final String secondValue){
        if(secondValue!=null&&secondValue.length()>0){
            this.secondValue.set(secondValue);
            this.firstValid.set(true);
        }
    }

    public final void setThirdValue(final String thirdValue){
        if(thirdValue!=null&&thirdValue.length()>0){
            this.thirdValue.set(thirdValue);
            this.secondValid.set(true);
        }
    }

    public final void setFourthValue(final String fourthValue){
        if(fourthValue!=null&&fourthValue.length()>0){
            this.fourthValue.set(fourthValue);
            this.thirdValid.set(true);
        }
    }

    /**
     * Raises firstAlert and fifthAlert together for non-empty input.
     */
    public final void applyFirstAlert(final String firstValue){
        if(firstValue!=null&&firstValue.length()>0){
            this.firstAlert.set(true);
            this.fifthAlert.set(true);
        }
    }

    /**
     * Raises firstAlert and firstEnabled for non-empty input; no flag with a fourth index changes.
     */
    public final void applyFourthAlert(final String secondValue){
        if(secondValue!=null&&secondValue.length()>0){
            this.firstAlert.set(true);
            this.firstEnabled.set(true);
        }
    }

    /**
     * Only null is rejected here, so "" still sets secondEnabled while applyFirstAlert ignores it;
     * "x" sets firstAlert, fifthAlert and secondEnabled.
     */
    public final void applyFifthAlert(final String firstValue){
        if(firstValue!=null){
            firstValue.length();
            this.applyFirstAlert(firstValue);
            this.secondEnabled.set(true);
        }
    }

}
