/*
 * Turns a wizard Step into a BaseStepItem. It first rewrites delete-unresponsive-device commands
 * to carry the device UUID. It then derives text, inline-navigation, image and checkbox page items
 * from the step's content and sorts them by item id. Text entries are split by whether their text
 * contains "a href": those that do become checkboxes and the rest become plain text. Image URLs
 * are built from a base URL that getWizardPictureBaseUrl gets either from a local helper or from a
 * controller request, and the Rx chains here run blocking and return plain lists.
 */
package com.prilenia.ui8.adddevice.wizard.parent;

import android.text.TextUtils;

import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;
import com.prilenia.ui8.adddevice.wizard.contract.items.BasePageItem;
import com.prilenia.ui8.adddevice.wizard.contract.items.CheckBoxItem;
import com.prilenia.ui8.adddevice.wizard.contract.items.ImagePageItem;
import com.prilenia.ui8.adddevice.wizard.contract.items.InlinePageItem;
import com.prilenia.ui8.adddevice.wizard.contract.items.TextPageItem;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.controller.wizarddata.DeviceWizardUrlHelper;
import com.lordemex.data.service.mios.models.Text;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitImage;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitInlineNavigation;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitTextContent;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.Step;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.VeraWizardCommand;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.VeraWizardCommandAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;

final class StepItemBuilder {

    /**
     * Orders page items by ascending itemId; equal ids compare as 0, and because Collections.sort
     * is stable such items keep the order in which collectPageItems appended them.
     */
    private static class PageItemOrderComparator implements Comparator<BasePageItem> {

        @Override
        public int compare(BasePageItem o1, BasePageItem o2) {
            if (o1.itemId != o2.itemId) {
                return Integer.compare(o1.itemId, o2.itemId);
            }

            return 0;
        }
    }

    enum ItemVisibility {
        INCLUDE,
        EXCLUDE,
        IDLE,
    }

    /**
     * With isFromAssets, base B and file f.png give B/wizard_resources/f.png; otherwise they give
     * B/skins/default/img/wizard/wizard_v3_images/f.png.
     */
    private static String buildImageUrl(String fileName, String imageBaseUrl, boolean isFromAssets) {
        if (isFromAssets) {
            return imageBaseUrl + "/wizard_resources/" + fileName;
        }

        return String.format("%1$s/skins/default/img/wizard/wizard_v3_images/%2$s", imageBaseUrl, fileName);
    }

    private static ImagePageItem createImagePageItem(KitImage image, String imageBaseUrl, boolean isFromAssets) {
        String url = buildImageUrl(image.groupImage, imageBaseUrl, isFromAssets);
        return new ImagePageItem(image.staticGroup, url, false);
    }

    /**
     * Appends text, inline-navigation, image and checkbox items in that order before sorting, so
     * items sharing an itemId appear in that order; a text item and an image both with id 2 stay
     * text first, and both follow anything with id 1.
     */
    private static List<BasePageItem> collectPageItems(Step step, String imagesBaseUrl, boolean isFromAssets) {
        List<BasePageItem> basePageItems = buildTextPageItems(step);
        List<BasePageItem> inlineNavigationItems = buildInlineNavigationItems(step);

        List<BasePageItem> imagePageItems = buildImagePageItems(step, imagesBaseUrl, isFromAssets);
        List<BasePageItem> checkBoxPageItems = buildCheckBoxPageItems(step);

        List<BasePageItem> pageItems = new ArrayList<>();
        pageItems.addAll(basePageItems);
        pageItems.addAll(inlineNavigationItems);
        pageItems.addAll(imagePageItems);
        pageItems.addAll(checkBoxPageItems);

        Collections.sort(pageItems, new PageItemOrderComparator());

        return pageItems;
    }

    /**
     * The Step is changed in place before its page items are built; the last argument is true only
     * when step.id equals stepToShow.
     */
    static BaseStepItem createStepItem(String tabName, Step step, String baseUrl, int stepToShow, String deviceUuid, boolean isFromAssets) {
        modifyPressButtonStep(step, deviceUuid);

        return new BaseStepItem(tabName, step, collectPageItems(step, baseUrl, isFromAssets),
                isStepWithId(step, stepToShow));
    }

    /**
     * For every button command whose action type is delete-unresponsive-device, overwrites the
     * action argument with deviceUuid and leaves other commands untouched; since it writes into
     * the passed Step, repeated calls overwrite the same argument.
     */
    private static void modifyPressButtonStep(Step step, String deviceUuid) {
        Observable.from(step.buttons)
                .forEach(buttom -> {
                    for (VeraWizardCommand command : buttom.buttonCommand) {
                        if (command.action.type == VeraWizardCommandAction.WizardCommandActionType.ACTION_DELETE_UNRESPONSIVE_DEVICE) {
                            command.action.argument = deviceUuid;
                        }
                    }
                });
    }


    private static CheckBoxItem createCheckBoxItem(int templateId, Text text, boolean required) {
        // Returns null when both langTag and text are empty or null; the caller filters those
        // nulls out.
        if (!TextUtils.isEmpty(text.langTag) || !TextUtils.isEmpty(text.text)) {
            return new CheckBoxItem(templateId, text, required);
        }

        return null;
    }

    /**
     * Keeps only entries whose text contains "a href", exactly the ones buildTextItems drops; an
     * entry with a langTag and null text goes to the text list, never here. Every checkbox gets
     * the step-wide isRequired flag, and toList emits one list, empty when nothing passes.
     */
    private static List<CheckBoxItem> buildCheckBoxItems(KitTextContent kitButton, boolean isRequired) {
        return Observable.from(kitButton.group_text)
                .map(textView -> createCheckBoxItem(kitButton.staticGroup, textView, isRequired))
                .filter(item -> item != null && item.label.text != null && item.label.text.contains("a href"))
                .toList()
                .toBlocking()
                .firstOrDefault(new ArrayList<CheckBoxItem>());
    }

