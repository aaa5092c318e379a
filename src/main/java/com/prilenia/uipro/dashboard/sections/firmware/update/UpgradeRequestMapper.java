/*
 * Maps each Void item from the upgrade use case to an empty string, so the stream becomes typed as
 * String.
 */
package com.prilenia.uipro.dashboard.sections.firmware.update;

import rx.functions.Func1;

final class UpgradeRequestMapper<T, R> implements Func1<Void, String> {
    static final UpgradeRequestMapper INSTANCE = new UpgradeRequestMapper();

    UpgradeRequestMapper() {
    }

    @Override
    public final String call(Void t) {
        return "";
    }
}
