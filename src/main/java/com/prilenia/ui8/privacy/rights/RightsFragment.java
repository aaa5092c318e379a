/*
 * Shows a fixed page describing data-protection rights, each followed by a mailto link that opens
 * a prefilled request email. The page is one markup string built from the link fields. It is
 * converted with HtmlTagConverter and placed in the view model that the layout binds to. The
 * attached presenter adds nothing beyond its base class.
 */
package com.prilenia.ui8.privacy.rights;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.databinding.RightsBinding;
import com.prilenia.ui8.account.AppInfo;
import com.prilenia.ui8.utils.HtmlTagConverter;

public class RightsFragment extends BasePresenterFragment<RightsPresenterContract> implements RightsView {

    private final RightsViewModel viewModel = new RightsViewModel();

    // Mail body appended to every request link below
    private final String bodySuffix = String.format("&body=%s. This information is needed to record your request.\n", AppInfo.getUserAgent());
    /**
     * Each link is a mailto with a subject whose spaces are pre-encoded as %20. The suffix starts
     * with & because it follows that subject parameter, and it adds a body carrying
     * AppInfo.getUserAgent(). Instance initializers run in textual order, and Java forbids forward
     * references to fields by simple name here, so bodySuffix must stay above these links and the
     * links must stay above rightsHtml.
     */
    private final String accessRequestLink = "mailto:privacy@company.example?subject=Right%20of%20access%20-%20I%20want%20to%20know%20more%20about%20the%20data%20you%20have%20on%20me" + bodySuffix;
    private final String erasureRequestLink = "mailto:privacy@company.example?subject=Right%20to%20erasure%20-%20I%20want%20to%20be%20forgotten" + bodySuffix;
    private final String restrictRequestLink = "mailto:privacy@company.example?subject=Right%20to%20restrict%20processing%20-%20I%20want%20to%20stop%20receiving%20marketing%20materials" + bodySuffix;
    private final String objectRequestLink = "mailto:privacy@company.example?subject=Right%20to%20object%20-%20I%20want%20you%20to%20stop%20processing%20my%20personal%20data" + bodySuffix;
    /**
     * The last two rights go to a different recipient from the first four.
     */
    private final String complaintRequestLink = "mailto:dpo@parent-company.example?subject=Right%20to%20lodge%20a%20complaint%20to%20the%20Personal%20Data%20Officer"+ bodySuffix;
    private final String withdrawRequestLink = "mailto:dpo@parent-company.example?subject=Right%20to%20withdraw%20consent" + bodySuffix;

    /**
     * Markup for HtmlTagConverter using header, paragraph, emphasis, linebreak and link tags, with
     * each link's url attribute set to one of the mailto strings. The escaped quotes are needed
     * because each link string sits inside an attribute value. Being an instance field built from
     * the suffix, it is assembled once per fragment instance.
     */
    private final String rightsHtml = "<header>Rights</header>" +
            "<paragraph><emphasis>The right of access</emphasis> - you can request detailed information" +
            " about what personal data we process, the purposes of processing, the period for which the" +
            " personal data will be stored and the location of the storage servers, the recipients or categories" +
            " of recipients to whom your personal data have been or will be disclosed." +
            "<linebreak/><link url=\"" + accessRequestLink + "\">Send request to privacy@company.example</link>" +
            "</paragraph>" +
            "<paragraph><emphasis>The right to erasure (\"the right to be forgotten\")</emphasis>" +
            " - you have the right to obtain the erasure of your personal data." +
            "<linebreak/><link url=\"" + erasureRequestLink + "\">Send request to privacy@company.example</link>" +
            "</paragraph>" +
            "<paragraph><emphasis>The right to restrict processing</emphasis>" +
            " - you have the right to request a temporary or definitive restriction of processing your personal data" +
            " for Direct Marketing." +
            "<linebreak/><link url=\"" + restrictRequestLink + "\">Send request to privacy@company.example</link></paragraph>" +
            "<paragraph><emphasis>The right to object</emphasis> - the right to object to our processing of your information" +
            " where we are performing a task in the public interest or pursuing our legitimate interests or those of a third party." +
            "<linebreak/><link url=\"" + objectRequestLink + "\">Send request to privacy@company.example</link></paragraph>" +
            "<paragraph><emphasis>The right to lodge a complaint</emphasis> - You can file a complaint with the processing of your" +
            " personal data to the Personal Data Officer or you can inform us of a possible security breach.\n" +
            "<linebreak/><link url=\"" + complaintRequestLink + "\">Send request to dpo@parent-company.example</link></paragraph>" +
            "<paragraph><emphasis>The right to withdraw consent</emphasis> -  in cases where processing is based on your consent," +
            " you can withdraw it at any time. Withdrawal of consent will only have effect for the future, the processing carried out before" +
            " the withdrawal remains valid." +
            "<linebreak/><link url=\"" + withdrawRequestLink + "\">Send request to dpo@parent-company.example</link></paragraph>\n";

    @Override
    protected RightsPresenterContract createPresenter() {
        // The presenter only receives this fragment as its view.
        return new RightsPresenterImpl(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the screen title from a string resource once, when the fragment is created.
        setTitle(R.string.ui8_privacy_rights);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The markup is converted on every view creation, so a recreated view gets its text again
        // from the same fields.
        RightsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rights_ui8, container, false);
        binding.setViewModel(this.viewModel);
        this.viewModel.rightsTitle.set(HtmlTagConverter.toSpannedHtml(rightsHtml));
        return binding.getRoot();
    }

}
