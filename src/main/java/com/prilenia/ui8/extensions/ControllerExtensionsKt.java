/*
 * These helpers turn hub model records into UI-facing answers. resolveControllerStatus maps a
 * controller's detail flags to a ControllerStatus2 value. isLinuxHub checks whether a Wi-Fi
 * controller record has the Linux firmware type and one of two sub-types. Both accept null and
 * treat it as the negative case.
 */
package com.prilenia.ui8.extensions;

import com.prilenia.ui8.controllers.status.ControllerStatus2;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.BroadcastWs;
import com.lordemex.data.service.mios.models.configuration.Controller;
import com.lordemex.data.service.mios.models.configuration.LinuxSubType;
import com.lordemex.data.service.mios.models.configuration.UnitType;
import com.lordemex.data.service.mios.mqtt.models.ControllerWifi;

import kotlin.jvm.internal.Intrinsics;

public final class ControllerExtensionsKt {
  /**
   * Only details with isNMAController equal to 1 get a real status; null details or any other flag
   * give NONE. An nmaControllerStatus of 1 means ONLINE, unless statusController holds the
   * backup/restore "started" or "process" text, which gives UPDATE_FIRMWARE. A value of 0, null or
   * anything else gives OFFLINE.
   */
  public static final ControllerStatus2 resolveControllerStatus(Controller.Details controller) {
    Integer isNmaController;
    if (controller != null)  {
      isNmaController = controller.isNMAController;
    } else {
      isNmaController = null;
    }
    if (!(isNmaController != null && isNmaController.intValue() == 1)) {
      return ControllerStatus2.NONE;
    }
    // controller cannot be null here, because a null controller already returned NONE above.
    Integer nmaControllerStatus = controller.nmaControllerStatus;
    if (!(nmaControllerStatus != null && nmaControllerStatus.intValue() == 0)) {
      if (!(nmaControllerStatus != null && nmaControllerStatus.intValue() == 1)) {
        return ControllerStatus2.OFFLINE;
      }
      String statusController = controller.statusController;
      if (Intrinsics.areEqual(statusController, BroadcastWs.BackupOrRestoreStatus.started.toString()) || Intrinsics.areEqual(statusController, BroadcastWs.BackupOrRestoreStatus.process.toString()))  return ControllerStatus2.UPDATE_FIRMWARE;
      return ControllerStatus2.ONLINE;
    } else {
      return ControllerStatus2.OFFLINE;
    }
  }

  /**
   * The result is true only when pK_DeviceType equals the Linux firmware unit type written as a
   * decimal string and pK_DeviceSubType equals the ATOM or PLUG_HUB sub-type string. A null
   * controller or null fields fail the string equality and give false.
   */
  public static final boolean isLinuxHub(ControllerWifi controller) {
    boolean result = true;
    String deviceType;
    if (controller != null)  {
      deviceType = controller.pK_DeviceType;
    } else {
      deviceType = null;
    }
    if (Intrinsics.areEqual(deviceType, String.valueOf(UnitType.LINUX_FW.getType())))  {
      if (result) {
        if (Intrinsics.areEqual(controller.pK_DeviceSubType, String.valueOf(LinuxSubType.ATOM.getSubType())))
 {
          return result;
        }
        if (Intrinsics.areEqual(controller.pK_DeviceSubType, String.valueOf(LinuxSubType.PLUG_HUB.getSubType()))) {
          return result;
        }
      }
    }
    result = false;
    return result;
  }
}
