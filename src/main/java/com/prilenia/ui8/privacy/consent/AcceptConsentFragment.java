/*
 * Shows one consent group as a list made of a group header, section headers and checkable consent
 * rows, and passes the user's choices up. The presenter pushes plain items through setItems, which
 * turns each one into a bindable row. Checkbox changes flow back to the presenter through
 * onItemChecked, while the presenter sets checks and the accept state through setAcceptedItems,
 * setItemChecked and updateSelection. Saving and load failures go to an AcceptConsentListener
 * looked up among the parents or the context. The view model is a static field, so every instance
 * of this fragment shares its items and flags.
 */
package com.prilenia.ui8.privacy.consent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.common.binding.OldBaseTextBindingMethods;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.databinding.AcceptConsentBinding;
import com.prilenia.ui8.privacy.consent.bindings.BindableConsentGroupHeaderItem;
import com.prilenia.ui8.privacy.consent.bindings.BindableConsentListItem;
import com.prilenia.ui8.privacy.consent.bindings.BindableConsentSectionItem;
import com.prilenia.ui8.privacy.consent.bindings.BindableConsentSimpleItem;
import com.prilenia.ui8.privacy.consent.items.ConsentGroupHeaderItem;
import com.prilenia.ui8.privacy.consent.items.ConsentListItem;
import com.prilenia.ui8.privacy.consent.items.ConsentSectionItem;
import com.prilenia.ui8.privacy.consent.items.ConsentSimpleItem;
import com.lordemex.data.service.mios.models.privacy.ConsentGroup;
import com.lordemex.data.service.mios.models.privacy.ConsentItem;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import rx.Observable;

public class AcceptConsentFragment extends BasePresenterFragment<AcceptConsentPresenterContract> implements AcceptConsentView {
    /**
     * Static, so it outlives any single fragment instance; setItems clears its items on each call.
     */
    private static final AcceptConsentViewModel viewModel = new AcceptConsentViewModel();

