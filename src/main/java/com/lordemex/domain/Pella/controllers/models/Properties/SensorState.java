package com.lordemex.domain.Pella.controllers.models.Properties;

/**
 * The state a Pella device reports: the position of a blind, whether a lock is locked, or the
 * armed and tripped flags of a security sensor.
 */
public abstract class SensorState {
}
