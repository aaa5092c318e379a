/*
 * Hosts the screen for teaching a blind its upper or lower limit, chosen by a boolean argument.
 * The fragment builds the presenter, binds it and a LimitViewModel to the layout, and passes the
 * device on in onCreateView. The presenter drives the screen back through LimitView: description,
 * note, countdown text, limit label and the time-expired dialog. Answers from that dialog come
 * back through ChoiceDialogListener. The info dialog, reachable only in lower-limit mode, reports
 * back through ConfirmDialogListener.
 */
package com.prilenia.devices.activities.blindsSettings.limit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.base.views.ChooseDialog;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.databinding.BlindsSettingsBinding2;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.ui.callbacks.ChoiceDialogListener;
import com.prilenia.ui.callbacks.ConfirmDialogListener;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

public class LimitFragment extends BasePresenterFragment<LimitPresenter> implements LimitView, ConfirmDialogListener, ChoiceDialogListener
{
    private DeviceWithStaticData device;
    private BlindsSettingsBinding2 binding;
    /**
     * Created with the fragment, so showCountdown and the other text setters work even when the
     * presenter constructor calls them before onCreateView.
     */
    private LimitViewModel viewModel = new LimitViewModel();

    public static LimitFragment newInstance(DeviceWithStaticData device, boolean lowerLimit)
    {
        Bundle args = new Bundle();
        args.putSerializable("DEVICE_WITH_STATIC_DATA_KEY", device);
        args.putBoolean("LOWER_LIMIT_KEY", lowerLimit);
        LimitFragment fragment = new LimitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected LimitPresenter createPresenter()
    {
        // Without arguments the one-argument constructor leaves lowerLimit false, so the screen
        // runs in upper-limit mode.
        if (getArguments() != null)
            return new LimitPresenterImpl(this, getArguments().getBoolean("LOWER_LIMIT_KEY"));
        else
            return new LimitPresenterImpl(this);
    }

    @Override public void showDescription(int descriptionRes) { viewModel.descriptionText.set(getString(descriptionRes)); }
    /**
     * Upper-limit mode only relabels the fourth toolbar button; the info button stays in its
     * layout state.
     */
    @Override public void showUpperLimitLabel() { binding.toolbar.fourthButton.setText(R.string.ui7_upper_limit); }

    @Override public void showLowerLimitLabel()
    {
        binding.toolbar.fourthButton.setText(R.string.ui7_lower_limit);
        binding.toolbar.thirdButton.setVisibility(View.VISIBLE);
        // In lower-limit mode, the third toolbar button opens the lower-limit info dialog.
        binding.toolbar.thirdButton.setOnClickListener(v->showInfoDialog());
    }

    @Override public void showNote(int noteres) { viewModel.noteText.set(getString(noteres)); }
    @Override public void goBack() { getActivity().onBackPressed(); }

    /**
     * The "no" answer on the time-expired dialog switches the shutter off and leaves the screen.
     */
    @Override public void chooseNo(int callbackId) { getPresenter().turnOff(); goBack(); }
    /**
     * The "yes" answer only resets the shown countdown text to 00:30.
     */
    @Override public void chooseYes(int callbackId) { showCountdown(30); }

    @Override
    public void showCountdown(int seconds)
    {
        // Shown as "00:ss", single digits padded with a leading zero
        String timerText = "00:";
        // Example: 7 has one digit and gives "00:07", while 30 gives "00:30"; the presenter only
        // passes 0 to 30.
        timerText += Integer.toString(seconds).length() > 1 ? seconds : "0" + seconds;

        viewModel.timerText.set(timerText);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            device = (DeviceWithStaticData) getArguments().getSerializable("DEVICE_WITH_STATIC_DATA_KEY");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_set_limit, container, false);
        binding.setSettings(getPresenter());
        getPresenter().setDevice(device);
        binding.setSettingsState(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbar.firstButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showTimeExpired(int errorMessage)
    {
        ChooseDialog dialog = new ChooseDialog(getActivity());
        dialog.setCancelable(false);
        dialog.show();
        // Callback id 1 is what chooseYes and chooseNo receive; the dialog cannot be cancelled, so
        // the user must pick one of the two answers.
        dialog.setupValues(this, 1,
                        getString(R.string.ui7_time_expired_dialog_title),
                        getString(errorMessage));
    }

    private void showInfoDialog()
    {
        // Not cancellable and only has the "got it" button, which calls confirmAction.
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setConfirmListener(this);
        dialog.show();
        dialog.setOkButtonText(getString(R.string.ui7_got_it));
        dialog.setMessageOnly(getString(R.string.ui7_lower_limit_information));
    }

    @Override
    public void confirmAction()
    {

    }
}
