package com.prilenia.uipro.scenes.editor.activation.schedule.types.widgets;

import java.util.List;

/**
 * Listener for changes of the selected days.
 */

public interface OnDaysSelectionChangedListener {

        /**
         * days holds the selected day numbers after a change.
         */
        void onDaysSelected(List<Integer> days);
}
