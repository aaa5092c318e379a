/*
 * Shows a two-part code passed in as a string array and answers a back press with a warning
 * dialog. CsaCodePresenterImpl listens for wizard events and calls openNextStep, which pops the
 * back stack through the wizard parent entry, or closeWizard, which finishes the activity. The
 * code reaches the layout through a CsaCodeViewModel bound in onCreateView.
 */
package com.prilenia.ui8.adddevice.security.csacode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.databinding.CsaCodeFragmentBinding;
import com.prilenia.ui8.adddevice.wizard.parent.WizardParentFragment;

public class CsaCodeFragment extends BasePresenterFragment<CsaCodePresenter> implements CsaCodeView
{

    private CsaCodeFragmentBinding binding;
    private final CsaCodeViewModel viewModel = new CsaCodeViewModel();
    /**
     * Kept so that a warning still on screen is dismissed before a new one is created.
     */
    private ConfirmDialog dialog;

    private static final String CSA_CODE_KEY = "CSA_CODE_KEY";

    public CsaCodeFragment()
    {
    }

    /**
     * Stored under CSA_CODE_KEY and read back in onViewCreated. showCsaCode needs at least two
     * elements.
     */
    public static CsaCodeFragment newInstance(String[] qrCode)
    {
        Bundle bundle = new Bundle();
        bundle.putStringArray(CSA_CODE_KEY, qrCode);
        CsaCodeFragment f = new CsaCodeFragment();
        f.setArguments(bundle);

        return f;
    }

    private void showCsaCode(String[] code)
    {
        // Joins the first two elements with a spaced dash, so {"12345", "67890"} becomes "12345 -
        // 67890" and any further elements are ignored. Fewer than two elements throw
        // ArrayIndexOutOfBoundsException.
        String final_code = code[0] + " - " + code[1];
        viewModel.code.set(final_code);
    }

    private void showWarningDialog()
    {
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new ConfirmDialog(getActivity(), true);
        dialog.show();
        dialog.setTitleAndMessage(null, getString(R.string.ui8_can_not_skip_step));
    }

    @Override
    protected CsaCodePresenter createPresenter()
    {
        return new CsaCodePresenterImpl(this);
    }

    @Override
    public void openNextStep()
    {
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the entry named
        // WizardParentFragment.TAG is popped along with everything above it.
        getFragmentManager().popBackStack(WizardParentFragment.TAG, 1);
    }

    @Override
    public void closeWizard()
    {
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_csa_code, container, false);
        binding.setContent(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Without the argument, the code field keeps its empty initial value.
        if (getArguments() != null && getArguments().containsKey(CSA_CODE_KEY))
        {
            String[] code = getArguments().getStringArray(CSA_CODE_KEY);

            showCsaCode(code);
        }
    }

    /**
     * Always shows the warning and returns true, which reports the back press as consumed.
     */
    public boolean handleBackPressed()
    {
        showWarningDialog();

        return true;
    }
}
