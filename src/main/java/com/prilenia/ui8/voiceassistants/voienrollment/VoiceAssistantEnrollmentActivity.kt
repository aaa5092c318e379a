/*
 * Shows a voice-assistant linking page in a WebView and finishes with RESULT_OK once the page
 * navigates to an authorized endpoint. onCreate reads the title and URL extras stored by
 * createIntent, and loadEnrollmentUrl then installs a WebViewClient that checks each navigation
 * request. On success, if the onboarding flag is false, VoiEnrollmentCompleteActivity is also
 * opened with the title as the app name.
 */
package com.prilenia.ui8.voiceassistants.voienrollment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.homeautomation.signature.R
import com.prilenia.R.id
import com.prilenia.messaging.Presenter
import com.prilenia.ui8.base.BaseActivity

class VoiceAssistantEnrollmentActivity : BaseActivity<Presenter?>() {
    /**
     * Holds the title extra, which onCreate requires to be non-null.
     */
    private var title: String? = null

    override fun createPresenter(): Presenter? {
        return null
    }

    /**
     * JavaScript is enabled for the page, which is why the lint warning is suppressed.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun loadEnrollmentUrl(url: String?) {
        val webView: WebView = findViewById<WebView>(id.voiceAssistantWebView)!!
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest
            ): Boolean {
                // Only the request URL's path is checked. If the path is null, toString gives the
                // text "null", which matches neither endpoint.
                if (isAuthorizedUrl(request.url.path.toString())) {
                    setResult(Activity.RESULT_OK)
                    finish()
                    // A missing ONBOARDING_KEY reads as false, which shows the completion screen;
                    // a value of true skips it.
                    val showEnrollmentComplete = intent.getBooleanExtra(ONBOARDING_KEY, false)
                    if (!showEnrollmentComplete) {
                        // The enrollment title is reused as the app name on the completion screen.
                        val applicationName = intent.getStringExtra(ENROLLMENT_TITLE_KEY)
                        startActivity(
                            VoiEnrollmentCompleteActivity.createIntent(
                                this@VoiceAssistantEnrollmentActivity,
                                applicationName!!
                            )
                        )
                    }
                }
                // Returns the default handling after the check, so the WebView still loads the
                // authorized URL itself.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        val settings = webView.settings
        // The WebView sends this fixed user agent string instead of its own.
        settings.userAgentString =
            "Mozilla/5.0 (Linux; Android 10; Pixel 4 XL) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/79.0.3945.136 Mobile Safari/537.36"
        settings.javaScriptEnabled = true
        webView.loadUrl(url!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            R.layout.voice_assistant_enrollment_activity
        )
        title = intent.getStringExtra(ENROLLMENT_TITLE_KEY)
        val url = intent.getStringExtra(ENROLLMENT_URL_KEY)
        // A missing title throws IllegalArgumentException before any page is loaded.
        if (title == null) {
            throw IllegalArgumentException("Title is required")
        }
        setTitle(title)
        loadEnrollmentUrl(url)
    }

    private fun isAuthorizedUrl(url: String): Boolean {
        // Enrollment is finished once the page navigates to one of the authorized endpoints.
        return url.contains("api/alexa_authorized") || url.contains("api/google_authorized")
    }

    companion object {
        private const val ENROLLMENT_TITLE_KEY = "ENROLLMENT_TITLE_KEY"
        private const val ENROLLMENT_URL_KEY = "ENROLLMENT_URL_KEY"
        private const val ONBOARDING_KEY = "ONBOARDING_KEY"

        /**
         * Stores the three extras that onCreate and the WebViewClient read back.
         */
        fun createIntent(
            context: Context?, title: String, url: String, onboarding: Boolean
        ): Intent {
            val intent = Intent(context, VoiceAssistantEnrollmentActivity::class.java)
            intent.putExtra(ENROLLMENT_TITLE_KEY, title)
            intent.putExtra(ENROLLMENT_URL_KEY, url)
            intent.putExtra(ONBOARDING_KEY, onboarding)
            return intent
        }
    }
}
