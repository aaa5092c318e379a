/*
 * Lets the user buy a plan through Google Play Billing and opens the completion screen once a
 * purchase exists. onCreate binds the layout, loads the plan list, wires the view model events and
 * then builds a BillingClient, whose connection callback fetches SKU details into skuDetailsList.
 * A purchase event starts the billing flow only after that list is set, and Play reports the
 * outcome through onPurchasesUpdated. The continue event checks owned in-app purchases, opens the
 * completion screen and consumes them.
 */
package com.prilenia.ui8.register.freemium.billing

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.homeautomation.signature.R
import com.prilenia.base.views.ConfirmDialog
import com.prilenia.common.binding.OldBaseTextBindingMethods
import com.prilenia.databinding.FreemiumBillingBinding
import com.prilenia.activities.base.InjectableActivity
import com.prilenia.ui8.register.freemium.billing.congratulation.BillingCompleteActivity
import javax.inject.Inject

class BillingPlansActivity : InjectableActivity(), PurchasesUpdatedListener {

	/**
	 * Lazy, so viewModelFactory is first read when onCreate calls binding.setViewModel, after
	 * super.onCreate.
	 */
	private val viewModel by viewModels<BillingPlansViewModel> { viewModelFactory }

	@Inject
	lateinit var viewModelFactory: BillingPlansViewModelFactory
	private lateinit var binding: FreemiumBillingBinding
	private lateinit var billingPlansAdapter: BillingPlanAdapter
	private lateinit var billingClient: BillingClient

	/**
	 * Stays null until querySkuDetails gets an OK result, and purchaseEvent reads null as not
	 * loaded yet.
	 */
	private var skuDetailsList: List<SkuDetails>? = null

	/**
	 * Runs only from the connection callback after setup returns OK, and its result arrives
	 * asynchronously.
	 */
	private fun querySkuDetails() {
		val skuList: MutableList<String> = ArrayList()
		skuList.add("android.test.purchased")
		skuList.add("android.test.purchased")
		skuList.add("android.test.purchased")
		val params: SkuDetailsParams.Builder =
			SkuDetailsParams.newBuilder()
		params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
		billingClient.querySkuDetailsAsync(
			params.build()
		) { billingResult, skuDetailsList -> //Process the result.
			if (billingResult.responseCode == 0) {
				println("querySkuDetailsAsync, responseCode: $billingResult")
				// Response code 0 is BillingResponseCode.OK. On any other code the stored list is
				// left unchanged and a toast is shown.
				setSkuDetailsList(skuDetailsList)
			} else {
				showToastMessage("Billing Service unavailable")
			}
		}
	}

	private fun observeViewModel() {
		viewModel.startEvent.observe(this, {
			onBackPressed()
		})

		viewModel.continueEvent.observe(this, {
			// queryPurchases returns the owned in-app purchases, and a null list counts as zero.
			// With one or more purchases the completion screen opens, and then every purchase is
			// consumed so the product can be bought again.
			val purchasesResult: Purchase.PurchasesResult =
				billingClient.queryPurchases(BillingClient.SkuType.INAPP)
			if ((purchasesResult.purchasesList?.size ?: 0) > 0) {
				startActivity(BillingCompleteActivity.createIntent(this))
				clearPurchaseHistory()
			} else {
				showLongToastMessage("This email address does not have a subscription associated")
			}
		})

		viewModel.purchaseEvent.observe(this, {
			// Keeps launchBillingFlow from running before SKU details have arrived.
			if (getSkuDetailsList() != null) {
				launchBillingFlow()
			} else {
				showToastMessage("Subscription list not available")
			}
		})

		viewModel.plans.observe(this, {
			billingPlansAdapter.submitList(it)
		})
	}

	private fun launchBillingFlow() {
		val skuDetails = skuDetailsList?.get(1)
		val billingFlowParams = BillingFlowParams.newBuilder().run {
			setSkuDetails(skuDetails!!)
			build()
		}
		billingClient.launchBillingFlow(this@BillingPlansActivity, billingFlowParams)
	}

	private fun setupAdapter() {
		// A click on a plan forwards that plan to viewModel.selectPlan.
		billingPlansAdapter = BillingPlanAdapter(viewModel.diffCallback) {
			viewModel.selectPlan(it)
		}
		binding.billingPlansRV.adapter = billingPlansAdapter
		viewModel.loadPlans()
		// Runs after the adapter is assigned, because the plans observer calls submitList on
		// billingPlansAdapter.
		observeViewModel()
	}

