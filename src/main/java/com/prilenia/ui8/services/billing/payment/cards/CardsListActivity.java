/*
 * Hosts the card list fragment and returns the id of a chosen card to its caller with RESULT_OK
 * under CardsListFragment.RESULT_KEY.
 */
package com.prilenia.ui8.services.billing.payment.cards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.base.BaseActivity;

public class CardsListActivity extends BaseActivity implements CardsListFragment.CardSelectionListener {

    @Override
    protected Presenter createPresenter() {
        // Has no presenter of its own; the fragment's presenter does the work.
        return null;
    }

    public static Intent newIntent(Context context, boolean isPaymenSession, boolean isAddCard) {
        Intent intent = new Intent(context, CardsListActivity.class);
        boolean paymenSessionFragment = isPaymenSession;
        // These extra keys must match the ones read in onCreate, where both default to false.
        intent.putExtra("isPaymentSession", paymenSessionFragment);
        intent.putExtra("isAddFirstCard", isAddCard);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_frame_activity_ui8);
        // Runs only on first creation; after a restore the fragment manager already holds the
        // fragment, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            boolean isAddFirstCard = getIntent().getBooleanExtra("isAddFirstCard", false);

            replaceFragment(CardsListFragment.newInstance(getIntent().getBooleanExtra("isPaymentSession", false),
                    isAddFirstCard), null);
        }
    }

    @Override public void onCardSelected(String id) {
        Intent intent = new Intent();
        intent.putExtra(CardsListFragment.RESULT_KEY, id);
        setResult(RESULT_OK, intent);
        finish();
    }
}
