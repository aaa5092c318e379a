package com.lordemex.data.sensors;

/**
 * The subcategory a sensor was set up as during an alarm panel's walk test. The walk-test models
 * only keep it and compare it; nothing of it is read.
 */
public interface SensorSubcategory {
}
