package com.prilenia.common.metrics;

/**
 * The process-wide metrics client that ContextModule hands out. Only its single instance is asked
 * for; no screen in the tree records a metric through it, so it holds no state and sends nothing.
 */
public final class MetricsClient {

    private static final MetricsClient INSTANCE = new MetricsClient();

    private MetricsClient() {
    }

    public static MetricsClient getInstance() {
        return INSTANCE;
    }
}
