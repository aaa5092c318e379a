/*
 * Callback that receives the parsed panel statuses, keyed by status type, once parsing ends.
 */
package com.prilenia.dashboard.components;

import com.prilenia.dashboard.views.StatusInfoType;

import java.util.HashMap;

public interface DataLoadListener {
    void onDataLoaded(HashMap<StatusInfoType, PanelStatusModel> data);
}
