package com.prilenia.ui8.adddevice.wizard.parent;

import android.content.Context;
import android.text.Spanned;

import androidx.databinding.Observable;

import com.homeautomation.signature.R;
import com.prilenia.support.ResultListener;
import com.prilenia.support.ValueListener;
import com.prilenia.util.HtmlUtils;
import com.prilenia.util.ResourceLookup;
import com.prilenia.ui8.adddevice.stepitems.HtmlTextItem;
import com.prilenia.ui8.adddevice.stepitems.InlineNavigationItem;
import com.prilenia.ui8.adddevice.stepitems.KitButtonItem;
import com.prilenia.ui8.adddevice.stepitems.TextInputItem;
import com.prilenia.ui8.adddevice.stepitems.TextItem;
import com.prilenia.ui8.adddevice.stepitems.TitleItem;
import com.prilenia.ui8.adddevice.stepitems.WizardStepItem;
import com.prilenia.ui8.adddevice.stepbase.StepItemHolder;
import com.prilenia.ui8.adddevice.h.f.installplugin.InstallPluginPresenter;
import com.prilenia.ui8.adddevice.h.f.installplugin.InstallPluginView;
import com.prilenia.ui8.adddevice.h.f.installplugin.InstallPluginViewModel;
import com.prilenia.ui8.adddevice.h.f.template20.OAuthStepItemViewModel;
import com.prilenia.ui8.adddevice.step.pairing.PairingViewModel;
import com.prilenia.ui8.adddevice.h.f.txid.TxidViewModel;
import com.prilenia.ui8.adddevice.wifisetup.WifiSetupViewModel;
import com.prilenia.ui8.adddevice.utils.WizardTimeouts;
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;
import com.prilenia.ui8.adddevice.wizard.contract.items.BasePageItem;
import com.prilenia.ui8.adddevice.wizard.contract.items.CheckBoxItem;
import com.prilenia.ui8.adddevice.wizard.contract.items.ImagePageItem;
import com.prilenia.ui8.adddevice.wizard.contract.items.InlinePageItem;
import com.prilenia.ui8.adddevice.wizard.contract.items.TextPageItem;
import com.prilenia.ui8.adddevice.wizard.steps.template3.Template3ViewModel;
import com.prilenia.ui8.adddevice.wizard.steps.template7.Template7ViewModel;
import com.prilenia.ui8.utils.HtmlTagConverter;
import com.lordemex.data.models.devices.DeviceProtocol;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitButton;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitInlineNavigation;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.VeraWizardCommand;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.VeraWizardCommandAction;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;

/**
 * Builds the view model for one wizard step from its server-provided description.
 */
public class WizardStepFactory {

    /**
     * Both patterns match the same literal placeholder. LITERAL keeps the underscores from being
     * read as regex syntax.
     */
    private static final Pattern cameraWaitPattern = Pattern.compile("_CAM_DETECT_TIME_", Pattern.LITERAL);
    private static final Pattern cameraDetectPattern = Pattern.compile("_CAM_DETECT_TIME_", Pattern.LITERAL);

