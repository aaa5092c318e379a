/*
 * Screen for entering an SMS code during account setup. The layout binds to an SmsValidationState:
 * the secondary handler validates the typed code, and the primary handler requests a new code in a
 * language parsed from a string resource. The presenter reports back through setLoading,
 * setValidating and clearCode. These change only that state, so the bound views update without
 * direct binding calls.
 */
package com.prilenia.ui8.register.account.sms.validation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.databinding.RegisterAccountBinding2;
import com.prilenia.ui8.base.ActionItem;
import com.prilenia.ui8.register.account.SetupAccountFragment;
import com.prilenia.util2.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class SmsValidationFragment
        extends SetupAccountFragment<SmsValidationPresenter, ValidationStep> implements SmsValidationView{

    private final SmsValidationState state = new SmsValidationState();

    private RegisterAccountBinding2 binding;

    public static SmsValidationFragment newInstance(){
        return new SmsValidationFragment();
    }

    @Override
    public void setLoading(boolean show){
        state.loading.set(show);
    }

    @Override
    public void setValidating(boolean show){
        state.validating.set(show);
    }

    /**
     * The single action uses the VALIDATION_INPUT ordinal as its id and ties it to the input
     * layout, so binding must already exist.
     */
    @Override
    protected List<ActionItem> createActions(){
        List<ActionItem> actions = new ArrayList<>();
        actions.add(new ActionItem(ValidationStep.VALIDATION_INPUT.ordinal(), binding.inputLayout));
        return actions;
    }

    @Override
    public void clearCode(){
        state.request.valueObservable.set("");
    }

    @Override
    protected SmsValidationPresenter createPresenter(){
        return new SmsValidationPresenterImpl(this);
    }

    @Override
    public void onCreate(Bundle bundle){
        super.onCreate(bundle);
        setTitle(R.string.ui8_m_validate_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle){
        binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_sms_validation_ui8, container, false);

        binding.setSecondaryHandler(
                () -> getPresenter().validateCode(state.request.valueObservable.get()));

        // Falls back to 1 when the resource is not a number; the value is read once per view
        // creation and kept by the handler.
        int language =
                NumberUtils.parseInt(getString(R.string.pk_language), 1);

        binding.setPrimaryHandler(() -> getPresenter().resendCode(language));

        binding.setViewModel(state);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView(){
        // Cleared so the fragment keeps no view references after its view is destroyed.
        binding = null;
        super.onDestroyView();
    }
}
