/*
 * Checks how UserRestrictions.from turns UserLimits built in code into per-category checks. A
 * category counts as reached once the count is at least its maximum, and one passed as null has no
 * maximum. A zero maximum is reached at a count of zero, and the limit built as UserLimit(3, 3, 1)
 * is never reached.
 */
package com.lordemex.domain.usecase.restrictions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lordemex.data.service.mios.models.cloud.limits.UserLimit;
import com.lordemex.data.service.mios.models.cloud.limits.UserLimits;

import org.junit.Test;

public class UserRestrictionsTest {

    /**
     * Builds a UserLimits holding only what these tests read. The given global-scene and
     * voi-integration limits go in the eighth and fifth places, fixed limits of 10 and 5 go in the
     * sixth and seventh, and the rest are null.
     */
    private static UserLimits limits(UserLimit globalScenes, UserLimit voiIntegrations) {
        return new UserLimits(null, null, null, null, voiIntegrations, new UserLimit(10, null, 0),
                new UserLimit(5, null, 0), globalScenes, null);
    }

    @Test
    public void theLimitIsReachedOnceTheCountMeetsTheMaximum() {
        UserRestrictions restrictions = UserRestrictions.from(limits(new UserLimit(3, 1, 0), null));

        // The boundary sits at 3: a count of 2 is under it, 3 meets it and 4 passes it.
        assertFalse(restrictions.getGlobalScenes().isLimitReached(2));
        assertTrue(restrictions.getGlobalScenes().isLimitReached(3));
        assertTrue(restrictions.getGlobalScenes().isLimitReached(4));
        // Triggers are reached at a count of 5 and actions are not reached at 9, which fits the
        // fixed limits of 5 and 10 set in limits.
        assertTrue(restrictions.getTriggersRestriction().isLimitReached(5));
        assertFalse(restrictions.getActionsRestriction().isLimitReached(9));
    }

    @Test
    public void anUnlimitedCategoryIsNeverReached() {
        UserRestrictions restrictions = UserRestrictions.from(limits(new UserLimit(3, 3, 1), null));

        // With this limit even a count of 100 does not reach it.
        assertFalse(restrictions.getGlobalScenes().isLimitReached(100));
    }

    @Test
    public void aCategoryTheServerLeftOutHasNoMaximum() {
        UserRestrictions restrictions = UserRestrictions.from(limits(new UserLimit(0, 0, 0), null));

        // voiIntegrations was passed as null, yet the category still answers, and a count of 7
        // does not reach it.
        assertFalse(restrictions.getVoiIntegrations().isLimitReached(7));
        // a maximum of zero allows nothing
        assertTrue(restrictions.getGlobalScenes().isLimitReached(0));
    }
}
