package com.lordemex.data.service.mios.models.controller.userdata.http.housemode;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The controller's geofence options (Home when any user is at home, Away when all have left)
 * come with the user data's house mode and survive a status update, which does not carry them.
 */
public class HouseModeGeofenceOptionsTest {

    @Test
    public void statusUpdateKeepsTheGeofenceOptionsOfTheUserData() {
        HouseMode fromUserData = HouseMode.fromUserData("1", 0, 30, 0L, "1:DC*", 1, 0);
        HouseMode fromStatus = HouseMode.fromUserData("2", 0, null, 0L, null, null, null);

        HouseMode merged = new HouseMode.Builder(fromUserData).update(fromStatus).build();

        assertEquals(HouseMode.ModeType.AWAY, merged.modeType);
        assertEquals(Integer.valueOf(1), merged.homeStateAnyUserAtHome);
        assertEquals(Integer.valueOf(0), merged.awayStateAllUsersNotAtHome);
    }
}
