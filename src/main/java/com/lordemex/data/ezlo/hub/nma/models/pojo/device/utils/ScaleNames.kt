/*
 * Lists measurement scales by the string each one carries as scaleName, so code compares or sends
 * that string rather than the constant name. Every string is distinct, so a reverse lookup by
 * scaleName matches at most one entry.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils

/**
 * A collection of the most common scales values
 */
enum class ScaleNames(val scaleName: String) {
    CELSIUS("celsius"),
    FAHRENHEIT("fahrenheit"),
    METER_PER_SQUARE_SECOND("meter_per_square_second"),
    PERCENT("percent"),
    KILO_PASCAL("kilo_pascal"),
    POUND_PER_SQUARE_INCH("pound_per_square_inch"),
    INCHES_OF_MERCURY("inches_of_mercury"), // inHg
    GRAM_PER_CUBIC_METER("gram_per_cubic_meter"),
    MICRO_GRAM_PER_CUBIC_METER("micro_gram_per_cubic_meter"), // µg/m³
    MOLE_PER_CUBIC_METER("mole_per_cubic_meter"),  // mol/m³
    PARTS_PER_MILLION("parts_per_million"),  // ppm
    MILLI_GRAM_PER_LITER("milli_gram_per_liter"), //mg/L
    METER("meter"),
    FEET("feet"),
    CENTI_METER("centi_meter"),  //cm
    DECIBEL("decibel"),  //dB
    /**
     * The wire string is plural, "a_weighted_decibels", though the constant name is singular.
     */
    A_WEIGHTED_DECIBEL("a_weighted_decibels"),   //dbA
    /**
     * This carries "lux", the same string as ItemsNames.LIGHT_ITEM_NAME, so a bare "lux" does not
     * by itself tell an item from a scale.
     */
    LUMINOSITY("lux"), //lumen/m²
    VOLUME_WATER_CONTENT("volume_water_content"),   //m³/m³
    IMPEDANCE("impedance"),
    WATER_ACTIVITY("water_activity"), //aw
    WATT("watt"), //W
    BTU_PER_HOUR("btu_per_hour"),  //btu/h
    CUBIC_METER_PER_HOUR("cubic_meter_per_hour"), //m³/h
    CUBIC_FEET_PER_MINUTE("cubic_feet_per_minute"), //cfm
    LITER_PER_HOUR("liter_per_hour"), //l/h
    REVOLUTIONS_PER_MINUTE("revolutions_per_minute"), //r/min
    HERTZ("hertz"), //Hz
    KILO_HERTZ("kilo_hertz"), //kHz
    /**
     * This constant and the next share the bpm unit note but have distinct wire strings, so code
     * must match scaleName, not the unit.
     */
    BREATHS_PER_MINUTE("breaths_per_minute"), //bpm
    BEATS_PER_MINUTE("beats_per_minute"), //bpm
    MERCALLI("mercalli"),
    EUROPEAN_MACROSEISMIC("european_macroseismic"),
    /**
     * From here to the body-wave entry, the wire strings drop the SEISMIC prefix, for example
     * "liedu" and "local".
     */
    SEISMIC_INTENSITY_LIEDU("liedu"),
    SEISMIC_INTENSITY_SHINDO("shindo"),
    SEISMIC_MAGNITUDE_LOCAL("local"),
    SEISMIC_MAGNITUDE_MOMENT("moment"),
    SEISMIC_MAGNITUDE_SURFACE_WAVE("surface_wave"),
    SEISMIC_MAGNITUDE_BODY_WAVE("body_wave"),
    WATT_PER_SQUARE_METER("watt_per_square_meter"), //W/m²
    UV_INDEX("uv_index"),
    METER_PER_SECOND("meter_per_second"),    //m/s
    MILE_PER_HOUR("mile_per_hour"), //mph
    MILLI_VOLT("milli_volt"),    // mV
    VOLT("volt"), // V
    AMPERE("ampere"), //A
    MILLI_AMPERE("milli_ampere"),    // mA
    KILO_GRAM("kilo_gram"),    // kg
    POUNDS("pounds"),
    LITER("liter"),
    CUBIC_METER("cubic_meter"),    // m³
    GALLONS("gallons"),
    OHM_METER("ohm_meter"), // Ohm-meter
    SIEMENS_PER_METER("siemens_per_meter"), // S/m
    SYSTOLIC("systolic"), // mmHg
    DIASTOLIC("diastolic"), // mmHg
    NORTH_POLE_DEGRESS("north_pole_degress")
}
