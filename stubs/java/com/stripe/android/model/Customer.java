// Stand-in for com.stripe.android.model.Customer (stripe-android): a billing customer as Stripe returns it,
// with its sources and the id of its default one.
package com.stripe.android.model;

import java.util.Collections;
import java.util.List;

public final class Customer {

    private final String id;
    private final List<CustomerSource> sources;
    private final String defaultSource;

    public Customer(String id, List<CustomerSource> sources, String defaultSource) {
        this.id = id;
        this.sources = Collections.unmodifiableList(sources);
        this.defaultSource = defaultSource;
    }

    public List<CustomerSource> getSources() {
        return sources;
    }

    public String getDefaultSource() {
        return defaultSource;
    }
}
