/*
 * Builds the TxidViewModel for a transaction-id step and accepts only template 9. Page items come
 * from the shared WizardStepFactory helpers, and each step button becomes a KitButtonItem wired to
 * one of two listeners.
 */
package com.prilenia.ui8.adddevice.h.f.txid;

import android.content.Context;

import com.prilenia.support.ResultListener;
import com.prilenia.ui8.adddevice.stepitems.KitButtonItem;
import com.prilenia.ui8.adddevice.stepitems.WizardStepItem;
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;
import com.prilenia.ui8.adddevice.wizard.parent.WizardStepFactory;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitButton;

import java.util.ArrayList;
import java.util.List;

public final class TxidStepFactory extends WizardStepFactory {

    private static List<KitButtonItem> createButtonItems(Context context,
                                                         BaseStepItem stepItem,
                                                         ResultListener<KitButton> gatewayInputListener,
                                                         ResultListener<KitButton> inputListener) {
        // The chain runs synchronously through toBlocking. An empty button array yields an empty
        // list, and the raw cast returns the collected items as KitButtonItems without checking
        // their type.
        return (List) rx.Observable.from(stepItem.step.buttons)
                .map(button -> {
                    // Buttons with a gateway include go to the gateway listener
                    ResultListener<KitButton> resultListener = !hasGatewayInclude(button) ?
                            inputListener :
                            gatewayInputListener;

                    return createButton(context, resultListener, button);
                })
                .toList()
                .toBlocking()
                .firstOrDefault(new ArrayList<>());
    }

    public static TxidViewModel create(Context context,
                                                        BaseStepItem stepItem,
                                                        ResultListener<KitButton> gatewayInputListener,
                                                        ResultListener<KitButton> inputListener) {
        int templateId = stepItem.templateId;
        // Example: templateId 9 builds the model, while templateId 5 throws a RuntimeException
        // with "Invalid template!".
        if (templateId == 9) {
            List<WizardStepItem> pageItems =
                    createPageItems(context, stepItem, null, null);

            // In TxidFragment the gateway listener is the fragment itself and the other listener
            // is its presenter.
            List<KitButtonItem> buttonItems =
                    createButtonItems(context, stepItem, gatewayInputListener, inputListener);

            return new TxidViewModel(stepItem, pageItems, buttonItems);
        } else {
            throw new RuntimeException("Invalid template!");
        }
    }
}
