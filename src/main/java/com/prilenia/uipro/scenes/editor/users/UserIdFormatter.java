/*
 * Turns a user row into its decimal id text; the single shared instance is the transform
 * joinToString uses to build the comma-separated selected ids.
 */
package com.prilenia.uipro.scenes.editor.users;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UserIdFormatter extends Lambda<CharSequence> implements Function1<SelectUserViewData, CharSequence> {
    public static final UserIdFormatter INSTANCE = new UserIdFormatter();

    @Override
    public final CharSequence invoke(SelectUserViewData it) {
        return String.valueOf(it.getUserId());
    }

    UserIdFormatter() {
        super(1);
    }
}