    // Returns the text between the first two single quotes
    static String extractQuotedValue(String text) {
        // Null or empty input yields "" without searching; otherwise the text is expected to
        // contain at least two single quotes.
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        // For "open 'abc' now", the first cut leaves "abc' now" and the second keeps the part
        // before the next quote, "abc".
        text = text.substring(text.indexOf("'") + 1);
        text = text.substring(0, text.indexOf("'"));
        return text;
    }

    /**
     * Wraps the navigation's single text, so the list holds at most one item, empty when that text
     * has neither langTag nor text.
     */
    private static List<InlinePageItem> buildInlineItems(KitInlineNavigation kitButton) {
        return Observable.just(kitButton.text)
                .map(text -> createInlinePageItem(text, kitButton.staticGroup, kitButton.navigationId))
                .filter(item -> item != null)
                .toList()
                .toBlocking()
                .firstOrDefault(new ArrayList<InlinePageItem>());
    }

    private static TextPageItem createTextPageItem(Text text, int templateId) {
        if (!TextUtils.isEmpty(text.langTag) || !TextUtils.isEmpty(text.text)) {
            return new TextPageItem(templateId, text);
        }

        return null;
    }

    /**
     * Keeps entries whose text is null or lacks "a href"; the others become checkbox items
     * instead.
     */
    private static List<TextPageItem> buildTextItems(KitTextContent kitButton) {
        return Observable.from(kitButton.group_text)
                .map(textView -> createTextPageItem(textView, kitButton.staticGroup))
                .filter(item -> item != null && (item.text.text == null || !item.text.text.contains("a href")))
                .toList()
                .toBlocking()
                .firstOrDefault(new ArrayList<TextPageItem>());
    }

    private static InlinePageItem createInlinePageItem(Text textView, int templateId, int navigationId) {
        if (!TextUtils.isEmpty(textView.langTag) || !TextUtils.isEmpty(textView.text)) {
            return new InlinePageItem(templateId, textView, navigationId);
        }

        return null;
    }

    /**
     * Maps each text-content group to its checkbox list, flattens them with the identity function
     * in CheckBoxPageListAction, then casts to the common base type.
     */
    private static List<BasePageItem> buildCheckBoxPageItems(Step step) {
        return (List<BasePageItem>) Observable.from(step.textContent)
                .map(textView -> buildCheckBoxItems(textView, step.isRequired))
                .flatMapIterable(CheckBoxPageListAction.INSTANCE)
                .cast(BasePageItem.class)
                .toList()
                .toBlocking()
                .firstOrDefault(new ArrayList<BasePageItem>());
    }

    /**
     * Entries with a non-empty groupImage become URL items; those without one become spinner items
     * only when their type equals "spinner_1" ignoring case, and any other entry is dropped.
     */
    private static List<BasePageItem> buildImagePageItems(Step step, String baseUrl, boolean isFromAssets) {
        if (step.images == null) {
            return new ArrayList<>();
        }

        List<BasePageItem> imagePageItems = new ArrayList<>();

        for (KitImage image : step.images) {
            if (!TextUtils.isEmpty(image.groupImage)) {
                imagePageItems.add(createImagePageItem(image, baseUrl, isFromAssets));
            } else if (image.type != null && image.type.equalsIgnoreCase("spinner_1")) {
                imagePageItems.add(new ImagePageItem(image.staticGroup, "", true));
            }
        }

        return imagePageItems;
    }

    /**
     * In asset mode the URL comes synchronously from DeviceWizardUrlHelper and path is not used;
     * otherwise it is requested from the current controller with path. With no controller the
     * result completes without emitting, so subscribers receive no URL.
     */
    static Observable<String> getWizardPictureBaseUrl(String path, String oemName, boolean isFromAssets, String env, int wizardVersion) {
        if (isFromAssets) {
            return Observable.just(DeviceWizardUrlHelper.getImageBaseUrl(env, oemName, wizardVersion));
        } else {
            Controller controller = Injection.provideController();
            if (controller != null) {
                return controller.getControllerConnectionService()
                        .executeControllerRequest(controllerRequests -> controllerRequests.getWizardPictureBaseUrl(path));
            }
        }

        return Observable.empty();
    }

    /**
     * A null inlineNavigations list yields an empty list; each navigation contributes zero or one
     * item.
     */
    private static List<BasePageItem> buildInlineNavigationItems(Step step) {
        if (step.inlineNavigations == null) {
            return new ArrayList<>();
        }

        return (List<BasePageItem>) Observable.from(step.inlineNavigations)
                .map(page -> buildInlineItems(page))
                .flatMapIterable(InlinePageListAction.INSTANCE)
                .cast(BasePageItem.class)
                .toList()
                .toBlocking()
                .firstOrDefault(new ArrayList<>());
    }

    /**
     * Same flatten-and-cast shape as buildCheckBoxPageItems, but producing the non-link text
     * items.
     */
    private static List<BasePageItem> buildTextPageItems(Step step) {
        return (List<BasePageItem>) Observable.from(step.textContent)
                .map(textView -> buildTextItems(textView))
                .flatMapIterable(TextPageListAction.INSTANCE)
                .cast(BasePageItem.class)
                .toList()
                .toBlocking()
                .firstOrDefault(new ArrayList<BasePageItem>());
    }

    private static boolean isStepWithId(Step step, int id) {
        return step.id == id;
    }
}