    @SuppressWarnings("ConstantConditions")
    private static BindableConsentListItem createItemViewModel(ConsentListItem item, ConsentItemListener listener, boolean showContactUs) {
        BindableConsentListItem result = null;

        if (item instanceof ConsentGroupHeaderItem) {
            ConsentGroupHeaderItem groupHeaderItem = (ConsentGroupHeaderItem) item;
            result = new BindableConsentGroupHeaderItem(groupHeaderItem.title, groupHeaderItem.description);
        } else if (item instanceof ConsentSectionItem) {
            ConsentSectionItem sectionItem = (ConsentSectionItem) item;
            result = new BindableConsentSectionItem(sectionItem.title, sectionItem.description);
        } else if (item instanceof ConsentSimpleItem) {
            ConsentSimpleItem simpleItem = (ConsentSimpleItem) item;
            BindableConsentSimpleItem simpleItemBinding = new BindableConsentSimpleItem(
                    simpleItem.description,
                    simpleItem.accepted,
                    simpleItem.tag,
                    showContactUs,
                    listener
            );
            // Every change of a row's checkbox is forwarded to the presenter. Any change, check or
            // uncheck, sets hasChanges.
            simpleItemBinding.accepted.addOnPropertyChangedCallback(new androidx.databinding.Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                    // ObservableBoolean notifies only on a real change, so setting a row to its
                    // current value sends nothing. Flips made through setAcceptedItems or
                    // setItemChecked also reach this callback, so they too call onItemChecked and
                    // set hasChanges.
                    listener.onItemChecked(simpleItem.tag, simpleItemBinding.accepted.get());
                    viewModel.hasChanges.set(true);
                }
            });
            result = simpleItemBinding;
        }

        return result;
    }

    /**
     * Converts synchronously, since toBlocking waits for the collected list. Order is kept and
     * null rows are dropped; empty input gives an empty list.
     */
    private static Collection<BindableConsentListItem> toItemViewModels(Iterable<ConsentListItem> entries, ConsentItemListener listener, boolean showContactUs) {
        return Observable.from(entries)
                .map(item -> createItemViewModel(item, listener, showContactUs))
                .filter(item -> item != null)
                .toList()
                .toBlocking()
                .firstOrDefault(Collections.emptyList());
    }

    /**
     * A null group is left out of the arguments, so createPresenter passes null. The presenter
     * then has no entries and loads the group itself on loadData or resume.
     */
    public static AcceptConsentFragment newInstance(final ConsentGroup group, boolean showContactUs, boolean canChangeState) {
        AcceptConsentFragment fragment = new AcceptConsentFragment();
        Bundle args = new Bundle();
        if (group != null) args.putParcelable("CONSENT_GROUP_EXTRA_PARAM", group);
        args.putBoolean("PRIVACY_CONTACT_US_PARAM", showContactUs);
        args.putBoolean("CAN_CHANGE_VIEW_STATE", canChangeState);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void saveConsent(int idGroup, int[] acceptedItems, int[] unacceptedItems) {
        // Nothing happens if no listener is found.
        AcceptConsentListener listener = FragmentUtils.findParentOrContext(this, AcceptConsentListener.class, false);
        if (listener != null) {
            listener.onConsentSaved(idGroup, acceptedItems, unacceptedItems);
        }
    }

    @Override
    public void updateSelection(boolean allAccepted, boolean canChangeState) {
        viewModel.allAccepted.set(allAccepted);
        viewModel.canChangeState.set(canChangeState);
    }

    @Override
    public void showLoadError() {
        AcceptConsentFragment.AcceptConsentListener listener = FragmentUtils.findParentOrContext(this, AcceptConsentFragment.AcceptConsentListener.class, false);
        if (listener != null) {
            listener.onLoadError();
        }
    }

    @Override
    public void setAcceptedItems(List<ConsentItem> acceptedItems) {
        // Each simple row is checked exactly when its tag is in the list, so rows whose tag is
        // absent become unchecked; membership depends on ConsentItem equality.
        for (BindableConsentListItem item : viewModel.items) {
            if (item instanceof BindableConsentSimpleItem) {
                BindableConsentSimpleItem simpleItem = (BindableConsentSimpleItem) item;
                simpleItem.accepted.set(acceptedItems.contains(simpleItem.tag));
            }
        }
    }

    @Override
    protected AcceptConsentPresenterContract createPresenter() {
        ConsentGroup group = null;
        boolean canChangestate = false;
        if (getArguments() != null) {
            if (getArguments().containsKey("CONSENT_GROUP_EXTRA_PARAM")) {
                group = getArguments().getParcelable("CONSENT_GROUP_EXTRA_PARAM");
            }
            canChangestate = getArguments().getBoolean("CAN_CHANGE_VIEW_STATE");
        }
        return new AcceptConsentPresenter(this, group, canChangestate);
    }

    @Override
    public void hideStickyMessage() {
        // Once the sticky message is hidden, the presenter (if any) reloads its data.
        super.hideStickyMessage();
        if (getPresenter() != null) {
            getPresenter().loadData();
        }
    }

    @Override
    public void setItems(List<ConsentListItem> entries) {
        // Rows take showContactUs as it stands when this runs; onCreateView sets that flag from
        // the arguments.
        viewModel.items.clear();
        viewModel.items.addAll(toItemViewModels(entries, getPresenter(), viewModel.showContactUs.get()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AcceptConsentBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_accept_consent_ui8, container, false);
        binding.setViewModel(viewModel);
        binding.setPresenter(getPresenter());
        if (getArguments() != null) {
            viewModel.showContactUs.set(getArguments().getBoolean("PRIVACY_CONTACT_US_PARAM"));
        }

        // Builds the contact-us text with a link in the link colour; getContext() is used here
        // without a null check.
        binding.contactUsText.setText(
            OldBaseTextBindingMethods.buildLinkedText(
                getContext(),
                getString(R.string.ui8_privacy_contact_us),
                getString(R.string.ui7_select_next_privacy_policy),
                getContext().getResources().getColor(R.color.text_color_link),
                getString(R.string.ui8_privacy_contact_link),
                null, true));
        return binding.getRoot();
    }

    @Override
    public void setItemChecked(ConsentItem tag, boolean newValue) {
        for (BindableConsentListItem item : viewModel.items) {
            if (item instanceof BindableConsentSimpleItem) {
                BindableConsentSimpleItem simpleItem = (BindableConsentSimpleItem) item;
                // Only the row with the matching tag is changed.
                if (tag.equals(simpleItem.tag)) {
                    simpleItem.accepted.set(newValue);
                }
            }
        }
    }

    /**
     * Implemented by a parent fragment or by the host context; saveConsent and showLoadError look
     * it up there.
     */
    public interface AcceptConsentListener {
        void onConsentSaved(int groupId, int[] acceptedItems, int[] unacceptedItems);

        void onLoadError();
    }
}
