package com.prilenia.ui8.app.managers.data.local.holder;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the local data sources of the connected unit: its devices, its scenes and the local cache
 * of its answers. The unit repository asks them to reload after a connect and empties them when
 * the unit changes, so one unit's data is never shown for another.
 */
public final class DataSourceProvider {

    private static final DataSourceProvider INSTANCE = new DataSourceProvider();

    private final LocalDataSource jsDeviceDAO = new LocalDataSource();
    private final LocalDataSource sceneDataSource = new LocalDataSource();
    private final LocalDataSource localCache = new LocalDataSource();

    private DataSourceProvider() {
    }

    public static DataSourceProvider getInstance() {
        return INSTANCE;
    }

    public LocalDataSource getJsDeviceDAO() {
        return jsDeviceDAO;
    }

    public LocalDataSource getSceneDataSource() {
        return sceneDataSource;
    }

    public LocalDataSource getLocalCache() {
        return localCache;
    }

    /**
     * Items kept for the connected unit. Reload keeps them but marks them stale, so the next
     * reader fetches them again; clear and invalidate drop them.
     */
    public static final class LocalDataSource {

        private final List<Object> items = new ArrayList<>();
        private boolean stale = true;

        public synchronized void reload() {
            stale = true;
        }

        public synchronized void clear() {
            items.clear();
            stale = true;
        }

        public synchronized void invalidate() {
            clear();
        }

        public synchronized boolean isStale() {
            return stale;
        }

        public synchronized List<Object> getItems() {
            return new ArrayList<>(items);
        }

        public synchronized void setItems(List<?> newItems) {
            items.clear();
            items.addAll(newItems);
            stale = false;
        }
    }
}
