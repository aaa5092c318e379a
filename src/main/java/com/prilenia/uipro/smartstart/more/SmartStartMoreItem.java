/*
 * Row models for the more-devices list. The private constructor lets only the three nested classes
 * extend it, so the adapter's instanceof checks cover every case: a device row with a name, DSK
 * text and two callbacks, a button row with one callback, and a single shared header.
 */
package com.prilenia.uipro.smartstart.more;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class SmartStartMoreItem {
    private SmartStartMoreItem() {
    }

    public static final class DeviceItem extends SmartStartMoreItem {
        private final String deviceName;
        private final String dskInfo;
        /**
         * In updateItems this receives a SelectDeviceAction, which sets the view model's selected
         * device.
         */
        private final Function0<Unit> deleteAction;
        /**
         * Receives a ShowInfoAction, which posts the device's info event.
         */
        private final Function0<Unit> infoAction;

        public DeviceItem(final String deviceName, final String dskInfo, final Function0<Unit> deleteAction, final Function0<Unit> infoAction) {
            super();
            this.deviceName = deviceName;
            this.dskInfo = dskInfo;
            this.deleteAction = deleteAction;
            this.infoAction = infoAction;
        }

        public final Function0<Unit> getDeleteAction() {
            return this.deleteAction;
        }

        public final String getDeviceName() {
            return this.deviceName;
        }

        public final String getDskInfo() {
            return this.dskInfo;
        }

        public final Function0<Unit> getInfoAction() {
            return this.infoAction;
        }
    }

    public static final class ButtonItem extends SmartStartMoreItem {
        private final Function0<Unit> action;

        public ButtonItem(final Function0<Unit> action) {
            super();
            this.action = action;
        }

        public final Function0<Unit> getAction() {
            return this.action;
        }
    }

    public static final class HeaderItem extends SmartStartMoreItem {
        /**
         * Every header row is this one object, because the constructor is private.
         */
        public static final HeaderItem INSTANCE;

        static {
            INSTANCE = new HeaderItem();
        }

        private HeaderItem() {
            super();
        }
    }
}
