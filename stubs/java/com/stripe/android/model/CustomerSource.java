// Stand-in for com.stripe.android.model.CustomerSource (stripe-android): one source of a customer, a Source
// here (the app has the SDK use sources for cards), so asCard gives null.
package com.stripe.android.model;

public final class CustomerSource {

    private final Source source;

    public CustomerSource(Source source) {
        this.source = source;
    }

    public String getId() {
        return source.getId();
    }

    public Source asSource() {
        return source;
    }

    public Card asCard() {
        return null;
    }

    public String getSourceType() {
        return source.getType();
    }
}
