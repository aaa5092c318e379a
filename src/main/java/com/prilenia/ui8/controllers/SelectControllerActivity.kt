/*
 * Shows the controller-selection screen inside the menu-drawer shell, supplying a
 * SelectControllerFragment as its content. When the hasGuideAndVideoButtons resource is true, it
 * fetches controller video URLs to reveal a video button, plus an info button if the first
 * response carries a product guide link. Each incoming intent, whether at creation or through
 * onNewIntent, is checked for detected controller data; if that data's name matches
 * Injection.provideControllerKey, the dashboard intent is resolved and started. Both Rx
 * subscriptions are kept in fields so onDestroy can release them.
 */
package com.prilenia.ui8.controllers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.homeautomation.signature.R
import com.prilenia.activities.MenuDrawerActivity
import com.prilenia.ui.listeners.InternetCheckClickListener
import com.prilenia.ui8.controllers.select.ControllerDataKeys
import com.prilenia.ui8.controllers.select.SelectControllerFragment
import com.prilenia.ui8.videotutorial.VideoIntents
import com.prilenia.uipro.dashboard.utils.DashboardNavigator
import com.prilenia.utils.addcontroller.DetectedControllerData
import com.lordemex.data.application.Injection
import com.lordemex.data.service.mios.models.info.VideoUrlResponse
import com.lordemex.data.utils.RxJavaUtils
import com.lordemex.domain.usecase.info.ContentType
import com.lordemex.domain.usecase.info.GetVideoUrlsAction
import rx.Subscription

class SelectControllerActivity : MenuDrawerActivity() {
	
	companion object {
		
		private const val FRAGMENT_TAG = "TAG_SELECT_FRAGMENT"
	}
	
	/**
	 * Set from the fragment manager on recreation, so createContentFragment returns the restored
	 * instance instead of adding a second fragment.
	 */
	private var fragment: SelectControllerFragment? = null
	/**
	 * Read only by InfoButtonClickListener, which is attached after this is assigned, so no click
	 * can reach it uninitialised.
	 */
	private lateinit var addControllerGuideUrl: String
	private var detectedController: DetectedControllerData? = null
	private var subscription: Subscription? = null
	private var dashboardSubscription: Subscription? = null
	
	private fun loadGuideAndVideos() {
		// The video button appears for any non-null list, even an empty one; the info button needs
		// the first entry's guide URL, so an empty list or a missing link shows only the video
		// button.
		subscription = GetVideoUrlsAction(ContentType.controller).execute().subscribe({ urlsResponses ->
			urlsResponses?.run {
				
				onVideoUrlsReceived(this)
				this.firstOrNull()?.productGuide?.link?.url?.run { onGuideUrlReceived(this) }
			}
		}, {
			// On failure both buttons stay hidden.
		})
	}
	
	private fun onGuideUrlReceived(url: String) {
		addControllerGuideUrl = url
		showInfoButton()
	}
	
	private fun onVideoUrlsReceived(videoUrls: Iterable<VideoUrlResponse>) {
		showVideoButton(videoUrls)
	}
	
	private fun showInfoButton() {
		val btnInfo = findViewById<View>(R.id.btnInfo)
		if (btnInfo != null) {
			btnInfo.visibility = View.VISIBLE
			btnInfo.setOnClickListener(InfoButtonClickListener(btnInfo, this))
		}
	}
	
	private fun showVideoButton(videoUrls: Iterable<VideoUrlResponse>) {
		val btnLinkToVideo = findViewById<View>(R.id.btnLinkToVideoView)
		if (btnLinkToVideo != null) {
			btnLinkToVideo.visibility = View.VISIBLE
			btnLinkToVideo.setOnClickListener(object : InternetCheckClickListener() {
				
				override fun clickEvent(v: View) {
					startActivity(VideoIntents.createIntent(this@SelectControllerActivity, VideoIntents.filterKitDevices(videoUrls)))
				}
			})
		}
	}
	
	override fun getFragmentTag(): String = FRAGMENT_TAG
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (savedInstanceState != null) {
			// The cast yields null when no fragment with this tag exists.
			fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as SelectControllerFragment?
		}
		setTitle(R.string.ui7_general_ucase_controller)
		if (resources.getBoolean(R.bool.hasGuideAndVideoButtons)) {
			loadGuideAndVideos()
		}
		handleIntent(intent)
	}
	
	override fun onDestroy() {
		super.onDestroy()
		RxJavaUtils.unSubscribe(subscription)
		RxJavaUtils.unSubscribe(dashboardSubscription)
	}
	
	override fun onNewIntent(intent: Intent?) {
		super.onNewIntent(intent)
		handleIntent(intent)
	}
	
	private fun handleIntent(intent: Intent?) {
		intent ?: return
		
		// Only intents carrying detected data matter; for example, a detected controller named "A"
		// with controller key "A" goes straight to the dashboard, while any other name stays here.
		if (intent.hasExtra(ControllerDataKeys.detectedDataKey)) {
			detectedController = intent.getParcelableExtra(ControllerDataKeys.detectedDataKey)
			
			val roomController = Injection.provideControllerKey()
			
			if (roomController == detectedController?.name) {
				
				dashboardSubscription = DashboardNavigator.resolveDashboardIntentForActivity(this)
					.subscribe {
						startActivity(it)
					}
			}
		}
	}
	
	override fun createContentFragment(): Fragment {
		if (fragment == null) {
			fragment = SelectControllerFragment()
		}
		return fragment as SelectControllerFragment
	}
	
	override fun getSelectedMenuIndex(): Int = 7
	
	private class InfoButtonClickListener(
		private val view: View,
		private val activity: SelectControllerActivity
	) : View.OnClickListener {
		
		override fun onClick(v: View) {
			// Reads the guide URL at click time and opens it with a view intent from the button's
			// own context.
			val i = Intent(Intent.ACTION_VIEW, Uri.parse(activity.addControllerGuideUrl))
			view.context.startActivity(i)
		}
	}
}
