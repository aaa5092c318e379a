/*
 * Shows one dashboard card built from a CardInfo that the host passes in with setCardData before
 * the view is created. onCreateView inflates the card layout, and initViews finds the views.
 * initViews also shows the arrow and makes the whole card clickable, but only when the card's
 * status is above zero. bindCardData then fills the title, key, subtitle and image. A click is
 * routed by card type to either the failed-devices list or the alerts screen, and subclasses reuse
 * the shared fields and override initViews to build other cards.
 */
package com.prilenia.dashboard.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.alerts.activities.AlertsActivity;
import com.prilenia.ui.listeners.InternetCheckClickListener;
import com.prilenia.devices.list.DevicesActivity;
import com.prilenia.cards.types.CardType;
import com.prilenia.cards.types.DisplayMode;
import com.prilenia.modes.DeviceFilter;
import com.prilenia.dashboard.components.CardInfo;

public class CardFragment extends Fragment {

    // ================================ PROTECTED ================================ //

    protected CardInfo cardInfo;
    protected LinearLayout cardLayout;
    protected ImageView rightArrow;

    /**
     * Status cards open the devices list and security cards open alerts; any other card type does
     * nothing on click.
     */
    protected View.OnClickListener cardClickListener = new InternetCheckClickListener() {
        @Override
        protected void clickEvent(View v) {
            if (cardInfo.getCardType() == CardType.CARD_STATUS_TYPE) {
                openDevices();
            } else if (cardInfo.getCardType() == CardType.CARD_SECURITY_TYPE) {
                openAlerts();
            }
        }
    };

    // ================================ PRIVATE ================================ //

    private ImageView cardImage;
    private TextView titleView;
    private TextView nameView;
    private TextView descriptionView;

    /**
     * Opens the devices list in list mode, filtered to failed devices, then finishes the host
     * activity so that back does not return to it.
     */
    private void openDevices() {
        Intent intent = new Intent(getActivity(), DevicesActivity.class);
        intent.putExtra("Value", DisplayMode.LIST);
        intent.putExtra("Action", DeviceFilter.FILTER_FAIL_DEVICES);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    private void bindCardData() {
        titleView.setText(cardInfo.getTitle());
        nameView.setText(cardInfo.getKey());
        descriptionView.setText(cardInfo.getSubtitle());
        // The value returned by getCount is passed directly as a drawable resource id.
        cardImage.setImageResource(cardInfo.getCount());
    }

    // ================================ PROTECTED ================================ //

    protected void openAlerts() {
        startActivity(new Intent(getActivity(), AlertsActivity.class));
    }
    // ================================ PUBLIC ================================ //

    public void setCardData(CardInfo cardInfo) {
        // Must be called before onCreateView; a card with no data is inflated but left unbound and
        // not clickable.
        this.cardInfo = cardInfo;
    }

    protected void initViews(View parentView) {
        cardImage = (ImageView) parentView.findViewById(R.id.cardImageView);
        titleView = (TextView) parentView.findViewById(R.id.titleTextView);
        nameView = (TextView) parentView.findViewById(R.id.nameTextView);
        descriptionView = (TextView) parentView.findViewById(R.id.descriptionTextView);
        rightArrow = (ImageView) parentView.findViewById(R.id.rightArrowButton);
        cardLayout = (LinearLayout) parentView.findViewById(R.id.cardLayout);
        // A null card, or a status of zero or less, keeps the arrow as the layout defines it and
        // leaves the card without a click listener.
        if (cardInfo != null && cardInfo.getStatus() > 0) {
            rightArrow.setVisibility(View.VISIBLE);
            cardLayout.setOnClickListener(cardClickListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_card_info_layout, container, false);
        initViews(parentView);
        if (cardInfo != null) {
            bindCardData();
        }
        return parentView;
    }
}
