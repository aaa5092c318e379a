/*
 * Holds the billing plan screen state: the plan list as LiveData, the chosen plan, a hasSelection
 * flag and one-shot events for start, continue and purchase clicks. loadPlans builds a fixed list
 * of two plans from string resources. selectPlan marks the picked row selected and, through
 * updateOtherPlans, the other rows unselected. onPurchaseClicked fires the purchase event only
 * once a plan has been chosen.
 */
package com.prilenia.ui8.register.freemium.billing;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;

import com.homeautomation.signature.R;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BillingPlansViewModel extends DoorbellViewModel {
    private final DiffUtil.ItemCallback<BillingPlanItemViewData> diffCallback;
    private final MutableLiveData<List<BillingPlanItemViewData>> plans;
    /**
     * Last plan passed to selectPlan; while it is null, onPurchaseClicked does nothing.
     */
    private BillingPlanItemViewData selectedPlan;
    private final SingleLiveEvent<Boolean> startEvent;
    private final SingleLiveEvent<Boolean> continueEvent;
    private final SingleLiveEvent<Boolean> purchaseEvent;
    private final ObservableBoolean hasSelection;

    public BillingPlansViewModel(Application application) {
        super(application);
        this.diffCallback = new BillingPlanDiffCallback();
        this.plans = new MutableLiveData<>(CollectionsKt.emptyList());
        this.startEvent = new SingleLiveEvent<>();
        this.continueEvent = new SingleLiveEvent<>();
        this.purchaseEvent = new SingleLiveEvent<>();
        this.hasSelection = new ObservableBoolean(false);
    }

    public final DiffUtil.ItemCallback<BillingPlanItemViewData> getDiffCallback() {
        return this.diffCallback;
    }

    public final void loadPlans() {
        this.postPlans();
    }

    private final List<BillingPlanItemViewData> buildPlans() {
        List<BillingPlanItemViewData> planItems = new ArrayList<>();
        // The monthly plan has a null description, so its row reports descriptionMissing.
        planItems.add(new BillingPlanItemViewData(this.getAppString(R.string.ui8_monthly), this.getAppString(R.string.ui8_per_month), (String)null));
        planItems.add(new BillingPlanItemViewData(this.getAppString(R.string.ui8_yearly), this.getAppString(R.string.ui8_per_year), this.getAppString(R.string.ui8_save_month)));
        return planItems;
    }

    private final void postPlans() {
        // Each call replaces the list with new item objects, whose selected flags all start false.
        this.plans.setValue(this.buildPlans());
    }

    public final MutableLiveData<List<BillingPlanItemViewData>> getPlans() {
        return this.plans;
    }

    public final SingleLiveEvent<Boolean> getContinueEvent() {
        return this.continueEvent;
    }

    public final SingleLiveEvent<Boolean> getStartEvent() {
        return this.startEvent;
    }

    public final ObservableBoolean getHasSelection() {
        return this.hasSelection;
    }

    public final SingleLiveEvent<Boolean> getPurchaseEvent() {
        return this.purchaseEvent;
    }

    public final void onContinueClicked() {
        this.continueEvent.setValue(true);
    }

    public final void onStartClicked() {
        this.startEvent.setValue(true);
    }

    public final void selectPlan(BillingPlanItemViewData itemViewData) {
        // hasSelection and selectedPlan are set even when the picked row is already selected.
        this.hasSelection.set(true);
        this.selectedPlan = itemViewData;
        // For a row not yet selected, the other rows are updated while its own flag is still
        // false, so each of them is set to false; then its flag flips to true. Picking an already
        // selected row changes no flags.
        if (!itemViewData.getSelected().get()) {
            this.updateOtherPlans(itemViewData);
            itemViewData.getSelected().set(itemViewData.getSelected().get() ^ true);
        }

    }

    public final void updateOtherPlans(BillingPlanItemViewData viewData) {
        List<BillingPlanItemViewData> planItems = this.plans.getValue();
        // A null list is treated as empty, so no rows change.
        if (planItems == null) {
            planItems = CollectionsKt.emptyList();
        }

        for (BillingPlanItemViewData item : planItems) {
            // Rows are compared with equals, so a row whose name, price and description match the
            // picked one is skipped just like the picked row.
            if (!Intrinsics.areEqual(item, viewData)) {
                item.getSelected().set(viewData.getSelected().get());
            }
        }

    }

    public final void onPurchaseClicked() {
        if (this.selectedPlan != null) {
            this.purchaseEvent.setValue(true);
        }

    }
}
