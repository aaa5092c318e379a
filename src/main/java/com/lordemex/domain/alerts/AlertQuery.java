/*
 * Holds the parameters of an alert list request as public final fields, plus a builder that
 * collects them through chained setters. AlertsUseCase passes every field to getAlerts in the
 * order the constructor takes them. build() works out two values: severity becomes 1 when
 * hasSeverity is true and null otherwise, and the filter is wrapped in Optional(...) when
 * wrapFilter is true. Fields that are never set stay null, so the caller decides which parameters
 * the request carries.
 */
package com.lordemex.domain.alerts;

import android.text.TextUtils;

public class AlertQuery {
    public final String accountId;
    public final Long endTime;
    public final Long startTime;
    public final String deviceId;
    public final String source;
    public final String sourceType;
    public final String sortOrder;
    public final String searchText;
    public final String category;
    public final String subcategory;
    public final String filter;
    public final Integer pageNumber;
    public final Integer pageSize;
    public final Integer severity;

    /**
     * The parameter order here matches the order in which AlertsUseCase passes fields to
     * getAlerts, so reordering one means reordering the other.
     */
    public AlertQuery(String accountId, String deviceId, Integer severity, String category, String subcategory,
            String source, String sourceType, Integer pageSize, Integer pageNumber, Long startTime, Long endTime,
            String filter, String sortOrder, String searchText) {
        this.accountId = accountId;
        this.deviceId = deviceId;
        this.severity = severity;
        this.category = category;
        this.subcategory = subcategory;
        this.source = source;
        this.sourceType = sourceType;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.startTime = startTime;
        this.endTime = endTime;
        this.filter = filter;
        this.sortOrder = sortOrder;
        this.searchText = searchText;
    }

    /**
     * Every field starts as null. Setters overwrite the field they share, so the last call wins
     * between setAccountId and setControllerId, setCategory and setTypes, setPageNumber and
     * setOffset, and setPageSize and setLimit.
     */
    public static class Builder {
        private String accountId;
        private Long startTime;
        private Long endTime;
        private String sourceType;
        private String sortOrder;
        private String searchText;
        private String category;
        private String subcategory;
        private String source;
        private String deviceId;
        private String filter;
        private Integer pageNumber;
        private Integer pageSize;
        /**
         * Read only when the filter is non-empty; among these setters only setDeviceFilter assigns
         * it.
         */
        private Boolean wrapFilter;
        /**
         * When true, build() turns this into severity 1; false or null leave severity null.
         */
        private Boolean hasSeverity;

        public AlertQuery build() {
            // Example: filter abc with wrapFilter true is sent as Optional(abc). A null or empty
            // filter skips the check entirely and is passed on as it is.
            if (!TextUtils.isEmpty(this.filter) && this.wrapFilter.booleanValue()) {
                this.filter = "Optional(" + this.filter + ")";
            }
            return new AlertQuery(this.accountId,
                                                this.deviceId,
                                                this.hasSeverity != null && this.hasSeverity.booleanValue() ? Integer.valueOf(1) : null,
                                                this.category,
                                                this.subcategory,
                                                this.source,
                                                this.sourceType,
                                                this.pageSize,
                                                this.pageNumber,
                                                this.startTime,
                                                this.endTime,
                                                this.filter,
                                                this.sortOrder,
                                                this.searchText);
        }

        public AlertQuery.Builder setStartTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public AlertQuery.Builder setEndTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        public AlertQuery.Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public AlertQuery.Builder setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public AlertQuery.Builder setSourceType(String sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public AlertQuery.Builder setAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public AlertQuery.Builder setSearchText(String searchText) {
            this.searchText = searchText;
            return this;
        }

        public AlertQuery.Builder setPageNumber(Integer pageNumber) {
            this.pageNumber = pageNumber;
            return this;
        }

        public AlertQuery.Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public AlertQuery.Builder setOrder(String sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        /**
         * The controller whose alerts are asked: sent as the account parameter, as the dashboard
         * sends its controller's key.
         */
        public AlertQuery.Builder setControllerId(String controllerId) {
            this.accountId = controllerId;
            return this;
        }

        /**
         * The alert type codes, comma-separated, sent as the category (one code is a category).
         */
        public AlertQuery.Builder setTypes(String types) {
            this.category = types;
            return this;
        }

        /**
         * The page to start at (the query is paged by page number).
         */
        public AlertQuery.Builder setOffset(int offset) {
            // setOffset and setLimit take a primitive int that is boxed into the Integer field, so
            // unlike setPageNumber and setPageSize they cannot reset it to null.
            this.pageNumber = offset;
            return this;
        }

        /**
         * The most alerts to fetch: the page size.
         */
        public AlertQuery.Builder setLimit(int limit) {
            this.pageSize = limit;
            return this;
        }

        /**
         * Filters by the device's own id, sent as it is (not wrapped).
         */
        public AlertQuery.Builder setDeviceFilter(String deviceId) {
            // This assignment is needed: build() unboxes wrapFilter whenever the filter is
            // non-empty, so leaving it null would throw a NullPointerException there.
            this.filter = deviceId;
            this.wrapFilter = Boolean.FALSE;
            return this;
        }
    }
}
