/*
 * Kinds of schedule, each with an id and a category. DAILY and WEEKLY share category 2, so a
 * category alone does not identify a type.
 */
package com.prilenia.scene.enums;

public enum ScheduleType {
    INTERVAL(1, 1),
    DAILY(2, 2),
    WEEKLY(3, 2),
    MONTHLY(4, 3),
    ONCE(5, 4);

    private final int id;
    private final int category;

    ScheduleType(int id, int category) {
        this.id = id;
        this.category = category;
    }

    public int getId() {
        return id;
    }

    public int getCategory() {
        return category;
    }
}
