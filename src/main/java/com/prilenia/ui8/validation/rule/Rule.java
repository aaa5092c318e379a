/*
 * Contract for one check: isValid decides, getDescription supplies the failure message and
 * createException supplies what to throw. RuleChecks.check turns a failed isValid into that
 * exception for any rule.
 */
package com.prilenia.ui8.validation.rule;

import com.prilenia.ui8.mvvm.presentation.tools.validator.exception.ValidationException;

public interface Rule<T> {

    public static final class RuleChecks {
        public static <T> void check(Rule<T> rule, T value) throws ValidationException {
            if (!rule.isValid(value)) {
                // rethrow never returns, and the outer throw only satisfies the compiler, so a
                // checked exception passes through unwrapped.
                throw RuleChecks.<RuntimeException>rethrow(rule.createException());
            }
        }

        // Throws the given throwable without it having to be declared.
        @SuppressWarnings("unchecked")
        private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
            throw (E) thrown;
        }
    }

   Throwable createException();

    String getDescription();

    boolean isValid(T value);
}
