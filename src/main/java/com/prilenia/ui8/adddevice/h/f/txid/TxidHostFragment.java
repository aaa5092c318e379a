/*
 * Container for the transaction-id flow. On first creation it shows a ScannerFragment, and when
 * the scanner reports a code it places a TxidFragment for that code in the same frame. It also
 * acts as the WizardViewProvider for its children by delegating both getters to a parent provider
 * found with FragmentUtils.findParent, so the TxidFragment's presenter is wired to the wizard that
 * holds this host.
 */
package com.prilenia.ui8.adddevice.h.f.txid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.homeautomation.signature.R;
import com.prilenia.messaging.Presenter;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.ui8.adddevice.wizard.WizardCommandView;
import com.prilenia.ui8.adddevice.wizard.WizardView;
import com.prilenia.ui8.adddevice.wizard.WizardViewProvider;
import com.prilenia.ui8.adddevice.qrscan.ScannerFragment;
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;

public class TxidHostFragment extends BasePresenterFragment<Presenter>
        implements ScannerFragment.CodeListener, WizardViewProvider {

    public static TxidHostFragment newInstance(BaseStepItem stepItem) {
        TxidHostFragment fragment = new TxidHostFragment();

        Bundle args = new Bundle();
        // The step item is stored under arg_step and read back by getStepItem, which passes it on
        // to each TxidFragment.
        args.putParcelable("arg_step", stepItem);
        fragment.setArguments(args);

        return fragment;
    }

    private BaseStepItem getStepItem() {
        Bundle args = getArguments();
        if (args != null) {
            return args.getParcelable("arg_step");
        }

        return null;
    }

    @Override
    public WizardView getWizardView() {
        // Requires a parent implementing WizardViewProvider, since the lookup result is
        // dereferenced directly.
        return FragmentUtils
                .findParent(this, WizardViewProvider.class)
                .getWizardView();
    }

    @Override
    public WizardCommandView getActionView() {
        return FragmentUtils
                .findParent(this, WizardViewProvider.class)
                .getActionView();
    }

    @Override
    public void onCodeEntered(String code) {
        BaseStepItem stepItem = getStepItem();
        // Without a step item the scanned code is dropped.
        if (stepItem != null) {
            FragmentUtils.showFragmentWithBackStack(
                    TxidFragment.newInstance(stepItem, code),
                    null,
                    getChildFragmentManager(),
                    R.id.contentFrame);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the child FragmentManager restores its own fragments, so adding the
        // scanner again would stack a second one.
        if (savedInstanceState == null) {
            // the scanner is added only on first creation
            FragmentUtils.showFragmentWithBackStack(
                    new ScannerFragment(),
                    null,
                    getChildFragmentManager(),
                    R.id.contentFrame);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.single_fragment, container, false);
    }

    @Override
    protected Presenter createPresenter() {
        // The host has no presenter of its own.
        return null;
    }
}
