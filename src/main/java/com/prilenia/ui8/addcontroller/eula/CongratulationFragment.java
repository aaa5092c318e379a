/*
 * Shows the controller welcome card and a bottom sheet holding a country/age privacy step and the
 * EULA text. It is the EulaView for a presenter whose mode comes from the host's screen type.
 * Presenter calls are written into an EulaViewModel that the layout binds to. A child
 * CountryAgeFragment is added hidden in onCreateView and revealed by showCountryPrivacy, and the
 * sheet height is then animated after the child's first real layout. Completing the country/age
 * step, or a continue action the presenter approves, ends in the host's proceed.
 */
package com.prilenia.ui8.addcontroller.eula;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.homeautomation.signature.R;
import com.prilenia.databinding.EulaBinding4;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.ui8.privacy.countryAge.CountryAgeFragment;
import com.prilenia.ui8.privacy.countryAge.CountryAgeListener;
import com.prilenia.ui8.utils.ControllerModels;
import com.lordemex.data.application.Injection;
import com.lordemex.data.persistence.Persister;
import com.lordemex.data.persistence.SharedPreferencePersister;

public class CongratulationFragment extends BasePresenterFragment<EulaPresenter> implements EulaView, CountryAgeListener {

    /**
     * This one instance is bound in onCreateView, and most view methods below write here instead
     * of touching views directly.
     */
    private final EulaViewModel viewModel = new EulaViewModel();
    private CongratulationHost host;
    private CountryAgeFragment countryPrivacyFragment;
    /**
     * Holds the height of the privacy child's root view, captured on its first layout with a
     * non-zero size.
     */
    private int contentHeight;

    /**
     * Animates sheetHeight from its current value to the target over the platform's medium
     * animation time; an equal target starts no animator. For example, going from 0 to 360 writes
     * each intermediate int on every frame.
     */
    private void animateSheetHeight(int targetHeight) {
        if (viewModel.sheetHeight.get() != targetHeight) {
            ValueAnimator animator = ValueAnimator
                    .ofInt(viewModel.sheetHeight.get(), targetHeight)
                    .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
            animator.addUpdateListener(valueAnimator -> viewModel.sheetHeight.set((int) valueAnimator.getAnimatedValue()));
            animator.start();
        }
    }

