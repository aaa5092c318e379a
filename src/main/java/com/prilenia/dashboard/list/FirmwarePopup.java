/*
 * Shows a firmware-update layout as a full-screen overlay window added straight to the
 * WindowManager and bound to the given view model and presenter. At most one view is held: show
 * removes any earlier view before adding the new one, and dismiss removes the view and forgets it.
 */
package com.prilenia.dashboard.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.dashboard.fragments.firmwareupdate.FirmwareUpdatePresenter;
import com.prilenia.dashboard.fragments.firmwareupdate.FirmwareUpdateViewModel;
import com.prilenia.databinding.DashboardFragmentBinding3;

public class FirmwarePopup {

    private final Context context;

    private View popupView;

    public FirmwarePopup(Context context) {
        this.context = context;
    }

    public void dismiss() {
        PopupWindowHelper.removeViewSafely(context, popupView);
        // Clearing the reference makes a repeated dismiss do nothing, because removeViewSafely
        // skips a null view.
        popupView = null;
    }

    public void show(
            FirmwareUpdateViewModel viewModel,
            FirmwareUpdatePresenter presenter
    ) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // If either system service is unavailable, show does nothing and any popup already shown
        // stays up.
        if (manager != null && inflater != null) {

            DashboardFragmentBinding3 binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.firmware_update_popup,
                    null,
                    false
            );

            binding.setViewModel(viewModel);
            binding.setPresenter(presenter);

            // The old view must come off the window manager before its reference is overwritten;
            // otherwise it would stay attached with no handle left to remove it.
            PopupWindowHelper.removeViewSafely(context, popupView);
            popupView = binding.getRoot();

            manager.addView(popupView, PopupWindowHelper.createLayoutParams());
        }
    }

}
