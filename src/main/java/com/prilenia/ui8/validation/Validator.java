/*
 * Composite text rule: the constructor chooses a preset rule list by ValidateType or takes caller
 * rules, and isValid runs those rules in order, stopping at the first failure. The failing rule's
 * description becomes this validator's description, and the optional callback receives each
 * result. validateOrThrow runs the same check through RuleChecks and throws the exception from
 * createException.
 */
package com.prilenia.ui8.validation;

import com.prilenia.ui8.validation.rule.Rule;
import com.prilenia.ui8.mvvm.presentation.tools.validator.exception.ValidateionExc;
import com.prilenia.ui8.mvvm.presentation.tools.validator.exception.ValidationException;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Validator<T extends CharSequence> implements Rule<T> {
    private List<Rule<T>> rules;
    private Function1<? super Boolean, Unit> callback;
    /**
     * Empty until a rule fails; a later passing check leaves the last failure text in place.
     */
    private String description;

    public enum ValidateType {
        EMAIL,
        PASSWORD,
        NAME,
        EZLO_SERIAL,
        DOOR_LOCK_USER_CODE,
        NOT_EMPTY,
        CUSTOM_VALIDATION
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    public final void setCallback(Function1<? super Boolean, Unit> callback) {

        this.callback = callback;
    }

    public final List<Rule<T>> getRules() {
        return this.rules;
    }

    public Validator(ValidateType validateType, String fieldName, List<? extends Rule<T>> customRules, Function1<? super Boolean, Unit> callback) {
        List<Rule<T>> ruleList;
        this.rules = new ArrayList();
        // Switching on a null validateType throws NullPointerException.
        switch (validateType) {
            case EMAIL:
                // Order matters because isValid stops at the first failing rule, so when both
                // rules would fail the first rule's description is the one reported.
                ruleList = CollectionsKt.mutableListOf(new EmptyEmailValidator<>(), new EmailFormatValidator<>());
                break;
            case PASSWORD:
                ruleList = CollectionsKt.mutableListOf(new PasswordEmptyValidator<>(), new PasswordFormatValidator<>());
                break;
            case NAME:
                ruleList = CollectionsKt.mutableListOf(new NameEmptyValidator<>());
                break;
            case EZLO_SERIAL:
                ruleList = CollectionsKt.mutableListOf(new EzloSerialEmptyValidator<>(), new SerialFormatValidator<>());
                break;
            case DOOR_LOCK_USER_CODE:
                // Only this case and NOT_EMPTY use fieldName.
                ruleList = CollectionsKt.mutableListOf(new FieldEmptyValidator<>(fieldName), new UserCodeFormatValidator<>());
                break;
            case NOT_EMPTY:
                ruleList = CollectionsKt.mutableListOf(new FieldEmptyValidator<>(fieldName));
                break;
            case CUSTOM_VALIDATION:
                if (customRules != null) {
                    // toMutableList copies the caller's list, so later changes to that list do not
                    // reach the validator.
                    ruleList = CollectionsKt.toMutableList(customRules);
                    if (ruleList != null) {
                        break;
                    }
                }
                // A null customRules gives an empty list, and an empty list makes isValid always
                // return false.
                ruleList = CollectionsKt.toMutableList(CollectionsKt.emptyList());
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        this.rules = ruleList;
        this.callback = callback;
        this.description = "";
    }

    public /* synthetic */ Validator(ValidateType validateType, String fieldName, List customRules, Function1 callback, int defaults, DefaultConstructorMarker marker) {
        // Bit 2 nulls fieldName, bit 4 nulls customRules and bit 8 nulls callback; validateType is
        // always required. For example, defaults = 14 gives new Validator(EMAIL, null, null,
        // null).
        this(validateType, ((defaults & 2) != 0) ? null : fieldName, ((defaults & 4) == 0) ? customRules : null, ((defaults & 8) == 0) ? callback : null);
    }

    @Override
    public boolean isValid(T value) {
        // Rules after the first failure are never run.
        for (Rule<T> rule : this.rules) {
            if (!rule.isValid(value)) {
                setDescription(rule.getDescription());

                Function1<? super Boolean, Unit> listener = this.callback;
                if (listener != null) {
                    listener.invoke(false);
                }
                return false;
            }
        }
        // An empty rule list never passes, so for example CUSTOM_VALIDATION without rules returns
        // false. The callback gets exactly one call for each isValid call.
        boolean valid = !this.rules.isEmpty();

        Function1<? super Boolean, Unit> listener = this.callback;
        if (listener != null) {
            listener.invoke(valid);
        }
        return valid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void validateOrThrow(T value) throws ValidationException {
        // Goes through isValid, so the description and callback update here too, and a failure
        // throws the result of createException.
        RuleChecks.check(this, value);
    }

    @Override
    public Throwable createException() {
        // Each call returns a fresh exception instance.
        return new ValidateionExc();
    }
}
