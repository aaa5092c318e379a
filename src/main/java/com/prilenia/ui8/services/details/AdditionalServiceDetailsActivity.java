/*
 * Hosts the additional-service detail screens. createIntent packs a DetailsService and an
 * AdditionalServiceStatus key into the intent, onCreate reads them back to show a
 * ServiceDetailsFragment, and when that fragment reports an item action the activity swaps in a
 * DescriptionFragment for the chosen item.
 */
package com.prilenia.ui8.services.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.base.BaseActivity;
import com.prilenia.ui8.services.details.description.DescriptionFragment;
import com.prilenia.ui8.services.details.presenter.ServiceDetailsFragment;
import com.prilenia.ui8.services.models.DetailsService;
import com.prilenia.ui8.services.models.ParcelableServiceDescriptionListItem;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;

public class AdditionalServiceDetailsActivity extends BaseActivity implements ServiceDetailsFragment.ItemActionListener {

    /**
     * The extra names "service" and "additionalServiceKey" must match the keys read in onCreate.
     */
    public static Intent createIntent(Context context, DetailsService service, ServicesStatusRequest.AdditionalServiceStatus key) {
        Intent intent = new Intent(context, AdditionalServiceDetailsActivity.class);
        intent.putExtra("service", service);
        intent.putExtra("additionalServiceKey", key);
        return intent;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    public void onItemAction(ParcelableServiceDescriptionListItem item) {
        // Called by ServiceDetailsFragment through ItemActionListener; the new fragment receives
        // the item as its only argument.
        replaceFragment(DescriptionFragment.newInstance(item), "descriptionFragment");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.additional_service_details_activity);

        // Runs only on a fresh start; after recreation, the fragments the system restores are kept
        // instead of being rebuilt from the intent extras.
        if (savedInstanceState == null) {
            DetailsService service = getIntent().getParcelableExtra("service");
            ServicesStatusRequest.AdditionalServiceStatus key = (ServicesStatusRequest.AdditionalServiceStatus) getIntent().getSerializableExtra("additionalServiceKey");
            replaceFragment(ServiceDetailsFragment.newInstance(service, key), "infoFragment");
        }
    }

    @Override
    public void showProgressBar(boolean show) {
        showProgressBar(show, R.string.loading_protect);
    }
}
