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

import n.l_2;

import o.a.a;

public class SecurityFragment extends Fragment
{
    private CheckBox secureControllerCheckBox;
    private CheckBox upnpCheckBox;
    private CheckBox luaCheckBox;
    private View progressLayout;
    private l_2 upnpSubscription;
    private l_2 luaSubscription;

    private void initViews(View view)
    {
        TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        titleTextView.setText(getString(R.string.ui7_secure_settings));
        progressLayout = view.findViewById(R.id.progressLayout);

        secureControllerCheckBox = (CheckBox) view.findViewById(R.id.secureControllerCheckBox);
        luaCheckBox = (CheckBox) view.findViewById(R.id.luaCheckBox);
        upnpCheckBox = (CheckBox) view.findViewById(R.id.upnpCheckBox);

        setupSecureControllerCheckBox();
        setupLuaCheckBox();
        setupUpnpCheckBox();
    }

    private void setupSecureControllerCheckBox()
    {
        secureControllerCheckBox.setOnClickListener(v ->
        {
            progressLayout.setVisibility(View.VISIBLE);
            new SetControllerSecureStateUseCase(secureControllerCheckBox.isChecked()).execute()
                    .h0(throwable ->
                    {
                        a.d("SetControllerSecureState error " + throwable.getMessage());
                        return null;
                    })
                    .v0(voiD -> progressLayout.setVisibility(View.GONE));
        });

        loadSecureUnitState();
    }

    private void setupLuaCheckBox()
    {
        luaCheckBox.setVisibility(View.VISIBLE);
        luaCheckBox.setOnClickListener(v ->
        {
            progressLayout.setVisibility(View.VISIBLE);
            new SetDeviceVariable("UnsafeLua", luaCheckBox.isChecked() ? "1" : "0").execute()
                    .h0(throwable ->
                    {
                        a.d("SetVariableUseCase error " + throwable.getMessage());
                        return null;
                    })
                    .v0(voiD -> progressLayout.setVisibility(View.GONE));
        });

        if (luaSubscription  == null)
        {
            luaSubscription = new GetLuaEnabledUseCase()
                    .execute()
                    .h0(throwable ->
                    {
                        a.d("GetLuaEnabledUseCase error " + throwable.getMessage());
                        return 0;
                    })
                    .v0(res ->
                    {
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
                    .h0(throwable ->
                    {
                        a.d("SetVariableUseCase error " + throwable.getMessage());
                        return null;
                    })
                    .v0(voiD -> progressLayout.setVisibility(View.GONE));
        });

        if (upnpSubscription == null)
        {
            upnpSubscription = new GetUPnPEnabledUseCase()
                    .execute()
                    .h0(throwable ->
                    {
                        a.d("GetUPnPEnabledUseCase error " + throwable.getMessage());
                        return 0;
                    })
                    .v0(res ->
                    {
                        upnpCheckBox.setChecked((res != null) && (res == 1));
                    });
        }
    }

    public void loadSecureUnitState()
    {
        new ControllerTimezoneLoader()
                .execute()
                .f(RxUtils.applySchedulers())
                .X(sysInfoModel -> sysInfoModel.secureUnit)
                .v0(secureUnit ->
                {
                    int secureUnitInt = ParseUtils.safeParseInt(secureUnit, 0);
                    boolean isSecureUnit = (secureUnitInt == 1);
                    secureControllerCheckBox.setChecked(isSecureUnit);
                });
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

        RxJavaUtils.unSubscribe(luaSubscription);
        RxJavaUtils.unSubscribe(upnpSubscription);
    }
}
