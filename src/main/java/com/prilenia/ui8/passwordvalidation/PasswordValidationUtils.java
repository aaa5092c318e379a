package com.prilenia.ui8.passwordvalidation;

import android.content.Context;

import com.homeautomation.signature.R;
import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.ui8.passwordvalidation.model.PasswordRestrictions;
import com.prilenia.ui8.passwordvalidation.model.PasswordValidation;
import com.prilenia.util2.AppUtils;
import com.lordemex.data.utils.Json;

import java.io.IOException;
import java.util.ArrayList;

import timber.log.Timber;

/**
 * Password validation utility methods.
 */
public final class PasswordValidationUtils {    // Utility

    /**
     * A missing resource or unparseable JSON gives empty restrictions: no rules, so strength is
     * 100 and no threshold is found.
     */
    public static PasswordRestrictions loadRestrictions() {
        byte[] restrictions = AppUtils.readRawResource(HomeAutomationApplication.application.getResources(), R.raw.pass_validator);
        PasswordRestrictions validations = null;

        if (restrictions != null) {
            try {
                validations = Json.get().fromJson(restrictions, PasswordRestrictions.class);
            } catch (IOException e) {
                Timber.e("error parsing password restrictions: " + e.getMessage());
            }
        }

        return validations == null ?
                new PasswordRestrictions(new ArrayList<>(), new ArrayList<>(), "")
                :
                validations;

    }

    /**
     * Looks up the string resource ID named by the passed tag.
     *
     * @param tag Name of the string resource.
     * @return String id.
     */
    public static int getRuleStringId(String tag) {
        int strId = com.prilenia.helpers.AppUtils.getResourceId(tag, com.prilenia.R.string.class);
        // A negative id means no string resource has that name; fall back to the first rule
        // message.
        if (strId < 0) {
            strId = R.string.ui8_m_password_rule1;
        }
        return strId;
    }

    /**
     * Builds password strength message, either as a list of error messages, or as just a strength indicator,
     * according to config.
     *
     * @param context    Context.
     * @param validation strength validation result.
     * @return Composed message.
     */
    public static String getStrengthMessage(Context context, PasswordValidation validation) {
        // With the static hint the text lists the failed rules; otherwise it is only the strength
        // label.
        if (isStaticHintEnabled(context)) {
            return buildFailureMessage(context, validation);
        } else {
            return context.getString(validation.getStrengthMessage());
        }
    }

    /**
     * Empty when nothing failed; otherwise a header line, then one line per failed rule, skipping
     * null ids.
     */
    private static String buildFailureMessage(Context context, PasswordValidation validation) {
        StringBuilder builder = new StringBuilder();
        int failedLength = validation.getFailedValidations().size();
        int i = 0;
        if (failedLength > 0) {
            builder.append(context.getString(R.string.ui8_m_password_rules));
            builder.append("\n");

            for (Integer valueFailedValidation : validation.getFailedValidations()) {
                if (valueFailedValidation != null) {
                    builder.append(context.getString(valueFailedValidation));
                    i++;
                }

                if( i < failedLength) {
                    builder.append("\n");
                }
            }
        }

        return builder.toString();
    }

    /**
     * Looks up the string resource ID named by the passed tag.
     *
     * @param tag Name of the string resource.
     * @return String id.
     */
    public static int getStrengthStringId(String tag) {
        int strength = com.prilenia.helpers.AppUtils.getResourceId(tag, com.prilenia.R.string.class);
        // No string resource with that name falls back to the strong-password label.
        if (strength < 0) {
            strength = R.string.ui8_m_strong_password_strength;
        }

        return strength;
    }

    /**
     * Checks if the design flag enables a static list of rules
     * as help for password input
     *
     * @param context context
     * @return is static hint enabled
     */
    public static boolean isStaticHintEnabled( Context context) {
        return context.getResources().getBoolean(R.bool.useStaticPasswordHint);
    }
}
