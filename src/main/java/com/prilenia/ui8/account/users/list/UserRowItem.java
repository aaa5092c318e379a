/*
 * View model for one row in the users list. It carries the user, the handler that receives the
 * user when the row is selected, the device names, the permission level, a display subtitle and
 * the permission label resource. The list fragment builds the subtitle from the user's billing
 * name and passes the presenter as the handler.
 */
package com.prilenia.ui8.account.users.list;

import com.prilenia.support.ResultListener;

/**
 * View model for displaying a user item cell
 */
public class UserRowItem {

    public final DisplayableAccountUser user;
    /**
     * The list fragment passes the presenter here, so selecting a row reaches the presenter's
     * onReceived.
     */
    public final ResultListener<DisplayableAccountUser> selectionHandler;
    public final String deviceNames;
    public final int permissionLevel;

    /**
     * Built by the fragment from first name, last name and username through
     * BillingUtils.getBillingNameWithFallback.
     */
    public final CharSequence subtitle;
    public final Integer permissionLabelRes;

    public UserRowItem(
            DisplayableAccountUser user,
            ResultListener<DisplayableAccountUser> selectionHandler,
            String deviceNames,
            int permissionLevel,
            CharSequence subtitle,
            Integer permissionLabelRes) {
        this.user = user;
        this.selectionHandler = selectionHandler;
        this.deviceNames = deviceNames;
        this.permissionLevel = permissionLevel;
        this.subtitle = subtitle;
        this.permissionLabelRes = permissionLabelRes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserRowItem that = (UserRowItem) o;

        if (permissionLevel != that.permissionLevel) return false;
        if (!user.equals(that.user)) return false;
        // The handler takes part in equality, so two rows for the same user with different
        // handlers are not equal.
        if (!selectionHandler.equals(that.selectionHandler)) return false;
        if (deviceNames != null ? !deviceNames.equals(that.deviceNames) : that.deviceNames != null)
            return false;
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)
            return false;
        return permissionLabelRes != null ? permissionLabelRes.equals(that.permissionLabelRes) : that.permissionLabelRes == null;

    }

    @Override
    public int hashCode() {
        // The selection handler is left out of the hash. This is allowed because rows that are
        // equal still always produce the same hash.
        int result = user.hashCode();
        result = 31 * result + (deviceNames != null ? deviceNames.hashCode() : 0);
        result = 31 * result + permissionLevel;
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (permissionLabelRes != null ? permissionLabelRes.hashCode() : 0);
        return result;
    }
}
