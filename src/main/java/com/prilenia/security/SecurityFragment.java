/*
 * Shows three checkboxes that mirror controller security settings: secure unit, UnsafeLua and
 * EnableUPnP. Each current value is loaded when the view is built, and a new value is written when
 * the user taps a box. A tap shows the progress overlay and runs a use case with the box's new
 * state. On failure the box is flipped back, and the overlay is hidden once the call emits or
 * fails. Read subscriptions live in fields and are released in onDestroyView, which resets them to
 * null so the next view reloads.
 */
package com.prilenia.security;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.lordemex.data.utils.ParseUtils;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.account.tasks.ControllerTimezoneLoader;
import com.lordemex.domain.controller2.SetControllerSecureStateUseCase;
import com.lordemex.domain.controller2.SetDeviceVariable;
import com.lordemex.domain.usecases.controller.settings.GetLuaEnabledUseCase;
import com.lordemex.domain.usecases.controller.settings.GetUPnPEnabledUseCase;

import rx.Subscription;

import timber.log.Timber;

public class SecurityFragment extends Fragment
{
    private CheckBox secureControllerCheckBox;
    private CheckBox upnpCheckBox;
    private CheckBox luaCheckBox;
    private View progressLayout;
    /**
     * Non-null while a read is attached; the setup methods skip starting a second read until
     * onDestroyView clears it.
     */
    private Subscription upnpSubscription;
    private Subscription luaSubscription;
    private Subscription secureUnitSubscription;

    private void initViews(View view)
    {
        TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        titleTextView.setText(getString(R.string.ui7_secure_settings));
        progressLayout = view.findViewById(R.id.progressLayout);

        secureControllerCheckBox = (CheckBox) view.findViewById(R.id.secureControllerCheckBox);
        luaCheckBox = (CheckBox) view.findViewById(R.id.luaCheckBox);
        upnpCheckBox = (CheckBox) view.findViewById(R.id.upnpCheckBox);

        // Each setup attaches the click listener and also starts the read of the current value, so
        // the views must be bound first.
        setupSecureControllerCheckBox();
        setupLuaCheckBox();
        setupUpnpCheckBox();
    }

    private void setupSecureControllerCheckBox()
    {
        secureControllerCheckBox.setOnClickListener(v ->
        {
            // The click has already toggled the box, so isChecked() below is the requested new
            // state.
            progressLayout.setVisibility(View.VISIBLE);
            new SetControllerSecureStateUseCase(secureControllerCheckBox.isChecked()).execute()
                    .onErrorReturn(throwable ->
                    {
                        Timber.e("SetControllerSecureState error " + throwable.getMessage());
                        // Reverts the toggle and emits null so that the subscriber still hides the
                        // overlay.
                        secureControllerCheckBox.setChecked(!secureControllerCheckBox.isChecked());
                        return null;
                    })
                    .subscribe(voiD -> progressLayout.setVisibility(View.GONE));
        });

        loadSecureUnitState();
    }

    /**
     * Made visible explicitly, then wired like the secure box but writing the UnsafeLua device
     * variable.
     */
    private void setupLuaCheckBox()
    {
        luaCheckBox.setVisibility(View.VISIBLE);
        luaCheckBox.setOnClickListener(v ->
        {
            progressLayout.setVisibility(View.VISIBLE);
            // The boolean is written as "1" or "0"; the load below treats only 1 as enabled.
            new SetDeviceVariable("UnsafeLua", luaCheckBox.isChecked() ? "1" : "0").execute()
                    .onErrorReturn(throwable ->
                    {
                        Timber.e("SetVariableUseCase error " + throwable.getMessage());
                        luaCheckBox.setChecked(!luaCheckBox.isChecked());
                        return null;
                    })
                    .subscribe(voiD -> progressLayout.setVisibility(View.GONE));
        });

        if (luaSubscription  == null)
        {
            luaSubscription = new GetLuaEnabledUseCase()
                    .execute()
                    .onErrorReturn(throwable ->
                    {
                        Timber.e("GetLuaEnabledUseCase error " + throwable.getMessage());
                        // A failed read yields 0, which leaves the box unchecked.
                        return 0;
                    })
                    .subscribe(res ->
                    {
                        // The null check keeps unboxing from throwing. For example, 1 checks the
                        // box, while 0 or 2 unchecks it.
                        luaCheckBox.setChecked((res != null) && (res == 1));
                    });
        }
    }

    private void setupUpnpCheckBox()
    {
        upnpCheckBox.setVisibility(View.VISIBLE);
        upnpCheckBox.setOnClickListener(v ->
        {
            progressLayout.setVisibility(View.VISIBLE);
            new SetDeviceVariable("EnableUPnP", upnpCheckBox.isChecked() ? "1" : "0").execute()
                    .onErrorReturn(throwable ->
                    {
                        Timber.e("SetVariableUseCase error " + throwable.getMessage());
                        upnpCheckBox.setChecked(!upnpCheckBox.isChecked());
                        return null;
                    })
                    .subscribe(voiD -> progressLayout.setVisibility(View.GONE));
        });

        if (upnpSubscription == null)
        {
            upnpSubscription = new GetUPnPEnabledUseCase()
                    .execute()
                    .onErrorReturn(throwable ->
                    {
                        Timber.e("GetUPnPEnabledUseCase error " + throwable.getMessage());
                        return 0;
                    })
                    .subscribe(res ->
                    {
                        upnpCheckBox.setChecked((res != null) && (res == 1));
                    });
        }
    }

    public void loadSecureUnitState()
    {
        // Reads the system info model on the schedulers from RxUtils and keeps only its secureUnit
        // string.
        secureUnitSubscription = new ControllerTimezoneLoader()
                .execute()
                .compose(RxUtils.applySchedulers())
                .map(sysInfoModel -> sysInfoModel.secureUnit)
                .subscribe(secureUnit ->
                {
                    // With fallback 0, only a parsed value of 1, as from "1", checks the box; "0"
                    // unchecks it.
                    int secureUnitInt = ParseUtils.safeParseInt(secureUnit, 0);
                    boolean isSecureUnit = (secureUnitInt == 1);
                    secureControllerCheckBox.setChecked(isSecureUnit);
                }, throwable -> Timber.e("ControllerTimezoneLoader error " + throwable.getMessage()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_security, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Releasing and nulling each read lets the setup methods start fresh reads when the view
        // is created again.
        RxJavaUtils.unSubscribe(luaSubscription);
        RxJavaUtils.unSubscribe(upnpSubscription);
        RxJavaUtils.unSubscribe(secureUnitSubscription);
        luaSubscription = null;
        upnpSubscription = null;
        secureUnitSubscription = null;
    }
}