    /**
     * @param baseStepItem base step item
     * @param target       receiver of the events of the step's items and buttons
     * @return step item holder
     */
    public static StepItemHolder create(Context context, BaseStepItem baseStepItem, Object target) {
        List<WizardStepItem> items = createPageItems(
                context,
                baseStepItem,
                target instanceof InstallPluginPresenter ? (InstallPluginPresenter) target : null,
                (ValueListener<KitInlineNavigation>) target);
        List<KitButtonItem> buttons = createButtons(context, (ResultListener<KitButton>) target, baseStepItem);
        StepItemHolder itemViewModel;
        // templateId picks the view model. Any id not listed falls back to PairingViewModel.
        switch (baseStepItem.templateId) {
            case 3:
                itemViewModel = new Template3ViewModel(baseStepItem, items, buttons, null);
                break;
            case 5:
                // Template 5 uses install buttons, which start disabled when the step contains
                // checkboxes.
                List<KitButtonItem> installButtons = createInstallButtons(context, (ResultListener<KitButton>)target, baseStepItem, hasCheckBoxes(baseStepItem));
                itemViewModel = new InstallPluginViewModel(baseStepItem, items, installButtons);
                break;
            case 7:
            case 10:
                itemViewModel = createCameraStep(context, baseStepItem, items, buttons);
                break;
            case 30:
                itemViewModel = new WifiSetupViewModel(baseStepItem, items, buttons);
                break;
            case 9:
                itemViewModel = new TxidViewModel(baseStepItem, items, buttons);
                break;
            case 20:
                itemViewModel = new OAuthStepItemViewModel(baseStepItem, items, buttons);
                break;
            default:
                itemViewModel = new PairingViewModel(baseStepItem, items, buttons, baseStepItem.pairingStep);
                break;
        }
        return itemViewModel;
    }

    /**
     * The description is filled only when the step has buttons. The pkDevice branches below may
     * overwrite it. pkDevice must not be null.
     */
    private static StepItemHolder createCameraStep(Context context, BaseStepItem baseStepItem, List<WizardStepItem> items, List<KitButtonItem> buttons) {
        Template7ViewModel cameraViewModel = new Template7ViewModel(baseStepItem, items, buttons);
        if (!buttons.isEmpty()) {
            Matcher matcher = cameraDetectPattern.matcher(context.getString(R.string.ui7_cam_detection_manual_install));
            // quoteReplacement keeps characters like '$' or '\' in the number from being read as
            // group references.
            String title = matcher.replaceAll(Matcher.quoteReplacement(String.valueOf(WizardTimeouts.getProtocolCode(DeviceProtocol.IP))));
            cameraViewModel.descriptionText.set(title);
        }

        // EZVIZ camera
        if (baseStepItem.pkDevice.equalsIgnoreCase("1046")) {
            Matcher matcherTitle = cameraWaitPattern.matcher(context.getString(R.string.ui8_ezviz_camera_waiting_message));
            String waitTitle = matcherTitle.replaceAll(Matcher.quoteReplacement(String.valueOf(WizardTimeouts.getProtocolCode(DeviceProtocol.IP))));
            cameraViewModel.titleText.set(waitTitle);
        } else {
            if (baseStepItem.pkDevice.equalsIgnoreCase("1048")) {
                // This branch requires at least two page items, with the first two being
                // TextPageItem. Otherwise get() or the cast throws.
                String title1 = ((TextPageItem) baseStepItem.pageItems.get(0)).text.text;
                String aux1 = HtmlUtils.toSpanned(title1).toString();

                Spanned span = HtmlUtils.toSpanned(HtmlTagConverter.replaceCustomTags(((TextPageItem) baseStepItem.pageItems.get(1)).text.text));

                // The title is cleared because the text of the first page item becomes the
                // description.
                cameraViewModel.titleText.set("");
                cameraViewModel.descriptionText.set(aux1);
                cameraViewModel.styledText.set(span);
            } else {
                Matcher matcherTitle = cameraWaitPattern.matcher(context.getString(R.string.ui7_camera_detection_wait_for));
                String waitTitle = matcherTitle.replaceAll(Matcher.quoteReplacement(String.valueOf(WizardTimeouts.getProtocolCode(DeviceProtocol.IP))));
                cameraViewModel.titleText.set(waitTitle);
            }
        }
        // The loading flag follows pairingStep for every camera step.
        cameraViewModel.loading.set(baseStepItem.pairingStep);
        return cameraViewModel;
    }

    private static boolean hasCheckBoxes(BaseStepItem baseStepItem) {
        return Observable.from(baseStepItem.pageItems)
                .filter(item -> item instanceof CheckBoxItem)
                .toList().map(items -> items.size() > 0)
                .toBlocking().first();
    }

