package com.lordemex.domain.usecase.restrictions;

import com.lordemex.data.service.mios.models.cloud.limits.UserLimit;

/**
 * One usage limit of the user's plan, as the cloud's "get_user_limits" reports it: the highest
 * count allowed, or no ceiling when the plan marks the category unlimited.
 */
public final class UserRestriction {

    private final Integer max;
    private final boolean unlimited;

    public UserRestriction(Integer max, boolean unlimited) {
        this.max = max;
        this.unlimited = unlimited;
    }

    /**
     * A category the server left out has no maximum, so nothing limits it.
     */
    public static UserRestriction from(UserLimit limit) {
        if (limit == null) {
            return new UserRestriction(null, false);
        }
        Integer unlimitedFlag = limit.getUnlimited();
        return new UserRestriction(limit.getMax(), unlimitedFlag != null && unlimitedFlag == 1);
    }

    public Integer getMax() {
        return max;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    /**
     * True when count items already use up the maximum, so one more may not be added.
     */
    public boolean isLimitReached(int count) {
        return !unlimited && max != null && count >= max;
    }
}
