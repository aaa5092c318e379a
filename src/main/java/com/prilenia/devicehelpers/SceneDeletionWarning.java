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

/**
 * Builds the HTML delete-confirmation text listing the scenes that reference a device.
 */
public final class SceneDeletionWarning
{
  public static final SceneDeletionWarning INSTANCE = new SceneDeletionWarning();
  
  private SceneDeletionWarning() {}
  
  /**
   * An empty list gives "". Otherwise the bold scene names are followed by the type-specific
   * sentence and a closing <br/>.
   */
  private final String buildWarningText(Context paramContext, SceneWarningType paramSceneWarningType, List<String> paramList)
  {
    if (paramList.isEmpty()) {
      return "";
    }
    String str = paramContext.getString(R.string.ui7_general_lcase_and);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "context.getString(R.string.ui7_general_lcase_and)");
    String sceneWord;
    String expression;
    if (paramList.size() == 1)
    {
      sceneWord = paramContext.getString(R.string.ui7_scene_lower);
      expression = "context.getString(R.string.ui7_scene_lower)";
    }
    else
    {
      sceneWord = paramContext.getString(R.string.ui7_scenes_lower);
      expression = "context.getString(R.string.ui7_scenes_lower)";
    }
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sceneWord, expression);
    String str1 = paramContext.getString(R.string.ui7_delete_scene_ascociate_with_device_info) + ", " + paramContext.getString(R.string.ui7_device_is_only_trigger);
    String str2 = paramContext.getString(R.string.ui7_device_used_as_trigger_in_scene);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str2, "context.getString(R.stri…used_as_trigger_in_scene)");
    String str3 = paramContext.getString(R.string.ui7_device_action_in_scene);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str3, "context.getString(R.stri…7_device_action_in_scene)");
    // All names but the last, each in bold, joined by ", "
    String str4 = kotlin.text.StringsKt.removeSuffix(kotlin.collections.CollectionsKt.joinToString(paramList, ", ", "-" + sceneWord + " ", "", paramList.size() - 1, "", BoldTagFormatter.INSTANCE), ", ");
    String lastName = paramList.get(paramList.size() - 1);
    // A single name is appended bold on its own. With more names, the last one follows the
    // localized "and".
    String str5 = str4 + (paramList.size() == 1 ? "<b>" + lastName + "</b>" : " " + str + " <b>" + lastName + "</b>");
    String result;
    switch (paramSceneWarningType)
    {
    case ONLY_TRIGGER: 
      result = str5 + " " + str1 + "<br/>";
      break;
    case PART_OF_TRIGGER: 
      result = str5 + " " + str2 + "<br/>";
      break;
    case ACTIONS: 
      result = str5 + " " + str3 + "<br/>";
      break;
    default: 
      // Unreachable for the three enum values; needed for the exhaustive switch.
      throw new NoWhenBranchMatchedException();
    }
    return result;
  }
  
  /**
   * Sorts scenes into three lists: the device is the only trigger, one of several triggers, or an
   * action target. A scene can land in both a trigger list and the action list. With no matches
   * only the dialog message is returned. Otherwise the warning, the three category lines, two
   * breaks and the message follow in that order.
   */
  @JvmStatic
  public static final String buildDeleteWarning(Context paramContext, List<? extends HttpSceneData> paramList, String paramString, int paramInt)
  {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paramContext, "context");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paramList, "scenes");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paramString, "deviceId");
    ArrayList<String> localArrayList1 = new ArrayList<>();
    ArrayList<String> localArrayList2 = new ArrayList<>();
    ArrayList<String> localArrayList3 = new ArrayList<>();
    for (HttpSceneData localHttpSceneData : paramList)
    {
      List<Trigger> localTriggers = localHttpSceneData.scene.triggers;
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(localTriggers, "httpSceneData.scene.triggers");
      boolean usedAsTrigger = false;
      if ((!(localTriggers instanceof Collection)) || (!localTriggers.isEmpty())) {
        for (Trigger localTrigger : localTriggers) {
          if (kotlin.jvm.internal.Intrinsics.areEqual(localTrigger.getDeviceId(), paramString))
          {
            usedAsTrigger = true;
            break;
          }
        }
      }
      if (usedAsTrigger)
      {
        String str = localHttpSceneData.scene.name;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "httpSceneData.scene.name");
        // "Only trigger" means the scene has exactly one trigger, and it matched this device.
        if (localHttpSceneData.scene.triggers.size() == 1) {
          localArrayList1.add(str);
        } else {
          localArrayList2.add(str);
        }
      }
      Iterable<HttpSceneAction> localGroups = localHttpSceneData.scene.groups;
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(localGroups, "httpSceneData.scene.groups");
      ArrayList localActions = new ArrayList();
      for (HttpSceneAction localHttpSceneAction : localGroups)
      {
        List localList = localHttpSceneAction.getActions();
        // A group with a null action list contributes no actions.
        if (localList == null) {
          localList = kotlin.collections.CollectionsKt.emptyList();
        }
        kotlin.collections.CollectionsKt.addAll(localActions, localList);
      }
      boolean usedInActions = false;
      if (!localActions.isEmpty()) {
        for (Object localAction : localActions) {
          if (kotlin.jvm.internal.Intrinsics.areEqual(((HttpActionData)localAction).getDeviceId(), paramString))
          {
            usedInActions = true;
            break;
          }
        }
      }
      if (usedInActions)
      {
        String str = localHttpSceneData.scene.name;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "httpSceneData.scene.name");
        localArrayList3.add(str);
      }
    }
    String message = getDeleteDialogMessage(paramContext, paramInt);
    if ((localArrayList1.isEmpty()) && (localArrayList2.isEmpty()) && (localArrayList3.isEmpty())) {
      return message;
    }
    String onlyTriggerText = INSTANCE.buildWarningText(paramContext, SceneWarningType.ONLY_TRIGGER, localArrayList1);
    String partOfTriggerText = INSTANCE.buildWarningText(paramContext, SceneWarningType.PART_OF_TRIGGER, localArrayList2);
    String actionsText = INSTANCE.buildWarningText(paramContext, SceneWarningType.ACTIONS, localArrayList3);
    String warning = paramContext.getString(R.string.ui7_deletig_device_scene_afected_warning);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(warning, "context.getString(R.stri…ce_scene_afected_warning)");
    return warning + "<br/>" + onlyTriggerText + partOfTriggerText + actionsText + "<br/><br/>" + message;
  }
  
  /**
   * True when the device appears in any trigger or in any action of any group. A trigger match
   * skips the action scan.
   */
  @JvmStatic
  public static final boolean isDeviceInScene(HttpSceneData paramHttpSceneData, String paramString)
  {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paramHttpSceneData, "httpSceneData");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paramString, "deviceId");
    List<Trigger> localList = paramHttpSceneData.scene.triggers;
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(localList, "httpSceneData.scene.triggers");
    boolean bool = true;
    boolean usedAsTrigger = false;
    if ((!(localList instanceof Collection)) || (!localList.isEmpty())) {
      for (Trigger localTrigger : localList) {
        if (kotlin.jvm.internal.Intrinsics.areEqual(localTrigger.getDeviceId(), paramString))
        {
          usedAsTrigger = true;
          break;
        }
      }
    }
    if (!usedAsTrigger)
    {
      List<HttpSceneAction> localGroups = paramHttpSceneData.scene.groups;
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(localGroups, "httpSceneData.scene.groups");
      boolean usedInActions = false;
      if ((!(localGroups instanceof Collection)) || (!localGroups.isEmpty())) {
        for (HttpSceneAction localHttpSceneAction : localGroups)
        {
          List<HttpActionData> localActions = localHttpSceneAction.getActions();
          boolean found = false;
          // A null action list is treated as empty.
          if ((localActions != null) && ((!(localActions instanceof Collection)) || (!localActions.isEmpty()))) {
            for (HttpActionData localHttpActionData : localActions) {
              if (kotlin.jvm.internal.Intrinsics.areEqual(localHttpActionData.getDeviceId(), paramString))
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
        bool = false;
      }
    }
    return bool;
  }
  
  @JvmStatic
  public static final String getDeleteDialogMessage(Context paramContext, int paramInt)
  {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paramContext, "context");
    String str;
    if (paramInt == 6)
    {
      str = paramContext.getString(R.string.ui7_uninstall_cameras_confirm_deletion);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "context.getString(R.stri…cameras_confirm_deletion)");
    }
    else
    {
      str = paramContext.getString(R.string.ui7_delete_working_device_or_dead_node);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "context.getString(R.stri…king_device_or_dead_node)");
    }
    return str;
  }
  
  static enum SceneWarningType
  {
    ONLY_TRIGGER,  PART_OF_TRIGGER,  ACTIONS;
    
    private SceneWarningType() {}
  }
}
