/*
 * Turns a ParcelableServiceDescriptionListItem into the DescriptionState that the description
 * screen renders. The state is computed once in the constructor: each ParcelableServiceDescription
 * becomes a ServiceDescriptionState, with its features merged into one list. resume then sends the
 * title and that same state to the view on every call.
 */
package com.prilenia.ui8.services.details.description;

import com.prilenia.messaging.BasePresenter;
import com.prilenia.ui8.services.models.ParcelableFeature;
import com.prilenia.ui8.services.models.ParcelableServiceDescription;
import com.prilenia.ui8.services.models.ParcelableServiceDescriptionListItem;
import com.lordemex.data.service.mios.models.services.list.ServiceDescription;
import com.lordemex.data.service.mios.models.services.list.ServiceDescriptionListItem;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Service Description Presenter Implementation
 */

class DescriptionPresenterImpl extends BasePresenter<DescriptionView> implements DescriptionPresenter {
    private final ParcelableServiceDescriptionListItem item;
    private final DescriptionState state;

    DescriptionPresenterImpl(DescriptionView view, ParcelableServiceDescriptionListItem item) {
        super(view);
        this.item = item;
        // Built once, so every resume passes the same object, and the view can skip it as
        // unchanged.
        this.state = toDetailState(item);
    }

    @Override
    public void resume() {
        super.resume();

        // A null title leaves the view's current title in place.
        if (item.title != null) {
            view.showTitle(item.title);
        }

        view.setState(state);
    }

    private static ServiceDescriptionState toServiceState(ParcelableServiceDescription description) {
        List<ParcelableFeature> features = collectFeatures(description);
        // Every field comes straight from the description; pack is true only for the SERVICE_PACK
        // template and false for any other.
        return new ServiceDescriptionState.Builder()
                .setBullets(description.bullets)
                .setHeader(description.header)
                .setExtras(description.extras)
                .setDescription(description.description)
                .setFeatures(features)
                .setSubtitle(description.subtitle)
                .setPack(description.itemTemplate == ServiceDescription.ItemTemplate.SERVICE_PACK)
                .setTitle(description.title)
                .setFooter(description.footer)
                .setPaid(description.paid)
                .build();
    }

    private static DescriptionState toDetailState(ParcelableServiceDescriptionListItem item) {
        // Only the PAGINATED template hides features; the fragment then shows the title pager
        // instead of the footer.
        boolean showFeatures = item.template != ServiceDescriptionListItem.Template.PAGINATED;
        String tint = item.tint;
        List<ServiceDescriptionState> items;
        // Null descriptions give an empty item list rather than an error.
        if (item.descriptions == null) {
            items = new ArrayList<>();
        } else {
            items = Observable.from(item.descriptions)
                    .map(DescriptionPresenterImpl::toServiceState)
                    .toList()
                    .toBlocking()
                    .firstOrDefault(new ArrayList<>());
        }
        return new DescriptionState(showFeatures, tint, items);
    }

    /**
     * The order is firstFeature, secondFeature, then features; for example, a null secondFeature
     * with features [A, B] gives [first, A, B]. The result is never null, even when all three
     * sources are null.
     */
    private static List<ParcelableFeature> collectFeatures(ParcelableServiceDescription description) {
        List<ParcelableFeature> features = new ArrayList<>();
        if (description.firstFeature != null) {
            features.add(description.firstFeature);
        }
        if (description.secondFeature != null) {
            features.add(description.secondFeature);
        }
        if (description.features != null) {
            features.addAll(description.features);
        }
        return features;
    }
}
