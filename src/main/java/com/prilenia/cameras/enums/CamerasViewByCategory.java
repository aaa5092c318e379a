package com.prilenia.cameras.enums;

/**
 * How the cameras grid is shown: SMALL tiles in several columns at half height, or LARGE tiles,
 * one a row.
 */
public enum CamerasViewByCategory {
    SMALL,
    LARGE
}
