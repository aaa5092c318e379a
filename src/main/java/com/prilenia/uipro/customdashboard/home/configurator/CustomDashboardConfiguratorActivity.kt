/*
 * Opens a full-screen web page that signs the user in with a token passed in the launching intent,
 * and closes the screen once the page reaches a fixed terminate address. createIntent stores the
 * token under the extra key that loadDashboardUrl later reads. onCreate must set the binding
 * before loadDashboardUrl runs, because the web view and the progress bar come from it. The
 * WebViewClient shows the progress bar while each page loads and checks both finished pages and
 * requested navigations for the terminate address.
 */
package com.prilenia.uipro.customdashboard.home.configurator

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.homeautomation.signature.R
import com.prilenia.activities.BaseContractActivity
import com.prilenia.databinding.CustomDashboardConfiguratorActivityBinding

class CustomDashboardConfiguratorActivity : BaseContractActivity() {
    private lateinit var binding: CustomDashboardConfiguratorActivityBinding

    companion object {
        /**
         * The extra key here must match the one read in loadDashboardUrl; if they differ, the page
         * gets an empty token.
         */
        fun createIntent(context: Context, dataKey: String): Intent {
            val intent = Intent(context, CustomDashboardConfiguratorActivity::class.java)
            intent.putExtra("IN_DATA_KEY", dataKey)
            return intent
        }
    }

    /**
     * This is an exact string match, so the terminate address with any extra query or suffix is
     * not recognised.
     */
    private fun isTerminateUrl(url: String?): Boolean =
        "https://portal.example/#/terminate-app" == url

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadDashboardUrl() {
        // A missing extra becomes an empty token. Uri.encode escapes characters such as & or = so
        // the token stays a single query value.
        val token = intent.getStringExtra("IN_DATA_KEY") ?: ""
        val dashboardUrl = "https://portal.example/#/login-user-with-token?token=${Uri.encode(token)}"
        with(binding.webView) {
            webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.loadingPB.visibility = View.GONE
                    if (isTerminateUrl(url)) {
                        onBackPressed()
                    }
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    binding.loadingPB.visibility = View.VISIBLE
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest
                ): Boolean {
                    // The screen is left as soon as navigation to the terminate address is
                    // requested. The default result is still returned, so the WebView goes on
                    // loading it.
                    if (isTerminateUrl(request.url?.toString())) {
                        onBackPressed()
                    }
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
            with(settings) {
                domStorageEnabled = true
                javaScriptEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
            }
            loadUrl(dashboardUrl)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.custom_dashboard_configurator_activity)
        loadDashboardUrl()
    }
}
