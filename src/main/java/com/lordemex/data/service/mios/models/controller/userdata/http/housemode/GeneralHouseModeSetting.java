package com.lordemex.data.service.mios.models.controller.userdata.http.housemode;

import java.util.List;
import java.util.Objects;

/**
 * The general setting of a house mode: whether it uses custom settings, whether the central
 * station is notified, and which users are notified (all, or those in usersList).
 */
public class GeneralHouseModeSetting extends BaseHouseModeSetting {

    public boolean customSettings;
    public final boolean notifyCentralStation;
    public final boolean notifyAllUsers;
    public final List<Integer> usersList;

    public GeneralHouseModeSetting(boolean customSettings, boolean notifyCentralStation, boolean notifyAllUsers,
                                   List<Integer> usersList) {
        this.customSettings = customSettings;
        this.notifyCentralStation = notifyCentralStation;
        this.notifyAllUsers = notifyAllUsers;
        this.usersList = usersList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof GeneralHouseModeSetting))
            return false;
        GeneralHouseModeSetting that = (GeneralHouseModeSetting) o;
        return customSettings == that.customSettings && notifyCentralStation == that.notifyCentralStation
                && notifyAllUsers == that.notifyAllUsers && Objects.equals(usersList, that.usersList);
    }

    @Override
    public int hashCode() {
        return Objects.hash(customSettings, notifyCentralStation, notifyAllUsers, usersList);
    }
}
