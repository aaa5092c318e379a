/*
 * Composes the confirmation text shown before a device is deleted, flagging scenes that depend on
 * that device. buildDeleteWarning sorts scene names into three lists: scenes where the device is
 * the only trigger, scenes where it is one of several triggers, and scenes with an action on it.
 * buildWarningText renders each non-empty list as one HTML line of bolded names plus a sentence.
 * These lines sit between a general warning and the base message from getDeleteDialogMessage.
 * isDeviceInScene gives a yes/no answer from the same trigger-and-action check, and since the
 * object holds no state, INSTANCE serves every call.
 */
package com.prilenia.devicehelpers;

import android.content.Context;

import com.homeautomation.signature.R;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpSceneAction;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Trigger;
import com.lordemex.domain.useCases.scene.models.HttpSceneData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.JvmStatic;

public final class SceneDeletionWarning
{
  public static final SceneDeletionWarning INSTANCE = new SceneDeletionWarning();
  
  private SceneDeletionWarning() {}
  
  /**
   * An empty list yields "", so its warning type adds nothing to the final message.
   */
  private final String buildWarningText(Context context, SceneWarningType warningType, List<String> sceneNames)
  {
    if (sceneNames.isEmpty()) {
      return "";
    }
    String andWord = context.getString(R.string.ui7_general_lcase_and);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(andWord, "context.getString(R.string.ui7_general_lcase_and)");
    String sceneWord;
    String expression;
    // One name takes the singular scene word; two or more take the plural.
    if (sceneNames.size() == 1)
    {
      sceneWord = context.getString(R.string.ui7_scene_lower);
      expression = "context.getString(R.string.ui7_scene_lower)";
    }
    else
    {
      sceneWord = context.getString(R.string.ui7_scenes_lower);
      expression = "context.getString(R.string.ui7_scenes_lower)";
    }
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sceneWord, expression);
    // The only-trigger sentence joins two resource strings with ", ".
    String onlyTriggerSentence = context.getString(R.string.ui7_delete_scene_ascociate_with_device_info) + ", " + context.getString(R.string.ui7_device_is_only_trigger);
    String partOfTriggerSentence = context.getString(R.string.ui7_device_used_as_trigger_in_scene);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(partOfTriggerSentence, "context.getString(R.stri…used_as_trigger_in_scene)");
    String actionSentence = context.getString(R.string.ui7_device_action_in_scene);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(actionSentence, "context.getString(R.stri…7_device_action_in_scene)");
    // All names but the last, each in bold, joined by ", "
    String leadingNames = kotlin.text.StringsKt.removeSuffix(kotlin.collections.CollectionsKt.joinToString(sceneNames, ", ", "-" + sceneWord + " ", "", sceneNames.size() - 1, "", BoldTagFormatter.INSTANCE), ", ");
    String lastName = sceneNames.get(sceneNames.size() - 1);
    // The last name is bolded and, when there are two or more names, preceded by the localized
    // "and", so A, B, C ends in the and-word followed by <b>C</b>.
    String namesText = leadingNames + (sceneNames.size() == 1 ? "<b>" + lastName + "</b>" : " " + andWord + " <b>" + lastName + "</b>");
    String result;
    // The type only picks which sentence follows the names; each line ends in <br/>.
    switch (warningType)
    {
    case ONLY_TRIGGER: 
      result = namesText + " " + onlyTriggerSentence + "<br/>";
      break;
    case PART_OF_TRIGGER: 
      result = namesText + " " + partOfTriggerSentence + "<br/>";
      break;
    case ACTIONS: 
      result = namesText + " " + actionSentence + "<br/>";
      break;
    default: 
      throw new NoWhenBranchMatchedException();
    }
    return result;
  }
  
  @JvmStatic
  public static final String buildDeleteWarning(Context context, List<? extends HttpSceneData> scenes, String deviceId, int categoryNum)
  {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scenes, "scenes");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceId, "deviceId");
    ArrayList<String> onlyTriggerScenes = new ArrayList<>();
    ArrayList<String> partOfTriggerScenes = new ArrayList<>();
    ArrayList<String> actionScenes = new ArrayList<>();
    // A scene can land in one of the trigger lists and also in the action list, so its name may
    // appear twice.
    for (HttpSceneData httpSceneData : scenes)
    {
      List<Trigger> triggers = httpSceneData.scene.triggers;
      // checkNotNullExpressionValue throws NullPointerException if the scene's triggers, or below
      // its name or groups, are null.
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(triggers, "httpSceneData.scene.triggers");
      boolean usedAsTrigger = false;
      if ((!(triggers instanceof Collection)) || (!triggers.isEmpty())) {
        for (Trigger trigger : triggers) {
          if (kotlin.jvm.internal.Intrinsics.areEqual(trigger.getDeviceId(), deviceId))
          {
            usedAsTrigger = true;
            break;
          }
        }
      }
      if (usedAsTrigger)
      {
        String sceneName = httpSceneData.scene.name;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sceneName, "httpSceneData.scene.name");
        // A matching scene whose trigger list has exactly one entry goes to only-trigger; with
        // more triggers it goes to part-of-trigger.
        if (httpSceneData.scene.triggers.size() == 1) {
          onlyTriggerScenes.add(sceneName);
        } else {
          partOfTriggerScenes.add(sceneName);
        }
      }
      Iterable<HttpSceneAction> groups = httpSceneData.scene.groups;
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(groups, "httpSceneData.scene.groups");
      // Actions from every group are flattened into one list, with a null action list counting as
      // empty, before the device is searched for.
      ArrayList actions = new ArrayList();
      for (HttpSceneAction group : groups)
      {
        List groupActions = group.getActions();
        if (groupActions == null) {
          groupActions = kotlin.collections.CollectionsKt.emptyList();
        }
        kotlin.collections.CollectionsKt.addAll(actions, groupActions);
      }
      boolean usedInActions = false;
      if (!actions.isEmpty()) {
        for (Object action : actions) {
          if (kotlin.jvm.internal.Intrinsics.areEqual(((HttpActionData)action).getDeviceId(), deviceId))
          {
            usedInActions = true;
            break;
          }
        }
      }
      if (usedInActions)
      {
        String sceneName = httpSceneData.scene.name;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sceneName, "httpSceneData.scene.name");
        actionScenes.add(sceneName);
      }
    }
    // The base message is fetched before the check because it is returned alone when no scene
    // refers to the device.
    String message = getDeleteDialogMessage(context, categoryNum);
    if ((onlyTriggerScenes.isEmpty()) && (partOfTriggerScenes.isEmpty()) && (actionScenes.isEmpty())) {
      return message;
    }
    String onlyTriggerText = INSTANCE.buildWarningText(context, SceneWarningType.ONLY_TRIGGER, onlyTriggerScenes);
    String partOfTriggerText = INSTANCE.buildWarningText(context, SceneWarningType.PART_OF_TRIGGER, partOfTriggerScenes);
    String actionsText = INSTANCE.buildWarningText(context, SceneWarningType.ACTIONS, actionScenes);
    String warning = context.getString(R.string.ui7_deletig_device_scene_afected_warning);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(warning, "context.getString(R.stri…ce_scene_afected_warning)");
    // Layout: the general warning, a break, then the only-trigger, part-of-trigger and action
    // lines in that order, two breaks, and finally the base message.
    return warning + "<br/>" + onlyTriggerText + partOfTriggerText + actionsText + "<br/><br/>" + message;
  }
  
  /**
   * Returns true on the first trigger whose device id matches, and searches action groups only
   * when no trigger did; null action lists are skipped. E.g. a scene triggered by device "5" with
   * an action on "7" gives true for "7" and false for "9".
   */
  @JvmStatic
  public static final boolean isDeviceInScene(HttpSceneData httpSceneData, String deviceId)
  {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(httpSceneData, "httpSceneData");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceId, "deviceId");
    List<Trigger> triggers = httpSceneData.scene.triggers;
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(triggers, "httpSceneData.scene.triggers");
    boolean inScene = true;
    boolean usedAsTrigger = false;
    if ((!(triggers instanceof Collection)) || (!triggers.isEmpty())) {
      for (Trigger trigger : triggers) {
        if (kotlin.jvm.internal.Intrinsics.areEqual(trigger.getDeviceId(), deviceId))
        {
          usedAsTrigger = true;
          break;
        }
      }
    }
    if (!usedAsTrigger)
    {
      List<HttpSceneAction> groups = httpSceneData.scene.groups;
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(groups, "httpSceneData.scene.groups");
      boolean usedInActions = false;
      if ((!(groups instanceof Collection)) || (!groups.isEmpty())) {
        for (HttpSceneAction group : groups)
        {
          List<HttpActionData> actions = group.getActions();
          boolean found = false;
          if ((actions != null) && ((!(actions instanceof Collection)) || (!actions.isEmpty()))) {
            for (HttpActionData action : actions) {
              if (kotlin.jvm.internal.Intrinsics.areEqual(action.getDeviceId(), deviceId))
              {
                found = true;
                break;
              }
            }
          }
          if (found)
          {
            usedInActions = true;
            break;
          }
        }
      }
      if (!usedInActions) {
        inScene = false;
      }
    }
    return inScene;
  }
  
  /**
   * categoryNum 6 selects R.string.ui7_uninstall_cameras_confirm_deletion; every other value
   * selects R.string.ui7_delete_working_device_or_dead_node.
   */
  @JvmStatic
  public static final String getDeleteDialogMessage(Context context, int categoryNum)
  {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    String message;
    if (categoryNum == 6)
    {
      message = context.getString(R.string.ui7_uninstall_cameras_confirm_deletion);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri…cameras_confirm_deletion)");
    }
    else
    {
      message = context.getString(R.string.ui7_delete_working_device_or_dead_node);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri…king_device_or_dead_node)");
    }
    return message;
  }
  
  /**
   * Chooses which sentence buildWarningText appends after the scene names.
   */
  static enum SceneWarningType
  {
    ONLY_TRIGGER,  PART_OF_TRIGGER,  ACTIONS;
    
    private SceneWarningType() {}
  }
}