	private fun setupBillingClient() {
		val purchasesUpdatedListener: PurchasesUpdatedListener =
			this@BillingPlansActivity
		// This activity is the purchases listener, so results of launchBillingFlow come back to
		// onPurchasesUpdated. The library requires enablePendingPurchases before build.
		billingClient = BillingClient.newBuilder(this)
			.enablePendingPurchases()
			.setListener(purchasesUpdatedListener)
			.build()
		billingClient.startConnection(
			object : BillingClientStateListener {
				override fun onBillingServiceDisconnected() {}
				override fun onBillingSetupFinished(billingResult: BillingResult) {
					// Only an OK setup result triggers the SKU query, and any other code leaves
					// skuDetailsList null.
					if (billingResult.responseCode == 0) {
						querySkuDetails()
					}
				}
			}
		)
	}

	private fun showOkDialog(msg: String) {
		val confirmDialog = ConfirmDialog(this)
		confirmDialog.show()
		confirmDialog.setMessageOnly(msg)
	}

	private fun clearPurchaseHistory() {
		val purchasesResult: Purchase.PurchasesResult =
			billingClient.queryPurchases(BillingClient.SkuType.INAPP)
		// orEmpty turns a null list into no work. Each purchase is consumed separately, and each
		// callback shows its own toast.
		for (purchase in purchasesResult.purchasesList.orEmpty()) {
			val consumeParams = ConsumeParams.newBuilder().run {
				setPurchaseToken(purchase.purchaseToken)
				build()
			}
			billingClient.consumeAsync(
				consumeParams
			) { billingResult, outToken ->
				if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
					showToastMessage("Error encountered while cleaning history " + billingResult.debugMessage)
				} else {
					showToastMessage("History cleared " + billingResult.debugMessage)
				}
			}
		}
	}

	private fun handlePurchase(purchase: Purchase) {
		// States other than PURCHASED and PENDING fall through with no action.
		when (purchase.purchaseState) {
			Purchase.PurchaseState.PURCHASED -> {
				startActivity(BillingCompleteActivity.createIntent(this))
			}

			Purchase.PurchaseState.PENDING -> {
				showToastMessage("PurchaseObject is Pending")
			}
		}
	}

	override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
		// Holds only the first purchase, for the order-id toast, while the loop below uses its own
		// variable. Two purchases are both handled and the toast shows the first orderId, while an
		// empty list gives "purchase id null".
		var purchase: Purchase? = null
		if (purchases != null) {
			if (purchases.size > 0) {
				purchase = purchases[0]
			}
		}
		if (billingResult != null && billingResult.responseCode == 0) {
			if (purchases != null) {
				for (purchase in purchases) {
					handlePurchase(purchase)
				}
			}
			showToastMessage("purchase id " + purchase?.orderId)
		} else if (billingResult != null && billingResult.responseCode == 1) {
			// Code 1 is USER_CANCELED, and any other code shows the result's debug message.
			showOkDialog("You canceled the purchase")
		} else {
			showToastMessage(billingResult?.debugMessage.toString())
		}
	}

	/**
	 * Called from the SKU query callback and read by the purchaseEvent observer.
	 */
	fun setSkuDetailsList(skuDetailsList: List<SkuDetails>?) {
		this.skuDetailsList = skuDetailsList
	}

	fun getSkuDetailsList(): List<SkuDetails>? {
		return skuDetailsList
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Must precede setupAdapter, which sets the adapter on binding.billingPlansRV.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_billing_plans)
		binding.lifecycleOwner = this
		binding.setViewModel(viewModel)
		// Builds the terms text with its highlighted part coloured and linked.
		binding.messageText.setText(
			OldBaseTextBindingMethods.buildLinkedText(
				this,
				getString(R.string.ui8_by_continuing_agree_to_terms),
				getString(R.string.ui8_by_continuing_agree_to_terms_highlight),
				resources.getColor(R.color.freemium_onboarding_orange),
				getString(R.string.ui8_privacy_contact_link),
				null,
				true
			)
		)
		setupAdapter()
		// Runs after the adapter and observers exist, and SKU details load asynchronously once the
		// connection succeeds.
		setupBillingClient()
	}

}
