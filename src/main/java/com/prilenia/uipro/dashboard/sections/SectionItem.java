/*
 * Read-only view of an item listed in a section, identified by its id string.
 */
package com.prilenia.uipro.dashboard.sections;

import com.prilenia.uipro.dashboard.sections.toggleitems.Component;

public interface SectionItem {

    String getId();

    String getType();

    String getName();

    String getSubtitle();

    Component getComponent();
}
