// Stand-in for com.stripe.android.model.Source (stripe-android): a payment source, its type ("card") and the
// type's data (SourceCardData for a card).
package com.stripe.android.model;

public final class Source {

    private final String id;
    private final String type;
    private final StripeSourceTypeModel sourceTypeModel;

    public Source(String id, String type, StripeSourceTypeModel sourceTypeModel) {
        this.id = id;
        this.type = type;
        this.sourceTypeModel = sourceTypeModel;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public StripeSourceTypeModel getSourceTypeModel() {
        return sourceTypeModel;
    }
}
