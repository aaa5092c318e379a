/*
 * Builds the item and button lists for a wizard step and, for template 3, wraps them in a
 * Template3ViewModel; other templates go to the base create. Buttons come from the step's kit
 * buttons, with exit-navigation buttons wired to the continue listener. Depending on a resource
 * flag and a stored preference key, extra buttons with ids 200 (add more devices) and 201
 * (associate shade) are appended. Template3Presenter recognises these ids when a button is
 * clicked.
 */
package com.prilenia.ui8.adddevice.wizard.steps.template3;

import android.content.Context;

import com.homeautomation.signature.R;
import com.prilenia.support.ResultListener;
import com.prilenia.ui8.adddevice.stepitems.KitButtonItem;
import com.prilenia.ui8.adddevice.stepitems.SelectionItem;
import com.prilenia.ui8.adddevice.stepitems.WizardStepItem;
import com.prilenia.ui8.adddevice.stepbase.StepItemHolder;
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;
import com.prilenia.ui8.adddevice.wizard.parent.WizardStepFactory;
import com.lordemex.data.persistence.Persister;
import com.lordemex.data.persistence.SharedPreferencePersister;
import com.lordemex.data.service.mios.models.Text;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitButton;

import java.util.ArrayList;
import java.util.List;

public final class Template3StepFactory extends WizardStepFactory {

    public static StepItemHolder createStep(
            final Context context,
            final BaseStepItem baseStepItem,
            final ResultListener<KitButton> continueListener,
            final ResultListener<KitButton> defaultListener,
            final Template3Contract stepContract) {
        if (baseStepItem.templateId == 3) {
            final List<WizardStepItem> items = WizardStepFactory.createPageItems(context, baseStepItem, null, null);
            final List<KitButtonItem> buttons = buildButtons(context, baseStepItem, continueListener, defaultListener);
            // Device type "1048" gets a selection item bound to the contract, which supplies the
            // chime type the presenter requires before continuing.
            if (baseStepItem.pkDevice.equals("1048")) {
                items.add(new SelectionItem(stepContract));
            }
            // When the flag is set, exit buttons are relabelled as finish and an add-more button
            // is appended. It and the associate button below can both be added.
            if (context.getResources().getBoolean(R.bool.hasAddDeviceWizardTwoFinishButtons)) {
                applyFinishButtons(context, buttons);
                KitButtonItem associateButton = buildAddMoreButton(context, buttons);
                if (associateButton != null) {
                    buttons.add(associateButton);
                }
            }
            if (SharedPreferencePersister.getInstance().has(Persister.Keys.RemotePkKitDevice)) {
                // Appended only when a remote kit device key is stored in preferences, and only if
                // some button navigates out.
                KitButtonItem associateButton = buildAssociateButton(context, buttons);
                if (associateButton != null) {
                    buttons.add(associateButton);
                }
            }
            return new Template3ViewModel(baseStepItem, items, buttons, stepContract);
        } else {
            return create(context, baseStepItem, stepContract);
        }
    }

    private static void applyFinishButtons(final Context context, final List<KitButtonItem> buttons) {
        for (KitButtonItem item : buttons) {
            // Replaces the item with list.set, which leaves the size unchanged, so the for-each
            // loop keeps iterating. The new item keeps the button, listener, progress and index
            // but shows the finish label.
            if (hasExitNavigation(item.button)) {
                KitButtonItem newItem = new KitButtonItem(
                        item.button,
                        context.getString(R.string.ui8_add_device_finish_flow),
                        item.listener,
                        item.progress.get(),
                        item.index
                );
                buttons.set(buttons.indexOf(item), newItem);
            }
        }
    }

    private static List<KitButtonItem> buildButtons(final Context context,
                                                    final BaseStepItem baseStepItem,
                                                    final ResultListener<KitButton> exitListener,
                                                    final ResultListener<KitButton> defaultListener) {
        return rx.Observable
                .from(baseStepItem.step.buttons)
                .map(button -> {
                    // Each exit-navigation button gets the continue listener and every other
                    // button the default one. An empty button list gives an empty result.
                    final ResultListener<KitButton> listener = hasExitNavigation(button) ? exitListener : defaultListener;
                    return createButton(context, listener, button);
                })
                .toList()
                .toBlocking()
                .firstOrDefault(new ArrayList<KitButtonItem>());
    }

    private static KitButtonItem buildAssociateButton(final Context context,
                                                      final Iterable<KitButtonItem> items) {
        // Uses the listener of the first exit-navigation button, so the new button follows the
        // same continue path. Returns null when no button navigates out.
        for (KitButtonItem item : items) {
            if (hasExitNavigation(item.button)) {
                Text label = new Text("ui7_associate_shade", "Associate Shade");
                KitButton button = new KitButton(201, label, new ArrayList<>());

                return new KitButtonItem(
                        button,
                        context.getString(R.string.ui7_associate_shade),
                        item.listener,
                        R.drawable.button_dark_selector_background_ui8,
                        R.color.text_dark_selector_ui8
                );
            }
        }
        return null;
    }

    private static KitButtonItem buildAddMoreButton(final Context context,
                                                    final Iterable<KitButtonItem> items) {
        for (KitButtonItem item : items) {
            if (hasExitNavigation(item.button)) {
                // Reuses the exit button's label object, though the text shown comes from the
                // add-more string resource.
                KitButton button = new KitButton(
                        200,
                        item.button.label,
                        new ArrayList<>()
                );
                return new KitButtonItem(
                        button,
                        context.getString(R.string.ui_add_device_add_more_devices),
                        item.listener,
                        R.drawable.button_dark_selector_background_ui8,
                        R.color.text_dark_selector_ui8
                );
            }
        }
        return null;
    }
}
