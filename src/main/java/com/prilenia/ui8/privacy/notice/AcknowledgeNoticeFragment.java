/*
 * Shows a privacy notice with a title, a description and an acceptance checkbox, bound through a
 * data-binding layout to a local view model and to the presenter. The presenter pushes notice text
 * and checked state into the view model through the view interface. Changes to the view model's
 * accepted flag are sent back to the presenter. Continue and load failures leave the screen
 * through an AcknowledgeNoticeListener looked up on a parent or the context, and if none is found
 * the event is dropped.
 */
package com.prilenia.ui8.privacy.notice;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.homeautomation.signature.R;
import com.prilenia.common.binding.OldBaseTextBindingMethods;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.databinding.PrivacyNoticeBinding;
import com.lordemex.data.service.mios.models.privacy.PrivacyNotice;

public class AcknowledgeNoticeFragment extends BasePresenterFragment<AcknowledgeNoticeActions> implements AcknowledgeNoticeView {
    /**
     * Implemented by a host to receive the chosen notice's id, or word that no notice could be
     * loaded.
     */
    public interface AcknowledgeNoticeListener {
        void onNoticeOpened(int noticeId);

        void onNoticeUnavailable();
    }

    private static final String PRIVACY_NOTICE_EXTRA_PARAM = "PRIVACY_NOTICE_EXTRA_PARAM";
    private static final String PRIVACY_CONTACT_US_PARAM = "PRIVACY_CONTACT_US_PARAM";
    private final AcknowledgeNoticeViewModel viewModel = new AcknowledgeNoticeViewModel();

    /**
     * A null notice is not stored, so createPresenter passes null and the presenter fetches the
     * notice itself on resume; the contact-us flag is always stored.
     */
    public static AcknowledgeNoticeFragment newInstance(PrivacyNotice notice, boolean isContactUsNotice) {
        AcknowledgeNoticeFragment fragment = new AcknowledgeNoticeFragment();

        Bundle args = new Bundle();
        if(notice != null) {
            args.putParcelable(PRIVACY_NOTICE_EXTRA_PARAM, notice);
        }
        args.putBoolean(PRIVACY_CONTACT_US_PARAM, isContactUsNotice);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void openNotice(int pkNotice) {
        AcknowledgeNoticeListener listener = FragmentUtils.findParentOrContext(this, AcknowledgeNoticeListener.class, false);
        if (listener != null) {
            listener.onNoticeOpened(pkNotice);
        }
    }

    @Override
    public void showLoadError() {
        AcknowledgeNoticeListener listener = FragmentUtils.findParentOrContext(this, AcknowledgeNoticeListener.class, false);
        if (listener != null) {
            listener.onNoticeUnavailable();
        }
    }

    @Override
    protected AcknowledgeNoticeActions createPresenter() {
        PrivacyNotice privacyNotice = null;
        if (getArguments() != null && getArguments().containsKey(PRIVACY_NOTICE_EXTRA_PARAM)) {
            privacyNotice = getArguments().getParcelable(PRIVACY_NOTICE_EXTRA_PARAM);
        }
        return new AcknowledgeNoticePresenter(this, privacyNotice);
    }

    @Override
    public void setTitle3(CharSequence title) {
        viewModel.title.set(title);
    }

    @Override
    public void setAcceptedChecked(boolean accepted) {
        viewModel.accepted.set(accepted);
    }

    /**
     * Dismissing the sticky message also asks the presenter to load again; the null check covers
     * the case where no presenter is available.
     */
    @Override
    public void hideStickyMessage() {
        super.hideStickyMessage();
        if(getPresenter() != null) {
            getPresenter().reloadNotice();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final PrivacyNoticeBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_acknowledge_notice_ui8, container, false);

        binding.setNoticeViewModel(getPresenter());
        binding.setPolicyViewModel(viewModel);

        // Keeps the presenter's accepted field in step with the checkbox. ObservableBoolean only
        // notifies on a real change, so a setAcceptedChecked call with the same value sends
        // nothing back.
        viewModel.accepted.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                getPresenter().setAccepted(viewModel.accepted.get());
            }
        });

        // Without arguments, contactUs keeps its default of false.
        if (getArguments() != null) {
            viewModel.contactUs.set(getArguments().getBoolean(PRIVACY_CONTACT_US_PARAM));
        }

        // LinkMovementMethod makes links inside the HTML-derived title and body tappable.
        binding.bodyText.setLinksClickable(true);
        binding.bodyText.setMovementMethod(LinkMovementMethod.getInstance());

        binding.titleText.setLinksClickable(true);
        binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());

        // The accept line is built from string resources with a coloured contact link.
        binding.acceptText.setText(OldBaseTextBindingMethods.buildLinkedText(getContext(),
                getString(R.string.ui8_privacy_contact_us),
                getString(R.string.ui7_select_next_privacy_policy),
                getContext().getResources().getColor(R.color.text_color_link),
                getString(R.string.ui8_privacy_contact_link), null, true));

        return binding.getRoot();
    }

    @Override
    public void setDescription(final CharSequence description) {
        viewModel.longDescription.set(description);
    }
}