    /**
     * Only the first command's action type decides the style. Forward actions get the dark
     * background and all others keep the light one. A command whose action or type is null throws
     * here.
     */
    private static int getButtonBackground(KitButton button) {
        int backgroundRes = R.drawable.button_light_selector_background_ui8;
        if (button.buttonCommand != null && button.buttonCommand.size() > 0) {
            VeraWizardCommandAction.WizardCommandActionType actionType = button.buttonCommand.get(0).action.type;
            switch (actionType) {
                case ACTION_GO_TO_STEP:
                case CAMERA_MANUAL_INSTALL:
                case ACTION_OPEN_PHONE_WIFI_SETTINGS:
                case INCLUDE_MODE_LPRF:
                    backgroundRes = R.drawable.button_dark_selector_background_ui8;
                    break;
                case ACTION_EXIT_WIZARD:
                case ACTION_DELETE_UNRESPONSIVE_DEVICE:
                default:
                    break;
            }
        }
        return backgroundRes;
    }

    /**
     * Exit and delete-unresponsive buttons get the light text colour. Every other action keeps the
     * dark default.
     */
    private static int getButtonTextColor(KitButton button) {
        int textColorRes = R.color.text_dark_selector_ui8;
        if (button.buttonCommand != null && button.buttonCommand.size() > 0) {
            VeraWizardCommandAction.WizardCommandActionType actionType = button.buttonCommand.get(0).action.type;
            switch (actionType) {
                case ACTION_EXIT_WIZARD:
                case ACTION_DELETE_UNRESPONSIVE_DEVICE:
                    textColorRes = R.color.text_light_selector_ui8;
                    break;
                case ACTION_GO_TO_STEP:
                case CAMERA_MANUAL_INSTALL:
                case ACTION_OPEN_PHONE_WIFI_SETTINGS:
                case INCLUDE_MODE_LPRF:
                default:
                    break;
            }
        }
        return textColorRes;
    }

    // true unless the button's first delete-unresponsive command has no argument
    private static boolean isDeleteUnresponsive(KitButton button) {
        return Observable.from(button.buttonCommand)
                .firstOrDefault(null, command -> command.action.type
                        == VeraWizardCommandAction.WizardCommandActionType.ACTION_DELETE_UNRESPONSIVE_DEVICE)
                .map(command -> command == null || command.action.argument != null)
                .toBlocking().first();
    }

    /**
     * buttonCommand must not be null here, unlike in the style helpers above. Any command in the
     * list can match, not just the first.
     */
    protected static boolean hasGatewayInclude(KitButton button) {
        for (VeraWizardCommand command : button.buttonCommand) {
            if (VeraWizardCommandAction.WizardCommandActionType.INCLUDE_MODE_LPRF == command.action.type
                    && VeraWizardCommand.VeraWizardCommandType.GATEWAY == command.commandType) {
                return true;
            }
        }
        return false;
    }

    protected static boolean hasExitNavigation(KitButton button) {
        for (VeraWizardCommand command : button.buttonCommand) {
            if (VeraWizardCommandAction.WizardCommandActionType.ACTION_EXIT_WIZARD == command.action.type
                    && VeraWizardCommand.VeraWizardCommandType.NAVIGATION == command.commandType) {
                return true;
            }
        }
        return false;
    }

    /**
     * The headline, when present, always comes first. The page items follow in their original
     * order.
     */
    protected static List<WizardStepItem> createPageItems(
            Context context, BaseStepItem baseStepItem,
            InstallPluginView pluginView,
            ValueListener<KitInlineNavigation> navigationListener) {
        List<WizardStepItem> items = new ArrayList<>();
        if (baseStepItem.step.stepHeadline != null) {
            items.add(new TitleItem(ResourceLookup.getStringResource(context, baseStepItem.step.stepHeadline.langTag, baseStepItem.step.stepHeadline.text)));
        }
        final List<KitInlineNavigation> inlineNavigations = baseStepItem.step.inlineNavigations;
        // createPageItem returns null for unsupported item types and for unmatched inline items,
        // hence the non-null predicate.
        items.addAll(Observable.from(baseStepItem.pageItems)
                .map(basePageItem -> createPageItem(context, basePageItem, inlineNavigations, pluginView, navigationListener))
                .filter(wizardStepItem -> wizardStepItem != null)
                .toList().toBlocking().firstOrDefault(new ArrayList<WizardStepItem>()));
        return items;
    }

