/*
 * Joins the controller's device list with the account's static data and rooms into
 * DeviceWithStaticData items, choosing a state icon and a dynamic icon for each device. The device
 * stream and the user-data stream meet in combineLatest, so the whole list is rebuilt whenever
 * devices, the static data map or the room list change. Each rebuild runs combineDevices, which
 * maps every device through buildDeviceWithStaticData. Icon choice walks each icon's conditions
 * through isConditionMet, getStateValue, matchesOperator and compareResult.
 */
package com.lordemex.domain.device.source;

import android.text.TextUtils;

import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserData;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.StaticDataItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.icons.Condition;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.icons.StateIcon;
import com.lordemex.data.utils.ParseUtils;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.controller2.AccountDevicesSource;
import com.lordemex.domain.useCases.sensors.models.DeviceStaticData;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class DevicesWithStaticDataSource implements UseCase<List<DeviceWithStaticData>> {

    @Override
    public Observable<List<DeviceWithStaticData>> execute() {
        // observeOn moves emissions to io threads, so the blocking combine step below runs there
        // rather than on the thread that produced the data.
        Observable<List<HttpDevice>> devicesObservable = new HttpDevicesSource().execute()
                .observeOn(rx.schedulers.Schedulers.io());

        final Observable<HttpUserData> httpUserDataObservable = new AccountDevicesSource()
                .execute()
                .observeOn(rx.schedulers.Schedulers.io());

        // Both derived streams come from the same user-data observable; distinctUntilChanged
        // compares by equals, so an update that leaves the static data map equal does not push a
        // rebuild through this stream.
        final Observable<Map<String, StaticDataItem>> staticDataItemsObs = httpUserDataObservable
                .map(userData -> userData == null ? null : userData.staticDataItems)
                .distinctUntilChanged();
        final Observable<List<Room>> roomsObs = httpUserDataObservable
                .map(userData -> userData == null ? null : userData.rooms)
                .distinctUntilChanged();

        // combineLatest waits until all three streams have emitted once, then rebuilds from the
        // latest values each time any one of them emits.
        Observable<List<DeviceWithStaticData>> devicesWithStaticDataObs = Observable.combineLatest(devicesObservable, staticDataItemsObs, roomsObs, DevicesWithStaticDataSource::combineDevices);

        return devicesWithStaticDataObs.compose(RxUtils.applySchedulers());
    }

    private static List<DeviceWithStaticData> combineDevices(Iterable<HttpDevice> httpDevices, Map<String, StaticDataItem> staticDataItemMap, Iterable<Room> rooms) {
        Observable<DeviceWithStaticData> devicesWithStaticDataObs = Observable.from(httpDevices)
                .map(httpDevice -> buildDeviceWithStaticData(staticDataItemMap, httpDevice, rooms));

        // Observable.from over an in-memory collection completes synchronously, so blocking here
        // waits on no I/O; toList emits one list even for zero devices, so the empty default is
        // only a fallback.
        List<DeviceWithStaticData> devices = devicesWithStaticDataObs.toList()
                .toBlocking()
                .firstOrDefault(new ArrayList<>());

        return devices;
    }

    private static DeviceWithStaticData buildDeviceWithStaticData(Map<String, StaticDataItem> staticDataItemMap, HttpDevice httpDevice, Iterable<Room> rooms) {
        // Static data is keyed by the device's JSON file name; with no map or no entry, both icons
        // stay null instead of falling back to a default icon.
        StaticDataItem staticDataItem = staticDataItemMap == null ? null : staticDataItemMap.get(httpDevice.deviceJsonFilename);
        final StateIcon selectedIcon;
        final StateIcon selectedIconDynamic;
        if (null == staticDataItem) {
            selectedIcon = null;
            selectedIconDynamic = null;
        } else {
            selectedIcon = pickStateIcon(httpDevice, staticDataItem.stateIcons, staticDataItem.defaultIcon);
            selectedIconDynamic = pickStateIcon(httpDevice, staticDataItem.dynamicIcons, staticDataItem.defaultDynamicIcon);
        }

        DeviceStaticData deviceStaticData = new DeviceStaticData(selectedIcon, selectedIconDynamic);

        Room room = null;
        if (null != rooms) {
            // Takes the first room whose id equals the device's roomPk, or null if none does;
            // TextUtils.equals treats two nulls as equal, so a device with no roomPk can match a
            // room with no id.
            room = Observable.from(rooms).firstOrDefault(null, r -> TextUtils.equals(r.id, httpDevice.roomPk)).toBlocking().first();
        }

        return new DeviceWithStaticData(httpDevice, staticDataItem, deviceStaticData, room, new ArrayList<>());
    }

    private static boolean isConditionMet(HttpDevice httpDevice, Condition condition) {
        // A condition with an empty service, variable or operator never matches; a category or
        // subcategory of -1 acts as a wildcard, any other value must equal the device's own.
        boolean basicConditionsValid = !TextUtils.isEmpty(condition.service) && !TextUtils.isEmpty(condition.variable) && !TextUtils.isEmpty(condition.operator);

        boolean categoryMatchValid = basicConditionsValid && (-1L == condition.category || condition.category == httpDevice.categoryNum);
        boolean subCategoryMatchValid = categoryMatchValid && (-1L == condition.subCategory || condition.subCategory == httpDevice.subcategoryNum);
        return subCategoryMatchValid && matchesOperator(getStateValue(httpDevice, condition), condition.value, condition.operator);
    }

    private static String getStateValue(HttpDevice httpDevice, Condition condition) {
        String stateValue = null;
        // States are nested by service, then variable; if either level is missing the value stays
        // null, which matchesOperator orders below any non-null condition value.
        Map<String, HttpDeviceState> serviceStates = httpDevice.states.get(condition.service);

        if (null != serviceStates) {
            HttpDeviceState deviceState = serviceStates.get(condition.variable);
            if (null != deviceState) {
                stateValue = deviceState.value;
            }
        }
        return stateValue;
    }

    // Falls back to an icon built from the default icon when no state icon matches
    private static StateIcon pickStateIcon(HttpDevice httpDevice, List<StateIcon> stateIcons, String defaultIcon) {
        StateIcon pickedStateIcon = null;

        // Icons are checked in list order. A single-condition icon whose pnp equals the device's
        // pnp wins at once; otherwise a met condition using = or == also wins at once. An icon
        // whose conditions are all met through other operators is picked, but the loop goes on, so
        // a later such icon replaces it.
        if (null != stateIcons) {
            stateIconsIteration:
            for (StateIcon stateIcon : stateIcons) {
                List<Condition> conditions = stateIcon.conditions;
                if (null != conditions) {
                    String pnpId = null;
                    final int conditionsCount = conditions.size();
                    if (conditionsCount == 1) {
                        pnpId = conditions.get(0).pnp;
                    }

                    if (!TextUtils.isEmpty(pnpId) && TextUtils.equals(pnpId, httpDevice.pnp)) {
                        pickedStateIcon = stateIcon;
                        break stateIconsIteration;
                    }

                    // Null until the first met condition, then true, and false for good once any
                    // condition fails; an empty conditions list leaves it null, so that icon is
                    // never picked.
                    Boolean allConditionsValid = null;

                    for (Condition condition : conditions) {
                        boolean isConditionMet = isConditionMet(httpDevice, condition);
                        if (isConditionMet) {
                            if (null == allConditionsValid) {
                                allConditionsValid = true;
                            }

                            boolean operatorMethodValid = TextUtils.equals("==", condition.operator) ||
                                    TextUtils.equals("=", condition.operator);
                            if (operatorMethodValid) {
                                pickedStateIcon = stateIcon;
                                break stateIconsIteration;
                            }
                        } else {
                            allConditionsValid = false;
                        }
                    }

                    if (null != allConditionsValid && allConditionsValid) {
                        pickedStateIcon = stateIcon;
                    }
                }
            }
        }

        if (null == pickedStateIcon) {
            pickedStateIcon = new StateIcon(defaultIcon, null, null);
        }

        return pickedStateIcon;
    }

    // Compares numerically when both values parse as longs, otherwise as strings
    private static boolean matchesOperator(String deviceValue, String conditionValue, String operator) {
        if (TextUtils.isEmpty(operator)) {
            return true;
        }

        Long deviceSL = ParseUtils.safeParseLong(deviceValue, null);
        Long conditionSL = ParseUtils.safeParseLong(conditionValue, null);

        // Example: device value "10" against condition "9" parses to 10 and 9, so compResult is
        // positive and ">" holds, whereas as strings "10" sorts before "9". A null device value
        // sorts below a non-null condition value, and a null condition value sorts below a
        // non-null device value.
        int compResult;
        if (null != deviceSL && null != conditionSL) {
            compResult = deviceSL.compareTo(conditionSL);
        } else {
            if (deviceValue == null && conditionValue == null) {
                compResult = 0;
            } else if (deviceValue == null) {
                compResult = -1;
            } else if (conditionValue != null) {
                compResult = deviceValue.compareTo(conditionValue);
            } else {
                compResult = 1;
            }
        }

        return compareResult(operator, compResult);
    }

    private static boolean compareResult(String operator, int compResult) {
        // Any operator not listed below leaves res false, so such a condition never matches.
        boolean res = false;
        switch (operator) {
            case ">":
                res = compResult > 0;
                break;
            case ">=":
                res = compResult >= 0;
                break;
            case "<":
                res = compResult < 0;
                break;
            case "<=":
                res = compResult <= 0;
                break;
            case "=":
            case "==":
                res = compResult == 0;
                break;
            case "!=":
                res = compResult != 0;
                break;
        }
        return res;
    }
}
