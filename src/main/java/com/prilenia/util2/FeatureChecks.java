package com.prilenia.util2;

import java.util.Map;

public final class FeatureChecks {

    /**
     * Tells if a feature is available or not.
     *
     * @param connectionType Current connection type.
     * @param feature        The feature to test which must be key in {@link ConnectionType#getFeatures()} map
     *                       for its value to be checked.
     * @return {@code True} if the current connection contains the mapped feature or {@code false} otherwise.
     */
    public static final boolean hasFeature(ConnectionType connectionType,
                                           Feature2 feature) {
        // A null connection type or feature map means no feature is available. Presence of the key
        // is enough, and the FeatureData value is not inspected.
        final Map<Feature2, FeatureData> features = connectionType != null ? connectionType.getFeatures() : null;
        return features != null && features.containsKey(feature);
    }
}
