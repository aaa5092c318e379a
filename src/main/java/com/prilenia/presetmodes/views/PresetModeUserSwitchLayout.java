/*
 * Switch row for one user in a preset mode, showing whether that user is included for the mode
 * selected in the fragment. setupValues reads the user from the payload and the setting from the
 * value. It starts enabled when the setting notifies all users or lists the user's id. A tap flips
 * enabled and sends it, with the user id and the setting's user list, through setModeUsers; it
 * undoes the flip and shows a toast when the call reports failure.
 */
package com.prilenia.presetmodes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.homeautomation.signature.R;
import com.prilenia.model.ListItemComponent;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui.wifi.connection.PresetModeInteractor;
import com.lordemex.data.service.mios.models.controller.userdata.http.User;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.GeneralHouseModeSetting;

import java.util.List;

public class PresetModeUserSwitchLayout extends PresetModeSwitchTextLayout {

  public PresetModeInteractor presetModeService;

  protected User user;
  protected boolean enabled;
  /**
   * User list from the last accepted setting, passed unchanged with each update; it can be null.
   */
  private List<Integer> userIds;

  public PresetModeUserSwitchLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    ComponentHolder.getAppComponent().inject(this);
  }

  @Override protected void onToggleClick() {
    if (modesFragment == null || user == null) {
      return;
    }
    // Flipped before the call so the request carries the new state.
    enabled = !enabled;
    modesFragment.showLoading();

    // An error becomes false, so it takes the same undo-and-toast path as a reported failure, and
    // loading is hidden in every case.
    presetModeService.setModeUsers(modesFragment.modeType, user.id, userIds, enabled)
        .onErrorReturnItem(false)
        .subscribe(result -> {
          // A false result shows a toast and flips enabled back to match the switch.
          if (!result) {
            enabled = !enabled;
            Toast.makeText(getContext(), getContext().getString(R.string.ui7_dataSavedError),
                Toast.LENGTH_LONG).show();
          }
          modesFragment.hideLoading();
        });
  }

  @Override public void setupValues(final ListItemComponent component) {
    super.setupValues(component);
    if (modesFragment == null || component == null || component.getPayload() == null
        || !(component.getPayload() instanceof User)
        || !(component.getValue() instanceof GeneralHouseModeSetting)) {
      setVisibility(GONE);
      return;
    }
    setVisibility(VISIBLE);
    user = (User) component.getPayload();
    GeneralHouseModeSetting setting = (GeneralHouseModeSetting) component.getValue();
    nameText.setText(user.name);
    nameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.man_user, 0, 0, 0);
    nameText.setGravity(Gravity.CENTER_VERTICAL);
    userIds = setting.usersList;
    // With notifyAllUsers every user shows as enabled, whatever the list holds; otherwise a null
    // list means not enabled.
    enabled = setting.notifyAllUsers || (userIds != null && userIds.contains(user.id));
    if (enabled) {
      switchBackground.setImageResource(R.drawable.switch_on_background);
      switchText.setTextColor(getResources().getColor(R.color.client_color));
      leftToggleImage.setVisibility(View.GONE);
      rightToggleImage.setVisibility(View.VISIBLE);
      switchText.setText(R.string.ui7_yes);
    } else {
      switchBackground.setImageResource(R.drawable.switch_off_background);
      switchText.setTextColor(getResources().getColor(R.color.text_dark_color));
      leftToggleImage.setVisibility(View.VISIBLE);
      rightToggleImage.setVisibility(View.GONE);
      switchText.setText(R.string.ui7_no);
    }
  }
}
