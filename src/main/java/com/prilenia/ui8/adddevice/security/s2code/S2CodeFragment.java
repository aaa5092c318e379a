/*
 * Collects a five-field numeric key, or lets the user skip it after a warning.
 * S2CodePresenterImpl, which the layout reaches as its form variable, asks for the key. The
 * fragment then joins the fields and parses them into an Integer. One shared text watcher moves
 * focus to the right as each field gets a character. A back press opens a yes/no dialog whose yes
 * answer calls skipCode, and wizard events handled by the presenter call openNextStep or
 * closeWizard.
 */
package com.prilenia.ui8.adddevice.security.s2code;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.base.views.ChooseDialog;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.databinding.DeviceDetailsFormBinding;
import com.prilenia.ui.callbacks.ChoiceDialogListener;
import com.prilenia.ui8.adddevice.wizard.parent.WizardParentFragment;

public class S2CodeFragment extends BasePresenterFragment<S2CodePresenter> implements S2CodeView, ChoiceDialogListener {

    private static final String QR_CODE_KEY = "QR_CODE_KEY";
    private DeviceDetailsFormBinding binding;
    private final S2CodeContent viewModel = new S2CodeContent();
    /**
     * Kept so that a warning still showing is dismissed before another one is created.
     */
    private ChooseDialog dialog;

    public S2CodeFragment() {
    }

    /**
     * Checks only that all five fields are non-empty. It does not check what they contain.
     */
    private boolean isCodeComplete() {
        return binding.firstEdit.getText().toString().length() >= 1
                && binding.secondEdit.getText().toString().length() >= 1
                && binding.thirdEdit.getText().toString().length() >= 1
                && binding.fourthEdit.getText().toString().length() >= 1
                && binding.fifthEdit.getText().toString().length() >= 1;
    }

    public static S2CodeFragment newInstance(String qrCode) {
        Bundle bundle = new Bundle();
        bundle.putString(QR_CODE_KEY, qrCode);
        S2CodeFragment f = new S2CodeFragment();
        f.setArguments(bundle);

        return f;
    }

    private void showWarningDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new ChooseDialog(getContext(), true);
        dialog.show();
        // Request code 1 comes back to chooseYes and chooseNo, and neither of them reads it.
        dialog.setupValues(this, 1, getResources().getString(R.string.ui8_warning), getResources().getString(R.string.ui8_unencrypted_warning));
    }

    @Override
    protected S2CodePresenter createPresenter() {
        return new S2CodePresenterImpl(this);
    }

    /**
     * Confirming the warning skips code entry through the presenter. Declining does nothing beyond
     * what the dialog does itself.
     */
    @Override
    public void chooseYes(int requestCode) {
        getPresenter().skipCode();
    }

    @Override
    public void chooseNo(int requestCode) {

    }

    @Override
    public void openNextStep() {
        // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the WizardParentFragment.TAG entry is popped too.
        getFragmentManager().popBackStack(WizardParentFragment.TAG, 1);
    }

    @Override
    public void closeWizard() {
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_s2_enter_code,
                container,
                false);
        // The presenter is exposed to the layout as form and S2CodeContent as content.
        binding.setForm(getPresenter());
        binding.setContent(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts empty, so a missing argument is treated like an empty code.
        String qr_code = "";
        if (getArguments() != null && getArguments().containsKey(QR_CODE_KEY)) {
            qr_code = getArguments().getString(QR_CODE_KEY);
        }
        // A non-empty code sets qrCodeProvided and becomes the title text. Otherwise the flag is
        // cleared.
        if (qr_code.length() > 0) {
            viewModel.qrCodeProvided.set(true);
            binding.title.setText(getArguments().getString(QR_CODE_KEY));
        } else {
            viewModel.qrCodeProvided.set(false);
        }

        // One watcher serves all five fields because it acts on the focused view, not on the field
        // that changed.
        CodeTextWatcher textWatcher = new CodeTextWatcher();
        binding.firstEdit.addTextChangedListener(textWatcher);
        binding.secondEdit.addTextChangedListener(textWatcher);
        binding.thirdEdit.addTextChangedListener(textWatcher);
        binding.fourthEdit.addTextChangedListener(textWatcher);
        binding.fifthEdit.addTextChangedListener(textWatcher);
    }

    /**
     * Always shows the warning and returns true, so the back press is reported as consumed.
     */
    public boolean handleBackPressed() {
        showWarningDialog();

        return true;
    }

    @Override
    public Integer getEnteredCode() {
        // Returns null until all five fields hold text. Then the texts are joined in order and
        // parsed, so 1,2,3,4,5 gives 12345, and 0,1,2,3,4 gives "01234", which parses to 1234.
        Integer spk = null;

        if (isCodeComplete()) {
            String code = "";
            code += binding.firstEdit.getText().toString();
            code += binding.secondEdit.getText().toString();
            code += binding.thirdEdit.getText().toString();
            code += binding.fourthEdit.getText().toString();
            code += binding.fifthEdit.getText().toString();

            // Integer.valueOf throws NumberFormatException when the joined text is not a valid
            // int.
            spk = Integer.valueOf(code);
        }

        return spk;
    }

    // Moves focus to the next digit field once the current one is filled
    private class CodeTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An Editable doesn't say which field it belongs to, so the watcher uses the focused
            // view and casts it to EditText.
            final EditText focussedEt = (EditText) getActivity().getCurrentFocus();
            if (focussedEt != null) {
                // Typing one character, for example 4 into the second field, moves focus to the
                // next view on the right. An empty field, or any length other than 1, leaves focus
                // where it is.
                if (focussedEt.length() == 1) {
                    View view = focussedEt.focusSearch(View.FOCUS_RIGHT);
                    if (view != null) {
                        view.requestFocus();
                    }
                }
            }
        }
    }
}
