/*
 * Prepares the app when the splash view is built: inflating the layout triggers, in order, copying
 * settings and a CA certificate through AppUtils, making sure the push token is registered, and,
 * when the hasLanguageSupport resource is true, re-saving the stored language.
 */
package com.prilenia.splash.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.drawer.contract.LanguageHelper;
import com.prilenia.helpers.AppUtils;

public class SplashFragment extends Fragment
{
    private void setupLanguage()
    {
        initAppServices();
        if (getResources().getBoolean(R.bool.hasLanguageSupport))
        {
            applyLanguage();
        }
    }

    /**
     * Does not use the view it is given; it only runs the two AppUtils copy steps.
     */
    private void setupStatusBar(View view)
    {
        AppUtils.copySettingsIfNeeded();
        AppUtils.copyCaCertificate();
    }

    private void applyLanguage()
    {
        // Writes the already stored language back through LanguageHelper, and is skipped while the
        // fragment has no activity.
        if (getActivity() != null)
            LanguageHelper.saveLanguage(getActivity(), LanguageHelper.getSavedLanguage(getActivity()));
    }

    private void initAppServices()
    {
        com.prilenia.push.PushTokenRegistrar.ensureRegistered();
    }

    private void initViews(View rootView)
    {
        setupStatusBar(rootView);
        setupLanguage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_splash, container, false);
        initViews(rootView);
        return rootView;
    }
}
