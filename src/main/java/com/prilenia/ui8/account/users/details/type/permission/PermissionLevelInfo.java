package com.prilenia.ui8.account.users.details.type.permission;

/**
 * View model for showing a permission level info
 */
public class PermissionLevelInfo {

    /**
     * PermissionLevelFragment fills this with the permission's icon resource.
     */
    public final int titleRes;
    /**
     * Boxed, so unlike titleRes it can hold null.
     */
    public final Integer descriptionRes;

    public PermissionLevelInfo(
            int titleRes,
            Integer descriptionRes
    ) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }
}
