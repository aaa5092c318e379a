/*
 * Blocks until the controller stream emits, then reports whether its using2G flag equals "1"
 * ignoring case; errors count as "0".
 */
package com.prilenia.helpers;

import com.lordemex.data.application.Injection;

public class Using2GChecker {

    public static boolean isUsing2G() {
        return Injection.provideNonNullController()
                .map(controller -> controller.getController().using2G).onErrorReturn(throwable -> "0")
                .map("1"::equalsIgnoreCase).toBlocking().first();
    }

}
