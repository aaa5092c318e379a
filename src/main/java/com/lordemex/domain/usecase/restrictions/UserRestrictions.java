/*
 * Holds four UserRestriction values, one per limited category, built from the cloud's UserLimits
 * by from(); the getters hand them out unchanged for callers to test with isLimitReached.
 */
package com.lordemex.domain.usecase.restrictions;

import com.lordemex.data.service.mios.models.cloud.limits.UserLimits;

/**
 * The usage limits the app checks before letting the user add global scenes, their actions and
 * triggers, or voice-assistant integrations.
 */
public final class UserRestrictions {

    private final UserRestriction globalScenes;
    /**
     * The actions and triggers limits are those of global scenes, read from getGlobalScenesActions
     * and getGlobalScenesTriggers.
     */
    private final UserRestriction actionsRestriction;
    private final UserRestriction triggersRestriction;
    private final UserRestriction voiIntegrations;

    /**
     * The constructor keeps the given values as they are, nulls included; only from() ensures
     * every field is set.
     */
    public UserRestrictions(UserRestriction globalScenes, UserRestriction actionsRestriction,
            UserRestriction triggersRestriction, UserRestriction voiIntegrations) {
        this.globalScenes = globalScenes;
        this.actionsRestriction = actionsRestriction;
        this.triggersRestriction = triggersRestriction;
        this.voiIntegrations = voiIntegrations;
    }

    public static UserRestrictions from(UserLimits limits) {
        // Each category goes through UserRestriction.from, so one the server left out becomes a
        // restriction with no maximum rather than null; limits itself must not be null, since its
        // getters are called directly.
        return new UserRestrictions(UserRestriction.from(limits.getGlobalScenes()),
                UserRestriction.from(limits.getGlobalScenesActions()),
                UserRestriction.from(limits.getGlobalScenesTriggers()),
                UserRestriction.from(limits.getVoiIntegrations()));
    }

    public UserRestriction getGlobalScenes() {
        return globalScenes;
    }

    public UserRestriction getActionsRestriction() {
        return actionsRestriction;
    }

    public UserRestriction getTriggersRestriction() {
        return triggersRestriction;
    }

    public UserRestriction getVoiIntegrations() {
        return voiIntegrations;
    }
}
