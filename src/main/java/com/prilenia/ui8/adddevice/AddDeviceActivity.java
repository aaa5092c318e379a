package com.prilenia.ui8.adddevice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceAdded;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui.wifi.connection.WizardInteractor;
import com.prilenia.ui8.adddevice.categories.CategoriesFragment;
import com.prilenia.ui8.adddevice.devices.DeviceWizardFragment;
import com.prilenia.ui8.adddevice.selectdevice.SelectDeviceFragment2;
import com.prilenia.ui8.adddevice.selectdevice.WizardStepCallback;
import com.prilenia.ui8.adddevice.wizard.parent.WizardParentFragment;
import com.prilenia.ui8.base.BaseActivity;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.uipro.learningmode.addcontroller.AddControllerActivity;
import com.prilenia.util.FragmentUtils;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;

/**
 * Adds a device: from the categories, through a category's devices, to the device's wizard. It
 * can also open straight on one category or on a device's wizard, and it keeps the last device the
 * hub reports as added, which the wizard reads when inclusion ends.
 */
public class AddDeviceActivity extends BaseActivity<Presenter>
        implements AddDeviceHost, AddDeviceNavigator, WizardStepCallback, WizardLauncher, WizardStepListener {

    private static final String EXTRA_CATEGORY_TITLE = "category_title";
    private static final String EXTRA_CATEGORY_ID = "category_id";
    private static final String EXTRA_WIZARD_PARAMETERS = "wizard_parameters";
    private static final String EXTRA_WIZARD_INDEX = "wizard_index";

    @Inject
    WizardInteractor wizardInteractor;

    private DeviceAdded addedDevice;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddDeviceActivity.class));
    }

    /** Opens on the devices of one category, e.g. "DEVICE_WIZARD_DOOR_LOCKS" with id "90". */
    public static void start(Context context, String categoryTitle, String categoryId) {
        Intent intent = new Intent(context, AddDeviceActivity.class);
        intent.putExtra(EXTRA_CATEGORY_TITLE, categoryTitle);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        context.startActivity(intent);
    }

    /** Opens on the wizard of the device; the result comes back under requestCode. */
    public static void start(Activity activity, WizardParameters parameters, int requestCode) {
        Intent intent = new Intent(activity, AddDeviceActivity.class);
        intent.putExtra(EXTRA_WIZARD_PARAMETERS, parameters);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Opens on the wizard of the device, at the given wizard index. */
    public static void startWizard(Activity activity, WizardParameters parameters, int wizardIndex) {
        Intent intent = new Intent(activity, AddDeviceActivity.class);
        intent.putExtra(EXTRA_WIZARD_PARAMETERS, parameters);
        intent.putExtra(EXTRA_WIZARD_INDEX, wizardIndex);
        activity.startActivity(intent);
    }

    /**
     * With clearTop, an add-device screen already in the back stack comes back to the front and
     * the screens above it close.
     */
    public static Intent createIntent(Context context, boolean clearTop) {
        Intent intent = new Intent(context, AddDeviceActivity.class);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        return intent;
    }

    public DeviceAdded getAddedDevice() {
        return addedDevice;
    }

    @Override
    protected Presenter createPresenter() {
        return new AddedDeviceListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ComponentHolder.getLearningModeInjector().inject(this);
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        FrameLayout searchLayout = new FrameLayout(this);
        searchLayout.setId(R.id.search_layout);
        content.addView(searchLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        content.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(content);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, firstFragment(getIntent()))
                    .commit();
        }
    }

    private static Fragment firstFragment(Intent intent) {
        WizardParameters parameters = intent.getParcelableExtra(EXTRA_WIZARD_PARAMETERS);
        if (parameters != null) {
            return intent.hasExtra(EXTRA_WIZARD_INDEX)
                    ? WizardParentFragment.newInstanceWithIndex(parameters, intent.getIntExtra(EXTRA_WIZARD_INDEX, -1))
                    : WizardParentFragment.newInstance(parameters);
        }
        if (intent.hasExtra(EXTRA_CATEGORY_ID)) {
            return CategoriesFragment.newInstanceForCategory(intent.getStringExtra(EXTRA_CATEGORY_TITLE),
                    intent.getStringExtra(EXTRA_CATEGORY_ID));
        }
        return CategoriesFragment.newInstance();
    }

    @Override
    public void showFragment(Fragment fragment, String tag) {
        replaceFragmentAt(fragment, tag, R.id.fragment_container);
    }

    @Override
    public void onCategorySelected(String categoryTitle, String categoryId, List<VideoUrlResponse> videoTutorials) {
        // The controller entry (learning-mode builds on a hub) adds a Z-Wave controller to the hub's network.
        if ("DEVICE_WIZARD_CATEGORY_CONTROLLER".equals(categoryId)) {
            startActivity(AddControllerActivity.createIntent(this, false));
            return;
        }
        showFragment(DeviceWizardFragment.newInstance(categoryTitle, categoryId, videoTutorials), DeviceWizardFragment.class.getName() + categoryId);
    }

    /** A device with wizards to choose from: the user picks one of them (onStepSelected). */
    @Override
    public void onWizardSelected(WizardParameters parameters) {
        SelectDeviceFragment2.newInstance(parameters).show(getSupportFragmentManager(), SelectDeviceFragment2.class.getName());
    }

    @Override
    public void onStepSelected(WizardParameters parameters, int index) {
        showFragment(WizardParentFragment.newInstanceWithIndex(parameters, index), WizardParentFragment.class.getName());
    }

    /** A device with one wizard of its own: its steps. */
    @Override
    public void showDeviceSetup(WizardParameters parameters) {
        showFragment(WizardParentFragment.newInstance(parameters), WizardParentFragment.class.getName());
    }

    @Override
    public void onApplyParameters(WizardParameters parameters) {
        showDeviceSetup(parameters);
    }

    @Override
    public void launch(WizardParameters parameters) {
        showDeviceSetup(parameters);
    }

    @Override
    public void onWizardParametersChanged() {
        invalidateOptionsMenu();
    }

    @Override
    public void onBackRequested() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /**
     * Keeps the last device the hub reports as added, from creation until the screen is destroyed,
     * so a device added while a learning-mode screen is in front is not missed.
     */
    private class AddedDeviceListener implements Presenter {
        private Disposable subscription;

        @Override
        public void resume() {
            if (subscription == null && wizardInteractor != null) {
                subscription = wizardInteractor.onDeviceAdded(device -> {
                    addedDevice = device;
                    return Unit.INSTANCE;
                });
            }
        }

        @Override
        public void pause() {
        }

        @Override
        public void clearData() {
            if (subscription != null) {
                subscription.dispose();
                subscription = null;
            }
        }
    }
}
