/*
 * Scores the password in a NewUserData against the regex rules in PasswordRestrictions. The
 * constructor sums the rule weights and sorts the restrictions' own threshold list in place by
 * ascending percent. validate checks each rule, collects string ids for failed rules, and clears
 * validity only when a required rule fails. It converts the failed weight into a 0–100 strength
 * and picks the first threshold whose percent reaches that strength, which supplies the message
 * and color.
 */
package com.prilenia.ui8.passwordvalidation;

import android.text.TextUtils;

import com.prilenia.ui8.passwordvalidation.model.PasswordRestrictions;
import com.prilenia.ui8.passwordvalidation.model.PasswordValidation;
import com.prilenia.ui8.passwordvalidation.model.ValidationRule;
import com.prilenia.ui8.passwordvalidation.model.ValidationThreshold;
import com.prilenia.ui8.register.manual.NewUserData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Processes a new user input by running password validations, according to the defined restrictions.
 */
public class PasswordValidator {
    private final PasswordRestrictions restrictions;

    /**
     * Fixed at construction, so later changes to the rule list do not change it.
     */
    private final double totalWeight;

    public PasswordValidator( PasswordRestrictions restrictions) {
        this.restrictions = restrictions;
        double totalWeight = 0;

        List<ValidationRule> rules = restrictions.getValidationRules();

        for (ValidationRule validationRule : rules) {
            totalWeight += validationRule.getWeight();
        }

        // findThreshold depends on this ascending order. The caller's list is reordered, not a
        // copy of it.
        sortThresholds(restrictions.getValidationThresholds());
        this.totalWeight = totalWeight;
    }

    /**
     * Runs through all rules & thresholds and builds the validation result.
     *
     * @return The result of the validation.
     */
    public PasswordValidation validate(NewUserData user) {
        List<ValidationRule> validationRules = restrictions.getValidationRules();
        List<Integer> failedValidations = new ArrayList<>();
        int length = validationRules.size();
        boolean valid = true;
        double failedWeight = 0.0;
        for (int i = 0; i < length; ++i) {
            ValidationRule validationRule = validationRules.get(i);
            if (!matchesRule( user, validationRule)) {

                // Failing an optional rule still lowers the strength and lists its message, but it
                // leaves valid true.
                if (validationRule.isRequired()) {
                    valid = false;
                }

                Integer id = PasswordValidationUtils.getRuleStringId(validationRule.getLanguageTag());

                failedValidations.add(id);
                failedWeight += validationRule.getWeight();
            }
        }

        // For example, with rule weights 5, 3 and 2 and only the weight-3 rule failing, the result
        // is 100/10*(10-3) = 70.
        double strengthValue = calculateStrength(totalWeight, failedWeight);
        List<ValidationThreshold> thresholds = restrictions.getValidationThresholds();

        ValidationThreshold threshold = findThreshold(strengthValue, thresholds);

        int strengthMessage = PasswordValidationUtils.getStrengthStringId(threshold == null ? null : threshold.getLanguageTag());

        // An empty threshold list gives a null threshold and a null color.
        String color = threshold == null ? null : threshold.getColor();
        return new PasswordValidation(valid, strengthValue, strengthMessage, color, failedValidations);
    }

    private static boolean matchesRule(NewUserData nud, ValidationRule validationRule) {
        String regex = buildRegex(nud,validationRule);
        // A null or empty regex means the rule always passes.
        if (!TextUtils.isEmpty( regex)) {
            String password = nud.password;
            // Pattern.matches must match the whole password, and a null password is checked as "".
            if (!Pattern.matches( regex, password == null ? "" : password)) {
                return false;
            }
        }

        return true;
    }

    private static String buildRegex( NewUserData nud, ValidationRule validationRule) {
        String regex = validationRule.getRegex();
        ValidationRule.ArgumentType argument = validationRule.getArgumentsType();
        // When a rule has an argument type, its regex is a format string filled with the quoted
        // user field. If that field is missing, the regex becomes ".*", which matches anything, so
        // the rule passes.
        if (argument != null) {
            String argValue = argumentValue( nud, argument);
            if (argValue == null) {
                regex = ".*";
            }else {

                regex = String.format( regex, argValue);
            }
        }

        return regex;
    }

    private static String argumentValue( NewUserData nud, ValidationRule.ArgumentType argument) {
        String argValue;

        switch (argument) {
            case Email:
                argValue = nud.emailAddress;
                break;
            case Username:
                argValue = nud.username;
                break;
            case FirstName:
                argValue = nud.firstName;
                break;
            case LastName:
                argValue =nud.lastName;
                break;
            // Argument types not listed here yield null, which buildRegex turns into ".*".
            default:
                argValue = null;
        }

        // Quoting makes the user value match literally. For example, "a.b" becomes \Qa.b\E, so the
        // dot does not act as a wildcard.
        return argValue != null ? Pattern.quote(argValue) : null;
    }

    /**
     * Finds appropriate threshold for the specified strength in the passed thresholds list.
     *
     * @param strength   Strength
     * @param thresholds Thresholds
     * @return found threshold
     */
    private static ValidationThreshold findThreshold(double strength, List<ValidationThreshold> thresholds) {
       int length = thresholds.size();

        ValidationThreshold t;
        for (int i = 0; i < length; ++i) {
             t = thresholds.get(i);


            // This returns the first threshold at or above the strength, or the last one if the
            // strength exceeds them all. For example, with sorted percents 30, 70 and 100, a
            // strength of 50 picks 70, and a strength of 0 picks 30.
            if (t.getPercent() >= strength || i ==length - 1) {
                return t;
            }
        }

        // Reached only when the threshold list is empty.
        return null;
    }

    private static double calculateStrength(double totalWeight, double failedWeight) {
        double result = 100.0;
        // No failed weight, or a total of zero or less, gives full strength of 100. For example, a
        // total of 10 with 4 failed gives 60.
        if (!(totalWeight <= 0.0 || failedWeight <= 0.0)) {
            result = 100 / totalWeight * (totalWeight - failedWeight);
        }

        // A failed weight above the total would go below zero, so it is clamped to 0.
        if (result < 0) {
           result = 0.0;
        }

        return result;
    }
    /**
     * sorts thresholds ascending according to the percent
     * @param thresholds the threshold list
     */
    private static void sortThresholds(List<ValidationThreshold> thresholds) {
        // Collections.sort is stable, so thresholds with equal percents keep their listed order.
        Collections.sort(thresholds, new Comparator<ValidationThreshold>() {
                                             @Override
                                             public int compare( ValidationThreshold t1, ValidationThreshold t2) {

                                                 return Double.compare(t1.getPercent(), t2.getPercent());
                                             }
                                         });
    }
}
