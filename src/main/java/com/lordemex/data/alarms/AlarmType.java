package com.lordemex.data.alarms;

/**
 * The alarm type a sensor zone of an alarm panel is set to; getCode is the number the panel uses
 * for it.
 */
public interface AlarmType {

    int getCode();
}