    /**
     * Returns without animating when the child fragment or its view does not exist yet.
     */
    private void waitForLayoutThenAnimate() {
        if (countryPrivacyFragment == null || countryPrivacyFragment.getView() == null) {
            return;
        }

        View contentView = countryPrivacyFragment.getView();

        ViewTreeObserver viewTreeObserver = contentView.getViewTreeObserver();

        if (viewTreeObserver.isAlive()) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Global layout can fire before the view has a size, so the listener stays
                    // registered until it sees a non-zero height and then removes itself so later
                    // layouts do not animate again. Example: a 1920 px display gives a half of
                    // 960, and content of 600 gives a sheet height of 360.
                    if (contentView.getHeight() > 0) {
                        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        contentHeight = contentView.getHeight();
                        animateSheetHeight(getHalfScreenHeight() - contentHeight);
                    }
                }
            });
        }
    }

    /**
     * The field initializer runs at construction, so the callback already exists when onCreateView
     * stores it in the view model.
     */
    private final BottomSheetBehavior.BottomSheetCallback sheetCallback = createSheetCallback();

    private BottomSheetBehavior.BottomSheetCallback createSheetCallback() {
        return new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int i) {

            }

            @Override
            public void onSlide(View view, float v) {
                // A slide offset of 1 (expanded) gives alpha 0, and an offset of 0 (collapsed)
                // gives alpha 1. The negative offsets the behaviour reports while hiding give
                // values above 1.
                viewModel.sheetDimAlpha.set(1 - v);
            }
        };
    }

    private CharSequence buildWelcomeText(String firmwareName, String serialNumber, Context context) {
        final int starColor = ContextCompat.getColor(context, R.color.ui8_onboarding_highlight_color);
        String welcomeTemplate = getString(R.string.ui8_m_welcome_to_unit);
        // Only a placeholder found after the first character is replaced. A placeholder at index
        // 0, or no match (-1), returns the template unchanged.
        int controllerTextIndex = welcomeTemplate.indexOf("_CONTROLLER_MODEL_");

        if (controllerTextIndex > 0) {

            CharSequence controllerSpan;

            // A resource flag chooses between a plain controller name and a span coloured with the
            // onboarding highlight colour.
            if (getResources().getBoolean(R.bool.isOnboardingWithoutHighlight)) {
                controllerSpan = ControllerModels.getControllerName(context, firmwareName, serialNumber, null);
            } else {
                controllerSpan = ControllerModels.buildControllerNameSpan(firmwareName, serialNumber, starColor, context);
            }

            SpannableStringBuilder builder = new SpannableStringBuilder(welcomeTemplate);
            // replace to span controller name
            return builder.replace(
                    controllerTextIndex,
                    controllerTextIndex + "_CONTROLLER_MODEL_".length(),
                    controllerSpan);
        } else {
            return welcomeTemplate;
        }
    }

    @Override
    public void setEulaVisible(boolean show) {
        viewModel.eulaVisible.set(show);
    }

    @Override
    public void setAssignVisible(boolean show) {
        viewModel.assignVisible.set(show);
    }

    @Override
    public void showCountryPrivacy() {
        // Shows the child that onCreateView hid and registers for its completion callback. It then
        // starts the height animation and asks the presenter to fill in the EULA text at once.
        // Before onCreate the field is null and the call does nothing.
        if (countryPrivacyFragment != null) {
            countryPrivacyFragment.setListener(this);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.show(countryPrivacyFragment);
            transaction.commit();
            waitForLayoutThenAnimate();
            viewModel.privacyShown.set(true);
            getPresenter().onPrivacyDone();
        }
    }

    @Override
    public void navigateNext() {
        if (host != null) {
            host.proceed();
        }
    }

    @Override
    protected EulaPresenter createPresenter() {
        boolean hasPrivacy = getResources().getBoolean(R.bool.hasPrivacyImplementation);
        boolean showStaticLink = getResources().getBoolean(R.bool.showOnlyEulaLink);

        // Without a host, the mode stays 0, the EULA flow.
        int modeFromHost = 0;
        if (host != null) {
            modeFromHost = host.getScreenType();
        }

        return new EulaPresenterImpl(this, modeFromHost, hasPrivacy, showStaticLink);
    }

    @Override
    public void onCountryAgeCompleted() {
        navigateNext();
    }

    /**
     * Returns half the default display height in pixels, or 0 while the fragment has no activity.
     */
    public int getHalfScreenHeight() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            return displaymetrics.heightPixels / 2;

        }

        return 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.host = FragmentUtils.findParentOrContext(this, CongratulationHost.class, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ui8_m_controller);

        // After recreation, the child manager restores the fragment under its tag, so it is looked
        // up rather than created a second time.
        if (savedInstanceState == null) {
            countryPrivacyFragment = new CountryAgeFragment();
        } else {
            countryPrivacyFragment = (CountryAgeFragment) getChildFragmentManager().findFragmentByTag("_COUNTRY_AGE_PRIVACY_");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        final EulaBinding4 binding = DataBindingUtil.inflate(inflater, R.layout.fragment_congratulation_ui8, container, false);
        binding.setHandler(getPresenter());
        binding.setViewModel(viewModel);

        viewModel.sheetCallbackHolder.set(sheetCallback);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Replace and hide run in one transaction, so the child is in place but invisible until
        // showCountryPrivacy. The tag must match the lookup in onCreate.
        transaction.replace(R.id.fragment_country_privacy, countryPrivacyFragment, "_COUNTRY_AGE_PRIVACY_");
        transaction.hide(countryPrivacyFragment);
        transaction.commit();

        View userContentContainer = binding.getRoot();
        return userContentContainer;
    }

    @Override
    public void showEulaText(CharSequence eula) {
        viewModel.eulaText.set(eula);
        viewModel.eulaVisible.set(true);
    }

    @Override
    public void showStaticLink() {
        viewModel.eulaText.set(getString(R.string.eula_static_link));
        viewModel.eulaVisible.set(true);
    }

    @Override
    public void showControllerInfo(String serialNumber, String macAddress, String firmwareId, int assignButtonTextId) {
        viewModel.serialNumber.set(getString(R.string.ui8_m_serial_number_value, serialNumber));
        viewModel.macAddress.set(getString(R.string.ui8_m_mac_address_value, macAddress));
        viewModel.modelName.set(getString(assignButtonTextId));

        // When detached, falls back to the application context from Injection.
        Context context = getContext() != null ? getContext() : Injection.provideContext();
        // The hub flag is stored as a string. parseBoolean treats null, or anything other than a
        // case-insensitive "true", as false, so the regular controller branch is the default.
        boolean isHub = Boolean.parseBoolean(SharedPreferencePersister.getInstance().get(Persister.Keys.IsPlugHub));
        if (isHub) {
            viewModel.imageRes.set(R.drawable.img_plughub_big);
            viewModel.welcomeText.set(getResources().getString(R.string.ui8_m_welcome_to_plughub_unit));
        } else {
            viewModel.imageRes.set(ControllerModels.getControllerBigImage(firmwareId, serialNumber, null));
            viewModel.welcomeText.set(buildWelcomeText(firmwareId, serialNumber, context));
        }
    }
}
