/*
 * Shows the agreement text with an accepted flag, then hands the agreement's key and a country
 * index to an enclosing listener. The fragment owns an EulaViewModel that is bound into the
 * layout. The presenter pushes text, accepted state and contact-us visibility into it through the
 * EulaView methods. Changes to the accepted field go back to the presenter through a property
 * callback that is registered in onCreateView and removed in onDestroyView. Arguments carry the
 * optional content and whether the contact-us text starts visible.
 */
package com.prilenia.ui8.privacy.eula;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.homeautomation.signature.R;
import com.prilenia.common.binding.OldBaseTextBindingMethods;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.databinding.EulaBinding;
import com.prilenia.util2.AppUtils;
import com.prilenia.util2.locale.AndroidLocaleInfo;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.privacy.EulaContent;

public class AcceptEulaFragment extends BasePresenterFragment<EulaPresenter> implements EulaView {
    private final EulaViewModel viewModel = new EulaViewModel();
    private Observable.OnPropertyChangedCallback acceptedCallback;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param eulaContent EulaContent object, may be null
     * @param isShowContactUs whether the contact us text is shown
     * @return A new instance of fragment AcceptEulaFragment.
     */
    public static AcceptEulaFragment newInstance(EulaContent eulaContent, boolean isShowContactUs) {
        AcceptEulaFragment fragment = new AcceptEulaFragment();
        Bundle bundle = new Bundle();
        // Content is stored only when non-null, so a null argument leaves no key and the presenter
        // later loads the content itself.
        if (eulaContent != null) {
            bundle.putParcelable("EULA_EXTRA_PARAM", eulaContent);
        }
        bundle.putBoolean("PRIVACY_CONTACT_US_PARAM", isShowContactUs);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected EulaPresenter createPresenter() {
        EulaContent content = null;
        // Without arguments or without the key, content stays null and AcceptEulaPresenter fetches
        // it on resume.
        if (getArguments() != null && getArguments().containsKey("EULA_EXTRA_PARAM")) {
            content = getArguments().getParcelable("EULA_EXTRA_PARAM");
        }

        // The raw country-code bytes and the locale are passed so the presenter can work out the
        // country index once, at construction.
        return new AcceptEulaPresenter(this, content,
            AppUtils.readRawResource(getResources(), R.raw.country_codes),
            new AndroidLocaleInfo(Injection.provideContext()));
    }

    @Override
    public void openPrivacyPolicy(int pk, int countryIndex) {
        // The listener is looked up among parent fragments or the context; if none is found, the
        // click is dropped with no error.
        PolicyLinkListener listener = FragmentUtils.findParentOrContext(this, PolicyLinkListener.class, false);
        if (listener != null) {
            listener.onPolicyLinkClick(pk, countryIndex);
        }
    }

    @Override
    public void setAcceptedState(boolean accepted) {
        // ObservableBoolean notifies only when the value changes, and that notification runs
        // acceptedCallback, which echoes the value back into presenter.setAccepted.
        viewModel.accepted.set(accepted);
    }

    @Override
    public void setContactUsVisible(boolean visible) {
        viewModel.contactUsVisible.set(visible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final EulaBinding binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_accept_eula_ui8, container, false);
        final EulaPresenter presenter = getPresenter();
        binding.setEulaModel(viewModel);
        binding.setEulaPresenter(presenter);


        // With no presenter, no callback is registered, so user changes to the accepted field are
        // never reported.
        if (presenter != null) {
            acceptedCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    presenter.setAccepted(viewModel.accepted.get());

                }
            };
            viewModel.accepted.addOnPropertyChangedCallback(acceptedCallback);
        }

        // Contact-us visibility defaults to false when the key is absent; the presenter can hide
        // it later through setContactUsVisible.
        if (getArguments() != null) {
            viewModel.contactUsVisible.set(getArguments().getBoolean("PRIVACY_CONTACT_US_PARAM", false));
        }
        String text = getString(R.string.ui8_privacy_contact_us);
        String link = getString(R.string.ui7_select_next_privacy_policy);
        // The link color is read from resources and passed boxed as an Integer along with the
        // contact-us text, link text and link target string.
        binding.textView.setText(OldBaseTextBindingMethods.buildLinkedText(getContext(),
            text,
            link,
            Integer.valueOf(getContext().getResources().getColor(R.color.text_color_link)),
            getString(R.string.ui8_privacy_contact_link), null, true));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The view model is a fragment field that outlives the view, so without this removal each
        // onCreateView would add another callback holding an older presenter.
        if (acceptedCallback != null) {
            viewModel.accepted.removeOnPropertyChangedCallback(acceptedCallback);
            acceptedCallback = null;
        }
        super.onDestroyView();
    }

    @Override
    public void setMessage(CharSequence text) {
        viewModel.message.set(text);
    }

    /**
     * Implemented by a parent fragment or the host context to open the policy for the given
     * agreement key and country index.
     */
    public interface PolicyLinkListener {
        void onPolicyLinkClick(int pk, int countryIndex);
    }

}