    private static WizardStepItem createPageItem(Context context, BasePageItem pageItem, List<KitInlineNavigation> inlineNavigations, final InstallPluginView pluginView, ValueListener<KitInlineNavigation> navigationListener) {
        if (pageItem instanceof TextPageItem) {
            TextPageItem item = (TextPageItem) pageItem;
            return new HtmlTextItem(ResourceLookup.getStringResource(context, item.text.langTag, item.text.text));
        } else if (pageItem instanceof InlinePageItem) {
            InlinePageItem item = (InlinePageItem) pageItem;
            String text = ResourceLookup.getStringResource(context, item.text.langTag, item.text.text);
            // The first navigation whose navigationId equals the item's columns wins. With no
            // match the method falls through to null.
            for (KitInlineNavigation navigation : inlineNavigations) {
                if (navigation.navigationId == item.columns) {
                    return new InlineNavigationItem(navigation, text, navigationListener);
                }
            }
        } else if (pageItem instanceof ImagePageItem) {
            ImagePageItem item = (ImagePageItem) pageItem;
            return new TextItem(item.imageUrl, item.fullWidth);
        } else if (pageItem instanceof CheckBoxItem) {
            CheckBoxItem item = (CheckBoxItem) pageItem;
            String label = ResourceLookup.getStringResource(context, item.label.langTag, item.label.text);
            // The callback only fires on changes of visible, so the install button's state is not
            // synced to the initial checked value here.
            final TextInputItem inputItem = new TextInputItem(label, WizardStepHelper.extractQuotedValue(item.label.text), item.checked);
            inputItem.visible.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    // pluginView is null for steps whose target is not an InstallPluginPresenter.
                    // The change is then ignored.
                    if (pluginView != null) {
                        pluginView.setInstallEnabled(inputItem.visible.get());
                    }
                }
            });
            return inputItem;
        }
        return null;
    }

    protected static KitButtonItem createButton(Context context, ResultListener<KitButton> listener, KitButton button) {
        int buttonBackground = getButtonBackground(button);
        int textColor = getButtonTextColor(button);
        String label = ResourceLookup.getStringResource(context, button.label.langTag, button.label.text);
        return new KitButtonItem(button, label, listener, buttonBackground, textColor);
    }

    private static List<KitButtonItem> createButtons(Context context, ResultListener<KitButton> listener, BaseStepItem baseStepItem) {
        return Observable.from(baseStepItem.step.buttons)
                .filter(button -> isDeleteUnresponsive(button))
                .map(button -> createButton(context, listener, button)).toList()
                .toBlocking()
                .firstOrDefault(new ArrayList<KitButtonItem>());
    }

    /**
     * Every install-plugin button starts disabled when the step has checkboxes. Each button needs
     * at least one command, because get(0) is read without a size check.
     */
    private static List<KitButtonItem> createInstallButtons(Context context, ResultListener<KitButton> listener, BaseStepItem baseStepItem, final boolean hasCheckBoxes) {
        return Observable.from(baseStepItem.step.buttons)
                .map(button -> {
                    KitButtonItem buttonItem = createButton(context, listener, button);
                    if (hasCheckBoxes && button.buttonCommand.get(0).commandType
                            .equals(VeraWizardCommand.VeraWizardCommandType.INSTALL_PLUGIN)) {
                        buttonItem.enabled.set(false);
                        buttonItem.progress.set(R.drawable.button_dark_disabled_background_ui8);
                    }
                    return buttonItem;
                }).toList()
                .toBlocking()
                .firstOrDefault(new ArrayList<KitButtonItem>());
    }
}
