/*
 * Matches user rows for DiffUtil by user id, and treats a row as unchanged only when its id, name,
 * type and selection are all equal.
 */
package com.prilenia.uipro.scenes.editor.users;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class UserDiffCallback extends DiffUtil.ItemCallback<SelectUserViewData> {

    UserDiffCallback() {
    }

    @Override
    public boolean areItemsTheSame(SelectUserViewData oldItem, SelectUserViewData newItem) {
        return oldItem.getUserId() == newItem.getUserId();
    }

    @Override
    public boolean areContentsTheSame(SelectUserViewData oldItem, SelectUserViewData newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
