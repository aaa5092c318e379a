package com.prilenia.uipro.scenes.details.data;

/**
 * Type that represents action type values that are used in combination with {@link ActionItem}
 */
public enum ActionType { USER, HOUSE_MODE, DEVICE }
