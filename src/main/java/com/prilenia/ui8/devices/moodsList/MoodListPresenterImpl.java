/*
 * Loads one device once and takes the first "select" control from its static data, which gives the
 * state variable listing the moods and the command that switches them. It then parses the moods
 * from the device state and shows them with the current scene highlighted. Static data must be
 * parsed before the device state, because the state lookup uses the display found there. Choosing
 * a mood sends the control's command with the mood id as its first parameter; the new scene is
 * recorded and the list redrawn only on success.
 */
package com.prilenia.ui8.devices.moodsList;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.util.CollectionUtils;
import com.lordemex.data.service.mios.models.controller.userdata.device.DeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.StaticDataItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommand;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommandParametersItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControlState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.Display;
import com.lordemex.data.utils.Json;
import com.lordemex.data.utils.ParseUtils;
import com.lordemex.domain.controller.requests.ExecuteDeviceCommand;
import com.lordemex.domain.device.source.DeviceByIdSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MoodListPresenterImpl extends BasePresenter<MoodListView> implements MoodListPresenter
{
  /**
   * Starts empty, so resume shows nothing until the device has been read.
   */
  private List<Mood> moods = new ArrayList<>();

  private String deviceId;
  private Display display;
  private ControlStateCommand command;
  /**
   * Id of the active scene: 0 until read, -1 if the reported value does not parse.
   */
  private int selectedScene;

  protected MoodListPresenterImpl(MoodListView view, String deviceId)
  {
    super(view);

    this.deviceId = deviceId;

    // take(1) keeps only the first emission, so later device updates do not reparse the moods.
    addLegacySubscription(
        execute(new DeviceByIdSource(deviceId)).take(1).subscribe(deviceWithStaticData ->
        {
          parseStaticData(deviceWithStaticData.getStaticDataItem());
          applyDeviceState(deviceWithStaticData.getDevice());

          if (isAttached() && !moods.isEmpty())
          {
            view.showMoods(buildItems(moods));
          }
        })
    );
  }

  /**
   * Returns an empty list for an empty string or for JSON that fails to parse, so callers only
   * need to check isEmpty.
   */
  private static List<Mood> parseMoods(String jsonArray)
  {
    List<Mood> moods = new ArrayList<>();

    if (!jsonArray.isEmpty())  //this data can be empty
    {
      try
      {
        moods = Json.get().listFromJson(jsonArray, Mood.class);
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }

    return moods;
  }

  /**
   * Marks the mood whose id equals selectedScene as selected and disabled, and the rest as
   * enabled; with selectedScene 3 and ids 1 and 3, item 1 is enabled and item 3 is selected but
   * disabled.
   */
  private List<MoodItemViewModel> buildItems(Iterable<Mood> moods)
  {
    List<MoodItemViewModel> moodItemVMLIst = new ArrayList<>();

    for (Mood mood : moods)
    {
      boolean isActive = false;

      if (mood.getId() == selectedScene)
      {
        isActive = true;
      }

      moodItemVMLIst.add(new MoodItemViewModel(mood.getName().getText(), mood, this, isActive, !isActive));
    }

    return moodItemVMLIst;
  }

  private void applyDeviceState(HttpDevice device)
  {
    if (display != null && display.service != null && device != null && device.states.containsKey(display.service))
    {
      Map<String, HttpDeviceState> deviceStates = device.states.get(display.service);

      if (display.variable != null && deviceStates != null)
      {
        // The current scene is read under a fixed key in the same service, separate from
        // display.variable, which holds the mood list JSON.
        DeviceState currentSelectedSceneState = deviceStates.get("CurrentSelectedScene");
        if (currentSelectedSceneState != null)
        {
          selectedScene = ParseUtils.safeParseInteger(currentSelectedSceneState.value, -1);
        }
        DeviceState deviceState = deviceStates.get(display.variable);
        if (deviceState != null)
        {
          // If the variable is absent, moods keeps its previous value.
          moods = parseMoods(deviceState.value);
        }
      }

    }
  }

  /**
   * Takes the command and display from the first state of the first select control; a null command
   * or display in that state leaves the field as it was.
   */
  private void parseStaticData(StaticDataItem staticDataItem)
  {
    if (staticDataItem != null && staticDataItem.tab != null && !CollectionUtils.isNullOrEmpty(staticDataItem.tab.control))
    {
      for (DeviceControl currentDeviceControl : staticDataItem.tab.control)
      {
        // Matches case-insensitively, so "SELECT" counts as well.
        if ("select".equalsIgnoreCase(currentDeviceControl.controlType))
        {
          if (!CollectionUtils.isNullOrEmpty(currentDeviceControl.states))
          {
            DeviceControlState firstDeviceControlState = currentDeviceControl.states.get(0);
            if (firstDeviceControlState != null)
            {
              if (firstDeviceControlState.controlStateCommand != null)
              {
                command = firstDeviceControlState.controlStateCommand;
              }
              if (firstDeviceControlState.display != null)
              {
                display = firstDeviceControlState.display;
              }
            }
          }
          // only the first select control is used
          break;
        }
      }
    }
  }

  @Override
  public void resume()
  {
    super.resume();

    // Redraws the rows on every resume once moods exist; before the first load finishes, nothing
    // is pushed.
    if (!moods.isEmpty())
    {
      view.showMoods(buildItems(moods));
    }
  }

  @Override
  public void onReceived(Mood value)
  {
    // Without a complete command the choice is dropped quietly, with no request and no message.
    if (command == null || command.parameters == null || command.parameters.isEmpty() || command.action == null || command.service == null)
    {
      return;
    }

    List<ControlStateCommandParametersItem> commandParametersItems = new ArrayList<>();
    // Only the first declared parameter is filled, with the mood id as text; a mood with id 5
    // sends "5".
    commandParametersItems.add(new ControlStateCommandParametersItem(command.parameters.get(0).name, String.valueOf(value.getId())));

    showProgressBar(true);

    execute(new ExecuteDeviceCommand(command.action, deviceId, command.service, commandParametersItems)).subscribe
        (
            data ->
            {
              showProgressBar(false);
              // Recorded only after the command succeeds; on failure the old scene stays
              // highlighted.
              selectedScene = value.getId();

              if (isAttached())
              {
                view.showMoods(buildItems(moods));
              }
            },
            throwable ->
            {
              showProgressBar(false);
              showMessage(R.string.cannot_send_command_to_node);
            });
  }
}
