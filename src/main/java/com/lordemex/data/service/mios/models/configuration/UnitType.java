package com.lordemex.data.service.mios.models.configuration;

/**
 * Controller type codes the device server sends as PK_DeviceType (a string holding the number), so
 * callers compare against String.valueOf(getType()). The subtype of a Linux-firmware hub is a
 * {@link LinuxSubType}.
 * <p>
 * The code names only LINUX_FW; its number is not given anywhere in the app, so the value here is
 * this build's choice; a stand-in device server must send the same one.
 */
public enum UnitType {
    LINUX_FW(32);

    private final int type;

    UnitType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
