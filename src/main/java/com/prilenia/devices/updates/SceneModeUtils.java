/*
 * Builds values for scene editing from the SceneEditSession singleton's current scene and user
 * list. These are a readable mode phrase, the set of user ids parsed from a comma-separated
 * string, the comma-joined labels of the selected users, and the house mode types encoded as
 * decimal digits in the scene's mode status. Every method is static and reads shared session
 * state, so the results follow whichever scene is being edited.
 */
package com.prilenia.devices.updates;

import android.content.Context;
import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.prilenia.modes.builder.ModeItemBuilder;
import com.prilenia.scene.model.SceneSortItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.data.utils.ParseUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

public class SceneModeUtils {
    private static final Pattern commaPattern = Pattern.compile(",");

    /**
     * Joins the mode labels with spaces, puts the or string between labels and adds the mode
     * string after the last one. Example for two modes: the prefix, then " A ", or, " B ", then
     * mode. An empty collection returns only the prefix.
     */
    public static String describeModes(Context context, Collection<HouseMode.ModeType> modeTypes) {
        StringBuilder builder = new StringBuilder(context.getString(R.string.ui7_create_scene_i_am_in));

        int modePosition = 0;
        for (HouseMode.ModeType modeType : modeTypes) {
            if (modePosition != 0 && modePosition < modeTypes.size()) {
                builder.append(context.getString(R.string.ui7_general_lcase_or));
            }

            builder.append(" ");

            builder.append(context.getString(ModeItemBuilder.getModeLabelRes(modeType)));

            modePosition++;

            builder.append(" ");
            if (modePosition == modeTypes.size())
                builder.append(context.getString(R.string.ui7_create_scene_mode));

        }
        return builder.toString();

    }

    /**
     * Parses the scene's comma-separated user ids into an ascending set, dropping duplicates and
     * any entry that yields -1. A null string gives an empty set. Example: "3,1,3" gives {1, 3}.
     */
    public static Set<Integer> getUserIds() {
        Set<Integer> usersId = new TreeSet<>();

        if (SceneEditSession.getInstance().getScene().usersId == null) {
            return usersId;
        }

        String toParse = SceneEditSession.getInstance().getScene().usersId;
        if (toParse.length() > 0) {
            while (toParse.length() > 0) {
                String first;
                String others;

                if (toParse.contains(",")) {
                    first = toParse.substring(0, toParse.indexOf(","));
                    others = toParse.substring(toParse.indexOf(",") + 1);
                } else {
                    first = toParse;
                    others = "";
                }

                int subId = ParseUtils.safeParseInteger(first, -1);

                if (subId != -1) {
                    usersId.add(subId);
                }

                toParse = others;
            }
        }

        return usersId;
    }

    /**
     * Returns the selected users' labels in session order, separated by a comma and a space, or an
     * empty string when none is selected.
     */
    public static String getEnabledNames() {
        StringBuilder builder = new StringBuilder();

        for (SceneSortItem sceneUserItem : SceneEditSession.getInstance().getUsers()) {
            if (sceneUserItem.isSelected()) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }

                builder.append(sceneUserItem.getLabel());
            }
        }

        return builder.toString();
    }

    /**
     * An empty status, 0, or 1,2,3,4 means every mode type. Otherwise the commas are removed and
     * each decimal digit, read from the last, selects the mode type with that value; digits with
     * no matching type are ignored. Example: "1,3" becomes 13 and is read as 3, then 1. OTHER is
     * always removed, and the set iterates in enum declaration order.
     */
    public static Set<HouseMode.ModeType> getModeTypes() {
        HttpScene httpScene = SceneEditSession.getInstance().getScene();

        final Set<HouseMode.ModeType> result = new TreeSet<>();

        String sceneMode = httpScene.modeStatus;

        if (!TextUtils.isEmpty(sceneMode) && !sceneMode.equals("0") && !sceneMode.equals("1,2,3,4")) {

            String value = commaPattern.matcher(sceneMode).replaceAll("");
            int flag = ParseUtils.safeParseInteger(value, 0); // the mode status may hold comma separated digits

            for (int i = flag; i > 0; ) {
                int val = i % 10;
                i /= 10;

                for (HouseMode.ModeType mode : HouseMode.ModeType.values()) {
                    if (mode.value == val) {
                        result.add(mode);
                        break;
                    }
                }
            }
        } else {
            result.addAll(Arrays.asList(HouseMode.ModeType.values()));
        }

        result.remove(HouseMode.ModeType.OTHER);

        return result;
    }
}
